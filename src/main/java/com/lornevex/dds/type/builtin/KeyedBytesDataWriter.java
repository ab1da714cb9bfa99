/*
 * Gives a data writer a typed API for KeyedBytes samples, and every method hands its arguments to
 * the matching *_untyped method inherited from DataWriterImpl. Most operations come in two forms.
 * One takes a KeyedBytes and passes it straight through. The other takes a String key, plus
 * payload bytes for writes, and fills a per-thread KeyedBytes holder from a ThreadLocal before
 * passing it on. Overloads that take only a key set just the holder's key field, so offset, length
 * and value keep whatever the last call on the same thread stored there. get_key_value(handle) and
 * lookup_instance(key) use that same holder.
 */
package com.lornevex.dds.type.builtin;

import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.infrastructure.WriteParams_t;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterImpl;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.topic.TypeSupportImpl;

public class KeyedBytesDataWriter
extends DataWriterImpl
implements DataWriter
{
    /**
     * One KeyedBytes per thread, created lazily on first get(); every String-key overload reuses
     * it, so those calls allocate nothing, and different threads never share one.
     */
    private static ThreadLocal ThreadKeyedBytes = new ThreadLocal() {
        protected synchronized Object initialValue() {
            return new KeyedBytes();
        }
    };

    /**
     * Uses the caller's KeyedBytes as given and does not touch the thread-local holder.
     */
    public InstanceHandle_t
    register_instance(          KeyedBytes    instance_data )
    {       
        return register_instance_untyped(instance_data);	
    } 

    public InstanceHandle_t
    register_instance(        String   key )
    {
    	// Only key is assigned, so the untyped call sees the new key next to the offset, length
    	// and value left by the previous payload call on this thread.
    	KeyedBytes k = (KeyedBytes)ThreadKeyedBytes.get();
    	k.key = key;
        return register_instance_untyped(k);	
    } 
    
    public InstanceHandle_t
    register_instance_w_timestamp(
                                KeyedBytes    instance_data,
                                Time_t          source_timestamp) 
    {  
        return register_instance_w_timestamp_untyped(instance_data,source_timestamp);	
    } 

    public InstanceHandle_t
    register_instance_w_timestamp(        String   key,
            Time_t          source_timestamp) 
    {
    	KeyedBytes k = (KeyedBytes)ThreadKeyedBytes.get();
    	k.key = key;
        return register_instance_w_timestamp_untyped(k,source_timestamp);	
    } 

    
    public InstanceHandle_t
    register_instance_w_params(
                                KeyedBytes    instance_data,
                                WriteParams_t writeParams) 
    {
        return register_instance_w_params_untyped(instance_data,writeParams);	
    } 

    public InstanceHandle_t
    register_instance_w_params(         String   key,
            WriteParams_t writeParams) 
    {
    	KeyedBytes k = (KeyedBytes)ThreadKeyedBytes.get();
    	k.key = key;
        return register_instance_w_params_untyped(k, writeParams);	
    } 
    
    
    public void
    unregister_instance(
                                KeyedBytes    instance_data,
                                InstanceHandle_t          handle) 
    {  
        unregister_instance_untyped(instance_data,handle);	
    } 

    public void
    unregister_instance(        String   key,
            InstanceHandle_t          handle) 
    {
    	// Key-only setup, as in register_instance(String); the handle is passed through unchanged.
    	KeyedBytes kb = (KeyedBytes)ThreadKeyedBytes.get();
    	kb.key = key;
        unregister_instance_untyped(kb, handle);	
    } 

    
    public void
    unregister_instance_w_timestamp(
                                KeyedBytes    instance_data,
                                InstanceHandle_t          handle,
                                Time_t          source_timestamp) 
    {    
        unregister_instance_w_timestamp_untyped(instance_data,handle,source_timestamp);	
    } 

    public void
    unregister_instance_w_timestamp(        String   key,
            InstanceHandle_t          handle,
            Time_t          source_timestamp) 
    {
    	// Sets only the key before the call, leaving the payload fields as they were.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        unregister_instance_w_timestamp_untyped(b,handle,source_timestamp);	
    } 

    
    public void
    unregister_instance_w_params(
                                KeyedBytes    instance_data,
                                WriteParams_t writeParams)
    {  
        unregister_instance_w_params_untyped(instance_data,writeParams);
    } 

    public void
    unregister_instance_w_params(        String   key,
            WriteParams_t writeParams)
    {  
    	// Key-only setup, then the write params are passed through unchanged.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        unregister_instance_w_params_untyped(b,writeParams);
    } 

    
    public void
    write(
                                KeyedBytes    instance_data,
                                InstanceHandle_t          handle) 
    {  
        write_untyped(instance_data,handle);	
    } 


    public void
    write(        String   s, byte [] value, int offset, int length,
                  InstanceHandle_t          handle) 
    { 
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	// All four fields are assigned, so nothing from an earlier call remains; for example
    	// write("k", buf, 2, 8, h) passes key "k", offset 2, length 8 and value buf.
    	b.offset = offset;
    	b.length = length;
    	b.value = value;
    	b.key = s;

        write_untyped(b, handle);	
    }


    public void
    write(      String   key, ByteSeq seq,
                  InstanceHandle_t          handle)
    {
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        // Offset is set back to 0 because an earlier array write may have left a non-zero one;
        // length is seq.size() rather than the backing array's length.
        b.offset = 0;
        b.length = seq.size();
        // The cast needs getPrimitiveArray() to return a byte[]; any other array type throws
        // ClassCastException before the write happens.
        b.value = (byte [])seq.getPrimitiveArray();
        write_untyped(b, handle);	
    } 
    
    
    public void
    write_w_timestamp(
                                KeyedBytes    instance_data,
                                InstanceHandle_t          handle,
                                Time_t          source_timestamp) 
    {  
        write_w_timestamp_untyped(instance_data,handle,source_timestamp);	
    } 


    public void
    write_w_timestamp(        String   s, byte [] value, int offset, int length,
                         InstanceHandle_t          handle,
                         Time_t          source_timestamp)
    {	
    	// Same four-field setup as write(String, byte[], int, int, handle), plus the source
    	// timestamp.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.offset = offset;
    	b.length = length;
    	b.value = value;
    	b.key = s;

        write_w_timestamp_untyped(b, handle,source_timestamp);	
    }


    public void
    write_w_timestamp(      String   key, ByteSeq seq,
                         InstanceHandle_t          handle,
                         Time_t          source_timestamp)
    {	
    	// Key, offset 0 and length seq.size() are set as in write(String, ByteSeq, handle), then
    	// the timestamp is added.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        b.offset = 0;
        b.length = seq.size();
        b.value = (byte [])seq.getPrimitiveArray();
        write_w_timestamp_untyped(b, handle, source_timestamp);	
    } 
    
    
    public void
    write_w_params(
                                KeyedBytes    instance_data,
                                WriteParams_t writeParams)
    {  
        write_w_params_untyped(instance_data, writeParams);
    } 


    public void
    write_w_params(        String   s, byte [] value, int offset, int length,
            WriteParams_t writeParams)
    {
    	// Sets every holder field, then passes the holder and the write params to
    	// write_w_params_untyped.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.offset = offset;
    	b.length = length;
    	b.value = value;
    	b.key = s;

        write_w_params_untyped(b, writeParams);	
    }


    /**
     * Takes WriteParams_t and calls write_w_params_untyped, the same path as
     * write_w_params(String, byte[], int, int, params), with offset 0 and length seq.size().
     */
    public void
    write_w_timestamp(        String   key, ByteSeq seq,
            WriteParams_t writeParams)
    {
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        b.offset = 0;
        b.length = seq.size();
        b.value = (byte [])seq.getPrimitiveArray();
        write_w_params_untyped(b, writeParams);	
    } 

    
    public void
    dispose(
                                KeyedBytes    instance_data,
                                InstanceHandle_t          instance_handle)
    {  
        dispose_untyped(instance_data,instance_handle);
    } 


    public void
    dispose(        String  key,
            InstanceHandle_t          instance_handle)
    {
    	// Only the key is set, so the disposed instance is picked out by this key together with
    	// the given handle.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        dispose_untyped(b,instance_handle);
    } 

    
    public void
    dispose_w_timestamp(
                                KeyedBytes    instance_data,
                                InstanceHandle_t          instance_handle,
                                Time_t          source_timestamp)
    {  
        dispose_w_timestamp_untyped(instance_data,instance_handle,source_timestamp);
    } 


    public void
    dispose_w_timestamp(        String   key,
            InstanceHandle_t          instance_handle,
            Time_t          source_timestamp)
    {
    	// Key-only setup, followed by the timestamped dispose.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        dispose_w_timestamp_untyped(b,instance_handle,source_timestamp);
    } 

    
    public void
    dispose_w_params(
                                KeyedBytes    instance_data,
                                WriteParams_t writeParams) 
    {  
        dispose_w_params_untyped(instance_data,writeParams);
    } 


    public void
    dispose_w_params(        String   key,
            WriteParams_t writeParams)
    {
    	// Key-only setup, followed by dispose_w_params_untyped with the caller's params.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        dispose_w_params_untyped(b,writeParams);
    } 

    
    public void
    get_key_value(
                        KeyedBytes        instance_data,
                        InstanceHandle_t     handle) 
    { 
        get_key_value_untyped(instance_data,handle);
    }

    public java.lang.String
    get_key_value(             
                        InstanceHandle_t     handle) 
    {
    	// Returns the holder's key field after the holder has been passed to
    	// get_key_value_untyped. If that call does not set key, the returned value is the key from
    	// the last keyed call on this thread. The String returned is the holder's own reference,
    	// so later keyed calls replace the field but not a String already returned.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
        get_key_value_untyped(b,handle);
        return b.key;
    }
    
    public InstanceHandle_t
    lookup_instance(
                        KeyedBytes        instance_data) 
    { 
        return lookup_instance_untyped(instance_data);
    }

    public InstanceHandle_t
    lookup_instance(          String   key) 
    {
    	// Sets only the key before the lookup, so any payload fields left in the holder go along
    	// with the key.
    	KeyedBytes b = (KeyedBytes)ThreadKeyedBytes.get();
    	b.key = key;
        return lookup_instance_untyped(b);
    } 

    
    /**
     * Package-private, so only code in this package can create the writer; all four arguments go
     * to DataWriterImpl unchanged.
     */
    KeyedBytesDataWriter(
            long                    historyRef,
            DataWriterListener      listener,
            int                     mask,
            TypeSupportImpl   tsi)
        {
            super(historyRef, listener, mask, tsi);
        }
};
