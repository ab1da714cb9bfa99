/*
 * Drives the two balancing steps directly on hand-built data. An analyzer sets each gateway's
 * target node count in newNumberOfConnectedVehicles. PlanningExecutor then turns those targets
 * into PrivateMessages, each sent through a donor gateway and listing a receiver's address first.
 * gateway() fills loadReports and nodesByGateway, which are then passed to both steps; JUnit makes
 * a new instance for each test, so both maps start empty. moved and nodes decode the messages to
 * count the moves per donor and receiver, and the distinct nodes.
 */
package lac.cnet.poamanager.task;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import lac.cnclib.sddl.PointsOfAttachment;
import lac.cnclib.sddl.serialization.Serialization;
import lac.cnet.poamanager.data.LoadReportTopicComparable;
import lac.cnet.poamanager.data.Node;
import lac.cnet.sddl.objects.LoadReport;
import lac.cnet.sddl.objects.PrivateMessage;

import org.junit.Test;

public class BalancingTest {

	/**
	 * The LinkedHashMap keeps the gateways in the order gateway() created them.
	 */
	private final Map<UUID, LoadReportTopicComparable> loadReports = new LinkedHashMap<UUID, LoadReportTopicComparable>();
	private final Map<UUID, Set<Node>> nodesByGateway = new HashMap<UUID, Set<Node>>();

	/** A gateway with that many nodes connected. */
	private LoadReportTopicComparable gateway(String ip, int nodes) {
		UUID id = UUID.randomUUID();
		LoadReportTopicComparable report = new LoadReportTopicComparable(
				new LoadReport(id, "gateway", (byte) 50, 1024, nodes, ip));
		loadReports.put(id, report);
		// A TreeSet keeps the nodes sorted, which requires Node to be comparable.
		Set<Node> set = new TreeSet<Node>();
		for (int i = 0; i < nodes; i++) {
			set.add(new Node(UUID.randomUUID(), id));
		}
		nodesByGateway.put(id, set);
		return report;
	}

	/** How many of the messages tell nodes of the donor to switch to the receiver's address. */
	private static int moved(List<PrivateMessage> messages, LoadReportTopicComparable donor, String receiverIp)
			throws Exception {
		int count = 0;
		for (PrivateMessage message : messages) {
			PointsOfAttachment poa = (PointsOfAttachment) Serialization.fromProtocolMessage(message.getMessage())
					.getContentObject();
			// A message's gateway id is the donor it is sent through, and the first entry of its
			// gateway list is the receiver's address.
			if (message.getGatewayId().equals(donor.getParticipantId()) && poa.getGatewayList()[0].equals(receiverIp)) {
				count++;
			}
		}
		return count;
	}

	private static Set<UUID> nodes(List<PrivateMessage> messages) {
		Set<UUID> nodes = new HashSet<UUID>();
		for (PrivateMessage message : messages) {
			nodes.add(message.getNodeId());
		}
		return nodes;
	}

	@Test
	public void anUntouchedGatewayKeepsItsNodes() throws Exception {
		LoadReportTopicComparable a = gateway("127.0.0.1", 20);
		LoadReportTopicComparable b = gateway("127.0.0.2", 19);
		LoadReportTopicComparable c = gateway("127.0.0.3", 30);

		List<LoadReportTopicComparable> analyzed = new SimpleLoadReportsAnalyzer().runAnalyzer(loadReports);
		// The 20 + 19 + 30 = 69 nodes split evenly across three gateways gives 23 each, so c gives
		// up 7: 3 go to a and 4 go to b.
		assertEquals(23, a.newNumberOfConnectedVehicles);
		assertEquals(23, b.newNumberOfConnectedVehicles);
		assertEquals(23, c.newNumberOfConnectedVehicles);

		List<PrivateMessage> messages = new PlanningExecutor().RunPlanningExecutor(analyzed, nodesByGateway);
		assertEquals(7, messages.size());
		assertEquals(3, moved(messages, c, "127.0.0.1"));
		assertEquals(4, moved(messages, c, "127.0.0.2"));
		// Seven distinct nodes in seven messages means that no node is told to move twice.
		assertEquals(7, nodes(messages).size());
	}

	/** Targets that sum to fewer nodes than are connected: the most loaded gateway takes the rest. */
	@Test
	public void averageTargetsCoverTheConnectedNodes() {
		LoadReportTopicComparable light = new LoadReportTopicComparable(
				new LoadReport(UUID.randomUUID(), "gateway", (byte) 20, 1024, 30, "127.0.0.1"));
		LoadReportTopicComparable heavy = new LoadReportTopicComparable(
				new LoadReport(UUID.randomUUID(), "gateway", (byte) 80, 1024, 30, "127.0.0.2"));
		// With equal weights, only the third LoadReport value, 20 against 80, sets the two
		// gateways apart.
		light.cpuWeight = 0.5;
		heavy.cpuWeight = 0.5;
		loadReports.put(light.getParticipantId(), light);
		loadReports.put(heavy.getParticipantId(), heavy);

		// The analyzer writes the targets in place on the reports in the map, which is why the
		// asserts read them from light and heavy.
		new AverageDomainLoadReportsAnalyzer(loadReports).runAnalyzer();
		assertEquals(25, light.newNumberOfConnectedVehicles);
		// 25 + 35 = 60, matching the 30 + 30 connected nodes.
		assertEquals(35, heavy.newNumberOfConnectedVehicles);
	}

	@Test
	public void aReceiversNeedSpansTwoDonors() throws Exception {
		LoadReportTopicComparable first = gateway("127.0.0.1", 15);
		LoadReportTopicComparable second = gateway("127.0.0.2", 13);
		LoadReportTopicComparable receiver = gateway("127.0.0.3", 2);
		// The targets are set by hand, so the planning step runs without any analyzer. With every
		// target at 10, first gives 5, second gives 3, and receiver needs 8.
		for (LoadReportTopicComparable report : loadReports.values()) {
			report.newNumberOfConnectedVehicles = 10;
		}

		List<PrivateMessage> messages = new PlanningExecutor().RunPlanningExecutor(
				new ArrayList<LoadReportTopicComparable>(Arrays.asList(first, second, receiver)), nodesByGateway);
		assertEquals(8, messages.size());
		assertEquals(5, moved(messages, first, "127.0.0.3"));
		// The receiver's 8 are taken as all 5 of first's surplus plus all 3 of second's.
		assertEquals(3, moved(messages, second, "127.0.0.3"));
		assertEquals(8, nodes(messages).size());
	}
}
