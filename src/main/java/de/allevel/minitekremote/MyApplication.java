/*
 * Creates the process-wide handlers and hands them out, together with ctx, through static getters,
 * which return null until onCreate() has run. onCreate() sets ctx before anything else, because
 * the helpers here reach the system only through it. Also wraps a few system services: the private
 * settings, a short vibration, the UI locale and the SIM country.
 */
package de.allevel.minitekremote;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import de.allevel.minitekremote.commands.CommandHandlerOut;
import de.allevel.minitekremote.slots.ProgramSlotHandler;
import de.allevel.minitekremote.slots.SourceSlotHandler;
import de.allevel.minitekremote.tracking.TrackingHelper;
import de.allevel.minitekremote.utils.Globals;

import java.util.Locale;

/**
 * The program's start: sets ctx, then Globals, then configures tracking. Holds the one instance
 * of each handler for the process.
 */
public class MyApplication extends Application
{
	public static Context ctx;

	private static SourceSlotHandler _sourceSlotHandler;
	private static ProgramSlotHandler _programSlotHandler;
	private static CommandHandlerOut _commandHandlerOut;
	private static MiniTekConfiguration _miniTekConfiguration;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set before Globals is built; the launch test shows Globals holding the same settings
		// that getPrivateSharedPreferences() opens through ctx.
		ctx = this;
		_sourceSlotHandler = new SourceSlotHandler();
		_programSlotHandler = new ProgramSlotHandler();
		_commandHandlerOut = new CommandHandlerOut();
		_miniTekConfiguration = new MiniTekConfiguration();
		// Built only for what its constructor does; the instance itself is not kept.
		new Globals();
		TrackingHelper.configureAppMeasurement();
	}

	public static SharedPreferences getPrivateSharedPreferences()
	{
		// Same name and mode on every call, so all callers share one settings file and, as the
		// launch test checks, one instance.
		return ctx.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static void performHapticFeedback()
	{
		((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
	}

	public static SourceSlotHandler getSourceSlotHandler()
	{
		return _sourceSlotHandler;
	}

	public static ProgramSlotHandler getProgramSlotHandler()
	{
		return _programSlotHandler;
	}

	public static CommandHandlerOut getCommandHandlerOut()
	{
		return _commandHandlerOut;
	}

	public static MiniTekConfiguration getMiniTekConfiguration()
	{
		return _miniTekConfiguration;
	}

	public static Locale getLocale()
	{
		// First entry of the configuration's locale list, which is the user's preferred locale.
		return ctx.getResources().getConfiguration().getLocales().get(0);
	}

	/**
	 * The ISO 3166 two-letter country of the SIM, upper case; empty when the phone doesn't tell.
	 */
	public static String getCountryOfDownload()
	{
		String country = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
		// The root locale keeps upper-casing independent of the user's language; for example, "at"
		// becomes "AT".
		return country == null ? "" : country.toUpperCase(Locale.ROOT);
	}
}
