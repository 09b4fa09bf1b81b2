package com.priraren.vltotto.service;

import com.priraren.vltotto.ci.b;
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
import com.priraren.vltotto.ck.a;
import com.priraren.vltotto.ck.k;
import com.priraren.vltotto.ck.o;

/**
 * Each call returns a b wrapping its response type; the paths are fixed strings and have to match
 * the server's paths exactly.
 */
public interface LottoApi {

  @o(a = "Lotto/v1/hstnamehfnfnfokl")
  b<NotificationResponse> fetchNotifications();

  @o(a = "Lotto/v1/funsukwangdugthb")
  b<FlagResponse> fetchFlag(@a UserAlterRequest payload);

  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/mainfhgjloresgvn")
  b<ChildListResponse> fetchChildren(@a ChildQueryRequest payload);

  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/relafghvbnuiojkn")
  b<WithdrawAppealResponse> fetchWithdrawAppeals(@a WithdrawAppealRequest payload);

  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/werdfchtyujkioly")
  b<BalanceResponse> fetchBalance(@a BalanceRequest payload);

  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/kprfghvbnuiszxew")
  b<InfoResponse> fetchInfo(@a InfoQueryRequest payload);

  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/papghbnjuimklopf")
  b<LinkResponse> fetchLink(@a LinkRequest payload);

  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/malikarrorjffvbn")
  b<StatsResponse> fetchStats(@a StatsRequest payload);

  /**
   * Same request and response types as fetchLink, but a different path.
   */
  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/manamatrabhuobfn")
  b<LinkResponse> fetchLinkAlt(@a LinkRequest payload);

  /**
   * Reuses StatsRequest as its body; there is no separate recharge request class.
   */
  @k(a = {"Content-Type: application/json", "cache-control:no-cache"})
  @o(a = "Lotto/v1/bonykprfgcsqzcbm")
  b<RechargeResponse> fetchRecharge(@a StatsRequest payload);

}
