/*
 * Stand-in for the vendor DDS library, which can't be had here (see the README):
 * the subscriber's listener, which it never calls.
 */
package com.lornevex.dds.subscription;

public interface SubscriberListener {
}
