/*
 * Stand-in for one ad of the Baidu native ad SDK (see BaiduNative): the view its impression is
 * recorded on carries it as its tag, and it counts the clicks handed to it.
 */
package com.baidu.mobad.feeds;

import android.view.View;

public class NativeResponse {
	private final String mTitle;
	private int mClicks;

	NativeResponse(String title) {
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	public void recordImpression(View view) {
		view.setTag(this);
	}

	public void handleClick(View view) {
		mClicks++;
	}

	public int getClickCount() {
		return mClicks;
	}
}
