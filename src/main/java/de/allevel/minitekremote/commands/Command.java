/*
 * Base of every command. A subclass supplies the line it sends, the pattern of the answer, the
 * listeners to tell, and hooks run before sending and on arrival; CommandHandlerOut sends
 * commands, and BluetoothCommunicationHandler matches the answers.
 */
package de.allevel.minitekremote.commands;

/**
 * A command to or from the device. A local command is not sent.
 */
public abstract class Command
{
	/**
	 * The parameter of an outgoing command, or the line that the device sent for an incoming one.
	 */
	public String message = "";
	/**
	 * CommandHandlerOut reads this only after outExecute(), so outExecute() can still make the
	 * command local.
	 */
	private boolean local = false;

	/** The regular expression that a line from the device matches when it answers this command. */
	public abstract String getStringInPattern();

	public abstract ResponseListenerHandler getResponseListenerHandler();

	public abstract String getStringOut();

	/** Runs when a line from the device arrived for this command. */
	public abstract void inExecute();

	/** Runs before the command is sent. */
	public abstract void outExecute();

	public String getMyName()
	{
		// Class name without its package, for example "GetAudioSourceCommand".
		return getClass().getSimpleName();
	}

	public void setLocal(boolean local)
	{
		this.local = local;
	}

	public boolean isLocal()
	{
		return local;
	}
}
