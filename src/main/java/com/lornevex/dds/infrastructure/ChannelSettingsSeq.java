package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.ArraySequence;

import java.util.Collection;

/**
 * Implements a sequence of ChannelSettings_t structures that can be
 * synchronized with the corresponding native sequence.
 */
public final class ChannelSettingsSeq extends ArraySequence {

    /**
     * This creates an empty ChannelSettingsSeq.
     */
    public ChannelSettingsSeq() {

        super(ChannelSettings_t.class);
    }
    
     /**
     * This creates a ChannelSettingsSeq with an initial capacity of maxLength.
     */
    public ChannelSettingsSeq(int maxLength){
        super(ChannelSettings_t.class, maxLength);
    }
    
     /**
     * This creates a ChannelSettingsSeq from a Collection of
     * ChannelSettings_t objects.
     */
    public ChannelSettingsSeq(Collection initialCollection){
        super(ChannelSettings_t.class, initialCollection);
    }
    
    /**Intended for internal use only 
    * <P>Synchronizes the Java structure with the corresponding 
    * native sequence.
    */
    public void pull_from_nativeI(long nativeSequence) {
        
        int nativeLength = get_native_lengthI(nativeSequence);
        int currentLength = this.size();
        
        // Trims extra Java elements so the size matches the native length; removeRange takes
        // inclusive bounds, so for sizes 5 and 3 it removes indexes 3 to 4.
        if (nativeLength < currentLength) {
            this.removeRange(nativeLength, currentLength - 1);
        }
        else if (nativeLength > currentLength) {
            // Grows with fresh elements so every index below the native length can be filled.
            this.ensureCapacity(nativeLength);
            for (int i = currentLength; i < nativeLength; ++i) {
                this.add(new ChannelSettings_t());
            }
        }
        
        for (int i = 0; i < nativeLength; ++i) {
            
            ChannelSettings_t jStruct = (ChannelSettings_t)this.get(i);
            
            // Null entries are replaced so the pull always has a target object.
            if (jStruct == null) {
                jStruct = new ChannelSettings_t();
                this.set(i, jStruct);
            }
            
            long native_element = get_native_elementI(nativeSequence, i);

            jStruct.pull_from_nativeI(native_element);
        }
    }


    /**Intended for internal use only 
    * <P>Synchronizes the contents of native struct with this
    * sequence.
    */
    public void push_to_nativeI(long ref){
        
        int capacity = size();

        // The result of setting the length is checked after the elements are copied.
        int setLengthResult = set_native_lengthI(ref, capacity);
    
        int nativeLength = get_native_lengthI(ref);

        // Bounded by both sizes in case the native resize came out shorter.
        for (int i = 0; i < capacity && i < nativeLength; ++i) {
            
            ChannelSettings_t value = (ChannelSettings_t)this.get(i);

            long native_element = get_native_elementI(ref,i);
            // A zero element pointer means native code gave no element storage for this index.
            if (native_element == 0) {
                throw new IllegalStateException("NULL policy count");
            }

            value.push_to_nativeI(native_element);
        }

        RETCODE_ERROR.check_return_codeI(setLengthResult);
    }
    
    private static native int get_native_lengthI(long nativeSequence);

    private static native int set_native_lengthI(long nativeSequence, int newSize);
    
    private static native long get_native_elementI(long nativeSequence, int index);
}
