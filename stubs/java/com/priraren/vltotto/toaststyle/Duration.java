package com.priraren.vltotto.toaststyle;

import android.widget.Toast;

/** Stand-in for the unserved toast library's durations. */
public enum Duration {
  SHORT(Toast.LENGTH_SHORT);

  public final int length;

  Duration(int length) {
    this.length = length;
  }
}
