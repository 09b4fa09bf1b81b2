package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only the user key; LottoApi sends it to both link endpoints.
 */
public final class LinkRequest {

  @a
  @c(a = "mUsr")
  private String user;

  public final void setUser(final String mUsr) {
    Intrinsics.checkParameterIsNotNull(mUsr, "mUsr");
    this.user = mUsr;
  }

}
