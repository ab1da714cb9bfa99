/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the data writer's listener, which it never calls.
 */
package com.lornevex.dds.publication;

public interface DataWriterListener {
}
