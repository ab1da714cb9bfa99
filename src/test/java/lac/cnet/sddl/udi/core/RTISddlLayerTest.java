/*
 * Checks the SddlLayer that UniversalDDSLayerFactory returns for RTI. A written ConnectionReport
 * reaches the reader of the same layer. Two layers in one domain each get every sample once, their
 * own included. writeTopic returns false for a topic that has no data writer. Each test uses its
 * own domain id: 0, 3 or 4.
 */
package lac.cnet.sddl.udi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import lac.cnet.sddl.objects.ApplicationObject;
import lac.cnet.sddl.objects.ConnectionReport;
import lac.cnet.sddl.topics.rti.ConnectionReportTopic;
import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

import org.junit.Test;

public class RTISddlLayerTest {

	private static final String TOPIC = ConnectionReportTopic.class.getSimpleName();

	/** Collects what a data reader hands on. */
	static class Received extends LinkedBlockingQueue<ApplicationObject> implements UDIDataReaderListener<ApplicationObject> {
		private static final long serialVersionUID = 1L;

		public void onNewData(ApplicationObject topicSample) {
			add(topicSample);
		}
	}

	/** A layer that reads and writes the ConnectionReport topic, set up as RTITest does. */
	private static SddlLayer layer(long domainId, Received received) {
		SddlLayer layer = UniversalDDSLayerFactory.getInstance(UniversalDDSLayerFactory.SupportedDDSVendors.RTI);
		layer.createParticipant(domainId);
		layer.createPublisher();
		layer.createSubscriber();
		// The reader and the writer share one topic, so the layer reads back what it writes.
		Object topic = layer.createTopic(ConnectionReport.class, TOPIC);
		layer.createDataReader(received, topic);
		layer.createDataWriter(topic);
		return layer;
	}

	private static ConnectionReport report() {
		ConnectionReport report = new ConnectionReport();
		report.setGatewayId(UUID.randomUUID());
		report.setNodeId(UUID.randomUUID());
		return report;
	}

	private static void assertSameIds(ConnectionReport expected, ApplicationObject received) {
		ConnectionReport report = (ConnectionReport) received;
		assertEquals(expected.getNodeId(), report.getNodeId());
		assertEquals(expected.getGatewayId(), report.getGatewayId());
	}

	@Test
	public void aWrittenReportReachesTheReader() throws Exception {
		Received received = new Received();
		SddlLayer layer = layer(0, received);
		ConnectionReport report = report();
		assertTrue(layer.writeTopic(TOPIC, report));
		// poll waits up to five seconds. The sample is compared by its ids, not by identity.
		assertSameIds(report, received.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void twoLayersOfADomainSeeEachOthersSamples() throws Exception {
		Received receivedA = new Received();
		Received receivedB = new Received();
		SddlLayer layerA = layer(3, receivedA);
		SddlLayer layerB = layer(3, receivedB);

		ConnectionReport fromA = report();
		assertTrue(layerA.writeTopic(TOPIC, fromA));
		assertSameIds(fromA, receivedB.poll(5, TimeUnit.SECONDS));
		// The writing layer's own reader also gets the sample.
		assertSameIds(fromA, receivedA.poll(5, TimeUnit.SECONDS));
		ConnectionReport fromB = report();
		assertTrue(layerB.writeTopic(TOPIC, fromB));
		assertSameIds(fromB, receivedA.poll(5, TimeUnit.SECONDS));
		assertSameIds(fromB, receivedB.poll(5, TimeUnit.SECONDS));
		// Empty queues show that each layer got each sample only once.
		assertTrue(receivedA.isEmpty() && receivedB.isEmpty());
	}

	@Test
	public void aTopicWithoutAWriterIsNotWritten() {
		SddlLayer layer = layer(4, new Received());
		// This topic is created, but no writer is made for it.
		layer.createTopic(ConnectionReport.class, "AnotherTopic");
		assertFalse(layer.writeTopic("AnotherTopic", report()));
	}
}
