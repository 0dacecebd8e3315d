/*
 * Runs both agents against one Robolectric game activity and prints the statuses they leave, as a
 * short walk through the framework's calls. Each agent gets an app id and loads an interstitial
 * and a banner. After an idle of the main looper it opens both, then idles again so the posted
 * callbacks run. The splash goes through the first agent: openSplash starts BaiduSplashActivity,
 * which is built from that intent.
 */
package com.norneVio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norneVio.ADAgents.BaiduMobAgent;
import com.norneVio.ADAgents.BaiduMobNativeAgent;
import com.norneVio.ADAgents.BaiduSplashActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad framework's part, in short: run with mvn test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		BaseADAgent[] agents = { new BaiduMobAgent(), new BaiduMobNativeAgent() };
		for (BaseADAgent agent : agents) {
			agent.init(game);
			agent.loadAdSource(new ADSourceParam("demoAppId"));
			ADParam interstitial = new ADParam(1, "interstitialCode", Collections.<String, String>emptyMap());
			ADParam banner = new ADParam(2, "bannerCode", Collections.<String, String>emptyMap());
			// Loads come first because opening needs a successful load, and its answer only
			// arrives on the next idle.
			agent.loadIntersitial(interstitial);
			agent.loadBanner(banner);
			shadowOf(Looper.getMainLooper()).idle();
			agent.openIntersitial(interstitial);
			agent.openBanner(banner);
			shadowOf(Looper.getMainLooper()).idle();
			// Statuses print as the ADParam constants' numbers, which the legend printed at the
			// end spells out.
			System.out.println(agent.getAgentName() + ": interstitial status " + interstitial.getStatus()
					+ ", banner status " + banner.getStatus() + ", views in the game's content "
					+ ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
		}
		ADParam splash = new ADParam(3, "splashCode", Collections.<String, String>emptyMap());
		agents[0].openSplash(splash);
		Intent started = shadowOf(game).getNextStartedActivity();
		BaiduSplashActivity splashActivity = Robolectric.buildActivity(BaiduSplashActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("started " + started.getComponent().getShortClassName() + ", splash status "
				+ splash.getStatus());
		// Three seconds let the splash ad's delayed dismissal run, so the splash activity can end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("splash finished after its ad: " + splashActivity.isFinishing());
		System.out.println("statuses: 1 load success, 2 load fail, 3 opened, 4 open failed, 5 clicked, 6 closed");
	}
}
