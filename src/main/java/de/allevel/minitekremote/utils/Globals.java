package de.allevel.minitekremote.utils;

import android.content.SharedPreferences;
import android.util.Log;

import de.allevel.minitekremote.MyApplication;

/**
 * Process-wide state. The constructor fills the static fields, so it must run after
 * MyApplication.ctx is set and before l(), e() or mSettings are used.
 */
public class Globals {
	
    // Message types sent from the BluetoothChatService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
	
    // Key names received from the BluetoothChatService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ADDRESS = "device_address";    
    
    // Set to true if the device should connect automatically whenever the connection is lost
    public static final boolean SCHEDULE_AUTOMATIC_RECONNECT = false;
	
    // If you are going to change the name of the RCU Connect, please go to res/values/strings.xml and change it also!
    public static final String BLUETOOTHNAME = "RCU Connect";
	
	public final String TAG;
	

	// Used for general application handling
	public static Globals _instance;
	/**
	 * Gates all output in log(). It starts true, and the constructor sets it false for
	 * non-debuggable builds, so those builds log nothing afterwards.
	 */
	private static boolean D = true;
	public static boolean ENABLE_HIDDEN_SETTINGS = false;
	
	public static boolean DEMO_MODE_DEFAULT = false;
	public static boolean SIMULATE_MINITEK_PAIRED_DEFAULT = false;
	public static boolean SETTINGS_DESK_MENU_ITEM_DEFAULT = false;
	public static boolean SETTINGS_COLLECT_USAGE_DATA_DEFAULT = true;
	
	public static boolean
			_demoMode,
			_simulateMiniTekPaired;
	
	public static int currentActivity;
	public static SharedPreferences mSettings;
	
	public static boolean DEBUG_BLUETOOTHMUSTBEENABLED = true;
	
	
	
	public Globals() {
		TAG = "SAT";
		_instance = this;
		
		if(MiscMethods.isDebuggable(MyApplication.ctx))
		{
			D = true;
		}
		else
		{
			D = false;
			DEBUG_BLUETOOTHMUSTBEENABLED = true;
		}
		
		mSettings = MyApplication.getPrivateSharedPreferences();

		// These flags are read once here. Later changes to the preferences are not seen until a
		// new Globals is constructed.
		_demoMode = mSettings.getBoolean("demoMode", DEMO_MODE_DEFAULT);

		_simulateMiniTekPaired = mSettings.getBoolean("simulateMinitekPaired", SIMULATE_MINITEK_PAIRED_DEFAULT);
	}

	// Init method of Globals class
	public void init() {
	}

	/**
	 * Until a Globals instance exists, messages are dropped silently.
	 */
	public static void l(String msg) {
		if (_instance != null)
			_instance.log(msg);
	}

	public static void e(String msg) {
		if (_instance != null) {
			_instance.log(msg, true);
		}
	}


	public void log(String msg) {
		log(msg, false);
	}

	public void log(String msg, boolean err) {
		if (D) {
			if (err)
				Log.e(TAG, msg);
			else
				Log.i(TAG, msg);
		}
	}
	
	public int getStringResource(String id) {
		return MyApplication.ctx.getResources().getIdentifier(id, "string", MyApplication.ctx.getPackageName());
	}
	
	public void saveStringToSettings(String key, String value) {

        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString(key, value);
        // commit() writes synchronously and blocks the caller until the value is stored.
        editor.commit();	
    }
	
	public String getStringFromSettings(String key, String defaultValue) {
				
		return mSettings.getString(key, defaultValue);
	}
}
