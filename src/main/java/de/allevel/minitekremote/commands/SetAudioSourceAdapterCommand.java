/*
 * Switches the audio source in two steps when both the wanted and the current slot are non-zero.
 * First it requests slot 0 and registers a permanent listener on GetAudioSourceCommand's response
 * handler. Each response either resends slot 0 or, once the current slot is 0, removes the
 * listener and sends the wanted slot after 1500 ms. In every case the last sent source and the
 * select command type are stored in the configuration.
 */
package de.allevel.minitekremote.commands;

import android.os.Handler;

import de.allevel.minitekremote.MiniTekConfiguration;
import de.allevel.minitekremote.MyApplication;
import de.allevel.minitekremote.slots.SourceSlotExternAdapter;
import de.allevel.minitekremote.utils.Globals;

public class SetAudioSourceAdapterCommand extends SetAudioSourceCommand
{
	private static final int MAX_TRY = 5;
	CommandFactory fac = new CommandFactory();
	SourceListener sourceListener = new SourceListener();
	private int slotWanted;
	private static Handler _delayHandler;
	private static Runnable _delayHandlerRunnable;
	/**
	 * Static, so the retry count is shared by all instances and survives between commands.
	 */
	private static int tryNumber = 0;
	public static boolean wasWaitingForEmptySourceResponse = false;
	
	@Override
	public void outExecute()
	{
		// message is parsed as an integer (non-numeric text throws NumberFormatException) and
		// mapped to the internal slot number.
		slotWanted = SourceSlotExternAdapter.getInternSlotNumber(Integer.valueOf(message));
		if ((slotWanted != 0) && 
				(MyApplication.getSourceSlotHandler().getCurrentSlotNumber() != 0))
		{
			// Case 1: request empty source, wait for inRespose and than send request for switch to source
			Globals.l("Case 1 with Message: " + message );
			setLocal(true);
			// Added as permanent so clearListenerList does not drop it before the switch finishes.
			GetAudioSourceCommand.responseHandler.addPermanentListener(sourceListener);
			MyApplication.getCommandHandlerOut().putCommand(fac.setCurrentSource(0));
		}
		else
		{
			// Case 2: wanted or current source is the empty source, switch directly
			Globals.l("Case 2 with Message: " + message );
			super.outExecute();
		}
		MyApplication.getMiniTekConfiguration().lastSourceSlotSend = message;
		Globals.l("last source send " + MyApplication.getMiniTekConfiguration().lastSourceSlotSend);
		MyApplication.getMiniTekConfiguration().lastSourceCommand = MiniTekConfiguration.SOURCECOMMAND_SELECT;
	}

	private class SourceListener implements IResponseListener
	{
		@Override
		public void responseArrived(Command inCommand)
		{
			boolean isTekReady = false;
			if (MyApplication.getSourceSlotHandler().getCurrentSlotNumber() == 0)
				isTekReady = true;
			// With MAX_TRY 5, the first four non-ready responses each resend slot 0; on the fifth,
			// tryNumber is 5, so the listener removes itself and the counter resets.
			tryNumber++;
			Globals.l("responseArrived isTekReady: " + isTekReady);
			if ((isTekReady == false) && (tryNumber < MAX_TRY))
			{
				Globals.l("responseArrived Case 1");
				MyApplication.getCommandHandlerOut().putCommand(fac.setCurrentSource(0));
				// wait till answer arrives
			}
			else
			{ 
				// start again
				tryNumber = 0;
				// A ready response also reaches this branch, so the listener is gone before the
				// delayed switch is posted.
				GetAudioSourceCommand.responseHandler.removeListener(this);
			}
			if (isTekReady == true)
			{
				Globals.l("responseArrived Case 2");
				// Cancels any switch still pending, so only the latest wanted slot is sent.
				clearDelayHandler();
				// new Handler() binds to the current thread's Looper, so this must run on a thread
				// that has one.
				_delayHandler = new Handler();
				_delayHandlerRunnable = new Runnable()
				{
					public void run() 
					{
						Globals.l("responseArrived Case 2 - after Delay");
						MyApplication.getCommandHandlerOut().putCommand(fac.setCurrentSource(slotWanted));
					}
				};
				_delayHandler.postDelayed(_delayHandlerRunnable, 1500);
			}
		}
		
		private void clearDelayHandler()
		{
			// The handler and runnable are static, so this also cancels a switch posted by another
			// instance.
			if (_delayHandler != null)
			{
				_delayHandler.removeCallbacks(_delayHandlerRunnable);
				_delayHandler = null;
				_delayHandlerRunnable = null;
			}
		}
	}
}
