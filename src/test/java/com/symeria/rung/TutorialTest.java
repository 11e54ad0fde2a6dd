/*
 * Follows StartScreen's Tutorial entry into ViewFlipperMainActivity, then swipes between pages and
 * checks that the DrawTutorial thread runs after resume and is stopped and cleared on pause.
 */
package com.symeria.rung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.animation.TranslateAnimation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private void swipe(ViewFlipperMainActivity tutorial, float from, float to) {
		long now = SystemClock.uptimeMillis();
		// Both events share one down time at y 500; only x differs, and an up x below the down x
		// counts as a left swipe.
		tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 500, 0));
		tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 500, 0));
	}

	@Test
	public void tutorialFromTheMenuFlipsPagesBySwipingAndStopsItsBackgroundWhenLeft() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
		screen.right.performClick();
		screen.tv_selector.performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		ActivityController<ViewFlipperMainActivity> controller = Robolectric
				.buildActivity(ViewFlipperMainActivity.class, intent).create().start().postCreate(null);
		ViewFlipperMainActivity tutorial = controller.get();
		// The host's surface: Robolectric's holder has none, a device's is not valid until shown.
		Surface surface = new Surface();
		surface.release();
		tutorial.surface.ourHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
			public Surface getSurface() {
				return surface;
			}
		};
		controller.resume().visible();
		// The flipper opens on its first page.
		assertEquals(R.id.imageView1, tutorial.view_flipper.getCurrentView().getId());
		assertTrue(tutorial.surface.ourThread.isAlive());

		// A left swipe shows the next page with the in_from_right animation, which loads as a
		// TranslateAnimation.
		swipe(tutorial, 600, 100);
		assertEquals(R.id.imageView2, tutorial.view_flipper.getCurrentView().getId());
		assertTrue(tutorial.view_flipper.getInAnimation() instanceof TranslateAnimation);
		swipe(tutorial, 600, 100);
		assertEquals(R.id.imageView3, tutorial.view_flipper.getCurrentView().getId());
		// A right swipe goes back one page.
		swipe(tutorial, 100, 600);
		assertEquals(R.id.imageView2, tutorial.view_flipper.getCurrentView().getId());

		Thread loop = tutorial.surface.ourThread;
		// Pause calls surface.pause(), which must end the thread before returning, leaving
		// isRunning false and ourThread null.
		controller.pause();
		assertFalse(tutorial.surface.isRunning);
		assertFalse(loop.isAlive());
		assertNull(tutorial.surface.ourThread);
	}
}
