/*
 * Tests the StartScreen activity under Robolectric: a full-screen window, with looping music, a
 * wake lock and an animation view that follow pause, resume and destroy. It also tests the arrow
 * buttons that cycle a three-entry menu, the selector views that start the game, the tutorial or
 * an email chooser, and that every id declared in public.xml matches both R and a runtime lookup.
 * It reads StartScreen's package-private fields directly.
 */
package com.symeria.rung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	ActivityController<StartScreen> controller;
	StartScreen screen;

	@Before
	public void setUp() {
		// The host's audio: Robolectric's MediaPlayer needs media info before create() answers.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// setup() runs create, start, postCreate, resume and visible, so the music and wake lock
		// are already active.
		controller = Robolectric.buildActivity(StartScreen.class).setup();
		screen = controller.get();
	}

	/**
	 * Compares the label text, its color resolved from the resource, and the resource the selector
	 * drawable was created from.
	 */
	private void assertMenu(String name, int color, int image) {
		assertEquals(name, screen.tv_selector.getText().toString());
		assertEquals(screen.getResources().getColor(color), screen.tv_selector.getCurrentTextColor());
		assertEquals(image, shadowOf(screen.iv_selector.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void startsFullScreenWithMusicAndAnimationThatFollowTheLifecycle() {
		// The manifest's application class must be the one in use.
		assertTrue(RuntimeEnvironment.getApplication() instanceof RungApplication);
		assertTrue((screen.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertMenu("Play", R.color.text_black, R.drawable.ace_of_spade_empty);
		assertTrue(screen.mediaPlayer.isPlaying());
		assertTrue(screen.mediaPlayer.isLooping());
		// The most recent wake lock created is taken as the one the screen holds.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());

		// Pause must stop the music, pause the view and release the lock, and resume must restore
		// all three; destroy leaves the view not running and the lock released.
		controller.pause();
		assertFalse(screen.mediaPlayer.isPlaying());
		assertTrue(screen.view.isPaused);
		assertFalse(wakeLock.isHeld());
		controller.resume();
		assertTrue(screen.mediaPlayer.isPlaying());
		assertFalse(screen.view.isPaused);
		assertTrue(wakeLock.isHeld());
		controller.pause().stop().destroy();
		assertFalse(screen.view.isRunning);
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void animationStopsDrawingBeforeItsSurfaceIsDestroyed() {
		// The host's surface: Robolectric's holder gives no canvas.
		screen.view.ourHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
			public Canvas lockCanvas() {
				return new Canvas();
			}
		};
		// surfaceCreated starts ourThread; surfaceDestroyed must not return until that thread has
		// ended, since isAlive is checked right after.
		screen.view.surfaceCreated(screen.view.ourHolder);
		Thread loop = screen.view.ourThread;
		assertTrue(loop.isAlive());
		screen.view.surfaceDestroyed(screen.view.ourHolder);
		assertFalse(loop.isAlive());
	}

	@Test
	public void arrowsCycleTheMenuBothWays() {
		// Three right clicks come back to Play and three left clicks go through the entries in
		// reverse, so the menu wraps both ways.
		screen.right.performClick();
		assertMenu("Tutorial", R.color.text_red, R.drawable.ace_heart_empty);
		screen.right.performClick();
		assertMenu("Contact Us", R.color.text_red, R.drawable.ace_diamond_empty);
		screen.right.performClick();
		assertMenu("Play", R.color.text_black, R.drawable.ace_of_spade_empty);
		screen.left.performClick();
		assertMenu("Contact Us", R.color.text_red, R.drawable.ace_diamond_empty);
		screen.left.performClick();
		assertMenu("Tutorial", R.color.text_red, R.drawable.ace_heart_empty);
		screen.left.performClick();
		assertMenu("Play", R.color.text_black, R.drawable.ace_of_spade_empty);
	}

	@Test
	public void contactUsOpensAnEmailChooserFromEachSelectorView() {
		// One left click from Play wraps to Contact Us, and each of the three selector views must
		// open the same chooser.
		screen.left.performClick();
		for (View view : new View[] { screen.fl_selector, screen.tv_selector, screen.iv_selector }) {
			view.performClick();
			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the actual send intent, whose message/rfc822 type limits the
			// choice to mail apps.
			Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertEquals("message/rfc822", mail.getType());
			assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		}
	}

	@Test
	public void playAndTutorialStartTheirActivities() {
		// From Play the label starts Game; after one right click to Tutorial, the image starts the
		// tutorial activity.
		screen.tv_selector.performClick();
		assertEquals(Game.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.right.performClick();
		screen.iv_selector.performClick();
		assertEquals(ViewFlipperMainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shippedResourcesResolveToTheIdsOfRJava() throws Exception {
		// The path is relative to the working directory, which is the module root when the tests
		// run under Gradle.
		String pub = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")));
		// The groups capture the resource type, its name and its id in hex.
		Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"").matcher(pub);
		int count = 0;
		while (m.find()) {
			// Parsing as a long then narrowing accepts any eight-digit hex id, where
			// Integer.parseInt would reject values above 7fffffff.
			int id = (int) Long.parseLong(m.group(3), 16);
			// Each type is a nested class of R, and its fields are static, so getInt takes null.
			Class<?> type = Class.forName("com.symeria.rung.R$" + m.group(1));
			assertEquals(m.group(2), id, type.getField(m.group(2)).getInt(null));
			assertEquals(m.group(2), id,
					screen.getResources().getIdentifier(m.group(2), m.group(1), "com.symeria.rung"));
			count++;
		}
		// The fixed count makes a dropped or added declaration fail the test.
		assertEquals(186, count);
	}
}
