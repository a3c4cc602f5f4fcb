/*
 * Queues callbacks onto the Android main thread through a Handler on the main Looper.
 */
package com.ixtafen.notifier

import android.os.Handler
import android.os.Looper

object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(call: () -> Unit) {
        handler.post {
            call()
        }
    }
}
