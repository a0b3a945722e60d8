/*
 * Tests the MiscMethods and Globals helpers under Robolectric. Each test checks a result on the
 * default emulated device, changes that device through a shadow or qualifiers, and checks again.
 * The logging test reads what Globals writes under the tag SAT from Robolectric's captured log.
 */
package de.allevel.minitekremote.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import de.hansaton.minimedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void fileNamesTakeTheLanguagePrefix()
	{
		assertEquals("file:///android_asset/help.pdf", MiscMethods.StringDirFromAsset("help.pdf"));
		assertEquals("en_help.pdf", MiscMethods.getLocPrefixFileName("help.pdf"));
		// Under the default qualifiers the prefix is en; switching them to German makes the same
		// name give de_help.pdf.
		RuntimeEnvironment.setQualifiers("de");
		assertEquals("de_help.pdf", MiscMethods.getLocPrefixFileName("help.pdf"));
	}

	@Test
	public void pdfReaderIsFoundOnlyWhenInstalled() throws Exception
	{
		assertFalse(MiscMethods.isPdfReaderInstalled());
		ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("application/pdf");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
		// The activity is added before its filter, since the shadowed package manager attaches a
		// filter only to an activity it already knows.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
		assertTrue(MiscMethods.isPdfReaderInstalled());
	}

	@Test
	public void openFileExternViewsOnlyAFileWithContent() throws Exception
	{
		File pdf = new File(app.getFilesDir(), "manual.pdf");
		// A file that does not exist, and then one that exists but is empty, both give an intent
		// with no action.
		assertNull(MiscMethods.openFileExtern(pdf).getAction());
		pdf.createNewFile();
		assertNull(MiscMethods.openFileExtern(pdf).getAction());

		// One byte of content is enough for a view intent with the file's URI and the PDF type.
		Files.write(pdf.toPath(), new byte[] { '%' });
		Intent view = MiscMethods.openFileExtern(pdf);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(pdf), view.getData());
		assertEquals("application/pdf", view.getType());
	}

	@Test
	public void networkFollowsTheActiveNetwork()
	{
		assertTrue(MiscMethods.isNetworkAvailable());
		// Clearing the active network info turns the default available network into none.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(MiscMethods.isNetworkAvailable());
	}

	@Test
	public void onlyADebuggableBuildLogs()
	{
		assertTrue(MiscMethods.isDebuggable(app));
		Globals.l("shown");
		// Clears the debuggable flag in the package info that Robolectric's package manager
		// returns for this app.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		assertFalse(MiscMethods.isDebuggable(app));
		Globals.DEBUG_BLUETOOTHMUSTBEENABLED = false;
		// Constructing Globals after the flag is cleared sets DEBUG_BLUETOOTHMUSTBEENABLED back to
		// true, and the next log line is dropped.
		new Globals();
		Globals.l("hidden");
		assertTrue(Globals.DEBUG_BLUETOOTHMUSTBEENABLED);
		assertEquals(1, ShadowLog.getLogsForTag("SAT").size());
		assertEquals("shown", ShadowLog.getLogsForTag("SAT").get(0).msg);
	}

	@Test
	public void settingsAndStringResources()
	{
		Globals._instance.saveStringToSettings("name", "value");
		assertEquals("value", Globals._instance.getStringFromSettings("name", "none"));
		assertEquals("none", Globals._instance.getStringFromSettings("other", "none"));
		assertEquals(R.string.language_prefix, Globals._instance.getStringResource("language_prefix"));
	}
}
