package com.talriren.perfect_draw

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The README's start: launches App and MainActivity under Robolectric, then does the Dart UI's part and prints
// each reply. Not a test: it asserts nothing.
@RunWith(RobolectricTestRunner::class)
class StartExample {
  @Test
  fun start() {
    val dart = DartSide()
    for ((channel, method) in listOf(
      "AdHelper" to "adHelper_hasBanner",
      "AdHelper" to "adHelper_hasVideo",
      "AdHelper" to "adHelper_showVideo",
      "BillHelper" to "billHelper_isNoAd",
      "BillHelper" to "billHelper_launchBilling",
    )) {
      println("$channel.$method -> ${dart.call(channel, method)}")
    }
  }
}
