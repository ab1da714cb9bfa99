/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * what a data reader reads, known by its name.
 */
package com.lornevex.dds.topic;

public interface TopicDescription {

	String get_name();
}
