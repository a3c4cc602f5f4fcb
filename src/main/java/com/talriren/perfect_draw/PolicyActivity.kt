package com.talriren.perfect_draw

import android.os.Bundle
import android.widget.TextView
import com.ixtafen.transmit.TransmitActivity
import com.talriren.by.graphics.perfect.draw.R

/**
 * Shows the same policy text as the agree dialog; passing extras back is TransmitActivity's part.
 */
class PolicyActivity : TransmitActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(TextView(this).apply { setText(R.string.policy_text) })
  }
}
