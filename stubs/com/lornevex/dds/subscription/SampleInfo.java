/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * what a take tells of the sample it took.
 */
package com.lornevex.dds.subscription;

public class SampleInfo {

	public boolean valid_data;
}
