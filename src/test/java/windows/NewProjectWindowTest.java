/*
 * Checks that NewProjectWindow gives an unbounded timeline panel by default. With Bounded chosen,
 * it gives a bounded timeline whose start and end come from the entered month, day and year. The
 * form is driven through the components that Components.find returns, so the test depends on the
 * order in which the form adds them.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.time.LocalDateTime;
import java.time.Month;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import timeline.BoundedTimeline;

class NewProjectWindowTest {

	@Test
	void opensAsUnbounded() {
		assertInstanceOf(UnboundedTimelinePanel.class, new NewProjectWindow().getTimelinePanel());
	}

	@Test
	void boundedTakesTheEnteredDates() {
		NewProjectWindow form = new NewProjectWindow();
		// In the order added: type, From month and day, Until month and day; From and Until year.
		List<JComboBox> boxes = Components.find(form, JComboBox.class);
		List<JTextField> years = Components.find(form, JTextField.class);
		// Choosing "Bounded" in the first box switches the type, so the From and Until fields
		// below set the bounds.
		boxes.get(0).setSelectedItem("Bounded");
		boxes.get(1).setSelectedItem(Month.MARCH);
		boxes.get(2).setSelectedItem(15);
		years.get(0).setText("-500");
		boxes.get(3).setSelectedItem(Month.JULY);
		boxes.get(4).setSelectedItem(4);
		years.get(1).setText("1776");

		BoundedTimeline t = (BoundedTimeline) assertInstanceOf(BoundedTimelinePanel.class,
				form.getTimelinePanel()).getTimeline();
		// The negative year reaches the start date as -500, and both bounds fall at midnight,
		// since the form takes no time of day for them.
		assertEquals(LocalDateTime.of(-500, 3, 15, 0, 0), t.getStartDate());
		assertEquals(LocalDateTime.of(1776, 7, 4, 0, 0), t.getEndDate());
	}
}
