/*
 * Exposes instance registration, writes, unregistration and disposal of DynamicData samples by
 * forwarding each call to static JNI methods along with this writer's native pointer and the
 * sample's native pointer. Handles go into native code as their byte values, their length and a
 * not-nil flag. They come back by being read from a per-writer scratchpad after a successful
 * native call. The _w_params variants push WriteParams_t into a second scratchpad and hand the
 * native int result to RETCODE_ERROR.check_return_codeI. When replace_auto is set, they then copy
 * the scratchpad back into params. The register and lookup methods report failure by returning
 * HANDLE_NIL rather than throwing.
 */
package com.lornevex.dds.dynamicdata;

import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.infrastructure.WriteParams_t;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterImpl;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.typecode.TypeCode;

/**
 * DataWriter that publishes {@link DynamicData} samples through the native
 * DynamicData writer.
 */
public final class DynamicDataWriter extends DataWriterImpl
        implements DataWriter {

    /**
     * Registers the instance of the given data. Returns
     * {@link InstanceHandle_t#HANDLE_NIL} if the data is null, the writer is
     * no longer alive or the registration failed.
     */
    public InstanceHandle_t register_instance(DynamicData instance_data) {

        // Starting from HANDLE_NIL means every early exit and every failed native call return the
        // nil handle.
        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;

        // Null data or a writer that is no longer alive returns HANDLE_NIL without reaching native
        // code, so these cases never raise an exception.
        if (instance_data == null || !is_alive()) {
            return handle;
        }

        // Native scratch slot tied to this writer's native pointer; the native call stores the new
        // handle there and it is read back right after.
        long ref = get_scratchpad_instancehandleI(get_native_pointer());

        // Native code reports success as a boolean; on false the nil handle is kept and returned.
        if (DDS_DynamicDataWriter_register_instance(
                get_native_pointer(), instance_data
                .get_native_pointer(),
                ref)) {

            // A fresh handle object is created first, so pull_from_nativeI fills that object
            // instead of the HANDLE_NIL constant itself.
            handle = new InstanceHandle_t(handle);

            handle.pull_from_nativeI(ref);
        }

        return handle;
    }

    /**
     * Anything other than DynamicData fails the cast with ClassCastException; null passes the cast
     * and yields HANDLE_NIL.
     */
    public InstanceHandle_t register_instance_untyped(Object instance_data) {
        return register_instance((DynamicData) instance_data);
    }

    /**
     * Like {@link #register_instance(DynamicData)}, with a source timestamp.
     * An invalid or missing timestamp yields HANDLE_NIL.
     */
    public InstanceHandle_t register_instance_w_timestamp(DynamicData instance_data,
                                                          Time_t source_timestamp) {

        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;

        // The timestamp is checked in Java before any native call; a null or is_invalid()
        // timestamp returns HANDLE_NIL.
        if (instance_data == null || !is_alive() ||
     source_timestamp == null || source_timestamp.is_invalid()) {
            return handle;
        }

        long ref = get_scratchpad_instancehandleI(get_native_pointer());

        // The timestamp reaches native code as its separate sec and nanosec fields.
        if (DDS_DynamicDataWriter_register_instance_w_timestamp(
                get_native_pointer(), instance_data
                .get_native_pointer(),
                ref, source_timestamp.sec, source_timestamp.nanosec)) {

            handle = new InstanceHandle_t(handle);

            handle.pull_from_nativeI(ref);
        }

        return handle;
    }

    /**
     * Like {@link #register_instance(DynamicData)}, with write parameters.
     * An invalid or missing source timestamp yields HANDLE_NIL.
     */
    public InstanceHandle_t register_instance_w_params(DynamicData instance_data,
                                                       WriteParams_t params) {

        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;
        // params itself must be non-null, because its source_timestamp is read here; only the
        // timestamp is tested for null and validity.
        if (instance_data == null || !is_alive() ||
     params.source_timestamp == null || params.source_timestamp.is_invalid()
) {
            return handle;
        }

        long ptr = get_native_pointer();
        long ref = get_scratchpad_instancehandleI(ptr);

        // Second scratchpad, which holds the native copy of params; it is filled before the call
        // so native code sees the caller's settings.
        long writeParamsRef = get_scratchpad_writeParamsI(get_native_pointer
        ());

        params.push_to_nativeI(writeParamsRef);

        // Unlike the _w_params write, unregister and dispose methods, this one neither checks a
        // return code nor reads params back; failure shows only as HANDLE_NIL.
        if (DDS_DynamicDataWriter_register_instance_w_params(
                ptr, instance_data.get_native_pointer(),
                ref, writeParamsRef)) {

            handle = new InstanceHandle_t(handle);

            handle.pull_from_nativeI(ref);

        }

        return handle;

    }

    public InstanceHandle_t register_instance_w_params_untyped(Object instance_data,
                                                               WriteParams_t params) {
        return register_instance_w_params((DynamicData) instance_data, params);
    }

    /**
     * No liveness or null checks here: instance_data and instance_handle must be non-null, or a
     * NullPointerException arises while the arguments are built. The not-null flag is false
     * exactly when the handle is nil, and the void native result is not checked in Java.
     */
    public void unregister_instance(DynamicData instance_data, InstanceHandle_t instance_handle) {
        DDS_DynamicDataWriter_unregister_instance(get_native_pointer(), instance_data
                .get_native_pointer(), instance_handle.get_valuesI(),
                instance_handle.get_lengthI(), !instance_handle.is_nil());
    }

    public void unregister_instance_untyped(Object instance_data, InstanceHandle_t instance_handle) {
        unregister_instance((DynamicData) instance_data, instance_handle);
    }

    /**
     * Same handle arguments as unregister_instance, plus sec and nanosec; source_timestamp must be
     * non-null and is not validated here.
     */
    public void unregister_instance_w_timestamp(DynamicData instance_data,
                                                InstanceHandle_t instance_handle,
                                                Time_t source_timestamp) {
        DDS_DynamicDataWriter_unregister_instance_w_timestamp(get_native_pointer(),
                instance_data.get_native_pointer(),
                instance_handle.get_valuesI(),
                instance_handle.get_lengthI(),
                !instance_handle.is_nil(),
                source_timestamp.sec,
                source_timestamp.nanosec);
    }

    public void unregister_instance_w_params(DynamicData instance_data,
                                             WriteParams_t params) {

        // Liveness and argument checks run before params is changed or pushed to native memory, so
        // a rejected call leaves params untouched.
        check_aliveI();
        check_for_null_argumentI(instance_data);
        // Only the timestamp inside params is null-checked; params itself must be non-null.
        check_for_null_argumentI(params.source_timestamp);
        // A missing handle is treated as no handle.
        if (params.handle == null) {
            // This writes into the caller's own params object, so after the call the caller sees a
            // nil handle where null was.
            params.handle = new InstanceHandle_t(InstanceHandle_t.HANDLE_NIL);
        }

        // The writer's write-params scratchpad receives all of params, including the handle
        // defaulted just above.
        long ptr = get_scratchpad_writeParamsI(get_native_pointer());
        params.push_to_nativeI(ptr);

        // The native int result goes to RETCODE_ERROR.check_return_codeI; if that throws, params
        // is not read back.
        RETCODE_ERROR.check_return_codeI(
                DDS_DynamicDataWriter_unregister_instance_w_params(get_native_pointer(),
                        instance_data.get_native_pointer(),
                        ptr));

        // With replace_auto set, params is refreshed from the scratchpad so values that the native
        // side stored there reach the caller.
        if (params.replace_auto) {
            params.pull_from_nativeI(ptr);
        }

    }

    /**
     * Follows the unregister_instance pattern: there are no Java-side checks and no result check,
     * and a nil handle is sent with the not-null flag false.
     */
    public void write(DynamicData instance_data, InstanceHandle_t instance_handle) {
        DDS_DynamicDataWriter_write(get_native_pointer(), instance_data
                .get_native_pointer(), instance_handle.get_valuesI(),
                instance_handle.get_lengthI(), !instance_handle.is_nil());
    }

    public void write_untyped(Object instance_data, InstanceHandle_t instance_handle) {
        write((DynamicData) instance_data, instance_handle);
    }

    /**
     * <p> write_w_timestamp(...) works like write(...), except that it 
     *    takes a source_timestamp.
     */
    public void write_w_timestamp(DynamicData instance_data,
                                  InstanceHandle_t instance_handle,
                                  Time_t source_timestamp) {
        // source_timestamp must be non-null; unlike register_instance_w_timestamp, it is not
        // tested with is_invalid() before the call.
        DDS_DynamicDataWriter_write_w_timestamp(get_native_pointer(),
                instance_data.get_native_pointer(),
                instance_handle.get_valuesI(),
                instance_handle.get_lengthI(),
                !instance_handle.is_nil(),
                source_timestamp.sec,
                source_timestamp.nanosec);
    }

    /**
     * The sample is already typed as DynamicData, so this simply forwards it without a cast.
     */
    public void write_w_timestamp_untyped(DynamicData instance_data,
                                          InstanceHandle_t instance_handle,
                                          Time_t source_timestamp) {
        write_w_timestamp(instance_data, instance_handle, source_timestamp);
    }

    public void write_w_params(DynamicData instance_data,
                               WriteParams_t params) {

        // Same sequence as unregister_instance_w_params: checks, default the handle, push params,
        // check the native result, then optionally pull params back.
        check_aliveI();
        check_for_null_argumentI(instance_data);
        check_for_null_argumentI(params.source_timestamp);
        // A missing handle is treated as no handle.
        if (params.handle == null) {
            params.handle = new InstanceHandle_t(InstanceHandle_t.HANDLE_NIL);
        }

        long ptr = get_scratchpad_writeParamsI(get_native_pointer());
        params.push_to_nativeI(ptr);

        RETCODE_ERROR.check_return_codeI(
                DDS_DynamicDataWriter_write_w_params(get_native_pointer(),
                        instance_data.get_native_pointer(),
                        ptr));

        if (params.replace_auto) {
            params.pull_from_nativeI(ptr);
        }

    }

    public void write_w_params_untyped(Object instance_data,
                                       WriteParams_t params) {
        // A non-DynamicData argument fails here with ClassCastException before any native call.
        write_w_params((DynamicData) instance_data, params);
    }

    public void dispose(DynamicData instance_data, InstanceHandle_t instance_handle) {
        // Same argument shape and lack of checks as write; the native void result is not
        // inspected.
        DDS_DynamicDataWriter_dispose(get_native_pointer(), instance_data
                .get_native_pointer(), instance_handle
                .get_valuesI(), instance_handle.get_lengthI(),
     !instance_handle.is_nil());
    }

    public void dispose_untyped(Object instance_data,
                                WriteParams_t params) {
        // Forwards to dispose_w_params, so this takes WriteParams_t rather than a handle and goes
        // through all of that method's checks.
        dispose_w_params((DynamicData) instance_data, params);
    }

    /**
     * <p> dispose_w_timestamp(...) works like dispose(...), except that
     *    it takes a source_timestamp.
     */
    public void dispose_w_timestamp(DynamicData instance_data,
                                    InstanceHandle_t instance_handle,
                                    Time_t source_timestamp) {
        // source_timestamp must be non-null and is forwarded as sec and nanosec without
        // validation.
        DDS_DynamicDataWriter_dispose_w_timestamp(get_native_pointer(),
                instance_data.get_native_pointer(),
                instance_handle.get_valuesI(),
                instance_handle.get_lengthI(),
                !instance_handle.is_nil(),
                source_timestamp.sec,
                source_timestamp.nanosec);
    }

    public void dispose_w_timestamp_untyped(Object instance_data,
                                            InstanceHandle_t instance_handle,
                                            Time_t source_timestamp) {
        dispose_w_timestamp((DynamicData) instance_data,
                instance_handle,
                source_timestamp);
    }

    /**
     * <p> dispose_w_params(...) works like dispose(...), except that it
     *     takes WriteParams_t.
     */
    public void dispose_w_params(DynamicData instance_data,
                                 WriteParams_t params) {

        // Same order as the other _w_params methods: checks first, then the handle default, the
        // push, the return-code check and the optional pull back.
        check_aliveI();
        check_for_null_argumentI(instance_data);
        check_for_null_argumentI(params.source_timestamp);
        // A missing handle is treated as no handle.
        if (params.handle == null) {
            params.handle = new InstanceHandle_t(InstanceHandle_t.HANDLE_NIL);
        }

        long ptr = get_scratchpad_writeParamsI(get_native_pointer());
        params.push_to_nativeI(ptr);

        RETCODE_ERROR.check_return_codeI(
                DDS_DynamicDataWriter_dispose_w_params(get_native_pointer(),
                        instance_data.get_native_pointer(),
                        ptr));

        if (params.replace_auto) {
            params.pull_from_nativeI(ptr);
        }

    }

    public void dispose_w_params_untyped(Object instance_data,
                                         WriteParams_t params) {
        dispose_w_params((DynamicData) 
                instance_data, params);
    }

    public void get_key_value(DynamicData key_holder,
                              InstanceHandle_t instance_handle) {
        // Passes key_holder's native pointer with the handle triple; nothing is returned or
        // checked in Java, so any result is whatever native code leaves in key_holder.
        DDS_DynamicDataWriter_get_key_value(get_native_pointer(), key_holder
                .get_native_pointer(), instance_handle
                .get_valuesI(), instance_handle.get_lengthI(),
          !instance_handle.is_nil());

    }

    /**
     * Looks up the handle of the instance of the given data. Returns
     * HANDLE_NIL if the data is null, the writer is no longer alive or no
     * instance is found.
     */
    public InstanceHandle_t lookup_instance(DynamicData instance_data) {
        // Mirrors register_instance: HANDLE_NIL is returned for null data, a dead writer or a
        // false native result.
        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;

        if (instance_data == null || !is_alive()) {
            return handle;
        }

        long ref = get_scratchpad_instancehandleI(get_native_pointer());

        // A false result keeps HANDLE_NIL; otherwise the found handle is read from the scratch
        // slot into a fresh object.
        if (DDS_DynamicDataWriter_lookup_instance(get_native_pointer(),
                                                  instance_data.
                                                  get_native_pointer(),
                                                  ref)) {

            handle = new InstanceHandle_t(handle);
            handle.pull_from_nativeI(ref);
        }

        return handle;
    }

    /**
     * Returns a DynamicData object for the data type of this DataWriter.
     */
    public DynamicData create_data_exp(DynamicDataProperty_t property) {
        // The type code is looked up in the participant by the topic's type name, so the new data
        // is built for the type that this writer's topic names.
        String type_name = get_topic().get_type_name();
        TypeCode type = get_publisher().get_participant().get_typecode_exp(
                                                                           type_name);
        return new DynamicData(type, property);
    }

     /**
     * Deletes a DynamicData object. See 
     * {@link DynamicData#delete()} for details.
     */
    public void delete_data_exp(DynamicData data) {
        // A null argument raises NullPointerException here.
        data.delete();
    }

    /**
     * Constructor (internal)
     */
    DynamicDataWriter(long jniObject,
                      DataWriterListener listener,
                      int mask,
                      TypeSupportImpl type) {
        // Package-private; the native writer object, listener, mask and type support are all
        // handed to DataWriterImpl.
        super(jniObject, listener, mask, type);
    }

    private static native boolean DDS_DynamicDataWriter_register_instance(long self,
                                                                          long instance_data,
                                                                          long handle);

    /**
     * Handle-taking natives receive the handle as get_valuesI(), get_lengthI() and a not-nil flag,
     * in that order.
     */
    private static native void DDS_DynamicDataWriter_unregister_instance(long self,
                                                                         long instance_data,
                                                                         byte[] _byte_array,
                                                                         int _last_index,
                                                                         boolean not_null);

    private static native boolean DDS_DynamicDataWriter_register_instance_w_timestamp(long self,
                                                                                      long instance_data,
                                                                                      long
     handle,
                                                                                      int
     source_timestamp_sec,
                                                                                      int
     source_timestamp_nanosec);

    private static native boolean DDS_DynamicDataWriter_register_instance_w_params(long self,
                                                                                   long instance_data,
                                                                                   long handle,
                                                                                   long params);

    private static native void DDS_DynamicDataWriter_unregister_instance_w_timestamp(long self,
                                                                                     long instance_data,
                                                                                     byte[] _byte_array,
                                                                                     int _last_index,
                                                                                     boolean not_null,
                                                                                     int source_timestamp_sec,
                                                                                     int source_timestamp_nanosec);

    /**
     * The _w_params natives return an int result code that callers check, while the plain and
     * timestamped variants return void.
     */
    private static native int DDS_DynamicDataWriter_unregister_instance_w_params(long self,
                                                                                 long instance_data,
                                                                                 long params);

    private static native void DDS_DynamicDataWriter_write(long self,
                                                           long instance_data,
                                                           byte[] _byte_array,
                                                           int _last_index,
                                                           boolean not_null);

    private static native void DDS_DynamicDataWriter_write_w_timestamp(long self,
                                                                       long instance_data,
                                                                       byte[] _byte_array,
                                                                       int _last_index,
                                                                       boolean not_null,
                                                                       int source_timestamp_sec,
                                                                       int source_timestamp_nanosec);

    private static native int DDS_DynamicDataWriter_write_w_params(long self,
                                                                   long instance_data,
                                                                   long params);

    private static native void DDS_DynamicDataWriter_dispose(long self,
                                                             long instance_data,
                                                             byte[] _byte_array,
                                                             int _last_index,
                                                             boolean not_null);

    private static native void DDS_DynamicDataWriter_dispose_w_timestamp(long self,
                                                                         long instance_data,
                                                                         byte[] _byte_array,
                                                                         int _last_index,
                                                                         boolean not_null,
                                                                         int source_timestamp_sec,
                                                                         int source_timestamp_nanosec);

    private static native int DDS_DynamicDataWriter_dispose_w_params(long self,
                                                                     long instance_data,
                                                                     long params);

    private static native void DDS_DynamicDataWriter_get_key_value(long self,
                                                                   long instance_data,
                                                                   byte[] _byte_array,
                                                                   int _last_index,
                                                                   boolean not_null);

    private static native boolean DDS_DynamicDataWriter_lookup_instance(long self,
                                                                        long key_holder,
                                                                        long handle);

    /**
     * Returns the native slot that the register and lookup methods pass to native code and then
     * read back with pull_from_nativeI.
     */
    private static native long get_scratchpad_instancehandleI(long self);
}
