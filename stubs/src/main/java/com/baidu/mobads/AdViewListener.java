/* Stand-in for the Baidu ad SDK's banner listener (see AdView). */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdReady(AdView adView);

	void onAdShow(JSONObject jsonObject);

	void onAdClick(JSONObject jsonObject);

	void onAdFailed(String reason);

	void onAdSwitch();

	void onAdClose(JSONObject jsonObject);
}
