package lac.cnclib.helloworld;

import java.net.InetSocketAddress;
import java.util.logging.Level;
import java.util.logging.Logger;

import lac.cnclib.net.mrudp.MrUdpNodeConnection;
import lac.cnclib.sddl.message.ApplicationMessage;

/**
 * A very simple example on how to connect to a SDDL network using {@link lac.cnclib.net.mrudp.MrUdpNodeConnection}
 *
 */
public class HelloWorldClient {

	/**
	 * Both host and port must match a running HelloWorldServer, which listens on 50122.
	 */
	private static final String host="127.0.0.1";
	private static final int port = 50122;
	
	public static void main(String[] args) {
		try {
			Logger.getLogger("").setLevel(Level.ALL);
			
			InetSocketAddress address = new InetSocketAddress(host,port);
			
			//Generating the MrUdpNodeConnection
			MrUdpNodeConnection connection = new MrUdpNodeConnection();

			//Connects to the SDDL Network
			connection.connect(address);

			//Give some time for the connection...
			Thread.sleep(1000);

			//Creating ApplicationMessage containing a simple String
			ApplicationMessage textMsg = new ApplicationMessage();
			// The server treats a String payload as the new window title.
			textMsg.setContentObject("Hello World Title :-)");

			//Sending text message
			connection.sendMessage(textMsg);

			//Give some time...
			Thread.sleep(1000);


			//Creating ApplicationMessage containing a custom class
			ApplicationMessage imgMsg = new ApplicationMessage();
			// The server recognises this payload only through instanceof CustomData, so both sides
			// must use this same class.
			CustomData cd = new CustomData("LAC", "logo.gif");
			imgMsg.setContentObject(cd);

			//Sending custom message
			connection.sendMessage(imgMsg);

			//Waiting some time for the server to process the messages received...
			Thread.sleep(5000);

			//Disconnects from the SDDL Network
			connection.disconnect();

			//Waiting for disconnection
			Thread.sleep(3000);

		} catch (Exception ex) {
			// Any failure, including an interrupted sleep, is only printed, and then main returns.
			ex.printStackTrace();
		}
	}
	
	

}
