/*
 * Wraps one GestureDrawline in a ViewGroup. onLayout stretches the drawline over the whole
 * container. setParentView adds the container to a given parent as a square whose side is the
 * screen width. clearDrawlineState passes straight through to the drawline.
 */
package com.elbeno.hsd.lock.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 手势密码容器：一个正方形，装着九个点的绘制层
 */
public class GestureContentView extends ViewGroup {
	private GestureDrawline gestureDrawline;

	/**
	 * @param isVerify 是否为校验手势密码
	 * @param passWord 校验的密码
	 * @param callBack 手势绘制完毕的回调
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
		addView(gestureDrawline);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child coordinates are relative to this view, so the drawline spans from 0,0 to this
		// view's width and height.
		gestureDrawline.layout(0, 0, r - l, b - t);
	}

	/** 设置父容器：以屏幕宽度为边长放进去 */
	public void setParentView(ViewGroup parent) {
		int width = getResources().getDisplayMetrics().widthPixels;
		// Using the screen width for both sides keeps the grid square, so the three-by-three
		// points are evenly spaced in both directions.
		parent.addView(this, new LayoutParams(width, width));
	}

	/** 清除绘制状态 */
	public void clearDrawlineState(long delayTime) {
		gestureDrawline.clearDrawlineState(delayTime);
	}
}
