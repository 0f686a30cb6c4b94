/*
 * Draws a three-by-three grid of points and records the points a finger passes over. It builds a
 * string of digits 1 to 9 in the order the points are first touched. On finger up it stops
 * accepting touches. In verify mode it compares the string with the given password and calls
 * checkedSuccess or checkedFail; otherwise it passes the string to onGestureCodeInput. Drawing
 * stays disabled until clearDrawlineState resets the points, path and string, optionally after
 * showing the path in red for a delay.
 */
package com.elbeno.hsd.lock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.elbeno.hsd.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码路径绘制：九个点（编号1-9），按下经过的点连成线，抬起时得到密码串
 */
public class GestureDrawline extends View {
	/**
	 * Indexed 0 to 8, row by row from the top left.
	 */
	private int[] pointState = new int[9];// 每个点的状态 Constants.POINT_STATE_*
	private List<Integer> selected = new ArrayList<Integer>();// 已连的点
	private float mov_x, mov_y;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean isDrawEnable = true;// 是否允许绘制
	private boolean isVerify;// 是否为校验
	private String passWord;// 校验的密码
	/**
	 * Holds the digits 1 to 9, each one more than the point index.
	 */
	private StringBuilder passWordSb = new StringBuilder();
	private GestureCallBack callBack;

	public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
		super(context);
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		paint.setStrokeWidth(10);
	}

	/** 点(0-8)的圆心 */
	private float centerX(int i) {
		// The column is i % 3, and its centre sits at 1/6, 3/6 or 5/6 of the width; point 5 is in
		// column 2, so x is width * 5 / 6.
		return getWidth() * (i % 3 * 2 + 1) / 6f;
	}

	private float centerY(int i) {
		// The row is i / 3; point 5 is in row 1, so y is height * 3 / 6.
		return getHeight() * (i / 3 * 2 + 1) / 6f;
	}

	/** 触点所在的点，没有时为-1 */
	private int getPointAt(float x, float y) {
		for (int i = 0; i < 9; i++) {
			// The hit box extends width/8 to each side of the centre. For a 600-pixel width, the
			// centres are at 100, 300 and 500 and a hit needs to be within 75 pixels, so the boxes
			// never overlap.
			if (Math.abs(x - centerX(i)) < getWidth() / 8f && Math.abs(y - centerY(i)) < getHeight() / 8f) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isDrawEnable) {
			return true;
		}
		mov_x = event.getX();
		mov_y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int i = getPointAt(mov_x, mov_y);
			// Points already selected are skipped, so each digit appears at most once; a point the
			// finger jumps over between two others is not added.
			if (i >= 0 && pointState[i] != Constants.POINT_STATE_SELECTED) {
				pointState[i] = Constants.POINT_STATE_SELECTED;
				selected.add(i);
				passWordSb.append(i + 1);
			}
			// Redrawing on every move lets the trailing line follow the finger.
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Further touches are ignored from here until clearDrawlineState sets drawing back on.
			isDrawEnable = false;
			invalidate();
			if (isVerify) {
				// In verify mode, passWord must be non-null or equals throws.
				if (passWord.equals(passWordSb.toString())) {
					callBack.checkedSuccess();
				} else {
					callBack.checkedFail();
				}
			} else {
				callBack.onGestureCodeInput(passWordSb.toString());
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < 9; i++) {
			paint.setColor(pointState[i] == Constants.POINT_STATE_WRONG ? Color.RED
					: pointState[i] == Constants.POINT_STATE_SELECTED ? Color.parseColor("#FF4400") : Color.GRAY);
			// The radius is width/16, half the hit box's half-width.
			canvas.drawCircle(centerX(i), centerY(i), getWidth() / 16f, paint);
		}
		// Joins each selected point to the one selected before it, in selection order.
		for (int n = 1; n < selected.size(); n++) {
			paint.setColor(pointState[selected.get(n)] == Constants.POINT_STATE_WRONG ? Color.RED : Color.parseColor("#FF4400"));
			canvas.drawLine(centerX(selected.get(n - 1)), centerY(selected.get(n - 1)), centerX(selected.get(n)),
					centerY(selected.get(n)), paint);
		}
		// The loose line to the finger is shown only while drawing is still allowed, so it
		// disappears on finger up.
		if (isDrawEnable && !selected.isEmpty()) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), mov_x, mov_y, paint);
		}
	}

	/**
	 * 清除绘制状态：delayTime大于0时先把已连的点标红，delayTime毫秒后清除
	 */
	public void clearDrawlineState(long delayTime) {
		// With a positive delay, the selected points turn red and input stays blocked until the
		// reset runs.
		if (delayTime > 0) {
			isDrawEnable = false;
			for (int i : selected) {
				pointState[i] = Constants.POINT_STATE_WRONG;
			}
			invalidate();
		}
		// Even a zero delay posts the reset, so it runs after the current touch callback returns
		// rather than during it.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				passWordSb = new StringBuilder();
				selected.clear();
				for (int i = 0; i < 9; i++) {
					pointState[i] = Constants.POINT_STATE_NORMAL;
				}
				isDrawEnable = true;
				invalidate();
			}
		}, delayTime);
	}

	public interface GestureCallBack {
		/** 用户设置/输入了手势密码 */
		public abstract void onGestureCodeInput(String inputCode);

		/** 校验成功 */
		public abstract void checkedSuccess();

		/** 校验失败 */
		public abstract void checkedFail();
	}
}
