/*
 * Callback that a ResponseListenerHandler calls with the command that received a line.
 */
package de.allevel.minitekremote.commands;

public interface IResponseListener
{
	void responseArrived(Command inCommand);
}
