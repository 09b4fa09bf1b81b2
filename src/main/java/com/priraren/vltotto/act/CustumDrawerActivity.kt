/*
 * Runs the main screen: a toolbar, a navigation drawer holding a two-span grid built from ten icon
 * resources, and a separate logout entry. A touch listener on the grid passes events to a gesture
 * detector. On a completed single tap it closes the drawer and maps the tapped adapter position to
 * one action: show a new fragment and retitle the toolbar, fetch a link from the server and open
 * it, open or share the store page, or confirm logout. Server calls go through a Retrofit API
 * built on one OkHttp client owned by the activity, with a progress dialog shown until the reply
 * or failure arrives. onCreate must run first, because it creates the session manager and drawer
 * reference that the handlers unwrap with !!.
 */
package com.priraren.vltotto.act

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.lto.vltotto.R
import com.priraren.vltotto.adapter.DrawerAdapter
import com.priraren.vltotto.dialogs.DialogAnimation
import com.priraren.vltotto.dialogs.DialogCallback
import com.priraren.vltotto.dialogs.DialogVisibility
import com.priraren.vltotto.dialogs.builder
import com.priraren.vltotto.fragment.BlackPaperFragment
import com.priraren.vltotto.fragment.ChildTreeFragment
import com.priraren.vltotto.fragment.HistoryFragment
import com.priraren.vltotto.fragment.ProfitFragment
import com.priraren.vltotto.fragment.RechargeFragment
import com.priraren.vltotto.helper.AdHelper
import com.priraren.vltotto.helper.SessionManager
import com.priraren.vltotto.model.LinkRequest
import com.priraren.vltotto.model.LinkResponse
import com.priraren.vltotto.service.LottoApi
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every menu choice that changes the content builds a fresh fragment instance, so no screen state
 * is kept between switches.
 */
class CustumDrawerActivity : AppCompatActivity() {

    private var drawerLayout: DrawerLayout? = null
    /**
     * Reassigned on each fragment-switching tap, and only read straight away to cast it and hand
     * it to replaceFragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * Null until onCreate. The logout, share and error-reporting paths all unwrap it with !!, so
     * they depend on onCreate having run.
     */
    private var sessionManager: SessionManager? = null
    /**
     * Index i here is meant to line up with adapter position i in the touch listener, where 0
     * shows the first fragment and 9 asks to log out. Reordering these icons without changing the
     * listener would pair icons with the wrong actions.
     */
    private val drawerIcons = intArrayOf(
        R.drawable.homeicon,
        R.drawable.walleticon,
        R.drawable.rechargeicon,
        R.drawable.historyicon,
        R.drawable.groupicon,
        R.drawable.subscribicon,
        R.drawable.telegramicon,
        R.drawable.rateicon,
        R.drawable.shareicon,
        R.drawable.logouticon
    )
    /**
     * Created once, when the activity object is constructed. Every createApi call reuses it, so
     * all requests from this screen share its settings.
     */
    private val httpClient: OkHttpClient = AdHelper.instance.createHttpClient()
    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mRecyclerView: RecyclerView

    /**
     * Shows a progress dialog, asks the fetchLink endpoint for a link with user "0", and opens the
     * returned URI with a VIEW intent. The call is asynchronous, which is why both onResponse and
     * onFailure dismiss the dialog.
     */
    private fun openSubscribePage() {
        AdHelper.instance.showProgressDialog(this)
        val api = createApi()
        val request = LinkRequest()
        request.setUser("0")
        api.fetchLink(request).enqueue(object : Callback<LinkResponse> {
            override fun onResponse(call: Call<LinkResponse>, response: Response<LinkResponse>) {
                try {
                    // Any reply dismisses the dialog. Only an exact 200 opens the link; any other
                    // code shows the same toast as a failed request.
                    AdHelper.instance.dismissProgressDialog()
                    if (response.code() == 200) {
                        // A 200 reply with no body makes !! throw. That exception, and any from
                        // parsing the link or starting an activity for it, lands in the catch
                        // below.
                        val body = response.body()!!
                        val uri = Uri.parse(body.getLink())
                        val intent = Intent("android.intent.action.VIEW", uri)
                        this@CustumDrawerActivity.startActivity(intent)
                    } else {
                        Toast.makeText(this@CustumDrawerActivity, "Server Error", 1).show()
                    }
                }
                catch (e: Exception){
                    // The dialog was already dismissed at the top of the try, so reporting under
                    // the key "Subscribe" with the session user is all that happens here; no toast
                    // is shown for these errors.
                    val session = sessionManager!!
                    AdHelper.instance.reportErrorWithKey(this@CustumDrawerActivity, e, "Subscribe", session.getUser())
                }
            }

            override fun onFailure(call: Call<LinkResponse>, t: Throwable) {
                // Runs when no HTTP reply could be used, such as a network error. It cancels the
                // call, closes the dialog and shows the same toast as a non-200 reply.
                call.cancel()
                AdHelper.instance.dismissProgressDialog()
                Toast.makeText(this@CustumDrawerActivity, "Server Error", 1).show()
            }
        })
    }

