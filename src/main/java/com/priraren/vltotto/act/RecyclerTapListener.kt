/*
 * Treats a completed single tap as handled, so GestureDetector.onTouchEvent returns true for it.
 */
package com.priraren.vltotto.act

import android.view.GestureDetector
import android.view.MotionEvent

class RecyclerTapListener : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true

    }
}
