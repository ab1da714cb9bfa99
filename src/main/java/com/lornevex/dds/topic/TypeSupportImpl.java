/*
 * Connects Java sample classes to a native DDS type plugin. Each instance holds one native plugin
 * pointer, created in the constructor, or for dynamic data supplied later through
 * set_type_pluginI. The I-suffixed methods take native pointers and are the entry points for
 * sizing, serializing, deserializing and key-hashing. They unwrap ObjectHolder arguments, open or
 * reset a CDR stream over a native container, call the abstract or overridable hooks a subclass
 * provides, then flush or close the stream and return a byte count. A static class-to-type-support
 * map is filled on registration and cleared on unregistration, and lets the static copy method
 * find copy_data for objects that are not Copyable.
 */
package com.lornevex.dds.topic;

import com.lornevex.dds.cdr.CdrBuffer;
import com.lornevex.dds.cdr.CdrEncapsulation;
import com.lornevex.dds.cdr.CdrHelper;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.dynamicdata.DynamicDataTypeSupport;
import com.lornevex.dds.infrastructure.BadKind;
import com.lornevex.dds.infrastructure.BooleanHolder;
import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.infrastructure.NativeObject;
import com.lornevex.dds.infrastructure.ObjectHolder;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderDelegateImpl;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.typecode.TCKind;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.util.NativeInterface;
import com.lornevex.dds.util.Sequence;
import com.lornevex.dds.util.Utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * Base implementation of TypeSupport backed by a native type plugin.
 */
public abstract class TypeSupportImpl implements TypeSupport {


    /**
     * Gives each thread its own BooleanHolder, reused by deserializeI and deserialize_keyI to
     * carry the drop-sample flag, so concurrent deserializations never share one flag.
     */
    private static ThreadLocal ThreadDropSample = new ThreadLocal() {
        synchronized protected Object initialValue() {
            return new BooleanHolder();
        }
    };

    /**
     * Per-thread KeyHash_t that serialized_sample_to_keyhashI reuses when its caller passes none;
     * instance_to_keyhashI allocates a fresh one instead.
     */
    private static ThreadLocal ThreadKeyHash = new ThreadLocal() {
        synchronized protected Object initialValue() {
            return new KeyHash_t();
        }
    };

    /**
     * Receives this type support as its first argument; a typeCodeSize of -1 tells the native side
     * there is no type code.
     */
    private static native long TypeSupportNativePeer_new(
            Object listener, boolean hasKey, long typeCode, int typeCodeSize,
            String typeName, String typeCodeName, char maj, char min,
            char release, char revision);
    private static native void TypeSupportNativePeer_delete(long nativePtr);

    /**
     * Allocates a native buffer of the given byte size for the plugin; release it with the destroy
     * call below.
     */
    private static native long TypeSupportNativePeer_create_native_buffer(
        long nativeTypeSupport, int size);
    private static native void TypeSupportNativePeer_destroy_native_buffer(
        long nativeTypeSupport, long nativeBuffer);
    /**
     * Returns the plugin-owned native buffer that create_native_data_typeI fills with the
     * serialized type code.
     */
    private static native long TypeSupportNativePeer_get_type_code_native_buffer(
        long nativeTypeSupport);

    static {
        // Runs at class initialisation, so the native libraries are loaded before any native
        // method declared here can be called.
        NativeInterface.getInstance().loadNativeLibraries();
    }

    /**
     * Shared exception handed to Utilities.rethrow when the native plugin constructor returns a
     * zero pointer.
     */
    protected final static RuntimeException CANT_CREATE_NATIVE_TYPE_PLUGIN =
            new RETCODE_ERROR(
                    "unable to initialize type plugin");
    /**
     * Version constants a subclass may pass as the constructor's pluginVersion argument.
     */
    protected final static char[] PLUGIN_VERSION_1_0 = { };
    protected final static char[] PLUGIN_VERSION_1_1 = { };
    protected final static char[] PLUGIN_VERSION_2_0 = { };

    /**
     * Handed to Utilities.rethrow by the registration methods and by copy when a required argument
     * is null.
     */
    private final static RuntimeException NULL_ARGUMENT =
            new RETCODE_BAD_PARAMETER("null argument");
    /**
     * Used by copy when a destination that is not Copyable has no type support registered for its
     * class.
     */
    private final static RuntimeException UNKNOWN_TYPE_SUPPORT =
            new RETCODE_PRECONDITION_NOT_MET(
                    "corresponding type support is not known");
    // since we can't allocate 2^31 element arrays, this will force casting
    // to an int to be ok
    private final static int MAX_SAMPLE_SIZE = 2147483640;

    private final static int DEFAULT_TYPE_SUPPORT_MAP_SIZE = 50;
    /**
     * Maps a sample Class to its type support; written by register_type_map_globalI and
     * unregister_type_map_globalI and read by copy. Being static, it is shared by every instance
     * of this class.
     */
    private final static Map _supportedTypeToTypeSupport =
            new HashMap(DEFAULT_TYPE_SUPPORT_MAP_SIZE);

    /**
     * Returns the same value as get_typePluginI: zero until a plugin is created or set, and again
     * after destroy_native_data_typeI.
     */
    final long get_type_support_native_peer() {
        return _typePlugin;
    }
    
