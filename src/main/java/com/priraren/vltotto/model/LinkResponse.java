package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

// INCOMING
public final class LinkResponse {

  /**
   * Returned by both fetchLink and fetchLinkAlt, which share this shape.
   */
  @a
  @c(a = "link")
  private String link;

  public final String getLink() {
    return link;
  }

}
