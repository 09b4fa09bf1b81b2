/*
 * Holds the withdraw-appeal reply: an ex string plus a list of appeal entries, each with amount,
 * number, given-status and date strings. The list is filled from key WdAppealList or through
 * setAppealList, which rejects null.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Incoming


public final class WithdrawAppealResponse {

  @a
  @SerializedName("ex")
  private String extra;

  @a
  @SerializedName("WdAppealList")
  private List<WithdrawAppealEntry> appealList;

  public final String getExtra() {
    return extra;
  }

  public final void setAppealList(final List<WithdrawAppealEntry> wdAppealLists) {
    Intrinsics.checkParameterIsNotNull(wdAppealLists, "wdAppealLists");
    appealList = wdAppealLists;
  }

  final public List<WithdrawAppealEntry> getAppealList() {
    // Copies the field into a local so the null test and the return read the same value; a list
    // that is present but empty is returned as is.
    List<WithdrawAppealEntry> list = appealList;
    // Fails when the list was never set
    if (list == null) {
      Intrinsics.throwNpe();
    }

    return list;
  }

  public final class WithdrawAppealEntry {

    @a
    @SerializedName("ReqstAmt")
    private String requestAmount;

    @a
    @SerializedName("No")
    private String number;

    @a
    @SerializedName("IsGiven")
    private String isGiven;

    @a
    @SerializedName("Date")
    private String date;

    public final String getRequestAmount() {
      return requestAmount;
    }

    public final String getNumber() {
      return number;
    }

    public final String getIsGiven() {
      return isGiven;
    }

    public final String getDate() {
      return date;
    }

  }

}
