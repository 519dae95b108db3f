/*
 * Draws the step circles. onMeasure asks for a 40dp height, which resolveSize may change to fit
 * the parent's spec. onDraw divides the width into four equal cells and colours each step by
 * comparing its index with flowType, and setFlowType changes that value and calls invalidate.
 */
package zxzs.ppgj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Step indicator of the free certificate flow: four numbered steps joined by a line, the steps up
 * to the current one (counted from 1) drawn highlighted.
 */
public class MyFreePapersFlow extends View {

	private static final int STEPS = 4;
	private int flowType = 1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyFreePapersFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int h = (int) (40 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = getWidth() / (float) STEPS, cy = getHeight() / 2f;
		// The radius is a quarter of the smaller of cell width and height: width 400px and height
		// 80px give cells of 100 and r = 20, which is also the text size.
		float r = Math.min(cell, getHeight()) / 4f;
		paint.setTextSize(r);
		for (int i = 0; i < STEPS; i++) {
			float cx = cell * i + cell / 2;
			// flowType 2 colours indices 0 and 1, which are steps 1 and 2; a value of 0 or less
			// leaves every step grey.
			int color = i < flowType ? Color.rgb(0x2d, 0xb7, 0x7b) : Color.LTGRAY;
			paint.setColor(color);
			if (i > 0)
				canvas.drawRect(cx - cell + r, cy - 1, cx - r, cy + 1, paint);
			canvas.drawCircle(cx, cy, r, paint);
			paint.setColor(Color.WHITE);
			// The baseline is moved down by r/3 so the digit sits roughly in the circle's vertical
			// middle.
			canvas.drawText(String.valueOf(i + 1), cx, cy + r / 3, paint);
		}
	}
}
