/*
 * Wraps the shared ADMS_Measurement instance to report app usage. configureAppMeasurement sets the
 * visitor id, report suite and server, while startActivity and stopActivity bracket an activity's
 * lifecycle. trackAction and trackSettings send events, but first check the "collectusagedata"
 * preference and return without sending when it is off; trackAction also returns in demo mode.
 * trackSettings gathers the current settings into a fresh table and stops early when the connected
 * device's data is missing. A separate static contextData table, keyed by KEYS_ALL, can be sent as
 * it is through triggerContextDataSend.
 */
package de.allevel.minitekremote.tracking;

import android.app.Activity;
import android.util.Log;

import com.adobe.adms.measurement.ADMS_Measurement;

import de.allevel.minitekremote.MyApplication;
import de.allevel.minitekremote.utils.Globals;
import de.allevel.minitekremote.utils.InstallationUUID;
import de.allevel.minitekremote.utils.MiscMethods;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class TrackingHelper {

	/**
	 * Each setting key is used both as a context data key sent by trackSettings and as a key of
	 * contextData.
	 */
	public static final String KEY_SETTING_COUNTRY_OF_DOWNLOAD = "countryofdownload";
	public static final String KEY_SETTING_AMOUNT_ACTIVE_PROGRAMS = "numberofactiveprograms";
	public static final String KEY_SETTING_AMOUNT_SELECTABLE_PROGRAMS = "numberofselectableprograms"; 
	public static final String KEY_SETTING_MANUFACTURER = "manufacturer";
	public static final String KEY_SETTING_RCU_CONNECT_FIRMWARE = "rcuconnectfirmware";
	public static final String KEY_SETTING_PAIRED_PHONES = "pairedphones";
	public static final String KEY_SETTING_PROGRAMMED_TEK_TRANSMITTERS = "programmedtektransmitters";
	public static final String KEY_SETTING_RCU_CONNECT_CHANNEL = "rcuconnectchannel";
	public static final String KEY_SETTING_PROGRAM_PARAMETERS = "programparameters";
	public static final String KEY_SETTING_UI_LANGUAGE_SELECTED = "userinterfacelanguage";
	public static final String KEY_SETTING_UI_SKIN_SELECTED = "selectedskin";

	/**
	 * Send this along to send every setting
	 */
	public static final String[] KEYS_ALL = new String[] {
			KEY_SETTING_COUNTRY_OF_DOWNLOAD, KEY_SETTING_AMOUNT_ACTIVE_PROGRAMS, 
			KEY_SETTING_AMOUNT_SELECTABLE_PROGRAMS,
			KEY_SETTING_MANUFACTURER, 
			KEY_SETTING_RCU_CONNECT_FIRMWARE, 
			KEY_SETTING_PAIRED_PHONES, 
			KEY_SETTING_PROGRAMMED_TEK_TRANSMITTERS,
			KEY_SETTING_RCU_CONNECT_CHANNEL, 
			KEY_SETTING_PROGRAM_PARAMETERS, 
			KEY_SETTING_UI_LANGUAGE_SELECTED, 
			KEY_SETTING_UI_SKIN_SELECTED
		};

	public static final String VALUE_VOLUME_MUTE = "mute";
	public static final String VALUE_VOLUME_UP = "up";
	public static final String VALUE_VOLUME_DOWN = "down";
	public static final String VALUE_VOLUME_UNMUTE = "unmute";

	public static final String KEY_ACTION_SOURCE_CHANGE = "source";
	public static final String KEY_ACTION_PROGRAM_CHANGE = "program";
	public static final String KEY_ACTION_VOLUME_CHANGE = "volume";
	public static final String KEY_ACTION_LANGUAGE_CHANGE = "langchange";

	/**
	 * configureAppMeasurement picks the production or the debug pair depending on whether the app
	 * is debuggable; both servers are the same and only the report suite differs.
	 */
	private static final String TRACKING_SERVER = "siemens.d1.sc.omtrdc.net";
	private static final String TRACKING_RSID = "siemens-h-au-app-minitek";

	private static final String TRACKING_SERVER_DEBUG = "siemens.d1.sc.omtrdc.net";
	private static final String TRACKING_RSID_DEBUG = "siemed-sat-test1";

	/**
	 * Holds one TrackingContextDataElement per KEYS_ALL entry and is built once at class load.
	 */
	private static final Hashtable<String, TrackingContextDataElement> contextData;

	static {
		// Each key gets its own element; contextData is final and filled only here, so its key set
		// always matches the eleven KEYS_ALL entries.
		contextData = new Hashtable<String, TrackingContextDataElement>();
		for (String s : KEYS_ALL) {
			contextData.put(s, new TrackingContextDataElement());
		}
	}

	/**
	 * Starts tracking for the given activity.
	 * 
	 * @param activity
	 *            the activity to start tracking on
	 */
	public static void startActivity(Activity activity) {
		ADMS_Measurement measurement = ADMS_Measurement.sharedInstance(activity);
		measurement.startActivity(activity);
	}

	/**
	 * This has to be called after startActivity()
	 */
	public static void stopActivity() {
		// Uses the no-argument sharedInstance, which expects the instance to have been obtained
		// with a context first, by startActivity or configureAppMeasurement.
		ADMS_Measurement measurement = ADMS_Measurement.sharedInstance();
		measurement.stopActivity();
	}

	/**
	 * Configures the shared ADMS_Measurement instance (visitor id, report
	 * suite, server, channel and app section).
	 */
	public static void configureAppMeasurement() {
		// Obtains the instance with the application context, so it is not tied to any single
		// activity.
		ADMS_Measurement measurement = ADMS_Measurement.sharedInstance(MyApplication.ctx);

		// The per-installation id is the visitor id, so hits from one install are grouped across
		// sessions.
		measurement.setVisitorID(InstallationUUID.id());

		// A debuggable build reports to the test report suite and a release build to the
		// production one.
		if (MiscMethods.isDebuggable(MyApplication.ctx)) {
			measurement.configureMeasurement(TRACKING_RSID_DEBUG, TRACKING_SERVER_DEBUG);
		} else {
			measurement.configureMeasurement(TRACKING_RSID, TRACKING_SERVER);
		}
		// With offline tracking on, hits can be queued while no network is available instead of
		// being lost.
		measurement.setOfflineTrackingEnabled(true);
		measurement.setChannel("h|au|ww|app|minitek");
		measurement.setAppSection("minitek.app");
	}

	/**
	 * Sends one app-state hit named section/action; for example, section "settings" and action
	 * "open" give the state "settings/open", with path and name set to the two parts.
	 */
	public static void trackAction(String section, String action) {
		// The Globals default is true, so tracking stays on unless the user has turned the
		// preference off.
		if (!MyApplication.getPrivateSharedPreferences().getBoolean("collectusagedata",
				Globals.SETTINGS_COLLECT_USAGE_DATA_DEFAULT)) {
			Globals.e("tracking is disabled!");
			return;
		}
		if (Globals._demoMode) { // dont track in demomode
			return;
		}

		ADMS_Measurement measurement = ADMS_Measurement.sharedInstance();
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		data.put("path", section);
		data.put("name", action);
		measurement.trackAppState(section + "/" + action, data);
	}

	/**
	 * Collects the current settings into one table, sends it as a link event and then sets it as
	 * persistent context data. Values come from MyApplication, the program slot handler and the
	 * device configuration. Unlike trackAction, this method does not check demo mode.
	 */
	public static void trackSettings() {

		if (!MyApplication.getPrivateSharedPreferences().getBoolean("collectusagedata",
				Globals.SETTINGS_COLLECT_USAGE_DATA_DEFAULT)) {
			Globals.e("TrackingHelper: tracking is disabled!");
			return;
		}

		Globals.e("TRACK SETTINGS");
		ADMS_Measurement measurement = ADMS_Measurement.sharedInstance();
		Hashtable<String, Object> data = new Hashtable<String, Object>();
		// Kurzform-Land, eindeutige Zwei-Buchstaben-Ländercode (LänderCode)
		// gemäß ISO 3166
		// Dieser Parameter bezieht sich auf das Land, in dem die App aus dem
		// App-Store heruntergeladen wurde. Wo und für wen ist die App
		// anwendbar.
		Globals.l("countryofdownload: " + MyApplication.getCountryOfDownload());
		data.put(KEY_SETTING_COUNTRY_OF_DOWNLOAD, MyApplication.getCountryOfDownload());

		// Anzahl, Gesamtanzahl der verwendeten Programmplätze

		Globals.l("numberofactiveprograms: " + Integer.toString(MyApplication.getProgramSlotHandler().getAmountOfSlotWithActiveBitSet()));
		// The active count is the number of slots with the active bit set, and the selectable
		// count comes from getAmountOfActiveSlots; both are sent as strings.
		data.put(KEY_SETTING_AMOUNT_ACTIVE_PROGRAMS, Integer.toString(MyApplication.getProgramSlotHandler()
				.getAmountOfSlotWithActiveBitSet()));

		Globals.l("numberofselectableprograms: " + Integer.toString(MyApplication.getProgramSlotHandler().getAmountOfActiveSlots()));
		data.put(KEY_SETTING_AMOUNT_SELECTABLE_PROGRAMS, Integer.toString(MyApplication.getProgramSlotHandler()
				.getAmountOfActiveSlots()));

		// String, Hersteller-Name des Produktes
		data.put(KEY_SETTING_MANUFACTURER, "SIEMENS");

		// = Firmware Version on RCU Connect
		Globals.l("rcuconnectfirmware: " + MyApplication.getMiniTekConfiguration().softwareVersion);

		// The table is only sent at the end, so each of the three checks here drops the whole
		// report, including values already collected: a missing firmware version, zero paired
		// phones or a missing wireless address.
		if (MyApplication.getMiniTekConfiguration().softwareVersion == null) {
			Globals.e("TrackingHelper: miniTek Infos are not available, maybe the miniTek is not connected? so we will not continue tracking any values!");
			return;
		}
		data.put(KEY_SETTING_RCU_CONNECT_FIRMWARE, MyApplication.getMiniTekConfiguration().softwareVersion);


		// = AmountOfPairedPhones
		Globals.l("pairedphones: " + Integer.toString(MyApplication.getMiniTekConfiguration().numberOfActivePairedPhones));


		// Zero paired phones is handled the same way as missing device data.
		if (MyApplication.getMiniTekConfiguration().numberOfActivePairedPhones == 0) {
			Globals.e("TrackingHelper: miniTek Infos are not available, maybe the miniTek is not connected? so we will not continue tracking any values!");
			return;
		}
		
		data.put(KEY_SETTING_PAIRED_PHONES, Integer.toString(MyApplication.getMiniTekConfiguration().numberOfActivePairedPhones));


		// Anzahl, Gesamtanzahl der programmierten TEK Sender
		Globals.l("programmedtektransmitters: " + Integer.toString(MyApplication.getMiniTekConfiguration().numberOfActiveTekTransmitters));
		data.put(KEY_SETTING_PROGRAMMED_TEK_TRANSMITTERS,
				Integer.toString(MyApplication.getMiniTekConfiguration().numberOfActiveTekTransmitters));

		// Radiokanal

		Globals.l("rcuconnectchannel: " + MyApplication.getMiniTekConfiguration().wirelessAddress);

		if (MyApplication.getMiniTekConfiguration().wirelessAddress == null) {
			Globals.e("TrackingHelper: miniTek Infos are not available, maybe the miniTek is not connected? so we will not continue tracking any values!");
			return;
		}

		data.put(KEY_SETTING_RCU_CONNECT_CHANNEL, MyApplication.getMiniTekConfiguration().wirelessAddress);

		// Serie von Zahlen, Programm-Parameter-String
		Globals.l("programparameters: " + MyApplication.getProgramSlotHandler().getProgramPropertiesString());
		data.put(KEY_SETTING_PROGRAM_PARAMETERS, MyApplication.getProgramSlotHandler().getProgramPropertiesString());

		// Sprache-Land

		String cLang = MyApplication.getLocale().getLanguage().split("_")[0].toLowerCase();
		String cCountry = MyApplication.getLocale().getCountry();

		String cLanguageString = cLang;
		if (cCountry.length() > 0) {
			cLanguageString += "_" + cCountry;
		} else {
			cLanguageString = cLanguageString + "_" + cLang.toLowerCase();
		}

		Globals.l("userinterfacelanguage: " + cLanguageString);
		data.put(KEY_SETTING_UI_LANGUAGE_SELECTED, cLanguageString);

		// String, Bezeichner (inkl. Version) des angewendeten Skins
		// eindeutige Name bzw. ID des Skins, kann auch ein Kurzform-String sein
		// eindeutige Zahl des Skins

		int intCurrentInterface = Globals.mSettings.getInt("currentInterface", 900);

		// A missing value or 900 maps to skin 1 and any other stored value maps to 2; the table
		// gets the integer, not a string.
		if (intCurrentInterface == 900) {
			intCurrentInterface = 1; // N1GG1
		} else {
			intCurrentInterface = 2; // Connex1
		}

		Globals.l("selectedskin: " + intCurrentInterface);
		data.put(KEY_SETTING_UI_SKIN_SELECTED, intCurrentInterface);

		// Sends the table as an "o" link named "settings", then keeps it as persistent context
		// data.
		measurement.trackLink(null, "o", "settings", data, null);
		measurement.setPersistentContextData(data);
	}

	/**
	 * Returns true only when every element in contextData has isSet; the static block guarantees
	 * there are always eleven elements to check.
	 */
	private static boolean isContextDataComplete() {
		Collection<TrackingContextDataElement> set = contextData.values();

		for (TrackingContextDataElement d : set) {
			if (!d.isSet) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Sends contextData as it stands, whether or not its elements are set, under the same link
	 * name as trackSettings, and makes it the persistent context data.
	 */
	public static void triggerContextDataSend() {
		Log.e("TrackingHelper", "ContextDataSend triggered");
		ADMS_Measurement measurement = ADMS_Measurement.sharedInstance();
		// The raw casts are needed because the library takes a Hashtable<String, Object>. The
		// values sent are the TrackingContextDataElement objects themselves.
		measurement.trackLink(null, "o", "settings", (Hashtable) contextData, null);
		measurement.setPersistentContextData((Hashtable) contextData);
	}

	/**
	 * Clears isSet on every element but keeps the elements and their keys, so
	 * isContextDataComplete returns false afterwards.
	 */
	private static void reinitContextData() {
		Collection<TrackingContextDataElement> set = contextData.values();

		for (Iterator<TrackingContextDataElement> i = set.iterator(); i.hasNext();) {
			TrackingContextDataElement e = i.next();
			e.isSet = false;
		}
	}
}
