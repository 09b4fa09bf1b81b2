package com.priraren.vltotto.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * Stand-in for the unserved dialog library: what its two builders (builder.AlertDialogBuilder and
 * CustomAlertDialog.AlertDialogBuilder) share. It shows a platform AlertDialog with the title,
 * message, icon, two coloured buttons and the callback of the button pressed.
 */
@SuppressWarnings("unchecked")
public abstract class DialogBuilder<T extends DialogBuilder<T>> {

  private final Context context;
  private CharSequence title;
  private CharSequence message;
  Integer titleColor;
  Integer messageColor;
  Integer backgroundColor;
  Integer positiveColor;
  Integer negativeColor;
  CharSequence positiveText;
  CharSequence negativeText;
  DialogCallback positive;
  DialogCallback negative;
  private int icon;
  private DialogVisibility iconVisibility = DialogVisibility.Gone;
  private DialogAnimation animation;
  private boolean cancelable = true;

  DialogBuilder(Context context) {
    this.context = context;
  }

  public T setTitle(CharSequence title) {
    this.title = title;
    return (T) this;
  }

  public T setMessage(CharSequence message) {
    this.message = message;
    return (T) this;
  }

  public T setIcon(int icon, DialogVisibility visibility) {
    this.icon = icon;
    this.iconVisibility = visibility;
    return (T) this;
  }

  public T setAnimation(DialogAnimation animation) {
    this.animation = animation;
    return (T) this;
  }

  public T setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return (T) this;
  }

  AlertDialog showDialog() {
    AlertDialog.Builder platform = new AlertDialog.Builder(context)
        .setTitle(colored(title, titleColor))
        .setMessage(colored(message, messageColor))
        .setCancelable(cancelable)
        .setPositiveButton(positiveText, listener(positive))
        .setNegativeButton(negativeText, listener(negative));
    if (iconVisibility == DialogVisibility.Visible) {
      platform.setIcon(icon);
    }
    AlertDialog dialog = platform.create();
    if (backgroundColor != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
    }
    if (animation != null) {
      dialog.getWindow().setWindowAnimations(animation.style);
    }
    dialog.show();
    paint(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor);
    paint(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor);
    return dialog;
  }

  /** Text without a colour of its own takes the one that reads on the dialog's background. */
  private CharSequence colored(CharSequence text, Integer color) {
    if (color == null && backgroundColor != null) {
      color = readableOn(backgroundColor);
    }
    if (text == null || color == null) {
      return text;
    }
    SpannableString span = new SpannableString(text);
    span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return span;
  }

  private static void paint(Button button, Integer color) {
    if (button != null && color != null) {
      button.setBackgroundColor(color);
      button.setTextColor(readableOn(color));
    }
  }

  private static int readableOn(int color) {
    int light = 299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color);
    return light > 150_000 ? Color.BLACK : Color.WHITE;
  }

  private static DialogInterface.OnClickListener listener(DialogCallback callback) {
    return (dialog, which) -> {
      if (callback != null) {
        callback.onClick();
      }
    };
  }
}
