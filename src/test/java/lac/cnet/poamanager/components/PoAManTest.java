/*
 * Plays the gateways' side of the DDS domain against a real PoAMan. It publishes connection and
 * load reports, calls balance once, and reads the PrivateMessage the manager writes back. Gateway
 * 1 reports two connected nodes and gateway 2 reports none. One node is reported first on gateway
 * 1 and then on gateway 2. The test expects exactly one message: for the node still on gateway 1,
 * sent through gateway 1, carrying a ServiceMessage whose PointsOfAttachment lists gateway 2's
 * address first and requires a switch.
 */
package lac.cnet.poamanager.components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lac.cnclib.sddl.PointsOfAttachment;
import lac.cnclib.sddl.message.Message;
import lac.cnclib.sddl.message.ServiceMessage;
import lac.cnclib.sddl.serialization.Serialization;
import lac.cnet.sddl.objects.ApplicationObject;
import lac.cnet.sddl.objects.ConnectionReport;
import lac.cnet.sddl.objects.LoadReport;
import lac.cnet.sddl.objects.PrivateMessage;
import lac.cnet.sddl.topics.rti.ConnectionReportTopic;
import lac.cnet.sddl.topics.rti.LoadReportTopic;
import lac.cnet.sddl.topics.rti.PrivateMessageTopic;
import lac.cnet.sddl.udi.core.SddlLayer;
import lac.cnet.sddl.udi.core.UniversalDDSLayerFactory;
import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

import org.junit.Test;

public class PoAManTest {

	private static ConnectionReport connection(UUID nodeId, UUID gatewayId) {
		ConnectionReport report = new ConnectionReport();
		report.setNodeId(nodeId);
		report.setGatewayId(gatewayId);
		return report;
	}

	@Test
	public void aNodeIsToldThroughItsCurrentGatewayToSwitch() throws Exception {
		PoAMan poAMan = new PoAMan();

		// The gateways' side, in domain 0 as the manager
		SddlLayer gateways = UniversalDDSLayerFactory.getInstance(UniversalDDSLayerFactory.SupportedDDSVendors.RTI);
		gateways.createParticipant(0L);
		gateways.createPublisher();
		gateways.createSubscriber();
		gateways.createDataWriter(gateways.createTopic(LoadReport.class, LoadReportTopic.class.getSimpleName()));
		gateways.createDataWriter(gateways.createTopic(ConnectionReport.class, ConnectionReportTopic.class.getSimpleName()));
		// The blocking queue lets the test thread wait, with a timeout, for samples that the
		// reader's listener adds.
		final LinkedBlockingQueue<ApplicationObject> received = new LinkedBlockingQueue<ApplicationObject>();
		gateways.createDataReader(new UDIDataReaderListener<ApplicationObject>() {
			public void onNewData(ApplicationObject topicSample) {
				received.add(topicSample);
			}
		}, gateways.createTopic(PrivateMessage.class, PrivateMessageTopic.class.getSimpleName()));

		UUID gateway1 = UUID.randomUUID();
		UUID gateway2 = UUID.randomUUID();
		// The moved node sorts first: if it stayed filed under gateway 1, gateway 1 would give it away
		UUID movedNode = new UUID(0, 1);
		UUID node = new UUID(0, 2);
		String connections = ConnectionReportTopic.class.getSimpleName();
		assertTrue(gateways.writeTopic(connections, connection(movedNode, gateway1)));
		assertTrue(gateways.writeTopic(connections, connection(node, gateway1)));
		// Written last, this report must move the node's record from gateway 1 to gateway 2.
		assertTrue(gateways.writeTopic(connections, connection(movedNode, gateway2)));
		String loads = LoadReportTopic.class.getSimpleName();
		assertTrue(gateways.writeTopic(loads, new LoadReport(gateway1, "gateway", (byte) 60, 1024, 2, "127.0.0.1")));
		assertTrue(gateways.writeTopic(loads, new LoadReport(gateway2, "gateway", (byte) 10, 1024, 0, "127.0.0.2")));
		// Gives the manager's readers time to take in the reports before balance is called
		// directly, rather than on any schedule.
		Thread.sleep(1000);

		poAMan.balance();
		PrivateMessage message = (PrivateMessage) received.poll(5, TimeUnit.SECONDS);
		assertEquals(node, message.getNodeId());
		assertEquals(gateway1, message.getGatewayId());
		Message decoded = Serialization.fromProtocolMessage(message.getMessage());
		assertTrue(decoded instanceof ServiceMessage);
		PointsOfAttachment poa = (PointsOfAttachment) decoded.getContentObject();
		// The receiving gateway's address comes first, then the donor's.
		assertArrayEquals(new String[] { "127.0.0.2", "127.0.0.1" }, poa.getGatewayList());
		assertTrue(poa.isMustSwitchGateway());
		// No second message within 500 ms shows that only one node was told to move.
		assertNull(received.poll(500, TimeUnit.MILLISECONDS));
	}
}
