/*
 * Value holder for an icon: icons maps each resource key to a drawable id, which is 0 where the
 * resource array had none.
 */
package de.allevel.minitekremote.icons;

import java.util.HashMap;

/**
 * An icon's description and its drawable for each key.
 */
public class Icon
{
	protected final String description;
	protected final HashMap<Integer, Integer> icons;

	public Icon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		description = inDescription;
		icons = inIcons;
	}
}
