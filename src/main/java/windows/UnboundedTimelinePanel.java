package windows;

import java.awt.Dimension;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import timeline.Event;
import timeline.UnboundedTimeline;

/**
 * Extends TimelinePanel class.
 *
 */
public class UnboundedTimelinePanel extends TimelinePanel {
	/**
	 *
	 * Constructor of UnboundedTimeline.
	 *
	 * @param t UnboundedTimeline
	 */
	public UnboundedTimelinePanel(UnboundedTimeline t) {
		super(t);
	}
	/**
	 * This display event method will first check if the user has added any events.
	 *
	 * @param width int width of timeline
	 * 
	 */
	@Override
	public void displayEvents(int width) {
		super.displayEvents(width);

		boolean up = true;
		if(timeline.getEvents().size() == 1) {
			// A single event gives no span to scale by, so it is placed at the horizontal center.
			EventPanel ep = new EventPanel(timeline.getEvents().get(0), width / 2, getHeight() / 2, up);
			ep.addEventListener(el);
			add(ep);

			setPreferredSize(new Dimension(width, getHeight()));
		} else if (timeline.getEvents().size() > 1){
			// Fits the zoom only on the first display with two or more events at different times;
			// later calls keep the user's zoom. A fit that set no scale is not counted.
			if(zoomCount == 0) {
				zoomToFit(width);
				if(zoomConstant > 0) {
					zoomCount++;
				}
			}
			LocalDateTime first = timeline.getEvents().get(0).getDate();
			LocalDateTime last = timeline.getEvents().get(timeline.getEvents().size() - 1).getDate();
			
			ZonedDateTime zdt = first.atZone(ZoneId.systemDefault());
			// Seconds divided by 31,556,952 (365.2425 days) gives years.
			double startTime = zdt.toEpochSecond() / 3.1556952E7;
			ZonedDateTime zdt2 = last.atZone(ZoneId.systemDefault());
			double endTime = zdt2.toEpochSecond() / 3.1556952E7;
			
			for(Event e : timeline.getEvents()) {
				double eventTime = e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond() / 3.1556952E7;
				// When the first and last events are at almost the same time there is no span to
				// scale by, so like a single event they sit at the horizontal center.
				int x = width / 2;
				if(Math.abs(endTime - startTime) > 0.000001) {
					// 75 px left margin; e.g. at 100 px per year, an event 2.5 years after the
					// first sits at x = 325.
					x = 75 + (int)((eventTime - startTime) * zoomConstant);
				}
				EventPanel ep = new EventPanel(e, x, getHeight() / 2, up);
				ep.addEventListener(el);
				add(ep);
				// Alternates event panels above and below the line.
				up = !up;
			}
			// The 150 adds a 75 px margin on each side of the span.
			int newWidth = (int)(zoomConstant * (endTime - startTime)) + 150;
			eventsWidth = newWidth;
			setPreferredSize(new Dimension(newWidth, getHeight()));
		}
		extendTimeline(width);


		revalidate();
		repaint();
	}

	/**
	 * Sets the zoom constant so that the span from the first to the last
	 * event fits into the given width. Events at almost the same time leave it unchanged.
	 *
	 * @param width int width of events
	 */
	@Override
	public void zoomToFit(int width) {
		if(timeline.getEvents().size() < 2) {
			return;
		}
		double startTimeInYears = timeline.getEvents().get(0).getDate().atZone(ZoneId.systemDefault()).toEpochSecond() / 3.1556952E7;
		double endTimeInYears = timeline.getEvents().get(timeline.getEvents().size() - 1).getDate().atZone(ZoneId.systemDefault()).toEpochSecond() / 3.1556952E7;
		if(Math.abs(endTimeInYears - startTimeInYears) <= 0.000001) {
			return;
		}
		// E.g. width 1150 and a 10-year span give (1150 - 150) / 10 = 100 px per year.
		zoomConstant = Math.abs((width - 150) / (endTimeInYears - startTimeInYears));
	}
}
