/*
 * Shared record of what the device reported and of the last source command sent; other classes
 * read and write its fields directly.
 */
package de.allevel.minitekremote;

/**
 * What the device reported (null and 0 until it does) and what was last sent to it.
 */
public class MiniTekConfiguration
{
	public static final int SOURCECOMMAND_SELECT = 1;

	public String softwareVersion;
	public int numberOfActivePairedPhones;
	public int numberOfActiveTekTransmitters;
	public String wirelessAddress;

	public String lastSourceSlotSend;
	public int lastSourceCommand;
}
