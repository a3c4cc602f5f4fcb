/*
 * Checks what App does at start and on broadcasts. It stores a bit per installed version code in
 * "version_codes0", reports an update to the init callback, and marks only a shutdown broadcast in
 * prefs.
 */
package com.talriren.perfect_draw

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.ixtafen.util.AppVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
  private val app = RuntimeEnvironment.getApplication() as App
  private val prefs = app.getSharedPreferences("perfect_draw", Context.MODE_PRIVATE)

  @Test
  fun startRecordsTheVersionBit() {
    // Version code 1 sets the lowest bit, giving 1L. App's start does not write currentVersion.
    assertEquals(1L, prefs.getLong("version_codes0", 0))
    assertFalse(prefs.contains("currentVersion"))
  }

  @Test
  fun updateIsReportedAndItsBitStored() {
    AppVersion.saveVersions(app)
    val info = app.packageManager.getPackageInfo(app.packageName, 0)
    info.versionCode = 64
    shadowOf(app.packageManager).installPackage(info)
    var update: Pair<Int, Int>? = null
    AppVersion.init(app, false, "Google Play", true, null) { new, old -> update = new to old }
    // The callback gets the new code first, then the old one saved by saveVersions: 64, then 1.
    assertEquals(64 to 1, update)
    assertEquals(64, prefs.getInt("currentVersion", 0))
    assertEquals(1, prefs.getInt("firstVersion", 0))
    // Code 64 sets the top bit (64 - 1 = 63, which is Long.MIN_VALUE) next to code 1's bit 0.
    assertEquals(1L or Long.MIN_VALUE, prefs.getLong("version_codes0", 0))
  }

  @Test
  fun shutdownReceiverMarksOnlyShutdown() {
    // A reboot broadcast leaves the flag unset; only ACTION_SHUTDOWN writes it.
    app.sendBroadcast(Intent(Intent.ACTION_REBOOT))
    shadowOf(Looper.getMainLooper()).idle()
    assertFalse(prefs.contains("shutdown"))
    app.sendBroadcast(Intent(Intent.ACTION_SHUTDOWN))
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(prefs.getBoolean("shutdown", false))
  }
}
