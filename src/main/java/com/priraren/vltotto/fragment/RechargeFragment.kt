/*
 * Shows a recharge screen that loads the user's current recharge status from the server, lets the
 * user submit an amount, and reports the server's answer in a dialog. On creation the fragment
 * loads two banner layouts and, when a network is available, calls requestRecharge. That response
 * decides whether the submit button is enabled and stores the reference. Clicking the button calls
 * requestWithdrawAppeal with the typed amount and that reference. Its reply opens a dialog whose
 * confirm button calls requestRecharge again, so the screen state is always reloaded after each
 * submission.
 */
package com.priraren.vltotto.fragment

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.lto.vltotto.R
import com.google.android.gms.ads.e
import com.priraren.vltotto.act.LoginActivity
import com.priraren.vltotto.helper.AdHelper
import com.priraren.vltotto.helper.ConfigHelper
import com.priraren.vltotto.helper.DeviceInfo
import com.priraren.vltotto.helper.SessionManager
import com.priraren.vltotto.model.InfoQueryRequest
import com.priraren.vltotto.model.InfoResponse
import com.priraren.vltotto.model.RechargeResponse
import com.priraren.vltotto.model.StatsRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RechargeFragment : BaseFragment() {
    /**
     * Taken from prid only when a recharge response carries flag "0", and sent as prid in the next
     * appeal; it stays null if no such response has arrived yet.
     */
    private var reference: String? = null
    /**
     * Holds the info text of the last appeal reply, which showResponseDialog reads.
     */
    private var message: String? = null
    /**
     * Holds the amount field text as it was at the last button click; requestWithdrawAppeal reads
     * it from here.
     */
    private var amount: String? = null
    private lateinit var session: SessionManager
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var progressDialog: ProgressDialog
    private lateinit var localStore: ConfigHelper
    private lateinit var amountView: TextView
    private lateinit var rechargeButton: Button
    private lateinit var bannerAdLayout: LinearLayout
    private lateinit var popupAdLayout: LinearLayout
    private lateinit var bannerAdView: e
    private lateinit var popupAdView: e

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    {
        // The view is not attached to the container here, because the fragment framework attaches
        // the view returned from this method.
        val view = inflater.inflate(R.layout.fragment_recagre, container, false)
        session = SessionManager(requireContext())
        deviceInfo = DeviceInfo(requireContext())
        progressDialog = ProgressDialog(activity)
        localStore=ConfigHelper(requireContext())
        amountView = view.findViewById(R.id.edt_amount)
        rechargeButton = view.findViewById(R.id.btn_recahrge)
        bannerAdView= e(activity!!)
        popupAdView= e(activity!!)
        bannerAdLayout = view.findViewById(R.id.adbm)
        popupAdLayout = view.findViewById(R.id.adtp)
        // Both layouts receive the same ad unit id from AdHelper.
        AdHelper.instance.loadBanner(requireContext(), bannerAdLayout, AdHelper.instance.adUnitId)
        AdHelper.instance.loadBanner(requireContext(), popupAdLayout, AdHelper.instance.adUnitId)
        // With no network the status is never loaded, so the field and button keep their layout
        // defaults; nothing here retries the request later.
        if(AdHelper.instance.isNetworkAvailable(requireContext())) {
            requestRecharge()
        }
        rechargeButton.setOnClickListener {
            amount=amountView.text.toString()
            // toString never returns null, so only emptiness is really checked. For example, ""
            // shows the toast, while "50" sends the appeal if a network is available and does
            // nothing silently if not.
            if (amount != null && amount!!.isNotEmpty()){
                if(AdHelper.instance.isNetworkAvailable(requireContext())) {
                    requestWithdrawAppeal()
                }
            } else {
                Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show()
            }
        }
        return view
    }

    /**
     * Each call sends the user and the device's combined key, and the response is handled
     * asynchronously in the Retrofit callback.
     */
    private fun requestRecharge() {
        AdHelper.instance.showProgressDialog(requireContext())
        val rechargeRequest = getApi()
        val topupRequest = StatsRequest()
        topupRequest.setUser(session.getUser())
        topupRequest.setAlter(deviceInfo.getCombinedKey())

        rechargeRequest.fetchRecharge(topupRequest).enqueue(object : Callback<RechargeResponse> {
            override fun onResponse(call: Call<RechargeResponse>, response: Response<RechargeResponse>) {
                // The progress dialog is dismissed before the isAdded check, so it closes even
                // when the fragment has been detached.
                AdHelper.instance.dismissProgressDialog()
                // A fragment already detached from its screen (for example after a rotation) has
                // nothing left to show.
                if (!isAdded) return
                // The flag field is read only when extra is null; a non-null extra other than "01"
                // leaves the screen unchanged. An error status carries no body and goes to the
                // status check.
                val flag:String?=response.body()?.getExtra()
                // An extra flag of "01" ends the session and returns to the login screen
                if (flag!=null){
                    // The two flags clear the back stack above LoginActivity, and finishing the
                    // host activity keeps Back from returning to this screen after logout.
                    if (flag.equals("01", ignoreCase = true)){
                        session.logoutUser()
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        activity!!.finish()
                    }
                }else{
                    try {
                        // A non-200 status is ignored without any message. A missing body makes
                        // the !! throw, and the catch below reports that exception.
                        if (response.code() == 200) {
                            val flag = response.body()!!.flag
                            when {
                                // Flag "1" shows the server's info text in the amount field and
                                // disables the button. Flag "0" enables the button and stores prid
                                // for the next appeal. Any other flag leaves the screen as it was.
                                flag.equals("1", ignoreCase = true) -> {
                                    amountView.setText(response.body()!!.info)
                                    rechargeButton.isEnabled = false
                                    rechargeButton.isClickable = false
                                }
                                flag.equals("0", ignoreCase = true) -> {
                                    rechargeButton.isEnabled = true
                                    rechargeButton.isClickable = true
                                    reference=response.body()!!.prid
                                    amountView.setText(response.body()!!.rechargeAmt)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // The exception is reported under the "Remuneration" key together with the
                        // signed-in user name.
                        AdHelper.instance.reportErrorWithKey(requireContext(), ex, "Remuneration", session.getUserName())
                    }
                }
            }

            override fun onFailure(call: Call<RechargeResponse>, t: Throwable) { call.cancel()
                AdHelper.instance.dismissProgressDialog()
                if (!isAdded) return
                val s = t.toString()
                // Only a throwable whose text matches this string exactly, ignoring case, shows
                // the toast. Every other failure, such as a timeout, is reported under
                // "Remuneration".
                if (s.equals("java.net.SocketException: Network is unreachable", ignoreCase = true)) {
                    Toast.makeText(requireContext(), "NetWork is Unrechable", Toast.LENGTH_LONG).show()
                } else {
                    AdHelper.instance.reportMessage(requireContext(),"Failure responce----$s","Remuneration", session.getUserName())
                }
            }
        })
    }

    /**
     * Expects amount to have been set by the click handler. Sends it with the stored reference,
     * the sign-in name and operation id "1".
     */
    private fun requestWithdrawAppeal() {
        AdHelper.instance.showProgressDialog(requireContext())
        val infoRequest = getApi()
        val topupRequest = InfoQueryRequest()
        topupRequest.setUser(session.getUser())
        topupRequest.setAlter(deviceInfo.getCombinedKey())
        topupRequest.setSigninId(session.getUserName())
        topupRequest.setEnamt(amount)
        topupRequest.setPrid(reference)
        topupRequest.setOpId("1")

        infoRequest.fetchInfo(topupRequest).enqueue(object : Callback<InfoResponse> {
            override fun onResponse(call: Call<InfoResponse>, response: Response<InfoResponse>) {
                AdHelper.instance.dismissProgressDialog()
                if (!isAdded) return
                // With a non-200 status no dialog opens, so the user gets no feedback on the
                // appeal.
                if (response.code() == 200) {
                     message = response.body()!!.info
                     showResponseDialog()

                }
            }

            override fun onFailure(call: Call<InfoResponse>, t: Throwable) { call.cancel()
                AdHelper.instance.dismissProgressDialog()
                if (!isAdded) return
                val s = t.toString()
                if (s.equals("java.net.SocketException: Network is unreachable", ignoreCase = true)) {
                    Toast.makeText(requireContext(), "NetWork is unrechable", Toast.LENGTH_LONG).show()
                } else {
                    // This failure is reported under the "WithdrawAppeal" key instead of
                    // "Remuneration", which separates the two requests in reports.
                    AdHelper.instance.reportMessage(requireContext(),"Failure responce----$s","WithdrawAppeal", session.getUserName())
                }
            }
        })
    }
    /**
     * Builds the dialog from recharge_dialog. setCancelable(false) means Back and taps outside the
     * dialog do not close it, so only the confirm button dismisses it. That confirm then reloads
     * the recharge status.
     */
    private fun showResponseDialog() {
        val layoutInflater= layoutInflater
        val view = layoutInflater.inflate(R.layout.recharge_dialog,null)
        val confirmButton=view.findViewById<View>(R.id.btnconfirm) as Button
        val textResponce=view.findViewById<View>(R.id.responcetext) as TextView
        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        builder.setCancelable(false)
        val alertDialog= builder.create()
        alertDialog.show()
        // The text is set after show(). It still appears because the dialog displays this same
        // inflated view.
        textResponce.text=message
        confirmButton.setOnClickListener {
            alertDialog.dismiss()
            requestRecharge()
        }
    }
}
