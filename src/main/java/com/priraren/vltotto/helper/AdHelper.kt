package com.priraren.vltotto.helper

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.e
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * App-wide state and helpers: the backend's base URL, the advert codes, connectivity, the one
 * progress dialog, the app's typeface, banners and error reports.
 */
object AdHelper {
    /**
     * Lets Java callers write AdHelper.instance as a static field.
     */
    @JvmField val instance = this

    /**
     * Must be set before any API is built.
     */
    var baseUrl: String = ""
    /** The "Banner" advert code. */
    var adUnitId: String = ""
    /** The "Interstial" advert code. */
    var interstitialAdUnitId: String = ""

    private var deviceValue: String? = null
    private var appContext: Context? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Created on first use, then shared by every view applyFont touches.
     */
    private val typeface: Typeface by lazy { Typeface.create("sans-serif-medium", Typeface.NORMAL) }

    fun isNetworkAvailable(context: Context): Boolean {
        // Keeps the application context, never an activity, for getAppVersion.
        appContext = context.applicationContext
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network; that counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun showProgressDialog(context: Context) {
        // Closes any earlier dialog first, so only one is ever held and a second show does not
        // strand the first.
        dismissProgressDialog()
        progressDialog = ProgressDialog(context).apply {
            setMessage("Please wait...")
            // Back cannot close it; only dismissProgressDialog does.
            setCancelable(false)
            show()
        }
    }

    fun dismissProgressDialog() {
        // Does nothing when no dialog is held, so callbacks may call it on every path.
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        progressDialog = null
    }

    fun applyFont(view: TextView, context: Context) {
        view.typeface = typeface
    }

    /** Keeps the device id read at sign-in; it may be null. */
    fun setMccMncValue(value: String?) {
        deviceValue = value
    }

    /** The manifest's versionName, read through the context the last connectivity check saw. */
    fun getAppVersion(): String {
        // Precondition: isNetworkAvailable has run at least once. Before that appContext is null
        // and this throws.
        val context = appContext!!
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun createHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun createSslSocketFactory(context: Context): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    /** Puts a banner view for the given unit id into the slot, replacing what was there. */
    fun loadBanner(context: Context, slot: LinearLayout, unitId: String) {
        val banner = e(context)
        banner.setAdUnitId(unitId)
        // Clearing first keeps one banner per slot even when a slot is loaded again.
        slot.removeAllViews()
        slot.addView(banner)
    }

    fun reportError(context: Context, error: Throwable, key: String) {
        Log.e(key, error.toString(), error)
    }

    fun reportErrorWithKey(context: Context, error: Throwable, key: String, id: String) {
        Log.e(key, "$id: $error", error)
    }

    fun reportMessage(context: Context, message: String, key: String, id: String) {
        Log.e(key, "$id: $message")
    }
}
