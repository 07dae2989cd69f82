/*
 * Reads and writes boolean flags in one private preferences file named aadhavantv.
 */
package com.belvidor.aadhavantv.utils

import android.content.Context

/**
 * Boolean flags kept in the app's shared preferences.
 */
class PreferencesManager(context: Context) {
    private val sharedPreferences = context.getSharedPreferences("aadhavantv", Context.MODE_PRIVATE)

    fun saveBoolean(key: String, value: Boolean) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the value.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }
}