    // Java class of the samples handled by this type support
    private final Class _supportedType;
    // Native pointer since there is a mapping in the native code from the DDS::DataType to
    // this type support
    private long _typePlugin;
    /**
     * Name passed to the native plugin constructor and returned by get_type_nameI.
     */
    private final String _defaultTypeName;
    private final boolean _hasKey;
    private final TypeCode _typeCode;
    /**
     * Holds the type code's name only for named kinds (struct, union, enum, alias, value, sparse);
     * otherwise null. It is sent to native code when the plugin is created.
     */
    private String _typeCodeName;
    /**
     * Stays null for DynamicDataTypeSupport, because the constructor assigns it only on the
     * non-dynamic path.
     */
    private TypeSupportType _typeSupportType;
    /**
     * Must hold the subclass's version before create_native_data_typeI runs, since that method
     * sends elements 0 to 3 to native code.
     */
    private char[] _pluginVersion = { };

    /**
     * Each call builds a new DataReaderDelegateImpl bound to this type support.
     */
    public DataReaderDelegate create_delegateI() {
        return new DataReaderDelegateImpl(this);
    }

    /**
     * By default no native object is created and 0 is returned; destroy_native_objectI is the
     * matching no-op.
     */
    public long create_native_objectI() {
        return 0;
    }

    public void destroy_native_objectI(long nativeObject) {
    }

    /**
     * Sizes the buffer for the largest possible sample: maximum size including encapsulation,
     * native CDR encapsulation, alignment 0. The value is already clamped to MAX_SAMPLE_SIZE, so
     * the int cast cannot wrap.
     */
    public long create_native_bufferI() { 
        long size = get_serialized_sample_max_sizeI(
            null,
            true,
            CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE,
            0);
        return TypeSupportNativePeer_create_native_buffer(_typePlugin, (int) size);
    }

    /**
     * A zero pointer means there is no buffer, so native code is not called.
     */
    public void destroy_native_bufferI(long nativeBuffer) {
        if (nativeBuffer != 0) {
            TypeSupportNativePeer_destroy_native_buffer(
                _typePlugin, nativeBuffer); 
        }
    }

    public abstract Object create_data();      // abstract
    public abstract Class  get_type();         // abstract
    
    /**
     * Wraps the new sample in an ObjectHolder; destroy_dataI expects that same wrapper back.
     */
    public Object create_dataI() {
        // create_dataI has to return a ObjectHolder and User's are using the convention
        // create_data return itself.
        ObjectHolder holder = null;
        holder = new ObjectHolder();
        holder.value = create_data();
        return holder;
    }
    
    /*default implementation */
    public Object create_data(Object ref_obj){
        // The reference object is ignored here; subclasses that need it override this overload.
        return  create_data();
    }

    /**
     * Unlike the no-argument form, a null sample returns null rather than a holder with a null
     * value, so callers can tell that creation failed.
     */
    public Object create_dataI(Object ref_obj){
        // create_dataI has to return a ObjectHolder and User's are using the convention
        // create_data return itself.
        ObjectHolder holder = null;
        holder = new ObjectHolder();
        holder.value = create_data(ref_obj);
        if (holder.value == null) {
            return null;
        }
        return holder;
    }

    public Object create_java_type_instance() {        
        return create_data();
    }

    public abstract void destroy_data(Object data);
    
    /**
     * The argument must be an ObjectHolder, as produced by create_dataI, or null. Null is ignored,
     * but a holder whose value is null still reaches destroy_data.
     */
    public void destroy_dataI(Object instance_data) {
        // destroy_dataI has to accept a ObjectHolder and then pass the contained
        // value to destroy_data - which is what the user wrote
        ObjectHolder holder = null;
        holder = (ObjectHolder) instance_data;
        if (holder != null) {
            destroy_data(holder.value);
        }
    }

    /**
     * By default there is no key object; keyed types override create_key and destroy_key together.
     */
    protected Object create_key() {
        return null;
    }
    
    protected Object create_key(Object ref_obj) {
        return null;
    }    

    public Object create_java_key_instance() {        
        return create_key();
    }
    
    protected void destroy_key(Object instance_data) {
        // do nothing
    }

    public abstract Object copy_data(Object destData, Object srcData);    
    
    public Object copy_sample(Object destData, Object srcData) {
        return copy_data(destData, srcData);
    }
    
    //-----------------------------------------------------------------------
    // CDR support method related
    //-----------------------------------------------------------------------   
    public abstract long get_serialized_sample_max_size(
            Object sample, boolean includeEncapsulation,
            short encapsulationId, long currentAlignment);

    public abstract long get_serialized_sample_min_size(
            Object sample, boolean includeEncapsulation,
            short encapsulationId, long currentAlignment);

    /**
     * Falls back to the maximum size, so unless overridden the per-sample size is an upper bound
     * and extData is ignored.
     */
    public long get_serialized_sample_size(
            Object sample, boolean includeEncapsulation,
            short encapsulationId, long currentAlignment, Object extData) {
        // default impl
        return get_serialized_sample_max_size(sample, includeEncapsulation,
                encapsulationId, currentAlignment);
    }

    /**
     * Reports 0 key bytes for types that do not override it.
     */
    public long get_serialized_key_max_size(
            Object key, boolean includeEncapsulation,
            short encapsulationId, long currentAlignment) {
        // default impl returns 0
        return 0;
    }
    
