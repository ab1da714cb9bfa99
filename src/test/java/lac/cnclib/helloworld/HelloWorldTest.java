/*
 * Starts a HelloWorldServer on port 50122, runs the client's main, and checks that the server's
 * window then has the title "Hello World Title :-)" and a single label reading "LAC" that carries
 * an icon with a real width.
 */
package lac.cnclib.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HelloWorldTest {

	@Test
	public void clientChangesTheServersWindow() throws Exception {
		// The server isn't kept in a variable; its window is found below among the application's
		// frames instead.
		new HelloWorldServer(50122);
		HelloWorldClient.main(new String[0]);
		// The server changes its window on the Swing event thread: let it finish
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});

		HelloWorldServerGUI gui = null;
		// Frame.getFrames returns every frame the application made, so if there are several server
		// windows the last one found is kept; if there are none, gui stays null and the next
		// assert fails.
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof HelloWorldServerGUI) {
				gui = (HelloWorldServerGUI) frame;
			}
		}
		assertNotNull(gui);
		assertEquals("Hello World Title :-)", gui.getTitle());
		assertEquals(1, gui.getPanel().getComponentCount());
		JLabel label = (JLabel) gui.getPanel().getComponent(0);
		assertEquals("LAC", label.getText());
		// A positive width shows that the icon holds an image and is not an empty one.
		assertTrue(label.getIcon().getIconWidth() > 0);
		// Closes the window so that it doesn't outlive the test.
		gui.dispose();
	}
}
