package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

public final class InfoQueryRequest {

  @a
  @c(a = "mUsr")
  private String user;

  @a
  @c(a = "Alter")
  private String alter;

  @a
  @c(a = "signinId")
  private String signinId;

  @a
  @c(a = "Enamt")
  private String enamt;

  @a
  @c(a = "OpId")
  private String opId;

  /**
   * Same "PRID" key that RechargeResponse reads back.
   */
  @a
  @c(a = "PRID")
  private String prid;

  /**
   * Setters here store the argument as given, null included; unlike the other requests, none of
   * them check for null.
   */
  public final void setPrid(final String s) {
    prid = s;
  }

  public final void setUser(final String user) {
    this.user = user;
  }

  public final void setAlter(final String alter) {
    this.alter = alter;
  }

  public final void setSigninId(final String signinId) {
    this.signinId = signinId;
  }

  public final void setEnamt(final String enamt) {
    this.enamt = enamt;
  }

  public final void setOpId(final String opId) {
    this.opId = opId;
  }


}