    /**
     * A long result above MAX_SAMPLE_SIZE is returned as MAX_SAMPLE_SIZE, so the int cast cannot
     * wrap into a negative value; for example 3000000000 becomes 2147483640. The min, actual and
     * key size wrappers below clamp the same way.
     */
    public int get_serialized_sample_max_sizeI(
        Object sample,
        boolean includeEncapsulation, 
        short encapsulationId, 
        int currentAlignment) {
        long result = get_serialized_sample_max_size(
                sample, includeEncapsulation, encapsulationId, currentAlignment);
        if (result > MAX_SAMPLE_SIZE) {
            return MAX_SAMPLE_SIZE;
        } 
        return (int) result;
    }
    
    public int get_serialized_sample_min_sizeI(
        Object sample,
        boolean includeEncapsulation, 
        short encapsulationId, 
        int currentAlignment) {
        long result = get_serialized_sample_min_size(
                sample, includeEncapsulation, encapsulationId, currentAlignment);
        if (result > MAX_SAMPLE_SIZE) {
            return MAX_SAMPLE_SIZE;
        } 
        return (int) result;
    }

    public int get_serialized_sample_sizeI(
            Object sample, boolean includeEncapsulation, 
            short encapsulationId, int currentAlignment, Object extData) {
        long result = get_serialized_sample_size(
                sample, includeEncapsulation, encapsulationId, currentAlignment, extData);
        if (result > MAX_SAMPLE_SIZE) {
            return MAX_SAMPLE_SIZE;
        } 
        return (int) result;
    }

    public int get_serialized_key_max_sizeI(
            Object key, boolean includeEncapsulation, 
            short encapsulationId, int currentAlignment) {
        long result = get_serialized_key_max_size(
                key, includeEncapsulation, encapsulationId, currentAlignment);
        if (result > MAX_SAMPLE_SIZE) {
            return MAX_SAMPLE_SIZE;
        } 
        return (int) result;
    }

    /**
     * Computes the largest serialized size of numElements consecutive elements starting at
     * currentAlignment without sizing every element. Padding depends only on the offset modulo 8,
     * so once a start residue repeats, the elements between the two visits form a cycle whose size
     * repeats.
     */
    public final long get_array_max_size_serialized(
            Object sample, long currentAlignment, long numElements) {
        // Indexed by the start offset modulo 8: the index of the first element that began there
        // (-1 means not seen) and the running size at that point.
        long[] elementIndexFromMod = new long[8];
        long[] maxSizeFromMod = new long[8];
        
        for (long i = 0; i < 8; i++) {
            elementIndexFromMod[(int)i] = -1;
            maxSizeFromMod[(int)i] = 0;
        }
        
        long maxSize = 0;
        long currentIndex = 0;
        int mod = (int) (currentAlignment % 8);
        
        // Sizes elements one at a time until one would start at an already-seen residue or all are
        // done; there are only 8 residues, so this runs at most 8 times. When numElements is 0
        // nothing runs and 0 is returned.
        while(elementIndexFromMod[mod] < 0 && currentIndex < numElements) {
            elementIndexFromMod[mod] = currentIndex++;
            maxSizeFromMod[mod] = maxSize;
            maxSize += get_serialized_sample_max_size(
                    sample,
                    false,
                    CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE,
                    currentAlignment + maxSize);
            mod = (int) ((currentAlignment + maxSize) % 8);
        }
        
        // A residue repeated, so whole cycles are added arithmetically. For example, 100 elements
        // of 4 bytes at alignment 0 record residues 0 and 4, and the third element starts at
        // residue 0 again. That gives currentIndex 2 and maxSize 8, so cyclePeriod 2, cycleSize 8,
        // remainingCycles 49, maxSize 400 and currentIndex 100.
        if (currentIndex < numElements) {
            long cyclePeriod = 
                currentIndex - elementIndexFromMod[mod];
            long cycleSize = maxSize - maxSizeFromMod[mod];
            long remainingCycles = 
                (numElements - currentIndex) / cyclePeriod;
            maxSize += cycleSize * remainingCycles;
            currentIndex += cyclePeriod * remainingCycles;
        }
        
        // Sizes the leftover elements that do not fill a whole cycle. With 5 elements in the
        // example above, the first loop plus one skipped cycle cover 4, and this loop adds the
        // fifth, for 20 bytes.
        while (currentIndex < numElements) {
            maxSize += get_serialized_sample_max_size(
                    sample,
                    false,
                    CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE,
                    currentAlignment + maxSize);
            currentIndex++;
        }

        return maxSize;
    }
    
    public final long get_sequence_max_size_serialized(
            Object sample, long currentAlignment, long numElements) {
        // Returns the difference between the final and initial offsets. This includes the int
        // length prefix sized at the starting alignment, the element maximum sized after it, and
        // any padding either adds.
        long initialAlignment = 
            currentAlignment;
        // sequence length
        currentAlignment +=
            CdrPrimitiveType.INT.getMaxSizeSerialized(
                    currentAlignment);
        // sequence elements
        currentAlignment +=
            get_array_max_size_serialized(
                    sample, currentAlignment, numElements);
        
        
        return currentAlignment - initialAlignment;
    }

    /**
     * Unlike the max version, this sizes each actual element of seq with
     * get_serialized_sample_size, passing the element as extData. The offset advances after each
     * element, so each one's padding depends on where the previous one ended.
     */
    public final long get_sequence_serialized_size(
            Object sample, long currentAlignment,
            Sequence seq) {
        long numElements = seq.size();
        long initialAlignment = 
            currentAlignment;
        // sequence length
        currentAlignment +=
            CdrPrimitiveType.INT.getMaxSizeSerialized(
                    currentAlignment);

        // sequence elements
        for(long i = 0; i < numElements; i++) {
            Object cur = seq.get((int) i);
            currentAlignment +=
                get_serialized_sample_size(
                    sample,
                    false,
                    CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE,
                    currentAlignment,
                    cur);            
        }
        
        
        return currentAlignment - initialAlignment;
    }

