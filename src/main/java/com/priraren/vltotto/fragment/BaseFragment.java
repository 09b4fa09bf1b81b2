package com.priraren.vltotto.fragment;

import android.support.v4.app.Fragment;

import com.priraren.vltotto.act.CustumDrawerActivity;
import com.priraren.vltotto.service.LottoApi;

/**
 * Base of the drawer screen's fragments: the backend's API from the hosting CustumDrawerActivity,
 * and the hook that drops a fragment's cached views.
 */
public class BaseFragment extends Fragment {

    /**
     * Only valid while attached to a CustumDrawerActivity: requireActivity throws when detached,
     * and any other host fails the cast.
     */
    public LottoApi getApi() {
        return ((CustumDrawerActivity) requireActivity()).createApi();
    }

    /**
     * Empty here; a subclass that caches views overrides it.
     */
    public void clearFindViewByIdCache() {
    }
}
