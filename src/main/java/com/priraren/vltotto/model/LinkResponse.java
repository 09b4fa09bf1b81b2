/*
 * Reply with a single link string; LottoApi returns it from two separate endpoints.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

// INCOMING
public final class LinkResponse {

  @a
  @SerializedName("link")
  private String link;

  public final String getLink() {
    return link;
  }

}
