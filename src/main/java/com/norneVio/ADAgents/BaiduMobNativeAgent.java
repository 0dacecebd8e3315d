/*
 * Serves interstitials and banners from Baidu native ads through the NativeDialogView and
 * NativeBannerView wrappers; the other ad types and loadAdSource do nothing. An interstitial
 * enters a map keyed by ADParam id only once it reports loaded, and it is shown or cancelled by
 * that id. Banners use a RelativeLayout container that is added to the activity once. loadBanner
 * only clears that container, openBanner starts the load, and the loaded callback attaches the
 * view, places the container using the param's x and y values and shows it. Callbacks update the
 * ADParam status and, apart from the close callbacks, report to ADManager.onADTJ.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaiduNativeAD.NativeBannerView;
import com.norneVio.BaiduNativeAD.NativeDialogView;
import com.norneVio.BaseADAgent;

import java.util.HashMap;

public class BaiduMobNativeAgent extends BaseADAgent {
	public final static String AGENTNAME = "baiduNative";
	public final static String TAG = "BaiduMobNativeAgent";

	/**
	 * Holds only interstitials that have finished loading; an entry is removed when its dialog
	 * closes.
	 */
	private HashMap<Integer, NativeDialogView> mIntersitialAdMap = new HashMap<Integer, NativeDialogView>();
	/**
	 * Added to the activity once, in loadBanner; openBanner, openNativeBanner and closeBanner all
	 * work through it.
	 */
	private RelativeLayout mBannerAdContainer;

	@Override
	public String getAgentName() {
		return AGENTNAME;
	}

	@Override
	public boolean init(Activity thisActivity) {
		super.init(thisActivity);
		this.onInitFinish();
		return true;
	}

	@Override
	public void loadAdSource(ADSourceParam adSourceParam) {
	}

	@Override
	public void loadSplash(ADParam adParam) {
	}

	@Override
	public void openSplash(ADParam adParam) {
	}

	@Override
	public void loadVideo(ADParam adParam) {
	}

	@Override
	public void openVideo(ADParam adParam) {
	}

	@Override
	public void closeVideo(ADParam adParam) {
	}

	@Override
	public void loadIntersitial(final ADParam adParam) {
		Log.i(TAG, "BaiduMobNativeAgent.loadIntersitial");
		final String code = adParam.getCode();// 广告id
		final NativeDialogView nativeIntersitial = new NativeDialogView(
				this.mActivity, "", code);
		nativeIntersitial
				.loadInProcess(new NativeDialogView.DialogADListener() {

					@Override
					public void onADLoaded(NativeDialogView view) {
						Log.i(TAG, "NativeIntersitial:onADLoaded");
						ADManager.getInstance().onADTJ(adParam,
								0, 1);
						adParam.setStatusLoadSuccess();
						// The entry is added only on success, so an openIntersitial call made
						// before the load finishes reports openFail.
						mIntersitialAdMap.put(adParam.getId(),
								nativeIntersitial);
					}

					@Override
					public void onADError(NativeDialogView view,
							int error_code, String error_msg) {
						Log.i(TAG,
								"NativeIntersitial onADError, error code: "
										+ error_code + ", error msg: "
										+ error_msg);
						ADManager.getInstance().onADTJ(adParam,
								0, 0);
						// A failed load is never stored, so a later open for this id reports
						// openFail.
						adParam.setStatusLoadFail();
					}

					@Override
					public void onADPresent(NativeDialogView view) {
						Log.i(TAG, "NativeIntersitial:onADPresent");
						ADManager.getInstance().onADTJ(adParam,
								1, 1);
						adParam.setStatusOpened();
						adParam.openSuccess();
					}

					@Override
					public void onADClosed(NativeDialogView view) {
						Log.i(TAG, "NativeIntersitial:onADClosed");
						adParam.setStatusClosed();
						mIntersitialAdMap.remove(adParam.getId());
					}

					@Override
					public void onADClicked(NativeDialogView view) {
						Log.i(TAG, "NativeIntersitial:onADClicked");
						ADManager.getInstance().onADTJ(adParam,
								2, 1);
						adParam.onClicked();
					}
				});

	}

	@Override
	public void closeIntersitial(ADParam adParam) {
		NativeDialogView nativeIntersitial = mIntersitialAdMap.get(adParam
				.getId());
		// A missing entry, because it was never loaded or was already closed, is ignored, so
		// repeated closes do nothing.
		if (nativeIntersitial != null) {
			nativeIntersitial.cancleAD();
		}
	}

	@Override
	public void openIntersitial(ADParam adParam) {
		NativeDialogView nativeIntersitial = mIntersitialAdMap.get(adParam
				.getId());
		if (nativeIntersitial != null) {
			nativeIntersitial.showAD();
		} else {
			adParam.openFail();
		}
	}

	// 准备广告容器
	@Override
	public void loadBanner(final ADParam adParam) {
		Log.i(TAG, "BaiduMobNativeAgent.loadBanner");
		// The container is built full-screen here; its real position is set by
		// setBannerLayoutParam when a banner opens.
		if (mBannerAdContainer == null) {
			mBannerAdContainer = new RelativeLayout(mActivity);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			this.mActivity.addContentView(mBannerAdContainer, params);
		}
		// Each load clears any banner left over from an earlier open.
		mBannerAdContainer.removeAllViews();
		adParam.setStatusLoadSuccess();
	}

	/**
	 * The banner view most recently made by openBanner; openNativeBanner and closeBanner act on
	 * this field, not on the view passed to the callbacks.
	 */
	private NativeBannerView showingNativeBannerView;

	@Override
	public void openBanner(final ADParam adParam) {
		final String code = adParam.getCode();// 广告id
		final NativeBannerView nativeBannerView = new NativeBannerView(
				this.mActivity, "", code, adParam, mBannerAdContainer);
		nativeBannerView
				.loadInProcess(new NativeBannerView.BannerADListener() {

					@Override
					public void onADLoaded(NativeBannerView view) {
						Log.i(TAG, "NativeBanner:onADLoaded");
						ADManager.getInstance().onADTJ(adParam,
								0, 1);
						// If the banner was closed while it was loading, the loaded ad is never
						// attached.
						if (adParam.getStatus() == ADParam.ADItemStaus_Closed)
							return;
						openNativeBanner(adParam);
					}

					@Override
					public void onADError(NativeBannerView view, int code,
							String message) {
						Log.i(TAG, "NativeBanner onADError, error code: "
								+ code + ", error msg: " + message);
						ADManager.getInstance().onADTJ(adParam,
								0, 0);
						adParam.setStatusLoadFail();
						adParam.openFail();
					}

					@Override
					public void onADPresent(NativeBannerView view) {
						Log.i(TAG, "NativeBanner:onADPresent");
						ADManager.getInstance().onADTJ(adParam,
								1, 1);
						adParam.setStatusOpened();
						adParam.openSuccess();
					}

					@Override
					public void onADClosed(NativeBannerView view) {
						Log.i(TAG, "NativeBanner:onADClosed");
						adParam.setStatusClosed();
					}

					@Override
					public void onADClicked(NativeBannerView view) {
						Log.i(TAG, "NativeBanner:onADClicked");
						ADManager.getInstance().onADTJ(adParam,
								2, 1);
						adParam.onClicked();
					}
				});
		// Set as soon as the load starts; onADLoaded then shows whichever view this field holds at
		// that moment, which is the view from the latest openBanner.
		showingNativeBannerView = nativeBannerView;

	}

	// 开启广告
	private void openNativeBanner(final ADParam adParam) {
		// The open fails if loadBanner never built the container or no banner has been started.
		if (mBannerAdContainer == null || showingNativeBannerView == null) {
			adParam.openFail();
			return;
		}
		// A view can have only one parent, so it is detached before being added again, for example
		// when the same view is shown a second time.
		if (showingNativeBannerView.getParent() != null) {
			((ViewGroup) showingNativeBannerView.getParent()).removeView(showingNativeBannerView);
		}

		this.setBannerLayoutParam(adParam);
		mBannerAdContainer.addView(showingNativeBannerView);
		showingNativeBannerView.showAD();

	}

	@Override
	public void closeBanner(ADParam adParam) {
		// Requires openBanner to have run first, so that showingNativeBannerView is set.
		showingNativeBannerView.cancleAD();
		showingNativeBannerView.destroyDrawingCache();
		mBannerAdContainer.removeAllViews();
		adParam.setStatusClosed();
	}

	private void setBannerLayoutParam(ADParam adParam) {
		// The cast relies on the activity's content parent keeping FrameLayout params for the
		// container.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mBannerAdContainer
				.getLayoutParams();
		// An empty value leaves -1, a number is parsed, and a value that is not a number throws
		// NumberFormatException.
		String valueX = adParam.getValue("x");// 从后台数据控制广告位置，没有写就根据默认的放
		int x = -1;
		if (valueX.length() > 0) {
			x = Integer.parseInt(valueX);
		}

		String valueY = adParam.getValue("y");// 从后台数据控制广告位置，没有写就根据默认的放
		int y = -1;
		if (valueY.length() > 0) {
			y = Integer.parseInt(valueY);
		}

		// x and y become the left and top margins; -1 from an unset value is passed through
		// unchanged.
		layoutParams.setMargins(x, y, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// When both are empty, gravity is CENTER_HORIZONTAL | BOTTOM.
		if (x == -1)
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// With only y empty, for example x "30", the gravity becomes BOTTOM. With only x empty,
		// for example y "200", CENTER_HORIZONTAL from above stays. With both set, the gravity is
		// not changed.
		if (y == -1)
			layoutParams.gravity = x == -1 ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.BOTTOM;

		Log.d(TAG, " x==" + x + "  y==" + y);

		this.mBannerAdContainer.setLayoutParams(layoutParams);
	}

	@Override
	public void loadOfferWall(ADParam adParam) {
	}

	@Override
	public void openOfferWall(ADParam adParam) {
	}

}
