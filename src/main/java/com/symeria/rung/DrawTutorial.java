/*
 * A transparent view that draws over other views and scrolls the suit bitmaps down its left and
 * right edges on a background thread. Each frame clears the canvas, draws both columns offset by
 * change, then moves change down and wraps it back to the top. The constructor decodes the
 * bitmaps. resume() sets the volatile isRunning flag and starts a new thread running run().
 * pause() clears that flag and joins the thread that resume() started, so the loop stops before
 * ourThread is dropped.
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
 * Scrolls suit images down the left and right edges of the view
 */
public class DrawTutorial extends SurfaceView implements Runnable {

	Canvas canvas;
	float changingX, changingY;

	SurfaceHolder ourHolder;
	Thread ourThread = null;
	public volatile boolean isRunning = false;
	float change = 0, radius = 0, angle = 1;

	BitmapFactory.Options options = new BitmapFactory.Options();
	int imgHeight, imgWidth;

	public String images[] = new String[] { "spade", "heartd", "club",
			"diamondd", "heart", "spaded", "diamond" };
	Bitmap[] anim = new Bitmap[images.length];

	public DrawTutorial(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.TRANSPARENT);
		this.setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		ourHolder = getHolder();
		// With inJustDecodeBounds set, decodeResource returns no bitmap and only fills outHeight
		// and outWidth. The loop below passes no options, so it decodes full bitmaps.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.c2,
				options);
		imgHeight = options.outHeight;
		imgWidth = options.outWidth;
		for (int j = 0; j < anim.length; j++) {
			anim[j] = BitmapFactory.decodeResource(getResources(), getResources()
					.getIdentifier(images[j], "drawable", "com.symeria.rung"));
		}
	}

	@Override
	public void run() {
		// A bounds-only decode that reuses options; its height sets the vertical step and its
		// width sets the x of the right column.
		BitmapFactory.decodeResource(getResources(),
				R.drawable.diamondd, options);
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		while (isRunning) {
			if (ourHolder.getSurface().isValid()) {
				Canvas canvas = ourHolder.lockCanvas();
				super.draw(canvas);
				// CLEAR sets every pixel fully transparent so the last frame's bitmaps do not
				// smear and the views below show through.
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				 // Example: canvas height 1400, imageHeight 100 and 7 images give totalHeight 700
				 // and space 100, so the slots are 200 apart and fill the height exactly. The
				 // integer division drops any remainder.
				 int totalHeight = canvas.getHeight() - imageHeight * images.length;
				 int space = totalHeight / images.length;
				for (int j = 0; j < images.length; j++) {
					float y_pos = change + (imageHeight + space) * j;
					Log.d("y position====", y_pos + "");
					// An image past height minus one step is also drawn one full height higher.
					// With change 50, slot 6 sits at 1250, above the limit of 1200, so a copy at
					// -150 fills the top gap.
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
				// change grows 1.2 pixels per frame. Once it reaches the canvas height it returns
				// to 0, which puts the images at the same places as their wrapped copies.
				if (change < canvas.getHeight()) {
					change += 1.2;
				} else
					change = 0;
				// Each lockCanvas must be matched by this call, which shows the frame.
				ourHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void pause() {
		isRunning = false;
		while (true) {
			try {
				ourThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Leaves after one join attempt, whether or not the wait was interrupted.
			break;
		}
		ourThread = null;
	}

	public void resume() {
		isRunning = true;
		ourThread = new Thread(DrawTutorial.this);
		ourThread.start();
	}

}
