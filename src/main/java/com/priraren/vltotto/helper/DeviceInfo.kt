package com.priraren.vltotto.helper

import android.content.Context

/** The device key built at the first sign-in and sent as "Alter" with every request. */
class DeviceInfo(context: Context) {
    private val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)

    /**
     * Returns empty, never null, until setCombinedKey has stored a key.
     */
    fun getCombinedKey(): String = prefs.getString("combinedKey", "")!!

    fun setCombinedKey(key: String) = prefs.edit().putString("combinedKey", key).apply()
}
