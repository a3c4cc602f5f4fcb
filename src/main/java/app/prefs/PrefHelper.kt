/*
 * Opens private SharedPreferences under one file name, read once from a string resource and
 * cached, either wrapped in PrefStore for reads or written directly through putBoolean.
 */
package app.prefs

import android.content.Context
import com.ixtafen.glibrary.common.R

object PrefHelper {
    private var cachedTag: String? = null

    @JvmStatic
    fun from(context: Context): PrefStore {
        val sp = context.getSharedPreferences(getTag(context), Context.MODE_PRIVATE)
        return PrefStore(sp)
    }

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        getTag(context).let { tag ->
            context.getSharedPreferences(tag, Context.MODE_PRIVATE).let {
                val editor = it.edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
        }
    }

    private fun getTag(context: Context): String {
        // The resource is resolved only on the first call; later calls reuse the cached name
        // whichever Context is passed.
        return cachedTag ?: context.getString(R.string.sp_tag).also {
            cachedTag = it
        }
    }
}
