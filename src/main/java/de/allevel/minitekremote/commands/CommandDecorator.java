/*
 * Wraps a command and forwards every abstract method, the name and the local flag to it, so a
 * subclass can change one behaviour and keep the rest.
 */
package de.allevel.minitekremote.commands;

/**
 * A command made with another, passing every call on to it.
 */
public class CommandDecorator extends Command
{
	/**
	 * Receives all forwarded calls; the decorator's own message field is not passed on by any of
	 * these methods.
	 */
	protected final Command command;

	public CommandDecorator(Command inCommand)
	{
		command = inCommand;
	}

	@Override
	public String getStringInPattern()
	{
		return command.getStringInPattern();
	}

	@Override
	public ResponseListenerHandler getResponseListenerHandler()
	{
		return command.getResponseListenerHandler();
	}

	@Override
	public String getStringOut()
	{
		return command.getStringOut();
	}

	@Override
	public void inExecute()
	{
		command.inExecute();
	}

	@Override
	public void outExecute()
	{
		command.outExecute();
	}

	@Override
	public String getMyName()
	{
		return command.getMyName();
	}

	@Override
	public void setLocal(boolean local)
	{
		// Forwarding both setLocal() and isLocal() keeps them on one flag, the wrapped command's.
		command.setLocal(local);
	}

	@Override
	public boolean isLocal()
	{
		return command.isLocal();
	}
}
