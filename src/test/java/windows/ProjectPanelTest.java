/*
 * Tests how ProjectPanel lays out event boxes and reacts to them. panelWith builds a ten-year
 * bounded timeline on a 1150 by 400 panel and displays its events, so box positions follow from
 * the zoom: the left edge is 75 + years since start × px per year, less 75. The tests check
 * positions under zooming, removal of an event, the description window on press and hover, and an
 * unbounded timeline whose events share one instant.
 */
package windows;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import timeline.BoundedTimeline;
import timeline.Event;
import timeline.Timeline;
import timeline.UnboundedTimeline;

class ProjectPanelTest {

	private static final LocalDateTime FROM = LocalDateTime.of(2000, 1, 1, 0, 0);

	@TempDir
	File dir;

	/**
	 * A tab over 2000 to 2010, 1150 px wide and 400 px high, with the events displayed: 100 px per
	 * year.
	 */
	private static ProjectPanel panelWith(Event... events) {
		Timeline t = new BoundedTimeline("t", FROM, FROM.plusYears(10));
		for (Event e : events)
			t.addEvent(e);
		// Boxes are laid out for the 1150 px width passed to displayEvents once the ProjectPanel
		// holds the timeline panel; 1000 of those px over 10 years gives 100 per year.
		TimelinePanel tp = TimelinePanel.createTimelinePanel(t);
		tp.setSize(1150, 400);
		ProjectPanel pp = new ProjectPanel(tp);
		tp.displayEvents(1150);
		return pp;
	}

	private static List<EventPanel> boxes(ProjectPanel pp) {
		return Components.find(pp.getTimelinePanel(), EventPanel.class);
	}

	@Test
	void boxesSitAtYearsSinceStartAlternatelyAboveAndBelowAndMoveWithZoom() {
		ProjectPanel pp = panelWith(new Event("b", "", FROM.plusYears(5)), new Event("a", "", FROM.plusYears(2)));
		// A box's left edge is its centre, 75 + years * zoom, less 75.
		assertEquals(200, boxes(pp).get(0).getX(), 1);
		// The event at 5 years gives 75 + 5 × 100 - 75 = 500. Boxes are listed in date order,
		// though b was passed first.
		assertEquals(500, boxes(pp).get(1).getX(), 1);
		// The first box sits 90 above 200 and the second 30 below it, alternating sides.
		assertEquals(200 - 90, boxes(pp).get(0).getY());
		assertEquals(200 + 30, boxes(pp).get(1).getY());

		// zoomIn takes the zoom from 100 to 120 px per year, so 2 years gives 240 and 5 gives 600.
		// zoomOut then takes it to 96, so 2 years gives 192.
		pp.zoomIn();
		assertEquals(240, boxes(pp).get(0).getX(), 1);
		assertEquals(600, boxes(pp).get(1).getX(), 1);
		pp.zoomOut();
		assertEquals(192, boxes(pp).get(0).getX(), 1);

		// As 1000 of 1150 px gave 100 per year, 500 of 650 px gives 50, so 2 and 5 years land at
		// 100 and 250.
		pp.getTimelinePanel().zoomToFit(650);
		pp.getTimelinePanel().displayEvents(650);
		assertEquals(100, boxes(pp).get(0).getX(), 1);
		assertEquals(250, boxes(pp).get(1).getX(), 1);
	}

	@Test
	void removeEventTakesItOffTimelineAndPanelAndMarksUnsaved() {
		Event gone = new Event("gone", "", FROM.plusYears(2));
		ProjectPanel pp = panelWith(gone, new Event("kept", "", FROM.plusYears(5)));
		Timeline t = pp.getTimelinePanel().getTimeline();
		// One counted save first, so the false at the end comes from removeEvent.
		t.incrementTimesSaved();

		pp.removeEvent(gone);

		assertEquals(1, t.getEvents().size());
		assertEquals("kept", t.getEvents().get(0).getTitle());
		assertEquals(1, boxes(pp).size());
		// The one box left shows kept's title as its first label.
		assertEquals("kept", Components.find(boxes(pp).get(0), JLabel.class).get(0).getText());
		assertFalse(t.hasBeenSaved());
	}

	@Test
	void pressOnBoxShowsEventAndImageUntilDefaultDisplay() throws IOException {
		Event e = new Event("party", "a big party", FROM.plusYears(2));
		e.setImage(Components.writePng(new File(dir, "party.png")));
		ProjectPanel pp = panelWith(e);
		DescriptionWindow dw = pp.getDescriptionWindow();
		ImagePanel image = Components.find(dw, ImagePanel.class).get(0);

		// mousePressed is called directly with null, as a press on the box would be.
		boxes(pp).get(0).mousePressed(null);
		assertEquals("party", dw.getTitle().getText());
		assertEquals("a big party", dw.getDescription().getText());
		// 40 x 20 shown 300 wide.
		assertEquals(150, image.getPreferredSize().height);

		// defaultDisplay clears the image, so the image panel asks for 1 px, its height with no
		// image.
		dw.defaultDisplay();
		assertEquals(1, image.getPreferredSize().height);
	}

	@Test
	void hoverPeeksAtAnotherEventAndLeavingShowsThePressedOne() {
		ProjectPanel pp = panelWith(new Event("a", "", FROM.plusYears(2)), new Event("b", "", FROM.plusYears(5)));
		DescriptionWindow dw = pp.getDescriptionWindow();

		// Pressing a makes it the shown event. Entering b shows b, and leaving b brings a back
		// rather than the default display.
		boxes(pp).get(0).mousePressed(null);
		boxes(pp).get(1).mouseEntered(null);
		assertEquals("b", dw.getTitle().getText());
		boxes(pp).get(1).mouseExited(null);
		assertEquals("a", dw.getTitle().getText());
	}

	@Test
	void unboundedEventsAtOneInstantSitAtCentreUntilAnotherTimeGivesTheFit() {
		Timeline t = new UnboundedTimeline("t");
		t.addEvent(new Event("a", "", FROM));
		t.addEvent(new Event("b", "", FROM));
		TimelinePanel tp = TimelinePanel.createTimelinePanel(t);
		tp.setSize(1150, 400);
		ProjectPanel pp = new ProjectPanel(tp);
		tp.displayEvents(1150);
		// Centre 575, so the left edges are at 500.
		assertEquals(2, boxes(pp).size());
		// Both events share one instant, so there is no span to fit, and every box is centred on
		// the panel.
		assertEquals(500, boxes(pp).get(1).getX());

		// An event ten years on gives a span of 1000 px for 10 years, so the first box starts at 0
		// and the last at 1000.
		t.addEvent(new Event("c", "", FROM.plusYears(10)));
		tp.displayEvents(1150);
		assertEquals(0, boxes(pp).get(0).getX());
		assertEquals(1000, boxes(pp).get(2).getX(), 1);
	}
}
