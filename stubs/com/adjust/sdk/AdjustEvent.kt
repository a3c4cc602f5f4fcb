// Stand-in for Adjust's AdjustEvent (Adjust 5.x needs a library that is not served; 4.x won't start without the
// owner's app token): an event token.
package com.adjust.sdk

class AdjustEvent(val eventToken: String?)
