package com.priraren.vltotto.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraren.vltotto.act.ChecksUpdates;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part, not a test: starts the backend stand-in and launches the app's launcher,
 * ChecksUpdates, in Robolectric (the app's host here). It runs until the app shows its next
 * screen, prints each activity reached with the texts it shows, and writes a PNG of that screen
 * under target/. Started by the README's start command; the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

  @Test
  @SuppressWarnings("unchecked")
  public void run() throws Exception {
    LottoBackend.start();
    Activity activity = Robolectric.buildActivity(ChecksUpdates.class).setup().get();
    print(activity);
    Intent next = null;
    for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(activity).getNextStartedActivity();
      Thread.sleep(20);
    }
    if (next == null) {
      System.out.println("The app stayed on " + activity.getClass().getSimpleName());
      return;
    }
    Class<Activity> type = (Class<Activity>) Class.forName(next.getComponent().getClassName());
    activity = Robolectric.buildActivity(type, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    print(activity);
    View screen = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    String file = "target/" + type.getSimpleName() + ".png";
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen written to " + file);
  }

  private static void print(Activity activity) {
    System.out.println("== " + activity.getClass().getSimpleName());
    print(activity.getWindow().getDecorView());
  }

  private static void print(View view) {
    if (view instanceof TextView && view.isShown()) {
      TextView text = (TextView) view;
      CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
      if (shown != null && shown.length() > 0) {
        System.out.println("   " + shown);
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
