package com.priraren.vltotto.dialogs;

import android.content.Context;

/** Stand-in for the unserved dialog library's second builder, as NewsActivity chains it. */
public final class CustomAlertDialog {

  private CustomAlertDialog() {
  }

  public static final class AlertDialogBuilder extends DialogBuilder<AlertDialogBuilder> {

    public AlertDialogBuilder(Context context) {
      super(context);
    }

    public AlertDialogBuilder setBackgroundColor(int color) {
      backgroundColor = color;
      return this;
    }

    public AlertDialogBuilder setPositiveBtnText(CharSequence text) {
      positiveText = text;
      return this;
    }

    public AlertDialogBuilder setNegativeBtnText(CharSequence text) {
      negativeText = text;
      return this;
    }

    public AlertDialogBuilder setPositiveBtnBackground(int color) {
      positiveColor = color;
      return this;
    }

    public AlertDialogBuilder setNegativeBtnBackground(int color) {
      negativeColor = color;
      return this;
    }

    public AlertDialogBuilder setPositiveListener(DialogCallback callback) {
      positive = callback;
      return this;
    }

    public AlertDialogBuilder setNegativeListener(DialogCallback callback) {
      negative = callback;
      return this;
    }

    public void build() {
      showDialog();
    }
  }
}
