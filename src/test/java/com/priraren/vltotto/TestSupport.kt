package com.priraren.vltotto

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.lto.vltotto.R
import com.priraren.vltotto.act.ChecksUpdates
import com.priraren.vltotto.act.CustumDrawerActivity
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.act.NewsActivity
import com.priraren.vltotto.helper.AdHelper
import com.priraren.vltotto.standin.LottoBackend
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicInteger

/** The backend stand-in shared by every test, and the steps the app's screens take between them. */
object TestSupport {
    /**
     * The server starts on first use and then serves every later test. Its start binds the
     * LOTTO_BACKEND port, so a second start would fail to bind.
     */
    val backend: LottoBackend by lazy { LottoBackend.start() }
    /**
     * Users stay registered on the shared backend across tests, and it rejects a repeated mobile.
     * This count keeps each new mobile unique.
     */
    private var users = 0

    /** Idles the main looper until [value] gives non-null; the network work runs on real threads. */
    fun <T> await(value: () -> T?): T {
        // The wait gives up after 20 s; check then throws IllegalStateException "timed out".
        val end = System.currentTimeMillis() + 20000
        while (true) {
            // Callbacks posted from network threads run only when the main looper is idled, so it
            // is idled before each read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun toast(): String = await { ShadowToast.getTextOfLatestToast() }.toString()

    /** Waits for a started intent that [match]es, passing over the others (such as permission requests). */
    fun started(from: Activity, match: (Intent) -> Boolean): Intent =
        await { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull(match) }

    /** Opens the screen that [from] started, as the system would. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // Intents with no component, such as permission requests, are skipped. nextStartedActivity
        // removes each intent it returns, so skipped intents are gone for later calls.
        val intent = started(from) { it.component != null }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** From the launcher to the login screen. */
    fun launch(): LoginActivity {
        backend
        return next(Robolectric.buildActivity(ChecksUpdates::class.java).setup().get(), LoginActivity::class.java)
    }

    /** A new user at the backend; gives its mobile, the sign-in id. */
    fun newUser(referral: String = ""): String {
        // The first call gives "9000000001", the second "9000000002".
        val mobile = (9000000000L + ++users).toString()
        // The user is registered straight at the backend, not through the app's screens, with an
        // empty email.
        backend.register("Test User", mobile, "", "secret", referral)
        return mobile
    }

    fun fill(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    fun signIn(login: LoginActivity, mobile: String, password: String = "secret") {
        fill(login, R.id.ed_mob to mobile, R.id.ed_pass to password)
        login.findViewById<View>(R.id.btn_login).performClick()
    }

    /** From the launcher through sign-in to the news screen. */
    fun news(mobile: String = newUser()): NewsActivity {
        val login = launch()
        signIn(login, mobile)
        return next(login, NewsActivity::class.java)
    }

    /** From news through Start to the drawer screen. */
    fun drawer(mobile: String = newUser()): CustumDrawerActivity {
        val news = news(mobile)
        news.findViewById<View>(R.id.btn_start).performClick()
        return next(news, CustumDrawerActivity::class.java)
    }

    /** Taps a drawer grid item the way a finger does: down and up on its view. */
    fun tap(drawer: CustumDrawerActivity, position: Int) {
        val grid = drawer.findViewById<RecyclerView>(R.id.drawerRecyclerView)
        // findViewByPosition gives null for an item that is not laid out, so `!!` throws. The
        // position must be on screen.
        val item = grid.layoutManager!!.findViewByPosition(position)!!
        // These are the item's centre in the grid's own coordinates, because the item is a direct
        // child of the grid.
        val (x, y) = item.left + item.width / 2f to item.top + item.height / 2f
        val time = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Down and up come at the same point 50 ms apart, so the grid takes them as a tap, not a
        // drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The drawer grid's screens, by position 0 to 4. */
    val screens = listOf("BlackPaperFragment", "ProfitFragment", "RechargeFragment", "HistoryFragment", "ChildTreeFragment")

    /** Taps a grid position and waits for its screen to show in flContent. */
    fun open(drawer: CustumDrawerActivity, position: Int, type: String): Fragment {
        tap(drawer, position)
        return await {
            // The wait goes on past an earlier screen still in flContent, and past the new one
            // until its view exists.
            drawer.supportFragmentManager.findFragmentById(R.id.flContent)?.takeIf { it.javaClass.simpleName == type && it.view != null }
        }
    }

    /** Waits for the progress dialog that the last step showed to close. */
    fun progressCloses() {
        // The cast throws if the latest dialog is not a ProgressDialog. Call this right after the
        // step that shows it.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        await { progress.takeIf { !it.isShowing } }
    }

    /** Points the app at a port where nothing listens, so its requests fail. */
    fun refused() {
        // The socket takes a free port and is closed at once, so nothing listens there when the
        // app connects.
        AdHelper.baseUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}/" }
    }

    /**
     * Points the app at a server that answers every request with [status] and [body], each once [replies] gives
     * it a permit if given; gives how many it answered.
     */
    fun answering(status: Int, body: String = "", replies: Semaphore? = null): AtomicInteger {
        val answered = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            replies?.acquire()
            val bytes = body.toByteArray()
            // A length of -1 sends no body, which HttpExchange requires for an empty one.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            answered.incrementAndGet()
        }
        server.start()
        AdHelper.baseUrl = "http://127.0.0.1:${server.address.port}/"
        return answered
    }

    fun offline() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)
        // With no active network, the ConnectivityManager reports no connection.
        shadowOf(manager as ConnectivityManager).setActiveNetworkInfo(null)
    }
}
