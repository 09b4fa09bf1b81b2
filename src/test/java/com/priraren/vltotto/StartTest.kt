package com.priraren.vltotto

import android.os.Looper
import com.priraren.vltotto.act.ChecksUpdates
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.helper.AdHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherReadsBaseUrlAndOpensLogin() {
        val activity = Robolectric.buildActivity(ChecksUpdates::class.java).setup().get()
        assertEquals(System.getenv("LOTTO_BACKEND") + "/", AdHelper.baseUrl)
        val deadline = System.currentTimeMillis() + 20000
        var next = shadowOf(activity).peekNextStartedActivity()
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            next = shadowOf(activity).peekNextStartedActivity()
        }
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
