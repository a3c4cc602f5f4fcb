// Stand-in for Flutter's MethodChannel (not served by Maven Central): sets a channel's handler on the messenger.
package io.flutter.plugin.common

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
  fun setMethodCallHandler(handler: MethodCallHandler?) {
    messenger.setMessageHandler(name, handler)
  }

  interface MethodCallHandler {
    fun onMethodCall(call: MethodCall, result: Result)
  }

  /**
   * Only success here; Flutter's Result also has error and notImplemented.
   */
  interface Result {
    fun success(result: Any?)
  }
}
