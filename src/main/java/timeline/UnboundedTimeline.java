package timeline;

import java.awt.Color;
import java.awt.Graphics;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

/**
 * Subclass of Timeline for a Timeline that has no start and end date.
 */
public class UnboundedTimeline extends Timeline{
	
	/**
	 * serialVersionUID identifies this class as being the same version of UnboundedTimeline.
	 */
	private static final long serialVersionUID = 3L;

	/**
	 * Constructor for UnboundedTimeline.
	 * 
	 * @param title title of the UnboundedTimeline.
	 */
	public UnboundedTimeline(String title) {
		super(title);
	}
	
	/**
	 * Event is always within the bounds of an UnboundedTimeline.
	 * @param e Event to add.
	 * 
	 * @return true.
	 */
	@Override
	public boolean isWithinBounds(Event e) {
		// With no bounds, addEvent accepts every event, so the list holds everything added, in
		// date order.
		return true;
	}
	
	/**
	 * Overwritten draw method that draws all of the Events, placed according to their
	 * dates relative to the first event. A single event is drawn in the middle.
	 * Events are alternated above and below line.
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
		ArrayList<Event> events = this.getEvents();

		// With no events, only the axis is drawn. A single event has no span to scale by, so it
		// goes at the panel centre.
		if(events.size() == 1) {
			super.drawEventLines(g, events.get(0), width/2, height/2, up);
		} else if(events.size() >= 2){
			//get the starting date and convert to years
			LocalDateTime first = this.getEvents().get(0).getDate();
			// Index 0 is the earliest event because addEvent keeps ascending order. It is drawn at
			// x = 75.
			ZonedDateTime firstZdt = first.atZone(ZoneId.systemDefault());
			double startTimeInYears = firstZdt.toEpochSecond() / 31556952.0;
			//get the ending date and convert to years
			LocalDateTime last = this.getEvents().get(this.getEvents().size()-1).getDate();
			// The last entry is the latest event. 31556952 seconds is an average Gregorian year.
			ZonedDateTime lastZdt = last.atZone(ZoneId.systemDefault());
			double endTimeInYears = lastZdt.toEpochSecond() / 31556952.0;
			
			//visual settings for drawn stuff.
			g.setColor(Color.BLACK);
			for(Event e : events) {
				double eventTime = e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond() / 31556952.0;
				// If all events fall within about half a minute of each other, there is no span to
				// scale by, so like a single event they are drawn in the middle.
				int x = width/2;
				if(Math.abs(endTimeInYears - startTimeInYears) > 1e-6) {
					//1e-6 years is about 30 seconds, as in UnboundedTimelinePanel
					x = 75 + (int)((eventTime - startTimeInYears) * zoomConstant);
				}
				super.drawEventLines(g, e, x, height/2, up);
				// Example: at 10 px per year, events 0 and 3.5 years after the first land at x
				// = 75 and x = 110, drawn up then down.
				up = !up;
			}
		}
	}

}
