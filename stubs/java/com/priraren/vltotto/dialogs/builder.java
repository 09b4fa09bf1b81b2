package com.priraren.vltotto.dialogs;

import android.content.Context;

/** Stand-in for the unserved dialog library's first builder, as CustumDrawerActivity chains it. */
public final class builder {

  private builder() {
  }

  public static final class AlertDialogBuilder extends DialogBuilder<AlertDialogBuilder> {

    public AlertDialogBuilder(Context context) {
      super(context);
    }

    public AlertDialogBuilder setTitleColor(int color) {
      titleColor = color;
      return this;
    }

    public AlertDialogBuilder setMessageColor(int color) {
      messageColor = color;
      return this;
    }

    public AlertDialogBuilder setPositiveText(CharSequence text) {
      positiveText = text;
      return this;
    }

    public AlertDialogBuilder setNegativeText(CharSequence text) {
      negativeText = text;
      return this;
    }

    public AlertDialogBuilder setPositiveColor(int color) {
      positiveColor = color;
      return this;
    }

    public AlertDialogBuilder setPositiveCallback(DialogCallback callback) {
      positive = callback;
      return this;
    }

    public AlertDialogBuilder setNegativeCallback(DialogCallback callback) {
      negative = callback;
      return this;
    }

    public void show() {
      showDialog();
    }
  }
}
