/*
 * Holds the reported properties of the program slots and counts or joins them for other code, such
 * as tracking.
 */
package de.allevel.minitekremote.slots;

/**
 * The program slots that the device reported, one int of properties each; bit 0 is the active bit.
 */
public class ProgramSlotHandler
{
	/**
	 * Starts empty, so both counts are 0 and the string is empty before the first report.
	 */
	private int[] slotProperties = new int[0];

	public void setSlotProperties(int[] properties)
	{
		// Keeps the caller's array itself, so later changes the caller makes to it show here.
		slotProperties = properties;
	}

	public int getAmountOfSlotWithActiveBitSet()
	{
		int amount = 0;
		for (int properties : slotProperties)
		{
			// For {1, 2, 3, 0}, only 1 and 3 have bit 0 set, giving 2.
			if ((properties & 1) != 0)
				amount++;
		}
		return amount;
	}

	public int getAmountOfActiveSlots()
	{
		int amount = 0;
		for (int properties : slotProperties)
		{
			// Any nonzero value counts, so {1, 2, 3, 0} gives 3.
			if (properties != 0)
				amount++;
		}
		return amount;
	}

	public String getProgramPropertiesString()
	{
		StringBuilder result = new StringBuilder();
		for (int properties : slotProperties)
		{
			// Commas go only between values: {1, 2, 3, 0} gives "1,2,3,0".
			if (result.length() > 0)
				result.append(',');
			result.append(properties);
		}
		return result.toString();
	}
}
