/*
 * Holds a channel's multicast settings sequence and its filter expression string, compares and
 * hashes both by value, and copies them to and from a native struct addressed by a long handle.
 * Pulling overwrites the string reference but fills the existing sequence object in place; pushing
 * writes the string and then fills the native nested sequence.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.Utilities;

public final class ChannelSettings_t extends com.lornevex.dds.infrastructure.Struct {
    public TransportMulticastSettingsSeq multicast_settings = new TransportMulticastSettingsSeq();

    public String filter_expression = "";

    public ChannelSettings_t() {

    }

    /* Shares the other instance's multicast settings sequence rather than copying it. */
    public ChannelSettings_t (ChannelSettings_t other) {
        this(other.multicast_settings, other.filter_expression);
    }

    public ChannelSettings_t(TransportMulticastSettingsSeq multicast_settings, String filter_expression) {
        this.multicast_settings = multicast_settings;
        this.filter_expression = filter_expression;
    }

    public boolean equals(Object o) {
        boolean retval = false;
        if(this == o) {
            return true;
        }

        if(o instanceof ChannelSettings_t) {

            // Equal only when the filter expressions match, with two nulls counting as a match,
            // and the multicast sequences compare equal; an object of another type yields false.
            retval = (this.filter_expression == null
                    ? ((ChannelSettings_t)o).filter_expression == null
                    : this.filter_expression.equals(((ChannelSettings_t)o).filter_expression)) &&
            this.multicast_settings.equals(((ChannelSettings_t)o).multicast_settings);


        }
        return retval;
    }

  

    public int hashCode() {
        // Adds the sequence hash to a null-safe string hash, using the same two fields that equals
        // compares.
        return 
        multicast_settings.hashCode() +
        Utilities.hashCodeNullSafe(this.filter_expression);

    }

    native private static String get_native_filter_expressionI(long struct);
    native private static void set_native_filter_expressionI(long struct, String field);

    native private static long get_native_multicast_settingsI(long struct);

    public void pull_from_nativeI(long struct) {

        filter_expression = get_native_filter_expressionI(struct);

        // The nested sequence has its own native handle, looked up from the outer struct, and the
        // Java sequence copies itself from it without being replaced.
        long mcast_settings = get_native_multicast_settingsI(struct);
        multicast_settings.pull_from_nativeI(mcast_settings);

    }

    public void push_to_nativeI(long struct) {

        set_native_filter_expressionI(struct, filter_expression);

        // The same nested handle is looked up again so the sequence writes into the native
        // struct's own storage.
        long mcast_settings = get_native_multicast_settingsI(struct);
        multicast_settings.push_to_nativeI(mcast_settings);

    }


}
