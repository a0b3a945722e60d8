/*
 * Stand-in for the analytics vendor's client library, which no registry here serves. It keeps
 * its configuration and writes each hit that the library would send to the log under the tag
 * "ADMS_Measurement"; it contacts no server.
 */
package com.adobe.adms.measurement;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class ADMS_Measurement
{
	public static final String TAG = "ADMS_Measurement";

	private static ADMS_Measurement instance;

	private String reportSuite, server, visitorID, channel, appSection;
	private boolean offlineTrackingEnabled;
	private Hashtable<String, Object> persistentContextData = new Hashtable<String, Object>();

	public static synchronized ADMS_Measurement sharedInstance()
	{
		if (instance == null)
			instance = new ADMS_Measurement();
		return instance;
	}

	public static ADMS_Measurement sharedInstance(Context context)
	{
		return sharedInstance();
	}

	public void startActivity(Activity activity)
	{
		Log.i(TAG, "lifecycle start " + activity.getClass().getSimpleName());
	}

	public void stopActivity()
	{
		Log.i(TAG, "lifecycle stop");
	}

	public void setVisitorID(String visitorID)
	{
		this.visitorID = visitorID;
	}

	public void configureMeasurement(String reportSuite, String server)
	{
		this.reportSuite = reportSuite;
		this.server = server;
	}

	public void setOfflineTrackingEnabled(boolean enabled)
	{
		offlineTrackingEnabled = enabled;
	}

	public void setChannel(String channel)
	{
		this.channel = channel;
	}

	public void setAppSection(String appSection)
	{
		this.appSection = appSection;
	}

	public void trackAppState(String pageName, Hashtable<String, Object> contextData)
	{
		hit("page=" + pageName, contextData);
	}

	public void trackLink(String linkURL, String linkType, String linkName, Hashtable<String, Object> contextData,
			Hashtable<String, Object> variables)
	{
		// The variables argument is never read, so unlike the real library, which sends those
		// variables with the link hit, this stub leaves them out of the logged hit.
		hit("link=" + linkName + " type=" + linkType + " url=" + linkURL, contextData);
	}

	public void setPersistentContextData(Hashtable<String, Object> contextData)
	{
		persistentContextData = new Hashtable<String, Object>(contextData);
	}

	private void hit(String what, Hashtable<String, Object> contextData)
	{
		Hashtable<String, Object> data = new Hashtable<String, Object>(persistentContextData);
		data.putAll(contextData);
		Log.i(TAG, "hit rsid=" + reportSuite + " server=" + server + " vid=" + visitorID + " channel=" + channel
				+ " section=" + appSection + " offline=" + offlineTrackingEnabled + " " + what + " data=" + data);
	}
}
