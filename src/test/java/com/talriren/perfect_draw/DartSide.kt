package com.talriren.perfect_draw

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric

// Plays the Dart UI: starts MainActivity and sends method calls through its engine's messenger.
class DartSide {
  /**
   * setup() runs onCreate, so every channel is registered before the first call.
   */
  val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  // The replies a call got, in order; null when no handler is set on the channel.
  fun call(channel: String, method: String, arguments: Any? = null): List<Any?>? {
    val replies = Replies()
    // Replies sent during the call are in the list on return; later ones, such as after a dialog
    // click, are added afterwards.
    val handled = activity.flutterEngine!!.dartExecutor.send(channel, MethodCall(method, arguments), replies)
    return if (handled) replies else null
  }
}

// The Dart side's Result: keeps each reply, in order.
class Replies : ArrayList<Any?>(), MethodChannel.Result {
  override fun success(result: Any?) {
    add(result)
  }
}
