package windows;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The image area of the description window. Paints its image scaled to the panel's width,
 * keeping the image's aspect ratio.
 */
public class ImagePanel extends JPanel {

	/**
	 * Image shown, or null for none.
	 */
	private BufferedImage image;

	/**
	 * Creates the panel showing the given image.
	 *
	 * @param image BufferedImage to show, or null for none
	 */
	public ImagePanel(BufferedImage image) {
		setImage(image);
	}

	/**
	 * Stores the image and asks for 300 px, the description window's column, by the image's
	 * height at that width. No image takes 1 px of height.
	 *
	 * @param image BufferedImage to show, or null for none
	 */
	public void setImage(BufferedImage image) {
		this.image = image;
		int height = 1;
		if (image != null) {
			height = Math.max(1, image.getHeight() * 300 / image.getWidth());
		}
		setPreferredSize(new Dimension(300, height));
		revalidate();
		repaint();
	}

	/**
	 * Paints the image from the top left corner, as wide as the panel and as high as that width
	 * keeps its aspect ratio.
	 *
	 * @param g Graphics g
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			g.drawImage(image, 0, 0, getWidth(), image.getHeight() * getWidth() / image.getWidth(), null);
		}
	}
}
