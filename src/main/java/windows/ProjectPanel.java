package windows;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Comparator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import timeline.Event;

/**
 *
 * Main project panel holding the description window and the timeline panel.
 * Supports zooming in, zooming out, zooming to fit, and adding, editing
 * and removing events.
 */
public class ProjectPanel extends JPanel implements EventPanelListener {

	private DescriptionWindow dw;
	private TimelinePanel tp;
	/**
	 * Scroll pane around tp; its width is the viewport width passed to every displayEvents call
	 * below.
	 */
	private JScrollPane jsp;

	/**
	 *
	 * Creates main panel in project file by initializing timeline panel and 
	 * description window.
	 */
	public ProjectPanel(TimelinePanel tp) {
		setName(tp.getTimeline().getTitle());
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Column 0 holds the description window and column 1 the timeline; the 1.0 row weight
		// gives row 0 all extra height.
		gridBagLayout.columnWidths = new int[]{300, 200};
		gridBagLayout.rowHeights = new int[]{300, 0};
		gridBagLayout.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		dw = new DescriptionWindow(this);
		dw.defaultDisplay();

		JScrollPane jspDW = new JScrollPane(dw);
		GridBagConstraints gbc_dw = new GridBagConstraints();
		gbc_dw.anchor = GridBagConstraints.NORTHWEST;
		gbc_dw.fill = GridBagConstraints.BOTH;
		gbc_dw.insets = new Insets(0, 0, 0, 5);
		gbc_dw.gridx = 0;
		gbc_dw.gridy = 0;
		add(jspDW, gbc_dw);

		this.tp = tp;
		// Registers this panel so presses and hovers on event panels reach the description window
		// through the listener methods below.
		tp.addEventListener(this);
		jsp = new JScrollPane(tp);
		jsp.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent evt) {
				// The viewport width is stored before displayEvents so that painting and
				// extendTimeline use the width after the resize.
				tp.setViewportWidth(jsp.getWidth());
				tp.displayEvents(jsp.getWidth());
				repaint();
				revalidate();
			}
		});
		GridBagConstraints gbc_tp = new GridBagConstraints();
		gbc_tp.fill = GridBagConstraints.BOTH;
		gbc_tp.gridx = 1;
		gbc_tp.gridy = 0;
		add(jsp, gbc_tp);
	}

	/**
	 *
	 * returns timelinePanel.
	 */
	public TimelinePanel getTimelinePanel() {
		return tp;
	}

	/**
	 * returns description window
	 * @return DescriptionWindow
	 */
	public DescriptionWindow getDescriptionWindow() {
		return dw;
	}

	/**
	 * returns JScrollPane
	 * @return JScrollPane
	 */
	public JScrollPane getJScrollPane() {
		return jsp;
	}

	/**
	 * updates tp and jsp and updates display to zoomIn
	 */
	public void zoomIn() {
		tp.zoomIn();
		tp.displayEvents(jsp.getWidth());
		revalidate();
		repaint();
	}

	/**
	 * updates tp and jsp and updates display to zoomOut
	 */
	public void zoomOut() {
		tp.zoomOut();
		tp.displayEvents(jsp.getWidth());
		revalidate();
		repaint();
	}

	/**
	 * zooms to fit to screen.
	 */
	public void zoomToScreen() {
		// zoomToFit sets the zoom from the viewport width; displayEvents then places the events
		// using that zoom.
		tp.zoomToFit(jsp.getWidth());
		tp.displayEvents(jsp.getWidth());
		revalidate();
		repaint();
	}

	/**
	 * adds event.
	 * Shows the input dialog again until an event within the bounds of the
	 * timeline is entered or the dialog is cancelled.
	 */
	public void addEvent() {
		InputEventWindow input = new InputEventWindow();
		Event e = null;
		boolean entered = false;
		// Ends when an event is added or when the dialog is closed without OK. A null
		// event from the input reopens the dialog without a message.
		while(e == null || !entered) {
			int selected = JOptionPane.showOptionDialog(null, input, "New Event",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
			if(selected != JOptionPane.OK_OPTION) {
				break;
			}
			e = input.getEvent();
			if(e != null) {
				// addEvent returns false for an event outside the timeline's bounds; the same
				// input window is then shown again.
				entered = tp.getTimeline().addEvent(e);
				if (!entered) {
					JOptionPane.showMessageDialog(null, "Event does not occur between bounds. Please try again.",
							"Event Out of Bounds",
							JOptionPane.ERROR_MESSAGE);
				} else {
					tp.displayEvents(jsp.getWidth());
					revalidate();
					repaint();
				}
			} 
		}

	}

	/**
	 * edits event by creating window similar to "add event" window
	 * but filling in information already created for event in question.
	 * 
	 * @param e Event to edit
	 */
	public void editEvent(Event e) {

		InputEventWindow input = new InputEventWindow();
		input.editEventInput(e);
		boolean edited = false;
		// Reopens the dialog until editEvent accepts the input or the dialog is closed without OK.
		while (!edited) {
			int selected = JOptionPane.showOptionDialog(null, input, "Edit Event",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
			if (selected != JOptionPane.OK_OPTION) {
				break;
			}
			edited = input.editEvent(e);
			if (edited) {
				// The timeline is marked unsaved only after an edit that succeeds, and its events are
				// put back in date order (stable, as addEvent keeps them) in case the date changed.
				tp.getTimeline().setHasBeenSaved(false);
				tp.getTimeline().getEvents().sort(Comparator.comparing(Event::getDate));
				tp.displayEvents(jsp.getWidth());
				revalidate();
				repaint();
			}
		}
	}

	/**
	 * removes event from timeline
	 * 
	 * @param e Event to remove
	 */
	public void removeEvent(Event e) {
		tp.getTimeline().removeEvent(e);
		tp.displayEvents(jsp.getWidth());
		revalidate();
		repaint();
	}

	@Override
	public void updatePanelPress(Event e) {
		dw.setEvent(e);
		dw.display();
	}

	@Override
	public void updatePanelHoverEnter(Event e) {
		dw.hoverDisplay(e);
	}

	@Override
	public void updatePanelHoverExit() {
		// When the hover ends, shows the pressed event again, or the default view when the held
		// event has no date.
		if(dw.getEvent().getDate() == null) {
			dw.defaultDisplay();
		} else {
			dw.display();
		}
	}

}
