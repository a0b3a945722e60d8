/*
 * Fans out an arrived command to two listener lists: one-shot listeners, which clearListenerList
 * drops, and permanent listeners, which only removeListener drops.
 */
package de.allevel.minitekremote.commands;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResponseListenerHandler
{
	/**
	 * CopyOnWriteArrayList iterates over a snapshot, so a listener may remove itself inside
	 * responseArrived without breaking the loop.
	 */
	private List<IResponseListener> listeners = new CopyOnWriteArrayList<IResponseListener>();
	private List<IResponseListener> permanentListeners = new CopyOnWriteArrayList<IResponseListener>();
	
	public void addListener(IResponseListener inRL)
	{
		listeners.add(inRL);
	}
	
	public void addPermanentListener(IResponseListener inRL)
	{
		permanentListeners.add(inRL);
	}
	
	public void removeListener(IResponseListener inRL)
	{
		listeners.remove(inRL);
		// Removes the listener from both lists, so callers need not know how it was added.
		permanentListeners.remove(inRL);
	}
	
	public void clearListenerList()
	{
		listeners.clear();
	}
	
	public void invokeRegisteredListener(Command inCommand)
	{
		for(IResponseListener resListener : listeners)
		{
			// don't stop looping if one listener has an error
			try
			{
				resListener.responseArrived(inCommand);
			}
			catch(Exception e)
			{
				Log.e(ResponseListenerHandler.class.getSimpleName(), "Listener not available! Please make sure to unregister listener!");
				e.printStackTrace();
			}
		}
		// Permanent listeners are notified after all one-shot listeners.
		for(IResponseListener resListener : permanentListeners)
		{
			// don't stop looping if one listener has an error
			try
			{
				resListener.responseArrived(inCommand);
			}
			catch(Exception e)
			{
				Log.e(ResponseListenerHandler.class.getSimpleName(), "Listener not available! Please make sure to unregister listener!");
				e.printStackTrace();
			}
		}
	}
}