    public final int serializeI(Object data, Object extData, CdrOutputStream stream, boolean serializeEncapsulation, short encapsulationId, boolean delimitSample, Object userHandle, boolean observedDirtyBit, long nativeContainer, int currentAlignment, int size) {
        // serializeI contains the bulk of serialize method. A delimited sample takes the given
        // size, or, with -1, its computed size.
        int serializeSize = size;

        // extData may arrive wrapped in an ObjectHolder; it is unwrapped so both the size
        // computation and serialize see the bare value.
        if (extData != null && extData instanceof ObjectHolder) {
            extData = ((ObjectHolder)extData).value;
        }
        
        if (size == -1 && delimitSample) {
            serializeSize = get_serialized_sample_sizeI(data, true /* include encapsulation */, encapsulationId, 0, extData);
        }

        // Only the delimited path gives the stream a size; otherwise the stream is reset with just
        // the dirty-bit flag.
        if (delimitSample) {
            stream.resetAndSetDirtyBit(observedDirtyBit, serializeSize);
        } else {
            stream.resetAndSetDirtyBit(observedDirtyBit);
        }

        serialize(data, extData, stream, serializeEncapsulation, encapsulationId, delimitSample, userHandle);
        // Copies the written bytes into the native container at currentAlignment and returns the
        // count flushToNative reports.
        return stream.flushToNative(nativeContainer, currentAlignment);
    }

    public abstract void serialize(Object data, Object extData, CdrOutputStream stream, boolean serializeEncapsulation, short encapsulationId, boolean delimitSample, Object userHandle);

    /**
     * Follows the serializeI pattern for keys, but computes no size: currentAlignment is the value
     * given to resetAndSetDirtyBit.
     */
    public final int serialize_keyI(Object key, Object extData, CdrOutputStream stream, boolean serializeEncapsulation, short encapsulationId, boolean delimitSample, Object userHandle, boolean observedDirtyBit, long nativeContainer, int currentAlignment) {  
        if (extData != null && extData instanceof ObjectHolder) {
            extData = ((ObjectHolder)extData).value;
        }
        
        stream.resetAndSetDirtyBit(observedDirtyBit, currentAlignment);
        serialize_key(key, extData, stream, serializeEncapsulation, encapsulationId, delimitSample, userHandle);
        return stream.flushToNative(nativeContainer, currentAlignment);
    }
    
    /**
     * Writes nothing by default, so keyless types need not override it.
     */
    public void serialize_key(Object key, Object extData, CdrOutputStream stream, boolean serializeEncapsulation, short encapsulationId, boolean delimitSample, Object userHandle) {
        // default impl is do nothing
    }
    
    /**
     * Checks value against maxSize through CdrHelper, writes the element count as an int, then
     * writes each element through serialize with encapsulation turned off.
     */
    public final void serialize_sequence(Object obj, CdrOutputStream stream, Sequence value, int maxSize, Object userHandle) {
        // maxSize and value should be guaranteed consistant
        int len = value.size();

        CdrHelper.checkSequenceMaximum(value, maxSize);
        stream.writeInt(len);
        
        for (int i = 0; i < len; i++) {
            serialize(obj, value.get(i), stream, false, CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE, true, userHandle);
        }        
    }
    
    public final int deserializeI(Object sample, Object extData, int expectedOutOfOrderData, CdrInputStream stream,  boolean deserializeEncapsulation, boolean deserializeSample, Object userHandle, long nativeContainer, int currentAlignment, boolean hasEndian, boolean useNativeEndian) {
        // deserializeI contains the bulk of deserialize method.
        // extData arrives as an ObjectHolder; deserialize passes its value on
        // to deserialize_sample - which is what the user wrote
        int resultSize = 0;
        BooleanHolder dropSample = null;
        
        // A negative expectedOutOfOrderData leaves dropSample null, so no flag reaches deserialize
        // and no drop bit can be set. 0 starts the flag false, any positive value starts it true,
        // and deserialize may change it.
        if (expectedOutOfOrderData >= 0) {
            dropSample = (BooleanHolder) ThreadDropSample.get();

            if (expectedOutOfOrderData == 0) {
                dropSample.value = false;
            } else {
                dropSample.value = true;
            }
        }

        // Points the stream at the native container, with the given alignment and byte-order
        // choice, before anything is read.
        stream.openFromNative(nativeContainer, currentAlignment, hasEndian, useNativeEndian);

        try {
            // extData must be an ObjectHolder or null; anything else fails the cast.
            deserialize(sample, (ObjectHolder)extData, dropSample, stream, deserializeEncapsulation, deserializeSample, userHandle);
        } finally {
            // Because this is in finally, the stream is closed even when deserialize throws; the
            // size it reports is what this method returns.
            resultSize = stream.closeFromNative();
        }

        // The drop flag travels in the top bit of the returned int. A 120-byte result with the
        // flag set becomes 0x80000078, a negative int; masking with 0x7FFFFFFF recovers 120.
        if (dropSample != null && dropSample.value) {
            resultSize |= 0x80000000;
        }

        return resultSize;
    }

