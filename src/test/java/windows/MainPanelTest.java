package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import timeline.BoundedTimeline;
import timeline.Event;
import timeline.Timeline;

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
		Event late = new Event("late", "second", LocalDateTime.of(2008, 5, 1, 12, 30));
		late.setImage(Components.writePng(new File(dir, "late.png")));
		t.addEvent(late);
		t.addEvent(new Event("early", "first", LocalDateTime.of(2003, 1, 1, 0, 0)));

		new MainPanel().save(t);

		BoundedTimeline opened = (BoundedTimeline) Timeline.openTimeline(t.getPath() + ".rmb");
		assertTrue(opened.hasBeenSaved());
		assertEquals("trip", opened.getTitle());
		assertEquals(from, opened.getStartDate());
		assertEquals(until, opened.getEndDate());
		assertEquals("early", opened.getEvents().get(0).getTitle());
		Event reopened = opened.getEvents().get(1);
		assertEquals(late.getDate(), reopened.getDate());
		assertNotNull(reopened.getImage());
		assertEquals(40, reopened.getImage().getWidth());
	}
}
