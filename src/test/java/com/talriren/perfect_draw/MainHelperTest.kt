/*
 * Sends each MainHelper method over its channel through DartSide and checks what MainActivity does
 * with it: the dialogs, FileProvider shares, remote config, analytics events and the activities
 * started. It also checks that PolicyActivity, when finished, sends back only the extras its
 * intent lists.
 */
package com.talriren.perfect_draw

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.share.ShareHelper
import com.adjust.sdk.Adjust
import com.umeng.analytics.MobclickAgent
import com.umeng.cconfig.UMRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainHelperTest {
  private val dart = DartSide()
  /**
   * Each read pops the next started activity, so a second read is null unless another start
   * happened.
   */
  private val started get() = shadowOf(dart.activity).nextStartedActivity

  /**
   * The authority and root that FileProvider uses in the shared URIs.
   */
  private val provider = "content://com.talriren.by.graphics.perfect.draw.fileprovider/data"

  @Test
  fun loadingDialogShowsOnceAndHides() {
    dart.call("MainHelper", "mainHelper_showLoadingDialog")
    dart.call("MainHelper", "mainHelper_showLoadingDialog")
    assertEquals(1, ShadowDialog.getShownDialogs().size)
    val dialog = ShadowDialog.getLatestDialog()
    assertTrue(dialog.isShowing)
    assertFalse(shadowOf(dialog).isCancelable)
    // Hiding replies once, with null.
    assertEquals(listOf(null), dart.call("MainHelper", "mainHelper_hideLoadingDialog"))
    assertFalse(dialog.isShowing)
  }

  // One test: FileProvider caches its roots for the process, and each test has another data dir.
  @Test
  fun shareSendsFilesAsFileProviderUris() {
    val image = File(dart.activity.filesDir, "drawing.png").apply { writeText("png") }
    val arguments = mapOf("subject" to "My drawing", "text" to "Look", "imgPath" to image.path, "videoPath" to null)
    assertEquals(listOf(null), dart.call("MainHelper", "mainHelper_share", arguments))
    val chooser = started
    assertEquals("My drawing", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
    val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    // One image plus text gives the combined type "image/png;text/plain".
    assertEquals("image/png;text/plain", shared.type)
    assertEquals("Look", shared.getStringExtra(Intent.EXTRA_TEXT))
    // A file under filesDir maps to the provider's "files" path.
    assertEquals(Uri.parse("$provider/files/drawing.png"), shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

    val db = dart.activity.getDatabasePath("draw.db").apply { parentFile!!.mkdirs(); writeText("db") }
    dart.call("MainHelper", "mainHelper_shareDbFile", db.path)
    val sharedDb = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    // The database directory maps to the "databases" path.
    assertEquals(Uri.parse("$provider/databases/draw.db"), sharedDb.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    dart.call("MainHelper", "mainHelper_shareDbFile", null)
    // A null path starts no share.
    assertNull(started)
  }

  @Test
  fun shareToAnAppThatIsNotThereShowsTheFailText() {
    // A package that isn't installed makes shareToApp return false and toast the given text, and
    // no activity starts.
    assertFalse(ShareHelper.shareToApp(dart.activity, "t", null, null, "text", "nosuchapp", "No such app"))
    assertEquals("No such app", ShadowToast.getTextOfLatestToast())
    assertNull(started)
  }

  @Test
  fun onlineParamComesFromUmengOrIsEmpty() {
    UMRemoteConfig.getInstance().setServerValue("brush_count", "12")
    assertEquals(listOf("12"), dart.call("MainHelper", "mainHelper_getSdkOnlineParam", "brush_count"))
    // An unset key reaches Dart as "" rather than null.
    assertEquals(listOf(""), dart.call("MainHelper", "mainHelper_getSdkOnlineParam", "missing"))
  }

  @Test
  fun eventsGoToUmengAndAdjust() {
    dart.call("MainHelper", "mainHelper_umengEvent", mapOf("event" to "save", "values" to mapOf("tool" to "pen")))
    // Arguments with "values" go to onEventObject as a map. Arguments with "value" go to onEvent
    // as a label.
    assertEquals("save" to mapOf("tool" to "pen"), MobclickAgent.events.last())
    dart.call("MainHelper", "mainHelper_umengEvent", mapOf("event" to "open", "value" to "home"))
    assertEquals("open" to "home", MobclickAgent.events.last())
    dart.call("MainHelper", "mainHelper_adjustTrackEvent", "abc123")
    assertEquals("abc123", Adjust.trackedEvents.last().eventToken)
  }

  @Test
  fun policyDialogRepliesOnlyAfterAgree() {
    val replies = dart.call("MainHelper", "mainHelper_showPolicyDialog")!!
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    assertFalse(shadowOf(dialog).isCancelable)
    // No reply exists before the click; it arrives only after the click and an idle looper.
    assertTrue(replies.isEmpty())
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(null), replies)
  }

  @Test
  fun policyScreenAndRateAreStarted() {
    dart.call("MainHelper", "mainHelper_gotoPolicyActivity")
    assertEquals(PolicyActivity::class.java.name, started.component!!.className)
    dart.call("MainHelper", "mainHelper_rate")
    // The first choice is the market URI built from the package name.
    assertEquals(Uri.parse("market://details?id=com.talriren.by.graphics.perfect.draw"), started.data)
  }

  @Test
  fun policyScreenPassesBackOnlyTheListedKeys() {
    // transmitKeys lists the only extras that PolicyActivity may hand back.
    val intent = Intent(dart.activity, PolicyActivity::class.java)
      .putExtra("transmitCode", 4)
      .putExtra("transmitKeys", arrayOf("picked"))
      .putExtra("picked", "red")
      .putExtra("other", "blue")
    val policy = Robolectric.buildActivity(PolicyActivity::class.java, intent).setup().get()
    policy.finish()
    val result = shadowOf(policy).resultIntent
    // The result code and sendCode are 2, transmitCode echoes 4, and "other" is dropped because it
    // isn't listed.
    assertEquals(2, shadowOf(policy).resultCode)
    assertEquals("red", result.getStringExtra("picked"))
    assertFalse(result.hasExtra("other"))
    assertEquals(2, result.getIntExtra("sendCode", 0))
    assertEquals(4, result.getIntExtra("transmitCode", 0))
    assertEquals(listOf("picked"), result.getStringArrayExtra("transmitKeys")!!.toList())
  }
}
