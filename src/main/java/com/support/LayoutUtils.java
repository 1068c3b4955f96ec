package com.support;

import android.content.Context;
import android.view.View;

/**
 * Screen sizes for the layout code, from the context given last.
 */
public class LayoutUtils {
	/** The measure spec with which view.measure gives a view's natural size. */
	public static final int WRAP_CONTENT = View.MeasureSpec.makeMeasureSpec(0,
			View.MeasureSpec.UNSPECIFIED);
	/** The screen width, in px, of the design that getPropWidth's lengths come from. */
	private static final float DESIGN_WIDTH = 720;
	private static Context context;

	public static void setContext(Context context) {
		LayoutUtils.context = context;
	}

	public static int getWindowWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** A length of the design scaled to this screen's width. */
	public static float getPropWidth(int length) {
		return length * getWindowWidth() / DESIGN_WIDTH;
	}
}
