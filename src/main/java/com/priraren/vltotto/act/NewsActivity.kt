/*
 * Shows a list of news notifications fetched from the API, alongside two banner ad containers, a
 * start button and an exit confirmation on back. onCreate binds the views and the session, then
 * starts loadNews and loads a banner into each container, but only when AdHelper reports a
 * network. loadNews runs asynchronously through Retrofit's enqueue. Its callback does one of three
 * things: logs the user out and returns to login, fills newsList and binds it to listView, or
 * reports the error through AdHelper. The session manager and listView must be set in onCreate
 * before any callback uses them.
 */
package com.priraren.vltotto.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast
import app.lto.vltotto.R
import com.google.android.gms.ads.e
import com.priraren.vltotto.adapter.AdapterNotification
import com.priraren.vltotto.dialogs.CustomAlertDialog
import com.priraren.vltotto.dialogs.DialogAnimation
import com.priraren.vltotto.dialogs.DialogCallback
import com.priraren.vltotto.dialogs.DialogVisibility
import com.priraren.vltotto.helper.AdHelper
import com.priraren.vltotto.helper.SessionManager
import com.priraren.vltotto.model.NotificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsActivity : BasicActivity()
{
    private lateinit var listView:ListView
    /**
     * Backing list for the adapter; it is cleared before each successful refill, so repeated loads
     * do not pile up entries.
     */
    private val newsList = java.util.ArrayList<NotificationResponse>()
    private val maxItems:Int=34
    private lateinit var adTopContainer: LinearLayout
    private lateinit var adBottomContainer: LinearLayout
    private lateinit var adViewOne: e
    private lateinit var adViewTwo: e
    private lateinit var startButton:Button
    private lateinit var sessionManager: SessionManager

    private fun loadNews()
    {
        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // to this activity.
        getApiService().fetchNotifications().enqueue(object :Callback<NotificationResponse>
        {
            override fun onResponse(call: Call<NotificationResponse>, response: Response<NotificationResponse>) {
                // An error status carries no body; it then goes to the status check below.
                val body =response.body()
                val extra=body?.extra
                // A non-null extra takes priority over the status code; any extra value other than
                // "01" is ignored, and the list is left unchanged.
                if (extra!=null)
                {
                        // "01": clear the session and go back to the login screen
                        if (body.extra.equals("01",true)) {
                            Toast.makeText(this@NewsActivity,"Something went wrong",Toast.LENGTH_SHORT).show()
                            sessionManager.logoutUser()
                            val intent = Intent(this@NewsActivity,LoginActivity::class.java)
                            // CLEAR_TOP together with NEW_TASK starts login with the activities
                            // above it cleared, and finish then drops this screen so back cannot
                            // return to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }

                }
                else
                {
                    try {
                        // Only a 200 status fills the list and other codes do nothing here; a
                        // thrown exception is reported with the "Notifications" key and the
                        // current user.
                        if (response.code()==200)
                        {
                            newsList.clear()

                            // Each pass adds one item holding the full notifications list and
                            // rebinds a fresh adapter, so three notifications give newsList three
                            // entries.
                            for (i in 0 until body.notifications.size)
                                {
                                    val item = NotificationResponse()
                                    item.notifications = body.notifications
                                    newsList.add(item)
                                    if (this@NewsActivity!=null)
                                    {
                                        val adapter = AdapterNotification(this@NewsActivity, R.layout.listitem_notification1, newsList)
                                        listView.setAdapter(adapter)
                                    }
                                }

                        }
                    }catch (e:Exception)
                    {
                        AdHelper.reportErrorWithKey(this@NewsActivity,e,"Notifications", sessionManager.getUser())
                    }
                }

            }

            override fun onFailure(call: Call<NotificationResponse>, t: Throwable) {
                call.cancel()
                val error=t.toString()
                // Matches the throwable's full toString text, so only this exact
                // unreachable-network message shows a toast; every other failure is sent to
                // AdHelper.reportMessage.
                if (error.equals("java.net.SocketException: Network is unreachable",true))
                {
                    Toast.makeText(this@NewsActivity,"Network is Unrechable",Toast.LENGTH_LONG).show()
                }
                else
                {
                    AdHelper.reportMessage(this@NewsActivity,"Failure responce--"+error,"Notifications",sessionManager.getUser())
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back does not leave directly: the dialog is cancelable, so tapping outside or pressing
        // Cancel keeps the activity running through ExitDialogListener.
        CustomAlertDialog.AlertDialogBuilder(this@NewsActivity).setTitle("Alert").setBackgroundColor(Color.parseColor("#000000"))
                .setMessage("Do you really want to Exit ?").setNegativeBtnText("Cancel").setPositiveBtnBackground(Color.parseColor("#000000"))
                .setPositiveBtnText("Ok").setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")).setAnimation(DialogAnimation.SIDE).setCancelable(true)
                .setIcon(R.drawable.ic_star_border_black_24dp, DialogVisibility.Visible)
                .setPositiveListener (object : DialogCallback {
                    override fun onClick() {
                        // Ok closes this activity and the activities below it in the same task
                        // that share its affinity, and then ends the process.
                        finish()
                        finishAffinity()
                        System.exit(0)
                    }
                }).setNegativeListener(ExitDialogListener()).build()
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news)
        val toolbar=findViewById<Toolbar>(R.id.toolbar)
        enviaToolbar(toolbar)
        // Created before loadNews because both callbacks read the user from it.
        sessionManager= SessionManager(this)
        adViewOne=e(this)
        adViewTwo=e(this)
        adTopContainer=findViewById(R.id.adtp)
        adBottomContainer=findViewById(R.id.adbm)
        startButton=findViewById(R.id.btn_start) as Button
        startButton.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                val i= Intent(this@NewsActivity,CustumDrawerActivity::class.java)
                startActivity(i)
            }

        })
        listView=findViewById(R.id.list_news)as ListView
        // Without a network neither the request nor the banners start, so the list stays empty and
        // only a toast is shown.
        if (AdHelper.isNetworkAvailable(this)) {
            loadNews()
            AdHelper.loadBanner(this@NewsActivity, adTopContainer, AdHelper.adUnitId)
            AdHelper.loadBanner(this@NewsActivity, adBottomContainer, AdHelper.adUnitId)
        }
        else
        {
            Toast.makeText(this,"no internet conncetion",Toast.LENGTH_SHORT).show()
        }
    }

}
