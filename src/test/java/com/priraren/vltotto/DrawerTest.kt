/*
 * Robolectric tests of the drawer screen: the toolbar toggle and back button, the five screens
 * reached from the grid and their toolbar titles, the link, rate and share taps, and the two-step
 * sign-out. The TestSupport helpers build a signed-in drawer, tap grid positions and read the
 * started intents and the last toast. Positions 0 to 4 are screens, 5 to 8 open intents and 9 asks
 * to sign out.
 */
package com.priraren.vltotto

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import app.lto.vltotto.R
import com.priraren.vltotto.TestSupport.next
import com.priraren.vltotto.TestSupport.started
import com.priraren.vltotto.TestSupport.toast
import com.priraren.vltotto.act.CustumDrawerActivity
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.act.NewsActivity
import com.priraren.vltotto.helper.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    /** Lets the drawer's slide run to its end: it moves on each frame that draws it. */
    private fun settle(drawer: CustumDrawerActivity) = repeat(5) {
        val screen = drawer.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun toggleOpensTheDrawerAndBackClosesItThenReturnsToNews() {
        val drawer = TestSupport.drawer()
        val layout = drawer.findViewById<DrawerLayout>(R.id.drawer_layout)
        val toolbar = drawer.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        settle(drawer)
        assertTrue(layout.isDrawerOpen(Gravity.START))
        // The first back only closes the open drawer; the isFinishing check below shows the
        // activity stays.
        drawer.onBackPressed()
        settle(drawer)
        assertFalse(layout.isDrawerOpen(Gravity.START))
        assertFalse(drawer.isFinishing)
        // With the drawer closed, back leaves for the news screen.
        drawer.onBackPressed()
        next(drawer, NewsActivity::class.java)
    }

    @Test
    fun gridPositionsShowTheirScreensWithTitles() {
        val drawer = TestSupport.drawer()
        val titles = listOf("My Job", "My Point", "Paytm", "Paytm Statement", "My Chain")
        for (position in 0..4) {
            // Titles are indexed by grid position, so position 3 must show "Paytm Statement".
            TestSupport.open(drawer, position, TestSupport.screens[position])
            assertEquals(titles[position], drawer.supportActionBar!!.title)
        }
    }

    @Test
    fun linksRateAndShareOpenTheirIntents() {
        val drawer = TestSupport.drawer()
        // A lambda, so each call after a tap reads the VIEW intent started by that tap.
        val view = { started(drawer) { it.action == Intent.ACTION_VIEW }.dataString }
        TestSupport.tap(drawer, 5)
        assertEquals("https://example.com/subscribe", view())
        TestSupport.tap(drawer, 6)
        assertEquals("https://example.com/telegram", view())
        TestSupport.tap(drawer, 7)
        assertEquals("https://play.google.com/store/apps/details?id=app.lto.vltotto", view())
        TestSupport.tap(drawer, 8)
        // Share goes through a chooser, so the text sits on the wrapped intent in EXTRA_INTENT.
        val share = started(drawer) { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val code = SessionManager(drawer).getReferralCode()
        // The share text carries the signed-in user's stored referral code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Here is my referral code is:  $code .You should try it here:https://play"))
        // Once offline, the same subscribe tap shows a toast instead of starting an intent.
        TestSupport.offline()
        TestSupport.tap(drawer, 5)
        assertEquals("No internet connection", toast())
    }

    @Test
    fun logoutAsksThenClearsTheSession() {
        val drawer = TestSupport.drawer()
        TestSupport.tap(drawer, 9)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(SessionManager(drawer).isLoggedIn())
        // The second attempt clicks the logout row directly, rather than grid position 9, before
        // confirming.
        drawer.findViewById<View>(R.id.lilogout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        next(drawer, LoginActivity::class.java)
        assertFalse(SessionManager(drawer).isLoggedIn())
        assertTrue(drawer.isFinishing)
    }
}
