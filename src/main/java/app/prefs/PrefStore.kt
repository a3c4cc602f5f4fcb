/*
 * Wraps a SharedPreferences instance so typed reads return the caller's default when the key is
 * absent or reading it throws.
 */
package app.prefs

import android.content.SharedPreferences

class PrefStore(private val prefs: SharedPreferences) {
    fun contains(key: String): Boolean = prefs.contains(key)

    fun edit(): SharedPreferences.Editor = prefs.edit()

    fun getInt(key: String, value: Int): Int {
        return read(key, value) { sp, k, v -> sp.getInt(k, v) }
    }

    fun getLong(key: String, value: Long): Long {
        return read(key, value) { sp, k, v -> sp.getLong(k, v) }
    }

    /**
     * Reads the stored value only if the key exists; falls back to [value] when reading fails.
     */
    fun <T> read(key: String, value: T, call: (sp: SharedPreferences, key: String, value: T) -> T): T {
        var r = value
        // The lambda runs only for stored keys; an exception from it, such as a type mismatch,
        // leaves r at the default.
        if (prefs.contains(key)) {
            try {
                r = call(prefs, key, r)
            } catch (e: Exception) {
            }
        }
        return r
    }
}
