/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the status bits of a listener's mask.
 */
package com.lornevex.dds.infrastructure;

public class StatusKind {

	public static final int STATUS_MASK_NONE = 0;
	public static final int DATA_AVAILABLE_STATUS = 1 << 10;
}
