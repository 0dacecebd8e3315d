/*
 * One shared instance; init hands the app id to AdView, where every ad request of this SDK checks
 * it before it is served.
 */
package com.norneVio.BaiduUtils;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.AdView;

/**
 * Set-up of the Baidu ad SDK.
 */
public class BaiduMobAPI {
	private static final BaiduMobAPI sInstance = new BaiduMobAPI();

	public static BaiduMobAPI getInstance() {
		return sInstance;
	}

	public void init(Context context, String appId) {
		Log.i("BaiduMobAPI", "init appId=" + appId);
		AdView.setAppId(appId);
	}
}
