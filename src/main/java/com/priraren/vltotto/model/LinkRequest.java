package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;
import com.priraren.vltotto.bt.b;

/**
 * Only the user key; LottoApi sends it to both link endpoints.
 */
public final class LinkRequest {

  @a
  @c(a = "mUsr")
  private String user;

  public final void setUser(final String mUsr) {
    b.b(mUsr, "mUsr");
    this.user = mUsr;
  }

}
