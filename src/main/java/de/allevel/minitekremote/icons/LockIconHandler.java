/*
 * Supplies lock icons to IconHandler: the typed icon arrays per key, descriptions from a string
 * resource, and LockIcon objects built from them.
 */
package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.util.HashMap;

/**
 * Lock icons
 */

public class LockIconHandler extends IconHandler
{
	@Override
	protected HashMap<Integer, TypedArray> loadResources()
	{
		HashMap<Integer, TypedArray> iconRes = new HashMap<Integer, TypedArray>();
		// Keys 7500 and 7501 share the widget array; 7502 uses the options array.
		iconRes.put(7500, MyApplication.ctx.getResources().obtainTypedArray(R.array.lock_icons_widget));
		iconRes.put(7501, MyApplication.ctx.getResources().obtainTypedArray(R.array.lock_icons_widget));
		iconRes.put(7502, MyApplication.ctx.getResources().obtainTypedArray(R.array.lock_icons_options));
		return iconRes;
	}
	
	@Override
	protected void initDescriptions()
	{
		descriptions = MyApplication.ctx.getResources().getStringArray(R.array.lock_slot_descriptions);		
	}
	
	@Override
	protected Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		return new LockIcon(inDescription, inIcons);
	}

	@Override
	public Icon getDefaultIcon(int slotNumber)
	{
		// No range check is done here, so the caller must pass a slot number within listIcons.
		return listIcons.get(slotNumber);
	}
}
