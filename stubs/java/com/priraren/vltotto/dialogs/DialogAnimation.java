package com.priraren.vltotto.dialogs;

/** Stand-in for the unserved dialog library's animations: SIDE slides the dialog in from the side. */
public enum DialogAnimation {
  SIDE(android.R.style.Animation_Activity);

  final int style;

  DialogAnimation(int style) {
    this.style = style;
  }
}
