/*
 * Carries the two values posted as the balance query body, under JSON keys mUsr and Alter; it has
 * setters only, so its values leave the object solely through serialization.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;
import kotlin.jvm.internal.Intrinsics;

// OUTGOING
public final class BalanceRequest {

  @a
  @SerializedName("mUsr")
  private String user;

  @a
  @SerializedName("Alter")
  private String alter;

  public final void setUser(final String mUsr) {
    Intrinsics.checkParameterIsNotNull(mUsr, "mUsr");
    this.user = mUsr;
  }

  public final void setAlter(final String alter) {
    Intrinsics.checkParameterIsNotNull(alter, "alter");
    this.alter = alter;
  }


}
