/*
 * Builds a side panel that stacks one event's title, date, image and description in a single
 * column, with a grid of buttons beneath that forward add, edit, remove and zoom requests to the
 * ProjectPanel given to the constructor. The field event holds the event currently shown. setEvent
 * changes that field and display renders it, so setEvent must come first. hoverDisplay renders a
 * passed event without touching the field, and defaultDisplay replaces the field with a new
 * welcome event. The edit and remove buttons act only when the stored event's getDate returns
 * non-null.
 */
package windows;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import timeline.Event;

/**
 * Identifies the state of the screen which displays details about and
 * allows the editing and removing of events. Additionally, allows for
 * the manipulation of the screen
 *
 */
public class DescriptionWindow extends JPanel {

	/**
	 * Shows the stored event's date in the default locale's medium style; defaultDisplay sets it
	 * to an empty string.
	 */
	private JLabel date;

	private JTextArea title;

	private JTextArea description;

	private ImagePanel imagePanel;

	/**
	 * The event that display renders and that the edit and remove buttons act on; null from
	 * construction until setEvent or defaultDisplay runs, which isEmpty reports.
	 */
	private Event event;

	private JPanel panel;

	private JButton btnEditEvent;

	private JButton btnRemoveEvent;

	private JButton btnAddEvent;

	private JButton btnZoomToScreen;

	private JButton btnZoomIn;

	private JButton btnZoomOut;



	public DescriptionWindow( ProjectPanel projectPanel ) {

		setBorder(new EmptyBorder(0, 0, 0, 0));
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{300, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0, 0, 0};
		gridBagLayout.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		// Only row 4, which holds the button panel, has a weight of 1.0, so any extra height goes
		// to it and the four content rows keep their preferred heights.
		gridBagLayout.rowWeights = new double[]{Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE, Double.MIN_VALUE, 1.0};
		setLayout(gridBagLayout);

		title = new JTextArea();
		title.setLineWrap(true);
		title.setBackground(new Color( 238,238,238 ) );
		title.setBorder( new EtchedBorder( EtchedBorder.LOWERED,null,null) );
		GridBagConstraints gbc_lblTitle = new GridBagConstraints();
		gbc_lblTitle.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblTitle.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblTitle.insets = new Insets(0, 0, 5, 0);
		gbc_lblTitle.gridx = 0;
		gbc_lblTitle.gridy = 0;
		add(title, gbc_lblTitle);

		date = new JLabel();
		date.setBackground(Color.WHITE);
		date.setBorder( new EtchedBorder( EtchedBorder.LOWERED, null, null ) );
		GridBagConstraints gbc_lblDate = new GridBagConstraints();
		gbc_lblDate.anchor = GridBagConstraints.NORTHEAST;
		gbc_lblDate.fill = GridBagConstraints.HORIZONTAL;
		gbc_lblDate.insets = new Insets(0, 0, 5, 0);
		gbc_lblDate.gridx = 0;
		gbc_lblDate.gridy = 1;
		add( date, gbc_lblDate );

		try {
			// The path is resolved against the working directory. A failed read is only printed
			// and leaves imagePanel without an image.
			imagePanel = new ImagePanel(ImageIO.read(new File("img/background.png")));
		} catch ( IOException e1 ) {
			e1.printStackTrace();
			imagePanel = new ImagePanel(null);
		}
		GridBagConstraints gbc_imagePanel = new GridBagConstraints();
		gbc_imagePanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_imagePanel.anchor = GridBagConstraints.NORTH;
		// The content rows share the 5-pixel bottom gap; the button panel at row 4 gets none.
		gbc_imagePanel.insets = new Insets(0, 0, 5, 0);
		gbc_imagePanel.gridx = 0;
		gbc_imagePanel.gridy = 2;
		add( imagePanel, gbc_imagePanel );

		description = new JTextArea();
		description.setBackground(new Color( 238, 238, 238 ) );
		description.setBorder( new EtchedBorder( EtchedBorder.LOWERED, null, null ) );
		description.setLineWrap(true);
		GridBagConstraints gbc_txtrDescription = new GridBagConstraints();
		gbc_txtrDescription.anchor = GridBagConstraints.NORTHEAST;
		gbc_txtrDescription.insets = new Insets(0, 0, 5, 0);
		gbc_txtrDescription.fill = GridBagConstraints.BOTH;
		gbc_txtrDescription.gridx = 0;
		gbc_txtrDescription.gridy = 3;
		add(description, gbc_txtrDescription);

		panel = new JPanel();
		GridBagConstraints gbc_panel = new GridBagConstraints();
		gbc_panel.fill = GridBagConstraints.VERTICAL;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 4;
		add(panel, gbc_panel);
		// Buttons sit in two columns: row 0 holds Edit and Remove, row 1 Add and Zoom to Screen,
		// row 2 Zoom In and Zoom Out.
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[]{0, 0};
		gbl_panel.rowHeights = new int[]{0, 0, 0, 0};
		gbl_panel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		// Row 3 stays empty but has a weight of 1.0, so extra height in the vertically filled
		// panel falls below the buttons instead of spreading them apart.
		gbl_panel.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0};
		panel.setLayout(gbl_panel);

