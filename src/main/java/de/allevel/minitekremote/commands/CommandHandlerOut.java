/*
 * Sends commands over its own Bluetooth link, one line each. putCommand() runs on the caller's
 * thread and blocks while the link connects and writes.
 */
package de.allevel.minitekremote.commands;

import de.allevel.minitekremote.BT.BluetoothCommunicationHandler;

/**
 * Sends commands to the device: each command's outExecute() runs first, and a command that it made
 * local is not sent.
 */
public class CommandHandlerOut
{
	private final BluetoothCommunicationHandler link = new BluetoothCommunicationHandler();

	public void putCommand(Command command)
	{
		// Runs first because it may still set the message or make the command local.
		command.outExecute();
		if (!command.isLocal())
			link.send(command.getStringOut());
	}
}
