// Stand-in for Play Billing (not served): always answers unpaid; launching billing makes no purchase.
package com.talriren.perfect_draw.a

class UnpaidBillHelper : BillHelper {
  override fun isNoAd() = false

  override fun launchBilling(result: SingleResult<String?>) = result.reply(null)
}
