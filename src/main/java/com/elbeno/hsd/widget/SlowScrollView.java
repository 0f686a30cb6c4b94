/*
 * ScrollView whose flings start at a quarter of the given velocity, so flicks cover less distance.
 */
package com.elbeno.hsd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 惯性滑动减慢的 ScrollView
 */
public class SlowScrollView extends ScrollView {

	public SlowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void fling(int velocityY) {
		// 4000 px/s becomes 1000; integer division truncates toward zero.
		super.fling(velocityY / 4);
	}
}
