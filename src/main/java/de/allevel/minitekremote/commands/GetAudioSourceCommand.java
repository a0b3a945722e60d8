/*
 * Asks for the source with "SRC?". As the only incoming command, it also turns each "SRC:<number>"
 * line into the app's current source slot before the listeners run.
 */
package de.allevel.minitekremote.commands;

import de.allevel.minitekremote.MyApplication;

/**
 * Asks the device for its source ("SRC?"); the device reports it as "SRC:<number>", after a query
 * and after every set.
 */
public class GetAudioSourceCommand extends Command
{
	/**
	 * SetAudioSourceCommand returns this same handler, so answers to both commands reach the same
	 * listeners.
	 */
	public static ResponseListenerHandler responseHandler = new ResponseListenerHandler();

	static final String REPORT = "SRC:";
	static final String REPORT_PATTERN = REPORT + "\\d+";

	@Override
	public String getStringInPattern()
	{
		return REPORT_PATTERN;
	}

	@Override
	public ResponseListenerHandler getResponseListenerHandler()
	{
		return responseHandler;
	}

	@Override
	public String getStringOut()
	{
		return "SRC?";
	}

	@Override
	public void inExecute()
	{
		// For example, "SRC:12" loses its four-character prefix and 12 is stored; the pattern has
		// already ensured that digits follow.
		MyApplication.getSourceSlotHandler().setCurrentSlotNumber(Integer.parseInt(message.substring(REPORT.length())));
	}

	@Override
	public void outExecute()
	{
	}
}
