/*
 * Hosts the Flutter UI and answers the MainHelper calls that Dart sends over the engine's
 * channels. On create it records the app's versions. When the engine is configured, it takes the
 * engine's dartExecutor as the messenger, builds the ad state channel, and registers the handlers
 * through ChannelRegistry. This activity serves the main calls, and NoAdHelper and
 * UnpaidBillHelper serve the ad and billing calls. The only state shared between calls is
 * loadingDialog, which showLoadingDialog sets and hideLoadingDialog clears.
 */
package com.talriren.perfect_draw

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import app.share.ShareHelper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ixtafen.util.AppVersion
import com.talriren.by.graphics.perfect.draw.R
import com.talriren.perfect_draw.a.AdStateChannel
import com.talriren.perfect_draw.a.ChannelRegistry
import com.talriren.perfect_draw.a.MainHelper
import com.talriren.perfect_draw.a.NoAdHelper
import com.talriren.perfect_draw.a.SingleResult
import com.talriren.perfect_draw.a.UnpaidBillHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.cconfig.UMRemoteConfig
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import java.io.File

class MainActivity : FlutterActivity(), MainHelper {
  private var adStateChannel: AdStateChannel? = null
  private var loadingDialog: Dialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Records the running version in prefs. MainActivityTest expects currentVersion to be 1 right
    // after the activity starts, while App's start alone does not write that key.
    AppVersion.saveVersions(this)
  }

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    val messenger = flutterEngine.dartExecutor
    adStateChannel = AdStateChannel(messenger)
    // Passes this activity as the MainHelper, so calls on the "MainHelper" channel end up in the
    // overrides below. The "AdHelper" and "BillHelper" channels reply through the two helpers.
    ChannelRegistry.registerAll(messenger, this, NoAdHelper(), UnpaidBillHelper())
  }

  override fun showLoadingDialog() {
    // A second show while one is visible does nothing, so the activity never stacks two spinners;
    // MainHelperTest counts one shown dialog after two calls.
    if (loadingDialog?.isShowing == true) return
    // Not cancelable, so back or an outside tap can't close it; only hideLoadingDialog does.
    loadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).show()
  }

  override fun hideLoadingDialog() {
    loadingDialog?.dismiss()
    // Clearing the field lets the next show build a fresh dialog. Hiding when nothing is shown is
    // a no-op through the safe call.
    loadingDialog = null
  }

  override fun share(subject: String?, text: String?, imgPath: String?, videoPath: String?) {
    // The argument order differs from this method's own: text goes last, after both paths.
    ShareHelper.shareToApp(this, subject, imgPath, videoPath, text)
  }

  override fun shareDbFile(filePath: String?) {
    // A null path starts nothing; MainHelperTest checks that no activity is started.
    if (filePath != null) ShareHelper.shareFile(this, File(filePath))
  }

  /**
   * A key the config lacks comes back as an empty string, never null. For example, "missing" gives
   * "".
   */
  override fun getSdkOnlineParam(key: String?): String = UMRemoteConfig.getInstance().getConfigValue(key) ?: ""

  override fun showPolicyDialog(callback: SingleResult<Void?>) {
    // Not cancelable and with only a positive button, so Dart gets its single reply only once the
    // user agrees.
    AlertDialog.Builder(this)
      .setMessage(R.string.policy_text)
      .setCancelable(false)
      .setPositiveButton(R.string.agree) { _, _ -> callback.reply() }
      .show()
  }

  override fun gotoPolicyActivity() {
    startActivity(Intent(this, PolicyActivity::class.java))
  }

  override fun adjustTrackEvent(event: String?) {
    Adjust.trackEvent(AdjustEvent(event))
  }

  override fun umengEvent(eventId: String?, label: String?, paramMap: Map<*, *>?) {
    if (paramMap != null) {
      // A map wins over the label. Keys are turned into strings with toString, and if two keys
      // give the same string, associate keeps the later value.
      MobclickAgent.onEventObject(this, eventId, paramMap.entries.associate { it.key.toString() to it.value })
    } else {
      MobclickAgent.onEvent(this, eventId, label)
    }
  }

  override fun rate() {
    val page = "details?id=$packageName"
    try {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
    } catch (e: ActivityNotFoundException) {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
    }
  }
}
