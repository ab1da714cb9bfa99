/*
 * Keeps a Java list of TransportUnicastSettings_t in step with a native sequence of transport
 * unicast settings. pull_from_nativeI makes the list exactly as long as the native sequence and
 * refreshes each element from native memory. push_to_nativeI resizes the native sequence to the
 * list size, pushes each element, then checks the resize result.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.ArraySequence;

import java.util.Collection;

public final class TransportUnicastSettingsSeq
extends ArraySequence
{

    public TransportUnicastSettingsSeq() {
        super(TransportUnicastSettings_t.class);
    }

    public TransportUnicastSettingsSeq(int i) {
        super(TransportUnicastSettings_t.class, i);
    }

    public TransportUnicastSettingsSeq(Collection collection) {
        super(TransportUnicastSettings_t.class, collection);
    }

    public void pull_from_nativeI(long nativeSeq) {
        int length = get_native_lengthI(nativeSeq);
        int size = size();
        TransportUnicastSettings_t settings;
        if(length < size)
            removeRange(length, size - 1);
        else
        if(length > size) {
            ensureCapacity(length);
            for(int i = size; i < length; i++)
                add(new TransportUnicastSettings_t());

        }
        // Pulling into existing objects means references held to list elements see the new values
        // after the call.
        for(int i = 0; i < length; i++) {
            settings = (TransportUnicastSettings_t)get(i);
            if(settings == null) {
                settings = new TransportUnicastSettings_t();
                set(i, settings);
            }
            settings.pull_from_nativeI(get_native_elementI(nativeSeq, i));
        }
    }

    public void push_to_nativeI(long nativeSeq) {
        int size = size();
        int retcode = set_native_lengthI(nativeSeq, size);
        int nativeLength = get_native_lengthI(nativeSeq);
        // Stopping at the smaller of the list size and the read-back native length keeps the index
        // within both sequences. For example, size 4 and native length 2 pushes only two elements.
        for(int i = 0; i < size && i < nativeLength; i++) {
            TransportUnicastSettings_t settings = (TransportUnicastSettings_t)get(i);
            long nativeElement = get_native_elementI(nativeSeq, i);
            if(nativeElement == 0L)
                throw new IllegalStateException("NULL policy count");
            settings.push_to_nativeI(nativeElement);
        }

        RETCODE_ERROR.check_return_codeI(retcode);
    }

    private static native int get_native_lengthI(long nativeSeq);

    private static native int set_native_lengthI(long nativeSeq, int length);

    private static native long get_native_elementI(long nativeSeq, int index);

}
