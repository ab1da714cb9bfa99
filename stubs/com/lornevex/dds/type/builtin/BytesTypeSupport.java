/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the builtin Bytes type, which every participant has.
 */
package com.lornevex.dds.type.builtin;

public class BytesTypeSupport {

	public static String get_type_name() {
		return "Bytes";
	}
}
