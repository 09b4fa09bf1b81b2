/*
 * Single-field reply whose flag string is read from the JSON key flag.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

public final class FlagResponse {

  @a
  @SerializedName("flag")
  private String flag;

  public final String getFlag() {
    return flag;
  }

}
