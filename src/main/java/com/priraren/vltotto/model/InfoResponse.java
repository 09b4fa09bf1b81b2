/*
 * Reply carrying one string, read from JSON key info and exposed by a getter.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

// INCOMING
public final class InfoResponse {

  @a
  @SerializedName("info")
  private String info;

  public final String getInfo() {
    return info;
  }
}
