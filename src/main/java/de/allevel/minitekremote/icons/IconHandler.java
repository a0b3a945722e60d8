/*
 * Building a handler runs initDescriptions(), then loadResources(), then makes one icon per
 * description, and finally recycles the arrays. These subclass hooks run inside this constructor,
 * before the subclass's own field initializers, so they cannot rely on those fields.
 */
package de.allevel.minitekremote.icons;

import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one icon per description: each icon maps every key of loadResources() to the drawable
 * at the description's index in that key's array.
 */
public abstract class IconHandler
{
	protected String[] descriptions;
	protected List<Icon> listIcons = new ArrayList<Icon>();

	public IconHandler()
	{
		// Must run first, because the number of descriptions sets how many icons the loop builds.
		initDescriptions();
		HashMap<Integer, TypedArray> iconRes = loadResources();
		for (int i = 0; i < descriptions.length; i++)
		{
			HashMap<Integer, Integer> icons = new HashMap<Integer, Integer>();
			for (Map.Entry<Integer, TypedArray> entry : iconRes.entrySet())
			{
				// Index i takes the same row from every key's array; a row without a resource id
				// gives 0.
				icons.put(entry.getKey(), entry.getValue().getResourceId(i, 0));
			}
			listIcons.add(createSpecificIcon(descriptions[i], icons));
		}
		for (TypedArray typedArray : iconRes.values())
		{
			// Recycled only after every icon has read its ids; the ints already copied into the
			// maps stay as they are.
			typedArray.recycle();
		}
	}

	protected abstract HashMap<Integer, TypedArray> loadResources();

	protected abstract void initDescriptions();

	protected abstract Icon createSpecificIcon(String inDescription, HashMap<Integer, Integer> inIcons);

	public abstract Icon getDefaultIcon(int slotNumber);
}
