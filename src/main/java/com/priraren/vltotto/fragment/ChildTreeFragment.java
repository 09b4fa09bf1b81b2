/*
 * Shows a list of child entries fetched from the server, with two ad containers loaded alongside
 * it. onCreateView inflates the layout, builds the session, device and config helpers, loads both
 * ads, then calls loadChildTree only when AdHelper reports a network; otherwise it shows a toast.
 * loadChildTree sends the session user and the device's combined key in a ChildQueryRequest and
 * handles the reply asynchronously. A non-null extra equal to "01" (case ignored) logs the user
 * out and opens LoginActivity; a reply without extra fills childItems and the ListView adapter.
 * Failures and caught exceptions are reported through AdHelper under the tag "ChildTree".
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

import app.lto.vltotto.R;
import com.priraren.vltotto.act.LoginActivity;
import com.priraren.vltotto.adapter.AdapterGroup;
import com.priraren.vltotto.helper.AdHelper;
import com.priraren.vltotto.helper.ConfigHelper;
import com.priraren.vltotto.helper.DeviceInfo;
import com.priraren.vltotto.helper.SessionManager;
import com.priraren.vltotto.model.ChildListResponse;
import com.priraren.vltotto.model.ChildQueryRequest;
import com.priraren.vltotto.service.LottoApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getApi comes from BaseFragment. Every field below is assigned in onCreateView and read later
 * from the request callbacks, so they stay null until that method has run.
 */
public final class ChildTreeFragment extends BaseFragment {

    private com.google.android.gms.ads.e bannerAd;
    private com.google.android.gms.ads.e textAd;

    /**
     * Looked up from R.id.adbm and R.id.adtp in onCreateView; each gets its own loadBanner call
     * with the same ad unit id.
     */
    private LinearLayout bannerAdLayout ,textAdLayout;

    /**
     * Receives a fresh AdapterGroup over childItems from the response loop rather than being
     * notified of changes.
     */
    private ListView listView;

    /**
     * Backs the list adapter. Each successful response with children clears it before filling it.
     */
    private final ArrayList<ChildListResponse> childItems = new ArrayList<>();

    /**
     * May stay null; clearFindViewByIdCache skips the clear in that case.
     */
    private HashMap _$_findViewCache;

    /**
     * Each one is built from requireContext in onCreateView. loadChildTree and both callbacks
     * throw a NullPointerException through Intrinsics.throwNpe if userPrefs or deviceHelper is
     * still null.
     */
    private ConfigHelper connectivityHelper;
    private DeviceInfo deviceHelper;
    private SessionManager userPrefs;

