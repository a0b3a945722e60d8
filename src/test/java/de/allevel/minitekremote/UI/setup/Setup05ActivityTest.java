/*
 * Drives Setup05Activity through its two buttons and the back key using Robolectric's shadows.
 * Each test opens the screen with Bluetooth on, then checks settings, started activities, toasts,
 * vibration and whether the screen is finishing. getNextStartedActivity() consumes each intent it
 * returns, so a later null proves that no second screen was started.
 */
package de.allevel.minitekremote.UI.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.BT.BluetoothCommunicationHandler;
import de.allevel.minitekremote.UI.CurrentViewControllerActivity;
import de.allevel.minitekremote.utils.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Setup05ActivityTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private Setup05Activity screen;

	@Before
	public void open()
	{
		// Bluetooth is turned on before the screen is built, so bluetoothIsActivated() passes
		// unless a test turns it off.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		screen = Robolectric.buildActivity(Setup05Activity.class).setup().get();
	}

	private void click(int id)
	{
		screen.findViewById(id).performClick();
	}

	@Test
	public void opensMarkedAsPaired()
	{
		// Opening the screen records the pairing both in the settings and in Globals.
		assertTrue(Globals.mSettings.getBoolean("simulateMinitekPaired", false));
		assertTrue(Globals._simulateMiniTekPaired);
	}

	@Test
	public void useDefaultStoresInterfaceShowsItAndActsOnce()
	{
		// Set beforehand so the test can see the click clear it.
		BluetoothCommunicationHandler.setupIsRunning = true;
		click(R.id.btn_usedefault);

		assertEquals(900, Globals.mSettings.getInt("currentInterface", 0));
		assertEquals(CurrentViewControllerActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertFalse(BluetoothCommunicationHandler.setupIsRunning);
		assertTrue(screen.isFinishing());
		// The click also makes the phone vibrate.
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

		// Two seconds pass, well beyond MenuActivity's 500 ms interval, so the missing second
		// start does not come from the timing gate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		click(R.id.btn_usedefault);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void chooseInterfaceStartsChooserOnceAndFinishes()
	{
		click(R.id.btn_chooseInterface);
		// A second click straight after the first must not start a second chooser.
		click(R.id.btn_chooseInterface);

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(ChooseInterfaceActivity.class.getName(), started.getComponent().getClassName());
		// The chooser starts as a new task with the launcher action and category.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bluetoothOffTellsTheUser()
	{
		// Reset so the test can see the click set it to 1.
		Globals.currentActivity = 0;
		// Turned off only after the screen has opened, so only the click meets the disabled
		// adapter.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		click(R.id.btn_chooseInterface);

		assertEquals(app.getString(R.string.bluetooth_not_available), ShadowToast.getTextOfLatestToast());
		assertEquals(1, Globals.currentActivity);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backReturnsToSetup01()
	{
		screen.onBackPressed();

		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Setup01Activity.class.getName(), started.getComponent().getClassName());
		// Exactly CLEAR_TOP and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
	}
}
