package windows;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import timeline.Event;

/**
 *
 * This is the small box that resides on the main panel for each{@link Event} found on
 * a {@link Timeline}.
 */
public class EventPanel extends JPanel implements MouseListener {

	private Event event;

	private EventPanelListener el;

	public EventPanel( Event  e, int x, int y, boolean up ) {
		addMouseListener(this);

		// A 150 by 60 box centred on x. Up puts its bottom 30 px above y; down puts its top 30 px
		// below y.
		if ( up )
			this.setBounds( x - 75 , y-90 , 150, 60 );
		else
			this.setBounds( x - 75, y + 30, 150, 60 );

		if ( up )
			this.setLocation( x - 75, y - 90 );
		else
			this.setLocation( x - 75, y + 30 );

		this.setBorder( new EtchedBorder(EtchedBorder.LOWERED, null, null) );

		this.event = e;

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{100};
		gridBagLayout.rowHeights = new int[]{40, 0, 0};
		gridBagLayout.columnWeights = new double[]{Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{1.0, 0.0, 0.0};
		setLayout(gridBagLayout);

		JLabel lblTitle = new JLabel( event.getTitle() );
		GridBagConstraints gbc_lblTitle = new GridBagConstraints();
		gbc_lblTitle.insets = new Insets(0, 0, 5, 0);
		gbc_lblTitle.gridx = 0;
		gbc_lblTitle.gridy = 0;
		this.add( lblTitle, gbc_lblTitle );

		// Month enum name in capitals, day of month, then the proleptic year padded to at least
		// four digits followed by the era.
		JLabel lblDate = new JLabel( event.getDate().getMonth() + " " + event.getDate().getDayOfMonth() + ", " +
				event.getDate().format( DateTimeFormatter.ofPattern( "uuuu GG" )) );
		GridBagConstraints gbc_lblDate = new GridBagConstraints();
		gbc_lblDate.insets = new Insets(0, 0, 5, 0);
		gbc_lblDate.gridx = 0;
		gbc_lblDate.gridy = 1;
		this.add( lblDate, gbc_lblDate );

		// Time in the default locale's short style.
		JLabel lblTime = new JLabel( e.getDate().format( DateTimeFormatter.ofLocalizedTime( FormatStyle.SHORT ) ) );
		GridBagConstraints gbc_lblTime = new GridBagConstraints();
		gbc_lblTime.gridx = 0;
		gbc_lblTime.gridy = 2;
		this.add( lblTime, gbc_lblTime );
	}

	/**
	 * Adds an event listener to this panel to be taken care of by the Controller
	 *
	 * @param e event listener which listens to panel for mouse events
	 */
	public void addEventListener( EventPanelListener e ) {
		// Only one listener is kept; a later call replaces it.
		el = e;
	}

	public void mouseClicked( MouseEvent e ) {}

	/**
	 * Called by mouse listener on mouse pressed which calls event listener update
	 */
	public void mousePressed( MouseEvent e ) {
		// addEventListener must be called before the panel gets mouse events.
		el.updatePanelPress( this.event );
	}

	public void mouseReleased( MouseEvent e ) {}

	/**
	 * Enables the highlighting of the panel when the mouse is hovering over the panel
	 */
	public void mouseEntered( MouseEvent e ) {
		// The listener is told first, then the highlight border is drawn; mouseExited restores the
		// plain border.
		el.updatePanelHoverEnter( this.event );

		this.setBorder(new EtchedBorder( EtchedBorder.LOWERED, Color.CYAN, Color.BLUE));
	}

	/**
	 * Enables the panel to go back to normal post-hover
	 */
	public void mouseExited( MouseEvent e ) {
		el.updatePanelHoverExit();

		this.setBorder(new EtchedBorder( EtchedBorder.LOWERED, null, null));
	}
}