    public abstract Object deserialize_sample(Object cur, Object extData, 
            CdrInputStream stream, boolean deserializeEncapsulation,
            boolean deserializeSample, Object userHandle);

    /**
     * Unwraps the holder and hands its value to deserialize_sample. dropSample is left untouched,
     * so the flag keeps the value deserializeI gave it.
     */
    public Object deserialize(
            Object cur, ObjectHolder extData, BooleanHolder dropSample, 
            CdrInputStream stream, boolean deserializeEncapsulation,
            boolean deserializeSample, Object userHandle) {

        Object extDataToPass = (extData != null) ? extData.value : null;
        
        return deserialize_sample(cur, extDataToPass, stream, deserializeEncapsulation, deserializeSample, userHandle);
    }

    /**
     * Key counterpart of deserializeI, with the same drop-flag rules and top-bit marking; here
     * closeFromNative runs only when deserialize_key returns normally.
     */
    public final int deserialize_keyI(Object sample, Object extData, int expectedOutOfOrderData, CdrInputStream stream,  boolean deserializeEncapsulation, boolean deserializeKey, Object userHandle, long nativeContainer, final int currentAlignment, boolean hasEndian, boolean useNativeEndian) {
        int resultSize = 0;

        BooleanHolder dropSample = null;
        
        if (expectedOutOfOrderData >= 0) {
            dropSample = (BooleanHolder) ThreadDropSample.get();

            if (expectedOutOfOrderData == 0) {
                dropSample.value = false;
            } else {
                dropSample.value = true;
            }
        }

        stream.openFromNative(nativeContainer, currentAlignment, hasEndian, useNativeEndian);

        deserialize_key(sample, (ObjectHolder)extData, dropSample, stream, deserializeEncapsulation, deserializeKey, userHandle);

        resultSize = stream.closeFromNative();

        if (dropSample != null && dropSample.value) {
            resultSize |= 0x80000000;
        }

        return resultSize;
    }
    
    /**
     * Has no drop flag and does not unwrap holders: extData reaches deserialize_key_sample as
     * given, and the result is the size closeFromNative reports.
     */
    public final int deserialize_key_sampleI(Object sample, Object extData,
            CdrInputStream stream, boolean serializeEncapsulation,
            boolean delimitSample, Object userHandle, long nativeContainer,
            int currentAlignment, boolean hasEndian, boolean useNativeEndian) {
        stream.openFromNative(nativeContainer, currentAlignment, hasEndian, useNativeEndian);
        deserialize_key_sample(sample, extData, stream, serializeEncapsulation, delimitSample, userHandle);
        return stream.closeFromNative();
    }
    
    /**
     * Reads nothing and returns null by default.
     */
    public Object deserialize_key_sample(Object sample, Object extData, 
            CdrInputStream stream, boolean deserializeEncapsulation,
            boolean deserializeKey, Object userHandle) {
        return null;
    }
    
    /**
     * Unwraps the holder as deserialize does, then defers to deserialize_key_sample.
     */
    public Object deserialize_key(
            Object sample, ObjectHolder extData, BooleanHolder dropSample, 
            CdrInputStream stream, boolean deserializeEncapsulation,
            boolean deserializeKey, Object userHandle) {

        Object obj = null;
        Object extDataToPass = (extData != null) ? extData.value : null;
        
        obj = deserialize_key_sample(sample, extDataToPass, stream, deserializeEncapsulation, deserializeKey, userHandle);
       
        return obj;
    }
    
    /**
     * Reads the element count, reuses existing elements of outSampleSeq in place, and appends new
     * ones from create_data(extData) only when the sequence runs short. Since i grows by one each
     * pass, the size equals i exactly when a new element is needed.
     */
    public final void deserialize_sequence(
            Object extData, Sequence outSampleSeq,
            CdrInputStream stream, Object userHandle) {
        int len = stream.readInt();
        
        for (int i = 0; i < len; i++) {
            
            Object ownSample = null;
            if (outSampleSeq.size() == i) {
                ownSample = create_data(extData);
                outSampleSeq.add(i, ownSample);
            } else {
                ownSample = outSampleSeq.get(i);
            }
            
            // A non-null result replaces the element at i; a null result keeps the existing
            // object.
            ownSample = deserialize_sample(extData, ownSample, stream, false, true, userHandle);
            if (ownSample != null) {
                outSampleSeq.set(i, ownSample);
            }
        }

        // Remove extra elements if the number of elements read is less
        // than the number of elements in the sequence
        for (int i = outSampleSeq.size() - 1; i >= len; --i) {
            // Removes from the end so the remaining indices stay valid. For example, a sequence of
            // 5 read with a count of 3 drops index 4, then index 3.
            outSampleSeq.remove(i);
        }

    }    
    
    public abstract void skip(
            Object cur, CdrInputStream stream,
            boolean deserializeEncapsulation, boolean deserializeSample,
            Object userHandle);
    
    /**
     * Reads the count written by serialize_sequence and calls skip once per element, advancing the
     * stream without building samples.
     */
    public final void skip_sequence(Object cur, CdrInputStream stream, Object userHandle) {
        int len = stream.readInt();
        
        for (int i = 0; i < len; i++) {
            skip(cur, stream, false, true, userHandle);
        }
    }

    /**
     * Null for dynamic data type supports, as the constructor leaves it.
     */
    public final TypeSupportType get_type_support_typeI() {
        return _typeSupportType;
    }

