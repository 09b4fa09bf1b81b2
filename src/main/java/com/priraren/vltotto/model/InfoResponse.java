package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

// INCOMING
public final class InfoResponse {

  @a
  @c(a = "info")
  private String info;

  /**
   * Returns null until the field is assigned.
   */
  public final String getInfo() {
    return info;
  }
}
