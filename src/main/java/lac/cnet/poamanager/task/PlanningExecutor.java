/*
 * Turns per-gateway vehicle targets into handover messages. Gateways are split into donors (more
 * vehicles than their target) and receivers (fewer); each receiver is filled from donors in list
 * order, with one donor index shared across receivers so a partly drained donor serves the next
 * receiver. Each moved vehicle gets a PrivateMessage, sent through its current gateway, whose
 * payload lists the receiver's IP first and demands a switch.
 */
package lac.cnet.poamanager.task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import lac.cnclib.sddl.PointsOfAttachment;
import lac.cnclib.sddl.message.ServiceMessage;
import lac.cnclib.sddl.serialization.Serialization;
import lac.cnet.poamanager.data.LoadReportTopicComparable;
import lac.cnet.poamanager.data.Node;
import lac.cnet.sddl.objects.PrivateMessage;

public class PlanningExecutor {

	public List<PrivateMessage> RunPlanningExecutor(
			List<LoadReportTopicComparable> loadReports,
			Map<UUID, Set<Node>> vehiclesByGateway) {

		LinkedList<LoadReportTopicComparable> gatewaysWithMoreVehicles = new LinkedList<LoadReportTopicComparable>();
		LinkedList<LoadReportTopicComparable> gatewaysWithLessVehicles = new LinkedList<LoadReportTopicComparable>();

		// Holds each gateway's remaining imbalance; donor entries start negative but are rewritten
		// as positive remainders, which is why reads go through Math.abs.
		Map<UUID, Integer> balanceDifferenceByGateway = new TreeMap<UUID, Integer>();
		// Vehicles already assigned a move, shared across all receivers so no vehicle is moved
		// twice.
		Set<Node> removedVehicleList = new TreeSet<Node>();

		separeteGatewaysInGroups(loadReports,
				balanceDifferenceByGateway,
				gatewaysWithMoreVehicles,
				gatewaysWithLessVehicles);

		List<PrivateMessage> privateMessageList = new LinkedList<PrivateMessage>();
		// Index into the donor list; it is not reset between receivers.
		int i = 0;
		for (LoadReportTopicComparable newGateway : gatewaysWithLessVehicles) {
			
			PointsOfAttachment PoA = createPointsOfAttachment(newGateway.getParticipantIp(),
					loadReports);
			
			boolean stop;
			do {
				stop = true;
				LoadReportTopicComparable oldGateway = gatewaysWithMoreVehicles
						.get(i);

				int numberOfVehiclesToChange = balanceDifferenceByGateway
						.get(newGateway.getParticipantId());
				int numberOfPossibleChanges = Math
						.abs(balanceDifferenceByGateway.get(oldGateway
								.getParticipantId()));
				// Example: a receiver needing 5 and a donor with 3 to spare gives 2, so all 3 are
				// taken, the receiver keeps 2 outstanding and the next donor is tried; taking 2
				// from a donor with 3 then leaves it 1 for the next receiver.
				int  differenceOfChange = numberOfVehiclesToChange - numberOfPossibleChanges;
				
				Collection<Node> vehiclesToChange = null;
				if (differenceOfChange < 0) { // Numbers of vehicles is greater than needed
					vehiclesToChange = balanceGateways(
							vehiclesByGateway.get(oldGateway
									.getParticipantId()), removedVehicleList,
							numberOfVehiclesToChange);

					balanceDifferenceByGateway.put(newGateway.getParticipantId(), 0);
					balanceDifferenceByGateway.put(oldGateway.getParticipantId(),
							Math.abs(differenceOfChange));

				} else if (differenceOfChange > 0) { // Numbers of vehicles is lower than needed
					vehiclesToChange = balanceGateways(
							vehiclesByGateway.get(oldGateway
									.getParticipantId()), removedVehicleList,
							numberOfPossibleChanges);

					balanceDifferenceByGateway.put(newGateway.getParticipantId(), differenceOfChange);
					balanceDifferenceByGateway.put(oldGateway.getParticipantId(), 0);

					// Repeats for the same receiver with the next donor.
					stop = false;
					i++;
				} else { // Number of vehicles is exactly needed
					vehiclesToChange = balanceGateways(
							vehiclesByGateway.get(oldGateway
									.getParticipantId()), removedVehicleList,
							numberOfVehiclesToChange);

					balanceDifferenceByGateway.put(newGateway.getParticipantId(), 0);
					balanceDifferenceByGateway.put(oldGateway.getParticipantId(), 0);

					i++;
				}
				privateMessageList
						.addAll(createPrivateMessage(
								PoA,
								vehiclesToChange, oldGateway
										.getParticipantId()));		
			} while(!stop);
		}

		return privateMessageList;
	}

