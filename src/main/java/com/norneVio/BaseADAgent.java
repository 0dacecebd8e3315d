package com.norneVio;

import android.app.Activity;
import android.util.Log;

/**
 * Base of the ad agents that the ad framework loads by name; each agent serves its ad types through
 * one ad SDK.
 */
public abstract class BaseADAgent {
	protected Activity mActivity;

	public boolean init(Activity thisActivity) {
		mActivity = thisActivity;
		return true;
	}

	public void onInitFinish() {
		Log.i(getAgentName(), "init finish");
	}

	/**
	 * Gives input focus back to the game's window after a full-screen ad has closed.
	 */
	public void resetGameFocus() {
		mActivity.getWindow().getDecorView().requestFocus();
	}

	public abstract String getAgentName();

	public abstract void loadAdSource(ADSourceParam adSourceParam);

	public abstract void loadSplash(ADParam adParam);

	public abstract void openSplash(ADParam adParam);

	public abstract void loadVideo(ADParam adParam);

	public abstract void openVideo(ADParam adParam);

	public abstract void closeVideo(ADParam adParam);

	public abstract void loadIntersitial(ADParam adParam);

	public abstract void openIntersitial(ADParam adParam);

	public abstract void closeIntersitial(ADParam adParam);

	public abstract void loadBanner(ADParam adParam);

	public abstract void openBanner(ADParam adParam);

	public abstract void closeBanner(ADParam adParam);

	public abstract void loadOfferWall(ADParam adParam);

	public abstract void openOfferWall(ADParam adParam);
}
