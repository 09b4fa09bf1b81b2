package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

/**
 * Carries both the flag and info keys, which FlagResponse and InfoResponse hold separately, plus
 * the same "PRID" key InfoQueryRequest sends.
 */
public final class RechargeResponse {

  @a
  @c(a = "RechargeAmt")
  private String rechargeAmt;

  @a
  @c(a = "PRID")
  private String prid;

  @a
  @c(a = "ex")
  private String extra;

  @a
  @c(a = "flag")
  private String flag;


  public final String getRechargeAmt() {return rechargeAmt;}

  public final String getPrid() {return prid;}

  public final String getExtra() {return extra;}

  public final String getFlag() {return flag;}

  @a
  @c(a = "info")
  private String info;

  public final String getInfo() {return info;}

}
