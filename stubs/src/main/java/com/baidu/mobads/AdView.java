/*
 * Stand-in for the Baidu ad SDK's banner view (the ad service is not rebuilt here). It also keeps
 * the app id for the whole stand-in: a request with no app id or an empty placement id fails, any
 * other is served. Listeners are called later on the main looper, as the real SDK's are.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdView extends TextView {
	public static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static String sAppId;

	private AdViewListener mListener;
	private boolean mDestroyed;

	public static void setAppId(String appId) {
		sAppId = appId;
	}

	/**
	 * Why a request for placeId fails, or null when it is served.
	 */
	public static String refusal(String placeId) {
		if (sAppId == null || sAppId.isEmpty()) {
			return "no app id";
		}
		return placeId == null || placeId.isEmpty() ? "empty placement id" : null;
	}

	public AdView(Context context, final String placeId) {
		super(context);
		setText(placeId);
		MAIN.post(() -> {
			if (mDestroyed) {
				return;
			}
			String reason = refusal(placeId);
			if (reason != null) {
				mListener.onAdFailed(reason);
				return;
			}
			mListener.onAdReady(this);
			mListener.onAdShow(placement(placeId));
			setOnClickListener(v -> mListener.onAdClick(placement(placeId)));
		});
	}

	private static JSONObject placement(String placeId) {
		try {
			return new JSONObject().put("placeId", placeId);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setListener(AdViewListener listener) {
		mListener = listener;
	}

	public void destroy() {
		mDestroyed = true;
		setOnClickListener(null);
	}
}
