/*
 * Ad operations that AdMethodHandler exposes to Flutter; the show calls that take a SingleResult
 * reply later.
 */
package com.talriren.perfect_draw.a

interface AdHelper : ChannelApi {
  fun hasBanner(): Boolean
  fun hideBanner()
  fun hasInterstitial(): Boolean
  fun showInterstitial(callback: SingleResult<Boolean?>)
  fun hasVideo(): Boolean
  fun showVideo(callback: SingleResult<Boolean>)
  fun showBanner()
}
