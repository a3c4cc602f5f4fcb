/*
 * Billing operations for Flutter; launchBilling replies later through SingleResult.
 */
package com.talriren.perfect_draw.a

interface BillHelper : ChannelApi {
  fun isNoAd(): Boolean
  fun launchBilling(result: SingleResult<String?>)
}
