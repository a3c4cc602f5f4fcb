// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served by Maven Central): it keeps the handler
// of each channel. No codec, no threads.
package io.flutter.plugin.common

interface BinaryMessenger {
  fun setMessageHandler(channel: String, handler: MethodChannel.MethodCallHandler?)
}
