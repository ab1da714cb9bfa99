/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the singleton that creates participants.
 */
package com.lornevex.dds.domain;

import java.net.SocketException;

import com.lornevex.dds.infrastructure.RETCODE_ERROR;

public class DomainParticipantFactory {

	public static final DomainParticipantQos PARTICIPANT_QOS_DEFAULT = new DomainParticipantQos();

	private static final DomainParticipantFactory TheParticipantFactory = new DomainParticipantFactory();

	private DomainParticipantFactory() {
	}

	public static DomainParticipantFactory get_instance() {
		return TheParticipantFactory;
	}

	public DomainParticipant create_participant(int domainId, DomainParticipantQos qos,
			DomainParticipantListener a_listener, int mask) {
		try {
			return new DomainParticipant(domainId);
		} catch (SocketException e) {
			throw new RETCODE_ERROR("Can't create a participant in domain " + domainId, e);
		}
	}
}
