package de.allevel.minitekremote.commands;

/**
 * Decorator for command - in this case for versions with parameters, overrides methods to return a message in addition to the command string, so you can use it
 */

public class SetCommandDecorator extends CommandDecorator
{
	/**
	 * Empty by default, so getStringOut returns the wrapped command's string unchanged until a
	 * message is set.
	 */
	private String message = ""; //the message to add to the out command string

	public SetCommandDecorator(Command inCommand)
	{
		super(inCommand);
	}

	public SetCommandDecorator(Command inCommand, String message)
	{
		super(inCommand);
		this.message = message;
	}
	
	public void putMessage(String message)
	{
		this.message = message;
	}
	
	@Override
	public String getStringOut()
	{
		// Appended with no separator: "ABC" with message "3" gives "ABC3".
		return super.getStringOut() + message;
	}
	
	@Override
	public String getMyName()
	{
		return super.getMyName();
	}
}
