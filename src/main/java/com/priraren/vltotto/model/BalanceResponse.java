package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

// incoming
public final class BalanceResponse {

  /**
   * The three amounts are strings and nothing here parses them, so callers must handle missing or
   * non-numeric values.
   */
  @a
  @c(a = "EnAll")
  private String enAll;

  @a
  @c(a = "EnUsed")
  private String enUsed;

  @a
  @c(a = "EnCrntBal")
  private String enCurrentBalance;

  @a
  @c(a = "ex")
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
