/*
 * Setup screen offering two choices: keep a default interface or open ChooseInterfaceActivity to
 * pick one. onCreate persists and mirrors a simulated-paired flag so the screen works without a
 * paired device. onResume loads the layout. onButtonClick first checks that Bluetooth is on and
 * then acts on the pressed button. Back always returns to Setup01Activity.
 */
package de.allevel.minitekremote.UI.setup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.BT.BluetoothCommunicationHandler;
import de.allevel.minitekremote.MyApplication;
import de.allevel.minitekremote.UI.CurrentViewControllerActivity;
import de.allevel.minitekremote.UI.MenuActivity;
import de.allevel.minitekremote.utils.Globals;

public class Setup05Activity  extends MenuActivity
{
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		Window window = getWindow();
		// Requests a 32-bit RGBA surface once the window exists.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// to be able to work in this setup view even when unpaired
		SharedPreferences.Editor mEditor = Globals.mSettings.edit();
		// commit() writes synchronously, so the flag is stored before the global copy is set and
		// before any click can be handled.
		mEditor.putBoolean("simulateMinitekPaired", true);
		mEditor.commit();
		Globals._simulateMiniTekPaired = true;

	}

	@Override
	public synchronized void onResume()
	{
		super.onResume();
		// Setting the layout here rebuilds the screen each time the activity returns to the
		// foreground.
		setContentView(R.layout.chooseinterface);
	}


	public void onButtonClick(View button)
	{
		// Set to true only in the default branch, so after that choice later clicks do nothing.
		if (!_isDone)
		{
			// When antiHammering() reports true, the click is dropped before any haptic feedback.
			if (antiHammering())
				return;
			MyApplication.performHapticFeedback();
			if(!BluetoothCommunicationHandler.bluetoothIsActivated())
			{
				Globals.currentActivity = 1;
				CurrentViewControllerActivity.showBluetoothNotAvailable();
	
			} else
			{
				Intent myIntent = new Intent();
	
				switch(button.getId())
				{
					case R.id.btn_usedefault:
						// use the default interface
						SharedPreferences.Editor mEditor = Globals.mSettings.edit();
						mEditor.putInt("currentInterface", 900);
						mEditor.commit();
						CurrentViewControllerActivity.showCurrentUserInterface();
						// The chosen interface is shown before the setup-running flag is cleared
						// and the activity is finished.
						BluetoothCommunicationHandler.setupIsRunning = false;
						_isDone = true;
						finish();
						break;
					case R.id.btn_chooseInterface:
		
						myIntent.setClass(Setup05Activity.this, ChooseInterfaceActivity.class);
						// This branch does not set _isDone; finish() removes this screen from the
						// back stack.
						myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						myIntent.setAction(Intent.ACTION_MAIN);
						myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						Setup05Activity.this.startActivity(myIntent);
						finish();
						break;
					}
			}
		}
	}
	
	@Override
    public void onBackPressed()
	{
		Globals.l("Setup05Activity onBackPressed");
		MyApplication.performHapticFeedback();
		// After the default back handling, Setup01Activity is started explicitly with CLEAR_TOP,
		// so the setup flow restarts from its first screen.
		super.onBackPressed();
		Intent myIntent = new Intent();
		myIntent.setClass(Setup05Activity.this, Setup01Activity.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(myIntent);		
		finish();
	}
}
