/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * a topic of a participant.
 */
package com.lornevex.dds.topic;

public interface Topic extends TopicDescription {
}
