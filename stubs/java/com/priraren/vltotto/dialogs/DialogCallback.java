package com.priraren.vltotto.dialogs;

/** Stand-in for the unserved dialog library's button callback. */
public interface DialogCallback {
  void onClick();
}
