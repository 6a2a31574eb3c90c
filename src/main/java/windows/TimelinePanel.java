package windows;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

import timeline.BoundedTimeline;
import timeline.Timeline;
import timeline.UnboundedTimeline;

/**
 * Superclass for BoundedTimelinePanel and UnboundedTimelinePanel.
 *
 */
public abstract class TimelinePanel extends JPanel implements Scrollable {
	/**
	 * 0 means zoom-to-fit has not yet been applied; UnboundedTimelinePanel applies it once, on its
	 * first display with two or more events at different times.
	 */
	protected int zoomCount;
	/**
	 * Pixels per year of timeline time. zoomIn and zoomOut only multiply it, so they change
	 * nothing while it is 0.
	 */
	protected double zoomConstant;
	protected Timeline timeline;
	protected EventPanelListener el;
	protected int jspWidth;
	protected int eventsWidth;

	/**
	 * Creates an UnboundedTimelinePanel if the timeline parameter t is an
	 * UnboundedTimeline, a BoundedTimelinePanel otherwise.
	 * 
	 * @param t takes in a Timeline
	 * @return returns different TimelinePanels based on type t
	 */
	public static TimelinePanel createTimelinePanel(Timeline t) {
		if(t instanceof UnboundedTimeline) {
			return new UnboundedTimelinePanel((UnboundedTimeline) t);
		} else {
			// Any timeline that is not an UnboundedTimeline is cast to BoundedTimeline.
			return new BoundedTimelinePanel((BoundedTimeline) t);
		}
	}

	/**
	 * Constructor for TimelinePanel.
	 *
	 * @param t Timeline
	 */
	public TimelinePanel(Timeline t) {
		setLayout(null);
		timeline = t;
		// this sets the zoomCount to 0
		// this is so that when an Unbounded timeline is made, it will always "zoom to fit" first
		zoomCount = 0;
	}

	/**
	 * Returns the timeline.
	 *
	 * @return Timeline timeline of class
	 */
	public Timeline getTimeline() {
		return timeline;
	}

	/**
	 * Zooms in an incremental amount.
	 */
	public void zoomIn() {
		// The steps are not inverse: 1.2 * 0.8 = 0.96, so zooming in then out leaves 96% of the
		// previous zoom.
		zoomConstant *= 1.2;
	}

	/**
	 * Zooms out an incremental amount.
	 */
	public void zoomOut() {
		zoomConstant *= 0.8;
	}

	/**
	 * Sets the zoom constant so that the events fit into the given width.
	 *
	 * @param width int width
	 */
	public abstract void zoomToFit(int width);

	/**
	 *
	 * Updates jspWidth.
	 *
	 * @param width int width
	 */
	public void setViewportWidth(int width) {
		jspWidth = width;
	}

	/**
	 * Sets the preferred width to the larger of the given width and the
	 * width taken by the events.
	 *
	 * @param width int width
	 */
	public void extendTimeline(int width) {
		if(width > eventsWidth) {
			setPreferredSize(new Dimension(width, getHeight() / 2));
		} else {
			setPreferredSize(new Dimension(eventsWidth, getHeight() / 2));
		}
	}

	/**
	 *
	 * Removes the displayed events; with no events the preferred width
	 * is set to the given width.
	 *
	 * @param width int width of timeline
	 */
	public void displayEvents(int width) {
		removeAll();
		// Clears the previous event panels and width so each call rebuilds them from the current
		// events.
		eventsWidth = 0;
		if(timeline.getEvents().size() == 0) {
			setPreferredSize(new Dimension(width, getHeight()));
			return;
		}
	}

	@Override
	/**
	 * Paints the timeline.
	 *
	 * @param g Graphic g
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		// Draws across at least the viewport width so the timeline fills the visible area even
		// when the panel is narrower.
		int greaterWidth = Math.max(jspWidth, getWidth());
		timeline.draw(g, greaterWidth, getHeight(), zoomConstant);
	}

	/**
	 * Sets the listener notified by the event panels.
	 *
	 * @param e EventPanelListener listener
	 */
	public void addEventListener(EventPanelListener e) {
		el = e;
	}

	// Implement Scrollable

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		return 0;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		return 0;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// False lets the panel grow wider than the viewport and scroll horizontally.
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		// True keeps the panel's height equal to the viewport's, so there is no vertical
		// scrolling.
		return true;
	}
}
