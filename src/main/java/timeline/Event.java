package timeline;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * This class represents an event in a timeline.
 * Each event has a date, a title, and a string instance field description.
 */
public class Event implements Serializable {
	
	/**
	 * serialVersionUID identifies this class as being the same version of Event.
	 */
	private static final long serialVersionUID = 4L;
	
	/**
	 * Date of the event.
	 */
	private LocalDateTime date;
	
	/**
	 * Title of the event.
	 */
	private String title;
	
	/**
	 * Description of the event.
	 */
	private String description;
	
	/**
	 * Image for the event
	 */
	private transient BufferedImage image;
	
	/**
	 * filename of image to initialize it transiently
	 */
	private String filename;
	
	/**
	 * Creates an event with the given title, description, and date.
	 * Image is instantiated to null. 
	 * 
	 * @param title the title of the event.
	 * @param description the description of the event.
	 * @param date the date of the event.
	 */
	public Event(String title, String description, LocalDateTime date) {
		this.description = description;
		this.title = title;
		this.date = date;
		// The image is never serialized because it is transient. Only filename is, and
		// initializeImage rebuilds the image after loading.
		this.image = null;
	}
	
	/**
	 * Returns the description of the event.
	 * @return String description of event.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Sets the description of the event.
	 * @param newDescription String to set the new description of the event.
	 */
	public void setDescription(String newDescription) {
		this.description = newDescription;
	}
	
	/**
	 * Returns the title of the event.
	 * @return String title of event.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Sets the title of the event.
	 * @param newTitle String to set the new title of the event.
	 */
	public void setTitle(String newTitle) {
		this.title = newTitle;
	}
	
	/**
	 * Returns the date of the event.
	 * @return LocalDateTime representation of event date.
	 */
	public LocalDateTime getDate() {
		return date;	
	}
	
	/**
	 * Sets the date of the event.
	 * @param newDate LocalDateTime to set the new date of the event.
	 */
	public void setDate(LocalDateTime newDate) {
		this.date = newDate;
	}
	
	/**
	 * Sets the image.
	 * 
	 * @param filename String name of file to set the image of the event to.
	 */
	public void setImage(String filename) {
		try {
			// filename is stored before the read, so it is kept even when loading fails. A later
			// initializeImage tries the same path again.
			this.filename = filename;
			// ImageIO.read reports a missing file as a general read error, so it is told apart
			// first. ImageIO.read returns null when no reader recognises the file, which leaves
			// image null without any dialog.
			if (!new File(filename).exists())
				throw new FileNotFoundException(filename);
			image = ImageIO.read(new File(filename));
		} catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(null, "Image file does not exist. Please retry with "
					+ "valid image file",
					"Image file does not exist", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the image of the event.
	 * @return BufferedImage image of event.
	 */
	public BufferedImage getImage() {
		return image;
	}
	
	/**
	 * Returns the filename of the event's image.
	 * @return String of the file path of the image.
	 */
	public String getFilename() {
		return filename;
	}
	
	/**
	 * Returns true if the event e is equal to this event.
	 * @param e the Event to compare to this Event.
	 * @return true if the event has all the same instance variables
	 */
	public boolean equals(Event e) {
		// The date check calls this.date.equals, so a null date on this event, or a null e, throws
		// NullPointerException. Title and description may be null.
		if(Objects.equals(this.description, e.description) && Objects.equals(this.title, e.title) && 
				this.date.equals(e.date)) {
			// Two events with no image match. If only one has an image, they differ.
			if(this.image == null && this.image == e.image) {
				return true;
			} else if(e.image != null && image != null && image.equals(e.image)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Initializes the Event after saving and opening to the file.
	 * This method is called when timeline is opened and make sure all Events load their image.
	 */
	public void initializeImage() {
		// A null or empty filename means no image was set, so nothing is read and image is left
		// unchanged.
		if(filename != null && !filename.equals("")) {
			try {
				image = ImageIO.read(new File(filename));
			} catch (FileNotFoundException e) {
				JOptionPane.showMessageDialog(null, "Image file does not exist. Please retry with "
						+ "valid image file.",
						"Image file does not exist", JOptionPane.ERROR_MESSAGE);
				image = null;
			} catch (IOException e) {
				// Any other read failure also clears image, so opening continues with this event
				// having no image.
				JOptionPane.showMessageDialog(null, "An image file does not exist or has been moved."
						+ " Please retry with valid image file.\nImage will not be shown in "
						+ "timeline.",
						"Image file does not exist", JOptionPane.ERROR_MESSAGE);
				image = null;
			}
		}
	}

}
