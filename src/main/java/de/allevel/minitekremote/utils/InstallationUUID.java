/*
 * Returns the same random UUID string for as long as the app's files are kept: the first call
 * writes it to a file in the app's files directory, and later calls read it back.
 */
package de.allevel.minitekremote.utils;

import de.allevel.minitekremote.MyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * A random id for this installation, made on the first call and kept in a file of the app.
 */
public class InstallationUUID
{
	private static final String INSTALLATION = "INSTALLATION";

	/**
	 * Synchronized so that two first calls cannot each write a different id.
	 */
	public static synchronized String id()
	{
		File installation = new File(MyApplication.ctx.getFilesDir(), INSTALLATION);
		try
		{
			if (!installation.exists())
				Files.write(installation.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
			return new String(Files.readAllBytes(installation.toPath()), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			// An I/O failure becomes an unchecked exception, so a caller never receives a made-up
			// id.
			throw new RuntimeException(e);
		}
	}
}
