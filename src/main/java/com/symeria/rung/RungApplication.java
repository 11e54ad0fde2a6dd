/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.symeria.rung;

import android.app.Application;

public class RungApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
