package com.priraren.vltotto.act

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.priraren.vltotto.helper.AdHelper
import com.priraren.vltotto.service.LottoApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the screens outside the drawer: the toolbar as the action bar, and the backend's API
 * built the way CustumDrawerActivity.createApi builds it.
 */
open class BasicActivity : AppCompatActivity() {

    /**
     * Makes this toolbar the one supportActionBar returns, so titles set on supportActionBar show
     * on it.
     */
    fun enviaToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    /**
     * Builds a new client and Retrofit on each call. Retrofit rejects an empty base URL and needs
     * one ending in a slash, so AdHelper.baseUrl must be set first.
     */
    fun getApiService(): LottoApi = Retrofit.Builder().baseUrl(AdHelper.baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).client(AdHelper.createHttpClient())
        .build().create(LottoApi::class.java)
}
