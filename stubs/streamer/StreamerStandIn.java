/*
 * Stand-in for the Bluetooth streamer device, which is not rebuilt here. It speaks the app's line
 * protocol: "SRC=<n>" switches to source n, "SRC?" asks for it, and after either it reports
 * "SRC:<n>". Tests wire it to the streams of the app's Bluetooth socket.
 */
package streamer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StreamerStandIn
{
	public volatile int source;

	public StreamerStandIn(int source)
	{
		this.source = source;
	}

	/** Answers the lines read from fromApp on toApp, in a thread of its own, until fromApp ends. */
	public void serve(final InputStream fromApp, final OutputStream toApp)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					BufferedReader reader = new BufferedReader(new InputStreamReader(fromApp, StandardCharsets.US_ASCII));
					for (String line; (line = reader.readLine()) != null;)
					{
						if (line.startsWith("SRC="))
							source = Integer.parseInt(line.substring(4));
						else if (!line.equals("SRC?"))
							continue;
						toApp.write(("SRC:" + source + "\n").getBytes(StandardCharsets.US_ASCII));
						toApp.flush();
					}
				}
				catch (IOException e)
				{
					// the link is gone
				}
			}
		}).start();
	}
}
