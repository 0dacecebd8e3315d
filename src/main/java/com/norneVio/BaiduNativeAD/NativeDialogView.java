/*
 * Loads one native ad through BaiduNative and shows it in a title-less dialog inflated from
 * native_intersitial, reporting to a DialogADListener. loadInProcess stores the listener and
 * starts the request. The answer arrives later on the main looper, fills the ad_title text and
 * reports the ad loaded. showAD shows the dialog and records the impression on the ad view. Every
 * dismissal, whether from the close button, cancleAD or the dialog itself, reaches the listener as
 * onADClosed through the dismiss listener.
 */
package com.norneVio.BaiduNativeAD;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.norneVio.Baidu.R;

import java.util.List;

/**
 * A native ad shown as an interstitial dialog (layout native_intersitial); its close button
 * dismisses it.
 */
public class NativeDialogView extends Dialog implements BaiduNative.BaiduNativeNetworkListener {
	public interface DialogADListener {
		void onADLoaded(NativeDialogView view);

		void onADError(NativeDialogView view, int error_code, String error_msg);

		void onADPresent(NativeDialogView view);

		void onADClosed(NativeDialogView view);

		void onADClicked(NativeDialogView view);
	}

	private final String mCode;
	private final View mAdView;
	private DialogADListener mListener;
	private NativeResponse mResponse;

	public NativeDialogView(Activity activity, String appId, String code) {
		super(activity);
		mCode = code;
		// requestWindowFeature has to come before setContentView, because Android refuses window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAdView = View.inflate(activity, R.layout.native_intersitial, null);
		setContentView(mAdView);
		mAdView.findViewById(R.id.close).setOnClickListener(v -> cancleAD());
		mAdView.setOnClickListener(v -> {
			mResponse.handleClick(v);
			mListener.onADClicked(this);
		});
		// Closing is reported only here, so cancleAD just dismisses and the close is never
		// reported twice.
		setOnDismissListener(d -> mListener.onADClosed(this));
	}

	public void loadInProcess(DialogADListener listener) {
		mListener = listener;
		new BaiduNative(getContext(), mCode, this).makeRequest(new RequestParameters.Builder().build());
	}

	@Override
	public void onNativeLoad(List<NativeResponse> nativeResponses) {
		if (nativeResponses.isEmpty()) {
			mListener.onADError(this, -1, "no ad");
			return;
		}
		mResponse = nativeResponses.get(0);
		((TextView) mAdView.findViewById(R.id.ad_title)).setText(mResponse.getTitle());
		mListener.onADLoaded(this);
	}

	@Override
	public void onNativeFail(NativeErrorCode reason) {
		mListener.onADError(this, reason.ordinal(), reason.name());
	}

	public void showAD() {
		show();
		mResponse.recordImpression(mAdView);
		mListener.onADPresent(this);
	}

	public void cancleAD() {
		dismiss();
	}
}
