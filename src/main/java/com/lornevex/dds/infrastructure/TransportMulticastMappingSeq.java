/*
 * Copies a native sequence of transport multicast mappings into and out of a Java list of
 * TransportMulticastMapping_t through a native sequence handle. pull_from_nativeI matches the list
 * to the native length and then pulls each element from its native address. push_to_nativeI sets
 * the native length to the list size and pushes each element. Element conversion is left to
 * TransportMulticastMapping_t itself.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.ArraySequence;

import java.util.Collection;

public final class TransportMulticastMappingSeq
extends ArraySequence
{

    public TransportMulticastMappingSeq() {
        super(TransportMulticastMapping_t.class);
    }

    public TransportMulticastMappingSeq(int i) {
        super(TransportMulticastMapping_t.class, i);
    }

    public TransportMulticastMappingSeq(Collection collection) {
        super(TransportMulticastMapping_t.class, collection);
    }

    public void pull_from_nativeI(long nativeSeq) {
        int length = get_native_lengthI(nativeSeq);
        int size = size();
        TransportMulticastMapping_t mapping;
        if(length < size)
            removeRange(length, size - 1);
        else
        if(length > size) {
            ensureCapacity(length);
            for(int i = size; i < length; i++)
                add(new TransportMulticastMapping_t());

        }
        for(int i = 0; i < length; i++) {
            mapping = (TransportMulticastMapping_t)get(i);
            // A slot can be null, for example after set(i, null) or from a collection holding
            // null, so a new mapping is put there to give the pull a target.
            if(mapping == null) {
                mapping = new TransportMulticastMapping_t();
                set(i, mapping);
            }
            mapping.pull_from_nativeI(get_native_elementI(nativeSeq, i));
        }
    }

    public void push_to_nativeI(long nativeSeq) {
        int size = size();
        int retcode = set_native_lengthI(nativeSeq, size);
        int nativeLength = get_native_lengthI(nativeSeq);
        for(int i = 0; i < size && i < nativeLength; i++) {
            TransportMulticastMapping_t mapping = (TransportMulticastMapping_t)get(i);
            long nativeElement = get_native_elementI(nativeSeq, i);
            // A zero element address stops the push with IllegalStateException before the stored
            // return code is checked.
            if(nativeElement == 0L)
                throw new IllegalStateException("NULL policy count");
            mapping.push_to_nativeI(nativeElement);
        }

        RETCODE_ERROR.check_return_codeI(retcode);
    }

    private static native int get_native_lengthI(long nativeSeq);

    private static native int set_native_lengthI(long nativeSeq, int length);

    private static native long get_native_elementI(long nativeSeq, int index);

}
