/*
 * Exercises MainPanel and the start-up panels. One test saves a bounded timeline through
 * MainPanel.save and reopens the .rmb file to check its bounds, event order and image. Another
 * clicks each menu item that acts on the open tab while no tab is open. The last starts a second
 * JVM in an empty temporary folder, runs main there and expects exit code 0.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import timeline.BoundedTimeline;
import timeline.Event;
import timeline.Timeline;
import timeline.UnboundedTimeline;

class MainPanelTest {

	@TempDir
	File dir;

	@Test
	void saveWritesTimelineThatOpensSavedWithEventsInOrderAndImages() throws IOException {
		LocalDateTime from = LocalDateTime.of(2000, 1, 1, 0, 0);
		LocalDateTime until = LocalDateTime.of(2010, 1, 1, 0, 0);
		BoundedTimeline t = new BoundedTimeline("trip", from, until);
		// A path and a counted save, so save rewrites the file without opening a chooser.
		t.setPath(new File(dir, "trip").getPath());
		t.incrementTimesSaved();
		// late is added before early and carries a 40 by 20 image, so the reopened timeline must
		// list them in date order and still hold the image.
		Event late = new Event("late", "second", LocalDateTime.of(2008, 5, 1, 12, 30));
		late.setImage(Components.writePng(new File(dir, "late.png")));
		t.addEvent(late);
		t.addEvent(new Event("early", "first", LocalDateTime.of(2003, 1, 1, 0, 0)));

		new MainPanel().save(t);

		// The file is read back from the timeline's path with ".rmb" added.
		BoundedTimeline opened = (BoundedTimeline) Timeline.openTimeline(t.getPath() + ".rmb");
		assertTrue(opened.hasBeenSaved());
		assertEquals("trip", opened.getTitle());
		assertEquals(from, opened.getStartDate());
		assertEquals(until, opened.getEndDate());
		assertEquals("early", opened.getEvents().get(0).getTitle());
		Event reopened = opened.getEvents().get(1);
		assertEquals(late.getDate(), reopened.getDate());
		assertNotNull(reopened.getImage());
		// Width 40 matches the PNG written above.
		assertEquals(40, reopened.getImage().getWidth());
	}

	@Test
	void menuItemsThatNeedATabDoNothingWithNoTabOpen() {
		MainPanel main = new MainPanel();
		List<String> needTab = List.of("Close", "Save", "Save As", "Edit Event", "Remove Event",
				"Zoom In", "Zoom Out", "Zoom To Screen");
		// Counting the clicks makes the test fail if an item has been renamed or removed and so
		// was never clicked.
		int clicked = 0;
		for (JMenu menu : Components.find(main, JMenu.class))
			for (int i = 0; i < menu.getItemCount(); i++)
				if (needTab.contains(menu.getItem(i).getText())) {
					// Throws where the item reaches for a tab that is not there.
					menu.getItem(i).doClick();
					clicked++;
				}
		assertEquals(needTab.size(), clicked);
	}

	/**
	 * Builds the opening panel and a timeline's tab, as the start and New File do; run by the test
	 * below from a folder without img.
	 */
	public static void main(String[] args) {
		// Both constructors run in the subprocess's working folder, so any exception they throw
		// there ends main with a non-zero exit code.
		new OpeningPanel(new MainPanel());
		new ProjectPanel(TimelinePanel.createTimelinePanel(new UnboundedTimeline("t")));
	}

	@Test
	void panelsBuildWhenStartedFromAFolderWithoutImages() throws Exception {
		// Runs main above in a new headless JVM with the same class path and the empty temporary
		// folder as its working folder. An uncaught exception gives a non-zero exit code. Output
		// is discarded, so only the exit code is checked.
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		Process p = new ProcessBuilder(java, "-Djava.awt.headless=true", "-cp",
				System.getProperty("java.class.path"), MainPanelTest.class.getName())
				.directory(dir).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertEquals(0, p.waitFor());
	}
}
