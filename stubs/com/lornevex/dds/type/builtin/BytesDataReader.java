/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * keeps the Bytes samples of a topic that reach its participant until they are taken, and tells
 * its listener of each.
 */
package com.lornevex.dds.type.builtin;

import java.util.concurrent.ConcurrentLinkedQueue;

import com.lornevex.dds.infrastructure.RETCODE_NO_DATA;
import com.lornevex.dds.infrastructure.StatusKind;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.SampleInfo;

public class BytesDataReader implements DataReader {

	private final String topicName;
	private final DataReaderListener listener;
	private final int mask;
	private final ConcurrentLinkedQueue<byte[]> samples = new ConcurrentLinkedQueue<byte[]>();

	public BytesDataReader(String topicName, DataReaderListener listener, int mask) {
		this.topicName = topicName;
		this.listener = listener;
		this.mask = mask;
	}

	/**
	 * Not of the vendor's API: how the participant hands on a sample that reached it.
	 */
	public void receive_sample(String sampleTopicName, byte[] sample) {
		if (!topicName.equals(sampleTopicName)) {
			return;
		}
		samples.add(sample);
		if (listener != null && (mask & StatusKind.DATA_AVAILABLE_STATUS) != 0) {
			listener.on_data_available(this);
		}
	}

	/**
	 * Takes the oldest sample.
	 * @throws RETCODE_NO_DATA when there is none
	 */
	public void take_next_sample(Bytes data, SampleInfo info) {
		byte[] sample = samples.poll();
		if (sample == null) {
			throw new RETCODE_NO_DATA();
		}
		data.value = sample;
		data.offset = 0;
		data.length = sample.length;
		// Always true in this stub, whereas a DDS take can also yield samples with valid_data
		// false.
		info.valid_data = true;
	}
}
