package lac.cnet.sddl.objects;

import java.util.UUID;

/**
 * A message for one node, which the gateway that the node is connected to hands on: the bytes of
 * a message encoded by lac.cnclib.sddl.serialization.Serialization.
 */
public class PrivateMessage extends ApplicationObject {

	private static final long serialVersionUID = -1672190873346106148L;

	/**
	 * The gateway the node is connected to, which hands the message on.
	 */
	private UUID gatewayId;
	private UUID nodeId;
	/**
	 * Neither accessor copies the array, so changing it changes the message.
	 */
	private byte[] message;

	public UUID getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(UUID gatewayId) {
		this.gatewayId = gatewayId;
	}

	public UUID getNodeId() {
		return nodeId;
	}

	public void setNodeId(UUID nodeId) {
		this.nodeId = nodeId;
	}

	public byte[] getMessage() {
		return message;
	}

	public void setMessage(byte[] message) {
		this.message = message;
	}
}
