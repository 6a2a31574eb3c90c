package windows;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Test helpers: finds the parts of a form in the order they were added, and writes a small image.
 */
final class Components {

	/**
	 * Returns every component of the given type inside c, depth first in the order added.
	 */
	static <T extends Component> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	/**
	 * Writes a blank 40 by 20 PNG to file and returns its path.
	 */
	static String writePng(File file) throws IOException {
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}
}
