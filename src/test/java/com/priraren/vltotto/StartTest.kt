/*
 * Robolectric tests of the launcher activity, ChecksUpdates. When it is online, TestSupport.launch
 * carries it through to the login screen, and the test checks what the launcher stored in
 * AdHelper. When it is offline, the test checks the toast it shows and that it starts no further
 * screen.
 */
package com.priraren.vltotto

import android.os.Looper
import com.priraren.vltotto.TestSupport.toast
import com.priraren.vltotto.act.ChecksUpdates
import com.priraren.vltotto.helper.AdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherLoadsBaseUrlAndAdvertCodesThenOpensLogin() {
        TestSupport.launch()
        // The loaded base URL must be the LOTTO_BACKEND setting with a "/" appended.
        assertEquals(System.getenv("LOTTO_BACKEND") + "/", AdHelper.baseUrl)
        assertEquals("standin-banner-unit", AdHelper.adUnitId)
        assertEquals("standin-interstitial-unit", AdHelper.interstitialAdUnitId)
    }

    @Test
    fun offlineLauncherShowsToastAndStays() {
        TestSupport.offline()
        val activity = Robolectric.buildActivity(ChecksUpdates::class.java).setup().get()
        assertEquals("No internet connection", toast())
        // The pause and the idle after it let delayed or posted work run first, so a late screen
        // start would still be caught by the check below.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
