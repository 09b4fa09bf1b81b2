package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

public final class FlagResponse {

  @a
  @c(a = "flag")
  private String flag;

  /**
   * There is no setter, so this returns null until the field is assigned.
   */
  public final String getFlag() {
    return flag;
  }

}
