/*
 * Robolectric tests of the login screen against the test backend. They cover a successful sign-in
 * that saves the session and binds the device key, the refusal toasts, skipping straight to news
 * when already signed in, the register link and back button, a refused connection and the offline
 * toast. Each test makes its own user with newUser, whose returned mobile number is also the
 * sign-in id.
 */
package com.priraren.vltotto

import android.view.View
import app.lto.vltotto.R
import com.priraren.vltotto.TestSupport.backend
import com.priraren.vltotto.TestSupport.launch
import com.priraren.vltotto.TestSupport.newUser
import com.priraren.vltotto.TestSupport.next
import com.priraren.vltotto.TestSupport.signIn
import com.priraren.vltotto.TestSupport.toast
import com.priraren.vltotto.act.NewsActivity
import com.priraren.vltotto.act.RegisterActivity
import com.priraren.vltotto.helper.DeviceInfo
import com.priraren.vltotto.helper.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun signInSavesSessionBindsDeviceAndOpensNews() {
        val mobile = newUser()
        val login = launch()
        signIn(login, mobile)
        next(login, NewsActivity::class.java)
        val session = SessionManager(login)
        assertTrue(session.isLoggedIn())
        assertEquals(mobile, session.getUserName())
        // The referral code is "LT" followed by the server's user id; a user id of 42 would give
        // "LT42".
        assertEquals("LT" + session.getUser(), session.getReferralCode())
        // The key the app sent is now the user's bound device: the same key signs in again.
        val key = DeviceInfo(login).getCombinedKey()
        assertEquals("0", backend.signIn(mobile, "secret", key).get("flag").asString)
        // The combined key the app built and stored is 16 characters long.
        assertEquals(16, key.length)
    }

    @Test
    fun refusalsShowTheirToasts() {
        val mobile = newUser()
        // Binding the new user to another device first makes the correct password fail later with
        // the registered-device refusal.
        backend.signIn(mobile, "secret", "another-device")
        val login = launch()
        // Checked in order: a wrong password, an unknown id, then the right password from an
        // unbound device.
        for ((id, password, message) in listOf(
            Triple(mobile, "wrong", "You have Enter Wrong UserName And Password"),
            Triple("9999999999", "secret", "Not valid user"),
            Triple(mobile, "secret", "Please Login with registerd device"))) {
            // Cleared each round so toast() returns this attempt's message and not an earlier one.
            ShadowToast.reset()
            signIn(login, id, password)
            assertEquals(message, toast())
        }
        // None of the three refusals may leave the session signed in.
        assertTrue(!SessionManager(login).isLoggedIn())
    }

    @Test
    fun signedInStartSkipsToNews() {
        // Set before launch, so the login screen sees a signed-in session as it starts.
        SessionManager(RuntimeEnvironment.getApplication()).setLoggedIn(true)
        val login = launch()
        next(login, NewsActivity::class.java)
        assertTrue(login.isFinishing)
    }

    @Test
    fun registerLinkOpensRegisterAndBackLeavesTheApp() {
        val login = launch()
        login.findViewById<View>(R.id.txt_register).performClick()
        next(login, RegisterActivity::class.java)
        // A fresh login screen; back on it finishes the activity rather than opening another
        // screen.
        val again = launch()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun failedSignInClosesTheProgress() {
        val login = launch()
        // The backend refuses connections only after the screen is up, so only the sign-in request
        // fails.
        TestSupport.refused()
        signIn(login, newUser())
        TestSupport.progressCloses()
        assertFalse(login.isFinishing)
    }

    @Test
    fun offlineSignInShowsToast() {
        val login = launch()
        TestSupport.offline()
        signIn(login, newUser())
        assertEquals("No internet connection", toast())
    }
}
