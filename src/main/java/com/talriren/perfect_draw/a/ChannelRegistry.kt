/*
 * Builds a channel handler for each ChannelApi object and binds it to a method channel named after
 * that handler.
 */
package com.talriren.perfect_draw.a

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

object ChannelRegistry {
  @JvmStatic
  fun registerAll(
    messenger: BinaryMessenger,
    channel: ChannelApi,
    vararg channels: ChannelApi
  ) {
    register(messenger, channel)
    for (api in channels) {
      register(messenger, api)
    }
  }

  @JvmStatic
  fun register(messenger: BinaryMessenger, channel: ChannelApi) {
    // Checked in order, so an object implementing several interfaces gets only the first match.
    // Any other ChannelApi is skipped silently.
    val handler: ChannelHandler = when (channel) {
      is AdHelper -> AdMethodHandler(channel)
      is BillHelper -> BillMethodHandler(channel)
      is MainHelper -> MainMethodHandler(channel)
      else -> return
    }
    MethodChannel(messenger, handler.channelName).setMethodCallHandler(handler)
  }
}
