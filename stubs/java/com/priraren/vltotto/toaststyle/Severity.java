package com.priraren.vltotto.toaststyle;

import android.graphics.Color;

/** Stand-in for the unserved toast library's severities: each is the toast's background colour. */
public enum Severity {
  INFO(Color.rgb(0x1E, 0x5A, 0xA8));

  public final int color;

  Severity(int color) {
    this.color = color;
  }
}
