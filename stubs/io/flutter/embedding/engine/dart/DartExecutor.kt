// Stand-in for the Flutter engine's DartExecutor (not served by Maven Central): the messenger that keeps each
// channel's handler, and [send], the Dart side's part, that delivers a call to it.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DartExecutor : BinaryMessenger {
  private val handlers = HashMap<String, MethodChannel.MethodCallHandler>()

  override fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
    if (handler == null) handlers.remove(channel) else handlers[channel] = handler
  }

  // Returns false when no handler is set on [channel].
  fun send(channel: String, call: MethodCall, result: MethodChannel.Result): Boolean {
    val handler = handlers[channel] ?: return false
    // Runs the handler at once, unlike Flutter, which delivers messages asynchronously.
    handler.onMethodCall(call, result)
    return true
  }
}
