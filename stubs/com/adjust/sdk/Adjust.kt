// Stand-in for Adjust (5.x needs a library that is not served; 4.x won't start without the owner's app token):
// keeps each event it is given, in order.
package com.adjust.sdk

object Adjust {
  val trackedEvents = ArrayList<AdjustEvent>()

  @JvmStatic
  fun trackEvent(event: AdjustEvent) {
    // Sends nothing, unlike Adjust, which reports the event to its servers.
    trackedEvents.add(event)
  }
}
