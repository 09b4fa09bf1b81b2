/*
 * Fills the "My Job" screen's six counters from one stats request per view. onCreateView binds the
 * counters, creates the session and device-key stores, fills the two banner slots and then calls
 * loadStats, or shows a toast when offline. loadStats sends the signed-in user id with the device
 * key and keeps AdHelper's single progress dialog up until a callback closes it. A reply then
 * signs out on an "01" extra, fills the counters on a 200, or is logged under "JobData". Each
 * callback closes the dialog before checking isAdded, so a screen left early never keeps the
 * dialog showing.
 */
package com.priraren.vltotto.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.lto.vltotto.R.id;
import app.lto.vltotto.R.layout;
import com.priraren.vltotto.act.LoginActivity;
import com.priraren.vltotto.helper.AdHelper;
import com.priraren.vltotto.helper.DeviceInfo;
import com.priraren.vltotto.helper.SessionManager;
import com.priraren.vltotto.model.StatsRequest;
import com.priraren.vltotto.model.StatsResponse;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * "My Job": the day's views, clicks and installs, each as total and left. The request is sent
 * once from onCreateView, and only when the device reports a connection.
 */
public final class BlackPaperFragment extends BaseFragment {
    /**
     * Created anew in each onCreateView; supplies the user id for the request and the sign-in id
     * that tags every logged error.
     */
    private SessionManager session;
    private DeviceInfo deviceInfo;

    private TextView totalViews;
    private TextView viewsLeft;
    private TextView totalClicks;
    private TextView clicksLeft;
    private TextView totalInstalls;
    private TextView installsLeft;

    /**
     * The request goes out again each time the view is rebuilt, because onCreateView calls this on
     * every pass. Retrofit on Android runs both callbacks on the main thread, so they can touch
     * the views directly.
     */
    private void loadStats() {
        AdHelper.instance.showProgressDialog(requireContext());
        StatsRequest statsRequest = new StatsRequest();
        statsRequest.setUser(session.getUser());
        statsRequest.setAlter(deviceInfo.getCombinedKey());
        getApi().fetchStats(statsRequest).enqueue(new Callback<StatsResponse>() {
            @Override
            public void onResponse(Call<StatsResponse> call, Response<StatsResponse> response) {
                // Closed before the isAdded check, so the dialog goes away even when the reply
                // arrives after the fragment was removed.
                AdHelper.instance.dismissProgressDialog();
                // Past this point, requireContext and requireActivity would throw on a detached
                // fragment.
                if (!isAdded()) {
                    return;
                }
                // Null for an error status such as 500, which then takes the else branch.
                StatsResponse body = response.body();
                // A non-null extra takes precedence; only "01" acts: it signs out to the login screen.
                // An error status carries no body and goes to the status check.
                if (body != null && body.getExtra() != null) {
                    // The match ignores case, so "01" is the only value that acts. Any other
                    // extra, such as "02", leaves the counters blank with the dialog already
                    // closed.
                    if (StringsKt.equals(body.getExtra(), "01", true)) {
                        session.logoutUser();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // CLEAR_TOP with NEW_TASK leaves the login screen as the place to return
                        // to, and the finish below closes the drawer screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        requireActivity().finish();
                    }
                } else {
                    // A 200 with an empty body makes body null here; the resulting exception is
                    // caught and logged rather than crashing.
                    try {
                        // Only an exact 200 fills the counters. Any other 2xx or error code leaves
                        // them as they were, with no message.
                        if (response.code() == 200) {
                            totalViews.setText(body.getViewTotal());
                            viewsLeft.setText(body.getViewsLeft());
                            totalClicks.setText(body.getClickTotal());
                            clicksLeft.setText(body.getClicksLeft());
                            totalInstalls.setText(body.getInstallTotal());
                            installsLeft.setText(body.getInstallsLeft());
                        }
                    } catch (Exception exception) {
                        AdHelper.instance.reportErrorWithKey(requireContext(), exception, "JobData", session.getUserName());
                    }
                }
            }

            @Override
            public void onFailure(Call<StatsResponse> call, Throwable t) {
                // Cancelling an already failed call is harmless; the dialog is closed next
                // whatever the failure was.
                call.cancel();
                AdHelper.instance.dismissProgressDialog();
                if (!isAdded()) {
                    return;
                }
                // The throwable's full toString is compared, class name included. Only that exact
                // unreachable-network text gets a toast; every other failure is logged with the
                // "Failure responce----" prefix.
                String bre = t.toString();
                if (StringsKt.equals(bre, "java.net.SocketException: Network is unreachable", true)) {
                    Toast.makeText(requireContext(), "Network is Unrechable", Toast.LENGTH_LONG).show();
                } else {
                    AdHelper.instance.reportMessage(requireContext(), "Failure responce----" + bre, "JobData", session.getUserName());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = inflater.inflate(layout.fragment_black_paper, container, false);
        Context context = requireContext();
        session = new SessionManager(context);
        deviceInfo = new DeviceInfo(context);
        totalViews = root.findViewById(id.tot_imp);
        viewsLeft = root.findViewById(id.rem_imp);
        totalClicks = root.findViewById(id.tot_clk);
        clicksLeft = root.findViewById(id.rem_clik);
        totalInstalls = root.findViewById(id.tot_dwn);
        installsLeft = root.findViewById(id.rem_dwn);

        // Both slots get the same unit id, and loadBanner clears each slot first, so a rebuilt
        // view still holds one banner per slot.
        AdHelper.instance.loadBanner(context, root.findViewById(id.adbm), AdHelper.instance.getAdUnitId());
        AdHelper.instance.loadBanner(context, root.findViewById(id.adtp), AdHelper.instance.getAdUnitId());
        // This call also records the application context in AdHelper, which getAppVersion later
        // reads.
        if (AdHelper.instance.isNetworkAvailable(context)) {
            loadStats();
        } else {
            Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
        }
        return root;
    }
}
