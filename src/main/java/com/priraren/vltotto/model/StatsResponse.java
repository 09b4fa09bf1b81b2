package com.priraren.vltotto.model;

import com.priraren.vltotto.be.a;
import com.priraren.vltotto.be.c;

// INCOMING
public final class StatsResponse {

  /**
   * Each metric has a total and a remaining count, all as strings; nothing here checks that the
   * remaining count stays within the total.
   */
  @a
  @c(a = "VwTot")
  private String viewTotal;

  @a
  @c(a = "VwLeft")
  private String viewsLeft;

  @a
  @c(a = "ClikTot")
  private String clickTotal;

  @a
  @c(a = "ClikLeft")
  private String clicksLeft;

  @a
  @c(a = "InstllTot")
  private String installTotal;

  @a
  @c(a = "InstllLeft")
  private String installsLeft;

  @a
  @c(a = "ex")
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
