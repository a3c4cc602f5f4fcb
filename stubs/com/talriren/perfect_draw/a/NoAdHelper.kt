// Stand-in for the ad network (AdMob's SDK is not served): no ad is ever loaded, so there is nothing to show.
package com.talriren.perfect_draw.a

class NoAdHelper : AdHelper {
  override fun hasBanner() = false

  override fun hideBanner() {}

  override fun hasInterstitial() = false

  override fun showInterstitial(callback: SingleResult<Boolean?>) = callback.reply(false)

  override fun hasVideo() = false

  override fun showVideo(callback: SingleResult<Boolean>) = callback.reply(false)

  override fun showBanner() {}
}
