/*
 * Serves the "MainHelper" method channel by mapping each "mainHelper_*" name to one MainHelper
 * call. Three methods take the whole argument as a string, share and umengEvent read named entries
 * from an argument map, and the rest ignore arguments. Most reply null right after the helper
 * returns. getSdkOnlineParam replies with the helper's string, and showPolicyDialog leaves the
 * reply to the helper.
 */
package com.talriren.perfect_draw.a

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MainMethodHandler(
  private val mainHelper: MainHelper,
) : ChannelHandler("MainHelper") {
  override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
    // Unknown method names fall through with no reply.
    when (methodCall.method) {
      "mainHelper_adjustTrackEvent" -> adjustTrackEvent(methodCall, result)
      "mainHelper_hideLoadingDialog" -> hideLoadingDialog(methodCall, result)
      "mainHelper_rate" -> rate(methodCall, result)
      "mainHelper_showPolicyDialog" -> showPolicyDialog(methodCall, result)
      "mainHelper_gotoPolicyActivity" -> gotoPolicyActivity(methodCall, result)
      "mainHelper_shareDbFile" -> shareDbFile(methodCall, result)
      "mainHelper_showLoadingDialog" -> showLoadingDialog(methodCall, result)
      "mainHelper_share" -> share(methodCall, result)
      "mainHelper_umengEvent" -> umengEvent(methodCall, result)
      "mainHelper_getSdkOnlineParam" -> getSdkOnlineParam(methodCall, result)
    }
  }

  private fun adjustTrackEvent(call: MethodCall, result: MethodChannel.Result) {
    // A non-string argument, including null, becomes null rather than failing.
    val eventId = call.arguments as? String
    mainHelper.adjustTrackEvent(eventId)
    result.success(null)
  }

  private fun getSdkOnlineParam(call: MethodCall, result: MethodChannel.Result) {
    val configKey = call.arguments as? String
    result.success(mainHelper.getSdkOnlineParam(configKey))
  }

  private fun gotoPolicyActivity(call: MethodCall, result: MethodChannel.Result) {
    mainHelper.gotoPolicyActivity()
    result.success(null)
  }

  private fun hideLoadingDialog(call: MethodCall, result: MethodChannel.Result) {
    mainHelper.hideLoadingDialog()
    result.success(null)
  }

  private fun rate(call: MethodCall, result: MethodChannel.Result) {
    mainHelper.rate()
    result.success(null)
  }

  private fun share(call: MethodCall, result: MethodChannel.Result) {
    // Each absent key gives null, and call.argument throws if the arguments are not a map.
    val subject = call.argument<String?>("subject")
    val text = call.argument<String?>("text")
    val imgPath = call.argument<String?>("imgPath")
    val videoPath = call.argument<String?>("videoPath")
    mainHelper.share(subject, text, imgPath, videoPath)
    result.success(null)
  }

  private fun shareDbFile(call: MethodCall, result: MethodChannel.Result) {
    val path = call.arguments as? String
    mainHelper.shareDbFile(path)
    result.success(null)
  }

  private fun showLoadingDialog(call: MethodCall, result: MethodChannel.Result) {
    mainHelper.showLoadingDialog()
    result.success(null)
  }

  private fun showPolicyDialog(call: MethodCall, result: MethodChannel.Result) {
    // No reply is sent here; the helper sends it through SingleResult, at most once.
    mainHelper.showPolicyDialog(SingleResult(result))
  }

  private fun umengEvent(call: MethodCall, result: MethodChannel.Result) {
    // The map keys differ from the parameter names: "event" is the event id, "value" the label and
    // "values" the attribute map.
    val eventId = call.argument<String?>("event")
    val label = call.argument<String?>("value")
    val attrs = call.argument<Map<*, *>?>("values")
    mainHelper.umengEvent(eventId, label, attrs)
    result.success(null)
  }
}
