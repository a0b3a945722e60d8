/*
 * Icon with no behaviour of its own; only its class differs.
 */
package de.allevel.minitekremote.icons;

import java.util.HashMap;

public class LockIcon extends Icon
{
	public LockIcon(String inDescription, HashMap<Integer, Integer> inIcons)
	{
		super(inDescription, inIcons);
	}
}
