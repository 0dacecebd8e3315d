package com.norneVio;

import android.app.Activity;

/**
 * Leaves a splash screen for the game's activity that opened it.
 */
public class SplashManager {
	private static final SplashManager sInstance = new SplashManager();

	public static SplashManager getInstance() {
		return sInstance;
	}

	public void onEnterMainActivity(Activity splash) {
		// The game's activity is below the splash, so finishing the splash returns there.
		splash.finish();
	}
}