		btnAddEvent = new JButton("Add Event");
		btnAddEvent.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Adding does not refresh this panel; whatever is shown stays until another
				// display call.
				projectPanel.addEvent();
			}
		});
		GridBagConstraints gbc_btnAddEvent = new GridBagConstraints();
		gbc_btnAddEvent.insets = new Insets(0, 0, 5, 5);
		gbc_btnAddEvent.gridx = 0;
		gbc_btnAddEvent.gridy = 1;
		panel.add( btnAddEvent, gbc_btnAddEvent );

		btnEditEvent = new JButton("Edit Event");
		btnEditEvent.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// After the edit call, display reads the stored event again so its current title,
				// date, description and image are shown.
				if ( event.getDate() != null ) {
					projectPanel.editEvent( event );
					display();
				}
			}
		});
		GridBagConstraints gbc_btnEditEvent = new GridBagConstraints();
		gbc_btnEditEvent.insets = new Insets(0, 0, 5, 5);
		gbc_btnEditEvent.gridx = 0;
		gbc_btnEditEvent.gridy = 0;
		panel.add(btnEditEvent, gbc_btnEditEvent);

		btnRemoveEvent = new JButton("Remove Event");
		btnRemoveEvent.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Once removal is done, defaultDisplay swaps in the welcome event so the buttons
				// no longer refer to the removed one.
				if ( event.getDate() != null ) {
					projectPanel.removeEvent( event );
					defaultDisplay();
				}
			}
		});
		GridBagConstraints gbc_btnRemoveEvent = new GridBagConstraints();
		gbc_btnRemoveEvent.insets = new Insets(0, 0, 5, 5);
		gbc_btnRemoveEvent.gridx = 1;
		gbc_btnRemoveEvent.gridy = 0;
		panel.add( btnRemoveEvent, gbc_btnRemoveEvent );

		btnZoomToScreen = new JButton("Zoom to Screen");
		btnZoomToScreen.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				projectPanel.zoomToScreen();
			}
		});
		GridBagConstraints gbc_btnZoomToScreen = new GridBagConstraints();
		gbc_btnZoomToScreen.insets = new Insets(0, 0, 5, 5);
		gbc_btnZoomToScreen.gridx = 1;
		gbc_btnZoomToScreen.gridy = 1;
		panel.add(btnZoomToScreen, gbc_btnZoomToScreen);

		btnZoomIn = new JButton("Zoom In");
		btnZoomIn.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				projectPanel.zoomIn();
			}
		});
		GridBagConstraints gbc_btnZoomIn = new GridBagConstraints();
		// The bottom inset is 0 because this is the last button row.
		gbc_btnZoomIn.insets = new Insets(0, 0, 0, 5);
		gbc_btnZoomIn.gridx = 0;
		gbc_btnZoomIn.gridy = 2;
		panel.add( btnZoomIn, gbc_btnZoomIn );

		btnZoomOut = new JButton("Zoom Out");
		btnZoomOut.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				projectPanel.zoomOut();
			}
		});
		GridBagConstraints gbc_btnZoomOut = new GridBagConstraints();
		gbc_btnZoomOut.insets = new Insets(0, 0, 0, 5);
		gbc_btnZoomOut.gridx = 1;
		gbc_btnZoomOut.gridy = 2;
		panel.add( btnZoomOut, gbc_btnZoomOut );

		// isEmpty reports true from here until an event is set.
		event = null;

	}

	/**
	 * Returns whether an event current exists to be displayed.
	 *
	 * @return returns true if there is no event represented by this display
	 */
	public boolean isEmpty() {
		// Only null counts as empty, so after defaultDisplay this returns false even though the
		// welcome event is shown.
		if ( event == null ) return true;
		return false;
	}

	/**
	 * Returns the description associated with this current event
	 *
	 * @return returns the description TextArea
	 */
	public JTextArea getDescription() {
		// Returns the live component rather than its text, so a caller can read what the user
		// typed into the area.
		return this.description;
	}

	/**
	 * Returns the title components associated with this current event
	 *
	 * @return returns the title TextArea
	 */
	public JTextArea getTitle() {
		return this.title;
	}

	/**
	 * Returns the date components associated with this current event
	 *
	 * @return returns the date JLabel
	 */
	public JLabel getDate() {
		return this.date;
	}

	/**
	 * Retrieves associated event with this display
	 *
	 * @return returns the represented event
	 */
	public Event getEvent() {
		return event;
	}

	/**
	 * Set a new event to be displayed.
	 *
	 * @param e the new event to be displayed
	 */
	public void setEvent( Event e ) {
		// Does not repaint anything; display must be called for the new event to appear.
		this.event = e;
	}

	/**
	 * Display the event that is associated with this window
	 */
	public void display() {
		// The stored event and its date must be non-null, since both are dereferenced without a
		// check.
		title.setText( event.getTitle() );
		date.setText( event.getDate().format( DateTimeFormatter.ofLocalizedDateTime( FormatStyle.MEDIUM ) ) );
		description.setText( event.getDescription() );
		imagePanel.setImage( event.getImage() );

		this.revalidate();
	}

	/**
	 * Display the given event while its panel is being hovered over
	 */
	public void hoverDisplay( Event event ) {
		// The parameter shadows the field, so the stored event stays unchanged and a later display
		// call brings it back.
		title.setText( event.getTitle() );
		date.setText( event.getDate().format( DateTimeFormatter.ofLocalizedDateTime( FormatStyle.MEDIUM ) ) );
		description.setText( event.getDescription() );
		imagePanel.setImage( event.getImage() );

		this.revalidate();
	}

	/**
	 * Shows the welcome message with usage hints in place of an event
	 */
	public void defaultDisplay() {
		// A fresh welcome event is built on each call and becomes the stored event, so getEvent
		// returns it afterward.
		setEvent( new Event("Welcome to remembr!", "-Click \"Edit\" above to add or remove events.\n-Hover on an event to peek at the details\n-Click on the event to view its details.\n-Click \"Help\" above for additional assistance", null));
		title.setText( event.getTitle() );
		// The date label is blanked here instead of being read from the welcome event.
		date.setText( "" );
		description.setText( event.getDescription() );
		imagePanel.setImage( event.getImage() );
		// A height of 1 nearly collapses the image row, and the width of 300 matches the column
		// width set in the constructor.
		imagePanel.setPreferredSize(new Dimension(300, 1) );
		this.revalidate();
	}
}
