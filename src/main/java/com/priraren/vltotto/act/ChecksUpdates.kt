/*
 * Serves as a full-screen startup screen that fetches ad unit ids from the app's own server and
 * then decides whether the user may continue to login. onCreate sets AdHelper.baseUrl and records
 * the installed version name. When AdHelper reports a network, onCreate posts a Volley request.
 * Whether that request succeeds or fails, its callback starts UpdateCheckTask, which reads the
 * store listing off the main thread. Its onPostExecute then either opens LoginActivity or shows a
 * modal update dialog. Offline, neither runs, so the screen does not move on.
 */
package com.priraren.vltotto.act

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast

import app.lto.vltotto.R

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.priraren.vltotto.helper.AdHelper

import java.io.IOException
import java.nio.charset.Charset

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class ChecksUpdates : AppCompatActivity() {

    /**
     * Assigned from the inflated dialog layout only when an update dialog is shown; null until
     * then.
     */
    private var yesButton: Button? = null
    private var noButton: Button? = null

    /**
     * Filled in onCreate before any network call so UpdateCheckTask can compare against it; stays
     * null if the package lookup throws.
     */
    private var currentVersion: String? = null

    protected override fun onCreate( savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_check_update)

        var toolbar : Toolbar= findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        var ab : ActionBar? = supportActionBar
        // The toolbar is installed as the action bar and then hidden, so no bar shows; the !!
        // throws if no support action bar exists.
        ab!!.hide()

        // The base URL is supplied Base64-encoded by the native library
        var decodedData : ByteArray = Base64.decode(MainString(), Base64.DEFAULT)
        var uft8String : String = String(decodedData, Charset.forName("UTF-8"))
        // The trailing slash lets endpoint paths be appended directly; this must be set before
        // loadAdvertCodes builds its URL.
        AdHelper.baseUrl = uft8String + "/"

        try {
            var pInfo : PackageInfo= packageManager.getPackageInfo(packageName, 0)
            currentVersion = pInfo.versionName
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The update check is started only from the request callbacks, so without a network no
        // navigation happens.
        if (AdHelper.isNetworkAvailable(this)) {
            loadAdvertCodes()
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts a request with no parameters over a HurlStack that uses AdHelper's SSL socket factory,
     * then stores banner and interstitial ad unit ids in AdHelper.
     */
    private fun loadAdvertCodes() {

        var postRequest : StringRequest = object: StringRequest(Request.Method.POST, AdHelper.baseUrl + "Lotto/v1/bnmkjuyqshfjhlop",
            object: Response.Listener<String> {
                override fun onResponse( response : String) {
                    // The check is started before parsing, so a malformed body still leads on to
                    // the version check.
                    var updateCheckTask : UpdateCheckTask = UpdateCheckTask()
                    updateCheckTask.execute()
                    try {
                        var jsonObj : JSONObject = JSONObject(response)
                        var jsonArray : JSONArray? = jsonObj.getJSONArray("AdvertList")
                        if (jsonArray != null) {
                            var n : Int = jsonArray.length()
                            // Entries are scanned in order, so with duplicates the last code wins:
                            // two "Banner" entries with codes A then B leave adUnitId as B.
                            for (i in 0 until n) {
                                var item : JSONObject = jsonArray.getJSONObject(i)
                                var adtype : String = item.getString("advrtType")
                                if (adtype == "Banner") {
                                    var advrtCode : String = item.getString("advrtCode")
                                    AdHelper.adUnitId = advrtCode
                                }
                                // Type strings are matched exactly and case-sensitively as spelled
                                // here; entries with any other type are ignored.
                                if (adtype == "Interstial") {
                                    var advrtCode : String = item.getString("advrtCode")
                                    AdHelper.interstitialAdUnitId = advrtCode
                                }
                            }
                        }
                    } catch (e : JSONException) {
                        // A missing key or non-JSON body stops parsing there; ids assigned in
                        // earlier iterations stay set.
                        AdHelper.reportError(this@ChecksUpdates, e, "Advertcode")
                        e.printStackTrace()
                    }
                }
            }, object:Response.ErrorListener {
                override fun onErrorResponse( error : VolleyError) {
                    // Starting the check here as well means a failed ad request still lets the
                    // user move on.
                    UpdateCheckTask().execute()// response for sever is not getting
                    var vs : String = error.toString()
                    // An unreachable network only shows a toast; any other failure is reported
                    // with its error text through AdHelper.reportMessage.
                    if (vs.contains("java.net.SocketException: Network is unreachable", true)) {
                        Toast.makeText(this@ChecksUpdates, "Network is Unrechable", Toast.LENGTH_LONG).show()
                    } else {
                        AdHelper.reportMessage(this@ChecksUpdates,
                            "Failure responce--$vs", "Advertcode", "not get id")
                    }
                }
            }) {

            // An empty map, so the POST carries no form fields.
            protected override fun getParams() : MutableMap<String, String> {
                var params : MutableMap<String, String> = HashMap()
                return params
            }
        }
        // No URL rewriter is given; connections use the socket factory from AdHelper.
        var hurlStack : HurlStack = HurlStack(null,
            AdHelper.createSslSocketFactory(this))

        Volley.newRequestQueue(this, hurlStack).add(postRequest)
    }

    // Reads the version published on the Play Store page and compares it with the installed one
    private inner class UpdateCheckTask : AsyncTask<Void, Void, String>() {

        /**
         * Runs on a background thread. Returns null if the page fetch throws or no label matches.
         * Otherwise returns the text of the last sibling of the last element whose own text
         * contains "Current Version".
         */
        protected override fun doInBackground(vararg voids : Void) : String? {
            var newVersion : String? = null
            try {
                var document : Document? = Jsoup.connect(
                    "https://play.google.com/store/apps/details?id="
                        + packageName + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get()
                if (document != null) {
                    var labels = document.getElementsContainingOwnText("Current Version")
                    for (label in labels) {
                        if (label.siblingElements() != null) {
                            var element2 = label.siblingElements()
                            for (ele in element2) {
                                // Each sibling overwrites newVersion, so only the last one of the
                                // last matching label survives.
                                newVersion = ele.text()
                            }
                        }
                    }
                }
            } catch (e : IOException) {
                e.printStackTrace()
            }
            return newVersion
        }

        /**
         * Runs on the main thread, which is why it can show a dialog and start activities.
         */
        protected override fun onPostExecute( onlineVersion: String?) {
            super.onPostExecute(onlineVersion)
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Versions are compared number by number, a missing or non-numeric part counting
                // as 0. For example, an installed "2.9" against an online "2.10" shows the dialog.
                val installed = currentVersion.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
                val online = onlineVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
                // Pairs are compared with missing parts as 0, and the first nonzero result
                // decides. For example, "1.2" against "1.2.0" gives 0, so the user proceeds.
                val order = (0 until maxOf(installed.size, online.size))
                    .map { installed.getOrElse(it) { 0 }.compareTo(online.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
                // Only a strictly newer online version shows the dialog; an equal or older one
                // goes straight to LoginActivity.
                if (order < 0) {
                    var v : View = layoutInflater.inflate(R.layout.dialogtitel, null)
                    noButton = v.findViewById(R.id.btnno) as Button
                    yesButton = v.findViewById(R.id.btnyes) as Button
                    var artDialog : AlertDialog.Builder = AlertDialog.Builder(this@ChecksUpdates)
                    artDialog.setView(v)
                    // Back presses and outside taps cannot dismiss it, so the user must pick one
                    // of the two buttons.
                    artDialog.setCancelable(false)
                    var dialog : AlertDialog= artDialog.create()
                    dialog.show()
                    // Declining finishes this activity and every activity in its task, then ends
                    // the process.
                    noButton!!.setOnClickListener(object: View.OnClickListener {
                        override fun onClick( v : View) {
                            dialog.dismiss()
                            finish()
                            finishAffinity()
                            System.exit(0)
                        }
                    })

                    // Accepting opens the store listing through a market URI; this activity is not
                    // finished and stays open behind it.
                    yesButton!!.setOnClickListener(object: View.OnClickListener {
                        override fun onClick( v : View) {
                            dialog.dismiss()
                            var intent: Intent = Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName()))
                            startActivity(intent)
                        }
                    })
                }
                else {

                    var intent : Intent = Intent(this@ChecksUpdates, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
            else{

                // An empty or null online version lets the user continue, so a failed store lookup
                // does not block login.
                var intent: Intent = Intent(this@ChecksUpdates, LoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion)
        }
    }

    /**
     * Implemented in native-lib; onCreate Base64-decodes its result into the base URL.
     */
    external fun MainString() : String

    companion object {

        /**
         * Loads the library when the class is initialized, before MainString can be called on any
         * instance.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

}
