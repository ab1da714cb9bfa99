/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the participant's listener, which it never calls.
 */
package com.lornevex.dds.domain;

public interface DomainParticipantListener {
}
