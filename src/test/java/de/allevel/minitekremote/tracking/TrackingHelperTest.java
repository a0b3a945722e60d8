package de.allevel.minitekremote.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adobe.adms.measurement.ADMS_Measurement;

import de.allevel.minitekremote.MiniTekConfiguration;
import de.allevel.minitekremote.MyApplication;
import de.allevel.minitekremote.UI.setup.Setup05Activity;
import de.allevel.minitekremote.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingHelperTest
{
	/** What the analytics stand-in logged since the last call, and clears it. */
	private static List<String> logged()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ADMS_Measurement.TAG))
			messages.add(item.msg);
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void startConfiguresDebugSuiteWithAKeptVisitorId()
	{
		TrackingHelper.trackAction("remote", "volume");
		String hit = logged().get(0);
		// The hit names the test suite, carries a non-null visitor id, and has a page made of both
		// arguments joined by a slash.
		assertTrue(hit, hit.contains("-test1 ") && !hit.contains("vid=null") && hit.contains(" page=remote/volume "));

		// Configuring again must leave the visitor id unchanged; the whole second hit must be
		// identical to the first.
		TrackingHelper.configureAppMeasurement();
		TrackingHelper.trackAction("remote", "volume");
		assertEquals(hit, logged().get(0));
	}

	@Test
	public void trackActionHonoursOptOutAndDemoMode()
	{
		// commit() writes synchronously, so the setting already applies to the next call.
		Globals.mSettings.edit().putBoolean("collectusagedata", false).commit();
		TrackingHelper.trackAction("remote", "volume");
		assertEquals(List.of(), logged());

		Globals.mSettings.edit().putBoolean("collectusagedata", true).commit();
		// Demo mode blocks tracking even with consent; it is reset at once because statics outlive
		// the test.
		Globals._demoMode = true;
		TrackingHelper.trackAction("remote", "volume");
		Globals._demoMode = false;
		assertEquals(List.of(), logged());
	}

	@Test
	public void trackSettingsSendsEveryKeyOnlyWithTheDevicesData()
	{
		MiniTekConfiguration device = MyApplication.getMiniTekConfiguration();
		device.softwareVersion = "2.1";
		device.numberOfActivePairedPhones = 2;
		device.numberOfActiveTekTransmitters = 1;
		device.wirelessAddress = "17";
		// Bit 0 is set in 1 and 3, giving two active programs; three values are nonzero, giving
		// three selectable ones.
		MyApplication.getProgramSlotHandler().setSlotProperties(new int[] { 1, 2, 3, 0 });
		// The lower-case "at" must appear upper-cased as "AT" in the hit.
		shadowOf((TelephonyManager) MyApplication.ctx.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("at");
		// Locale de-AT appears as "de_AT"; with only "de" below, the hit shows "de_de".
		RuntimeEnvironment.setQualifiers("de-rAT");

		TrackingHelper.trackSettings();
		String hit = logged().get(0);
		for (String key : TrackingHelper.KEYS_ALL)
			assertTrue(key, hit.contains(key + "="));
		for (String value : new String[] { " link=settings type=o", "countryofdownload=AT", "numberofactiveprograms=2",
				"numberofselectableprograms=3", "programparameters=1,2,3,0", "userinterfacelanguage=de_AT", "selectedskin=1" })
			assertTrue(value, hit.contains(value));

		RuntimeEnvironment.setQualifiers("de");
		// With interface 901 stored, the skin changes from 1 to 2.
		Globals.mSettings.edit().putInt("currentInterface", 901).commit();
		TrackingHelper.trackSettings();
		hit = logged().get(0);
		assertTrue(hit, hit.contains("userinterfacelanguage=de_de") && hit.contains("selectedskin=2"));

		// A null address is already enough to stop the hit; the later calls add zero phones and
		// then a null version, and none of the three hits is logged.
		device.wirelessAddress = null;
		TrackingHelper.trackSettings();
		device.numberOfActivePairedPhones = 0;
		TrackingHelper.trackSettings();
		device.softwareVersion = null;
		TrackingHelper.trackSettings();
		assertEquals(List.of(), logged());
	}

	@Test
	public void contextDataIsSentOnTrigger()
	{
		TrackingHelper.triggerContextDataSend();
		String hit = logged().get(0);
		for (String key : TrackingHelper.KEYS_ALL)
			assertTrue(key, hit.contains(key + "="));
	}

	@Test
	public void eachScreenIsTrackedWhileShown()
	{
		// setup() resumes the screen and pause() pauses it, so the log holds one start with the
		// screen's simple name and then one stop.
		Robolectric.buildActivity(Setup05Activity.class).setup().pause();
		assertEquals(List.of("lifecycle start Setup05Activity", "lifecycle stop"), logged());
	}
}
