/*
 * Base for the app's screens: each screen is reported to tracking between onResume() and
 * onPause(), and subclasses get a click gate that turns away taps coming within 500 ms of the
 * previous one.
 */
package de.allevel.minitekremote.UI;

import android.app.Activity;
import android.os.SystemClock;

import de.allevel.minitekremote.tracking.TrackingHelper;

/**
 * Base of the app's screens: tracks each screen while it is shown, and keeps a double tap from
 * acting twice.
 */
public class MenuActivity extends Activity
{
	private static final long ANTI_HAMMERING_INTERVAL_MS = 500;

	protected boolean _isDone = false;
	/**
	 * Starts one interval back so that the first click, even at time 0, is never too soon: 0 -
	 * (-500) = 500, which is not below 500.
	 */
	private long _lastClickTime = -ANTI_HAMMERING_INTERVAL_MS;

	/**
	 * True for a click that comes too soon after the one before.
	 */
	protected boolean antiHammering()
	{
		long now = SystemClock.elapsedRealtime();
		boolean tooSoon = now - _lastClickTime < ANTI_HAMMERING_INTERVAL_MS;
		// Also updated on rejected clicks, so taps every 300 ms keep being rejected for as long as
		// they continue.
		_lastClickTime = now;
		return tooSoon;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		TrackingHelper.startActivity(this);
	}

	@Override
	protected void onPause()
	{
		// Stops before super.onPause(), mirroring the start that comes after super.onResume().
		TrackingHelper.stopActivity();
		super.onPause();
	}
}
