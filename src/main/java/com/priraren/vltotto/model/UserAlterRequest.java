package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;
import com.priraren.vltotto.bt.b;

/**
 * Request body with two keys and no getters, so values set here cannot be read back through this
 * class.
 */
public final class UserAlterRequest {

  @a
  @c(a = "mUsr")
  private String user;

  @a
  @c(a = "Alter")
  private String alter;

  public final void setUser(final String mUsr) {
    b.b(mUsr, "mUsr");
    this.user = mUsr;
  }

  public final void setAlter(final String alter) {
    b.b(alter, "alter");
    this.alter = alter;
  }

}
