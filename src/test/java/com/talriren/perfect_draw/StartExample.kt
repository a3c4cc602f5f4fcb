/*
 * Seeds a remote config value and writes a drawing file. It then sends a fixed list of channel
 * calls through DartSide and prints each reply. Last, it prints the share intent that the final
 * call started, with its extras.
 */
package com.talriren.perfect_draw

import com.umeng.cconfig.UMRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

// The README's start: launches App and MainActivity under Robolectric, then does the Dart UI's part and prints
// each reply. Not a test: it asserts nothing.
@RunWith(RobolectricTestRunner::class)
class StartExample {
  @Test
  fun start() {
    val dart = DartSide()
    // Seeded so that getSdkOnlineParam prints [12].
    UMRemoteConfig.getInstance().setServerValue("brush_count", "12")
    val drawing = File(dart.activity.filesDir, "drawing.png").apply { writeText("png") }
    for ((channel, method, arguments) in listOf(
      Triple("AdHelper", "adHelper_hasBanner", null),
      Triple("AdHelper", "adHelper_showVideo", null),
      Triple("BillHelper", "billHelper_isNoAd", null),
      Triple("BillHelper", "billHelper_launchBilling", null),
      Triple("MainHelper", "mainHelper_getSdkOnlineParam", "brush_count"),
      Triple("MainHelper", "mainHelper_umengEvent", mapOf("event" to "open", "value" to "home")),
      Triple("MainHelper", "mainHelper_share", mapOf("subject" to "My drawing", "imgPath" to drawing.path)),
    )) {
      // A printed null means no handler was set on that channel.
      println("$channel.$method -> ${dart.call(channel, method, arguments)}")
    }
    // Of the listed calls, only share starts an activity, so this is its chooser.
    val shared = shadowOf(dart.activity).nextStartedActivity
    println("started: $shared ${shared.extras}")
  }
}
