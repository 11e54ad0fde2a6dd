package com.symeria.rung;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * Tutorial pages flipped by swiping, while DrawTutorial scrolls suit images down both edges
 */
public class ViewFlipperMainActivity extends Activity {

	ViewFlipper view_flipper;
	DrawTutorial surface;
	/**
	 * Where the current touch went down.
	 */
	float last_x;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_flipper_main);
		view_flipper = findViewById(R.id.view_flipper);
		surface = findViewById(R.id.surface);
	}

	/**
	 * A swipe to the left shows the next page, a swipe to the right the previous one.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			last_x = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			if (event.getX() < last_x) {
				view_flipper.setInAnimation(this, R.anim.in_from_right);
				view_flipper.setOutAnimation(this, R.anim.out_to_left);
				view_flipper.showNext();
			} else if (event.getX() > last_x) {
				view_flipper.setInAnimation(this, R.anim.in_from_left);
				view_flipper.setOutAnimation(this, R.anim.out_to_right);
				view_flipper.showPrevious();
			}
			break;
		}
		return true;
	}

	protected void onResume() {
		super.onResume();
		surface.resume();
	}

	protected void onPause() {
		super.onPause();
		surface.pause();
	}
}