    /**
     * Requires userPrefs and deviceHelper to be set, so call it only after onCreateView assigns
     * them. A null there throws before the request is sent. The progress dialog shown here is
     * dismissed by either callback.
     */
    private final void loadChildTree() {
        // onResponse and onFailure both dismiss this dialog before their isAdded check, so it
        // closes even when the fragment has left the screen by the time the reply arrives.
        AdHelper.instance.showProgressDialog(this.requireContext() );

        // The cast assumes getApi returns a LottoApi; any other type throws ClassCastException
        // before the dialog can be dismissed.
        LottoApi api = (LottoApi)this.getApi();
        ChildQueryRequest query = new ChildQueryRequest();
        if (this.userPrefs == null) {
            Intrinsics.throwNpe();
        }


        // The query carries two values: the stored session user and the combined key from
        // DeviceInfo.
        query.setUser(userPrefs.getUser());
        DeviceInfo deviceInfo = this.deviceHelper;
        if (this.deviceHelper == null) {
            Intrinsics.throwNpe();
        }


        query.setAlter(deviceInfo.getCombinedKey());
        ChildQueryRequest request = query;
        // enqueue returns at once, and Retrofit later calls exactly one of the two callbacks for
        // this request.
        api.fetchChildren(request).enqueue((Callback)(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(response, "response");
                AdHelper.instance.dismissProgressDialog();
                // A fragment already detached from its screen (for example after a rotation) has
                // nothing left to show.
                if (!ChildTreeFragment.this.isAdded()) {
                    return;
                }

                // An error status carries no body; it then goes to the status check below.
                ChildListResponse child = (ChildListResponse)response.body();
                String extra = child == null ? null : child.getExtra();
                // A present extra takes this branch whatever its value. Only "01" (case ignored)
                // acts on it; any other value leaves the list unchanged and shows nothing.
                if (extra != null) {
                    if (StringsKt.equals(extra, "01", true)) {
                        // logoutUser runs before LoginActivity starts, and finish then closes the
                        // hosting activity. CLEAR_TOP together with NEW_TASK starts the login
                        // screen with any activities above an existing LoginActivity instance
                        // removed.
                        SessionManager session = ChildTreeFragment.this.userPrefs;
                        if (ChildTreeFragment.this.userPrefs == null) {
                            Intrinsics.throwNpe();
                        }

                        session.logoutUser();
                        Context activityContext = (Context)ChildTreeFragment.this.getActivity();
                        Intent intent = new Intent(activityContext, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ChildTreeFragment.this.startActivity(intent);
                        FragmentActivity activity = ChildTreeFragment.this.getActivity();
                       if (activity == null) {
                           Intrinsics.throwNpe();}
                        activity.finish();
                    }
                } else {
                    // Reached only when the body or its extra is null. Any exception raised while
                    // building the list lands in the catch and is reported instead of being
                    // rethrown. For example, a 200 reply with no body throws at the null check and
                    // ends as an error report.
                    try {
                        // Any other status falls through here with no toast and no report.
                        if (response.code() == 200) {
                            if ((ChildListResponse)response.body() == null) {
                                Intrinsics.throwNpe();
                            }
                        // getChildren decides whether to continue and supplies the rows, but the
                        // emptiness test reads getChildrenList, so both must be non-null to reach
                        // the loop.
                        if (((ChildListResponse)response.body()).getChildren() != null) {
                            ChildListResponse body = (ChildListResponse)response.body();
                            if (body == null) {
                                Intrinsics.throwNpe();
                            }

                            List childrenList = body.getChildrenList();
                            if (childrenList == null) {
                                Intrinsics.throwNpe();
                            }

                            if (childrenList.size() > 0 && response.body() != null) {
                                body = (ChildListResponse)response.body();
                                if (body == null) {
                                    Intrinsics.throwNpe();
                                }

                                List children = body.getChildren();
                                if (children == null) {
                                    Intrinsics.throwNpe();
                                }

                                // The loop adds one entry per child, and each entry carries the
                                // whole children list rather than a single child. With three
                                // children, childItems ends up holding three posts that each hold
                                // all three children.
                                int childCount = children.size();
                                // The clear happens only on this path. A reply with an empty list
                                // shows the toast and keeps the previous rows.
                                childItems.clear();

                                for(int i = 0; i < childCount; ++i) {
                                    ChildListResponse post = new ChildListResponse();
                                    ChildListResponse currentBody = (ChildListResponse)response.body();
                                    if (currentBody == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    post.setChildren(currentBody.getChildren());
                                    childItems.add(post);
                                    // The adapter is rebuilt inside the loop, once per child. With
                                    // three children, setAdapter runs three times and the last
                                    // call shows all three entries. The step is skipped while the
                                    // fragment has no activity.
                                    if (ChildTreeFragment.this.getActivity() != null) {
                                        Context context = ChildTreeFragment.this.requireContext();
                                        ArrayList items = childItems;
                                        listView.setAdapter((ListAdapter)(new AdapterGroup(context, R.layout.item_network, items)));
                                    }
                                }
                            } else {
                                Toast.makeText(ChildTreeFragment.this.getActivity(), (CharSequence)"No child available yet", Toast.LENGTH_SHORT).show();
                            }
                        }

                        }

                    } catch (Exception exception) {
                        // The report uses the tag "ChildTree" and the session user; a null
                        // userPrefs at this point throws from inside the catch.
                        AdHelper helper = AdHelper.instance;
                        Context context = ChildTreeFragment.this.requireContext();

                        SessionManager session = ChildTreeFragment.this.userPrefs;
                        if (ChildTreeFragment.this.userPrefs == null) {
                            Intrinsics.throwNpe();
                        }


                        helper.reportErrorWithKey(context, exception,  "ChildTree", session.getUser() );
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                Intrinsics.checkParameterIsNotNull(call, "call");
                Intrinsics.checkParameterIsNotNull(t, "t");
               // The failed call is cancelled before the dialog is dismissed and before the
               // isAdded check.
               call.cancel();
               AdHelper.instance.dismissProgressDialog();
                if (!ChildTreeFragment.this.isAdded()) {
                    return;
                }

                // Throwable.toString gives the class name, a colon and the message. The comparison
                // therefore matches only a SocketException whose message is exactly "Network is
                // unreachable", ignoring case. Every other failure is reported with the "Failure
                // responce----" prefix, for example "Failure
                // responce----java.net.SocketTimeoutException: timeout".
                String messageText = t.toString();
                // Network is unreachable
                if (StringsKt.equals(messageText, "java.net.SocketException: Network is unreachable", true)) {
                    Toast.makeText(ChildTreeFragment.this.requireContext(),  (CharSequence)"Network is Unrechable", Toast.LENGTH_LONG).show();

                } else {
                    AdHelper helper = AdHelper.instance;
                    Context context = ChildTreeFragment.this.requireContext();

                    String message = "Failure responce----" + messageText;
                    SessionManager session = ChildTreeFragment.this.userPrefs;
                    if (ChildTreeFragment.this.userPrefs == null) {
                        Intrinsics.throwNpe();
                    }

                    helper.reportMessage(context,  message,   "ChildTree", session.getUser() );
                }

            }
        }));
    }

    /**
     * Leaves a null cache alone; otherwise it empties the map. onDestroyView calls it after the
     * base cleanup.
     */
    @Override
    public void clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order of steps matters. The helpers and listView are assigned before loadChildTree runs,
     * because it and its callbacks read them. Inflating with attachToRoot false returns a view for
     * the fragment manager to attach. When offline, no request or progress dialog starts and
     * nothing retries later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        Context configContext = this.requireContext();
        this.connectivityHelper = new ConfigHelper(configContext);
        Context deviceContext = this.requireContext();
        this.deviceHelper = new DeviceInfo(deviceContext);
        this.listView = (ListView)view.findViewById(R.id.list_group);
        Context sessionContext = this.requireContext();
        this.userPrefs = new SessionManager(sessionContext);


        // getActivity is checked again before each use because it returns null once the fragment
        // is detached; a null here throws.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Context context = (Context)activity;
        this.bannerAd = new com.google.android.gms.ads.e(context);


        activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        context = (Context)activity;
        this.textAd = new com.google.android.gms.ads.e(context);

        this.bannerAdLayout= (LinearLayout)view.findViewById(R.id.adbm);
        this.textAdLayout = (LinearLayout)view.findViewById(R.id.adtp);


        // Both containers are loaded with the same ad unit id taken from AdHelper.
        AdHelper adHelper = AdHelper.instance;
        Context adContext = this.requireContext();
        LinearLayout adLayout = this.bannerAdLayout;
        if (this.bannerAdLayout == null) {
            Intrinsics.throwNpe();
        }

        adHelper.loadBanner(adContext, adLayout, AdHelper.instance.getAdUnitId());
        AdHelper textAdHelper = AdHelper.instance;
        adContext = this.requireContext();
        adLayout = this.textAdLayout;
        if (this.textAdLayout == null) {
            Intrinsics.throwNpe();
        }

        textAdHelper.loadBanner(adContext, adLayout, AdHelper.instance.getAdUnitId());
        adHelper = AdHelper.instance;
        adContext = this.requireContext();
        // The network check uses AdHelper, not connectivityHelper, which is built above but not
        // consulted here.
        if (adHelper.isNetworkAvailable(adContext)) {
            this.loadChildTree();
        } else {
            Toast.makeText((Context)this.getActivity(), (CharSequence)"No internet connection", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    // Drops the cached views together with the base cleanup.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

}
