// Stand-in for Umeng analytics' MobclickAgent (Umeng's SDK fails bytecode verification under Robolectric): keeps
// each event it is given, in order, as its id with its label or its map of values.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
  val events = ArrayList<Pair<String?, Any?>>()

  @JvmStatic
  fun onEvent(context: Context, eventId: String?, label: String?) {
    // Uploads nothing, unlike Umeng, which reports the event.
    events.add(eventId to label)
  }

  @JvmStatic
  fun onEventObject(context: Context, eventId: String?, map: Map<String, Any?>) {
    events.add(eventId to map)
  }
}
