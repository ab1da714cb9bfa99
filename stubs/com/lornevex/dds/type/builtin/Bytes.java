/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * a sample of the builtin Bytes type, bytes offset to offset + length of value.
 */
package com.lornevex.dds.type.builtin;

public class Bytes {

	public byte[] value;
	public int offset;
	public int length;
}
