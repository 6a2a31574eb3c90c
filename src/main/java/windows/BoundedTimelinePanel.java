package windows;

import java.awt.Dimension;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import timeline.BoundedTimeline;
import timeline.Event;

/**
 * An extension of the timeline view TimelinePanel to display the bounded timeline
 *
 */
public class BoundedTimelinePanel extends TimelinePanel {

	public BoundedTimelinePanel(BoundedTimeline timeline) {
		super(timeline);
	}

	@Override
    public void displayEvents(int width) {
        super.displayEvents(width);
        boolean up = true;

        //Acquire the dates necessary to calculate points and width of timeline.
        LocalDateTime first = ((BoundedTimeline)timeline).getStartDate();
        LocalDateTime last = ((BoundedTimeline)timeline).getEndDate();
        ZonedDateTime zdt = first.atZone(ZoneId.systemDefault());
      //Acquire date as seconds from epoch time
        double startTime = zdt.toEpochSecond()/3.1556952e7;
        zdt = last.atZone(ZoneId.systemDefault());
        double endTime = zdt.toEpochSecond()/3.1556952e7;
        //Determines the scale of the timeline on the first display
        if (zoomCount == 0) {
        	// Pixels per year, keeping 150 px back so a 75 px margin stays at each end for the 150
        	// px event boxes. For example, a width of 1150 over 10 years gives 100.
        	zoomConstant = Math.abs((width-150)/(endTime-startTime));
        	zoomCount++;
        }
        int newWidth = (int)(zoomConstant * (endTime-startTime)) + 150;
        //Extends the visual display of the timeline if the current timeline size is insufficient.
        eventsWidth = newWidth;
        this.setPreferredSize (new Dimension(newWidth, this.getHeight()));
        for (Event e : timeline.getEvents()) {
            double eventTime = e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond()/3.1556952e7;
            // A zero-length span makes the zoom constant infinite, so events are only placed when
            // start and end differ.
            if (Math.abs(endTime - startTime) > 1e-6) {
                // The box centre is 75 plus years since start times the zoom. At 100 px per year,
                // 2.5 years in gives 325. The up flag alternates so neighbours sit on opposite
                // sides of the axis.
                EventPanel ep = new EventPanel(e, (75+(int)((eventTime-startTime)*zoomConstant)), this.getHeight()/2, up);
                ep.addEventListener(el);
                this.add(ep);
                up = !up;
            }
        }
        //Repaints display.
        extendTimeline(width);
        this.revalidate();
        this.repaint();
    }

	//Fits timeline to screen
	@Override
	public void zoomToFit(int width) {
		//Acquire the dates necessary to calculate points and width of timeline.
        LocalDateTime first = ((BoundedTimeline)timeline).getStartDate();
        LocalDateTime last = ((BoundedTimeline)timeline).getEndDate();
        ZonedDateTime zdt = first.atZone(ZoneId.systemDefault());
        //Acquire date as seconds from epoch time
        double startTime = zdt.toEpochSecond()/3.1556952e7;
        zdt = last.atZone(ZoneId.systemDefault());
        double endTime = zdt.toEpochSecond()/3.1556952e7;
        // Same scale rule as the first display, recomputed for the current width whatever the zoom
        // count.
        zoomConstant = Math.abs((width-150)/(endTime-startTime));
	}
}
