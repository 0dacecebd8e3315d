package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.norneVio.BaseADAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps an agent's ad clicks of the day in a SharedPreferences file, for the click cap.
 */
public class ADAgentRecord {
	private final SharedPreferences mPrefs;
	private final String mDayKey;
	private final String mClicksKey;

	public ADAgentRecord(BaseADAgent agent, Activity activity, String prefsName) {
		mPrefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		mDayKey = agent.getAgentName() + "_clickDay";
		mClicksKey = agent.getAgentName() + "_clicks";
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	/**
	 * Clicks recorded on an earlier day do not count.
	 */
	private int todayClicks() {
		return today().equals(mPrefs.getString(mDayKey, "")) ? mPrefs.getInt(mClicksKey, 0) : 0;
	}

	public void recordClicked() {
		mPrefs.edit().putString(mDayKey, today()).putInt(mClicksKey, todayClicks() + 1).apply();
	}

	public boolean isReachLimit(int limit) {
		return limit > 0 && todayClicks() >= limit;
	}
}
