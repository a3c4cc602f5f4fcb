/*
 * Drives MainActivity through DartSide. It checks that start saves the version, that the ad and
 * billing channels answer as having no ads and no purchase, and that SingleResult passes on only
 * its first reply.
 */
package com.talriren.perfect_draw

import android.content.Context
import com.talriren.perfect_draw.a.SingleResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  private val dart = DartSide()

  @Test
  fun startSavesTheVersion() {
    val prefs = dart.activity.getSharedPreferences("perfect_draw", Context.MODE_PRIVATE)
    assertEquals(1, prefs.getInt("currentVersion", 0))
  }

  @Test
  fun adAndBillingCallsReplyNoAdAndUnpaid() {
    assertEquals(listOf(false), dart.call("AdHelper", "adHelper_hasBanner"))
    assertEquals(listOf(false), dart.call("AdHelper", "adHelper_showInterstitial"))
    // Methods that return nothing still reply once with null, which differs from the null that
    // call returns for a channel with no handler.
    assertEquals(listOf(null), dart.call("AdHelper", "adHelper_hideBanner"))
    assertEquals(listOf(false), dart.call("BillHelper", "billHelper_isNoAd"))
    assertEquals(listOf(null), dart.call("BillHelper", "billHelper_launchBilling"))
  }

  @Test
  fun singleResultRepliesOnce() {
    val replies = Replies()
    val result = SingleResult<String>(replies)
    result.reply("first")
    // The second reply is dropped, so a Result never gets answered twice.
    result.reply("second")
    assertEquals(listOf<Any?>("first"), replies)
  }
}
