/*
 * A vertical A to Z index strip. Each letter gets an equal slice of the view height. Touch
 * position picks a letter, which notifies a listener and shows the letter in a centered popup. The
 * touch handler updates selectedIndex and touching, and onDraw reads them to highlight the
 * selected letter. On release the popup is hidden after a delay through a Handler, and showing a
 * new letter cancels any pending hide.
 */
package com.elrirel.luxury.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrirel.luxury.market.util.DensityUtil;

public class BladeView extends View {
	private OnItemClickListener itemClickListener;
	private PopupWindow popup;
	private TextView popupText;
	String letters[] = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z" };
	int selectedIndex = -1;
	Paint paint = new Paint();
	boolean touching = false;
	private Handler handler = new Handler();

	Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			if (popup != null) {
				popup.dismiss();
			}
		}

	};

	public BladeView(Context context) {
		super(context);
	}

	public BladeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BladeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * For height 780, each band is 780 / 26 = 30 px. Letter i is centered horizontally with its
	 * baseline at the bottom of its band, 30 * (i + 1).
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (touching) {
			canvas.drawColor(Color.parseColor("#00000000"));
		}
		int height = getHeight();
		int width = getWidth();
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {

			paint.setColor(Color.parseColor("#e5510d"));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(35);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			canvas.drawText(letters[i], xPos, singleHeight * i + singleHeight,
					paint);
			// reset clears every paint setting, which is why color, size and style are set again
			// at the top of each pass.
			paint.reset();
		}
	}

	/**
	 * Consumes every event by returning true, so touches never reach onTouchEvent or the parent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelected = selectedIndex;
		// For y = 100 on a 780 px view: 100 / 780 * 26 = 3.33, truncated to 3, which is "D". A
		// touch just above the top, such as y = -10, truncates from -0.33 to 0, so it picks "A".
		// Larger negative or overflowing values fail the bounds check below.
		final int c = (int) (y / getHeight() * letters.length);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			// Skips repeats of the current letter, so the listener fires once per letter change
			// rather than once per event.
			if (oldSelected != c && c >= 0 && c < letters.length) {
				selectLetter(c);
				selectedIndex = c;
				invalidate();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (oldSelected != c && c >= 0 && c < letters.length) {
				selectLetter(c);
				selectedIndex = c;
				invalidate();
			}
			break;

		case MotionEvent.ACTION_UP:
			touching = false;
			selectedIndex = -1;
			scheduleDismiss();
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Cancels any pending hide first, so a hide scheduled by an earlier release cannot close the
	 * popup while a new letter shows.
	 */
	private void showLetter(int position) {
		handler.removeCallbacks(dismissTask);
		if (popup == null) {
			popupText = new TextView(getContext());
			popupText.setBackgroundColor(Color.parseColor("#f5f5f5"));
			popupText.setTextColor(Color.parseColor("#e5510d"));
			popupText.setTextSize(30);
			popupText.setGravity(Gravity.CENTER);
			popup = new PopupWindow(popupText, 150, 150);
		}

		// Derived from 'A' plus the index, which matches letters[position] only while letters
		// stays the plain A to Z sequence.
		String text = Character.toString((char) ('A' + position));
		popupText.setText(text);
		if (popup.isShowing()) {
			popup.update();
		} else {
			popup.showAtLocation(
					this.getRootView(),
					Gravity.CENTER, 0, 0);
		}
	}

	private void scheduleDismiss() {
		// The popup stays visible for 800 ms after the finger lifts.
		handler.postDelayed(dismissTask, 800);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * The popup appears only when a listener is set.
	 */
	private void selectLetter(int position) {
		if (itemClickListener != null) {
			itemClickListener.onLetterSelected(letters[position]);
			showLetter(position);
		}
	}

	public interface OnItemClickListener {
		void onLetterSelected(String selectedLetter);
	}
}
