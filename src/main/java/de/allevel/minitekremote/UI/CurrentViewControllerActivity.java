/*
 * Static entry points usable without an activity at hand: one starts the current-interface screen,
 * the other shows a long toast saying that Bluetooth is not available.
 */
package de.allevel.minitekremote.UI;

import android.content.Intent;
import android.widget.Toast;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

/**
 * The screen of the current user interface.
 */
public class CurrentViewControllerActivity extends MenuActivity
{
	public static void showCurrentUserInterface()
	{
		Intent intent = new Intent(MyApplication.ctx, CurrentViewControllerActivity.class);
		// Required because the start goes through the application context rather than through an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApplication.ctx.startActivity(intent);
	}

	public static void showBluetoothNotAvailable()
	{
		Toast.makeText(MyApplication.ctx, R.string.bluetooth_not_available, Toast.LENGTH_LONG).show();
	}
}
