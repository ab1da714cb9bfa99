package lac.cnclib.net;

/**
 * Told of each connection that a server accepts.
 */
public interface NodeConnectionServerListener {

	/**
	 * Called before the connect packet is handled, so a listener added here still gets connected.
	 */
	void newNodeConnection(NodeConnection remoteCon);
}
