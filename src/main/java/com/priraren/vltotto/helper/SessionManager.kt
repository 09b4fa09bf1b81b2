package com.priraren.vltotto.helper

import android.content.Context

/**
 * The signed-in session in SharedPreferences: the server's user id (mUsr), the sign-in id typed
 * at login, the user's referral code and the app version it signed in with.
 */
class SessionManager(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * False until sign-in sets it; logoutUser's clear makes it false again.
     */
    fun isLoggedIn(): Boolean = prefs.getBoolean("loggedIn", false)

    fun setLoggedIn(loggedIn: Boolean) = prefs.edit().putBoolean("loggedIn", loggedIn).apply()

    fun getUser(): String = prefs.getString("user", "")!!

    fun setUser(user: String) = prefs.edit().putString("user", user).apply()

    fun getUserName(): String = prefs.getString("userName", "")!!

    fun setUserName(userName: String) = prefs.edit().putString("userName", userName).apply()

    fun getReferralCode(): String = prefs.getString("referralCode", "")!!

    fun setReferralCode(code: String) = prefs.edit().putString("referralCode", code).apply()

    fun setAppVersion(version: String) = prefs.edit().putString("appVersion", version).apply()

    /**
     * Clears every key in the session file, not only loggedIn. DeviceInfo's key lives in another
     * file and stays.
     */
    fun logoutUser() = prefs.edit().clear().apply()
}
