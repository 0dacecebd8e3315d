/*
 * Stand-in for the Baidu ad SDK's interstitial (the ad service is not rebuilt here): the ad is a
 * dialog showing its placement id; a tap is a click, the dialog's dismissal ends it.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
	private final Context mContext;
	private final String mPlaceId;
	private InterstitialAdListener mListener;

	public InterstitialAd(Context context, String placeId) {
		mContext = context;
		mPlaceId = placeId;
	}

	public void setListener(InterstitialAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		AdView.MAIN.post(() -> {
			String reason = AdView.refusal(mPlaceId);
			if (reason != null) {
				mListener.onAdFailed(reason);
			} else {
				mListener.onAdReady();
			}
		});
	}

	public void showAd(Activity activity) {
		TextView ad = new TextView(activity);
		ad.setText(mPlaceId);
		ad.setOnClickListener(v -> mListener.onAdClick(this));
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(d -> mListener.onAdDismissed());
		dialog.show();
		AdView.MAIN.post(() -> mListener.onAdPresent());
	}

	/**
	 * Nothing is held once the dialog has been dismissed.
	 */
	public void destroy() {
	}
}
