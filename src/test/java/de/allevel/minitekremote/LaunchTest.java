/*
 * Checks the start order and the first screen under Robolectric. MyApplication has set ctx and
 * Globals' settings before the test runs. The manifest's launcher screen, taken through its full
 * setup lifecycle, must show exactly the buttons "Use default" and "Choose interface", in that
 * order.
 */
package de.allevel.minitekremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import de.allevel.minitekremote.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: MyApplication first, then the manifest's launcher screen; prints
 * the texts of its buttons (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	@Test
	public void launcherScreenOpensAfterMyApplication() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.ctx);
		// The same instance shows that Globals took its settings from the file that MyApplication
		// opens.
		assertSame(Globals.mSettings, MyApplication.getPrivateSharedPreferences());

		// The launcher is looked up from the manifest, so the test follows whichever screen is
		// declared there.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		// Assumes the layout root is a ViewGroup whose children are all Buttons.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < buttons.getChildCount(); i++)
			shown.append("[").append(((Button) buttons.getChildAt(i)).getText()).append("] ");
		System.out.println("Screen " + screen.getClass().getSimpleName() + ": " + shown);
		// Exact text, order and trailing space, as the loop above builds them.
		assertEquals("[Use default] [Choose interface] ", shown.toString());
	}
}
