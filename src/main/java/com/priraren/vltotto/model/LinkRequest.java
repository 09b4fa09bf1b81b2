/*
 * Body holding only mUsr; the setter throws on null, so the field is never set to null.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;
import kotlin.jvm.internal.Intrinsics;

public final class LinkRequest {

  @a
  @SerializedName("mUsr")
  private String user;

  public final void setUser(final String mUsr) {
    Intrinsics.checkParameterIsNotNull(mUsr, "mUsr");
    this.user = mUsr;
  }

}
