/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the publisher's QoS, which it ignores.
 */
package com.lornevex.dds.publication;

public class PublisherQos {
}
