/*
 * On the system shutdown broadcast, stores "shutdown" = true through PrefHelper; other actions and
 * a null context are ignored.
 */
package com.ixtafen.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.PrefHelper

class ShutdownReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (context == null) return
    val action = intent?.action
    if (Intent.ACTION_SHUTDOWN != action) {
      return
    }
    PrefHelper.putBoolean(context, "shutdown", true)
  }
}
