/*
 * Robolectric tests of the drawer's five screens against the test backend: My Job, My Point,
 * Paytm, the statement and My Chain. Besides each screen's data, they check the offline toasts and
 * request-free states, sign-out when the stored device key differs, closed progress dialogs on
 * server errors and unknown extras, replies that arrive after a screen is removed, logged failures
 * and the fetchFlag answer. text, shown and rows read a fragment's views, waiting with await where
 * the data comes from a reply.
 */
package com.priraren.vltotto

import android.app.AlertDialog
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import app.lto.vltotto.R
import com.priraren.vltotto.TestSupport.await
import com.priraren.vltotto.TestSupport.drawer
import com.priraren.vltotto.TestSupport.next
import com.priraren.vltotto.TestSupport.open
import com.priraren.vltotto.TestSupport.progressCloses
import com.priraren.vltotto.TestSupport.screens
import com.priraren.vltotto.TestSupport.tap
import com.priraren.vltotto.TestSupport.toast
import com.priraren.vltotto.act.CustumDrawerActivity
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.helper.DeviceInfo
import com.priraren.vltotto.helper.SessionManager
import com.priraren.vltotto.model.InfoQueryRequest
import com.priraren.vltotto.model.StatsRequest
import com.priraren.vltotto.model.UserAlterRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Semaphore

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * view!! throws if the fragment has no view yet.
     */
    private fun text(fragment: Fragment, id: Int) = fragment.view!!.findViewById<TextView>(id).text.toString()

    /**
     * Returns the text once it is non-empty, which is how these tests know a reply has been shown.
     */
    private fun shown(fragment: Fragment, id: Int) = await { text(fragment, id).takeIf { it.isNotEmpty() } }

    /**
     * Waits for the adapter, then builds every row view fresh and reads the given ids in order,
     * one list per row.
     */
    private fun rows(fragment: Fragment, list: Int, vararg ids: Int): List<List<String>> {
        val view = fragment.view!!.findViewById<ListView>(list)
        val adapter = await { view.adapter }
        return (0 until adapter.count).map { row ->
            val item = adapter.getView(row, null, view)
            ids.map { item.findViewById<TextView>(it).text.toString() }
        }
    }

    /** Registers children under the signed-in user's referral code; each earns the referral bonus. */
    private fun children(drawer: CustumDrawerActivity, count: Int) =
        List(count) { TestSupport.newUser(SessionManager(drawer).getReferralCode()) }

    @Test
    fun myJobShowsTheDayStats() {
        // rem_dwn is awaited because it is the last counter filled; the six values are then read
        // together.
        val job = open(drawer(), 0, "BlackPaperFragment")
        shown(job, R.id.rem_dwn)
        val stats = listOf(R.id.tot_imp, R.id.rem_imp, R.id.tot_clk, R.id.rem_clik, R.id.tot_dwn, R.id.rem_dwn)
        assertEquals(listOf("20", "20", "10", "10", "5", "5"), stats.map { text(job, it) })
    }

    @Test
    fun myPointShowsTotalRemainingAndUsed() {
        val drawer = drawer()
        // Two children earn 50 points, so the screen shows a total of 50, a remainder of 50 and 0
        // used.
        children(drawer, 2)
        val point = open(drawer, 1, "ProfitFragment")
        shown(point, R.id.use_txt)
        assertEquals(listOf("50", "50", "0"), listOf(R.id.total_txt, R.id.remain_txt, R.id.use_txt).map { text(point, it) })
    }

    @Test
    fun paytmRequestsAnAmountAndReloadsTheOffer() {
        val drawer = drawer()
        children(drawer, 2)
        val paytm = open(drawer, 2, "RechargeFragment")
        // With 50 available, the whole balance is offered as the amount and the button is enabled.
        assertEquals("50", shown(paytm, R.id.edt_amount))
        val button = paytm.view!!.findViewById<Button>(R.id.btn_recahrge)
        assertTrue(button.isEnabled)
        // Requests 20 of the 50, which leaves 30.
        paytm.view!!.findViewById<TextView>(R.id.edt_amount).text = "20"
        button.performClick()
        // Waits for the confirmation dialog, recognized by its btnconfirm view, rather than any
        // earlier dialog.
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.findViewById<View>(R.id.btnconfirm) != null } }
        assertEquals("Your recharge request of 20 Rs is received", dialog.findViewById<TextView>(R.id.responcetext).text)
        dialog.findViewById<View>(R.id.btnconfirm).performClick()
        // 30 left is under the minimum of 50: the reloaded offer says so.
        await { text(paytm, R.id.edt_amount).takeIf { it == "Minimum balance for recharge is 50" } }
        assertFalse(button.isEnabled)
    }

    @Test
    fun paytmBelowTheMinimumShowsWhyAndEmptyAmountIsRefused() {
        // With no children there are no points, so the amount field shows the minimum-balance
        // message and the button is disabled.
        val paytm = open(drawer(), 2, "RechargeFragment")
        assertEquals("Minimum balance for recharge is 50", shown(paytm, R.id.edt_amount))
        val button = paytm.view!!.findViewById<Button>(R.id.btn_recahrge)
        assertFalse(button.isEnabled)
        // An empty amount is refused with a toast.
        paytm.view!!.findViewById<TextView>(R.id.edt_amount).text = ""
        button.performClick()
        assertEquals("Enter Amount", toast())
    }

    @Test
    fun statementListsWithdrawRequestsOrSaysThereAreNone() {
        val drawer = drawer()
        // Before any request, the statement screen shows a toast instead of a list.
        assertEquals("No transaction available", open(drawer, 3, "HistoryFragment").let { toast() })
        children(drawer, 2)
        val session = SessionManager(drawer)
        val key = DeviceInfo(drawer).getCombinedKey()
        val api = drawer.createApi()
        // The withdraw request is placed through the API synchronously with execute: the offer's
        // prid is read first and then sent with an amount of 25.
        val offer = api.fetchRecharge(StatsRequest().apply { setUser(session.getUser()); setAlter(key) }).execute().body()!!
        api.fetchInfo(InfoQueryRequest().apply {
            setUser(session.getUser()); setAlter(key); setSigninId(session.getUserName()); setEnamt("25"); setPrid(offer.prid)
        }).execute()
        val statement = open(drawer, 3, "HistoryFragment")
        val row = rows(statement, R.id.list_his, R.id.txt_status, R.id.txt_amount, R.id.txt_number, R.id.txt_date).single()
        // The single row reads Pending, the amount with " Rs", the sign-in id and today's date in
        // ISO form.
        assertEquals(listOf("Pending", "25 Rs", session.getUserName(), java.time.LocalDate.now().toString()), row)
    }

    @Test
    fun myChainListsReferralChildrenOrSaysThereAreNone() {
        val drawer = drawer()
        // Before any children exist, the screen shows a toast and no list.
        open(drawer, 4, "ChildTreeFragment")
        assertEquals("No child available yet", toast())
        val (first, second) = children(drawer, 2)
        val chain = open(drawer, 4, "ChildTreeFragment")
        val rows = rows(chain, R.id.list_group, R.id.txt_number, R.id.txt_name, R.id.txt_count)
        // Rows follow registration order, and each child starts with a count of 0.
        assertEquals(listOf(listOf(first, "Test User", "0"), listOf(second, "Test User", "0")), rows)
        // Its view made again lists the same rows, once.
        drawer.supportFragmentManager.beginTransaction().detach(chain).commitNow()
        drawer.supportFragmentManager.beginTransaction().attach(chain).commitNow()
        assertEquals(rows, rows(chain, R.id.list_group, R.id.txt_number, R.id.txt_name, R.id.txt_count))
    }

    @Test
    fun offlineScreensRequestNothing() {
        val drawer = drawer()
        TestSupport.offline()
        // Position 2 is left out because the Paytm screen shows no toast offline; it is checked
        // below.
        for (position in listOf(0, 1, 3, 4)) {
            ShadowToast.reset()
            open(drawer, position, screens[position])
            assertEquals("No internet connection", toast())
        }
        val paytm = open(drawer, 2, "RechargeFragment")
        // Gives any reply time to arrive; the amount field staying empty shows nothing was
        // requested.
        Thread.sleep(300)
        assertEquals("", text(paytm, R.id.edt_amount))
    }

    @Test
    fun everyScreenLogsOutWhenTheDeviceKeyIsNotTheSignedInOne() {
        for (position in 0..4) {
            // A new drawer each round, because each sign-out finishes the previous one and clears
            // the session.
            val drawer = drawer()
            DeviceInfo(drawer).setCombinedKey("another-device")
            tap(drawer, position)
            next(drawer, LoginActivity::class.java)
            assertFalse(SessionManager(drawer).isLoggedIn())
            // The stored key is overwritten before the next round builds its drawer.
            DeviceInfo(drawer).setCombinedKey("")
        }
    }

    @Test
    fun serverErrorsAndUnknownExtrasCloseEachProgress() {
        val drawer = drawer()
        // Every request now gets a 500.
        TestSupport.answering(500)
        for (position in 0..6) {
            ShadowToast.reset()
            tap(drawer, position)
            progressCloses()
            // Positions 5 and 6 show a "Server Error" toast; the five screens only close their
            // dialog.
            if (position > 4) assertEquals("Server Error", toast())
        }
        val paytm = open(drawer, 2, "RechargeFragment")
        // The recharge request itself, under the same 500, must also close its dialog.
        progressCloses()
        paytm.view!!.findViewById<TextView>(R.id.edt_amount).text = "20"
        paytm.view!!.findViewById<Button>(R.id.btn_recahrge).performClick()
        progressCloses()
        // An unknown extra is ignored by all five screens, but each must still close its dialog.
        TestSupport.answering(200, """{"ex":"02"}""")
        for (position in 0..4) {
            tap(drawer, position)
            progressCloses()
        }
    }

    @Test
    fun screensLeftBeforeTheirReplyDoNotFail() {
        val drawer = drawer()
        // A session end and an unreadable reply (a failure), each arriving once the screen is gone.
        for (body in listOf("""{"ex":"01"}""", "not json")) {
            // No permits are given at first, so each reply is held back until release, after the
            // screen has been removed.
            val replies = Semaphore(0)
            TestSupport.answering(200, body, replies)
            for (position in 0..4) {
                tap(drawer, position)
                val screen = drawer.supportFragmentManager.findFragmentById(R.id.flContent)!!
                drawer.supportFragmentManager.beginTransaction().remove(screen).commitNow()
                // The reply is let through only now, to a fragment that is no longer added.
                replies.release()
                progressCloses()
            }
        }
        // The "01" replies reach no screen, so the drawer is not sent to the login screen.
        assertFalse(drawer.isFinishing)
    }

    @Test
    fun everyScreenReportsAFailedRequest() {
        val drawer = drawer()
        TestSupport.refused()
        // Each screen's log tag, indexed by grid position.
        val keys = listOf("JobData", "EarnData", "Remuneration", "WdAppealList", "ChildTree")
        for (position in 0..4) {
            tap(drawer, position)
            // Waits until the screen's tag has a message with the failure prefix that
            // BlackPaperFragment also writes.
            await { ShadowLog.getLogsForTag(keys[position]).firstOrNull { it.msg.contains("Failure responce----") } }
        }
    }

    @Test
    fun fetchFlagAnswersForTheSignedInDeviceOnly() {
        val drawer = drawer()
        val user = SessionManager(drawer).getUser()
        // Asks the backend, synchronously, for the flag of the signed-in user paired with the
        // given key.
        fun flag(key: String) = drawer.createApi()
            .fetchFlag(UserAlterRequest().apply { setUser(user); setAlter(key) }).execute().body()!!.flag
        assertEquals("0", flag(DeviceInfo(drawer).getCombinedKey()))
        // Any key other than the signed-in device's gets "1", while the bound key got "0".
        assertEquals("1", flag("another-device"))
    }
}
