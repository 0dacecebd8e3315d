/*
 * Drives BaiduMobNativeAgent and NativeActivity on a Robolectric activity and checks ADParam
 * statuses, view placement and the clicks counted on native responses. setUp passes app1 both to
 * BaiduMobAPI, whose shared app id the native requests check, and to the agent. The response an
 * impression was recorded on is read back from the view's tag. idle lets the main-looper callbacks
 * run.
 */
package com.norneVio;

import static com.norneVio.BaiduMobAgentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;
import com.norneVio.ADAgents.BaiduMobNativeAgent;
import com.norneVio.ADAgents.NativeActivity;
import com.norneVio.Baidu.R;
import com.norneVio.BaiduUtils.BaiduMobAPI;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaiduMobNativeAgentTest {
	private Activity activity;
	private BaiduMobNativeAgent agent;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaiduMobAPI.getInstance().init(activity, "app1");
		agent = new BaiduMobNativeAgent();
		agent.init(activity);
		agent.loadAdSource(new ADSourceParam("app1"));
	}

	/**
	 * Builds banner parameters carrying the x and y values that the agent is expected to place the
	 * banner by; an empty string stands for no value.
	 */
	private static ADParam banner(String x, String y) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("x", x);
		values.put("y", y);
		return new ADParam(2, "banner2", values);
	}

	/**
	 * The banner load is expected to succeed without waiting, and its container to be the last
	 * child of the content view.
	 */
	private ViewGroup loadBanner(ADParam adParam) {
		agent.loadBanner(adParam);
		assertEquals(ADParam.ADItemStaus_LoadSuccess, adParam.getStatus());
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	@Test
	public void interstitialOpensClicksAndCloses() {
		ADParam adParam = BaiduMobAgentTest.param("inter2");
		agent.openIntersitial(adParam);
		assertEquals(ADParam.ADItemStaus_OpenFail, adParam.getStatus());
		agent.loadIntersitial(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_LoadSuccess, adParam.getStatus());
		agent.openIntersitial(adParam);
		assertEquals(ADParam.ADItemStaus_Opened, adParam.getStatus());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The expected title is the response's title, "ad " followed by the placement id, which
		// onNativeLoad wrote into ad_title.
		assertEquals("ad inter2", ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
		View ad = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		ad.performClick();
		assertEquals(ADParam.ADItemStaus_Clicked, adParam.getStatus());
		// The clicked view's tag is the response that recordImpression stored on it, so its count
		// of 1 shows that the click reached handleClick.
		assertEquals(1, ((NativeResponse) ad.getTag()).getClickCount());
		agent.closeIntersitial(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_Closed, adParam.getStatus());
	}

	@Test
	public void bannerIsPlacedByValuesClickedAndClosed() {
		ADParam adParam = banner("20", "");
		ViewGroup container = loadBanner(adParam);
		agent.openBanner(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_Opened, adParam.getStatus());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
		// An x of "20" becomes a left margin of 20, and with y empty only BOTTOM gravity is
		// expected.
		assertEquals(20, params.leftMargin);
		assertEquals(Gravity.BOTTOM, params.gravity);
		TextView bannerView = (TextView) container.getChildAt(0);
		assertEquals("ad banner2", bannerView.getText().toString());
		bannerView.performClick();
		assertEquals(ADParam.ADItemStaus_Clicked, adParam.getStatus());
		agent.closeBanner(adParam);
		assertEquals(ADParam.ADItemStaus_Closed, adParam.getStatus());
		assertEquals(0, container.getChildCount());

		ADParam centred = banner("", "");
		agent.loadBanner(centred);
		agent.openBanner(centred);
		idle();
		// With both values empty, the same params object is expected to end at ADManager's default
		// gravities, CENTER_HORIZONTAL | BOTTOM.
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, params.gravity);
	}

	@Test
	public void bannerClosedWhileLoadingOrFailingIsNotShown() {
		ADParam adParam = banner("", "");
		ViewGroup container = loadBanner(adParam);
		agent.openBanner(adParam);
		// Closes before the posted load answer has run; after idle the status must be Closed and
		// the container still empty.
		agent.closeBanner(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_Closed, adParam.getStatus());
		assertEquals(0, container.getChildCount());

		// Clearing the shared app id makes the native request fail, so opening ends in OpenFail
		// with nothing added.
		BaiduMobAPI.getInstance().init(activity, "");
		agent.openBanner(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_OpenFail, adParam.getStatus());
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void nativeActivityShowsOneAdAndCloses() {
		Intent intent = new Intent(activity, NativeActivity.class).putExtra("nativeAdCode", "native1");
		NativeActivity nativeActivity = Robolectric.buildActivity(NativeActivity.class, intent).setup().get();
		idle();
		Display display = nativeActivity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = nativeActivity.getWindow().getAttributes();
		// The window is expected at 80% of the display width and 60% of its height, cut to int;
		// for example, a width of 320 gives 256.
		assertEquals((int) (display.getWidth() * 0.8), params.width);
		assertEquals((int) (display.getHeight() * 0.6), params.height);
		View view = ((ViewGroup) nativeActivity.findViewById(android.R.id.content)).getChildAt(0);
		NativeResponse response = (NativeResponse) view.getTag();
		view.performClick();
		assertEquals(1, response.getClickCount());
		// The close button must finish the activity.
		nativeActivity.findViewById(R.id.close).performClick();
		assertTrue(nativeActivity.isFinishing());
	}
}
