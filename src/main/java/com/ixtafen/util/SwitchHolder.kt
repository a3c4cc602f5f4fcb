/*
 * Holds one flag, default true, which AppVersion.init sets from its debug argument.
 */
package com.ixtafen.util

object SwitchHolder {
  private var enabled = true
  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }
}
