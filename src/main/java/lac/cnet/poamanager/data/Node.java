/*
 * Pairs a vehicle UUID with its gateway UUID; the long-based constructor rebuilds both ids from
 * their high and low 64-bit halves.
 */
package lac.cnet.poamanager.data;

import java.util.UUID;

public class Node implements Comparable<Node> {

	private UUID nodeId;
	private UUID gatewayId;

	public Node(UUID nodeId, UUID gatewayId){
		this.nodeId = nodeId;
		this.gatewayId = gatewayId;
	}
	
	public Node(long mostSignificantBitsVehicleId,
			long leastSignificantBitsVehicleId,
			long mostSignificantBitsGatewayId,
			long leastSignificantBitsGatewayId) {
		this.nodeId = new UUID(mostSignificantBitsVehicleId,
				leastSignificantBitsVehicleId);
		this.gatewayId = new UUID(mostSignificantBitsGatewayId,
				leastSignificantBitsGatewayId);
	}

	/**
	 * Compares vehicle ids only, so a TreeSet treats the same vehicle under two gateways as one
	 * element.
	 */
	@Override
	public int compareTo(Node otherVehicle) {
		return nodeId.compareTo(otherVehicle.getVehicleID());
	}

	public UUID getVehicleID() {
		return nodeId;
	}

	public UUID getGatewayID() {
		return gatewayId;
	}

}
