/*
 * Tests the command layer end to end over Robolectric's shadow Bluetooth socket. pairStreamer()
 * bonds a device named Globals.BLUETOOTHNAME and obtains the socket the app will connect through.
 * Tests read the app's lines from its sink and write device lines into its feeder, or attach a
 * StreamerStandIn that answers by itself. Received lines are posted to the main looper, so await()
 * sleeps and idles that looper until the app's state catches up. The switch tests show
 * SetAudioSourceAdapterCommand passing through source 0 before it reaches the target.
 */
package de.allevel.minitekremote.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import de.allevel.minitekremote.MiniTekConfiguration;
import de.allevel.minitekremote.MyApplication;
import de.allevel.minitekremote.utils.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import streamer.StreamerStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest
{
	/**
	 * Taken from the application that Robolectric creates for the test, so commands use the same
	 * link and slot handlers that the app uses.
	 */
	private final CommandHandlerOut out = MyApplication.getCommandHandlerOut();
	private BluetoothSocket socket;

	/** Pairs the streamer and Bluetooth is on; socket is the one that the app opens. */
	@Before
	public void pairStreamer() throws Exception
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(device).setName(Globals.BLUETOOTHNAME);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		ShadowBluetoothDevice.reset();
		socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
	}

	/** Runs the main looper's due tasks until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException
	{
		// At most 500 rounds of 10 ms, about five seconds, before the final assert fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
		{
			// The sleep lets the reader thread post its lines; idle() then runs those tasks
			// without moving the looper's clock.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static int appSource()
	{
		return MyApplication.getSourceSlotHandler().getCurrentSlotNumber();
	}

	private void switchTo(String slot)
	{
		// message is set before putCommand(), which calls outExecute() and then getStringOut().
		SetAudioSourceAdapterCommand command = new SetAudioSourceAdapterCommand();
		command.message = slot;
		out.putCommand(command);
	}

	@Test
	public void setCommandDecoratorAddsItsMessage()
	{
		assertEquals("SRC=3", new CommandFactory().setCurrentSource(3).getStringOut());
		// The decorator puts its message on the wrapped command's line and reports the wrapped
		// command's name.
		Command placeholder = new SetCommandDecorator(new DefaultCommand(), "7");
		assertEquals("7", placeholder.getStringOut());
		assertEquals("DefaultCommand", placeholder.getMyName());
	}

	@Test
	public void answersReachEveryListenerUntilRemoved()
	{
		final List<String> called = new ArrayList<String>();
		// The throwing listener comes first, yet the ordinary one is still called, so one
		// listener's exception does not stop the others.
		IResponseListener throwing = command -> { throw new IllegalStateException("gone"); };
		IResponseListener ordinary = command -> called.add("ordinary");
		IResponseListener permanent = command -> called.add("permanent " + command.getMyName());
		ResponseListenerHandler handler = GetAudioSourceCommand.responseHandler;
		handler.addListener(throwing);
		handler.addListener(ordinary);
		handler.addPermanentListener(permanent);
		Command answer = new GetAudioSourceCommand();

		handler.invokeRegisteredListener(answer);
		// clearListenerList() removes the ordinary listeners but keeps the permanent one, which
		// the second call reaches alone.
		handler.clearListenerList();
		handler.invokeRegisteredListener(answer);
		handler.addListener(ordinary);
		handler.removeListener(ordinary);
		// removeListener() also removes a permanent listener, so the third call reaches no one.
		handler.removeListener(permanent);
		handler.invokeRegisteredListener(answer);

		// "ordinary" appears once and "permanent" twice: the thrower adds nothing and the last
		// call adds none.
		assertEquals(List.of("ordinary", "permanent GetAudioSourceCommand", "permanent GetAudioSourceCommand"), called);
	}

	@Test
	public void sourceSwitchGoesThroughTheEmptySource() throws Exception
	{
		final StreamerStandIn streamer = new StreamerStandIn(1);
		streamer.serve(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
		out.putCommand(new GetAudioSourceCommand());
		await(() -> appSource() == 1);

		// Switching from 1 to 2 sends source 0 first, so the app sees 0 before the device reaches
		// 2.
		switchTo("2");
		MiniTekConfiguration config = MyApplication.getMiniTekConfiguration();
		// The adapter command records the target and the select command in the configuration as
		// soon as it is sent.
		assertEquals("2", config.lastSourceSlotSend);
		assertEquals(MiniTekConfiguration.SOURCECOMMAND_SELECT, config.lastSourceCommand);
		await(() -> appSource() == 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499));
		Thread.sleep(100);
		assertEquals(0, streamer.source);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		await(() -> streamer.source == 2 && appSource() == 2);

		// From 0, the switch to 3 reaches the device without advancing the looper's clock, so no
		// delayed step is involved.
		switchTo("0");
		await(() -> appSource() == 0);
		switchTo("3");
		assertEquals("3", config.lastSourceSlotSend);
		await(() -> streamer.source == 3);
	}

	@Test
	public void emptySourceIsAskedAgainUntilMaxTry() throws Exception
	{
		// The lines the app writes to the socket, read one at a time.
		final BufferedReader sent = new BufferedReader(new InputStreamReader(shadowOf(socket).getOutputStreamSink(), StandardCharsets.US_ASCII));
		// Bytes written here reach the app's reader thread as if the device had sent them.
		OutputStream device = shadowOf(socket).getInputStreamFeeder();
		out.putCommand(new GetAudioSourceCommand());
		assertEquals("SRC?", sent.readLine());
		report(device, "SRC:1\n");
		await(() -> appSource() == 1);

		switchTo("2");
		// The adapter command starts by sending source 0.
		assertEquals("SRC=0", sent.readLine());
		// Each report of 1 while 0 is awaited brings another "SRC=0": four more here, five in all.
		for (int report = 1; report < 5; report++)
		{
			report(device, "SRC:1\n");
			await(() -> ready(sent));
			assertEquals("SRC=0", sent.readLine());
		}
		// At the limit, neither this fifth report of 1 nor the following 0 sends anything, not
		// even the delayed target two seconds later.
		report(device, "SRC:1\nSRC:0\n");
		await(() -> appSource() == 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(ready(sent));
	}

	private static void report(OutputStream device, String lines) throws Exception
	{
		device.write(lines.getBytes(StandardCharsets.US_ASCII));
		device.flush();
	}

	private static boolean ready(BufferedReader reader)
	{
		try
		{
			// True when buffered or underlying bytes are waiting, checked without blocking.
			return reader.ready();
		}
		catch (Exception e)
		{
			// Becomes an AssertionError, which the BooleanSupplier lambdas may throw without
			// declaring it.
			throw new AssertionError(e);
		}
	}
}
