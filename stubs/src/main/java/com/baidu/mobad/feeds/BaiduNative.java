/*
 * Stand-in for the Baidu native ad SDK (the ad service is not rebuilt here). It shares the app id
 * of the AdView stand-in: a request with no app id or an empty placement id fails, any other
 * brings one ad. The listener is called later on the main looper, as the real SDK's is.
 */
package com.baidu.mobad.feeds;

import android.content.Context;

import com.baidu.mobads.AdView;

import java.util.Collections;
import java.util.List;

public class BaiduNative {
	public interface BaiduNativeNetworkListener {
		void onNativeLoad(List<NativeResponse> nativeResponses);

		void onNativeFail(NativeErrorCode reason);
	}

	private final String mPlaceId;
	private final BaiduNativeNetworkListener mListener;

	public BaiduNative(Context context, String placeId, BaiduNativeNetworkListener listener) {
		mPlaceId = placeId;
		mListener = listener;
	}

	public void makeRequest(RequestParameters requestParameters) {
		AdView.MAIN.post(() -> {
			if (AdView.refusal(mPlaceId) != null) {
				mListener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
			} else {
				mListener.onNativeLoad(Collections.singletonList(new NativeResponse("ad " + mPlaceId)));
			}
		});
	}
}
