/*
 * A form panel placed inside the "New File?" option dialog. It offers a choice between Unbounded
 * and Bounded timelines, and for bounded ones two rows of month, day and year fields.
 * getTimelinePanel reads the form. It returns an UnboundedTimelinePanel, or for Bounded a
 * BoundedTimelinePanel built from the two dates, both titled "Untitled". If any part of a bounded
 * entry is rejected, it shows an error dialog and returns null. The date fields are read only when
 * Bounded is selected.
 */
package windows;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.Month;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import timeline.BoundedTimeline;
import timeline.UnboundedTimeline;

public class NewProjectWindow extends JPanel {
	
	/**
	 * The selected label alone decides which kind of timeline getTimelinePanel builds.
	 */
	private JComboBox<String> typeOfTimeline;
	private JComboBox<Month> fromMonth;
	private JComboBox<Month> toMonth;
	/**
	 * The day lists hold 1 to 31 for every month, so dates like February 30 are only caught when
	 * LocalDateTime.of rejects them.
	 */
	private JComboBox<Integer> fromDay;
	private JComboBox<Integer> toDay;
	/**
	 * Years are free text, parsed with Integer.parseInt, which accepts a leading minus sign.
	 */
	private JTextField fromYear;
	private JTextField toYear;

	public NewProjectWindow() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		JPanel panel = new JPanel();
		add(panel);
		GridBagLayout gbl_panel = new GridBagLayout();
		// Only columns 1 to 3 (month, day and year) have weight 1.0, so extra width is shared
		// among them. The label column keeps its fixed width.
		gbl_panel.columnWidths = new int[]{105, 52, 72, 54, 42, 0};
		gbl_panel.rowHeights = new int[]{27, 16, 0, 0};
		gbl_panel.columnWeights = new double[]{0.0, 1.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel.setLayout(gbl_panel);
		
		JLabel lblTypeOfTimeline = new JLabel("Type of Timeline");
		GridBagConstraints gbc_lblTypeOfTimeline = new GridBagConstraints();
		gbc_lblTypeOfTimeline.anchor = GridBagConstraints.WEST;
		gbc_lblTypeOfTimeline.insets = new Insets(0, 0, 5, 5);
		gbc_lblTypeOfTimeline.gridx = 0;
		gbc_lblTypeOfTimeline.gridy = 0;
		panel.add(lblTypeOfTimeline, gbc_lblTypeOfTimeline);
		
		this.typeOfTimeline = new JComboBox<String>();
		GridBagConstraints gbc_typeOfTimeline = new GridBagConstraints();
		gbc_typeOfTimeline.fill = GridBagConstraints.HORIZONTAL;
		gbc_typeOfTimeline.anchor = GridBagConstraints.NORTH;
		gbc_typeOfTimeline.insets = new Insets(0, 0, 5, 5);
		gbc_typeOfTimeline.gridx = 1;
		gbc_typeOfTimeline.gridy = 0;
		// Unbounded is added first, so it is the default selection.
		typeOfTimeline.addItem("Unbounded");
		typeOfTimeline.addItem("Bounded");
		panel.add(typeOfTimeline, gbc_typeOfTimeline);
		
		JLabel lblFrom = new JLabel("From*:");
		GridBagConstraints gbc_lblFrom = new GridBagConstraints();
		gbc_lblFrom.anchor = GridBagConstraints.EAST;
		gbc_lblFrom.insets = new Insets(0, 0, 5, 5);
		gbc_lblFrom.gridx = 0;
		gbc_lblFrom.gridy = 1;
		panel.add(lblFrom, gbc_lblFrom);
		
		fromMonth = new JComboBox<Month>();
		GridBagConstraints gbc_fromMonth = new GridBagConstraints();
		gbc_fromMonth.fill = GridBagConstraints.HORIZONTAL;
		gbc_fromMonth.insets = new Insets(0, 0, 5, 5);
		gbc_fromMonth.gridx = 1;
		gbc_fromMonth.gridy = 1;
		fromMonth.addItem(Month.JANUARY);
		fromMonth.addItem(Month.FEBRUARY);
		fromMonth.addItem(Month.MARCH);
		fromMonth.addItem(Month.APRIL);
		fromMonth.addItem(Month.MAY);
		fromMonth.addItem(Month.JUNE);
		fromMonth.addItem(Month.JULY);
		fromMonth.addItem(Month.AUGUST);
		fromMonth.addItem(Month.SEPTEMBER);
		fromMonth.addItem(Month.OCTOBER);
		fromMonth.addItem(Month.NOVEMBER);
		fromMonth.addItem(Month.DECEMBER);
		panel.add(fromMonth, gbc_fromMonth);
		
		fromDay = new JComboBox<Integer>();
		GridBagConstraints gbc_fromDay = new GridBagConstraints();
		gbc_fromDay.fill = GridBagConstraints.HORIZONTAL;
		gbc_fromDay.insets = new Insets(0, 0, 5, 5);
		gbc_fromDay.gridx = 2;
		gbc_fromDay.gridy = 1;
		// Builds 1 to 31 regardless of the month chosen.
		for (int i = 1; i <= 31; i++)
			fromDay.addItem(i);
		panel.add(fromDay, gbc_fromDay);
		
		fromYear = new JTextField();
		fromYear.setToolTipText("Year");
		GridBagConstraints gbc_fromYear = new GridBagConstraints();
		gbc_fromYear.insets = new Insets(0, 0, 5, 5);
		gbc_fromYear.fill = GridBagConstraints.HORIZONTAL;
		gbc_fromYear.gridx = 3;
		gbc_fromYear.gridy = 1;
		panel.add(fromYear, gbc_fromYear);
		fromYear.setColumns(10);
		
		JLabel lblTo = new JLabel("Until*:");
		GridBagConstraints gbc_lblTo = new GridBagConstraints();
		gbc_lblTo.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblTo.insets = new Insets(0, 0, 0, 5);
		gbc_lblTo.gridx = 0;
		gbc_lblTo.gridy = 2;
		panel.add(lblTo, gbc_lblTo);
		
		toMonth = new JComboBox<Month>();
		GridBagConstraints gbc_toMonth = new GridBagConstraints();
		gbc_toMonth.insets = new Insets(0, 0, 0, 5);
		gbc_toMonth.fill = GridBagConstraints.HORIZONTAL;
		gbc_toMonth.gridx = 1;
		gbc_toMonth.gridy = 2;
		toMonth.addItem(Month.JANUARY);
		toMonth.addItem(Month.FEBRUARY);
		toMonth.addItem(Month.MARCH);
		toMonth.addItem(Month.APRIL);
		toMonth.addItem(Month.MAY);
		toMonth.addItem(Month.JUNE);
		toMonth.addItem(Month.JULY);
		toMonth.addItem(Month.AUGUST);
		toMonth.addItem(Month.SEPTEMBER);
		toMonth.addItem(Month.OCTOBER);
		toMonth.addItem(Month.NOVEMBER);
		toMonth.addItem(Month.DECEMBER);
		panel.add(toMonth, gbc_toMonth);
		
		toDay = new JComboBox<Integer>();
		GridBagConstraints gbc_toDay = new GridBagConstraints();
		gbc_toDay.insets = new Insets(0, 0, 0, 5);
		gbc_toDay.fill = GridBagConstraints.HORIZONTAL;
		gbc_toDay.gridx = 2;
		gbc_toDay.gridy = 2;
		panel.add(toDay, gbc_toDay);
		for (int i = 1; i <= 31; i++)
			toDay.addItem(i);
		
		toYear = new JTextField();
		toYear.setToolTipText("Year");
		GridBagConstraints gbc_toYear = new GridBagConstraints();
		gbc_toYear.insets = new Insets(0, 0, 0, 5);
		gbc_toYear.fill = GridBagConstraints.HORIZONTAL;
		gbc_toYear.gridx = 3;
		gbc_toYear.gridy = 2;
		panel.add(toYear, gbc_toYear);
		toYear.setColumns(10);
		
		JLabel lblForBounded = new JLabel("* For Bounded Timelines only: \nEnter negative years for B.C.E");
		add(lblForBounded);
	}
	
