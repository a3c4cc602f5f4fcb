/*
 * Passes result data along a chain of activities. Incoming intent extras, and extras returned to
 * onActivityResult, are parsed by handleExtras into two parts: sendState holds everything
 * received, and resultState holds only the keys whitelisted through "transmitKeys". When the
 * activity finishes or is backed out of with a nonzero resultState.code, writeToIntent packs that
 * state into a result intent whose result code is the bitmask itself. The caller's
 * onActivityResult therefore sees a code other than RESULT_OK or RESULT_CANCELED and parses it the
 * same way. Subclasses react through onSendDone and onTransmitDone.
 */
package com.ixtafen.transmit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixtafen.glibrary.common.R

open class TransmitActivity : AppCompatActivity() {
  companion object {
    /**
     * Shared by every instance. A request code found here is treated as transmit traffic in
     * onActivityResult and removed once handled.
     */
    private val pendingCodes = ArrayList<Int>()
  }

  /**
   * Bitmask OR-ed together from every incoming "transmitCode", so flags accumulate across intents
   * and writeToIntent forwards them.
   */
  private var transmitCode: Int = 0
  private var lastResultTime = 0L
  /**
   * What arrived with the latest intent or result; cleared before each new one is parsed.
   */
  private val sendState = TransmitState()
  /**
   * What goes back to the caller; a nonzero code is the only trigger for setResult.
   */
  private val resultState = TransmitState()
  /**
   * Whitelist that only grows, holding keys from every "transmitKeys" array seen so far.
   */
  private var transmitKeys = HashSet<String>()
  private var enterAnim = intArrayOf(R.anim.activity_enter_of_in, R.anim.activity_exit_of_in)
  /**
   * A first entry of 0 means no animation for the activity being revealed.
   */
  private var exitAnim = intArrayOf(0, R.anim.activity_exit_of_out)

  private fun handleExtras(bundle: Bundle) {
    // Works on a copy so the removals below leave the intent's own bundle unchanged.
    val extras = Bundle(bundle)
    if (extras.containsKey("sendCode")) {
      sendState.addCode(extras.getInt("sendCode", 0))
      extras.remove("sendCode")
    }
    if (extras.containsKey("transmitCode")) {
      transmitCode = transmitCode or extras.getInt("transmitCode", 0)
      sendState.addCode(transmitCode)
      extras.remove("transmitCode")
    }
    if (extras.containsKey("transmitKeys")) {
      val keys = extras.getStringArray("transmitKeys")
      if (keys != null) {
        for (key in keys) {
          transmitKeys.add(key)
        }
      }
      extras.remove("transmitKeys")
    }
    // Control keys are removed first so only data keys reach sendState. For example, {sendCode=4,
    // transmitCode=1, transmitKeys=[a], a, b} leaves sendState.code 4|1|2 = 7 with extras a and b,
    // and resultState gets only a plus flag 2.
    sendState.merge(extras)
    // Only keys listed in transmitKeys are passed back to the caller
    for (key in HashSet(extras.keySet())) {
      if (!transmitKeys.contains(key)) {
        extras.remove(key)
      }
    }
    if (!extras.isEmpty) {
      resultState.merge(extras)
    }
  }

  private fun writeToIntent(intent: Intent) {
    if (resultState.code != 0) {
      // In finish and onBackPressed the intent is fresh, so this merge adds nothing there.
      resultState.merge(intent.extras)
      resultState.putInto(intent)
      // Also sent as "sendCode" so the receiving side's handleExtras ORs it into its sendState.
      intent.putExtra("sendCode", resultState.code)
    }
    // Forwarded so the next activity in the chain keeps the same flags and whitelist.
    if (transmitCode != 0) {
      intent.putExtra("transmitCode", transmitCode)
    }
    if (transmitKeys.isNotEmpty()) {
      intent.putExtra("transmitKeys", transmitKeys.toTypedArray())
    }
  }

  override fun finish() {
    if (resultState.code != 0) {
      val intent = Intent()
      writeToIntent(intent)
      // The bitmask doubles as the result code, so a result carrying only data gets code 2.
      setResult(resultState.code, intent)
    }
    super.finish()
    overridePendingTransition(exitAnim[0], exitAnim[1])
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    lastResultTime = 0L
    if (pendingCodes.contains(requestCode) || requestCode == 10086) {
      sendState.clear()
      pendingCodes.remove(requestCode)
      // RESULT_OK (-1) and RESULT_CANCELED (0) are not parsed; any other code is read as
      // transmitted state.
      if (resultCode != Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
        val extras = data?.extras
        if (extras != null) {
          handleExtras(extras)
        }
      }

      // Both hooks run even when nothing was parsed, so subclasses must cope with an empty
      // sendState.
      onSendDone()
      onTransmitDone()
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onBackPressed() {
    if (resultState.code != 0) {
      val intent = Intent()
      writeToIntent(intent)
      setResult(resultState.code, intent)
    }
    super.onBackPressed()
    overridePendingTransition(exitAnim[0], exitAnim[1])
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val extras = intent?.extras
    if (extras != null) {
      // Parsed before super.onCreate, so a subclass that calls super first already sees the state.
      handleExtras(extras)
    }
    super.onCreate(savedInstanceState)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    lastResultTime = 0L
    val extras = intent?.extras
    if (extras != null) {
      // sendState is reset only when the new intent has extras; otherwise the previous values stay
      // for the hooks below.
      sendState.clear()
      handleExtras(extras)
    }
    onSendDone()
    onTransmitDone()
  }

  protected open fun onSendDone() {}

  protected open fun onTransmitDone() {}

  class TransmitState {
    var code: Int = 0
      private set
    private val extras = Bundle()

    /**
     * Codes combine by OR, so adding the same flag twice changes nothing.
     */
    fun addCode(code: Int) {
      this.code = this.code or code
    }

    fun clear() {
      code = 0
      extras.clear()
    }

    fun putInto(data: Intent) {
      data.putExtras(extras)
    }

    fun merge(bundle: Bundle?) {
      if (bundle != null && !bundle.isEmpty) {
        // putAll overwrites existing keys, so the latest bundle wins for a repeated key. Bit 0x2
        // marks that data extras are present.
        extras.putAll(bundle)
        addCode(0x2)
      }
    }
  }
}
