/*
 * Adapts the Baidu mobile ads SDK to the BaseADAgent contract for splash, interstitial and banner
 * ads, while the video and offer-wall calls do nothing. loadAdSource has to run before the ad
 * calls, because it stores the app id, initializes BaiduMobAPI and reads the click limit.
 * Interstitials are loaded into a map keyed by ADParam id and later shown by that id. SDK
 * callbacks update the ADParam status and report to ADManager.onADTJ. Banners share one
 * FrameLayout that is added to the activity once, and openBanner puts a fresh AdView into it.
 * Splash ads are handed to BaiduSplashActivity through an Intent.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.norneVio.ADManager;
import com.norneVio.ADManagerNative;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.norneVio.BaiduUtils.BaiduMobAPI;
import com.norneVio.BaseADAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class BaiduMobAgent extends BaseADAgent {
	public final static String AGENTNAME = "baidu";
	private final static String TAG = "BaiduMobAgent";

	/**
	 * Set in loadAdSource and 0 until then; loadIntersitial checks the recorded clicks against it
	 * before each request.
	 */
	int clickLimit;

	/**
	 * Created in init, which must run before loadIntersitial or an interstitial click uses it.
	 */
	private ADAgentRecord mADRecord;
	private String mAppid = "";
	private FrameLayout mBannerAdContainer = null;
	private AdView adView;
	/**
	 * Maps an ADParam id to its interstitial; an entry is added right after loadAd and removed
	 * when the ad is dismissed or fails.
	 */
	private HashMap<Integer, InterstitialAd> mInterstitialAdMap = new HashMap<Integer, InterstitialAd>();
	private InterstitialAd showingInterstitialAd;

	@Override
	public String getAgentName() {
		return AGENTNAME;
	}

	@Override
	public boolean init(Activity thisActivity) {
		super.init(thisActivity);
		mADRecord = new ADAgentRecord(this, thisActivity, "ADPrefsFileBaidu");
		this.onInitFinish();
		return true;
	}

	@Override
	public void loadAdSource(ADSourceParam adSourceParam) {
		mAppid = adSourceParam.getAppId();
		// BaiduSplashActivity initializes the SDK again with this same app id, which it receives
		// in its Intent.
		BaiduMobAPI.getInstance().init(this.mActivity, mAppid);

		clickLimit = ADManagerNative.getClickLimitNum();
	}

	@Override
	public void loadSplash(ADParam adParam) {
		adParam.setStatusLoadSuccess();// 不需要预加载

	}

	@Override
	public void openSplash(ADParam adParam) {
		// The code, app id and ADParam go as extras under these keys, and BaiduSplashActivity
		// reads them back under the same keys.
		Intent intent = new Intent(mActivity, BaiduSplashActivity.class);
		intent.putExtra("code", adParam.getCode());
		intent.putExtra("appid", mAppid);
		intent.putExtra("adparam", adParam);
		mActivity.startActivity(intent);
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
		if (mADRecord.isReachLimit(clickLimit)) {// 点击次数达到上限，返回
			adParam.setStatusLoadFail();
			return;
		}
		String code = adParam.getCode();
		// Each load builds a new InterstitialAd, and its listener closes over adParam so every
		// callback updates the param that asked for it.
		InterstitialAd interstitialAd = new InterstitialAd(mActivity, code);
		interstitialAd.setListener(new InterstitialAdListener() {

			@Override
			public void onAdReady() {
				Log.i(TAG, "InterstitialAd onAdReady");
				ADManager.getInstance().onADTJ(adParam, 0, 1);

				adParam.setStatusLoadSuccess();
			}

			@Override
			public void onAdPresent() {
				Log.i(TAG, "InterstitialAd onAdPresent");
				ADManager.getInstance().onADTJ(adParam, 1, 1);

				adParam.openSuccess();
			}

			@Override
			public void onAdClick(InterstitialAd ad) {
				Log.i(TAG, "InterstitialAd onAdClick " + ad);
				ADManager.getInstance().onADTJ(adParam, 2, 1);

				// This count feeds the isReachLimit check in later loads; banner clicks are not
				// recorded here.
				mADRecord.recordClicked();
				adParam.onClicked();
			}

			@Override
			public void onAdDismissed() {
				Log.i(TAG, "InterstitialAd onAdDismissed");

				resetGameFocus();

				// Once the entry is dropped, a later openIntersitial for this id finds nothing and
				// reports openFail until the id is loaded again.
				interstitialAd.destroy();
				mInterstitialAdMap.remove(adParam.getId());
				adParam.setStatusClosed();
			}

			@Override
			public void onAdFailed(String reason) {
				Log.i(TAG, "InterstitialAd onAdFailed   reason = " + reason);
				ADManager.getInstance().onADTJ(adParam, 0, 0);

				// A failed ad leaves the map, so opening this id reports openFail instead of
				// calling showAd.
				mInterstitialAdMap.remove(adParam.getId());
				adParam.setStatusLoadFail();
			}
		});
		interstitialAd.loadAd();
		// Stored under the param id so that openIntersitial can find it by the same id.
		mInterstitialAdMap.put(adParam.getId(), interstitialAd);
	}

	@Override
	public void closeIntersitial(ADParam adParam) {
	}

	@Override
	public void openIntersitial(ADParam adParam) {
		// The ad loaded for this id; its own onAdDismissed destroys it.
		showingInterstitialAd = mInterstitialAdMap.get(adParam.getId());
		if (showingInterstitialAd != null) {
			showingInterstitialAd.showAd(this.mActivity);// 调用显示广告
		} else {
			adParam.openFail();
		}
	}

	@Override
	public void loadBanner(ADParam adParam) {
		// The container is built once and reused, so the gravity from ADManager is read only on
		// this first call.
		if (mBannerAdContainer == null) {
			int gravityH = ADManager.getInstance().getBannerHGravity();
			int gravityV = ADManager.getInstance().getBannerVGravity();
			mBannerAdContainer = new FrameLayout(mActivity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Horizontal and vertical flags are OR-ed together; for example CENTER_HORIZONTAL |
			// BOTTOM puts the full-width strip at the bottom centre.
			params.gravity = gravityH | gravityV;
			mActivity.addContentView(mBannerAdContainer, params);
		}

		// Load only prepares the container; the ad itself is requested in openBanner.
		adParam.setStatusLoadSuccess();
	}

	@Override
	public void openBanner(final ADParam adParam) {
		// Each open destroys the previous AdView and builds a new one for this param's code.
		if (adView != null) {
			adView.destroy();
		}
		// Requires loadBanner to have run first, since that is where the container is created.
		mBannerAdContainer.removeAllViews();
		adView = new AdView(mActivity, adParam.getCode());
		adView.setListener(new AdViewListener() {
			/**
			 * 广告已经渲染完成
			 */
			public void onAdReady(AdView adView) {
				Log.i(TAG, "banner-onAdReady");
				ADManager.getInstance().onADTJ(adParam, 0, 1);
			}

			/**
			 * 广告成功展示，jsonObject为响应数据
			 */
			public void onAdShow(JSONObject jsonObject) {
				Log.i(TAG, "banner-onAdShow-" + jsonObject.toString());
				adParam.openSuccess();
				ADManager.getInstance().onADTJ(adParam, 1, 1);
			}

			/**
			 * 广告点击
			 */
			public void onAdClick(JSONObject jsonObject) {
				Log.i(TAG, "banner-onAdClick-" + jsonObject.toString());
				ADManager.getInstance().onADTJ(adParam, 2, 1);
				adParam.onClicked();
			}

			/**
			 * 广告请求失败，reason为失败原因
			 */
			public void onAdFailed(String reason) {
				Log.i(TAG, "banner-onAdFailed-" + reason);
				adParam.openFail();
			}

			/**
			 * 广告切换，视作一个新的广告
			 */
			public void onAdSwitch() {
				Log.i(TAG, "banner-onAdSwitch");
				// Reports the same onADTJ pair as onAdReady, so each ad switched in counts the
				// same as a newly ready one.
				ADManager.getInstance().onADTJ(adParam, 0, 1);
			}

			/**
			 * 广告关闭，jsonObject为广告数据
			 */
			public void onAdClose(JSONObject jsonObject) {
				Log.i(TAG, "banner-onAdClose-" + jsonObject.toString());
				adParam.setStatusClosed();
			}
		});
		mBannerAdContainer.addView(adView);
	}

	@Override
	public void closeBanner(ADParam adParam) {
		// Takes the AdView out and destroys it, but leaves the container attached for the next
		// openBanner.
		mBannerAdContainer.removeView(adView);
		if (adView != null) {
			adView.destroy();
		}
		adParam.setStatusClosed();
		Log.d(TAG, "closeBanner-------");
	}

	@Override
	public void loadOfferWall(ADParam adParam) {
	}

	@Override
	public void openOfferWall(ADParam adParam) {
	}

}
