package lac.cnclib.net.mrudp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lac.cnclib.net.NodeConnectionServerListener;

/**
 * Accepts {@link MrUdpNodeConnection}s on a UDP port. All of them share the server's socket; its
 * receiving loop hands each packet to the connection of its sender.
 */
public class MrUdpNodeConnectionServer implements Runnable {

	private int port;
	private DatagramSocket socket;
	private final List<NodeConnectionServerListener> listeners = new CopyOnWriteArrayList<NodeConnectionServerListener>();
	private final Map<SocketAddress, MrUdpNodeConnection> connections = new ConcurrentHashMap<SocketAddress, MrUdpNodeConnection>();

	public MrUdpNodeConnectionServer(int port) {
		this.port = port;
	}

	public void addListener(NodeConnectionServerListener listener) {
		listeners.add(listener);
	}

	/**
	 * Binds the port and starts accepting connections.
	 */
	public void start() throws IOException {
		// This one socket serves every connection this server accepts.
		socket = new DatagramSocket(port);
		new Thread(this, "MrUdpNodeConnectionServer " + port).start();
	}

	@Override
	public void run() {
		// Reusing the buffer works because each packet is fully handled on this thread before the
		// next receive.
		byte[] buffer = new byte[MrUdpNodeConnection.MAX_PACKET_SIZE];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				// A receive error is logged, and the loop keeps serving the other connections.
				e.printStackTrace();
				continue;
			}
			// Keyed by address and port, so a new port on the same host is a new connection.
			MrUdpNodeConnection connection = connections.get(packet.getSocketAddress());
			if (connection == null) {
				// Only a new peer's connect opens a connection
				if (packet.getLength() == 0 || packet.getData()[packet.getOffset()] != MrUdpNodeConnection.CONNECT) {
					continue;
				}
				connection = new MrUdpNodeConnection(this, socket, packet.getSocketAddress());
				// Registered before the listeners and receive() run, so packets that follow reach
				// this connection.
				connections.put(packet.getSocketAddress(), connection);
				for (NodeConnectionServerListener listener : listeners) {
					listener.newNodeConnection(connection);
				}
			}
			// Every connection's packets and listener calls run one at a time on this thread.
			connection.receive(packet);
		}
	}

	void remove(SocketAddress remoteAddress) {
		connections.remove(remoteAddress);
	}
}
