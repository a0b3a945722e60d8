/*
 * Keeps one RFCOMM link to the paired device and moves text lines both ways. send() opens the link
 * on demand through connect(), which starts a reader thread on the new socket. read() turns each
 * received line into a task on the main looper, and receive() hands that line to every incoming
 * command whose pattern matches the whole line. A failed write drops the socket so that the next
 * send() connects again. send() is synchronized, so two callers never connect or write at the same
 * time.
 */
package de.allevel.minitekremote.BT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import de.allevel.minitekremote.commands.Command;
import de.allevel.minitekremote.commands.GetAudioSourceCommand;
import de.allevel.minitekremote.utils.Globals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The link to the paired device named Globals.BLUETOOTHNAME over the serial port profile, opened on
 * the first send: one line for each command out, and each line in handed, on the main thread, to
 * the incoming command whose pattern it matches.
 */
public class BluetoothCommunicationHandler
{
	private static final UUID SERIAL_PORT_PROFILE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/** The commands that the device's lines can answer. */
	private static final Command[] INCOMING_COMMANDS = { new GetAudioSourceCommand() };

	/**
	 * Flag shared with the setup screens; nothing in this class reads or writes it.
	 */
	public static boolean setupIsRunning;

	/**
	 * Moves each received line onto the main thread, so commands and their listeners run where the
	 * UI runs.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null before the first send and again after a failed write; it is set only once connect() has
	 * succeeded.
	 */
	private BluetoothSocket socket;

	/**
	 * True when the phone has a Bluetooth adapter and it is on; a debuggable build may skip the
	 * check by setting Globals.DEBUG_BLUETOOTHMUSTBEENABLED to false.
	 */
	public static boolean bluetoothIsActivated()
	{
		if (!Globals.DEBUG_BLUETOOTHMUSTBEENABLED)
			return true;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter != null && adapter.isEnabled();
	}

	public synchronized void send(String line)
	{
		try
		{
			// connect() either sets socket or throws, so the write below never meets a null
			// socket.
			if (socket == null)
				connect();
			// Every command goes out as one ASCII line ended by a newline; for example, "SRC=2" is
			// written as the six bytes of "SRC=2\n".
			socket.getOutputStream().write((line + "\n").getBytes(StandardCharsets.US_ASCII));
			socket.getOutputStream().flush();
		}
		catch (IOException e)
		{
			Globals.e("BluetoothCommunicationHandler: " + line + " not sent: " + e.getMessage());
			// Dropping the socket makes the next send() connect again; the failed line itself is
			// not sent again.
			socket = null;
		}
	}

	private void connect() throws IOException
	{
		// Only bonded devices are searched, and the name must match exactly; without a match the
		// loop ends in the exception below.
		for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices())
		{
			if (Globals.BLUETOOTHNAME.equals(device.getName()))
			{
				final BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_PROFILE);
				newSocket.connect();
				// Assigned only after connect() returned, so a failed connection leaves socket
				// null.
				socket = newSocket;
				new Thread(new Runnable()
				{
					public void run()
					{
						// The thread reads newSocket rather than the field, so it keeps its own
						// socket even after send() drops or replaces the field.
						read(newSocket);
					}
				}).start();
				return;
			}
		}
		throw new IOException(Globals.BLUETOOTHNAME + " is not paired");
	}

	private void read(BluetoothSocket fromSocket)
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(fromSocket.getInputStream(), StandardCharsets.US_ASCII));
			String line;
			// readLine() returns null at the end of the stream, which ends the thread; a closed
			// link ends it through the exception instead.
			while ((line = reader.readLine()) != null)
			{
				// Each line gets its own final copy for the task posted below.
				final String received = line;
				mainHandler.post(new Runnable()
				{
					public void run()
					{
						receive(received);
					}
				});
			}
		}
		catch (IOException e)
		{
			Globals.e("BluetoothCommunicationHandler: link closed: " + e.getMessage());
		}
	}

	private static void receive(String line)
	{
		for (Command command : INCOMING_COMMANDS)
		{
			// matches() needs the whole line to fit the pattern, so "SRC:1" matches "SRC:\d+" but
			// "SRC:1 ok" does not.
			if (line.matches(command.getStringInPattern()))
			{
				// The shared command instance carries the line into inExecute() and then to the
				// listeners, so listeners see the state that inExecute() has already set.
				command.message = line;
				command.inExecute();
				command.getResponseListenerHandler().invokeRegisteredListener(command);
			}
		}
	}
}