	private void separeteGatewaysInGroups(
			List<LoadReportTopicComparable> loadReports, 
			Map<UUID, Integer> balanceDifferenceByGateway,
			LinkedList<LoadReportTopicComparable> gatewaysWithMoreVehicles,
			LinkedList<LoadReportTopicComparable> gatewaysWithLessVehicles) {

		for (LoadReportTopicComparable loadReport : loadReports) {
			// Target minus current count; gateways with zero difference go in neither list and are
			// left alone.
			int vehicleDifference = loadReport.newNumberOfConnectedVehicles
					- loadReport.getNumberOfConnectedNodes();
			balanceDifferenceByGateway
					.put(loadReport.getParticipantId(), vehicleDifference);
			if (vehicleDifference < 0) {
				gatewaysWithMoreVehicles.add(loadReport);
			} else if (vehicleDifference > 0) {
				gatewaysWithLessVehicles.add(loadReport);
			}
		}
	}

	private PointsOfAttachment createPointsOfAttachment(String newGateway,
			List<LoadReportTopicComparable> gatewayList) {
		// Slot 0 is kept for the receiver and the other gateways fill slots from 1 in list order,
		// skipping the receiver's own IP.
		String[] ipList = new String[gatewayList.size()];
		int i = 1;
		for (LoadReportTopicComparable gateway : gatewayList) {
			if (!gateway.getParticipantIp().equals(newGateway)) {
				ipList[i] = gateway.getParticipantIp();
				i++;
			}
		}
		ipList[0] = newGateway;

		PointsOfAttachment PoA = new PointsOfAttachment();
		PoA.setGatewayList(ipList);
		PoA.setMustSwitchGateway(true);
		return PoA;
	}

	private Collection<PrivateMessage> createPrivateMessage(
			PointsOfAttachment PoA, Collection<Node> vehicleList,
			UUID oldGateway) {
		ArrayList<PrivateMessage> privateMessageList = new ArrayList<PrivateMessage>(
				vehicleList.size());

		ServiceMessage poaMessage = new ServiceMessage();
		poaMessage.setContentObject(PoA);

		// The PoA is serialized once and the same byte array is shared by every message built
		// here.
		byte[] objectMessage = Serialization.toProtocolMessage(poaMessage);

		for (Node node : vehicleList) {
			PrivateMessage privateMessage = new PrivateMessage();
			// Addressed via the donor gateway, the vehicle's current attachment point.
			privateMessage.setGatewayId(oldGateway);
			privateMessage.setNodeId(node.getVehicleID());
			privateMessage.setMessage(objectMessage);
			privateMessageList.add(privateMessage);
		}

		return privateMessageList;
	}

	private Collection<Node> balanceGateways(Set<Node> oldGatewayVehicles,
			Set<Node> removedVehicleList, int numberOfChanges) {
		HashSet<Node> changedVehicleList = new HashSet<Node>(numberOfChanges,
				1);

		// Takes vehicles in the donor set's iteration order, skipping any already claimed, and
		// stops once numberOfChanges have been taken or the set runs out.
		for (Node node : oldGatewayVehicles) {
			if (!removedVehicleList.contains(node)) {
				removedVehicleList.add(node);
				changedVehicleList.add(node);

				if (--numberOfChanges == 0) {
					break;
				}
			}
		}

		return changedVehicleList;
	}
}
