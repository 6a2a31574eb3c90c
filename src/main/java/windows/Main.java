package windows;

import java.awt.CardLayout;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts remembr: a window showing the opening panel, which hands over to the main panel once a
 * timeline is created or opened.
 */
public class Main {

	/**
	 * Builds the window on the Swing event thread. The opening panel is added first, so the
	 * CardLayout shows it; the main panel, added second, starts hidden and fills the window once
	 * OpeningPanel.changePanel shows it.
	 *
	 * @param args not used
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JFrame frame = new JFrame("remembr");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				Container content = frame.getContentPane();
				content.setLayout(new CardLayout());
				MainPanel mainPanel = new MainPanel();
				content.add(new OpeningPanel(mainPanel));
				content.add(mainPanel);
				mainPanel.setVisible(false);
				frame.setSize(1000, 700);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
	}
}
