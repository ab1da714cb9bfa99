package lac.cnclib.net;

import lac.cnclib.sddl.message.Message;

/**
 * A connection between a node and the SDDL network, seen from either end.
 */
public interface NodeConnection {

	void addNodeConnectionListener(NodeConnectionListener listener);

	/**
	 * MrUdpNodeConnection only queues here; a failed delivery reaches the listeners, not the
	 * caller.
	 */
	void sendMessage(Message message);
}
