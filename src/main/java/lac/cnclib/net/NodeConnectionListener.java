package lac.cnclib.net;

import java.net.SocketAddress;
import java.util.List;

import lac.cnclib.sddl.message.Message;

/**
 * Receives the events of a {@link NodeConnection}.
 */
public interface NodeConnectionListener {

	void connected(NodeConnection remoteCon);

	void reconnected(NodeConnection remoteCon, SocketAddress endPoint, boolean wasHandover, boolean wasMandatory);

	void disconnected(NodeConnection remoteCon);

	void newMessageReceived(NodeConnection remoteCon, Message message);

	/**
	 * The messages that were not delivered when the connection was given up.
	 */
	void unsentMessages(NodeConnection remoteCon, List<Message> unsentMessages);

	/**
	 * In MrUdpNodeConnection a receive error leaves the connection open; a sender error is
	 * followed by unsentMessages and disconnected.
	 */
	void internalException(NodeConnection remoteCon, Exception e);
}
