/*
 * Round-trips events through InputEventWindow. Each test fills the form with editEventInput and
 * reads it back with getEvent or editEvent. The tests check that title, description, date and
 * image path survive, and that the events the form gives behave in a bounded timeline. No dialog
 * opens, because every date put into the form is valid, so readDate never reaches its error
 * branches.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import timeline.BoundedTimeline;
import timeline.Event;

class InputEventWindowTest {

	@TempDir
	File dir;

	/**
	 * Returns the event that a form filled from e gives back.
	 */
	private static Event throughForm(Event e) {
		InputEventWindow form = new InputEventWindow();
		form.editEventInput(e);
		return form.getEvent();
	}

	@Test
	void formFilledFromEventGivesItBack() throws IOException {
		// Year -44 enters the year field as "-44", which parseInt reads back, so a year before
		// year 1 survives the form.
		Event e = new Event("ides", "of March", LocalDateTime.of(-44, 3, 15, 14, 30));
		// The path goes into the form's path label, so getEvent calls setImage with it and the
		// copy loads an image of its own.
		e.setImage(Components.writePng(new File(dir, "ides.png")));

		Event copy = throughForm(e);

		assertEquals("ides", copy.getTitle());
		assertEquals("of March", copy.getDescription());
		assertEquals(e.getDate(), copy.getDate());
		assertEquals(e.getFilename(), copy.getFilename());
		assertNotNull(copy.getImage());
	}

	@Test
	void boundedTimelineTakesFormEventsInsideItsBoundsInDateOrder() {
		LocalDateTime from = LocalDateTime.of(2000, 1, 1, 0, 0);
		BoundedTimeline t = new BoundedTimeline("t", from, from.plusYears(10));
		// Form events are added out of date order, late first; getEvents must still list early
		// before late.
		Event late = throughForm(new Event("late", "", from.plusYears(8)));
		Event early = throughForm(new Event("early", "", from.plusYears(3)));

		assertTrue(t.addEvent(late));
		assertTrue(t.addEvent(early));
		// Fifteen years after the start lies past the ten-year end, so addEvent returns false and
		// the event is not listed.
		assertFalse(t.addEvent(throughForm(new Event("outside", "", from.plusYears(15)))));
		assertEquals(List.of(early, late), t.getEvents());
	}

	@Test
	void editEventWritesFormIntoAnotherEvent() {
		LocalDateTime date = LocalDateTime.of(1969, 7, 20, 20, 17);
		InputEventWindow form = new InputEventWindow();
		form.editEventInput(new Event("landing", "moon", date));
		Event target = new Event("old", "old", LocalDateTime.of(2000, 1, 1, 0, 0));

		// The form's date is valid, so editEvent returns true after writing each field of the form
		// into target.
		assertTrue(form.editEvent(target));
		assertEquals("landing", target.getTitle());
		assertEquals("moon", target.getDescription());
		assertEquals(date, target.getDate());
	}
}
