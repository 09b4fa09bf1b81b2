package com.priraren.vltotto.dialogs;

/** Stand-in for the unserved dialog library's icon visibility. */
public enum DialogVisibility {
  Visible, Gone
}
