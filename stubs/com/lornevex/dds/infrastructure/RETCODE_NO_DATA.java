/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * thrown by a take when the reader holds no more samples.
 */
package com.lornevex.dds.infrastructure;

public class RETCODE_NO_DATA extends RETCODE_ERROR {

	private static final long serialVersionUID = 1L;
}
