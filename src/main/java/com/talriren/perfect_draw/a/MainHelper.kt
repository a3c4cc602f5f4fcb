/*
 * App-level actions for Flutter: dialogs, sharing, analytics events, rating and online parameters.
 * showPolicyDialog replies later through SingleResult.
 */
package com.talriren.perfect_draw.a

interface MainHelper : ChannelApi {
  fun showLoadingDialog()
  fun hideLoadingDialog()
  fun share(subject: String?, text: String?, imgPath: String?, videoPath: String?)
  fun shareDbFile(filePath: String?)
  fun getSdkOnlineParam(key: String?): String
  fun showPolicyDialog(callback: SingleResult<Void?>)
  fun gotoPolicyActivity()
  fun adjustTrackEvent(event: String?)
  fun umengEvent(eventId: String?, label: String?, paramMap: Map<*, *>?)
  fun rate()
}
