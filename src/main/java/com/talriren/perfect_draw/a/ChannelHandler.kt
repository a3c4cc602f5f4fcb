/*
 * Method-call handler that carries the channel name ChannelRegistry opens it under.
 */
package com.talriren.perfect_draw.a

import io.flutter.plugin.common.MethodChannel

abstract class ChannelHandler(val channelName: String) : MethodChannel.MethodCallHandler
