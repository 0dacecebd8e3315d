package com.norneVio;

/**
 * An ad source as the framework configures it: the app id of its SDK.
 */
public class ADSourceParam {
	private final String mAppId;

	public ADSourceParam(String appId) {
		mAppId = appId;
	}

	public String getAppId() {
		return mAppId;
	}
}
