/*
 * Supplies the volume and lock button icons to IconHandler: all keys read one shared typed array,
 * descriptions are fixed strings, and each icon is a MiscIcon.
 */
package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.util.HashMap;

/**
 * Icons for volume and lock buttons
 */

public class MiscIconHandler  extends IconHandler
{
	/**
	 * These slot indices follow the order of the descriptions array, for example SLOT_MINITEK_LOCK
	 * 3 is "Lock".
	 */
	public static final int SLOT_VOLUME_UP = 0;
	public static final int SLOT_VOLUME_DOWN = 1;
	public static final int SLOT_VOLUME_MUTE = 2;
	public static final int SLOT_MINITEK_LOCK = 3;

	@Override
	protected void initDescriptions()
	{
		// Descriptions are hard-coded here rather than read from resources.
		descriptions = new String [] {
				"Volume plus",
				"Volume min",
				"Volume mute",
				"Lock" };
	}
	
	@Override
	protected HashMap<Integer, TypedArray> loadResources()
	{
		HashMap<Integer, TypedArray> iconRes = new HashMap<Integer, TypedArray>();
		// Keys 7400 to 7403 all map to the same array; HashMap ignores insertion order.
		iconRes.put(7402, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_buttons_misc));
		iconRes.put(7400, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_buttons_misc));
		iconRes.put(7401, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_buttons_misc));
		iconRes.put(7403, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_buttons_misc));
		return iconRes;
	}

	@Override
	protected Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		return new MiscIcon(inDescription, inIcons);
	}

	@Override
	public Icon getDefaultIcon(int slotNumber)
	{
		// The slot number is used unchanged as the index into listIcons.
		return listIcons.get(slotNumber);
	}
}
