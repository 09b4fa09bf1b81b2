/*
 * Registration screen that collects referral code, name, mobile number, email and password, checks
 * them locally, and posts them to the server with Volley. The click handler in onCreate runs the
 * checks and calls sendRegistration only when every check passes and both password fields match.
 * The request's parameter keys come from the native functions loaded in the companion object. The
 * JSON reply's flag and info fields pick a toast; on success the screen opens LoginActivity and
 * finishes itself.
 */
package com.priraren.vltotto.act

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import app.lto.vltotto.R

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.priraren.vltotto.toast.MessageBuilder
import com.priraren.vltotto.toaststyle.Duration
import com.priraren.vltotto.toaststyle.Severity
import com.priraren.vltotto.helper.AdHelper

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap
import java.util.regex.Pattern

class RegisterActivity : AppCompatActivity() {
    /**
     * Back always leads to LoginActivity, and finish() keeps this screen from staying on the back
     * stack beneath it.
     */
    override fun onBackPressed() {
        val i = Intent(this@RegisterActivity, LoginActivity::class.java)
        startActivity(i)
        finish()
    }

    // Request parameter keys are supplied by the native library
    external fun Pwd(): String

    external fun Ref(): String

    companion object {

        /**
         * Runs once, when the class is first initialized, so the library is loaded before any
         * external function here is called; without it those calls would throw
         * UnsatisfiedLinkError.
         */
        init {
            System.loadLibrary("native-lib")
        }
    }

    /**
     * Each of these returns a map key used in getParams; the value stored under Rev() is itself
     * the result of ValuToken().
     */
    external fun Uemail(): String
    external fun UIMEI(): String
    external fun Fnm(): String
    external fun Uid(): String
    external fun ValuToken(): String
    external fun Rev(): String

