/*
 * Stand-in for the Baidu ad SDK's splash ad (the ad service is not rebuilt here): it puts a view
 * showing the placement id into the container, and reports it dismissed 3 s after it shows.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
	public SplashAd(final Context context, final ViewGroup container, final SplashAdListener listener,
			final String placeId, boolean canClick) {
		AdView.MAIN.post(() -> {
			String reason = AdView.refusal(placeId);
			if (reason != null) {
				listener.onAdFailed(reason);
				return;
			}
			TextView ad = new TextView(context);
			ad.setText(placeId);
			ad.setOnClickListener(v -> listener.onAdClick());
			container.addView(ad);
			listener.onAdPresent();
			AdView.MAIN.postDelayed(() -> listener.onAdDismissed(), 3000);
		});
	}
}
