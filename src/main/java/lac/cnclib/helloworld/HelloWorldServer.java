package lac.cnclib.helloworld;

import java.awt.Font;
import java.io.Serializable;
import java.net.SocketAddress;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lac.cnclib.net.NodeConnection;
import lac.cnclib.net.NodeConnectionListener;
import lac.cnclib.net.NodeConnectionServerListener;
import lac.cnclib.net.mrudp.MrUdpNodeConnectionServer;
import lac.cnclib.sddl.message.ApplicationMessage;
import lac.cnclib.sddl.message.Message;

/**
 * A very simple example of a connected device receiving data from the SDDL Network
 * It receives a String and a custom serializable data and then updates the GUI
 * 
 *
 */
public class HelloWorldServer implements NodeConnectionServerListener, NodeConnectionListener{
	
	/**
	 * Object responsible for listening and 
	 * accepting new incoming connections  
	 */
	public MrUdpNodeConnectionServer server;
	
	/**
	 * This port must equal the one the client connects to.
	 */
	private static final int port = 50122;
	
	private JFrame gui;
	
	
	private String guiTitle;
	private JLabel guiLabel;
	
	/**
	 * Every failure during setup is only printed, so the object can exist without a running server
	 * or without a window.
	 */
	public HelloWorldServer(int port) {
		try {
			//Creating the object responsible to
			//listen and accept incoming connections
			server= new MrUdpNodeConnectionServer(port);
			
			//Listening for incoming connections
			server.addListener(this);
			
			//Instructing the server to start accepting new connections
			server.start();
			
			//Opening GUI
			gui = new HelloWorldServerGUI();
			// The window is shown only after the server has started accepting connections.
			gui.setVisible(true);
		} catch (Exception ex) {
			//Some error occurred
			ex.printStackTrace();
		}
	}
	
	public static void main(String[] args){
		//Setting java.util.logger output to the most verbous mode
		Logger.getLogger("").setLevel(Level.ALL);
		
		//Creating the server
		new HelloWorldServer(port);
	}
	
	
	/**
	 * Registering on each new connection is what routes that connection's messages to
	 * newMessageReceived. Without it, messages from that node are never handled here.
	 */
	@Override
	public void newNodeConnection(NodeConnection remoteCon) {
		//A new device has successfully connected to this server
		//Since it is interested in receiving MessageListener events 
		//we must add this object as a listener of this NodeConnection
		
		remoteCon.addNodeConnectionListener(this);
	}

	/**
	 * This runs on the network thread. Any message that is not an ApplicationMessage makes the
	 * cast throw ClassCastException.
	 */
	@Override
	public void newMessageReceived(NodeConnection remoteCon, Message message) {
		//Converting message to ApplicationMessage
		ApplicationMessage msg = (ApplicationMessage) message;
		
		//Getting the content object from the message
		//In this case, a String or a CustomData class
		final Serializable content = msg.getContentObject();
		
		//The GUI is changed on the Swing event thread, not on the network thread
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// A payload that is neither a String nor a CustomData is silently ignored.
				if (content instanceof String) {
					//Changing GUI Text
					guiTitle = (String) content;
					gui.setTitle(guiTitle);
				}
				else if (content instanceof CustomData) {
					//Changing GUI Icon
					CustomData data = (CustomData) content;
					// The cast holds because the constructor always assigns a HelloWorldServerGUI
					// to gui.
					JPanel panel=((HelloWorldServerGUI)gui).getPanel();
					guiLabel = new JLabel(new ImageIcon(data.getIcon().getImage()));
					guiLabel.setText(data.getCaption());

					guiLabel.setVerticalTextPosition(JLabel.BOTTOM);
					guiLabel.setHorizontalTextPosition(JLabel.CENTER);
					guiLabel.setFont(new Font("Tahoma", Font.PLAIN, 22));
			
					// Each CustomData message adds another label, and earlier labels stay in the
					// panel.
					panel.add(guiLabel);
					// Refreshes the whole component tree of the frame so the newly added label is
					// laid out and shown.
					SwingUtilities.updateComponentTreeUI(gui);
				}
			}
		});
		
	}

	/**
	 * The remaining connection events are received but deliberately do nothing in this example.
	 */
	@Override
	public void connected(NodeConnection remoteCon) {
	}
	
	@Override
	public void reconnected(NodeConnection remoteCon, SocketAddress endPoint,
			boolean wasHandover, boolean wasMandatory) {}

	@Override
	public void disconnected(NodeConnection remoteCon) {}

	@Override
	public void unsentMessages(NodeConnection remoteCon,
			List<Message> unsentMessages) {}

	@Override
	public void internalException(NodeConnection remoteCon, Exception e) {}
	
}
