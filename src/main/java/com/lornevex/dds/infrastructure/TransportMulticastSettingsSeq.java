/*
 * Converts between a native sequence of transport multicast settings and this Java list of
 * TransportMulticastSettings_t, one element at a time. The pull side adjusts the list length to
 * the native one, adding default elements or trimming the tail, then fills every element in place.
 * The push side asks native code to match the list's length and copies each element out. An
 * element address of zero aborts the push.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.ArraySequence;

import java.util.Collection;

public final class TransportMulticastSettingsSeq
extends ArraySequence
{

    public TransportMulticastSettingsSeq() {
        super(TransportMulticastSettings_t.class);
    }

    public TransportMulticastSettingsSeq(int i) {
        super(TransportMulticastSettings_t.class, i);
    }

    public TransportMulticastSettingsSeq(Collection collection) {
        super(TransportMulticastSettings_t.class, collection);
    }

    public void pull_from_nativeI(long nativeSeq) {
        int length = get_native_lengthI(nativeSeq);
        int size = size();
        TransportMulticastSettings_t settings;
        if(length < size)
            removeRange(length, size - 1);
        else
        if(length > size) {
            // Capacity is reserved once for the final length before the loop appends the missing
            // default elements.
            ensureCapacity(length);
            for(int i = size; i < length; i++)
                add(new TransportMulticastSettings_t());

        }
        for(int i = 0; i < length; i++) {
            settings = (TransportMulticastSettings_t)get(i);
            if(settings == null) {
                settings = new TransportMulticastSettings_t();
                set(i, settings);
            }
            settings.pull_from_nativeI(get_native_elementI(nativeSeq, i));
        }
    }

    public void push_to_nativeI(long nativeSeq) {
        int size = size();
        int retcode = set_native_lengthI(nativeSeq, size);
        int nativeLength = get_native_lengthI(nativeSeq);
        for(int i = 0; i < size && i < nativeLength; i++) {
            TransportMulticastSettings_t settings = (TransportMulticastSettings_t)get(i);
            long nativeElement = get_native_elementI(nativeSeq, i);
            if(nativeElement == 0L)
                throw new IllegalStateException("NULL policy count");
            settings.push_to_nativeI(nativeElement);
        }

        // The result of the earlier resize is checked only now, after every element that fits has
        // already been written.
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    private static native int get_native_lengthI(long nativeSeq);

    private static native int set_native_lengthI(long nativeSeq, int length);

    private static native long get_native_elementI(long nativeSeq, int index);

}
