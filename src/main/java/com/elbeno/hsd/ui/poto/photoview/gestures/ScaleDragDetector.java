/*
 * Feeds each touch event to a platform ScaleGestureDetector, which reports scale steps to the
 * listener's onScale, and reports single-finger moves to onDrag as raw-coordinate deltas from the
 * last event; drags pause during a scale, but the last position still updates. The listener must
 * be set first, since neither path checks it for null.
 */
package com.elbeno.hsd.ui.poto.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 双指缩放和单指拖动，交给 OnGestureListener
 */
public class ScaleDragDetector implements GestureDetector {
	private final ScaleGestureDetector mScaleDetector;
	private OnGestureListener mListener;
	private float mLastX, mLastY;

	public ScaleDragDetector(Context context) {
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				mListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public boolean onTouchEvent(MotionEvent ev) {
		mScaleDetector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getRawX();
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScaling() && ev.getPointerCount() == 1) {
				mListener.onDrag(ev.getRawX() - mLastX, ev.getRawY() - mLastY);
			}
			mLastX = ev.getRawX();
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When a finger lifts, tracking switches to pointer 1 if pointer 0 left, else to
			// pointer 0, shifted into raw coordinates by pointer 0's raw-minus-local offset.
			int index = ev.getActionIndex() == 0 ? 1 : 0;
			mLastX = ev.getX(index) + ev.getRawX() - ev.getX();
			mLastY = ev.getY(index) + ev.getRawY() - ev.getY();
			break;
		}
		return true;
	}

	public void setOnGestureListener(OnGestureListener onGestureListener) {
		mListener = onGestureListener;
	}

	public boolean isScaling() {
		return mScaleDetector.isInProgress();
	}
}