    public final boolean has_keyI() {
        return _hasKey;
    }
    
    /**
     * Order matters here: _typeCodeName and _pluginVersion are assigned before
     * create_native_data_typeI runs, because that method reads both.
     */
    protected TypeSupportImpl(String defaultTypeName,
            boolean hasKey,
            TypeCode typeCode,
            Class supportedType,
            TypeSupportType type,
            char[] pluginVersion) {

        _defaultTypeName = defaultTypeName;
        _hasKey = hasKey;
        _typeCode = typeCode;

        if (_typeCode != null) {
            try {
                // Only named kinds carry a name; any other kind leaves _typeCodeName null.
                if (typeCode.kind().equals(TCKind.TK_STRUCT) ||
                    typeCode.kind().equals(TCKind.TK_UNION) ||
                    typeCode.kind().equals(TCKind.TK_ENUM) ||
                    typeCode.kind().equals(TCKind.TK_ALIAS) ||
                    typeCode.kind().equals(TCKind.TK_VALUE) ||
                    typeCode.kind().equals(TCKind.TK_SPARSE)) {

                    _typeCodeName = _typeCode.name();
                } else {
                    _typeCodeName = null;
                }
            } catch (BadKind e) {
                // A BadKind from kind() or name() also leaves the name null instead of failing
                // construction.
                _typeCodeName = null;
            }
            
        }
        _supportedType = supportedType;
        // Set before the native type plugin is created, which reads it
        _pluginVersion = pluginVersion;
    
        // Dynamic data type supports skip plugin creation here. They receive their plugin later
        // through set_type_pluginI and keep a null _typeSupportType.
        if (!(this instanceof DynamicDataTypeSupport)) {
            // The returned pointer is then handed to DDS_DataType_set_user_dataI together with
            // this object, so native code can map the plugin back to it.
            _typePlugin = create_native_data_typeI(_defaultTypeName, _hasKey, typeCode);
            
            // link this type support to the native type plugin
            DDS_DataType_set_user_dataI(_typePlugin, this);
            _typeSupportType = type;
        }
    }

    /**
     * Only dynamic data type supports may take a plugin from outside; they register themselves as
     * its user data, as the constructor does for other types. Any other subclass gets
     * UnsupportedOperationException.
     */
    protected final void set_type_pluginI(long typePlugin) {
        if (this instanceof DynamicDataTypeSupport) {
            _typePlugin = typePlugin;
            DDS_DataType_set_user_dataI(_typePlugin, this);
        } else {
            throw new UnsupportedOperationException(
                    "set_type_pluginI only allowed for DynamicData, not class: "
                            + this.getClass().getName());
        }
    }

    /**
     * Key conversion hooks do nothing by default; keyed types override them.
     */
    protected void key_to_instance(
            Object src,
            Object dest, 
            Object extData) {
        // default impl is noop
    }
    
    protected void instance_to_key(
            Object src,
            Object dest, 
            Object extData) {
        // default impl is noop
    }

    protected void instance_to_keyhash(
            Object src, KeyHash_t hash, Object extData) {
        // default impl is noop
    }

    /**
     * Unwraps an ObjectHolder extData, lets the subclass fill the key hash, then pushes it to
     * nativeKeyHash. A null keyhash gets a new KeyHash_t used for this call only.
     */
    protected final void instance_to_keyhashI(
        Object instanceData, 
        long nativeKeyHash, 
        KeyHash_t keyhash, 
        Object extData) {

        KeyHash_t res = keyhash;

        if (res == null) {
            // no keyhash supplied by the caller, allocate one
            res = new KeyHash_t();
        }

        if (extData != null && extData instanceof ObjectHolder) {
            extData = ((ObjectHolder)extData).value;
        }

        instance_to_keyhash(instanceData, res, extData);
        
        res.push_to_nativeI(nativeKeyHash);
    }
    
    protected void serialized_sample_to_keyhash(Object extData,
            CdrInputStream stream, KeyHash_t keyhash,
            boolean deserializeEncapsulation, Object userHandle) {
        // default impl is noop
    }

    /**
     * Opens the stream over the serialized sample and lets the subclass compute the key hash into
     * the caller's KeyHash_t, or else the per-thread one. It then pushes the hash into
     * nativeExtData, closes the stream and returns the size it reports. extData is not unwrapped
     * here.
     */
    protected final int serialized_sample_to_keyhashI(Object extData,
            long nativeExtData, CdrInputStream stream, KeyHash_t keyhash,
            boolean deserializeEncapsulation, Object userHandle,
            long nativeContainer, int currentAlignment, boolean hasEndian,
            boolean useNativeEndian) {
        stream.openFromNative(nativeContainer, currentAlignment, hasEndian,
                useNativeEndian);

        KeyHash_t res = keyhash;

        if (res == null) {
            // no keyhash supplied by the caller, reuse the per-thread one
            res = (KeyHash_t) ThreadKeyHash.get();
        }

        serialized_sample_to_keyhash(extData, stream, res,
                deserializeEncapsulation, userHandle);

        res.push_to_nativeI(nativeExtData);

        return stream.closeFromNative();
    }
    
    
    
    /**
     * The sample and key loan hooks return null or do nothing by default.
     */
    protected Object get_sample(Object value, ObjectHolder repository) {
        return null;
    }
    
    protected void return_sample(Object src, Object dest, Object extData) {
        // default impl is noop
    }