	public TimelinePanel getTimelinePanel() {
		// Any label other than "Bounded", compared without case, gives an unbounded timeline.
		if (((String) this.typeOfTimeline.getSelectedItem()).equalsIgnoreCase("Bounded")) {
			try {
				// Both dates are set to midnight. For example, year "1990", JANUARY and day 1 give
				// 1990-01-01T00:00. An empty year field fails parseInt and produces the
				// invalid-year message.
				return new BoundedTimelinePanel(new BoundedTimeline("Untitled", LocalDateTime.of(Integer.parseInt(fromYear.getText()), (Month) fromMonth.getSelectedItem(), (Integer) fromDay.getSelectedItem(), 0, 0), LocalDateTime.of(Integer.parseInt(toYear.getText()), (Month) toMonth.getSelectedItem(), (Integer) toDay.getSelectedItem(), 0, 0)));
			} catch (NumberFormatException ex) {
				JOptionPane.showMessageDialog(null, "Invalid year input. Please reenter with an interger (negative or positive) value for year." , "Invalid Year Input", JOptionPane.ERROR_MESSAGE);
				// Null tells createNewProject to show the dialog again.
				return null;
			} catch (DateTimeException ex) {
				JOptionPane.showMessageDialog(null, "Invalid date input: Until date came before from date or the date you entered does not exist. \nPlease reenter with a from date that occurs before the until date, or reenter a valid date." , "Invalid Date Input", JOptionPane.ERROR_MESSAGE);
				return null;
			} catch (IllegalArgumentException e) {
				JOptionPane.showMessageDialog(null, e.getMessage(), "Invalid Date Input", JOptionPane.ERROR_MESSAGE);
				return null;
			}
		}
		// The date fields are ignored here, so any text left in them has no effect.
		return new UnboundedTimelinePanel(new UnboundedTimeline("Untitled"));
	}

}
