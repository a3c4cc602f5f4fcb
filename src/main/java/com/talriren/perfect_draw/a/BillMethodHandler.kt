/*
 * Serves the "BillHelper" method channel. "billHelper_isNoAd" replies at once with a Boolean,
 * while "billHelper_launchBilling" leaves the reply to the helper; other names get no reply.
 */
package com.talriren.perfect_draw.a

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BillMethodHandler(
  private val billHelper: BillHelper
) : ChannelHandler("BillHelper") {
  override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
    when (methodCall.method) {
      "billHelper_isNoAd" -> isNoAd(methodCall, result)
      "billHelper_launchBilling" -> launchBilling(methodCall, result)
    }
  }

  private fun isNoAd(call: MethodCall, result: MethodChannel.Result) {
    result.success(billHelper.isNoAd())
  }

  private fun launchBilling(call: MethodCall, result: MethodChannel.Result) {
    // Nothing is sent here; the reply comes whenever BillHelper calls SingleResult.
    billHelper.launchBilling(SingleResult(result))
  }
}
