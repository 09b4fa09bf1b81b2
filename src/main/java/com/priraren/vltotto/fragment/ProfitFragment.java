/*
 * Fetches three balance figures for the signed-in user (total, current balance and used) and shows
 * them in TextViews, with two banner layouts filled by AdHelper. onCreateView creates the session,
 * config and device helpers and binds the views, then calls loadEarnData only when AdHelper
 * reports a network. loadEarnData sends the session user and the device combined key. Its
 * asynchronous callback either logs out and returns to LoginActivity, writes the three values, or
 * reports the error under the key EarnData, after first dismissing the progress dialog.
 */
package com.priraren.vltotto.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.lto.vltotto.R.id;
import app.lto.vltotto.R.layout;
import com.google.android.gms.ads.e;
import com.priraren.vltotto.act.LoginActivity;
import com.priraren.vltotto.helper.AdHelper;
import com.priraren.vltotto.helper.ConfigHelper;
import com.priraren.vltotto.helper.DeviceInfo;
import com.priraren.vltotto.helper.SessionManager;
import com.priraren.vltotto.model.BalanceRequest;
import com.priraren.vltotto.model.BalanceResponse;
import com.priraren.vltotto.service.LottoApi;

import java.util.HashMap;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfitFragment extends BaseFragment {
    private SessionManager session;
    private ConfigHelper prefs;
    private DeviceInfo deviceInfo;

    private LinearLayout bannerAdLayout;
    private LinearLayout topAdLayout;
    private e bannerAdView;
    private e topAdView;
    private HashMap viewCache;

    /**
     * These three stay null until onCreateView binds them by id.
     */
    private TextView totalText = null;
    private TextView remainText = null;
    private TextView useText = null;

    /**
     * Requires session and deviceInfo from onCreateView. If either is null the method throws after
     * the progress dialog is already showing.
     */
    private void loadEarnData()
    {
        AdHelper instance = AdHelper.instance;
        Context act = requireContext();
        instance.showProgressDialog(act);

        LottoApi listCall = getApi();
        BalanceRequest balanceRequest = new BalanceRequest();
        if (session == null) {
            throw new NullPointerException();
        }
        balanceRequest.setUser(session.getUser());
        if (deviceInfo == null) {
            throw new NullPointerException();
        }
        balanceRequest.setAlter(deviceInfo.getCombinedKey());

        listCall.fetchBalance(balanceRequest).enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                // Dismissed before the isAdded check so the dialog always closes, even after the
                // fragment is detached.
                AdHelper.instance.dismissProgressDialog();
                // A fragment already detached from its screen (for example after a rotation) has
                // nothing left to show.
                if (!isAdded()) {
                    return;
                }
                BalanceResponse body = response.body();

                // A response without a body (an error status) goes to the status check below.
                String bre = body == null ? null : body.getExtra();

                // A non-null extra field wins over the status code. Only a case-insensitive match
                // of the compared value acts; other values leave the screen untouched. Unlike the
                // history screen, no toast is shown before logging out.
                if (bre != null) {
                    if (StringsKt.equals(bre, "01", true)) {
                        if (session == null) {
                            throw new NullPointerException();
                        }
                        session.logoutUser();
                        Intent intent = new Intent((Context)getActivity(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // CLEAR_TOP with NEW_TASK starts LoginActivity, and finishing the host
                        // activity keeps back navigation from returning here.
                        startActivity(intent);
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            throw new NullPointerException();
                        }

                        activity.finish();
                    }
                } else {
                    try {
                        // Non-200 statuses leave the previous texts unchanged. A 200 response with
                        // no body throws a NullPointerException at the first getEnAll call, which
                        // the catch block reports.
                        if (response.code() == 200) {
                            TextView textView = totalText;
                            if (textView == null) {
                                throw new NullPointerException();
                            }

                            // Values are written in a fixed order: total, remaining, used. If a
                            // later view were null, the earlier ones would already show new data
                            // before the catch block reports the error.
                            textView.setText(response.body().getEnAll());
                            textView = remainText;
                            if (textView == null) {
                                throw new NullPointerException();
                            }

                            textView.setText(response.body().getEnCurrentBalance());
                            textView = useText;
                            if (textView == null) {
                                throw new NullPointerException();
                            }

                            textView.setText(response.body().getEnUsed());
                        }
                    } catch (Exception exception) {
                        // Every exception from the try block is reported with the EarnData key and
                        // the session user name; the user sees no message.
                        AdHelper helper = AdHelper.instance;
                        Context context = requireContext();

                        SessionManager sessionManager = session;
                        if (sessionManager == null) {
                            throw new NullPointerException();
                        }

                        helper.reportErrorWithKey(context, exception, "EarnData", sessionManager.getUserName());
                    }

                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                // The call is cancelled and the dialog dismissed before the isAdded check, so both
                // happen even after detachment.
                call.cancel();
                AdHelper.instance.dismissProgressDialog();
                if (!isAdded()) {
                    return;
                }
                String bre = t.toString();
                // The full toString of the throwable is matched ignoring case. Any other failure
                // goes to reportMessage with the EarnData key and the user name.
                if (StringsKt.equals(bre, "java.net.SocketException: Network is unreachable", true)) {
                    Toast.makeText(requireContext(), (CharSequence)"Network is Unrechable", Toast.LENGTH_LONG).show();
                } else {
                    AdHelper instance = AdHelper.instance;
                    Context context = requireContext();
                    String message = "Failure responce----" + bre;
                    SessionManager session = ProfitFragment.this.session;
                    if (session == null) {
                        throw new NullPointerException();
                    }

                    instance.reportMessage(context, message, "EarnData", session.getUserName());
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View root = inflater.inflate(layout.profit_fragment, container, false);
        Context context = requireContext();
        session = new SessionManager(context);
        Context context2 = requireContext();
        prefs = new ConfigHelper(context2);
        Context context3 = requireContext();
        deviceInfo = new DeviceInfo(context3);
        totalText = (TextView)root.findViewById(id.total_txt);
        remainText = (TextView)root.findViewById(id.remain_txt);
        useText = (TextView)root.findViewById(id.use_txt);

        // getActivity must be non-null while the view is created; the check throws otherwise.
        FragmentActivity activity = getActivity();
        if(activity == null)
            throw new NullPointerException();

        Context adContext = activity;
        bannerAdView = new e(adContext);
        activity = getActivity();
        if(activity == null)
            throw new NullPointerException();

        adContext = activity;
        topAdView = new e(adContext);

        bannerAdLayout = (LinearLayout)root.findViewById(id.adbm);
        topAdLayout = (LinearLayout)root.findViewById(id.adtp);

        AdHelper helper = AdHelper.instance;
        Context helperContext = requireContext();
        // The cast refers to this same instance, so fragment.bannerAdLayout and
        // fragment.topAdLayout are the fields assigned just above.
        ProfitFragment fragment = (ProfitFragment)this;
        LinearLayout adLayout = fragment.bannerAdLayout;
        if(adLayout == null)
            throw new NullPointerException();

        // Both layouts load a banner using the same ad unit id from AdHelper.
        helper.loadBanner(helperContext, adLayout, AdHelper.instance.getAdUnitId());

        helper = AdHelper.instance;
        helperContext = requireContext();
        adLayout = fragment.topAdLayout;
        if(adLayout == null)
            throw new NullPointerException();

        helper.loadBanner(helperContext, adLayout, AdHelper.instance.getAdUnitId());

        // When offline the balance request is never sent and nothing retries it; the three
        // TextViews keep their layout defaults.
        boolean bConnect = AdHelper.instance.isNetworkAvailable(requireContext());
        if(bConnect){
            loadEarnData();
        }
        else {
            Toast.makeText((Context)getActivity(), (CharSequence)"No internet connection", Toast.LENGTH_SHORT).show();
        }
        return root;
    }

    @Override
    public void clearFindViewByIdCache() {
        // viewCache may be null, in which case nothing is cleared.
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared only after super.onDestroyView has run.
        super.onDestroyView();
        clearFindViewByIdCache();
    }
}
