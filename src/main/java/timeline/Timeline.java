package timeline;

import java.awt.Color;
import java.awt.Graphics;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.time.ZoneId;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * The abstract Timeline class is provides a framework for a timeline that contains
 * individual events at particular dates.
 * The Timeline has a title, an ArrayList events, which contains events in a date sorted order.
 * Subclasses decide which event dates are within bounds.
 * 
 */

public abstract class Timeline implements Serializable {

	/**
	 * Serial version id, so that saved Timelines are classified as being the same class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * ArrayList that contains all of the events.
	 */
	private ArrayList<Event> events;

	/**
	 * String title of the Timeline
	 */
	private String title;
	
	/**
	 * Counter that keeps track of the number of times saved
	 */
	private int timesSaved;
	
	/**
	 * boolean that keeps track of whether the timeline has been saved
	 */
	private boolean hasBeenSaved;
	
	/**
	 * String that keeps track of the current file's path
	 */
	private String path;

	/**
	 * Abstract method that checks if an event e may be added to this Timeline
	 * @param e Event to be added
	 * @return true if the event's date is within the bounds of the timeline
	 */
	public abstract boolean isWithinBounds(Event e); 

	/**
	 * Creates an empty ArrayList timeline, sets title to title and sets timesSaved to 0.
	 * @param title the title of the timeline
	 */
	public Timeline(String title) {
		this.events = new ArrayList<Event>();
		this.title = title;
		this.timesSaved = 0;
		this.hasBeenSaved = false;
		this.path = null;
	}

	/**
	 * Creates a Timeline with the given ArrayList of Events.
	 * @param title will be the title
	 * @param events the list of events in it
	 */
	public Timeline(String title, ArrayList<Event> events) {
		// The list is stored as given, not copied, and addEvent assumes it is already in ascending
		// date order. timesSaved, hasBeenSaved and path keep their defaults of 0, false and null.
		this.events = events;
		this.title = title;
	}

	/**
	 * Gets the title of the timeline.
	 * @return the string title of the timeline
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the title of the timeline.
	 * @param newTitle will be set the new title of the timeline
	 */
	public void setTitle(String newTitle) {
		this.title = newTitle;
	}

	/**
	 * Gets the number of times saved.
	 * @return int number of times saved.
	 */
	public int getTimesSaved() {
		return timesSaved;
	}

	/**
	 * Incrementer method for timesSaved
	 */
	public void incrementTimesSaved() {
		this.timesSaved++;
		// Every counted save also marks the timeline as saved. addEvent and removeEvent clear the
		// flag again.
		hasBeenSaved = true;
	}

	/**
	 * Getter method for hasBeenSaved that return whether the timeline has been saved before
	 * @return true if the timeline has been saved
	 */
	public boolean hasBeenSaved() {
		return hasBeenSaved;
	}

	/**
	 * Setter method for hasBeenSaved, to set value of has been saved
	 * @param saved true or false depending on whether the timeline has been saved
	 */
	public void setHasBeenSaved(boolean saved) {
		hasBeenSaved = saved;
	}
	
