/*
 * Immutable apart from cpuUsage, which is the only field with a setter. A gateway builds one with
 * all its values at once, and PoAMan keeps the newest report of each participant id.
 */
package lac.cnet.sddl.objects;

import java.util.UUID;

/**
 * Written by a participant, a gateway: its load and how many nodes are connected to it.
 */
public class LoadReport extends ApplicationObject {

	/**
	 * These objects travel as their Java serialization over the DDS layer, so the writer and the
	 * reader must agree on this value.
	 */
	private static final long serialVersionUID = 8405339021384629317L;

	private UUID participantId;
	private String participantType;
	private byte cpuUsage;
	private long freeMemory;
	private int numberOfConnectedNodes;
	private String participantIp;

	public LoadReport(UUID participantId, String participantType, byte cpuUsage, long freeMemory,
			int numberOfConnectedNodes, String participantIp) {
		this.participantId = participantId;
		this.participantType = participantType;
		this.cpuUsage = cpuUsage;
		this.freeMemory = freeMemory;
		this.numberOfConnectedNodes = numberOfConnectedNodes;
		this.participantIp = participantIp;
	}

	public UUID getParticipantId() {
		return participantId;
	}

	public String getParticipantType() {
		return participantType;
	}

	public byte getCpuUsage() {
		return cpuUsage;
	}

	public void setCpuUsage(byte cpuUsage) {
		this.cpuUsage = cpuUsage;
	}

	public long getFreeMemory() {
		return freeMemory;
	}

	public int getNumberOfConnectedNodes() {
		return numberOfConnectedNodes;
	}

	public String getParticipantIp() {
		return participantIp;
	}

	@Override
	public String toString() {
		return "LoadReport [participantId=" + participantId + ", participantType=" + participantType
				+ ", cpuUsage=" + cpuUsage + ", freeMemory=" + freeMemory + ", numberOfConnectedNodes="
				+ numberOfConnectedNodes + ", participantIp=" + participantIp + "]";
	}
}
