/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * a data reader; BytesDataReader is the one kind it has.
 */
package com.lornevex.dds.subscription;

public interface DataReader {
}
