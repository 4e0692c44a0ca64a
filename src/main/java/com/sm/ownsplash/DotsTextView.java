/*
 * Animates waiting dots with a runnable that reposts itself on a Handler until the view is
 * detached.
 */
package com.sm.ownsplash;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Waiting dots: start() cycles the text through one, two and three dots.
 */
public class DotsTextView extends TextView {

	private final Handler handler = new Handler();
	private int dots = 0;

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			// Cycles 0→1, 1→2, 2→3, 3→1, so the text is ".", "..", "..." in turn, one step every
			// 300 ms.
			dots = dots % 3 + 1;
			setText("...".substring(0, dots));
			handler.postDelayed(this, 300);
		}
	};

	public DotsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start() {
		// Removing any pending step first keeps a repeated start() from running two loops at
		// double speed.
		handler.removeCallbacks(step);
		handler.post(step);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(step);
		super.onDetachedFromWindow();
	}
}
