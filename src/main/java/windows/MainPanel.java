/*
 * Builds the application window body: a white strip with a File, Edit, View and Help menu bar on
 * top, and a tabbed pane below holding one ProjectPanel per open timeline. Every menu action reads
 * the tab pane's selected component at the moment it fires and casts it to ProjectPanel, so
 * actions always apply to the visible tab. Creating or opening a timeline adds a tab, selects it
 * and then zooms it to fit. Saving goes through save, which hands first saves to saveAs. Closing
 * and quitting ask about unsaved work first. The tab pane and the new-project counter are the only
 * state kept here.
 */
package windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import timeline.Timeline;

//Creates a window that contains all open timelines
public class MainPanel extends JPanel {
	
	/**
	 * Every tab component is cast to ProjectPanel throughout this class, so only ProjectPanels may
	 * be added. The listeners below read this field only when they fire, so assigning it at the
	 * end of the constructor is enough.
	 */
	private JTabbedPane tabbedPane;
	/**
	 * Numbers new timelines: it starts at 1 and rises only after a successful create, so
	 * "Untitled" becomes "Untitled 1", then "Untitled 2".
	 */
	private int newProjectCount = 1;

	public MainPanel() {
		// BorderLayout puts the menu strip in NORTH; the tab pane, added last without a
		// constraint, fills CENTER.
		this.setLayout(new BorderLayout(0, 0));
		
		JPanel panel = new JPanel();
		panel.setBackground(Color.WHITE);
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.add(panel, BorderLayout.NORTH);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		
		JMenuBar menuBar = new JMenuBar();
		menuBar.setBorderPainted(false);
		menuBar.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(menuBar);
		
		JMenu mnFile = new JMenu("File");
		menuBar.add(mnFile);
		
		JMenuItem mntmNewTimeline = new JMenuItem("New Timeline");
		mntmNewTimeline.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// createNewProject selects the tab it adds, so the selected component is the new
				// ProjectPanel. It is fitted to the width of its scroll pane.
				boolean success = createNewProject();
				if (success) {
					ProjectPanel pp = (ProjectPanel) tabbedPane.getSelectedComponent();
					pp.getTimelinePanel().zoomToFit(pp.getJScrollPane().getWidth());
				}
				// revalidate lays out the newly added tab; it runs even after a cancel, where it
				// has no effect.
				repaint();
				revalidate();
			}
		});
		mnFile.add(mntmNewTimeline);
		
		JMenuItem mntmOpen = new JMenuItem("Open");
		mntmOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean success = openProject();
				if (success)
					((ProjectPanel) tabbedPane.getSelectedComponent()).getTimelinePanel().zoomToFit(((ProjectPanel) tabbedPane.getSelectedComponent()).getJScrollPane().getWidth());
				revalidate();
				repaint();
			}
		});
		mnFile.add(mntmOpen);
		
		JMenuItem mntmClose = new JMenuItem("Close");
		mntmClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeCurrentTab();
			}
		});
		mnFile.add(mntmClose);
		
		JMenuItem mntmSave = new JMenuItem("Save");
		mntmSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Always works on whichever tab is currently selected, and does nothing with no tab
				// open.
				if (tabbedPane.getSelectedComponent() == null)
					return;
				// save may fall through to saveAs, which names the selected tab, so it must be
				// given the selected tab's timeline.
				Timeline t = ((ProjectPanel) tabbedPane.getSelectedComponent()).getTimelinePanel().getTimeline();
				save(t);
			}
		});
		mnFile.add(mntmSave);
		
		JMenuItem mntmSaveAs = new JMenuItem("Save As");
		mntmSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (tabbedPane.getSelectedComponent() == null)
					return;
				// Save As always opens the chooser, even for a timeline saved before.
				Timeline t = ((ProjectPanel) tabbedPane.getSelectedComponent()).getTimelinePanel().getTimeline();
				saveAs(t);
			}
		});
		mnFile.add(mntmSaveAs);
		
		JMenuItem mntmQuit = new JMenuItem("Quit");
		mntmQuit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				quit();
			}
		});
		mnFile.add(mntmQuit);
		
		JMenu mnEdit = new JMenu("Edit");
		menuBar.add(mnEdit);
		
		JMenuItem mntmAddEvent = new JMenuItem("Add Event");
		mntmAddEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Add Event does nothing when no tab is open.
				ProjectPanel panel = (ProjectPanel)tabbedPane.getSelectedComponent();
				if(panel != null) {
					panel.addEvent();
				}
			}
		});
		mnEdit.add(mntmAddEvent);
		
		JMenuItem mntmEditEvent = new JMenuItem("Edit Event");
		mntmEditEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProjectPanel pp = (ProjectPanel)tabbedPane.getSelectedComponent();
				// Editing needs an open tab and a shown event that also has a date. Removal below
				// only needs an open tab and a shown event.
				if (pp != null && !pp.getDescriptionWindow().isEmpty() && pp.getDescriptionWindow().getEvent().getDate() != null) {
					// The description window is shown again after the edit.
					pp.editEvent(pp.getDescriptionWindow().getEvent());
					pp.getDescriptionWindow().display();
				}	
			}
		});
		mnEdit.add(mntmEditEvent);
		
		JMenuItem mntmRemoveEvent = new JMenuItem("Remove Event");
		mntmRemoveEvent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProjectPanel pp = (ProjectPanel)tabbedPane.getSelectedComponent();
				if (pp != null && !pp.getDescriptionWindow().isEmpty()) {
					pp.removeEvent(pp.getDescriptionWindow().getEvent());			
					// The removed event was the one on display, so the window is reset with
					// defaultDisplay.
					pp.getDescriptionWindow().defaultDisplay();
				}
			}
		});
		mnEdit.add(mntmRemoveEvent);
		
		JMenu mnView = new JMenu("View");
		menuBar.add(mnView);
		
		JMenuItem mntmZoomIn = new JMenuItem("Zoom In");
		mntmZoomIn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProjectPanel pp = (ProjectPanel)tabbedPane.getSelectedComponent();
				// Each zoom item does nothing without an open tab.
				if (pp != null)
					pp.zoomIn();
			}
		});
		mnView.add(mntmZoomIn);
		
		JMenuItem mntmZoomOut = new JMenuItem("Zoom Out");
		mntmZoomOut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProjectPanel pp = (ProjectPanel)tabbedPane.getSelectedComponent();
				if (pp != null)
					pp.zoomOut();
			}
		});
		mnView.add(mntmZoomOut);
		
		JMenuItem mntmZoomToScreen = new JMenuItem("Zoom To Screen");
		mntmZoomToScreen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ProjectPanel pp = (ProjectPanel)tabbedPane.getSelectedComponent();
				if (pp != null)
					pp.zoomToScreen();
			}
		});
		mnView.add(mntmZoomToScreen);
		
		JMenu mnHelp = new JMenu("Help");
		menuBar.add(mnHelp);
		
		JMenuItem mntmHowToCreateNewTimeline = new JMenuItem("How To Create New Timeline");
		mntmHowToCreateNewTimeline.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Click \"File\" (found at the top of the window), \n"
						+ "then click \"New Timeline.\" Next, specify \n"
						+ "whether or not the timeline to create is to be \n"
						+ "bounded (has a set beginning and end) or \n"
						+ "unbounded (has no specified beginning and end). \n"
						+ "If \u201cBounded\u201d is selected, start and end dates must \n"
						+ "also be entered to specify the time period the \n"
						+ "timeline is to be defined by.", 
						"How to Create A New Timeline",	JOptionPane.INFORMATION_MESSAGE);
			}
		});
		mnHelp.add(mntmHowToCreateNewTimeline);
		
		JMenuItem mntmHowToAddEvents = new JMenuItem("How To Add Events");
		mntmHowToAddEvents.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "If a timeline has not already been created, \n"
						+ "see \"How To Create New Timeline\", another\n"
						+ " selection from the \"Help\" dropdown menu, then \n"
						+ "return here. \n"
						+ "If a timeline has already been created, click \n"
						+ "\"Edit\" (found at the top of the window), then \n"
						+ "select \"Add Event\" from the corresponding dropdown \n"
						+ "menu. Next, enter desired information about the \n"
						+ "event to add.", 
						"How To Add Events",	JOptionPane.INFORMATION_MESSAGE);
			}
		});
		mnHelp.add(mntmHowToAddEvents);
		
		JMenuItem mntmHowToRemoveEvents = new JMenuItem("How To Remove Events");
		mntmHowToRemoveEvents.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Click on the event to remove (a signifier that \n"
						+ "this was done properly is when the event\u2019s details \n"
						+ "remain displayed on the left-hand side of the screen). \n"
						+ "Next either click the \"Remove Event\" button (also \n"
						+ "located on the left-hand side of the screen), or click \n"
						+ "\"Edit\" (found at the top of the window) followed by \n"
						+ "the selection of \"Remove Event\" from the corresponding \n"
						+ "dropdown menu.", 
						"How To Remove Events",	JOptionPane.INFORMATION_MESSAGE);
			}
		});
		mnHelp.add(mntmHowToRemoveEvents);
		
		JMenuItem mntmHowToChangeScale = new JMenuItem("How To Change Scale");
		mntmHowToChangeScale.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Click \"View\" (found at the top of the window), \n"
						+ "then select either \"Zoom In,\" \"Zoom Out,\" or \"Zoom to Screen\" \n"
						+ "from the corresponding dropdown menu depending on the \n"
						+ "desired scale.", 
						"How To Change Scale",	JOptionPane.INFORMATION_MESSAGE);
			}
		});
		mnHelp.add(mntmHowToChangeScale);
		
		JMenuItem mntmHowToSave = new JMenuItem("How To Save");
		mntmHowToSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Click \"File\" (found at the top of the window) \n"
						+ "then select the \"Save\" or \"Save as\" option from the \n"
						+ "corresponding dropdown menu.", 
						"How To Save",	JOptionPane.INFORMATION_MESSAGE);
			}
		});
		mnHelp.add(mntmHowToSave);
		
		JMenuItem mntmHowToExit = new JMenuItem("How To Exit");
		mntmHowToExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(null, "Either click \"File\" (found at the top of the window), \n"
						+ "then select \"Quit\" from the corresponding \n"
						+ "dropdown menu, or simply click the \"X\" in the upper \n"
						+ "right-hand corner of the window to exit the program", 
						"How To Exit",	JOptionPane.INFORMATION_MESSAGE);
			}
		});
		mnHelp.add(mntmHowToExit);
		
		// Created after the menus; the listeners above only dereference it when clicked.
		this.tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.add(tabbedPane);
	}
	
	/**
	 * Returns true only when a tab was added. The same NewProjectWindow is shown on every pass, so
	 * after a rejected entry, such as year "abc", the dialog reopens with the user's choices still
	 * filled in.
	 */
	public boolean createNewProject() {
		NewProjectWindow input = new NewProjectWindow();
		TimelinePanel t = null;
		while (t == null) {
			int selected = JOptionPane.showOptionDialog(null, input, "New File?", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
			// Cancel or closing the dialog ends the loop and returns false.
			if (selected == JOptionPane.OK_OPTION) {
				t = input.getTimelinePanel();
				// Null means getTimelinePanel already showed an error; t stays null, so the loop
				// shows the dialog again.
				if (t == null)
					continue;
				t.getTimeline().setTitle(t.getTimeline().getTitle() + " " + newProjectCount);
				ProjectPanel pp = new ProjectPanel(t);
				tabbedPane.add(pp);
				// The new tab is selected because the New Timeline action zooms the selected tab.
				tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
				newProjectCount++;
				return true;
			} else
				break;
		}
		return false;
	}
	
	public boolean openProject() {
		JFileChooser chooser = new JFileChooser();
		// Only .rmb files are offered, and the all-files filter is turned off.
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Timeline (.rmb)", "rmb");
		chooser.setAcceptAllFileFilterUsed(false);
	    chooser.setFileFilter(filter);
	    int returnVal = chooser.showOpenDialog(null);
	    if(returnVal == JFileChooser.APPROVE_OPTION) {
	       Timeline t = Timeline.openTimeline(chooser.getSelectedFile().getPath());
	       // A file that is not a timeline opens no tab.
	       if (t == null) return false;
	       TimelinePanel tp = TimelinePanel.createTimelinePanel(t);
	       ProjectPanel pp = new ProjectPanel(tp);
	       tabbedPane.add(pp);
	       tabbedPane.setSelectedIndex(tabbedPane.getTabCount()-1);
	       // The tab title comes from the title stored in the loaded timeline.
	       tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), tp.getTimeline().getTitle());
	       return true;
	    }
	    return false;
	}
	
	/**
	 * The title becomes the chosen file name and the path is stored without the extension. ".rmb"
	 * is added only when writing. For example, typing "trip" or "trip.rmb" writes "trip.rmb" and
	 * stores ".../trip".
	 */
	public void saveAs(Timeline t) {
		JFileChooser fc = new JFileChooser();
		fc.setAcceptAllFileFilterUsed(false);
		fc.setFileFilter(new FileNameExtensionFilter("Timeline (.rmb)", "rmb"));
		int result = fc.showSaveDialog(null);
		if (result == JFileChooser.APPROVE_OPTION) {
			String path = fc.getSelectedFile().getPath();
			if (path.endsWith(".rmb"))
				path = path.substring(0, path.length() - ".rmb".length());
			t.setTitle(new File(path).getName());
			t.setPath(path);
			// The count is raised before writing, and save uses it to decide whether a path exists
			// yet. If the chooser is cancelled, nothing changes.
			t.incrementTimesSaved();
			Timeline.saveTimeline(t, path + ".rmb");
			// Renames the selected tab, so the caller must pass the selected tab's timeline.
			tabbedPane.setTitleAt(tabbedPane.getSelectedIndex(), t.getTitle());
		}
	}
	
	/**
	 * A count below 1 means no path was ever chosen, so saveAs asks for one. Otherwise the
	 * timeline is rewritten at the stored path plus ".rmb", for example ".../trip" becomes
	 * ".../trip.rmb".
	 */
	public void save(Timeline t) {
		if (t.getTimesSaved() < 1)
			saveAs(t);
		else {
			t.incrementTimesSaved();
			Timeline.saveTimeline(t, t.getPath() + ".rmb");
		}
	}
	
	public void closeCurrentTab() {
		// With no tab open there is nothing to close.
		if (tabbedPane.getSelectedComponent() == null)
			return;
		// The prompt appears only when hasBeenSaved is false.
		Timeline t = ((ProjectPanel) tabbedPane.getSelectedComponent()).getTimelinePanel().getTimeline();
		if (!t.hasBeenSaved()) {
			int answer = JOptionPane.showConfirmDialog(null, "This file has changes that have not yet been saved. \nWould you like to save the file?", "Save File?", JOptionPane.YES_NO_CANCEL_OPTION);
			// Only "no" closes without saving.
			// Cancel or closing the dialog keeps the tab, and so does "yes" when the Save As
			// chooser is cancelled.
			if (answer == JOptionPane.YES_OPTION) {
				save(t);
				if (!t.hasBeenSaved())
					return;
			} else if (answer != JOptionPane.NO_OPTION)
				return;
		}
		// Removes the selected tab, the one the prompt was about.
		tabbedPane.remove(tabbedPane.getSelectedIndex());
	}
	
	/**
	 * Offers to save each unsaved timeline, removes every tab, then ends the process with status
	 * 0. With YES_NO_OPTION there is no way to stop quitting.
	 */
	public void quit() { 
		// Always works on the first tab, since each pass removes it
		for (int i = 0; i < tabbedPane.getTabCount(); ) {
			// Selecting the tab first matters: if save falls through to saveAs, that renames the
			// selected tab, which must be this one.
			tabbedPane.setSelectedIndex(i);
			Timeline t = ((ProjectPanel) tabbedPane.getSelectedComponent()).getTimelinePanel().getTimeline();
			if (!t.hasBeenSaved()) {
				int answer = JOptionPane.showConfirmDialog(null, "This file has changes that have not yet been saved. \nWould you like to save the file?", "Save File?", JOptionPane.YES_NO_OPTION);
				if (answer == JOptionPane.YES_OPTION) 
					save(t);
			}
			// Removing index 0 moves the next tab into it, so i never has to increase.
			tabbedPane.remove(tabbedPane.getSelectedIndex());
		}
		// Runs after every tab has been removed, whatever was answered.
		System.exit(0);
	}
	
	/**
	 * Returns the live tab pane, so changes made by callers show in the window.
	 */
	public JTabbedPane getTabs() {
		return tabbedPane;
	}

}
