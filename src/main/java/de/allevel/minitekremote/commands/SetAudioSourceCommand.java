/*
 * Sends "SRC=" followed by its message, for example "SRC=2". Answers use GetAudioSourceCommand's
 * pattern and listeners, and this command does nothing itself when they arrive.
 */
package de.allevel.minitekremote.commands;

/**
 * Sets the device's source to its message ("SRC=<number>"); the device answers with its report.
 */
public class SetAudioSourceCommand extends Command
{
	@Override
	public String getStringInPattern()
	{
		return GetAudioSourceCommand.REPORT_PATTERN;
	}

	@Override
	public ResponseListenerHandler getResponseListenerHandler()
	{
		return GetAudioSourceCommand.responseHandler;
	}

	@Override
	public String getStringOut()
	{
		return "SRC=" + message;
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
