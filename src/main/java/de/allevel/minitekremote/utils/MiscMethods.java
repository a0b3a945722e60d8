/*
 * Static helpers that build asset paths and file-view intents, query the package manager and
 * connectivity service through the application context, and prefix file names with a localized
 * language string.
 */
package de.allevel.minitekremote.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.io.File;
import java.util.List;

public class MiscMethods {

	public static File fileFromAsset(String file){

		return new File( StringDirFromAsset(file));

	}
	public static String StringDirFromAsset(String file){

		return "file:///android_asset/"+file;

	}
	
	
	/**
	 * A missing or zero-byte file yields an empty intent with no action, so callers always get an
	 * intent back. Otherwise the result is a view intent typed by the MIME type of the file's
	 * extension, which is null for an unknown extension.
	 */
	public static Intent openFileExtern(File f){

		Intent tostart = new Intent();
		if (f.exists() && f.length()>0) {
			tostart.setAction(Intent.ACTION_VIEW);
			String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f).toString());
			String mimetype = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(extension);
			tostart.setDataAndType(Uri.fromFile(f), mimetype);
		}

		return tostart;
	}

	public static boolean isPdfReaderInstalled(){

		// Resolves a view intent for a PDF URI and returns true when at least one activity matches
		// as a default handler.
		Intent ti = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(StringDirFromAsset("testfile.pdf")), "application/pdf");

		List<ResolveInfo> myList = MyApplication.ctx.getPackageManager().queryIntentActivities(ti, PackageManager.MATCH_DEFAULT_ONLY);

		return myList != null && !myList.isEmpty();
	}


	public static boolean isNetworkAvailable(){

		ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Only checks that an active network is reported; its connection state is not examined.
		return activeNetworkInfo != null;

	}
	
	public static String getLocPrefixFileName(String fileName)
	{
		// With the prefix "en", "manual.pdf" becomes "en_manual.pdf".
		String languagePrefix = MyApplication.ctx.getResources().getString(R.string.language_prefix);
		
		return (languagePrefix + "_" + fileName);	
	}
	
	public static boolean isDebuggable(Context ctx)
	{
	    boolean debuggable = false;

	    PackageManager  pm = ctx.getPackageManager();
	    try
	    {
	        ApplicationInfo appinfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
	        // True when the manifest's debuggable flag is set; if the package lookup fails, false
	        // is returned.
	        debuggable =(0 != (appinfo.flags &= ApplicationInfo.FLAG_DEBUGGABLE));
	    }
	    catch(PackageManager.NameNotFoundException e)
	    {
	        /*debuggable variable will remain false*/
	    }

	    return debuggable;
	}

}
