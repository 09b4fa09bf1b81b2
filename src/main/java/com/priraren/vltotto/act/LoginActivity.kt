/*
 * Signs a user in: a session already marked logged in goes straight to NewsActivity,
 * READ_PHONE_STATE is requested so the device ID can be passed to AdHelper, and otherwise the
 * screen waits for the login button. The button posts username, password, app version, a combined
 * key and a token through a Volley queue, with the form keys and the token taken from native
 * functions in native-lib. shufflekey() runs in onCreate and fills keyshuffle, which combinetwo()
 * later interleaves with key() when DeviceInfo holds no combined key, so shufflekey must run
 * before any sign-in. The reply's flag and info prefix decide between opening NewsActivity and
 * showing a toast.
 */
package com.priraren.vltotto.act

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import app.lto.vltotto.R

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.priraren.vltotto.helper.AdHelper
import com.priraren.vltotto.helper.DeviceInfo
import com.priraren.vltotto.helper.SessionManager

import org.json.JSONException
import org.json.JSONObject

import java.security.SecureRandom
import java.util.HashMap

class LoginActivity : AppCompatActivity() {
        private val quoteChar: Int = 34
        private var loginsubmitBtn: Button? = null
        private var Reg: TextView? = null
        private var MobileEdt: EditText? = null
        private var PasswordEdt: EditText? = null
        private var USERNAME: String? = null
        private var PASSWORD: String? = null
        private var Logintwo: TextView? = null
        private var loginlayout: TextView? = null
        private var sessionManager: SessionManager? = null
        /**
         * flag and info are first assigned inside the response listener, so reading them before a
         * reply has been parsed throws UninitializedPropertyAccessException.
         */
        lateinit var flag: String
        lateinit var info: String
        lateinit var queue: RequestQueue
        /**
         * data and data1 are only assigned in combinetwo(); they hold the two key strings as
         * characters for the interleaving loop.
         */
        lateinit var data: CharArray
        private var dsf: DeviceInfo? = null
        private var keyshuffle: String? = null
        lateinit var data1: CharArray

        /**
         * outputtext is a field, not a local, so each combinetwo() call appends to what earlier
         * calls in this instance left in it.
         */
        private var outputtext = ""
        private var combined: String? = null

        companion object{
            private  var Tocken= ""
            /**
             * The native library is loaded when the companion is first initialised, which happens
             * before any of the external functions below can be called.
             */
            init {
                System.loadLibrary("native-lib")
            }
        }

