package com.support;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The volume dial: a touch turns its image towards the touch, from MIN_DEGREE (bottom left) to
 * MAX_DEGREE (bottom right); 0 points up.
 */
public class RoundButton extends ImageView {
	public static final int MIN_DEGREE = -150;
	public static final int MAX_DEGREE = 150;
	private int degree = MIN_DEGREE;
	private OnRegulatorChange listener;

	public RoundButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRegulatorChangeListener(OnRegulatorChange listener) {
		this.listener = listener;
	}

	/** Turns the dial to this angle. */
	public void setMatrix(int degree) {
		this.degree = degree;
		invalidate();
	}

	public int getDegree() {
		return degree;
	}

	/**
	 * Maps value linearly from fromMin..fromMax onto toMin..toMax. Example: 50 of 0..100 onto 0..15
	 * gives 7.
	 */
	public static int rangeConversion(int value, int fromMin, int fromMax, int toMax, int toMin) {
		return toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
				getHeight() / 2f - event.getY()));
		setMatrix((int) Math.max(MIN_DEGREE, Math.min(MAX_DEGREE, angle)));
		if (listener != null) {
			listener.OnChange(degree);
			listener.OnChangePercentage(rangeConversion(degree, MIN_DEGREE, MAX_DEGREE, 100, 0));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.rotate(degree, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
	}
}
