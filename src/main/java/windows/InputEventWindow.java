package windows;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.Month;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import timeline.Event;

/**
 * Form shown inside the option dialogs of ProjectPanel.addEvent and ProjectPanel.editEvent, for
 * an event's title, date and time, description and image.
 */
public class InputEventWindow extends JPanel {

	private JTextField title;
	private JComboBox<Month> month;
	private JComboBox<Integer> day;
	private JTextField year;
	private JComboBox<Integer> hour;
	private JComboBox<Integer> minute;
	private JTextArea description;
	/**
	 * Shows the chosen image file's path; empty when no image is chosen.
	 */
	private JLabel imagePath;

	/**
	 * Builds the empty form: title, date, time, description and image, with labels in column 0.
	 */
	public InputEventWindow() {
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{105, 110, 52, 72, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{0.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		JLabel lblTitle = new JLabel("Title:");
		GridBagConstraints gbc_lblTitle = new GridBagConstraints();
		gbc_lblTitle.anchor = GridBagConstraints.EAST;
		gbc_lblTitle.insets = new Insets(0, 0, 5, 5);
		gbc_lblTitle.gridx = 0;
		gbc_lblTitle.gridy = 0;
		add(lblTitle, gbc_lblTitle);

		title = new JTextField();
		GridBagConstraints gbc_title = new GridBagConstraints();
		gbc_title.fill = GridBagConstraints.HORIZONTAL;
		gbc_title.insets = new Insets(0, 0, 5, 0);
		gbc_title.gridwidth = 3;
		gbc_title.gridx = 1;
		gbc_title.gridy = 0;
		add(title, gbc_title);

		JLabel lblDate = new JLabel("Date:");
		GridBagConstraints gbc_lblDate = new GridBagConstraints();
		gbc_lblDate.anchor = GridBagConstraints.EAST;
		gbc_lblDate.insets = new Insets(0, 0, 5, 5);
		gbc_lblDate.gridx = 0;
		gbc_lblDate.gridy = 1;
		add(lblDate, gbc_lblDate);

		month = new JComboBox<Month>();
		for (Month m : Month.values())
			month.addItem(m);
		GridBagConstraints gbc_month = new GridBagConstraints();
		gbc_month.fill = GridBagConstraints.HORIZONTAL;
		gbc_month.insets = new Insets(0, 0, 5, 5);
		gbc_month.gridx = 1;
		gbc_month.gridy = 1;
		add(month, gbc_month);

		// Offers 1 to 31 for every month. An impossible day such as 31 February is caught by
		// LocalDateTime.of in readDate.
		day = new JComboBox<Integer>();
		for (int i = 1; i <= 31; i++)
			day.addItem(i);
		GridBagConstraints gbc_day = new GridBagConstraints();
		gbc_day.fill = GridBagConstraints.HORIZONTAL;
		gbc_day.insets = new Insets(0, 0, 5, 5);
		gbc_day.gridx = 2;
		gbc_day.gridy = 1;
		add(day, gbc_day);

		year = new JTextField();
		year.setToolTipText("Year");
		year.setColumns(10);
		GridBagConstraints gbc_year = new GridBagConstraints();
		gbc_year.fill = GridBagConstraints.HORIZONTAL;
		gbc_year.insets = new Insets(0, 0, 5, 0);
		gbc_year.gridx = 3;
		gbc_year.gridy = 1;
		add(year, gbc_year);

		JLabel lblTime = new JLabel("Time (hour, minute):");
		GridBagConstraints gbc_lblTime = new GridBagConstraints();
		gbc_lblTime.anchor = GridBagConstraints.EAST;
		gbc_lblTime.insets = new Insets(0, 0, 5, 5);
		gbc_lblTime.gridx = 0;
		gbc_lblTime.gridy = 2;
		add(lblTime, gbc_lblTime);

		hour = new JComboBox<Integer>();
		for (int i = 0; i <= 23; i++)
			hour.addItem(i);
		GridBagConstraints gbc_hour = new GridBagConstraints();
		gbc_hour.fill = GridBagConstraints.HORIZONTAL;
		gbc_hour.insets = new Insets(0, 0, 5, 5);
		gbc_hour.gridx = 1;
		gbc_hour.gridy = 2;
		add(hour, gbc_hour);

		minute = new JComboBox<Integer>();
		for (int i = 0; i <= 59; i++)
			minute.addItem(i);
		GridBagConstraints gbc_minute = new GridBagConstraints();
		gbc_minute.fill = GridBagConstraints.HORIZONTAL;
		gbc_minute.insets = new Insets(0, 0, 5, 5);
		gbc_minute.gridx = 2;
		gbc_minute.gridy = 2;
		add(minute, gbc_minute);

		JLabel lblDescription = new JLabel("Description:");
		GridBagConstraints gbc_lblDescription = new GridBagConstraints();
		gbc_lblDescription.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblDescription.insets = new Insets(0, 0, 5, 5);
		gbc_lblDescription.gridx = 0;
		gbc_lblDescription.gridy = 3;
		add(lblDescription, gbc_lblDescription);

		description = new JTextArea(5, 20);
		description.setLineWrap(true);
		description.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		GridBagConstraints gbc_description = new GridBagConstraints();
		gbc_description.fill = GridBagConstraints.BOTH;
		gbc_description.insets = new Insets(0, 0, 5, 0);
		gbc_description.gridwidth = 3;
		gbc_description.gridx = 1;
		gbc_description.gridy = 3;
		add(description, gbc_description);

		JLabel lblImage = new JLabel("Image:");
		GridBagConstraints gbc_lblImage = new GridBagConstraints();
		gbc_lblImage.anchor = GridBagConstraints.EAST;
		gbc_lblImage.insets = new Insets(0, 0, 5, 5);
		gbc_lblImage.gridx = 0;
		gbc_lblImage.gridy = 4;
		add(lblImage, gbc_lblImage);

		JButton btnImage = new JButton("Choose Image");
		btnImage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileFilter(new FileNameExtensionFilter("Images", ImageIO.getReaderFileSuffixes()));
				if (chooser.showOpenDialog(InputEventWindow.this) == JFileChooser.APPROVE_OPTION) {
					imagePath.setText(chooser.getSelectedFile().getPath());
				}
			}
		});
		GridBagConstraints gbc_btnImage = new GridBagConstraints();
		gbc_btnImage.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnImage.insets = new Insets(0, 0, 5, 5);
		gbc_btnImage.gridx = 1;
		gbc_btnImage.gridy = 4;
		add(btnImage, gbc_btnImage);

