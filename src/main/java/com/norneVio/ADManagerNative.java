package com.norneVio;

/**
 * Settings the game hands to the framework.
 */
public class ADManagerNative {
	private static int sClickLimitNum = 0;

	/**
	 * The day's interstitial click cap; 0 means no cap.
	 */
	public static int getClickLimitNum() {
		return sClickLimitNum;
	}

	public static void setClickLimitNum(int clickLimitNum) {
		sClickLimitNum = clickLimitNum;
	}
}