        /**
         * These are bound to native-lib; signInOtp uses their results as the POST field names and
         * the token value.
         */
        external fun SigninId(): String
        external fun SigninPw(): String
        external fun UsrImei(): String
        external fun Alter(): String
        external fun Rev(): String
        external fun ValuToken(): String
        external fun keycombine(): String
        external fun key(): String


        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            when (requestCode) {
                0 -> {
                    // Request code 0 matches the request made in onCreate; if permission is
                    // denied, the device ID is never read or passed on.
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getIntenetmccMNC()

                    }
                }
            }
        }
        @SuppressLint("NewApi")
        override fun onBackPressed() {
            // finishAffinity closes this activity and the activities below it in the same task, so
            // Back leaves the app rather than returning to an earlier screen.
            finishAffinity()
        }

        override fun onDestroy() {
            // The progress dialog is dismissed here as well as in the listeners, so it is closed
            // even when the activity is destroyed before a reply arrives.
            AdHelper.dismissProgressDialog()
            super.onDestroy()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            /*------------------------------------No Title------------------------------------------*/
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

            // The no-title feature above has to be requested before content is set; Android throws
            // if a window feature is requested after setContentView.
            setContentView(R.layout.activity_login)
            val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(toolbar)
            queue = Volley.newRequestQueue(this)
            dsf= DeviceInfo(this)
            sessionManager = SessionManager(this@LoginActivity)
            MobileEdt =  findViewById<View>(R.id.ed_mob) as EditText
            PasswordEdt =  findViewById<View>(R.id.ed_pass) as EditText
            loginsubmitBtn = findViewById<View>(R.id.btn_login) as Button
            Reg = findViewById<View>(R.id.txt_register) as TextView
            Logintwo = findViewById<View>(R.id.logintitel) as TextView
            loginlayout= findViewById<View>(R.id.txttitel) as TextView
            // This must run before any login click, because combinetwo() dereferences keyshuffle
            // with !!.
            shufflekey()
            AdHelper.applyFont(MobileEdt!!,this@LoginActivity)
            AdHelper.applyFont(PasswordEdt!!,this@LoginActivity)
            AdHelper.applyFont(loginsubmitBtn!!,this@LoginActivity)
            AdHelper.applyFont(Reg!!,this@LoginActivity)
            AdHelper.applyFont(Logintwo!!,this@LoginActivity)
            AdHelper.applyFont(loginlayout!!,this@LoginActivity)

            // finish() does not return, so the permission check and the listener setup below still
            // run before the activity closes.
            if (sessionManager!!.isLoggedIn()) {
                val i = Intent(this@LoginActivity, NewsActivity::class.java)
                startActivity(i)
                finish()
            }
            // Below API 23 the permission is granted at install time, so the device ID is read at
            // once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 0)
            } else {
                getIntenetmccMNC()
            }

            Reg!!.setOnClickListener(View.OnClickListener {
                val j = Intent(this@LoginActivity, RegisterActivity::class.java)
                startActivity(j)
                finish()

            })
            loginsubmitBtn!!.setOnClickListener(View.OnClickListener {
                USERNAME = MobileEdt!!.getText().toString()
                PASSWORD = PasswordEdt!!.getText().toString()
                // Fields are read on every click, so edits made after a failed attempt are sent on
                // the next one.
                if (AdHelper.isNetworkAvailable(this@LoginActivity) ) {
                    signInOtp(USERNAME!!, PASSWORD!!)
                }
                else
                {
                    Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
                }
            })
        }

    @SuppressLint("MissingPermission")
    private fun getIntenetmccMNC(){
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val n= telephonyManager.deviceId
        AdHelper.setMccMncValue(n)
    }

        private fun signInOtp(username: String, password: String) {
            // The network is checked again here; when it is down, this method does nothing and
            // shows no message.
            if(AdHelper.isNetworkAvailable(this) )
            {
                // The combined key is built only when DeviceInfo reports an empty one (compared
                // ignoring case), so an existing key is reused.
                if(dsf!!.getCombinedKey().equals("",true))
                    combinetwo()

                val stringRequest = object : StringRequest(Request.Method.POST, AdHelper.baseUrl+"Lotto/v1/mvitondfgcvbkjui",
                    Response.Listener { response ->
                        AdHelper.dismissProgressDialog()
                        try {
                            val jsonObject = JSONObject(response)
                            flag = jsonObject.getString("flag")
                            info = jsonObject.getString("info")

                            if(jsonObject.has("mUsrReferal")){
                                val referralCode = jsonObject.getString("mUsrReferal")
                                sessionManager!!.setReferralCode(referralCode)
                            }

                            if(jsonObject.has("mUsr")){
                                val mUsr = jsonObject.getString("mUsr")
                                sessionManager!!.setUser(mUsr)
                            }

                            // Only flag "0" together with an info starting with the success prefix
                            // logs the user in; any other pairing, including unlisted flag "1"
                            // messages, leaves the screen as it is with no toast.
                            if (flag.equals("0", true) && info.startsWith("SignIn Succ")) {
                                sessionManager!!.setLoggedIn(true)
                                sessionManager!!.setUserName(username)
                                sessionManager!!.setAppVersion(AdHelper.getAppVersion())
                                val i = Intent(this@LoginActivity, NewsActivity::class.java)
                                startActivity(i)
                                finish()
                            }
                            else if (flag.equals("1", true)
                                && info.startsWith("Please SignIn wi"))
                            {
                                Toast.makeText(getApplicationContext(),
                                    "Please Login with registerd device",Toast.LENGTH_LONG)
                                    .show()
                            }
                            else if (flag.equals("1", true)
                                && info.startsWith("Not valid In")) {
                                Toast.makeText(getApplicationContext(),
                                    "You have Enter Wrong UserName And Password",Toast.LENGTH_LONG)
                                    .show()
                            }
                            else if (flag.equals("1", true)
                                && info.startsWith("Not valid mU")) {
                                Toast.makeText(getApplicationContext(),
                                    "Not valid user",Toast.LENGTH_LONG)
                                    .show()
                            }
                        } catch (e: JSONException) {
                            // Errors are tagged with the stored user name when one exists; a first
                            // login with a malformed reply has none yet, so the plain report is
                            // used.
                            if (sessionManager!!.getUserName() == "")
                                AdHelper.reportError(this@LoginActivity,e,"SignIn")
                            else
                                AdHelper.reportErrorWithKey(this@LoginActivity,e,"SignIn", sessionManager!!.getUserName())
                        }
                    }, Response.ErrorListener { error ->
                        AdHelper.dismissProgressDialog()
                        val description = error.toString()
                        Log.d("Error.Response", description)


                        // Matching is done on the text of error.toString(), ignoring case; every
                        // other failure goes to reportMessage under the "Register" tag.
                        if(description.contains("java.net.SocketException: Network is unreachable",true)){
                            Toast.makeText(this@LoginActivity,"Network is Unrechable",Toast.LENGTH_LONG).show()
                        }
                        else{
                            AdHelper.reportMessage(
                                this@LoginActivity,"Failure responce--"+description,"Register","not get uid")
                        }
                    }) {
                    override fun getParams(): MutableMap<String, String> {
                        var params: MutableMap<String, String> = HashMap()
                        // The field names come from the native functions, so the request's keys
                        // are only known at run time.
                        params[SigninId()]=username
                        params[SigninPw()]=password
                        // The value sent under this key is the app version, the same one saved to
                        // the session on success.
                        params[UsrImei()]= AdHelper.getAppVersion()
                        // This reads the combined key back from DeviceInfo rather than using the
                        // combined field, so it sends whatever DeviceInfo now stores.
                        params[Alter()]= dsf!!.getCombinedKey()
                        params[Rev()] = ValuToken()
                        return params
                    }
                }
                queue.add(stringRequest)
                // The dialog is shown after queuing and is closed by either listener or by
                // onDestroy.
                AdHelper.showProgressDialog(this)
            }
        }

    // Builds a string as long as keycombine() from randomly picked characters of it.
    private fun shufflekey(): String {

        val strin=keycombine()
        var outputStr = ""
        val rand = SecureRandom()
        while (outputStr.length < strin.length) {
            // nextFloat is in [0, 1), so the index is always within 0 until length; for a
            // 4-character string, 0.99 × 4 = 3.96 gives index 3. Characters can repeat or be
            // skipped.
            val index = (rand.nextFloat() * strin.length).toInt()
            outputStr += strin.substring(index, index + 1)
        }

        // The result is also kept in keyshuffle because combinetwo() reads it from there.
        keyshuffle=outputStr;


        return keyshuffle as String
    }

    // Interleaves key() with the shuffled key and stores the result; repeats while nothing was stored.
    private fun combinetwo(){

        data=key().toCharArray()
        data1=keyshuffle!!.toCharArray()
        // The loop runs over key() only: with key "abc" and shuffled "xy" the output is "axbyc",
        // and if the shuffled string is longer, its extra characters are dropped.
        for (i in 0 until data.size) {

            outputtext += data[i].toString() + ""
            if (i < data1.size) {
                outputtext += data1[i].toString() + ""
            }
        }

        combined= outputtext
        dsf!!.setCombinedKey(combined!!)
        // If DeviceInfo still reports an empty key after setting it, the method calls itself
        // again, appending to outputtext once more.
        if(dsf!!.getCombinedKey().equals("",true))
            combinetwo()

    }

}
