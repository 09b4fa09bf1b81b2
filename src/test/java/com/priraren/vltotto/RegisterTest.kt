/*
 * Robolectric tests of the registration screen, reached through the login screen's register link.
 * They cover a sign-up under a referral code followed by a sign-in, the client-side field checks,
 * the server's refusals and the back button. submit fills every field, taps register and returns
 * the toast that click produced.
 */
package com.priraren.vltotto

import android.view.View
import app.lto.vltotto.R
import com.priraren.vltotto.TestSupport.backend
import com.priraren.vltotto.TestSupport.fill
import com.priraren.vltotto.TestSupport.launch
import com.priraren.vltotto.TestSupport.newUser
import com.priraren.vltotto.TestSupport.next
import com.priraren.vltotto.TestSupport.toast
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.act.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * Opening through the login screen's link also checks that the link starts RegisterActivity.
     */
    private fun open(): RegisterActivity {
        val login = launch()
        login.findViewById<View>(R.id.txt_register).performClick()
        return next(login, RegisterActivity::class.java)
    }

    /**
     * confirm defaults to password, so only a test that passes its own confirm value hits the
     * mismatch check.
     */
    private fun submit(register: RegisterActivity, mobile: String, referral: String = "",
                       name: String = "Asha Rao", password: String = "pw1", confirm: String = password): String {
        // Cleared first, so the returned toast belongs to this submit.
        ShadowToast.reset()
        fill(register, R.id.ed_referal to referral, R.id.ed_name to name, R.id.ed_mob to mobile,
            R.id.ed_email to "asha@example.com", R.id.ed_pass to password, R.id.ed_cpass to confirm)
        register.findViewById<View>(R.id.btn_register).performClick()
        return toast()
    }

    @Test
    fun registeringUnderAReferralCodeReturnsToLoginAndTheUserCanSignIn() {
        val parent = newUser()
        // The parent's referral code is built the same way the app stores it: "LT" followed by the
        // server's user id.
        val referral = "LT" + backend.signIn(parent, "secret", "parent-device").get("mUsr").asString
        val register = open()
        assertEquals("You have registered successfully.", submit(register, "8000000001", referral))
        next(register, LoginActivity::class.java)
        // The new account signs in with the password given at registration, and flag "0" means the
        // sign-in was accepted.
        assertEquals("0", backend.signIn("8000000001", "pw1", "device").get("flag").asString)
    }

    @Test
    fun fieldChecksShowTheFirstFailure() {
        val register = open()
        // Mobile "123" is also invalid, yet the password message appears, so the empty password is
        // checked before the mobile number.
        assertEquals("Please enter valid Password.", submit(register, "123", password = ""))
        // A number with a "+" country prefix is refused.
        assertEquals("Please enter valid mobile no", submit(register, "+918000000002"))
        // A name containing digits is refused.
        assertEquals("Please enter valid name", submit(register, "8000000002", name = "R2D2"))
        // All other fields now pass, so the mismatched confirmation is the only failure left.
        assertEquals("Password not match", submit(register, "8000000002", confirm = "pw2"))
    }

    @Test
    fun serverRefusalsShowTheirToasts() {
        val register = open()
        // newUser's number is already registered, so the server refuses it.
        assertEquals("Sorry,this mobile number alredy in use", submit(register, newUser()))
        // "LT0" matches no user, so the server refuses the referral code.
        assertEquals("Please enter valid refferal code", submit(register, "8000000003", "LT0"))
    }

    @Test
    fun backReturnsToLogin() {
        val register = open()
        // Back leaves for the login screen and finishes registration.
        register.onBackPressed()
        next(register, LoginActivity::class.java)
        assertTrue(register.isFinishing)
    }
}
