/*
 * Opens a method channel named "AdStateListener" on the messenger and keeps it privately.
 */
package com.talriren.perfect_draw.a

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class AdStateChannel(messenger: BinaryMessenger) {
  private val channel = MethodChannel(messenger, "AdStateListener")
}
