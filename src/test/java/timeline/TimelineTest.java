/*
 * Checks three rules of the timeline classes. A bounded timeline rejects an end equal to its
 * start. Adding an event to a timeline counted as saved makes it unsaved. Opening a file that is
 * not a timeline, or that does not exist, gives null rather than an exception.
 */
package timeline;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimelineTest {

	@TempDir
	File dir;

	@Test
	void boundedTimelineRefusesUntilNotAfterFrom() {
		LocalDateTime day = LocalDateTime.of(2000, 1, 1, 0, 0);
		// The same instant for both bounds must throw, so the end has to lie strictly after the
		// start.
		assertThrows(IllegalArgumentException.class, () -> new BoundedTimeline("t", day, day));
	}

	@Test
	void firstEventMarksSavedEmptyTimelineUnsaved() {
		Timeline t = new UnboundedTimeline("t");
		// Counts one save while the timeline is still empty, so the false below comes from
		// addEvent.
		t.incrementTimesSaved();
		t.addEvent(new Event("a", "", LocalDateTime.of(2000, 1, 1, 0, 0)));
		assertFalse(t.hasBeenSaved());
	}

	@Test
	void openTimelineReturnsNullForDamagedOrMissingFile() throws IOException {
		File damaged = new File(dir, "damaged.rmb");
		Files.writeString(damaged.toPath(), "not a timeline");
		// A file of plain text and a path with no file behind it must both give null, not throw.
		assertNull(Timeline.openTimeline(damaged.getPath()));
		assertNull(Timeline.openTimeline(new File(dir, "missing.rmb").getPath()));
	}
}
