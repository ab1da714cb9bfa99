package lac.cnclib.net.mrudp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import lac.cnclib.net.NodeConnection;
import lac.cnclib.net.NodeConnectionListener;
import lac.cnclib.sddl.message.ApplicationMessage;
import lac.cnclib.sddl.message.Message;
import lac.cnclib.sddl.serialization.Serialization;

/**
 * A reliable node connection over UDP. Every packet but an acknowledgement is numbered, and the
 * next one goes out only once it is acknowledged; one that is not is sent again, and after
 * {@link #MAX_TRIES} tries the connection is given up. The receiving side acknowledges each
 * packet and hands each message on once and in order.
 *
 * A packet is its type (one byte), its number (an int) and, for a message, the message encoded
 * by {@link Serialization#toProtocolMessage(Message)}.
 */
public class MrUdpNodeConnection implements NodeConnection, Runnable {

	static final byte CONNECT = 0;
	static final byte DATA = 1;
	static final byte DISCONNECT = 2;
	static final byte ACK = 3;

	/**
	 * 65535 less the 8-byte UDP header and the 20-byte IPv4 header. After the 5-byte packet
	 * header, an encoded message may take up to 65502 bytes.
	 */
	static final int MAX_PACKET_SIZE = 65507;
	/**
	 * Five tries of 500 ms give up on a silent peer after about 2.5 s.
	 */
	private static final int RETRY_INTERVAL = 500;
	private static final int MAX_TRIES = 5;

	// Queued by disconnect(), so that the messages sent before it go out first
	private static final Message CLOSE = new ApplicationMessage();

	private DatagramSocket socket;
	private SocketAddress remoteAddress;
	// The server that accepted this connection, null on the side that connects
	private MrUdpNodeConnectionServer server;
	private Thread sender;

	private final List<NodeConnectionListener> listeners = new CopyOnWriteArrayList<NodeConnectionListener>();
	private final LinkedBlockingQueue<Message> outgoing = new LinkedBlockingQueue<Message>();
	/**
	 * Only the sender thread uses this. CONNECT takes 0, so the server's expectedSequence starts
	 * there.
	 */
	private int nextSequence = 0;
	/**
	 * Guarded by this; the sender waits on it and receive() raises it.
	 */
	private int acknowledged = -1;
	/**
	 * Used only by the thread that receives this connection's packets.
	 */
	private int expectedSequence = 0;
	private volatile boolean closed = false;

	public MrUdpNodeConnection() {
	}

	/**
	 * The server side is already connected, so its sender skips the CONNECT handshake.
	 */
	MrUdpNodeConnection(MrUdpNodeConnectionServer server, DatagramSocket socket, SocketAddress remoteAddress) {
		this.server = server;
		this.socket = socket;
		this.remoteAddress = remoteAddress;
		startSender();
	}

