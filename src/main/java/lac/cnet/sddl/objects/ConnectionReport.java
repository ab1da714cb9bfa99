/*
 * A pair of ids that a gateway writes to say that a node is connected to it; PoAMan files the node
 * under gatewayId and moves it away from any gateway it was filed under before.
 */
package lac.cnet.sddl.objects;

import java.util.UUID;

/**
 * Written by a gateway: a node is connected to it.
 */
public class ConnectionReport extends ApplicationObject {

	private static final long serialVersionUID = -5126493358116542610L;

	private UUID nodeId;
	private UUID gatewayId;

	public UUID getNodeId() {
		return nodeId;
	}

	public void setNodeId(UUID nodeId) {
		this.nodeId = nodeId;
	}

	public UUID getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(UUID gatewayId) {
		this.gatewayId = gatewayId;
	}

	@Override
	public String toString() {
		return "ConnectionReport [nodeId=" + nodeId + ", gatewayId=" + gatewayId + "]";
	}
}
