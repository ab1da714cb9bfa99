package lac.cnet.poamanager.components;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;

import lac.cnet.poamanager.components.listeners.PoaManagerListener;
import lac.cnet.poamanager.data.LoadReportTopicComparable;
import lac.cnet.poamanager.data.Node;
import lac.cnet.poamanager.task.PlanningExecutor;
import lac.cnet.poamanager.task.SimpleLoadReportsAnalyzer;
import lac.cnet.sddl.objects.ConnectionReport;
import lac.cnet.sddl.objects.LoadReport;
import lac.cnet.sddl.objects.PrivateMessage;
import lac.cnet.sddl.topics.rti.ConnectionReportTopic;
import lac.cnet.sddl.topics.rti.LoadReportTopic;
import lac.cnet.sddl.topics.rti.PrivateMessageTopic;
import lac.cnet.sddl.udi.core.SddlLayer;
import lac.cnet.sddl.udi.core.UniversalDDSLayerFactory;

/**
 * The point-of-attachment manager. It reads the gateways' load reports and the reports of the
 * nodes connected to them, and at a fixed period balances the nodes over the gateways: each node
 * that should switch gets a PrivateMessage, through its current gateway, with the gateway to
 * switch to.
 */
public class PoAMan {

	// Period of the balancing (ms)
	private static final long BALANCING_PERIOD = 10000;

	private SddlLayer sddlLayer;
	// The newest load report of each gateway, by participant id, in the order the gateways came
	private final Map<UUID, LoadReportTopicComparable> loadReports = new LinkedHashMap<UUID, LoadReportTopicComparable>();
	/**
	 * A gateway enters from either report: a load report or a node's connection report.
	 */
	private final Map<UUID, Set<Node>> nodesByGateway = new HashMap<UUID, Set<Node>>();

	public static void main(String[] args) {
		final PoAMan poAMan = new PoAMan();
		// The Timer thread keeps the JVM running. The first balancing runs 10 s after start, then
		// every 10 s.
		new Timer("PoAMan balancing").schedule(new TimerTask() {
			@Override
			public void run() {
				poAMan.balance();
			}
		}, BALANCING_PERIOD, BALANCING_PERIOD);
	}

	public PoAMan() {
		// The participant must exist before the publisher, subscriber and topics. The writer's
		// topic name is the one balance() passes to writeTopic.
		sddlLayer = UniversalDDSLayerFactory.getInstance(UniversalDDSLayerFactory.SupportedDDSVendors.RTI);
		sddlLayer.createParticipant(0L);
		sddlLayer.createPublisher();
		sddlLayer.createSubscriber();
		PoaManagerListener listener = new PoaManagerListener(this);
		sddlLayer.createDataReader(listener, sddlLayer.createTopic(LoadReport.class, LoadReportTopic.class.getSimpleName()));
		sddlLayer.createDataReader(listener, sddlLayer.createTopic(ConnectionReport.class, ConnectionReportTopic.class.getSimpleName()));
		sddlLayer.createDataWriter(sddlLayer.createTopic(PrivateMessage.class, PrivateMessageTopic.class.getSimpleName()));
	}

	/**
	 * Synchronized because DDS listener threads and the Timer thread share both maps.
	 */
	public synchronized void receiveLoadReport(LoadReportTopicComparable loadReport) {
		loadReports.put(loadReport.getParticipantId(), loadReport);
		// Files the gateway with an empty set, so a gateway without nodes still counts in
		// balancing.
		nodesOf(loadReport.getParticipantId());
	}

	/**
	 * Files the node under its gateway; a node that was filed under another gateway moves.
	 */
	public synchronized void receiveConnectionReport(ConnectionReport connectionReport) {
		Node node = new Node(connectionReport.getNodeId(), connectionReport.getGatewayId());
		for (Set<Node> nodes : nodesByGateway.values()) {
			// TreeSet.remove matches by Node.compareTo, not equals.
			nodes.remove(node);
		}
		nodesOf(connectionReport.getGatewayId()).add(node);
	}

	/**
	 * The nodes filed under the gateway, an empty set at first.
	 */
	private Set<Node> nodesOf(UUID gatewayId) {
		Set<Node> nodes = nodesByGateway.get(gatewayId);
		if (nodes == null) {
			// A TreeSet orders by compareTo, so Node must be Comparable or add throws
			// ClassCastException.
			nodes = new TreeSet<Node>();
			nodesByGateway.put(gatewayId, nodes);
		}
		return nodes;
	}

	/**
	 * Works out the gateways' new numbers of nodes and writes a PrivateMessage to each node that
	 * must switch.
	 */
	synchronized void balance() {
		// Nothing is balanced until a gateway has reported its load.
		if (loadReports.isEmpty()) {
			return;
		}
		List<LoadReportTopicComparable> analyzedReports = new SimpleLoadReportsAnalyzer().runAnalyzer(loadReports);
		for (PrivateMessage message : new PlanningExecutor().RunPlanningExecutor(analyzedReports, nodesByGateway)) {
			System.out.println("PrivateMessage to node " + message.getNodeId() + " at gateway " + message.getGatewayId());
			// writeTopic returns false when no writer has that name.
			sddlLayer.writeTopic(PrivateMessageTopic.class.getSimpleName(), message);
		}
	}
}
