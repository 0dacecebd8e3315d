/*
 * Shows a Baidu native ad in a window sized to 80% of the display width and 60% of its height,
 * using the native_intersitial layout. The ad code comes from the nativeAdCode Intent extra. The
 * first ad in the response records an impression on the root view and makes taps on that view into
 * ad clicks. The close view only finishes the activity.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.norneVio.Baidu.R;

import java.util.List;

public class NativeActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "NativeActivity";

	private ImageView close;// 关闭按钮

	/**
	 * The first ad from the last successful load; null until that load arrives.
	 */
	private NativeResponse nativeResponse;
	private String nativeAdCode;
	private View view;
	private BaiduNative baiduNative;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.native_intersitial, null);
		setContentView(view);

		// 适配宽高
		Display display = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		// For example, a 1080 x 1920 display gives a window 864 wide and 1152 high.
		params.height = (int) (display.getHeight() * 0.6);
		params.width = (int) (display.getWidth() * 0.8);
		this.getWindow().setAttributes(params);

		nativeAdCode = this.getIntent().getStringExtra("nativeAdCode");
		BaiduNative.BaiduNativeNetworkListener listener = new BaiduNative.BaiduNativeNetworkListener() {

			@Override
			public void onNativeLoad(List<NativeResponse> nativeResponses) {
				Log.i(TAG, "loadIntersitial.onNativeLoad");
				// An empty list leaves the view without an impression record or click handling.
				if (nativeResponses.size() > 0) {
					nativeResponse = nativeResponses.get(0);

					// 展现展示计费信息
					nativeResponse.recordImpression(view);
					// 处理广告的点击事件
					view.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							nativeResponse.handleClick(v);
						}
					});
				}
			}

			@Override
			public void onNativeFail(NativeErrorCode reason) {
				// A failure is only logged; the window stays open until the user closes it.
				Log.w(TAG, "loadIntersitial.onNativeFail" + " reason:" + reason.name());
			}
		};
		baiduNative = new BaiduNative(this, nativeAdCode, listener);
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1).build();
		baiduNative.makeRequest(requestParameters);

		close = this.findViewById(R.id.close);
		// This activity is the click listener, so its onClick handles only the close view.
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		this.finish();
	}

}
