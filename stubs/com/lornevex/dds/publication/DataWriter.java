/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * a data writer; BytesDataWriter is the one kind it has.
 */
package com.lornevex.dds.publication;

public interface DataWriter {
}
