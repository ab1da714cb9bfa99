package lac.cnclib.helloworld;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The window of {@link HelloWorldServer}: its title and the labels on its panel show what the
 * server receives.
 */
public class HelloWorldServerGUI extends JFrame {

	private static final long serialVersionUID = -6087235127208950174L;

	private JPanel panel = new JPanel();

	public HelloWorldServerGUI() {
		super("Hello World Server");
		// Closing the window ends the whole server process.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().add(panel);
		// The size is fixed here; labels added later go on the panel.
		setSize(400, 300);
	}

	public JPanel getPanel() {
		return panel;
	}
}
