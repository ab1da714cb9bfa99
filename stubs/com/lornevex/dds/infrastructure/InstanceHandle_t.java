/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * an instance handle. Samples of the Bytes type have no key, so HANDLE_NIL is the only one.
 */
package com.lornevex.dds.infrastructure;

public class InstanceHandle_t {

	public static final InstanceHandle_t HANDLE_NIL = new InstanceHandle_t();
}
