/*
 * Fetches the signed-in user's withdraw appeals from the server, shows them in a ListView and
 * fills two banner layouts through AdHelper. onCreateView builds the session, config and device
 * helpers and binds the views, then calls loadHistory only when AdHelper reports a network.
 * loadHistory relies on those fields already being set. The asynchronous callback takes one of
 * three paths: it logs the user out and returns to LoginActivity, it fills the list through
 * AdapterHistory, or it reports the error through AdHelper under the key WdAppealList. The
 * progress dialog shown before the request is dismissed first thing in either callback.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.lto.vltotto.R.id;
import app.lto.vltotto.R.layout;
import com.google.android.gms.ads.e;
import com.priraren.vltotto.act.LoginActivity;
import com.priraren.vltotto.adapter.AdapterHistory;
import com.priraren.vltotto.helper.AdHelper;
import com.priraren.vltotto.helper.ConfigHelper;
import com.priraren.vltotto.helper.DeviceInfo;
import com.priraren.vltotto.helper.SessionManager;
import com.priraren.vltotto.model.WithdrawAppealRequest;
import com.priraren.vltotto.model.WithdrawAppealResponse;
import com.priraren.vltotto.service.LottoApi;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HistoryFragment extends BaseFragment {
    private SessionManager session;
    private ConfigHelper prefs;
    private DeviceInfo deviceInfo;

    private LinearLayout bannerAdLayout;
    private LinearLayout topAdLayout;
    private e bannerAdView;
    private e topAdView;
    private HashMap viewCache;

    /**
     * Backing list passed to every AdapterHistory built here. It is cleared on each 200 response
     * before rows are added, so a reload replaces earlier rows instead of appending to them.
     */
    private final ArrayList<WithdrawAppealResponse> historyItems = new ArrayList<>();
    /**
     * Stays null until onCreateView binds it, so a response handled before that would hit the null
     * check inside the loop.
     */
    private ListView historyList = null;

    /**
     * Must run after onCreateView has created session and deviceInfo. Otherwise the explicit null
     * checks throw before any request is sent, while the progress dialog is already showing.
     */
    private void loadHistory()
    {
        AdHelper instance = AdHelper.instance;
        Context act = requireContext();
        instance.showProgressDialog(act);

        LottoApi listCall = getApi();
        WithdrawAppealRequest withdrawRequest = new WithdrawAppealRequest();
        if (session == null) {
            throw new NullPointerException();
        }
        withdrawRequest.setUser(session.getUser());
        if (deviceInfo == null) {
            throw new NullPointerException();
        }
        withdrawRequest.setAlter(deviceInfo.getCombinedKey());
        // Retrofit on Android delivers these callbacks on the main thread, so they may touch views
        // directly, but only after the isAdded check.
        listCall.fetchWithdrawAppeals(withdrawRequest).enqueue(new Callback<WithdrawAppealResponse>() {
            @Override
            public void onResponse(Call<WithdrawAppealResponse> call, Response<WithdrawAppealResponse> response) {
                // Dismissed before the isAdded check so the dialog closes even when the fragment
                // is gone.
                AdHelper.instance.dismissProgressDialog();
                // A fragment already detached from its screen (for example after a rotation) has
                // nothing left to show.
                if (!isAdded()) {
                    return;
                }
                WithdrawAppealResponse body = response.body();

                // A response without a body (an error status) goes to the status check below.
                String bre = body == null ? null : body.getExtra();

                // A non-null extra field takes priority over the status code. Only the compared
                // value leads anywhere; any other non-null value leaves the screen unchanged. The
                // list is read only when extra is null.
                if (bre != null) {
                    // Passing true to StringsKt.equals makes the comparison ignore case.
                    if (StringsKt.equals(bre, "01", true)) {
                        FragmentActivity activity;
                        Toast.makeText((Context)getActivity(), (CharSequence)"Something went wrong", Toast.LENGTH_SHORT).show();
                        if (session == null) {
                            throw new NullPointerException();
                        }
                        // The stored session is cleared before LoginActivity starts. Finishing the
                        // host activity afterwards keeps the back button from returning to this
                        // screen.
                        session.logoutUser();
                        activity = getActivity();
                        Intent intent = new Intent((Context)activity, LoginActivity.class);
                        // CLEAR_TOP removes activities above an existing LoginActivity instance,
                        // and NEW_TASK lets the intent start it as a task if needed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        activity = getActivity();
                        if (activity == null) {
                            throw new NullPointerException();
                        }

                        activity.finish();
                    }
                } else {
                    int i;
                    WithdrawAppealResponse responseBody;
                    try {
                        // Any status other than 200 ends silently with no toast and no report. A
                        // 200 response with no body throws at the check below, and the catch block
                        // reports it.
                        if (response.code() == 200) {
                            historyItems.clear();
                            responseBody = response.body();
                            if (responseBody == null) {
                                throw new NullPointerException();
                            }

                            // A null appeal list leaves historyItems empty without a toast,
                            // whereas an empty list shows one.
                            if (responseBody.getAppealList() != null) {
                                responseBody = response.body();
                                if (responseBody == null) {
                                    throw new NullPointerException();
                                }

                                if (responseBody.getAppealList().size() > 0) {
                                    responseBody = response.body();
                                    if (responseBody == null) {
                                        throw new NullPointerException();
                                    }

                                    // Example: with three appeals, count is 3. historyItems ends
                                    // with three entries, each holding the full list, and the
                                    // ListView keeps the adapter from the third pass.
                                    int count = responseBody.getAppealList().size();

                                    // each row carries the whole appeal list; the adapter is rebuilt on every pass
                                    for(i = 0; i < count; ++i) {
                                        WithdrawAppealResponse item = new WithdrawAppealResponse();
                                        WithdrawAppealResponse source = response.body();
                                        if (source == null) {
                                            throw new NullPointerException();
                                        }

                                        item.setAppealList(source.getAppealList());
                                        historyItems.add(item);
                                        Context context = requireContext();
                                        ArrayList items = historyItems;
                                        AdapterHistory whisAdapter = new AdapterHistory(context, layout.listitem_history, items);
                                        ListView listView = historyList;
                                        if (listView == null) {
                                            throw new NullPointerException();
                                        }

                                        ListAdapter adapter = (ListAdapter)whisAdapter;
                                        listView.setAdapter(adapter);
                                    }
                                } else {
                                    Toast.makeText((Context)getActivity(), (CharSequence)"No transaction available", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception exception) {
                        // Any exception thrown inside the try, including the explicit null checks,
                        // is reported with the WdAppealList key and the session user name. The
                        // user sees nothing.
                        AdHelper helper = AdHelper.instance;
                        Context context = requireContext();
                        SessionManager sessionManager = session;
                        if (sessionManager == null) {
                            throw new NullPointerException();
                        }

                        helper.reportErrorWithKey(context, exception, "WdAppealList", sessionManager.getUserName());
                    }

                }
            }

            @Override
            public void onFailure(Call<WithdrawAppealResponse> call, Throwable t) {
                // Cancelling marks the call as finished before the dialog is dismissed, which
                // happens even when the fragment has been detached.
                call.cancel();
                AdHelper.instance.dismissProgressDialog();
                if (!isAdded()) {
                    return;
                }
                String bre = t.toString();
                // Compares the whole toString of the throwable, class name included, ignoring
                // case. Only that exact exception and message produce the toast; every other
                // failure is sent to reportMessage with the WdAppealList key.
                if (StringsKt.equals(bre, "java.net.SocketException: Network is unreachable", true)) {
                    Toast.makeText(requireContext(), (CharSequence)"Network is Unreachable", Toast.LENGTH_LONG).show();
                } else {
                    AdHelper instance = AdHelper.instance;
                    Context context = requireContext();
                    String message = "Failure responce----" + bre;
                    SessionManager session = HistoryFragment.this.session;
                    if (session == null) {
                        throw new NullPointerException();
                    }

                    instance.reportMessage(context, message, "WdAppealList", session.getUserName());
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(layout.fragment_history, container, false);
        Context context = requireContext();
        // The helpers are recreated each time the view is created, so loadHistory always reads the
        // current session.
        prefs = new ConfigHelper(context);
        Context sessionContext = requireContext();
        session = new SessionManager(sessionContext);
        Context deviceContext = requireContext();
        deviceInfo = new DeviceInfo(deviceContext);
        historyList = (ListView)root.findViewById(id.list_his);

        // getActivity must be non-null here; the explicit check throws before either object is
        // built.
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

        AdHelper obj2 = AdHelper.instance;
        adContext = requireContext();
        LinearLayout adLayout = bannerAdLayout;
        if(adLayout == null)
            throw new NullPointerException();

        // Both layouts request a banner with the same ad unit id from AdHelper.
        obj2.loadBanner(adContext, adLayout, AdHelper.instance.getAdUnitId());

        obj2 = AdHelper.instance;
        adContext = requireContext();

        adLayout = topAdLayout;
        if(adLayout == null)
            throw new NullPointerException();

        obj2.loadBanner(adContext, adLayout, AdHelper.instance.getAdUnitId());
        // Without a network the request is never sent and nothing retries it later; only a toast
        // is shown.
        boolean bState = AdHelper.instance.isNetworkAvailable(requireContext());
        if(bState) {
            loadHistory();
        }
        else {
            Toast.makeText((Context)getActivity(), (CharSequence)"No internet connection", Toast.LENGTH_SHORT).show();
        }

        return root;
    }

    @Override
    public void clearFindViewByIdCache() {
        // viewCache may still be null, so clearing is skipped in that case.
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
        super.onDestroyView();
        // Runs after super.onDestroyView so the cache is emptied once the view is torn down.
        clearFindViewByIdCache();
    }
}
