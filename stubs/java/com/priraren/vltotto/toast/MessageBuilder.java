package com.priraren.vltotto.toast;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.priraren.vltotto.toaststyle.Duration;
import com.priraren.vltotto.toaststyle.Severity;

/**
 * Stand-in for the unserved toast library's shrunk builder, as RegisterActivity chains it: a()
 * starts it, a(...) sets the context, text, severity, duration and gravity, b() shows the toast.
 */
public final class MessageBuilder {

  private Context context;
  private CharSequence text;
  private Severity severity = Severity.INFO;
  private Duration duration = Duration.SHORT;
  private int gravity;

  public static MessageBuilder a() {
    return new MessageBuilder();
  }

  public MessageBuilder a(Context context) {
    this.context = context;
    return this;
  }

  public MessageBuilder a(CharSequence text) {
    this.text = text;
    return this;
  }

  public MessageBuilder a(Severity severity) {
    this.severity = severity;
    return this;
  }

  public MessageBuilder a(Duration duration) {
    this.duration = duration;
    return this;
  }

  public MessageBuilder a(int gravity) {
    this.gravity = gravity;
    return this;
  }

  public void b() {
    Toast toast = Toast.makeText(context, text, duration.length);
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextColor(Color.WHITE);
    view.setBackgroundColor(severity.color);
    view.setPadding(32, 16, 32, 16);
    toast.setView(view);
    toast.setGravity(gravity, 0, 0);
    toast.show();
  }
}
