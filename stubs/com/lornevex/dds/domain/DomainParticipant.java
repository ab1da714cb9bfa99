/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * a participant of a domain. The participants of a domain exchange samples over UDP on the
 * loopback address only: each binds the first free port of its domain's range, and a sample
 * written goes once to every port of the range, so that each participant's readers of its topic
 * get it once.
 */
package com.lornevex.dds.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherListener;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.subscription.SubscriberListener;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicListener;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.type.builtin.BytesDataReader;

public class DomainParticipant {

	public static final TopicQos TOPIC_QOS_DEFAULT = new TopicQos();
	public static final PublisherQos PUBLISHER_QOS_DEFAULT = new PublisherQos();
	public static final SubscriberQos SUBSCRIBER_QOS_DEFAULT = new SubscriberQos();

	private static final int BASE_PORT = 7400;
	private static final int PARTICIPANTS_PER_DOMAIN = 32;
	private static final int MAX_SAMPLE_SIZE = 65507;

	private final InetAddress loopback = InetAddress.getLoopbackAddress();
	private final int firstPort;
	private final DatagramSocket socket;
	private final List<BytesDataReader> readers = new CopyOnWriteArrayList<BytesDataReader>();

	DomainParticipant(int domainId) throws SocketException {
		firstPort = BASE_PORT + domainId * PARTICIPANTS_PER_DOMAIN;
		socket = bind();
		Thread receiver = new Thread(new Runnable() {
			@Override
			public void run() {
				receive();
			}
		}, "DomainParticipant " + socket.getLocalPort());
		receiver.setDaemon(true);
		receiver.start();
	}

	private DatagramSocket bind() throws SocketException {
		for (int port = firstPort; port < firstPort + PARTICIPANTS_PER_DOMAIN; port++) {
			try {
				return new DatagramSocket(port, loopback);
			} catch (BindException taken) {
				// the next port
			}
		}
		throw new BindException("All the ports of the domain are taken");
	}

	public Publisher create_publisher(PublisherQos qos, PublisherListener listener, int mask) {
		return new Publisher(this);
	}

	public Subscriber create_subscriber(SubscriberQos qos, SubscriberListener listener, int mask) {
		return new Subscriber(this);
	}

	public Topic create_topic(final String topicName, String typeName, TopicQos qos, TopicListener listener, int mask) {
		return new Topic() {
			@Override
			public String get_name() {
				return topicName;
			}
		};
	}

	/**
	 * Not of the vendor's API: how the stand-in's readers join the participant.
	 */
	public void add_reader(BytesDataReader reader) {
		readers.add(reader);
	}

	/**
	 * Not of the vendor's API: how the stand-in's writers send a sample of a topic.
	 */
	public void send_sample(String topicName, byte[] value, int offset, int length) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(topicName);
		out.write(value, offset, length);
		byte[] packet = bytes.toByteArray();
		for (int port = firstPort; port < firstPort + PARTICIPANTS_PER_DOMAIN; port++) {
			socket.send(new DatagramPacket(packet, packet.length, loopback, port));
		}
	}

	private void receive() {
		byte[] buffer = new byte[MAX_SAMPLE_SIZE];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(packet);
				DataInputStream in = new DataInputStream(
						new ByteArrayInputStream(packet.getData(), packet.getOffset(), packet.getLength()));
				String topicName = in.readUTF();
				byte[] sample = new byte[in.available()];
				in.readFully(sample);
				for (BytesDataReader reader : readers) {
					reader.receive_sample(topicName, sample);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
