// Stand-in for the Flutter engine (not served by Maven Central): no Dart VM, only the messenger of the channels.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine(context: Context) {
  val dartExecutor = DartExecutor()
}
