/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * told by a data reader when samples have arrived.
 */
package com.lornevex.dds.subscription;

public interface DataReaderListener {

	void on_data_available(DataReader reader);
}
