/*
 * Shows a Baidu splash ad on its own screen, with the app's label, version name and icon, and then
 * calls SplashManager to enter the main activity. The ad callbacks report both to ADManager.onADTJ
 * and to the ADParam received in the Intent. Leaving depends on canCloseAd, a flag shared by
 * closeAd and the lifecycle methods. closeAd leaves only when the activity has resumed since its
 * last pause; otherwise it sets the flag, and the next closeAd or onResume leaves. This means a
 * dismissal that happens while the user is away in a clicked ad waits until the user returns.
 */
package com.norneVio.ADAgents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.Baidu.R;
import com.norneVio.BaiduUtils.BaiduMobAPI;
import com.norneVio.SplashManager;

/**
 * Splash screen started by BaiduMobAgent with extras "code", "appid" and "adparam". It goes on to
 * the main activity after the ad, at once when it fails, or after a 5 s timeout.
 */
public class BaiduSplashActivity extends Activity {

	private static final String TAG = "WelcomeActivity";

	/**
	 * The title and description start empty, so initAppInfo fills them from the package label and
	 * versionName.
	 */
	private String adPlaceId = "", APP_TITLE = "", APP_DESC = "";
	private TextView app_title, app_desc;
	private TextView skipView;
	private ImageView app_icon;
	private ViewGroup container;

	/**
	 * The splash timeout; it is cancelled once the ad shows or fails.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Stays null when no code was passed; the callbacks check it before using it.
	 */
	private ADParam mADParam = null;

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be called before setContentView, because a window feature cannot be requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.baidu_activity_splash);
		container = this.findViewById(R.id.ll_contanier);
		app_title = findViewById(R.id.app_title);
		app_desc = findViewById(R.id.app_desc);
		app_icon = findViewById(R.id.app_icon);
		skipView = findViewById(R.id.skip_view);

		adPlaceId = getIntent().getStringExtra("code");
		String localAppid = getIntent().getStringExtra("appid");

		if (adPlaceId == null || adPlaceId.length() <= 0) {// 没有广告位id就直接进入主界面
			SplashManager.getInstance().onEnterMainActivity(this);
		} else {
			BaiduMobAPI.getInstance().init(this, localAppid);
			// 获取广告参数
			mADParam = (ADParam) getIntent().getSerializableExtra("adparam");

			// 初始化应用信息展示
			container.removeAllViews();
			initAppInfo();
			showAd(this);
			// A 5000 ms timeout that ticks every 100 ms to update the skip label.
			this.createTimer(5000);
			countDownTimer.start();
		}
	}

	private void createTimer(long mil) {
		// Cancels any earlier timer so that only one of them can reach onFinish.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimer(mil, 100) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Remaining seconds shown as whole numbers: 4950 ms shows 5s, 4000 ms also shows
				// 5s, and 3999 ms shows 4s.
				skipView.setText("跳过" + (millisUntilFinished / 1000 + 1) + "s");
			}

			@Override
			public void onFinish() {
				// Whether the timeout leaves now depends on canCloseAd, the same as for a
				// dismissal; the open is then reported as failed.
				closeAd();
				ADManager.getInstance().onADTJ(mADParam, 0, 0);
				if (mADParam != null) {
					mADParam.openFail();
				}
			}
		};
	}

	private void initAppInfo() {
		PackageManager pm;
		try {
			pm = getPackageManager();
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			int labelRes = info.applicationInfo.labelRes;
			if (TextUtils.isEmpty(APP_TITLE)) {
				APP_TITLE = getResources().getString(labelRes);
			}
			if (TextUtils.isEmpty(APP_DESC)) {
				APP_DESC = info.versionName;
			}
			app_title.setText(APP_TITLE);
			app_desc.setText(APP_DESC);
			Drawable icon = info.applicationInfo.loadIcon(pm);
			app_icon.setImageDrawable(icon);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void showAd(Activity activity) {
		skipView.setVisibility(View.VISIBLE);
		// The SplashAd is not kept in a field; it draws into the container and reports back only
		// through the listener.
		new SplashAd(activity, container, listener, adPlaceId, true);
	}

	/**
	 * Starts false, is set true by onResume and reset by onPause.
	 */
	private boolean canCloseAd = false;

	SplashAdListener listener = new SplashAdListener() {

		@Override
		public void onAdDismissed() {
			Log.i(TAG, "onAdDismissed");
			closeAd();
		}

		@Override
		public void onAdFailed(String reason) {
			Log.i(TAG, "onErrorAd onAdFailed:" + reason);
			// Set first so that the closeAd call below leaves at once.
			canCloseAd = true;
			ADManager.getInstance().onADTJ(mADParam, 0, 0);

			if (mADParam != null) {
				mADParam.openFail();
			}
			// The failure is reported once here; the timeout is stopped and the splash left at once.
			countDownTimer.cancel();
			closeAd();
		}

		@Override
		public void onAdPresent() {
			Log.i(TAG, "onAdPresent");
			// Once the ad shows, the timeout is stopped, so after that only a dismissal or a
			// return through onResume leaves.
			countDownTimer.cancel();
			skipView.setVisibility(View.GONE);

			ADManager.getInstance().onADTJ(mADParam, 1, 1);

			if (mADParam != null) {
				mADParam.openSuccess();
			}
			Log.i(TAG, "onShowAd");
		}

		@Override
		public void onAdClick() {
			Log.i(TAG, "onAdClick");
			ADManager.getInstance().onADTJ(mADParam, 2, 1);

			if (mADParam != null) {
				mADParam.onClicked();
			}
		}
	};

	private void closeAd() {
		Log.i(TAG, "closeAd");
		// For example, when the activity is resumed and the ad is dismissed, the flag is true and
		// this leaves now. When a click pauses the activity and the ad is then dismissed, the flag
		// is set here and the next onResume leaves.
		if (canCloseAd) {
			SplashManager.getInstance().onEnterMainActivity(this);
		} else {
			canCloseAd = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that a dismissal while paused only sets the flag instead of leaving in the
		// background.
		canCloseAd = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// True here only if closeAd ran while the activity was paused, since onPause cleared it;
		// the first resume finds it false.
		if (canCloseAd) {
			this.toggleMainActivity();
			SplashManager.getInstance().onEnterMainActivity(this);
		}
		canCloseAd = true;
	}

	/**
	 * Empty hook, called just before onResume leaves; subclasses can override it.
	 */
	protected void toggleMainActivity() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are consumed here, so these keys do not leave the splash.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
