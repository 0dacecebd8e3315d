/* Stand-in for the Baidu ad SDK's splash listener (see AdView). */
package com.baidu.mobads;

public interface SplashAdListener {
	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdPresent();

	void onAdClick();
}
