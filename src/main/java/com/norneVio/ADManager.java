package com.norneVio;

import android.util.Log;
import android.view.Gravity;

/**
 * The framework's ad manager, as far as the agents use it: ad statistics and banner placement.
 */
public class ADManager {
	private static final String TAG = "ADManager";
	private static final ADManager sInstance = new ADManager();

	public static ADManager getInstance() {
		return sInstance;
	}

	/**
	 * Ad statistics: type 0 load, 1 show, 2 click; result 1 success, 0 failure. adParam may be null.
	 */
	public void onADTJ(ADParam adParam, int type, int result) {
		String ad = adParam == null ? "none" : adParam.getId() + " " + adParam.getCode();
		Log.i(TAG, "onADTJ ad=" + ad + " type=" + type + " result=" + result);
	}

	public int getBannerHGravity() {
		return Gravity.CENTER_HORIZONTAL;
	}

	public int getBannerVGravity() {
		return Gravity.BOTTOM;
	}
}
