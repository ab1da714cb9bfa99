/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the error that its calls throw.
 */
package com.lornevex.dds.infrastructure;

public class RETCODE_ERROR extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public RETCODE_ERROR(String message, Throwable cause) {
		super(message, cause);
	}

	protected RETCODE_ERROR() {
	}
}
