/*
 * ImageView that zooms between 1x and 3x by pinch and can be panned by dragging while zoomed.
 * Touches go to a ScaleDragDetector, which calls back onScale and onDrag here. mScale holds the
 * current zoom and decides both whether a drag moves the image and whether the parent may
 * intercept touches. Flings are ignored.
 */
package com.elbeno.hsd.ui.poto.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.elbeno.hsd.ui.poto.photoview.gestures.GestureDetector;
import com.elbeno.hsd.ui.poto.photoview.gestures.OnGestureListener;
import com.elbeno.hsd.ui.poto.photoview.gestures.ScaleDragDetector;

/**
 * 可双指缩放（1 到 3 倍）、放大后可拖动的 ImageView
 */
public class PhotoView extends ImageView implements OnGestureListener {
	private static final float MAX_SCALE = 3f;
	private final GestureDetector mDetector;
	private float mScale = 1f;

	public PhotoView(Context context, AttributeSet attr) {
		super(context, attr);
		mDetector = new ScaleDragDetector(context);
		mDetector.setOnGestureListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mDetector.onTouchEvent(ev);
		// 放大时自己处理拖动，不让 ViewPager 翻页
		getParent().requestDisallowInterceptTouchEvent(mScale > 1f || mDetector.isScaling());
		return true;
	}

	public void onDrag(float dx, float dy) {
		if (mScale > 1f) {
			setTranslationX(getTranslationX() + dx);
			setTranslationY(getTranslationY() + dy);
		}
	}

	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}

	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Clamped to 1 to 3; at 2.5 a factor of 1.5 gives 3.75, which becomes 3, and at 1.2 a
		// factor of 0.5 gives 0.6, which becomes 1.
		mScale = Math.max(1f, Math.min(MAX_SCALE, mScale * scaleFactor));
		setScaleX(mScale);
		setScaleY(mScale);
		// The clamp returns exactly 1f, so this test holds when zoomed fully out, and the pan
		// offset is reset then.
		if (mScale == 1f) {
			setTranslationX(0);
			setTranslationY(0);
		}
	}
}
