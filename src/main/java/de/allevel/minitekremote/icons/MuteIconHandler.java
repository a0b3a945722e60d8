/*
 * Supplies mute button icons to IconHandler: a typed array per key, descriptions from a string
 * resource, and MuteIcon objects built from them.
 */
package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.util.HashMap;

/**
 * Icons for mute button
 */

public class MuteIconHandler extends IconHandler
{
	@Override
	protected HashMap<Integer, TypedArray> loadResources()
	{
		HashMap<Integer, TypedArray> iconRes = new HashMap<Integer, TypedArray>();
		// Keys 7300 and 7301 share the first interface array; 7302 uses the second and 7303 the
		// widget array.
		iconRes.put(7300, MyApplication.ctx.getResources().obtainTypedArray(R.array.mute_icons_interface_1));
		iconRes.put(7301, MyApplication.ctx.getResources().obtainTypedArray(R.array.mute_icons_interface_1));
		iconRes.put(7302, MyApplication.ctx.getResources().obtainTypedArray(R.array.mute_icons_interface_2));
		iconRes.put(7303, MyApplication.ctx.getResources().obtainTypedArray(R.array.mute_icons_widget));
		return iconRes;
	}
	
	@Override
	protected void initDescriptions()
	{
		descriptions = MyApplication.ctx.getResources().getStringArray(R.array.mute_slot_descriptions);		
	}
	
	@Override
	protected Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		return new MuteIcon(inDescription, inIcons);
	}

	@Override
	public Icon getDefaultIcon(int slotNumber)
	{
		// No range check is done here, so slotNumber must be within listIcons.
		return listIcons.get(slotNumber);
	}
}
