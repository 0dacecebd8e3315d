/*
 * Drives BaiduMobAgent on a Robolectric activity through the splash, interstitial and banner
 * flows, and checks the status each step leaves on the ADParam. setUp gives the agent the app id
 * app1. The SDK classes answer on the main looper, so tests call idle before checking a loaded,
 * shown or failed status, and idleFor to let delayed callbacks run. tearDown resets the click cap,
 * because ADManagerNative keeps it in a static field across tests.
 */
package com.norneVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.norneVio.ADAgents.ADAgentRecord;
import com.norneVio.ADAgents.BaiduMobAgent;
import com.norneVio.ADAgents.BaiduSplashActivity;
import com.norneVio.Baidu.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaiduMobAgentTest {
	private Activity activity;
	private BaiduMobAgent agent;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		agent = new BaiduMobAgent();
		agent.init(activity);
		agent.loadAdSource(new ADSourceParam("app1"));
	}

	@After
	public void tearDown() {
		ADManagerNative.setClickLimitNum(0);
	}

	/**
	 * Builds an ADParam with id 1 and no values; the native agent's test reuses it.
	 */
	static ADParam param(String code) {
		return new ADParam(1, code, Collections.<String, String>emptyMap());
	}

	/**
	 * Runs the tasks already due on the main looper, where the SDK delivers its callbacks; delayed
	 * tasks stay queued until the clock is advanced.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Loading a splash must succeed at once, without an idle, and opening it must start
	 * BaiduSplashActivity from the game activity. The activity is then built from that intent so
	 * the test can watch it.
	 */
	private BaiduSplashActivity openSplash(ADParam adParam) {
		agent.loadSplash(adParam);
		assertEquals(ADParam.ADItemStaus_LoadSuccess, adParam.getStatus());
		agent.openSplash(adParam);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaiduSplashActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BaiduSplashActivity.class, intent).setup().get();
	}

	@Test
	public void splashShowsAdThenEntersMainActivity() {
		ADParam adParam = param("splash1");
		BaiduSplashActivity splash = openSplash(adParam);
		assertEquals("AD Agents", ((TextView) splash.findViewById(R.id.app_title)).getText().toString());
		assertEquals("1.0", ((TextView) splash.findViewById(R.id.app_desc)).getText().toString());
		assertNotNull(((ImageView) splash.findViewById(R.id.app_icon)).getDrawable());
		idle();
		ViewGroup container = splash.findViewById(R.id.ll_contanier);
		assertEquals(1, container.getChildCount());
		assertEquals(ADParam.ADItemStaus_Opened, adParam.getStatus());
		assertEquals(View.GONE, splash.findViewById(R.id.skip_view).getVisibility());
		container.getChildAt(0).performClick();
		assertEquals(ADParam.ADItemStaus_Clicked, adParam.getStatus());
		// Back is consumed and does not finish the splash while its ad shows.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		// SplashAd reports the ad dismissed 3000 ms after it shows; advancing the clock by 3 s
		// runs that callback, after which the splash must be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashWithoutCodeOrAdLeaves() {
		// An empty code is expected to finish the splash straight away, before any idle.
		BaiduSplashActivity noCode = openSplash(param(""));
		assertTrue(noCode.isFinishing());

		// With an empty app id, AdView.refusal fails every request, so the splash ad ends in
		// OpenFail.
		agent.loadAdSource(new ADSourceParam(""));
		ADParam adParam = param("splash1");
		BaiduSplashActivity splash = openSplash(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_OpenFail, adParam.getStatus());
		assertTrue("a failed ad leaves without waiting for the timeout", splash.isFinishing());
	}

	@Test
	public void interstitialOpensCountsClickAndCloses() {
		ADParam adParam = param("inter1");
		agent.loadIntersitial(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_LoadSuccess, adParam.getStatus());
		agent.openIntersitial(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_Opened, adParam.getStatus());
		Dialog dialog = ShadowDialog.getLatestDialog();
		((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertEquals(ADParam.ADItemStaus_Clicked, adParam.getStatus());
		// The one click is expected under baidu_clicks in ADPrefsFileBaidu, the key ADAgentRecord
		// builds from the agent name.
		assertEquals(1, activity.getSharedPreferences("ADPrefsFileBaidu", Context.MODE_PRIVATE).getInt("baidu_clicks", 0));
		ADParam unloaded = new ADParam(2, "inter2", Collections.<String, String>emptyMap());
		agent.openIntersitial(unloaded);
		assertEquals(ADParam.ADItemStaus_OpenFail, unloaded.getStatus());
		dialog.dismiss();
		idle();
		assertEquals(ADParam.ADItemStaus_Closed, adParam.getStatus());
		// After its close, the same ADParam must be loaded again before it can reopen.
		agent.openIntersitial(adParam);
		assertEquals(ADParam.ADItemStaus_OpenFail, adParam.getStatus());
	}

	@Test
	public void interstitialFailsWithoutAppIdOrAtClickCap() {
		ADParam adParam = param("inter1");
		agent.openIntersitial(adParam);
		assertEquals(ADParam.ADItemStaus_OpenFail, adParam.getStatus());

		agent.loadAdSource(new ADSourceParam(""));
		agent.loadIntersitial(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_LoadFail, adParam.getStatus());

		ADManagerNative.setClickLimitNum(1);
		agent.loadAdSource(new ADSourceParam("app1"));
		// Stores a count of 5 under an earlier day. todayClicks compares the stored day with
		// today's yyyyMMdd and counts 0, so with a cap of 1 the load still succeeds.
		activity.getSharedPreferences("ADPrefsFileBaidu", Context.MODE_PRIVATE).edit()
				.putString("baidu_clickDay", "20000101").putInt("baidu_clicks", 5).commit();
		agent.loadIntersitial(adParam);
		idle();
		assertEquals("clicks of an earlier day do not count", ADParam.ADItemStaus_LoadSuccess, adParam.getStatus());
		// One click recorded today gives isReachLimit(1) the check 1 >= 1, so the next load fails.
		new ADAgentRecord(agent, activity, "ADPrefsFileBaidu").recordClicked();
		agent.loadIntersitial(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_LoadFail, adParam.getStatus());
	}

	@Test
	public void bannerOpensClicksAndCloses() {
		ADParam adParam = param("banner1");
		agent.loadBanner(adParam);
		assertEquals(ADParam.ADItemStaus_LoadSuccess, adParam.getStatus());
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner container is expected as the newest child of the content view.
		FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		// Its gravity combines ADManager's horizontal and vertical banner gravities.
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
		agent.openBanner(adParam);
		idle();
		assertEquals(ADParam.ADItemStaus_Opened, adParam.getStatus());
		AdView adView = (AdView) container.getChildAt(0);
		// AdView sets its text to the placement id, which identifies the banner that was loaded.
		assertEquals("banner1", adView.getText().toString());
		adView.performClick();
		assertEquals(ADParam.ADItemStaus_Clicked, adParam.getStatus());
		agent.closeBanner(adParam);
		assertEquals(ADParam.ADItemStaus_Closed, adParam.getStatus());
		assertEquals(0, container.getChildCount());
	}
}