	/**
	 * Getter method for path, the string representation of the current file location
	 * @return the path of the file
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Setter method for path, the string representation of the current file location
	 * @param path the path of the file
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Inserts an event into the ArrayList so that it stays in ascending date order,
	 * if the event is within the bounds of the timeline.
	 * @param e Event to be added
	 * @return true if the event was added
	 */
	public boolean addEvent(Event e) {
		// An event outside the bounds leaves the list and the saved flag untouched.
		if(isWithinBounds(e)) {
			if (events.size() < 1){
				events.add(e);
				this.hasBeenSaved = false;
				return true;
			} else {
				// This will compare the passed event with the events currently in the list.
				// If the passed event has a date before an existing event, then it is inserted
				// exactly where the existing event is, so that it is located exactly before it
				// and all events after that are pushed back.
				for(int i = 0; i < events.size(); i++){
					// Strict less-than places a new event after any existing events with the same
					// second, so equal dates keep insertion order. Example: adding B at 2000-01-01
					// to [A at 2000-01-01, C in 2001] gives [A, B, C].
					if(e.getDate().atZone(ZoneId.systemDefault()).toEpochSecond() < 
							events.get(i).getDate().atZone(ZoneId.systemDefault()).toEpochSecond()){
						events.add(i, e);
						this.hasBeenSaved = false;
						return true;
					} 
				}
				//If the Event e was not inserted in the above for loop, if means it should be put
				// at the end, and be the most recent event. 
				events.add(e);
				this.hasBeenSaved = false;
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes event e from the TimeLine, looks through events to
	 * find the event e assuming it is in the TimeLine
	 * @param e Event to be removed.
	 */
	public void removeEvent(Event e) {
		for (int i = 0; i < events.size(); i++){
			// Matches by reference, not by equals, so an equal but distinct Event is not removed.
			if (events.get(i) == e){
				events.remove(i);
			}
		}
		// The flag is cleared even when e was not found.
		this.hasBeenSaved = false;
	}

	/**
	 * Returns the ArrayList of events
	 * @return ArrayList of events
	 */
	public ArrayList<Event> getEvents() {
		// This is the live list. Changes made through it bypass ordering, bounds checks and the
		// saved flag.
		return events;
	}

	/**
	 * This openTimeline method deserializes a Timeline from a file.
	 * @param filename string file name of the timeline to be opened.
	 * @return Timeline if filename does exist and it is a valid timeline file.
	 * @return null otherwise.
	 */
	public static Timeline openTimeline(String filename) {
		File readFile = new File(filename);
		// Every failure path returns null. Only a wrong object type shows a dialog; other failures
		// are only printed.
		if(!readFile.exists()){
			System.err.println("File " + filename + " does not exist.");
			return null;
		}
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		try{
			fis = new FileInputStream(readFile);
			// The filter must be set before the first readObject. A class it rejects makes
			// readObject throw InvalidClassException, which is handled below as an IOException.
			ois = new ObjectInputStream(fis);
			//only the classes that make up a saved timeline may be read from the file
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"timeline.*;java.util.ArrayList;java.time.*;java.lang.*;!*"));
			//a file holding another kind of object fails this cast
			Timeline t =(Timeline) ois.readObject();
			//make sure to initialize the images
			for(Event e : t.events) {
				// Images are transient, so each one is reloaded from its stored filename. A
				// missing file shows a dialog for that event, but the timeline is still returned.
				e.initializeImage();
			}
			return t;
		} catch (ClassCastException e) {
			JOptionPane.showMessageDialog(null, "File is not a remembr file! \n" +
					"Please retry with a file of the correct format.",
					"Wrong File Type", JOptionPane.ERROR_MESSAGE);
			return null;
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (ois != null) {
					// Closing the object stream also closes the file stream beneath it.
					ois.close();
				} else if (fis != null) {
					// The object stream could not be built, so the file stream is closed alone.
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This saveTimeline method will allow serialization of a passed Timeline to a file with
	 * name filename.
	 * @param t is the timeline to be serialized.
	 * @param filename is the name of the Timeline the file will save too.
	 */
	public static void saveTimeline(Timeline t, String filename) {
		File writeFile = new File(filename);
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		try {
			// An existing file at filename is overwritten. timesSaved, hasBeenSaved and path are
			// not changed here. A failed write is only printed, so the caller cannot tell that it
			// failed.
			fos = new FileOutputStream(writeFile);
			oos = new ObjectOutputStream( fos);
			oos.writeObject(t);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (oos != null) {
					// Closing flushes buffered object data to the file.
					oos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws the timeline and its events, with each event line 30 pixels
	 * above or below the horizontal Timeline line
	 * @param g Graphics object used to draw on Panel
	 * @param width width of Panel
	 * @param height height of Panel
	 * @param zoomConstant pixels per year used to place the events
	 */
	public abstract void draw(Graphics g, int width, int height, double zoomConstant);

	/**
	 * Made a protected method that draws the vertical lines for each event separately but given the same Timeline
	 * @param g Graphics object used to draw on Panel
	 * @param e Event object to be drawn
	 * @param x x coordinate for event
	 * @param y y coordinate for event
	 * @param up boolean to decide to draw above or below
	 */
	protected void drawEventLines(Graphics g, Event e, int x, int y, boolean up) {
		g.setColor(new Color(180, 180, 180));
		if(up) {
			// The stub is 30 px long, above the axis when up is true and below otherwise. The year
			// label is drawn 5 px above y either way.
			g.drawLine(x, y - 30, x, y);
		} else {
			g.drawLine(x, y, x, y + 30);
		}
		// The Graphics color is left black for whatever the caller draws next.
		g.setColor(Color.BLACK);
		g.drawString(e.getDate().getYear() + "", x, y-5);
	}

	/**
	 * Draws the horizontal line representing the timeline and arrowheads at the ends.
	 * @param g Graphics object used to draw on Panel
	 * @param width width of Panel
	 * @param height height of Panel
	 */
	protected void drawTimelineLine(Graphics g, int width, int height) {
		// The axis is drawn in the Graphics object's current color, because the callers set no
		// color before calling this.
		g.drawLine(0, height/2, width, height/2); //draw an 
		//axis for the main timeline
		int[] xCoords = {0, 5, 5};
		// Each arrowhead is a triangle 5 px long and 4 px tall at a panel edge.
		int[] yCoords = {height/2, height/2 + 2, height/2 - 2};
		g.drawPolygon(xCoords, yCoords, 3);
		int[] xCoords2 = {width - 5, width - 5, width};
		int[] yCoords2 = {height/2 + 2, height/2 - 2, height/2};
		g.drawPolygon(xCoords2, yCoords2, 3);
	}

}
