// Stand-in for Umeng's online config (Umeng's SDK fails bytecode verification under Robolectric): answers from the
// values its server's side has set.
package com.umeng.cconfig

class UMRemoteConfig private constructor() {
  private val values = HashMap<String, String>()

  // The value of [key], null when the online config has none.
  fun getConfigValue(key: String?): String? = values[key]

  // The server's side: what the online config holds for this app.
  fun setServerValue(key: String, value: String) {
    values[key] = value
  }

  companion object {
    private val instance = UMRemoteConfig()

    @JvmStatic
    fun getInstance() = instance
  }
}