    /**
     * Created in onCreate, so sendRegistration works only after onCreate has run.
     */
    internal lateinit var queue: RequestQueue
    private lateinit var titleView: TextView
    private lateinit var nameEdit: EditText
    private lateinit var mobileEdit: EditText
    private lateinit var emailEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var confirmPasswordEdit: EditText
    private lateinit var registerButton: Button
    private lateinit var referralEdit: EditText
    /**
     * These start as the text "null" from null.toString() and are overwritten from the fields on
     * every click.
     */
    private var referral: String = null.toString()
    private var name: String = null.toString()
    private var mobile: String = null.toString()
    private var email: String = null.toString()
    private var password: String = null.toString()
    private var confirmPassword: String = null.toString()
    /**
     * Assigned only inside the response listener; reading either before a reply has been parsed
     * throws UninitializedPropertyAccessException.
     */
    lateinit var info: String
    lateinit var flag: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_register)
        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        queue = Volley.newRequestQueue(this)
        titleView = findViewById(R.id.txttitel) as TextView
        AdHelper.applyFont(titleView, this)
        referralEdit = findViewById(R.id.ed_referal) as EditText
        nameEdit = findViewById(R.id.ed_name) as EditText
        mobileEdit = findViewById(R.id.ed_mob) as EditText
        emailEdit = findViewById(R.id.ed_email) as EditText
        passwordEdit = findViewById(R.id.ed_pass) as EditText
        confirmPasswordEdit = findViewById(R.id.ed_cpass) as EditText
        registerButton = findViewById(R.id.btn_register) as Button
        AdHelper.applyFont(referralEdit, this)
        AdHelper.applyFont(nameEdit, this)
        AdHelper.applyFont(mobileEdit, this)
        AdHelper.applyFont(emailEdit, this)
        AdHelper.applyFont(passwordEdit, this)
        AdHelper.applyFont(confirmPasswordEdit, this)
        AdHelper.applyFont(registerButton, this)

        // The first branch needs all three checks to pass; otherwise the else-if chain reports
        // only the first failure, in the order password, mobile, name. For example, an empty
        // password with a bad mobile shows only the password message. Email and referral are never
        // checked.
        registerButton.setOnClickListener {
            referral = referralEdit.text.toString()
            name = nameEdit.text.toString()
            email = emailEdit.text.toString()
            password = passwordEdit.text.toString()
            mobile = mobileEdit.text.toString()
            confirmPassword = confirmPasswordEdit.text.toString()
            if (isNotEmpty(password) && isValidMobile(mobile) && isValidName(name)) {
                // Reached only when password, mobile and name are all valid but the two password
                // fields differ.
                if (isEqual(password, confirmPassword)) {
                    sendRegistration(referral, name, email, password, mobile)
                } else {
                    MessageBuilder.a()
                            .a(this@RegisterActivity)
                            .a("Password not match")
                            .a(Severity.INFO)
                            .a(Duration.SHORT)
                            .a(Gravity.CENTER)
                            .b()
                }
            } else if (!isNotEmpty(password)) {
                MessageBuilder.a()
                        .a(this@RegisterActivity)
                        .a("Please enter valid Password.")
                        .a(Severity.INFO)
                        .a(Duration.SHORT)
                        .a(Gravity.CENTER)
                        .b()
            } else if (!isValidMobile(mobile)) {
                MessageBuilder.a()
                        .a(this@RegisterActivity)
                        .a("Please enter valid mobile no")
                        .a(Severity.INFO)
                        .a(Duration.SHORT)
                        .a(Gravity.CENTER)
                        .b()
            } else if (!isValidName(name)) {
                MessageBuilder.a()
                        .a(this@RegisterActivity)
                        .a("Please enter valid name")
                        .a(Severity.INFO)
                        .a(Duration.SHORT)
                        .a(Gravity.CENTER)
                        .b()
            }

        }
    }

    /**
     * When AdHelper.isNetworkAvailable returns false, this returns without sending a request or
     * showing anything.
     */
    private fun sendRegistration(referral: String, name: String, email: String, password: String, mobile: String) {
        if (AdHelper.isNetworkAvailable(this)) {

            val loginRequest = object : StringRequest(Request.Method.POST, AdHelper.baseUrl + "Lotto/v1/erdfcbhtyuijnmki", Response.Listener<String> { s ->
                AdHelper.dismissProgressDialog()
                try {
                    // A reply that is not JSON, or that lacks flag or info, lands in the catch
                    // below; it only prints a stack trace and no toast appears.
                    val responcee = JSONObject(s)
                    flag = responcee.getString("flag")
                    info = responcee.getString("info")
                    // Each branch needs both the flag value and the prefix of info. Flag "1" with
                    // any other prefix, or any other flag value, shows nothing and keeps the user
                    // on this screen.
                    if (flag.equals("0", ignoreCase = true) && info.startsWith("You are Successfully r")) {
                        Toast.makeText(applicationContext, "You have registered successfully.", Toast.LENGTH_LONG).show()
                        val login = Intent(this@RegisterActivity, LoginActivity::class.java)
                        startActivity(login)
                        finish()
                    } else if (flag.equals("1", ignoreCase = true) && info.startsWith("Please use new D")) {
                        Toast.makeText(applicationContext, "Sorry,this device alredy in use", Toast.LENGTH_LONG).show()
                    } else if (flag.equals("1", ignoreCase = true) && info.startsWith("Please enter new")) {
                        Toast.makeText(applicationContext, "Sorry,this mobile number alredy in use", Toast.LENGTH_LONG).show()
                    } else if (flag.equals("1", ignoreCase = true) && info.startsWith("Parent is not Av")) {
                        Toast.makeText(applicationContext, "Please enter valid refferal code", Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error ->
                AdHelper.dismissProgressDialog()
                Log.d("Error.Response", error.toString())
                val fail = error.toString()
                // Errors are told apart only by their text: an unreachable network gets a toast,
                // and every other error goes to AdHelper.reportMessage.
                if (fail.contains("java.net.SocketException: Network is unreachable", ignoreCase = true)) {
                    Toast.makeText(this@RegisterActivity, "Network is Unrechable", Toast.LENGTH_LONG).show()
                } else {
                    AdHelper.reportMessage(this@RegisterActivity, "Failure responce--$fail", "Register", "not get uid")
                }
            }) {
                // Volley calls this when it builds the POST body. The values come from
                // sendRegistration's arguments, not from the text fields. If two native functions
                // returned the same key, the later put would overwrite the earlier one.
                override fun getParams(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers[Ref()] = referral
                    headers[Fnm()] = name
                    headers[Pwd()] = password
                    headers[UIMEI()] = AdHelper.getAppVersion()
                    headers[Uemail()] = email
                    headers[Uid()] = mobile
                    headers[Rev()] = ValuToken()
                    return headers
                }
            }
            // The progress dialog is shown after the request is queued and is closed by whichever
            // listener runs.
            queue.add(loginRequest)
            loginRequest.setRetryPolicy(DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))//Retry Policy
            AdHelper.showProgressDialog(this@RegisterActivity)
        }
    }

    /**
     * matches() needs the whole input to be exactly ten ASCII digits: "9876543210" passes, while
     * "+919876543210" and "98765 43210" fail.
     */
    private fun isValidMobile(target: String): Boolean {
        val pattern = Pattern.compile("^[0-9]{10}$")
        val matcher = pattern.matcher(target)
        return matcher.matches()
    }

    private fun isValidName(target: String): Boolean {
        // matches() needs the whole input to be one or more letters or whitespace characters: "Ann
        // Lee" passes, "O'Neil" fails, and input made only of spaces passes.
        val pattern = Pattern.compile("^[a-zA-Z\\s]+")
        val matcher = pattern.matcher(target)
        return matcher.matches()
    }

    /**
     * Any input of length one or more passes, including input made only of spaces.
     */
    private fun isNotEmpty(target: String): Boolean {
        return if (target.length > 0) true else false
    }

    /**
     * Exact, case-sensitive comparison: "Abc" and "abc" do not match.
     */
    private fun isEqual(target: String, target1: String): Boolean {
        return if (target == target1) true else false
    }
}
