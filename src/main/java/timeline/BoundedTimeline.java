package timeline;

import java.awt.Color;
import java.awt.Graphics;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Subclass of Timeline that has events within a defined start and end date.
 */
public class BoundedTimeline extends Timeline {
	
	/**
	 * serialVersionUID identifies this class as being the same version of BoundedTimeline.
	 */
	private static final long serialVersionUID = 2L;
	
	/**
	 * Dates of beginning and end of "reign" of BoundedTimeline
	 */
	private LocalDateTime start, end;

	/**
	 * Constructor for BoundedTimeline.
	 * 
	 * @param title title of BoundedTimeline.
	 * @param start start date of the timeline.
	 * @param end end date of the timeline.
	 * @throws IllegalArgumentException if the start date comes at the same time or after the end date.
	 */
	public BoundedTimeline(String title, LocalDateTime start, LocalDateTime end) {
		super(title);
		this.start = start;
		this.end = end;
		// Fields are set before the check. Equal start and end is rejected, so any constructed
		// timeline spans a positive interval. A null date throws NullPointerException here.
		if(start.compareTo(end) >= 0) {
			throw new IllegalArgumentException("Start date occurs at the same time or after "
					+ "the end date.");
		}
	}

	/**
	 * Event occurs within the defining dates of the BoundedTimeline.
	 * 
	 * @param e Event to add.
	 * @return true if the event's date occurs between the start and end dates of the timeline.
	 */
	@Override
	public boolean isWithinBounds(Event e) {
		// Both comparisons are strict and work at whole-second precision in the system time zone.
		// An event at exactly the start or end second is therefore out of bounds.
		if(e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond() > 
				start.atZone(ZoneId.systemDefault()).toEpochSecond() && 
						e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond() < 
								end.atZone(ZoneId.systemDefault()).toEpochSecond()) {
			return true;
		}
		return false;
	}

	/**
	 * Getter for the start date of the BoundedTimeline.
	 * 
	 * @return start date of the BoundedTimeline.
	 */
	public LocalDateTime getStartDate() {
		return start;
	}
	
	/**
	 * Getter for the end date of the BoundedTimeline.
	 * 
	 * @return end date of the BoundedTimeline.
	 */
	public LocalDateTime getEndDate() {
		return end;
	}
	
	/**
	 * Overwritten draw method that draws all of the events on the panel, placed according
	 * to their dates relative to the start date.
	 * Events are alternated above and below timeline.
	 * 
	 * @param g Graphics object used to draw on panel.
	 * @param width width of panel on which timeline is drawn.
	 * @param height height of panel on which timeline is drawn.
	 * @param zoomConstant pixels per year used to place the events.
	 */
	@Override
	public void draw(Graphics g, int width, int height, double zoomConstant) {
		boolean up = true;
		super.drawTimelineLine(g, width, height);
		ArrayList<Event> events = getEvents();
		LocalDateTime first = this.getStartDate();
		LocalDateTime last = this.getEndDate();
		ZonedDateTime firstZdt = first.atZone(ZoneId.systemDefault());
		// 31556952 seconds is an average Gregorian year (365.2425 × 86400), so times become
		// fractional years since the epoch.
		double startTime = firstZdt.toEpochSecond() / 31556952.0;
		ZonedDateTime lastZdt = last.atZone(ZoneId.systemDefault());
		double endTime = lastZdt.toEpochSecond() / 31556952.0;
		
		//draws the dates at the start and end of the timeline
		g.setColor(new Color(160, 32, 240));
		g.drawString(first.getYear() + "", 75, height/2-5);
		// The end label sits at 75 plus the span in years times zoomConstant, so it moves with
		// zoom. Both labels are drawn 5 px above the axis. Example: a 10-year span at 20 px per
		// year puts it at x = 275.
		g.drawString(last.getYear()+"", 75 + (int)((endTime - startTime)*zoomConstant), height/2-5);
		
		g.setColor(Color.BLACK);
		for(Event e : events) {
			// Each event is placed relative to the start date. Example: zoomConstant 50 and an
			// event 2 years after start gives x = 75 + 100 = 175.
			double eventTime = e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond() / 31556952.0;
			// A span under this threshold draws no events at all. Since start is before end, only
			// a start and end within about five minutes of each other reach this.
			if(Math.abs(endTime - startTime) > 10e-6) {
				//10e-6 years is about 5 minutes
				super.drawEventLines(g, e, 75 + (int)((eventTime - startTime) * zoomConstant), height/2, up);
				// Flipping after each drawn event alternates the stubs above and below the axis in
				// date order.
				up = !up;
			}
		}
		
	}
	
}
