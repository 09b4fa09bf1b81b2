/*
 * Stats reply holding totals and remaining counts for views, clicks and installs, plus an ex
 * string, all read as text by key. Counts arrive as strings, so callers parse them before
 * comparing a total with its remaining value, and a missing key leaves that getter returning null.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

// INCOMING
public final class StatsResponse {

  @a
  @SerializedName("VwTot")
  private String viewTotal;

  @a
  @SerializedName("VwLeft")
  private String viewsLeft;

  @a
  @SerializedName("ClikTot")
  private String clickTotal;

  @a
  @SerializedName("ClikLeft")
  private String clicksLeft;

  @a
  @SerializedName("InstllTot")
  private String installTotal;

  @a
  @SerializedName("InstllLeft")
  private String installsLeft;

  @a
  @SerializedName("ex")
  private String extra;

  public final String getViewTotal() {
    return viewTotal;
  }

  public final String getViewsLeft() {
    return viewsLeft;
  }

  public final String getClickTotal() {
    return clickTotal;
  }

  public final String getClicksLeft() {
    return clicksLeft;
  }

  public final String getInstallTotal() {
    return installTotal;
  }

  public final String getInstallsLeft() {
    return installsLeft;
  }

  public final String getExtra() {
    return extra;
  }

}