    protected Object get_key(Object value, ObjectHolder repository) {
        return null;
    }
    
    protected void return_key(Object src, Object dest, Object extData) {
        // default impl is noop
    }
    
    /**
     * Copies the native participant info into a Java object, then calls the overridable hook with
     * null change data and this type support's type code.
     */
    protected final Object on_participant_attachedI(Object endpointData, long participant_info, boolean isChange) {
        TypeSupportParticipantInfo participantInfo = new TypeSupportParticipantInfo();
        participantInfo.pull_from_nativeI(participant_info);
        return on_participant_attached(
            endpointData, participantInfo, isChange, null, _typeCode);
    }    

    /**
     * Returns a DefaultParticipantData by default. on_participant_detached casts back to that
     * class, so a subclass returning something else here must override both.
     */
    protected Object on_participant_attached(
            Object endpointData,
            TypeSupportParticipantInfo participantInfo,
            boolean isChangeUntyped,
            Object isChangeData,
            TypeCode isChangeTypeCode) { 
        return new DefaultParticipantData(participantInfo, this);
    }
    
    protected void on_participant_detached(Object j_participant_data) {
        // finalize participant specific data
        DefaultParticipantData pcd = (DefaultParticipantData) j_participant_data;        
        // Calls finalize directly, to release the participant data when it is detached.
        pcd.finalize();
    }
    
    
    /**
     * Builtin type configuration is read only when its native pointer is non-zero; otherwise
     * builtin_type_config_data stays as the new TypeSupportEndpointInfo has it.
     */
    protected final Object on_endpoint_attachedI(Object endpointData, long native_endpoint_info, long native_builtin_type_config, boolean isChange) {
        TypeSupportEndpointInfo endpointInfo = new TypeSupportEndpointInfo();
        endpointInfo.pull_from_nativeI(native_endpoint_info);
        
        if (native_builtin_type_config != 0) {
            // Created with zeroes, then overwritten from native memory.
            endpointInfo.builtin_type_config_data = new DefaultEndpointBuiltinTypeConfigData(0, 0, 0, 0);
            endpointInfo.builtin_type_config_data.pull_from_nativeI(native_builtin_type_config);
        }

        return on_endpoint_attached(endpointData, endpointInfo, isChange, null);
    }
    
    /**
     * Follows the same pairing rule as the participant hooks: on_endpoint_detached casts to
     * DefaultEndpointData.
     */
    protected Object on_endpoint_attached(Object endpointData,
            TypeSupportEndpointInfo endpointInfo, boolean isChangeUntyped,
            Object isChangeData) {
        return new DefaultEndpointData(endpointInfo, this);    
    }    

    protected void on_endpoint_detached(Object j_ecd) {
        // finalize endpoint specific data
        DefaultEndpointData ecd = (DefaultEndpointData) j_ecd;        
        ecd.finalize();
    }
    
    /**
     * Works in three steps. It measures the type code's serialized size and pushes it to native
     * memory, then creates the native plugin with that pointer and size. Finally it serializes the
     * type code into a Java CdrBuffer of exactly that size and flushes it into the buffer the
     * plugin exposes. Without a type code the size stays -1 and the last step is skipped.
     */
    protected long create_native_data_typeI(String name, boolean hasKey, TypeCode typeCode) {
        int typeCodeSerializedSize = -1;
        Object typeCodeCdrBuffer = null;
        long typeCodeCdrBufferNative = 0L;
        long typeCodeNative = 0L;
        long endpointInfoNative = 0L;
        long endpointBuiltinTypeConfigNative = 0L;
        
        long ret = 0L;
   
        // create the cdr buffer to contain the TypeCode, which can be reused many times 
        
        if (typeCode != null) {
            typeCodeSerializedSize = typeCode.get_serialized_size(0);
            typeCodeNative = typeCode.push_to_nativeI();
        }

        // create native type support
        ret = 
            TypeSupportNativePeer_new(
                this,
                hasKey,
                typeCodeNative, 
                typeCodeSerializedSize /* typeCode exists if size >=0 */,
                name,
                _typeCodeName,
                _pluginVersion[0],
                _pluginVersion[1],
                _pluginVersion[2],
                _pluginVersion[3]);

        // A zero pointer means native creation failed; this is passed to Utilities.rethrow with
        // the shared exception.
        if (ret == 0) {
            Utilities.rethrow(CANT_CREATE_NATIVE_TYPE_PLUGIN);
        }

        if (typeCode != null) {
            typeCodeCdrBufferNative = 
                TypeSupportNativePeer_get_type_code_native_buffer(ret);
            // Sized to the measured serialized size, which is also the length flushed below.
            CdrBuffer typeCodeCdrBuffer2 =
                new CdrBuffer(typeCodeSerializedSize);
            CdrOutputStream tcOut = new CdrOutputStream(typeCodeCdrBuffer2);
            typeCode.serialize(tcOut);
            
            typeCodeCdrBuffer2.flushToNative(
                typeCodeCdrBufferNative, typeCodeSerializedSize);
        }
        
        return ret;
        
    }

    /**
     * Deletes the plugin held in _typePlugin and zeroes it, so a repeated call does nothing and
     * get_typePluginI then returns 0.
     */
    protected void destroy_native_data_typeI(long j_type_plugin) {
        if (_typePlugin != 0) {
            // delete native type support
            TypeSupportNativePeer_delete(_typePlugin);
            _typePlugin = 0;
        }
    }
    
