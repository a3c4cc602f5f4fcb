/*
 * Serves the "AdHelper" method channel by mapping each "adHelper_*" method name to the matching
 * AdHelper call; call arguments are never read. Availability checks reply at once with a Boolean,
 * and banner show and hide reply null after the call returns. Interstitial and video hand the
 * reply to the helper through SingleResult.
 */
package com.talriren.perfect_draw.a

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class AdMethodHandler(
  private val adHelper: AdHelper
) : ChannelHandler("AdHelper") {
  override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
    // A method name not listed here gets no reply on result at all.
    when (methodCall.method) {
      "adHelper_showInterstitial" -> showInterstitial(methodCall, result)
      "adHelper_hasInterstitial" -> hasInterstitial(methodCall, result)
      "adHelper_hasVideo" -> hasVideo(methodCall, result)
      "adHelper_hideBanner" -> hideBanner(methodCall, result)
      "adHelper_showBanner" -> showBanner(methodCall, result)
      "adHelper_showVideo" -> showVideo(methodCall, result)
      "adHelper_hasBanner" -> hasBanner(methodCall, result)
    }
  }
  private fun hasBanner(call: MethodCall, result: MethodChannel.Result) {
    result.success(adHelper.hasBanner())
  }

  private fun hasInterstitial(call: MethodCall, result: MethodChannel.Result) {
    result.success(adHelper.hasInterstitial())
  }

  private fun hasVideo(call: MethodCall, result: MethodChannel.Result) {
    result.success(adHelper.hasVideo())
  }

  private fun hideBanner(call: MethodCall, result: MethodChannel.Result) {
    adHelper.hideBanner()
    result.success(null)
  }

  private fun showBanner(call: MethodCall, result: MethodChannel.Result) {
    adHelper.showBanner()
    result.success(null)
  }

  private fun showInterstitial(call: MethodCall, result: MethodChannel.Result) {
    // The helper owns the reply, and SingleResult lets only its first reply through.
    adHelper.showInterstitial(SingleResult(result))
  }

  private fun showVideo(call: MethodCall, result: MethodChannel.Result) {
    adHelper.showVideo(SingleResult(result))
  }
}