    /**
     * Follows the same flow as openSubscribePage, but calls fetchLinkAlt and reports errors under
     * the key "JoinTelegram".
     */
    private fun openTelegramPage() {
        AdHelper.instance.showProgressDialog(this)
        val api = createApi()
        val request = LinkRequest()
        request.setUser("0")
        api.fetchLinkAlt(request).enqueue(object : Callback<LinkResponse> {
            override fun onResponse(call: Call<LinkResponse>, response: Response<LinkResponse>) {
                try {
                    AdHelper.instance.dismissProgressDialog()
                    if (response.code() == 200) {
                        val body = response.body()!!
                        val uri = Uri.parse(body.getLink())
                        val intent = Intent("android.intent.action.VIEW", uri)
                        this@CustumDrawerActivity.startActivity(intent)
                    } else {
                        Toast.makeText(this@CustumDrawerActivity, "Server Error", 1).show()
                    }
                }
                catch (e: Exception){
                    val session = sessionManager!!
                    AdHelper.instance.reportErrorWithKey(this@CustumDrawerActivity, e, "JoinTelegram", session.getUser())
                }
            }

            override fun onFailure(call: Call<LinkResponse>, t: Throwable) {
                call.cancel()
                AdHelper.instance.dismissProgressDialog()
                Toast.makeText(this@CustumDrawerActivity, "Server Error", 1).show()
            }
        })
    }

