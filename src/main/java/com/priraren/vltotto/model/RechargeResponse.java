/*
 * Recharge reply with five string fields read by key: the amount, PRID, ex, flag and info. It
 * reuses keys seen elsewhere: PRID from the info request, and flag and info from their
 * single-field replies.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

public final class RechargeResponse {

  @a
  @SerializedName("RechargeAmt")
  private String rechargeAmt;

  @a
  @SerializedName("PRID")
  private String prid;

  @a
  @SerializedName("ex")
  private String extra;

  @a
  @SerializedName("flag")
  private String flag;


  public final String getRechargeAmt() {return rechargeAmt;}

  public final String getPrid() {return prid;}

  public final String getExtra() {return extra;}

  public final String getFlag() {return flag;}

  @a
  @SerializedName("info")
  private String info;

  public final String getInfo() {return info;}

}
