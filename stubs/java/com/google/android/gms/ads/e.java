package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner view (the ads SDK is not served here): a plain grey
 * box with the word "Ad" that carries the ad unit id it is given. It fetches and shows no ads.
 */
public class e extends TextView {

  public e(Context context) {
    super(context);
    setText("Ad");
    setGravity(Gravity.CENTER);
    setTextColor(Color.BLACK);
    setBackgroundColor(Color.LTGRAY);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        (int) (50 * context.getResources().getDisplayMetrics().density)));
  }

  /** The unit id becomes the view's content description, the one place a stand-in can show it. */
  public void setAdUnitId(String adUnitId) {
    setContentDescription(adUnitId);
  }
}
