/*
 * Stores the number written by GetAudioSourceCommand.inExecute(); it reads 0 before the first
 * report.
 */
package de.allevel.minitekremote.slots;

/**
 * The source slot that the device reported last.
 */
public class SourceSlotHandler
{
	private int currentSlotNumber;

	public int getCurrentSlotNumber()
	{
		return currentSlotNumber;
	}

	public void setCurrentSlotNumber(int slotNumber)
	{
		currentSlotNumber = slotNumber;
	}
}
