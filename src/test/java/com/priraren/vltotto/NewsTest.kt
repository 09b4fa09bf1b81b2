/*
 * Robolectric tests of the news screen: its notification list and banners, the start button into
 * the drawer, the exit confirmation on back, an expired session, a server error and the offline
 * toast. The tests that build NewsActivity themselves first set up TestSupport's backend answer,
 * because the screen requests its list as soon as it is created.
 */
package com.priraren.vltotto

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.lto.vltotto.R
import com.priraren.vltotto.TestSupport.await
import com.priraren.vltotto.TestSupport.next
import com.priraren.vltotto.TestSupport.toast
import com.priraren.vltotto.act.CustumDrawerActivity
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.act.NewsActivity
import com.priraren.vltotto.helper.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NewsTest {
    @Test
    fun newsListsNotificationsShowsBannersAndStartOpensTheDrawerScreen() {
        val news = TestSupport.news()
        val list = news.findViewById<ListView>(R.id.list_news)
        // Waits until the list's adapter exists and holds the backend's two notifications.
        await { list.adapter?.takeIf { it.count == 2 } }
        val row = list.adapter.getView(1, null, list).findViewById<TextView>(R.id.tv_news)
        assertEquals("Recharge requests are paid within two working days.", row.text)
        // The top slot's first child is the banner view, whose text is "Ad"; the bottom slot holds
        // exactly one view because loadBanner clears the slot before adding.
        assertEquals("Ad", (news.findViewById<LinearLayout>(R.id.adtp).getChildAt(0) as TextView).text)
        assertEquals(1, news.findViewById<LinearLayout>(R.id.adbm).childCount)
        news.findViewById<View>(R.id.btn_start).performClick()
        next(news, CustumDrawerActivity::class.java)
    }

    @Test
    fun backAsksToExitAndCancelStays() {
        val news = TestSupport.news()
        news.onBackPressed()
        // Back does not finish at once; it shows a confirmation dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The dismissal lands asynchronously, so the test waits for the dialog to stop showing.
        await { dialog.takeIf { !it.isShowing } }
        assertFalse(news.isFinishing)
    }

    @Test
    fun expiredSessionLogsOut() {
        // A login screen is launched first and the session is marked signed in before the news
        // screen is built.
        val login = TestSupport.launch()
        SessionManager(login).setLoggedIn(true)
        // Every request now gets a 200 whose extra is "01", which the news screen answers with a
        // toast, a sign-out and the login screen.
        TestSupport.answering(200, """{"ex":"01"}""")
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        assertEquals("Something went wrong", toast())
        next(news, LoginActivity::class.java)
        assertFalse(SessionManager(news).isLoggedIn())
    }

    @Test
    fun serverErrorLeavesTheListEmpty() {
        TestSupport.launch()
        // The returned counter records how many requests the backend has answered.
        val answered = TestSupport.answering(500)
        val news = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        await { answered.get().takeIf { it == 1 } }
        // The reply reaches the main thread just after the server sends it.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // A 500 reply builds no adapter, and the screen stays open.
        assertNull(news.findViewById<ListView>(R.id.list_news).adapter)
        assertFalse(news.isFinishing)
    }

    @Test
    fun offlineNewsShowsToast() {
        TestSupport.launch()
        TestSupport.offline()
        Robolectric.buildActivity(NewsActivity::class.java).setup()
        // The news screen's offline toast has its own wording, which differs from the drawer
        // screens' "No internet connection".
        assertEquals("no internet conncetion", toast())
    }
}
