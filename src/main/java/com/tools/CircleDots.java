/*
 * Draws a ring of dots round a centre, spaced like RoundButton's angles. setArcValue must first
 * give the radius, centre and dot size, which otherwise stay 0.
 */
package com.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.support.RoundButton;

/**
 * The ring of dots round the volume dial, one every 15 degrees of the dial's turn.
 */
public class CircleDots extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius, centreX, centreY, dotRadius;

	public CircleDots(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.LTGRAY);
	}

	public void setArcValue(float radius, float centreX, float centreY, float dotRadius) {
		this.radius = radius;
		this.centreX = centreX;
		this.centreY = centreY;
		this.dotRadius = dotRadius;
		invalidate();
	}

	/** Repaints the dots in MainActivity.pinColorButton. */
	public void changeColorDots() {
		paint.setColor(MainActivity.pinColorButton);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Angles run clockwise from straight up, as on the dial: sin gives the x offset, and cos
		// is subtracted because y grows downwards. From -150 to 150 in steps of 15, that makes 21
		// dots.
		for (int degree = RoundButton.MIN_DEGREE; degree <= RoundButton.MAX_DEGREE; degree += 15) {
			double angle = Math.toRadians(degree);
			canvas.drawCircle(centreX + radius * (float) Math.sin(angle),
					centreY - radius * (float) Math.cos(angle), dotRadius, paint);
		}
	}
}
