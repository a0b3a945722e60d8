/*
 * Identity mapping: getInternSlotNumber(3) returns 3.
 */
package de.allevel.minitekremote.slots;

/**
 * Maps the app's source slot number to the device's; both count the same way.
 */
public class SourceSlotExternAdapter
{
	public static int getInternSlotNumber(int slotNumber)
	{
		return slotNumber;
	}
}
