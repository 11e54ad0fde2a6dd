/*
 * A transparent view that draws over other views and, on its own thread, turns the card bitmaps in
 * a ring around its centre while scrolling suit bitmaps down both edges. The surface callbacks
 * control the thread: surfaceCreated sets the created flag and starts it, and surfaceDestroyed
 * clears that flag and joins it. pause() and resume() only toggle isPaused and keep the thread
 * alive. stop() clears isRunning, and the loop then exits. These flags are volatile because the UI
 * thread writes them and the drawing thread reads them.
 */
package com.symeria.rung;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Rotates the deck in a circle and scrolls suit images down both edges
 */
public class StartAnimation extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {

	Canvas canvas;
	float changingX, changingY;

	SurfaceHolder ourHolder;
	Thread ourThread = null;
	/**
	 * Starts true, so the thread started in surfaceCreated draws without any call to resume().
	 */
	public volatile boolean isRunning = true;
	float change = 0, radius = 0, angle = 1;
	/**
	 * Drawing happens only while not paused and the surface exists. While paused the loop keeps
	 * spinning without locking the canvas; once the surface is destroyed run() returns.
	 */
	volatile boolean isPaused = false, isSurfaceViewCreated = false;

	BitmapFactory.Options options = new BitmapFactory.Options();
	int imgHeight, imgWidth;

	public String images[] = new String[] { "spade", "heartd", "club",
			"diamondd", "heart", "spaded", "diamond" };
	Bitmap[] anim = new Bitmap[images.length];

	/**
	 * Resource names of the cards drawn in the ring. Each name is decoded and scaled to the size
	 * of c2.
	 */
	String scards[] = { "c2", "ks", "h2", "s2", "jc", "ace_club", "c3", "d3",
			"kd", "s3", "jd", "ace_spade", "c4", "d4", "h4", "s4", "jh",
			"ace_diamond", "c5", "d5", "h5", "s5", "js", "ace_heart", "c6",
			"d6", "h6", "s6", "qc", "c7", "d7", "h7", "s7", "qd", "c8", "d8",
			"h8", "s8", "qh", "c9", "d9", "h9", "s9", "qs", "c10", "d10",
			"h10", "s10", "kc", "h3", "kh", "d2" };
	Bitmap[] sbitmap = new Bitmap[scards.length];

	public StartAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		ourHolder = this.getHolder();
		ourHolder.addCallback(this);
		setBackgroundColor(Color.TRANSPARENT);
		this.setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		// A bounds-only decode of c2 gives imgWidth and imgHeight, the target size for every ring
		// card.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.c2,
				options);
		imgHeight = options.outHeight;
		imgWidth = options.outWidth;
		for (int i = 0; i < sbitmap.length; i++) {
			sbitmap[i] = BitmapFactory.decodeResource(getResources(),
					getResources().getIdentifier(scards[i], "drawable",
							"com.symeria.rung"));
			// Scales without filtering, so every card in the ring has the same size.
			sbitmap[i] = Bitmap.createScaledBitmap(sbitmap[i], imgWidth,
					imgHeight, false);
		}
		for (int j = 0; j < anim.length; j++) {
			anim[j] = BitmapFactory.decodeResource(getResources(), getResources()
					.getIdentifier(images[j], "drawable", "com.symeria.rung"));
		}
	}

	@Override
	public void run() {
		BitmapFactory.decodeResource(getResources(),
				R.drawable.diamondd, options);
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		// run() returns as soon as stop() or surfaceDestroyed clears either flag.
		while (isRunning && isSurfaceViewCreated) {
			if (!isPaused && isSurfaceViewCreated) {
				canvas = ourHolder.lockCanvas();
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

				int totalHeight = canvas.getHeight() - imageHeight * images.length;
				int space = totalHeight / images.length;

				// Example: height 1400 and card height 150 give radius 700 − 300 = 400. This keeps
				// the ring and the card height inside the view.
				radius = canvas.getHeight() / 2 - imgHeight * 2;
				// The top-left corners move on a circle around this point, so the card centres
				// circle the middle of the view.
				float cx = getWidth() / 2 - (imgWidth) / 2;
				float cy = getHeight() / 2 - (imgHeight) / 2;
				for (int i = 0; i < scards.length; i++) {
					// Card i sits at angle + (i+1)·0.12 radians. The cards span 52 × 0.12 = 6.24
					// radians, just under a full turn of about 6.28, so the ring almost closes.
					changingX = (float) (cx + Math.cos(angle + (i + 1) * 0.120)
							* (radius));
					changingY = (float) (cy + Math.sin(angle + (i + 1) * 0.120)
							* (radius));
					canvas.drawBitmap(sbitmap[i], changingX, changingY, null);

				}
				// Turns the ring by 0.01 radians each frame.
				if (angle < 360)
					angle += 0.01;
				else
					angle = 0;
				// Same edge scroll as in DrawTutorial.run. With height 1400, imageHeight 100 and 7
				// images, slots are 200 apart, and any image below 1200 also gets a copy drawn one
				// height higher.
				for (int j = 0; j < images.length; j++) {
					float y_pos = change + (imageHeight + space) * j;

					if (y_pos > (canvas.getHeight() - (imageHeight + space))) {
						canvas.drawBitmap(anim[j], 0, y_pos - canvas.getHeight(), null);
					}
					canvas.drawBitmap(anim[j], 0, y_pos, null);
				}
				for (int k = 0; k < images.length; k++) {
					float y_pos = change + (imageHeight + space) * k;
					if (y_pos > (canvas.getHeight() - (imageHeight + space))) {
						canvas.drawBitmap(anim[k], (canvas.getWidth() - imageWidth),
								y_pos - canvas.getHeight(), null);
					}
					canvas.drawBitmap(anim[k], (canvas.getWidth() - imageWidth), y_pos,
							null);
				}
				// Moves the columns 1.2 pixels each frame and wraps once change reaches the canvas
				// height.
				if (change < canvas.getHeight()) {
					change += 1.2;
				} else
					change = 0;
				ourHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void pause() {
		// Only sets the flag. The thread keeps looping without locking the canvas.
		isPaused = true;
	}

	public void resume() {
		isPaused = false;
		// Resets isRunning but starts no thread. If the loop has already ended after stop(), only
		// surfaceCreated starts a new one.
		isRunning = true;
	}

	public void stop() {
		isRunning = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Set before start() so that the new thread's loop condition holds on its first check.
		isSurfaceViewCreated = true;
		// A fresh thread is made on each surface creation, because a finished Thread cannot be
		// started again.
		ourThread = new Thread(StartAnimation.this);
		ourThread.start();
		Log.d("RUNG", "RUNG created");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("RUNG", "RUNG destroyed");
		// Ends the drawing loop and waits for it, so that no frame touches the destroyed surface.
		isSurfaceViewCreated = false;
		try {
			// Blocks the UI thread until the frame in progress is posted and run() returns.
			ourThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
}
