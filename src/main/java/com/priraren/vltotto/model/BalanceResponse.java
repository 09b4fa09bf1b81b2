/*
 * Holds the balance reply read from JSON: four string fields filled by key during deserialization
 * and exposed through getters only. Amounts arrive as text, so callers need to parse them before
 * doing arithmetic.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

// incoming
public final class BalanceResponse {

  @a
  @SerializedName("EnAll")
  private String enAll;

  @a
  @SerializedName("EnUsed")
  private String enUsed;

  @a
  @SerializedName("EnCrntBal")
  private String enCurrentBalance;

  @a
  @SerializedName("ex")
  private String extra;

  public final String getEnAll() {
    return enAll;
  }

  public final String getEnUsed() {
    return enUsed;
  }

  public final String getEnCurrentBalance() {
    return enCurrentBalance;
  }

  public final String getExtra() {
    return extra;
  }

}
