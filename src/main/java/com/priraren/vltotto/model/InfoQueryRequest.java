/*
 * Body for the info query, carrying six string values under keys mUsr, Alter, signinId, Enamt,
 * OpId and PRID. Fields are written only through setters and read only by serialization, and a
 * value left unset stays null.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

public final class InfoQueryRequest {

  @a
  @SerializedName("mUsr")
  private String user;

  @a
  @SerializedName("Alter")
  private String alter;

  @a
  @SerializedName("signinId")
  private String signinId;

  @a
  @SerializedName("Enamt")
  private String enamt;

  @a
  @SerializedName("OpId")
  private String opId;

  /**
   * Key PRID also appears in RechargeResponse, so a value read there can be passed back here
   * unchanged as text.
   */
  @a
  @SerializedName("PRID")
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
