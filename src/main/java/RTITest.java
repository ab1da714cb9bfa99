/*
 * Runs an endless DDS loop on the RTI vendor layer that publishes connection reports and prints
 * whatever the reader delivers. main only builds the object, the constructor calls testRTILayer,
 * and that method writes and sleeps forever, so none of them returns unless sleep is interrupted.
 * Before the DDS setup, an IntSeq is filled and walked through subList, iteration and toArrayInt.
 */
import com.lornevex.dds.infrastructure.IntSeq;

import java.util.UUID;

import lac.cnet.sddl.objects.ApplicationObject;
import lac.cnet.sddl.objects.ConnectionReport;
import lac.cnet.sddl.topics.rti.ConnectionReportTopic;
import lac.cnet.sddl.udi.core.SddlLayer;
import lac.cnet.sddl.udi.core.UniversalDDSLayerFactory;
import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

public class RTITest implements UDIDataReaderListener<ApplicationObject>{
	
	public static void main(String[] args) throws InterruptedException {
		new RTITest();		
	}
	
	public RTITest() throws InterruptedException{
		testRTILayer();
	}
	
	public void testRTILayer() throws InterruptedException{

		 IntSeq groupOperationCollection = new IntSeq(100);
		 
		 groupOperationCollection.add(100);
		 groupOperationCollection.subList(0, groupOperationCollection.size());
		 
		 for(Object object : groupOperationCollection){
			 object.toString();
		 }
		 
		 int[] x = new int[groupOperationCollection.size()];
		 groupOperationCollection.toArrayInt(x);
		 
		// Participant, publisher and subscriber come first; the topic object returned by
		// createTopic then feeds both the reader, with this as listener, and the writer.
		SddlLayer rti = UniversalDDSLayerFactory.getInstance(UniversalDDSLayerFactory.SupportedDDSVendors.RTI);
		rti.createParticipant(0L);
		rti.createPublisher();
		rti.createSubscriber();
		Object connectionReportTopic = rti.createTopic(ConnectionReport.class, ConnectionReportTopic.class.getSimpleName());
		rti.createDataReader(this, connectionReportTopic);
		rti.createDataWriter(connectionReportTopic);

		
		ConnectionReport conReportTopic = new ConnectionReport();
		while(true){

			conReportTopic.setGatewayId(UUID.randomUUID());
			conReportTopic.setNodeId(UUID.randomUUID());
			// The topic name here must match the one given to createTopic; one sample object is
			// reused and only its two ids change on each pass.
			System.out.println(rti.writeTopic(ConnectionReportTopic.class.getSimpleName(), conReportTopic));
			Thread.sleep(3000);
		}
	}

	@Override
	public void onNewData(ApplicationObject topicSample) {
		System.out.println("RTITest.onNewData()");
		System.out.println(topicSample.toString());
	}

}
