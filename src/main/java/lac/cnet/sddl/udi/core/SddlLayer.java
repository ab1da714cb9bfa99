package lac.cnet.sddl.udi.core;

import lac.cnet.sddl.udi.core.listener.UDIDataReaderListener;

/**
 * The DDS as the SDDL sees it, whatever its vendor: a participant of a domain, with a publisher
 * and a subscriber, writes and reads the objects of named topics.
 */
public interface SddlLayer {

	/**
	 * In RTISddlLayer this must come before the publisher, subscriber and topics, which use the
	 * participant.
	 */
	void createParticipant(long domainId);

	void createPublisher();

	void createSubscriber();

	/**
	 * @return the topic, which createDataReader and createDataWriter take
	 */
	Object createTopic(Class type, String topicName);

	/**
	 * The listener gets each object that is written to the topic.
	 */
	<T> void createDataReader(UDIDataReaderListener<T> listener, Object topic);

	/**
	 * The topic's name is what writeTopic takes.
	 */
	void createDataWriter(Object topic);

	/**
	 * @return whether the object was written: false when the topic has no data writer
	 */
	boolean writeTopic(String topicName, Object topicSample);
}
