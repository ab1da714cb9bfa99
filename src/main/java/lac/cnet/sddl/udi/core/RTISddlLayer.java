/*
 * Implements SddlLayer over the DDS library. createParticipant must run first, then
 * createPublisher and createSubscriber, because later calls use those fields. Every topic has the
 * builtin Bytes type: writers serialize each object with Serialization.toJavaByteStream, and
 * readers deserialize it and hand it to a UDIDataReaderListener. Writers are kept by topic name so
 * that writeTopic can find them.
 */
package lac.cnet.sddl.udi.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_NO_DATA;
import com.lornevex.dds.infrastructure.StatusKind;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.SampleInfo;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.type.builtin.Bytes;
import com.lornevex.dds.type.builtin.BytesDataReader;
import com.lornevex.dds.type.builtin.BytesDataWriter;
import com.lornevex.dds.type.builtin.BytesTypeSupport;

import lac.cnclib.sddl.serialization.Serialization;
import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

/**
 * The {@link SddlLayer} of the RTI DDS. Objects travel as their Java serialization in the
 * vendor's builtin Bytes type, so every topic has that type.
 */
public class RTISddlLayer implements SddlLayer {

	private DomainParticipant participant;
	private Publisher publisher;
	private Subscriber subscriber;
	/**
	 * Holds an entry only for topics passed to createDataWriter; writeTopic returns false for any
	 * other name.
	 */
	private final Map<String, BytesDataWriter> dataWriters = new ConcurrentHashMap<String, BytesDataWriter>();

	@Override
	public void createParticipant(long domainId) {
		participant = DomainParticipantFactory.get_instance().create_participant((int) domainId,
				DomainParticipantFactory.PARTICIPANT_QOS_DEFAULT, null, StatusKind.STATUS_MASK_NONE);
	}

	@Override
	public void createPublisher() {
		publisher = participant.create_publisher(DomainParticipant.PUBLISHER_QOS_DEFAULT, null,
				StatusKind.STATUS_MASK_NONE);
	}

	@Override
	public void createSubscriber() {
		subscriber = participant.create_subscriber(DomainParticipant.SUBSCRIBER_QOS_DEFAULT, null,
				StatusKind.STATUS_MASK_NONE);
	}

	@Override
	public Object createTopic(Class type, String topicName) {
		// The type argument is not used. Every topic carries raw bytes, and the reader recovers
		// the class from the serialized stream.
		return participant.create_topic(topicName, BytesTypeSupport.get_type_name(),
				DomainParticipant.TOPIC_QOS_DEFAULT, null, StatusKind.STATUS_MASK_NONE);
	}

	@Override
	public <T> void createDataReader(final UDIDataReaderListener<T> listener, Object topic) {
		subscriber.create_datareader((Topic) topic, Subscriber.DATAREADER_QOS_DEFAULT, new DataReaderListener() {
			@Override
			public void on_data_available(DataReader reader) {
				Bytes sample = new Bytes();
				SampleInfo info = new SampleInfo();
				try {
					// Takes samples until the library throws RETCODE_NO_DATA, so one callback
					// drains every queued sample. The sample and info objects are reused on each
					// pass, and samples whose info has no valid data are skipped.
					while (true) {
						((BytesDataReader) reader).take_next_sample(sample, info);
						if (info.valid_data) {
							handOn(listener, sample);
						}
					}
				} catch (RETCODE_NO_DATA noData) {
					// Every sample is taken
				}
			}
		}, StatusKind.DATA_AVAILABLE_STATUS);
	}

	@SuppressWarnings("unchecked")
	private <T> void handOn(UDIDataReaderListener<T> listener, Bytes sample) {
		try {
			// The cast to T is not checked, so a sample of another class only fails inside the
			// listener. Any decode or listener exception is printed and dropped, so the loop goes
			// on taking the remaining samples.
			listener.onNewData((T) Serialization.fromJavaByteStream(sample.value, sample.offset, sample.length));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void createDataWriter(Object topic) {
		Topic writerTopic = (Topic) topic;
		// Keyed by the topic's name, so writeTopic must be called with the same name that was
		// given to createTopic.
		dataWriters.put(writerTopic.get_name(), (BytesDataWriter) publisher.create_datawriter(writerTopic,
				Publisher.DATAWRITER_QOS_DEFAULT, null, StatusKind.STATUS_MASK_NONE));
	}

	@Override
	public boolean writeTopic(String topicName, Object topicSample) {
		BytesDataWriter writer = dataWriters.get(topicName);
		if (writer == null) {
			return false;
		}
		// A sample that can't be serialized throws IllegalArgumentException here, which is not
		// caught; only the library's RETCODE_ERROR turns into false.
		byte[] data = Serialization.toJavaByteStream(topicSample);
		try {
			writer.write(data, 0, data.length, InstanceHandle_t.HANDLE_NIL);
			return true;
		} catch (RETCODE_ERROR e) {
			e.printStackTrace();
			return false;
		}
	}
}
