/*
 * Application entry point. It installs MultiDex in attachBaseContext, then initializes AppVersion
 * without saving versions or callbacks, and then publishes itself as instance.
 */
package com.talriren.perfect_draw

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.ixtafen.util.AppVersion

class App : Application() {
  companion object {
    lateinit var instance: App
  }

  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    MultiDex.install(this)
  }

  override fun onCreate() {
    super.onCreate()
    AppVersion.init(this, false, "Google Play", false, null, null)
    instance = this
  }
}
