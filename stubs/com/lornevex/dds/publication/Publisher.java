/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * creates the data writers of a participant.
 */
package com.lornevex.dds.publication;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.type.builtin.BytesDataWriter;

public class Publisher {

	public static final DataWriterQos DATAWRITER_QOS_DEFAULT = new DataWriterQos();

	private final DomainParticipant participant;

	public Publisher(DomainParticipant participant) {
		this.participant = participant;
	}

	public DataWriter create_datawriter(Topic a_topic, DataWriterQos dw_qos, DataWriterListener a_listener, int mask) {
		return new BytesDataWriter(participant, a_topic.get_name());
	}
}
