/*
 * Builds the program's start screen: a logo in the top grid row and a row of four buttons below
 * it, all drawn over a background image stretched to the panel. New File and Open Existing File
 * ask the shared MainPanel to create or open a project. Only when that call returns true does this
 * panel hide itself and show the main panel. Instructions opens an information dialog, and Quit
 * hands control to the MainPanel.
 */
package windows;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Responsible for displaying opening panel.
 * 
 */
public class OpeningPanel extends JPanel {
	/**
	 * The shared MainPanel that does the create, open and quit work. changePanel also shows it
	 * when this panel is hidden.
	 */
	private MainPanel main;

	public OpeningPanel(MainPanel main) {
		this.main = main;
		initialize();
	}

	private void initialize() {
		repaint();

		// One column 450 pixels wide and two rows 300 pixels high each. Row 0 holds the logo and
		// row 1 holds the buttons, as set by the gridy values below.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[]{450};
		gridBagLayout.rowHeights = new int[]{300, 300};
		gridBagLayout.columnWeights = new double[]{Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{Double.MIN_VALUE, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		JButton btnNewFile = new JButton("New File");
		btnNewFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A false result leaves the opening screen in place, so the user can pick another
				// button.
				boolean success = main.createNewProject();
				if(success) {
					changePanel();
				}
			}
		});
		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		buttons.add(btnNewFile);

		JButton btnOpenExistingFile = new JButton("Open Existing File");
		btnOpenExistingFile.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Same rule as New File: the panel is switched only after a project was opened.
				boolean success = main.openProject();
				if(success) {
					changePanel();
				}
			}
		});
		buttons.add(btnOpenExistingFile);
		
		JButton btnInstructions = new JButton("Instructions");
		btnInstructions.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null parent makes the dialog appear without being tied to this panel's window.
				JOptionPane.showMessageDialog(null, "Welcome to remembr!\n" + 
						"\n" + 
						"remembr is a timeline application meant to help users study or organize\n" + 
						"their lives. remembr features a easy-to-navigate interface with the\n" + 
						"ability to add and remove events from a timeline, as well as add \n" + 
						"descriptions in the form of text or other media. The events will \n" + 
						"automatically be added to the timeline proportionally in date and in \n" + 
						"chronological order. You can click or hover on an event to see it in more \n" + 
						"detail. It also has the ability to save to a file and load existing \n" + 
						"timeline files, allowing you to stop working whenever you need to, and \n" + 
						"pick up from where you left off. \n" + 
						"\n" + 
						"In order to navigate remembr, use your mouse and keyboard.\n" + 
						"\n" + 
						"To create a new timeline, simply click on the “New File” button (found \n" + 
						"on the opening screen). Next, select either \"Unbounded\" (meaning that the \n" + 
						"timeline will have no set beginning and end dates) or \"Bounded\" (meaning \n" + 
						"that the timeline will have set beginning and end dates) or unbounded \n" + 
						"(has no specified beginning and end).  If \"Bounded\" is selected, start \n" + 
						"and end dates must also be entered to specify the time period the \n" +
						"timeline is to be defined by. \n" + 
						"\n" + 
						"To open an existing file, simply select \"Open Existing File,\" then select a \n" + 
						"previously created remembr project (such projects are denoted by a \n" + 
						"\".rmb\") and click \"OK.\"", "Welcome!", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		buttons.add(btnInstructions);
		
		JButton btnQuit = new JButton("Quit");
		btnQuit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				main.quit();
			}
		});
		buttons.add(btnQuit);

		// make transparent
		buttons.setBorder(new EmptyBorder(0, 0, 0, 0));
		// Alpha 0 makes the fill colour invisible, so the background image painted by
		// paintComponent shows through between the buttons.
		buttons.setBackground(new Color(0, 0, 0, 0));

		// The buttons go in row 1, below the logo's row 0.
		GridBagConstraints gbc_buttons = new GridBagConstraints();
		gbc_buttons.gridx = 0;
		gbc_buttons.gridy = 1;
		add(buttons, gbc_buttons);

		// add logo
		JLabel lblRemembr = null;
		try {
			// The path is relative to the working directory, so the logo is found only when the
			// program is started from the folder holding img; elsewhere the label stays empty.
			lblRemembr = new JLabel(new ImageIcon(ImageIO.read(new File("img/remembr.png"))));
		} catch (IOException e1) {
			// When the logo can't be read, a blank label is still created. This keeps row 0
			// occupied and avoids a null at the setHorizontalAlignment call.
			e1.printStackTrace();
			lblRemembr = new JLabel();
		}
		lblRemembr.setHorizontalAlignment(SwingConstants.CENTER);
		GridBagConstraints gbc_lblRemembr = new GridBagConstraints();
		gbc_lblRemembr.anchor = GridBagConstraints.CENTER;
		gbc_lblRemembr.gridx = 0;
		gbc_lblRemembr.gridy = 0;
		add(lblRemembr, gbc_lblRemembr);
	}

	/**
	 * Hides this panel and shows the main panel.
	 */
	public void changePanel() {
		// This panel is hidden first and then the main panel is shown, so both are never visible
		// at once.
		setVisible(false);
		main.setVisible(true);
		repaint();
	}

	@Override public void paintComponent(Graphics g) {
		try {
			// The background is read from disk again on every paint and scaled to the panel's
			// current size. When the read fails, only the stack trace is printed and no image is
			// drawn.
			g.drawImage(ImageIO.read(new File("img/background.png")), 0, 0, getWidth(), getHeight(), null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
