/*
 * Supplies volume button icons to IconHandler: a typed array per key, descriptions from a string
 * resource, and VolumeIcon objects built from them.
 */
package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.util.HashMap;

/**
 * Icons for volume buttons
 */

public class VolumeIconHandler extends IconHandler
{
	@Override
	protected HashMap<Integer, TypedArray> loadResources()
	{
		HashMap<Integer, TypedArray> iconRes = new HashMap<Integer, TypedArray>();
		// Keys 7700 and 7701 share the widget array; 7702 and 7703 use the first and second
		// interface arrays.
		iconRes.put(7700, MyApplication.ctx.getResources().obtainTypedArray(R.array.volume_icons_widget));
		iconRes.put(7702, MyApplication.ctx.getResources().obtainTypedArray(R.array.volume_icons_interface_1));
		iconRes.put(7701, MyApplication.ctx.getResources().obtainTypedArray(R.array.volume_icons_widget));
		iconRes.put(7703, MyApplication.ctx.getResources().obtainTypedArray(R.array.volume_icons_interface_2));
		return iconRes;
	}
	
	@Override
	protected void initDescriptions()
	{
		descriptions = MyApplication.ctx.getResources().getStringArray(R.array.volume_slot_descriptions);		
	}
	
	@Override
	protected Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		return new VolumeIcon(inDescription, inIcons);
	}

	@Override
	public Icon getDefaultIcon(int slotNumber)
	{
		// The slot number indexes listIcons directly with no bounds adjustment.
		return listIcons.get(slotNumber);
	}
}