		imagePath = new JLabel("");
		GridBagConstraints gbc_imagePath = new GridBagConstraints();
		gbc_imagePath.anchor = GridBagConstraints.WEST;
		gbc_imagePath.insets = new Insets(0, 0, 5, 0);
		gbc_imagePath.gridwidth = 2;
		gbc_imagePath.gridx = 2;
		gbc_imagePath.gridy = 4;
		add(imagePath, gbc_imagePath);

		// Integer.parseInt accepts a leading minus sign, so years such as "-500" reach
		// LocalDateTime unchanged.
		JLabel lblBCE = new JLabel("Enter negative years for B.C.E");
		GridBagConstraints gbc_lblBCE = new GridBagConstraints();
		gbc_lblBCE.anchor = GridBagConstraints.WEST;
		gbc_lblBCE.gridwidth = 4;
		gbc_lblBCE.gridx = 0;
		gbc_lblBCE.gridy = 5;
		add(lblBCE, gbc_lblBCE);
	}

	/**
	 * Returns a new event from the form, with the chosen image. Returns null after showing an
	 * error dialog when the year or the date cannot be used; the caller then shows the form again.
	 *
	 * @return Event entered, or null
	 */
	public Event getEvent() {
		Event e = new Event(null, null, null);
		if (!editEvent(e)) {
			return null;
		}
		return e;
	}

	/**
	 * Fills every field of the form from the given event.
	 *
	 * @param e Event whose values are shown
	 */
	public void editEventInput(Event e) {
		title.setText(e.getTitle());
		description.setText(e.getDescription());
		month.setSelectedItem(e.getDate().getMonth());
		day.setSelectedItem(e.getDate().getDayOfMonth());
		year.setText(String.valueOf(e.getDate().getYear()));
		hour.setSelectedItem(e.getDate().getHour());
		minute.setSelectedItem(e.getDate().getMinute());
		imagePath.setText(e.getFilename());
	}

	/**
	 * Writes the form into the given event: title, description, date and, where an image path is
	 * given, its image. On bad input shows an error dialog and leaves the event unchanged.
	 *
	 * @param e Event to change
	 * @return true if the event was changed
	 */
	public boolean editEvent(Event e) {
		LocalDateTime date = readDate();
		if (date == null) {
			return false;
		}
		e.setTitle(title.getText());
		e.setDescription(description.getText());
		e.setDate(date);
		if (imagePath.getText() != null && !imagePath.getText().equals("")) {
			e.setImage(imagePath.getText());
		}
		return true;
	}

	/**
	 * Reads the date and time from the form, showing an error dialog as
	 * NewProjectWindow.getTimelinePanel does when they cannot be used.
	 *
	 * @return LocalDateTime entered, or null after the error dialog
	 */
	private LocalDateTime readDate() {
		try {
			// An empty or non-numeric year field makes parseInt throw NumberFormatException.
			return LocalDateTime.of(Integer.parseInt(year.getText()), (Month) month.getSelectedItem(), (Integer) day.getSelectedItem(), (Integer) hour.getSelectedItem(), (Integer) minute.getSelectedItem());
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(null, "Invalid year input. Please reenter with an integer (negative or positive) value for year.", "Invalid Year Input", JOptionPane.ERROR_MESSAGE);
		} catch (DateTimeException ex) {
			JOptionPane.showMessageDialog(null, "Invalid date input: the date you entered does not exist. \nPlease reenter a valid date.", "Invalid Date Input", JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}
}
