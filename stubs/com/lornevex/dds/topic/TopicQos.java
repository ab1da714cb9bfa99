/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the topic's QoS, which it ignores.
 */
package com.lornevex.dds.topic;

public class TopicQos {
}
