package com.norneVio;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad request of the framework: its id, the ad code (placement id) and named values. The agents
 * report each event on it, and the last one is its status.
 */
public class ADParam implements Serializable {
	public static final int ADItemStaus_None = 0;
	public static final int ADItemStaus_LoadSuccess = 1;
	public static final int ADItemStaus_LoadFail = 2;
	public static final int ADItemStaus_Opened = 3;
	public static final int ADItemStaus_OpenFail = 4;
	public static final int ADItemStaus_Clicked = 5;
	public static final int ADItemStaus_Closed = 6;

	private final int mId;
	private final String mCode;
	private final HashMap<String, String> mValues;
	private int mStatus = ADItemStaus_None;

	public ADParam(int id, String code, Map<String, String> values) {
		mId = id;
		mCode = code;
		mValues = new HashMap<String, String>(values);
	}

	public int getId() {
		return mId;
	}

	public String getCode() {
		return mCode;
	}

	/**
	 * A value not given is "".
	 */
	public String getValue(String name) {
		String value = mValues.get(name);
		return value == null ? "" : value;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatusLoadSuccess() {
		mStatus = ADItemStaus_LoadSuccess;
	}

	public void setStatusLoadFail() {
		mStatus = ADItemStaus_LoadFail;
	}

	public void setStatusOpened() {
		mStatus = ADItemStaus_Opened;
	}

	public void setStatusClosed() {
		mStatus = ADItemStaus_Closed;
	}

	public void openSuccess() {
		mStatus = ADItemStaus_Opened;
	}

	public void openFail() {
		mStatus = ADItemStaus_OpenFail;
	}

	public void onClicked() {
		mStatus = ADItemStaus_Clicked;
	}
}