	/**
	 * Opens a socket of its own and connects it to the server at the address.
	 * The listeners get {@link NodeConnectionListener#connected} once the server has answered.
	 */
	public void connect(SocketAddress address) throws IOException {
		remoteAddress = address;
		socket = new DatagramSocket();
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[MAX_PACKET_SIZE];
				// close() closes the socket, which ends receive() with an exception; closed keeps
				// that from being reported.
				while (!closed) {
					DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
					try {
						socket.receive(packet);
						receive(packet);
					} catch (IOException e) {
						if (!closed) {
							fireInternalException(e);
						}
					}
				}
			}
		}, "MrUdpNodeConnection receiver").start();
		startSender();
	}

	@Override
	public void addNodeConnectionListener(NodeConnectionListener listener) {
		listeners.add(listener);
	}

	@Override
	public void sendMessage(Message message) {
		outgoing.add(message);
	}

	/**
	 * Closes the connection after the messages sent before; the other side gets
	 * {@link NodeConnectionListener#disconnected}.
	 */
	public void disconnect() {
		outgoing.add(CLOSE);
	}

	private void startSender() {
		sender = new Thread(this, "MrUdpNodeConnection sender");
		sender.start();
	}

	/**
	 * The sender: connects, when this is the side that connects, then sends the queued messages
	 * one after the other.
	 */
	@Override
	public void run() {
		Message message = null;
		try {
			if (server == null) {
				if (!sendReliably(CONNECT, new byte[0])) {
					giveUp(null);
					return;
				}
				fireConnected();
			}
			while (true) {
				message = outgoing.take();
				// Compared by identity, so no message from a caller can look like the marker.
				if (message == CLOSE) {
					// The connection closes whether or not DISCONNECT is acknowledged.
					sendReliably(DISCONNECT, new byte[0]);
					if (close()) {
						fireDisconnected();
					}
					return;
				}
				if (!sendReliably(DATA, Serialization.toProtocolMessage(message))) {
					giveUp(message);
					return;
				}
			}
		} catch (InterruptedException e) {
			// The other side closed the connection
		} catch (Exception e) {
			fireInternalException(e);
			giveUp(message);
		}
	}

	/**
	 * Sends the packet until it is acknowledged, at most {@link #MAX_TRIES} times.
	 * @return whether it was acknowledged
	 */
	private boolean sendReliably(byte type, byte[] payload) throws IOException, InterruptedException {
		// The sequence is used up even when the packet is never acknowledged; the connection is
		// then given up.
		int sequence = nextSequence++;
		DatagramPacket packet = packet(type, sequence, payload);
		for (int tries = 0; tries < MAX_TRIES && !closed; tries++) {
			socket.send(packet);
			// Each try waits up to RETRY_INTERVAL. The loop recomputes the time left, because
			// wait() also wakes on unrelated notifyAll calls or spuriously.
			long deadline = System.currentTimeMillis() + RETRY_INTERVAL;
			synchronized (this) {
				long remaining;
				while (acknowledged < sequence && !closed
						&& (remaining = deadline - System.currentTimeMillis()) > 0) {
					wait(remaining);
				}
				if (acknowledged >= sequence) {
					return true;
				}
			}
		}
		return false;
	}

	private DatagramPacket packet(byte type, int sequence, byte[] payload) {
		// 5 = 1 type byte + 4 sequence bytes. A 100-byte payload makes a 105-byte packet.
		ByteBuffer buffer = ByteBuffer.allocate(5 + payload.length);
		buffer.put(type).putInt(sequence).put(payload);
		return new DatagramPacket(buffer.array(), buffer.capacity(), remoteAddress);
	}

	/**
	 * Handles a packet from the other side. Called by the receiving loop of this connection's
	 * socket, or of the server's.
	 */
	void receive(DatagramPacket packet) {
		try {
			// The receive buffer is reused and longer than the packet, so only its offset and
			// length are read.
			ByteBuffer buffer = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
			byte type = buffer.get();
			int sequence = buffer.getInt();
			if (type == ACK) {
				synchronized (this) {
					// One packet is in flight at a time, so the highest ack covers all earlier
					// ones; max keeps a late duplicate ack from moving it back.
					acknowledged = Math.max(acknowledged, sequence);
					notifyAll();
				}
				return;
			}
			// A packet ahead of the expected one gets no ack, so its sender retries.
			if (sequence > expectedSequence) {
				return;
			}
			// The ack goes out before the packet is handed on, and goes out again for duplicates,
			// so the sender stops retrying.
			socket.send(packet(ACK, sequence, new byte[0]));
			// A packet already handed on comes again when its acknowledgement was lost
			if (sequence < expectedSequence) {
				return;
			}
			// Advanced before dispatch, so a decoding or listener failure does not deliver the
			// packet twice. That message is lost and only reported through internalException.
			expectedSequence++;
			if (type == CONNECT) {
				fireConnected();
			} else if (type == DATA) {
				byte[] payload = new byte[buffer.remaining()];
				buffer.get(payload);
				Message message = Serialization.fromProtocolMessage(payload);
				// Listeners run on the receiving thread. A slow one delays the acks and packets
				// behind it, on the server for every connection.
				for (NodeConnectionListener listener : listeners) {
					listener.newMessageReceived(this, message);
				}
			} else if (type == DISCONNECT && close()) {
				fireDisconnected();
			}
		} catch (Exception e) {
			fireInternalException(e);
		}
	}

	/**
	 * Gives the connection up: its listeners get what was not sent, then
	 * {@link NodeConnectionListener#disconnected}.
	 */
	private void giveUp(Message unsent) {
		List<Message> unsentMessages = new ArrayList<Message>();
		if (unsent != null) {
			unsentMessages.add(unsent);
		}
		// The message that failed comes first, then the queued ones in order.
		outgoing.drainTo(unsentMessages);
		// The close marker is not a caller's message.
		unsentMessages.remove(CLOSE);
		// When the connection was closed already, nothing is reported a second time.
		if (close()) {
			for (NodeConnectionListener listener : listeners) {
				listener.unsentMessages(this, unsentMessages);
			}
			fireDisconnected();
		}
	}

	/**
	 * @return false when the connection was closed already
	 */
	private boolean close() {
		synchronized (this) {
			if (closed) {
				return false;
			}
			closed = true;
			// Wakes a sender blocked in sendReliably so it returns false at once.
			notifyAll();
		}
		if (server != null) {
			// The server's socket is shared, so this side only deregisters; a later connect from
			// that address opens a new connection.
			server.remove(remoteAddress);
		} else {
			socket.close();
		}
		if (sender != Thread.currentThread()) {
			// Frees the sender from take(). Not done when the sender itself closes, so its own
			// flag stays clear.
			sender.interrupt();
		}
		return true;
	}

	private void fireConnected() {
		for (NodeConnectionListener listener : listeners) {
			listener.connected(this);
		}
	}

	private void fireDisconnected() {
		for (NodeConnectionListener listener : listeners) {
			listener.disconnected(this);
		}
	}

	private void fireInternalException(Exception e) {
		for (NodeConnectionListener listener : listeners) {
			listener.internalException(this, e);
		}
	}
}
