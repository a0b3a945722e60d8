/*
 * Fallback command whose outgoing string is empty and whose execute hooks do nothing; each
 * getResponseListenerHandler call returns a new, empty handler.
 */
package de.allevel.minitekremote.commands;

public class DefaultCommand extends Command
{
	@Override
	public String getStringInPattern()
	{
		return "oigjriufhtjok<aluihjböojgilujgr";
	}
	
	@Override
	public ResponseListenerHandler getResponseListenerHandler()
	{
		return new ResponseListenerHandler();
	}
	
	@Override
	public String getStringOut()
	{
		return "";
	}

	@Override
	public void inExecute()
	{
	}

	@Override
	public void outExecute()
	{
	}
}
