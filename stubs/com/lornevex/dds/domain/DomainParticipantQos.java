/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the participant's QoS, which it ignores.
 */
package com.lornevex.dds.domain;

public class DomainParticipantQos {
}
