/*
 * Draws a filled circle with a progress arc around it. The constructor reads size and colours from
 * XML attributes into two paints, setProgress stores a value out of 1000 and schedules a redraw,
 * and onDraw sweeps the arc clockwise from the top in proportion to that value.
 */
package cn.bribedor.lazypig.uitil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elbeno.hsd.R;

/**
 * 标的进度圆环：内圆加一段进度弧，进度 0 到 1000（可在子线程中设置）
 */
public class TasksCompletedView extends View {
	// 内圆、圆环的画笔
	private Paint mCirclePaint;
	private Paint mRingPaint;
	private int mCircleColor;
	private int mRingColor;
	// 内圆半径、圆环宽度
	private float mRadius;
	private float mStrokeWidth;
	// 总进度、当前进度
	private int mTotalProgress = 1000;
	private int mProgress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
		// The defaults 40 and 6 are in pixels and are used when the attribute is absent.
		mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_radius, 40);
		mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 6);
		mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
		mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFF4C4C);
		typeArray.recycle();

		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setColor(mCircleColor);
		mCirclePaint.setStyle(Paint.Style.FILL);

		mRingPaint = new Paint();
		mRingPaint.setAntiAlias(true);
		mRingPaint.setColor(mRingColor);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Integer halving, so an odd width of 101 centres at 50.
		float xCenter = getWidth() / 2;
		float yCenter = getHeight() / 2;
		canvas.drawCircle(xCenter, yCenter, mRadius, mCirclePaint);
		if (mProgress > 0) {
			// The arc runs along the stroke's midline, so the stroke's inner edge meets the
			// circle's edge.
			float ringRadius = mRadius + mStrokeWidth / 2;
			RectF oval = new RectF(xCenter - ringRadius, yCenter - ringRadius, xCenter + ringRadius, yCenter + ringRadius);
			// -90 starts at 12 o'clock; progress 250 sweeps 250 / 1000 * 360 = 90 degrees.
			canvas.drawArc(oval, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);
		}
	}

	public void setProgress(int progress) {
		mProgress = progress;
		// postInvalidate, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}
}
