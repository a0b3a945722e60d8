/*
 * Builds each icon handler from the real resources under Robolectric. It checks the icons' count,
 * order, keys and nonzero drawables, and the rules that each handler's getDefaultIcon() and
 * lookups follow for slot numbers in and out of range.
 */
package de.allevel.minitekremote.icons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import de.hansaton.minimedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class IconHandlerTest
{
	/** One icon per description, in order, each mapping every key to a drawable. */
	private static void assertIcons(IconHandler handler, int size, Integer... keys)
	{
		// listIcons and descriptions are reachable because the test is in the icons package.
		assertEquals(size, handler.listIcons.size());
		for (int i = 0; i < size; i++)
		{
			Icon icon = handler.listIcons.get(i);
			assertEquals(handler.descriptions[i], icon.description);
			// Every icon must have exactly the given keys, since the constructor puts each
			// resource key into every icon.
			assertEquals(new HashSet<Integer>(Arrays.asList(keys)), icon.icons.keySet());
			// A drawable of 0 would mean the array had no resource at that index.
			for (int drawable : icon.icons.values())
				assertNotEquals(0, drawable);
		}
	}

	@Test
	public void eachHandlerBuildsItsIconsFromTheResources()
	{
		LockIconHandler lock = new LockIconHandler();
		// Handlers differ in icon count and key set; program icons use six keys, the first four
		// shared with source icons.
		assertIcons(lock, 2, 7500, 7501, 7502);
		assertEquals(R.drawable.lock_locked, (int) lock.getDefaultIcon(1).icons.get(7502));
		assertIcons(new MuteIconHandler(), 2, 7300, 7301, 7302, 7303);
		assertIcons(new VolumeIconHandler(), 2, 7700, 7701, 7702, 7703);
		assertIcons(new SourceIconHandler(), 6, 7600, 7601, 7602, 7603);
		MiscIconHandler misc = new MiscIconHandler();
		assertIcons(misc, 4, 7400, 7401, 7402, 7403);
		assertEquals(R.drawable.mute_on, (int) misc.getDefaultIcon(MiscIconHandler.SLOT_VOLUME_MUTE).icons.get(7400));
		assertIcons(new ProgramIconHandler(), 12, 7600, 7601, 7602, 7603, 7604, 7605);
	}

	@Test
	public void sourceSlotOutsideTheListGivesTheLastIcon()
	{
		SourceIconHandler source = new SourceIconHandler();
		// Slots in range pick their own icon; slot 9, past the six icons, gets the last one, at
		// index 5.
		assertSame(source.listIcons.get(2), source.getDefaultIcon(2));
		assertSame(source.listIcons.get(5), source.getDefaultIcon(9));
	}

	@Test
	public void programSlotsSkipTheIndividualPrograms()
	{
		ProgramIconHandler program = new ProgramIconHandler();
		// Slot 0 maps straight to icon 0, numbered icons start at index 9, and slots 3 and 5 both
		// give the last icon, 11.
		assertSame(program.listIcons.get(0), program.getDefaultIcon(0));
		assertSame(program.listIcons.get(9), program.getNumberIcon(1));
		assertEquals(R.drawable.program_1, (int) program.getNumberIcon(1).icons.get(7600));
		assertSame(program.listIcons.get(11), program.getDefaultIcon(3));
		assertSame(program.listIcons.get(11), program.getDefaultIcon(5));
		assertEquals(9, program.getIconPosition(program.getNumberIcon(1)));
		// An icon that is not in the list gives -1, even when its description matches one that is.
		assertEquals(-1, program.getIconPosition(new ProgramIcon("Program 1", new HashMap<Integer, Integer>())));
	}
}
