/*
 * Builds commands ready to send; setCurrentSource(3) gives a command whose line is "SRC=3".
 */
package de.allevel.minitekremote.commands;

public class CommandFactory
{
	/**
	 * A SetAudioSourceCommand that carries the source number.
	 */
	public Command setCurrentSource(int source)
	{
		return new SetCommandDecorator(new SetAudioSourceCommand(), Integer.toString(source));
	}
}
