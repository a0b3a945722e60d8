package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.util.HashMap;

/**
 * Icons for Source Slots
 */

public class SourceIconHandler  extends IconHandler
{
	@Override
	protected HashMap<Integer, TypedArray> loadResources()
	{
		HashMap<Integer, TypedArray> iconRes = new HashMap<Integer, TypedArray>();
		// 7600 and 7603 use the same array. These keys belong to this handler's own map, separate
		// from ProgramIconHandler's.
		iconRes.put(7600, MyApplication.ctx.getResources().obtainTypedArray(R.array.interface01_sourceButtons));
		iconRes.put(7601, MyApplication.ctx.getResources().obtainTypedArray(R.array.interface02_sourceButtons));
		iconRes.put(7602, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_sourceButtons));
		iconRes.put(7603, MyApplication.ctx.getResources().obtainTypedArray(R.array.interface01_sourceButtons));
		return iconRes;
	}

	@Override
	protected void initDescriptions()
	{
		descriptions = MyApplication.ctx.getResources().getStringArray(R.array.settings_source);
	}

	@Override
	protected Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		return new SourceIcon(inDescription, inIcons);
	}

	/*
	 * (non-Javadoc)
	 * @see de.allevel.minitekremote.icons.IconHandler#getDefaultIcon(int)
	 * returns the icon specified by it's slot number.
	 * This ensures that the default icon is returned when this Icon's number is set from Settings
	 * to a number outside this Icon array.
	 */
	public Icon getDefaultIcon(int slotNumber)
	{
		// Slots at or beyond the list size fall back to the last icon: with 6 icons, slot 9 gives
		// position 5. Negative slots are not caught.
		return slotNumber >= listIcons.size() ? listIcons.get(listIcons.size() - 1) : listIcons.get(slotNumber);		
	}
}
