/*
 * Loads one native ad through BaiduNative and shows its title as a clickable text banner,
 * reporting each step to a BannerADListener. loadInProcess stores the listener and starts the
 * request. The answer comes later on the main looper through onNativeLoad or onNativeFail. Only
 * after onADLoaded may showAD and clicks use the stored response. showAD and cancleAD change the
 * view's visibility and report the ad present or closed.
 */
package com.norneVio.BaiduNativeAD;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.norneVio.ADParam;

import java.util.List;

/**
 * A native ad shown as a banner: the view shows the ad's title, and the agent places it in its
 * container.
 */
public class NativeBannerView extends TextView implements BaiduNative.BaiduNativeNetworkListener {
	public interface BannerADListener {
		void onADLoaded(NativeBannerView view);

		void onADError(NativeBannerView view, int code, String message);

		void onADPresent(NativeBannerView view);

		void onADClosed(NativeBannerView view);

		void onADClicked(NativeBannerView view);
	}

	private final String mCode;
	private BannerADListener mListener;
	private NativeResponse mResponse;

	public NativeBannerView(Activity activity, String appId, String code, ADParam adParam, ViewGroup container) {
		super(activity);
		mCode = code;
		// The tap goes to the loaded response first, so the response counts it, and only then is
		// it reported; this needs mResponse already set by onNativeLoad.
		setOnClickListener(v -> {
			mResponse.handleClick(v);
			mListener.onADClicked(this);
		});
	}

	public void loadInProcess(BannerADListener listener) {
		mListener = listener;
		new BaiduNative(getContext(), mCode, this).makeRequest(new RequestParameters.Builder().build());
	}

	@Override
	public void onNativeLoad(List<NativeResponse> nativeResponses) {
		if (nativeResponses.isEmpty()) {
			// An empty answer is reported as error -1 with "no ad", and mResponse stays unset, so
			// showAD must not follow it.
			mListener.onADError(this, -1, "no ad");
			return;
		}
		mResponse = nativeResponses.get(0);
		mListener.onADLoaded(this);
	}

	@Override
	public void onNativeFail(NativeErrorCode reason) {
		mListener.onADError(this, reason.ordinal(), reason.name());
	}

	public void showAD() {
		setText(mResponse.getTitle());
		setVisibility(VISIBLE);
		mResponse.recordImpression(this);
		mListener.onADPresent(this);
	}

	/**
	 * Hides the ad and reports it closed, also while it is still loading.
	 */
	public void cancleAD() {
		setVisibility(GONE);
		mListener.onADClosed(this);
	}
}
