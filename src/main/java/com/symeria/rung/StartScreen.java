/*
 * Activity for the start menu over the StartAnimation view. Left and right arrows step state
 * through three entries. change_menu wraps state and shows that entry's name, colour and ace
 * image. A tap on the selector opens the game, the tutorial or an email chooser. onCreate sets up
 * full screen, a partial wake lock and the music, which plays only when Game.check is set. onPause
 * and onResume pause and restart the view, music and lock together, and onDestroy stops the view
 * and frees the player.
 */
package com.symeria.rung;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class StartScreen extends Activity implements View.OnClickListener {

	StartAnimation view;
	PowerManager.WakeLock wakeLock;
	MediaPlayer mediaPlayer;
	SurfaceView sfvTrack;
	int[] selectorImages = { R.drawable.ace_of_spade_empty,
			R.drawable.ace_heart_empty, R.drawable.ace_diamond_empty };
	int[] selectorColor = { R.color.text_black, R.color.text_red,
			R.color.text_red, R.color.text_black };
	String[] selectorNames = { "Play", "Tutorial", "Contact Us" };

	TextView tv_selector;
	ImageView iv_selector, left, right;
	FrameLayout fl_selector;
	/**
	 * Index into the selector arrays. change_menu keeps it in 0..2.
	 */
	int state = 0;

	/**
	 * Displays start screen of game
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"MyWakelockTag");
		// Not counted, so the acquire in onResume and the one above make a single hold.
		wakeLock.setReferenceCounted(false);
		wakeLock.acquire();

		// create returns a prepared player, so start can be called directly.
		mediaPlayer = MediaPlayer.create(StartScreen.this, R.raw.start);
		if (Game.check) {
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
		}
		// The StartAnimation in the layout. Its own surface callbacks start its drawing thread.
		view = findViewById(R.id.surfaceView1);
		tv_selector = findViewById(R.id.tv_selector);
		iv_selector = findViewById(R.id.iv_selector);
		left = findViewById(R.id.left);
		right = findViewById(R.id.right);
		fl_selector = findViewById(R.id.fl_selector);
		tv_selector.setOnClickListener(this);
		iv_selector.setOnClickListener(this);
		fl_selector.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
		change_menu();
	}

	private void change_menu() {
		// Wraps before the arrays are indexed. Right from 2 gives 3, which becomes 0; left from 0
		// gives −1, which becomes 2.
		if (state > 2)
			state = 0;
		else if (state < 0)
			state = 2;
		tv_selector.setText(selectorNames[state]);
		// Resolves the colour resource to an ARGB int.
		tv_selector.setTextColor(getResources().getColor(selectorColor[state]));
		iv_selector.setImageResource(selectorImages[state]);

	}

	protected void onPause() {
		super.onPause();
		// Pauses the drawing and the music and lets the CPU sleep. The animation thread stays alive.
		view.pause();
		mediaPlayer.pause();
		// Because the lock is not reference counted, this one release drops the hold, however many
		// acquires came before.
		wakeLock.release();
	}

	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		view.resume();
		// Music resumes only under the same Game.check condition as in onCreate.
		if (Game.check)
			mediaPlayer.start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The three ids fall through to one case, so a tap anywhere on the selector acts on the
		// current state.
		case R.id.fl_selector:
		case R.id.tv_selector:
		case R.id.iv_selector:
			switch (state) {
			case 0:
				Intent openStartingPoint = new Intent(getApplicationContext(),
						Game.class);
				startActivity(openStartingPoint);
				break;
			case 1:
				Intent tutorial = new Intent(getApplicationContext(),
						ViewFlipperMainActivity.class);
				startActivity(tutorial);
				break;

			case 2:
				sendMail();

				break;

			default:
				break;
			}
			break;
		case R.id.left:
			--state;
			change_menu();
			break;
		case R.id.right:
			++state;
			change_menu();
			break;

		default:
			break;
		}
	}

	public void sendMail() {
		// The message/rfc822 type limits the chooser to apps that handle email messages, and
		// createChooser always shows the picker.
		final Intent emailIntent = new Intent(
				android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "support@mail.example" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "message");
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent,
				"Choose an Email client :"));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Ends the drawing loop so its thread returns, and frees the player.
		view.stop();
		// A released player cannot be used again, so this must stay last.
		mediaPlayer.release();
	}
}
