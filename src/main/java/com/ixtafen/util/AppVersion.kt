/*
 * Records the app's package name, version name and version code at startup. It decides between
 * first launch, update and unchanged version by comparing the code against "currentVersion" in
 * preferences. Every version code seen is also set as one bit in a bitset stored as 64-bit words
 * under "version_codes<i>". init must run before the lateinit fields are read. Only saveVersions
 * writes "currentVersion", so until it runs, through save or a later call, the next init still
 * compares against the old value.
 */
package com.ixtafen.util

import android.content.Context
import android.content.SharedPreferences
import app.prefs.PrefHelper
import app.prefs.PrefStore

object AppVersion {
  @JvmStatic
  lateinit var APPLICATION_ID: String

  private var versionCode: Int = 0
  private var firstVersion: Int = 0

  @JvmStatic
  lateinit var versionName: String

  private var firstLaunch: Boolean = false
  /**
   * After init on an update this holds the previous code, which is how saveVersions detects the
   * change.
   */
  private var currentVersion: Int = 0
  @JvmStatic
  lateinit var flavor: String
  private var versionBits: LongArray = LongArray(1)

  // Sets the bit of the current version code in the stored bitset
  private fun markVersion(editor: SharedPreferences.Editor) {
    // For code 70 the bit is found at index 69/64 = 1, offset 5. A code of 0 gives an empty array,
    // so no bit is set.
    val index = (versionCode - 1) / 64
    val offset = (versionCode - 1) % 64
    if (index < versionBits.size) {
      versionBits[index] = versionBits[index] or (1L shl offset)
      editor.putLong("version_codes$index", versionBits[index])
    }
    // Applied even when no bit changed, which also commits any zero words queued by
    // loadVersionBits.
    editor.apply()
  }

  @JvmStatic
  fun saveVersions(context: Context) {
    val editor = PrefHelper.from(context).edit()
    if (firstLaunch) {
      editor.putInt("firstVersion", firstVersion)
      editor.putInt("currentVersion", versionCode)
    } else {
      if (versionCode == currentVersion) return
      editor.putInt("currentVersion", versionCode)
    }
    editor.apply()
  }

  private fun loadVersionBits(prefs: PrefStore, editor: SharedPreferences.Editor) {
    // One word per 64 codes, rounded up, so code 70 needs 2 words.
    val count = (versionCode + 63) / 64
    versionBits = LongArray(count)
    for (i in 0 until count) {
      if (prefs.contains("version_codes$i")) {
        versionBits[i] = prefs.getLong("version_codes$i", 0)
      } else {
        // Only queued here. It is committed when markVersion applies the editor, which the
        // unchanged-version branch does not call.
        editor.putLong("version_codes$i", 0)
      }
    }
  }

  @JvmStatic
  fun init(
    context: Context,
    debug: Boolean,
    flavor: String,
    save: Boolean,
    onFirstLaunch: ((Int, String) -> Unit)?,
    onUpdate: ((Int, Int) -> Unit)?
  ) {
    this.debug = debug
    this.flavor = flavor

    val applicationId = context.packageName
    val packageInfo = context.packageManager.getPackageInfo(applicationId, 0)
    val versionName = packageInfo.versionName ?: ""
    val versionCode = packageInfo.versionCode

    this.APPLICATION_ID = applicationId
    this.versionCode = versionCode
    this.versionName = versionName

    SwitchHolder.setEnabled(debug)

    val prefs = PrefHelper.from(context)
    val lastVersion = prefs.getInt("currentVersion", -1)
    val editor = prefs.edit()
    loadVersionBits(prefs, editor)

    // -1 is the default when "currentVersion" was never saved.
    if (lastVersion == -1) {
      firstLaunch = true
      firstVersion = versionCode
      currentVersion = versionCode
      markVersion(editor)
      onFirstLaunch?.invoke(versionCode, versionName)
    } else if (lastVersion != versionCode) {
      firstLaunch = false
      currentVersion = lastVersion
      // Falls back to the last saved code if "firstVersion" is missing.
      firstVersion = prefs.getInt("firstVersion", lastVersion)
      markVersion(editor)
      onUpdate?.invoke(versionCode, lastVersion)
    } else {
      firstLaunch = false
      currentVersion = versionCode
      firstVersion = prefs.getInt("firstVersion", lastVersion)
    }

    if (save) {
      saveVersions(context)
    }
  }

  private var debug: Boolean = true
}
