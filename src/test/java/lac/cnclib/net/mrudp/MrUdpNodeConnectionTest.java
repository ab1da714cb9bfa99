/*
 * Tests MrUdpNodeConnection against a real MrUdpNodeConnectionServer on the loopback address. The
 * first test routes all traffic through a relay thread that drops packets, and checks that the
 * server still gets twelve messages, each once and in order. The second test connects to a port
 * that nothing listens on, and checks that the message comes back as unsent, followed by a
 * disconnect. Recorder serves as the server's listener and, through newNodeConnection, as the
 * listener of each connection the server accepts. It collects contents, unsent messages and the
 * disconnect where the test thread can read them.
 */
package lac.cnclib.net.mrudp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lac.cnclib.net.NodeConnection;
import lac.cnclib.net.NodeConnectionListener;
import lac.cnclib.net.NodeConnectionServerListener;
import lac.cnclib.sddl.message.ApplicationMessage;
import lac.cnclib.sddl.message.Message;

import org.junit.Test;

public class MrUdpNodeConnectionTest {

	/** Records what a connection's listener is told. */
	static class Recorder implements NodeConnectionListener, NodeConnectionServerListener {
		/**
		 * The thread-safe lists let the test thread read what the listener callbacks have added.
		 */
		final List<Object> received = new CopyOnWriteArrayList<Object>();
		final List<Message> unsent = new CopyOnWriteArrayList<Message>();
		/**
		 * The latch has a count of one, so the first disconnect releases the waiting test; any
		 * later countDown has no effect.
		 */
		final CountDownLatch disconnected = new CountDownLatch(1);

		public void newNodeConnection(NodeConnection remoteCon) {
			// Registering itself on each accepted connection is how the server side's messages
			// reach received.
			remoteCon.addNodeConnectionListener(this);
		}

		public void newMessageReceived(NodeConnection remoteCon, Message message) {
			received.add(message.getContentObject());
		}

		public void unsentMessages(NodeConnection remoteCon, List<Message> unsentMessages) {
			unsent.addAll(unsentMessages);
		}

		public void disconnected(NodeConnection remoteCon) {
			disconnected.countDown();
		}

		public void connected(NodeConnection remoteCon) {
		}

		public void reconnected(NodeConnection remoteCon, SocketAddress endPoint, boolean wasHandover, boolean wasMandatory) {
		}

		public void internalException(NodeConnection remoteCon, Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks the system for an unused UDP port and frees it again, so that the caller can bind that
	 * port or leave it empty.
	 */
	private static int freePort() throws Exception {
		DatagramSocket socket = new DatagramSocket();
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	private static ApplicationMessage message(int content) {
		ApplicationMessage message = new ApplicationMessage();
		message.setContentObject(content);
		return message;
	}

	/**
	 * Relays between a client and the server and drops every third packet either way, so that
	 * messages and acknowledgements are lost and sent again.
	 */
	private static int lossyRelay(final int serverPort) throws Exception {
		final DatagramSocket relay = new DatagramSocket();
		Thread thread = new Thread() {
			public void run() {
				SocketAddress client = null;
				byte[] buffer = new byte[MrUdpNodeConnection.MAX_PACKET_SIZE];
				try {
					for (int count = 1;; count++) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						relay.receive(packet);
						// Any packet that doesn't come from the server's port counts as the
						// client's. The client's address is remembered so that the server's
						// replies can be sent back to it.
						if (packet.getPort() != serverPort) {
							client = packet.getSocketAddress();
							packet.setSocketAddress(new InetSocketAddress("127.0.0.1", serverPort));
						} else {
							packet.setSocketAddress(client);
						}
						// One counter is shared by both directions, so packets 3, 6, 9 and so on
						// are dropped, whichever way they travel.
						if (count % 3 != 0) {
							relay.send(packet);
						}
					}
				} catch (Exception e) {
					// the test is over
				}
			}
		};
		// As a daemon, the thread blocked in receive doesn't keep the JVM alive after the tests.
		thread.setDaemon(true);
		thread.start();
		return relay.getLocalPort();
	}

	@Test
	public void messagesArriveOnceAndInOrderThoughPacketsAreLost() throws Exception {
		int serverPort = freePort();
		MrUdpNodeConnectionServer server = new MrUdpNodeConnectionServer(serverPort);
		Recorder serverSide = new Recorder();
		server.addListener(serverSide);
		server.start();

		MrUdpNodeConnection connection = new MrUdpNodeConnection();
		connection.connect(new InetSocketAddress("127.0.0.1", lossyRelay(serverPort)));
		List<Object> sent = new ArrayList<Object>();
		for (int i = 0; i < 12; i++) {
			connection.sendMessage(message(i));
			sent.add(i);
		}
		connection.disconnect();

		// The wait of up to 30 seconds allows for the resends that the dropped packets cause.
		assertTrue(serverSide.disconnected.await(30, TimeUnit.SECONDS));
		// List equality checks that each message arrived exactly once and in the order it was
		// sent.
		assertEquals(sent, serverSide.received);
	}

	@Test
	public void aPeerThatIsGoneEndsInUnsentMessages() throws Exception {
		MrUdpNodeConnection connection = new MrUdpNodeConnection();
		Recorder recorder = new Recorder();
		connection.addNodeConnectionListener(recorder);
		// Nothing is bound to the freed port, so the message is never acknowledged.
		connection.connect(new InetSocketAddress("127.0.0.1", freePort()));
		ApplicationMessage message = message(7);
		connection.sendMessage(message);

		assertTrue(recorder.disconnected.await(10, TimeUnit.SECONDS));
		assertEquals(1, recorder.unsent.size());
		// The identity check shows that the listener gets back the very message object that was
		// sent.
		assertTrue(recorder.unsent.get(0) == message);
	}
}
