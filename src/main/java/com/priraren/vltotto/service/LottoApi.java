/*
 * Declares the Retrofit endpoints the app posts to: each method maps to a relative path under
 * Lotto/v1 and sends its request object as the body. The caller executes or enqueues the returned
 * Call. Retrofit builds the implementation at runtime from these annotations, and the converter
 * turns each reply into the named model class.
 */
package com.priraren.vltotto.service;

import com.priraren.vltotto.model.BalanceRequest;
import com.priraren.vltotto.model.BalanceResponse;
import com.priraren.vltotto.model.ChildListResponse;
import com.priraren.vltotto.model.ChildQueryRequest;
import com.priraren.vltotto.model.FlagResponse;
import com.priraren.vltotto.model.InfoQueryRequest;
import com.priraren.vltotto.model.InfoResponse;
import com.priraren.vltotto.model.LinkRequest;
import com.priraren.vltotto.model.LinkResponse;
import com.priraren.vltotto.model.NotificationResponse;
import com.priraren.vltotto.model.RechargeResponse;
import com.priraren.vltotto.model.StatsRequest;
import com.priraren.vltotto.model.StatsResponse;
import com.priraren.vltotto.model.UserAlterRequest;
import com.priraren.vltotto.model.WithdrawAppealRequest;
import com.priraren.vltotto.model.WithdrawAppealResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each call returns a Call wrapping its response type; the paths are fixed strings and have to match
 * the server's paths exactly.
 */
public interface LottoApi {

  /**
   * Posts with no body at all, unlike every other method here.
   */
  @POST("Lotto/v1/hstnamehfnfnfokl")
  Call<NotificationResponse> fetchNotifications();

  @POST("Lotto/v1/funsukwangdugthb")
  Call<FlagResponse> fetchFlag(@Body UserAlterRequest payload);

  /**
   * The two static headers declare a JSON content type and ask that the reply not be cached; every
   * method from here down repeats them.
   */
  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/mainfhgjloresgvn")
  Call<ChildListResponse> fetchChildren(@Body ChildQueryRequest payload);

  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/relafghvbnuiojkn")
  Call<WithdrawAppealResponse> fetchWithdrawAppeals(@Body WithdrawAppealRequest payload);

  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/werdfchtyujkioly")
  Call<BalanceResponse> fetchBalance(@Body BalanceRequest payload);

  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/kprfghvbnuiszxew")
  Call<InfoResponse> fetchInfo(@Body InfoQueryRequest payload);

  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/papghbnjuimklopf")
  Call<LinkResponse> fetchLink(@Body LinkRequest payload);

  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/malikarrorjffvbn")
  Call<StatsResponse> fetchStats(@Body StatsRequest payload);

  /**
   * Uses the same request and reply types as fetchLink but a different path, so the two calls
   * reach different endpoints.
   */
  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/manamatrabhuobfn")
  Call<LinkResponse> fetchLinkAlt(@Body LinkRequest payload);

  /**
   * Posts a StatsRequest body yet reads the reply as RechargeResponse.
   */
  @Headers({"Content-Type: application/json", "cache-control:no-cache"})
  @POST("Lotto/v1/bonykprfgcsqzcbm")
  Call<RechargeResponse> fetchRecharge(@Body StatsRequest payload);

}