    /**
     * Swaps the given fragment into R.id.flContent, replacing what is there. The transaction is
     * not added to the back stack, so the back key runs onBackPressed rather than returning to an
     * earlier fragment.
     */
    fun replaceFragment(fragment: Fragment) {
        var target = fragment
        // No fragment class is ever set here, so the given fragment is what gets shown
        val fragmentClass: Class<*>? = null
        try {
            // The !! on the null class throws at once. The catch prints the trace and target keeps
            // the argument.
            val instance = fragmentClass!!.newInstance()
            target = instance as Fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // commit() schedules the replacement rather than running it before this method returns.
        supportFragmentManager.beginTransaction().replace(R.id.flContent, target).commit()
    }

    /**
     * Builds a new Retrofit instance on each call, using AdHelper's base URL and a Gson converter;
     * only the OkHttp client is shared. Retrofit rejects a base URL whose path does not end in
     * "/".
     */
    fun createApi(): LottoApi {
        val api = Retrofit.Builder()
            .baseUrl(AdHelper.instance.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
            .create(LottoApi::class.java)
        return api
    }

    /**
     * Back first closes an open drawer. Otherwise it opens NewsActivity and finishes this
     * activity, so back never simply returns to whatever was below this screen.
     */
    override fun onBackPressed() {
        // Looks the drawer up again instead of using the field; it is the same view that onCreate
        // stored.
        val layout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        if (layout.isDrawerOpen(GravityCompat.START)) {
            layout.closeDrawer(GravityCompat.START)
        } else {
            startActivity(Intent(this, NewsActivity::class.java))
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_custum_drawer)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        // Setting the toolbar as the support action bar lets the later supportActionBar!! calls in
        // the tap handler retitle this toolbar.
        setSupportActionBar(toolbar)
        val context: Context = this
        sessionManager = SessionManager(context)
        drawerLayout = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        val toggle = ActionBarDrawerToggle(
            this as Activity,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        val layout = drawerLayout!!
        layout.addDrawerListener(toggle)
        // Makes the toggle's indicator match whether the drawer is open right now.
        toggle.syncState()
        val navigationView = findViewById<View>(R.id.nav_view) as NavigationView
        val logoutView = findViewById<View>(R.id.lilogout) as LinearLayout
        // This logout row sits outside the grid and shows the same confirmation dialog as grid
        // position 9.
        logoutView.setOnClickListener(View.OnClickListener {
            builder.AlertDialogBuilder(this@CustumDrawerActivity)
                .setTitle("Alert")
                .setTitleColor(Color.parseColor("#000000"))
                .setMessage("Do you really want to Logout ?")
                .setNegativeText("Cancel")
                .setMessageColor(Color.parseColor("#000000"))
                .setPositiveText("Ok")
                .setPositiveColor(Color.parseColor("#FFA9A7A8"))
                .setAnimation(DialogAnimation.SIDE)
                .setCancelable(true)
                .setIcon(R.drawable.ic_star_border_black_24dp, DialogVisibility.Visible)
                .setPositiveCallback(
                    object : DialogCallback {
                        // Only the positive button logs out. It clears the session through
                        // logoutUser, starts LoginActivity with two intent flags, and finishes
                        // this activity.
                        override fun onClick() {
                            val session = sessionManager!!
                            session.logoutUser()
                            val intent =
                                Intent(this@CustumDrawerActivity, LoginActivity::class.java)
                            intent.addFlags(67108864)
                            intent.addFlags(268435456)
                            this@CustumDrawerActivity.startActivity(intent)
                            this@CustumDrawerActivity.finish()
                        }
                    }).setNegativeCallback(
                    object : DialogCallback {
                        // Cancel only closes the dialog.
                        override fun onClick() {}
                    }).show()
        })
        val drawerRecyclerView = findViewById<View>(R.id.drawerRecyclerView) as RecyclerView
        // It must be set before the calls below use it.
        mRecyclerView = drawerRecyclerView
        val adapter = DrawerAdapter(drawerIcons)
        // Because RecyclerTapListener reports a completed single tap as handled, the detector's
        // onTouchEvent returns true only when such a tap ends. That is how the item listener tells
        // taps apart from scrolls.
        val gestureDetector = GestureDetector(context, RecyclerTapListener())
        // The screen starts on the same fragment as grid position 0.
        currentFragment = BlackPaperFragment()
        val initialFragment = currentFragment as BlackPaperFragment
        replaceFragment(initialFragment)
        // Two spans per row.
        val manager = GridLayoutManager(context, 2, 1, false)
        mRecyclerView.setLayoutManager(manager)
        mRecyclerView.setAdapter(adapter)
        mRecyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
                val child = mRecyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                // The null check comes first, so events over empty grid space never reach the
                // detector. For a drag the detector returns false and the event goes on to the
                // RecyclerView, which scrolls.
                if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                    val drawer = drawerLayout!!
                    // The drawer closes on every recognized tap, including positions 5 to 9, which
                    // open links, share sheets or dialogs instead of fragments.
                    drawer.closeDrawers()
                    // Example: a tap on the item at position 2 shows RechargeFragment titled
                    // "Paytm". A position outside 0 to 9, such as -1 for a view being removed,
                    // matches no branch, but the tap is still consumed.
                    val position = mRecyclerView.getChildAdapterPosition(child)
                    if (position == 0) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("My Job")
                        currentFragment = BlackPaperFragment()
                        val activity = this@CustumDrawerActivity
                        val fragment = currentFragment as BlackPaperFragment
                        activity.replaceFragment(fragment)
                    }
                    if (position == 1) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("My Point")
                        currentFragment = ProfitFragment()
                        val activity = this@CustumDrawerActivity
                        val fragment = currentFragment as ProfitFragment
                        activity.replaceFragment(fragment)
                    }
                    if (position == 2) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("Paytm")
                        currentFragment = RechargeFragment()
                        val activity = this@CustumDrawerActivity
                        val fragment = currentFragment as RechargeFragment
                        activity.replaceFragment(fragment)
                    }
                    if (position == 3) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("Paytm Statement")
                        currentFragment = HistoryFragment()
                        val activity = this@CustumDrawerActivity
                        val fragment = currentFragment as HistoryFragment
                        activity.replaceFragment(fragment)
                    }
                    if (position == 4) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("My Chain")
                        currentFragment = ChildTreeFragment()
                        val activity = this@CustumDrawerActivity
                        val fragment = currentFragment as ChildTreeFragment
                        activity.replaceFragment(fragment)
                    }
                    // Positions 5 and 6 only retitle the toolbar and leave the current fragment in
                    // place. The network check runs before any request is built.
                    if (position == 5) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("SubScribe & Earn")
                        if (AdHelper.instance.isNetworkAvailable(this@CustumDrawerActivity)) {
                            openSubscribePage()
                        } else {
                            Toast.makeText(this@CustumDrawerActivity, "No internet connection", 0)
                                .show()
                        }
                    }
                    if (position == 6) {
                        val actionBar = this@CustumDrawerActivity.supportActionBar!!
                        actionBar.setTitle("Join Telegram & Earn")
                        if (AdHelper.instance.isNetworkAvailable(this@CustumDrawerActivity)) {
                            openTelegramPage()
                        } else {
                            Toast.makeText(this@CustumDrawerActivity, "No internet connection", 0)
                                .show()
                        }
                    }
                    // Opens this app's own store listing, found by its package name, without
                    // changing the title or the fragment.
                    if (position == 7) {
                        val uri =
                            Uri.parse("https://play.google.com/store/apps/details?id=" + this@CustumDrawerActivity.getPackageName())
                        val intent = Intent("android.intent.action.VIEW", uri)
                        this@CustumDrawerActivity.startActivity(intent)
                    }
                    // Example: for referral code ABC the shared text is "Let me introduce  " plus
                    // the app name, then "  Here is my referral code is:  ABC .You should try it
                    // here:" with the store URL appended with no space.
                    if (position == 8) {
                        val builder =
                            StringBuilder().append("Here is my referral code is:  ")
                        val session = sessionManager!!
                        val message = builder.append(session.getReferralCode()).append(" ")
                            .append(".You should try it here:").toString()
                        val shareText = "Let me introduce  " + this@CustumDrawerActivity.getString(R.string.app_name) + "  " + message
                        val intent = Intent("android.intent.action.SEND")
                        intent.setType("text/plain")
                        intent.putExtra(
                            "android.intent.extra.TEXT",
                            shareText + "https://play.google.com/store/apps/details?id=" + this@CustumDrawerActivity.getPackageName()
                        )
                        this@CustumDrawerActivity.startActivity(Intent.createChooser(intent, "Share link!"))
                    }
                    // Shows the same confirmation as the logout row in onCreate.
                    if (position == 9) {
                        builder.AlertDialogBuilder(this@CustumDrawerActivity)
                            .setTitle("Alert")
                            .setTitleColor(Color.parseColor("#000000"))
                            .setMessage("Do you really want to Logout ?")
                            .setNegativeText("Cancel")
                            .setMessageColor(Color.parseColor("#000000"))
                            .setPositiveText("Ok")
                            .setPositiveColor(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(DialogAnimation.SIDE)
                            .setCancelable(true)
                            .setIcon(R.drawable.ic_star_border_black_24dp, DialogVisibility.Visible)
                            .setPositiveCallback(
                                object : DialogCallback {
                                    override fun onClick() {
                                        val session = sessionManager!!
                                        session.logoutUser()
                                        val intent =
                                            Intent(this@CustumDrawerActivity, LoginActivity::class.java)
                                        intent.addFlags(67108864)
                                        intent.addFlags(268435456)
                                        this@CustumDrawerActivity.startActivity(intent)
                                        this@CustumDrawerActivity.finish()
                                    }
                                }).setNegativeCallback(
                                object : DialogCallback {
                                    override fun onClick() {}
                                }).show()
                    }
                    // Returning true intercepts the event; the RecyclerView then routes the rest
                    // of that gesture to the empty onTouchEvent below.
                    return true
                }
                // Returning false leaves the event to the RecyclerView's normal handling.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {}
        })
    }

    companion object {
        /**
         * Loads the native library once, when the class is first initialized. If the library
         * cannot be found, UnsatisfiedLinkError stops the class from loading.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }
}
