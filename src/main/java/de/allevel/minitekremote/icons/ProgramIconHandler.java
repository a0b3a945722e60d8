package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import de.hansaton.minimedia.R;
import de.allevel.minitekremote.MyApplication;

import java.util.HashMap;

/**
 * Icons for programs
 */

public class ProgramIconHandler  extends IconHandler
{
	@Override
	protected void initDescriptions()
	{
		descriptions = MyApplication.ctx.getResources().getStringArray(R.array.program_description_complete);
	}

	/**
	 * Program 1 sits at list position 9, so positions 1 to 8 are never returned by getDefaultIcon.
	 */
	private static final int ICON_NUMBER_BEGINNING_IN_ARRAY = 9;

	@Override
	protected HashMap<Integer, TypedArray> loadResources()
	{
		HashMap<Integer, TypedArray> iconRes = new HashMap<Integer, TypedArray>();
		iconRes.put(7602, MyApplication.ctx.getResources().obtainTypedArray(R.array.interface01_programsButtons));
		iconRes.put(7603, MyApplication.ctx.getResources().obtainTypedArray(R.array.interface02_programsButtons));
		// Several keys share the widgets array; each key still gets its own TypedArray.
		iconRes.put(7605, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_programsButtons));

		iconRes.put(7600, MyApplication.ctx.getResources().obtainTypedArray(R.array.program_icons_individual));
		iconRes.put(7601, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_programsButtons));

		iconRes.put(7604, MyApplication.ctx.getResources().obtainTypedArray(R.array.widgets_programsButtons));
		return iconRes;
	}

	@Override
	protected Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		return new ProgramIcon(inDescription, inIcons);
	}
	
	/**
	 * Returns the icon for the specified program number
	 * @param number int program number
	 */
	public Icon getNumberIcon(int number)
	{
		return getDefaultIcon(number);
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.allevel.minitekremote.icons.IconHandler#getDefaultIcon(int)
	 * returns the icon specified by it's slot number.
	 * In addition it considers that there's no off button in the ressource icons files and adds 
	 * an offset which is the constant ICON_NUMBER_BEGINNING_IN_ARRAY.
	 */
	public Icon getDefaultIcon(int slotNumber)
	{
		// Slot 0 gives position 0 and slot 1 gives 9. With 12 icons, slot 3 gives 11 and slot 5
		// (13, too large) also gives the last one, 11.
		return slotNumber == 0 ? listIcons.get(0) : (slotNumber + ICON_NUMBER_BEGINNING_IN_ARRAY - 1 >= listIcons.size() ? listIcons.get(listIcons.size() - 1) : listIcons.get(slotNumber + ICON_NUMBER_BEGINNING_IN_ARRAY - 1));		
	}
	
	/**
	 * Returns the number of the program whose icon is specified by inIcon 
	 */
	public int getIconPosition(Icon inIcon)
	{
		// Compares by identity and returns the list position. For a program icon that is the
		// program number plus 8, and it is -1 if the icon is not found.
		for(int pos = 0; pos < listIcons.size(); pos++)
		{
			if(listIcons.get(pos) == inIcon)
			{
				return pos;
			}
		}
		return -1;
	}
}
