package com.talriren.perfect_draw.a

import io.flutter.plugin.common.MethodChannel

/**
 * Lets a helper answer a Flutter call later. Only a success reply is ever sent.
 */
class SingleResult<T>(private val callResult: MethodChannel.Result) {
  private var replied = false

  // Replies at most once; later calls are ignored
  fun reply(data: T? = null) {
    if (replied) return
    replied = true
    callResult.success(data)
  }
}