    /**
     * Registers this type support under typeName with no extData.
     */
    public void register_typeI(DomainParticipant participant, String typeName) {
        register_type_globalI(this, participant, typeName, null);
    }

    /**
     * Registers the type plugin of the given type support with the
     * participant and records the supported type mapping.
     * 
     * @param obj
     * @param participant
     * @param typeName
     * @param extData
     */
    public static final void register_type_globalI(
        TypeSupportImpl obj,
        DomainParticipant participant,
        String typeName,
        Object extData) {

        if (obj == null ||
            participant == null ||
            typeName == null) {
            Utilities.rethrow(NULL_ARGUMENT);
        }

        // The native registration's return code goes through check_return_codeI before the class
        // mapping is recorded.
        RETCODE_ERROR.check_return_codeI(
            DDS_DataType_register_typeI(
                ((NativeObject) participant).get_native_pointer(),
                typeName,
                obj.get_typePluginI(),
                extData));

        register_type_map_globalI(obj.get_supportedTypeI(), obj);        
    }

    /**
     * The first registration wins: registering a second type support for the same class leaves
     * copy using the first.
     */
    protected static final void register_type_map_globalI(Class supportedType, TypeSupportImpl obj) {
        // If the map already contains an entry for this type, keep the old value.
        if (!_supportedTypeToTypeSupport.containsKey(supportedType)) {
            _supportedTypeToTypeSupport.put(supportedType, obj);
        }                
    }

    public final void unregister_typeI(
        DomainParticipant participant,
        String typeName) {
        unregister_type_globalI(participant, typeName);
    }

    /**
     * See register_type_globalI.
     * @param participant
     * @param typeName
     */
    public static final void unregister_type_globalI(
        DomainParticipant participant,
        String typeName) {

        if (participant == null ||
            typeName == null) {
            Utilities.rethrow(NULL_ARGUMENT);
        }
        
        long participantNative = 
            ((NativeObject) participant).get_native_pointer();
        
        // Looks up the registered type support by name through native code before unregistering,
        // to learn which class to drop from the map.
        TypeSupportImpl typeSupport = 
            get_data_typeI(participantNative, typeName);
        
        Class supportedTypeI = 
            typeSupport.get_supportedTypeI();
        
        RETCODE_ERROR.check_return_codeI(
            DDS_DataType_unregister_typeI(         participantNative, typeName
                ));

        // Drops the class mapping even if another type name still registers the same class, since
        // the map keeps only one entry per class.
        unregister_type_map_globalI(supportedTypeI);        
    }

    protected static final void unregister_type_map_globalI(Class supportedType) {
        // Drop the mapping for this type, if any.
        if (_supportedTypeToTypeSupport.containsKey(supportedType)) {
            _supportedTypeToTypeSupport.remove(supportedType);
        }                        
    }

    public final String get_type_nameI() {
        return _defaultTypeName;
    }
    
    /**
     * Returns the array itself, not a copy.
     */
    protected final char[] get_plugin_version() {
        return _pluginVersion;
    }

    protected final long get_typePluginI() {
        return _typePlugin;
    }
    
    protected final Class get_supportedTypeI() {
        return _supportedType;
    }
    
    /**
     * Subclasses build typed writer and reader objects around the native publisher or subscriber
     * pointer, attaching the given listener and mask.
     */
    protected abstract DataWriter create_datawriter (long native_pub, DataWriterListener listener, int mask);
    protected abstract DataReader create_datareader (long native_sub, DataReaderListener listener, int mask);
    
    /**
     * Returns the Java object that native code holds as user data for this participant and type
     * name, cast to TypeSupportImpl.
     */
    public static TypeSupportImpl get_data_typeI(long nativeParticipant, String type_name) {
        return (TypeSupportImpl) TypeSupportNativePeer_get_user_dataI(nativeParticipant, type_name);
    }
    
    private static native int DDS_DataType_register_typeI(
        long nativeParticipant,
        String type_name,
        long typePlugin,
        Object extData);

    private static native int DDS_DataType_unregister_typeI(
        long nativeParticipant,
        String type_name);
    
    public static native boolean DDS_DataType_is_type_registeredI(long participantNative, String typeName);
    
    /**
     * src must be an ObjectHolder whose value is copied into dst. A Copyable dst copies the value
     * itself; otherwise the type support is found by dst's exact runtime class, so a subclass
     * instance matches only if its own class was registered.
     */
    public static void copy(Object dst, Object src) {
        if (dst == null ||
            src == null) {
            Utilities.rethrow(NULL_ARGUMENT);
        }
        
        ObjectHolder sample = (ObjectHolder) src;
        
        if (dst instanceof Copyable) {
            ((Copyable) dst).copy_from(sample.value);
        } else {
            
            // Uses the class-to-type-support map filled by register_type_map_globalI.
            TypeSupportImpl typeSupport =
                (TypeSupportImpl) _supportedTypeToTypeSupport.get(
                    dst.getClass());
            
            if (typeSupport == null) {
                Utilities.rethrow(UNKNOWN_TYPE_SUPPORT);
            } else {
                typeSupport.copy_data(dst, sample.value);
            }
        }
    }
    
    private static native Object TypeSupportNativePeer_get_user_dataI(long nativeParticipant, String type_name);

    private static native boolean DDS_DataType_set_user_dataI(long nativeTypeSupport, Object obj);
}
