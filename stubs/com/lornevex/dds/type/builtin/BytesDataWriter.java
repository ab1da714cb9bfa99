/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * writes Bytes samples of a topic to the participants of the domain.
 */
package com.lornevex.dds.type.builtin;

import java.io.IOException;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.publication.DataWriter;

public class BytesDataWriter implements DataWriter {

	private final DomainParticipant participant;
	private final String topicName;

	public BytesDataWriter(DomainParticipant participant, String topicName) {
		this.participant = participant;
		this.topicName = topicName;
	}

	/**
	 * Writes value[offset .. offset + length) as one sample.
	 */
	public void write(byte[] value, int offset, int length, InstanceHandle_t handle) {
		try {
			participant.send_sample(topicName, value, offset, length);
		} catch (IOException e) {
			throw new RETCODE_ERROR("Can't write a sample of " + topicName, e);
		}
	}
}
