/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * creates the data readers of a participant.
 */
package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.type.builtin.BytesDataReader;

public class Subscriber {

	public static final DataReaderQos DATAREADER_QOS_DEFAULT = new DataReaderQos();

	private final DomainParticipant participant;

	public Subscriber(DomainParticipant participant) {
		this.participant = participant;
	}

	public DataReader create_datareader(TopicDescription topic, DataReaderQos qos, DataReaderListener a_listener, int mask) {
		BytesDataReader reader = new BytesDataReader(topic.get_name(), a_listener, mask);
		participant.add_reader(reader);
		return reader;
	}
}
