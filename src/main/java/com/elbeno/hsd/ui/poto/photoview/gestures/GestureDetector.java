/*
 * Declares a touch detector fed MotionEvents, with a settable gesture listener and a scaling flag.
 */
package com.elbeno.hsd.ui.poto.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent( MotionEvent ev);

    void setOnGestureListener(OnGestureListener onGestureListener);

    boolean isScaling();

}
