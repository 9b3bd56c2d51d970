/*
 * Wraps the default SharedPreferences with Kotlin operators, so values are written as prefs[key] =
 * value and read as prefs[key, default]. The type stored or read follows the runtime type of the
 * value or default.
 */
package com.teldera.agroassist.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 Saves local variables so they can be persistent.
 */
object PreferenceHelper
{
    fun newInstance(context: Context): SharedPreferences
    {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    // this.edit() resolves to the member SharedPreferences.edit(), not this extension. apply()
    // updates memory at once and writes to disk asynchronously.
    inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit)
    {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    // A null value matches String?, and putString(key, null) removes the key. Any type not listed,
    // such as Double or Set, throws. Each write applies its own editor.
    operator fun SharedPreferences.set(key: String, value: Any?)
    {
        when (value)
        {
            is String? -> edit { it.putString(key, value) }
            is Int -> edit { it.putInt(key, value) }
            is Boolean -> edit { it.putBoolean(key, value) }
            is Float -> edit { it.putFloat(key, value) }
            is Long -> edit { it.putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    // The JvmName is required because this function and the extension above compile to the same
    // JVM signature.
    @JvmName("setPref")
    fun set(pref: SharedPreferences, key: String, value: Any?) = pref.set(key, value)

    // The getter is picked from defaultValue, not from T, so a null default throws. For example,
    // prefs["count", 0] calls getInt.
    inline operator fun <reified T: Any> SharedPreferences.get(key: String, defaultValue: T? = null): T? =
        when (defaultValue)
        {
            is String -> getString(key, defaultValue) as T?
            is Int -> getInt(key, defaultValue) as T?
            is Boolean -> getBoolean(key, defaultValue) as T?
            is Float -> getFloat(key, defaultValue) as T?
            is Long -> getLong(key, defaultValue) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
}
