/*
 * Gives a data writer a typed API for Bytes samples, and every method hands its arguments to the
 * matching *_untyped method inherited from DataWriterImpl. The Bytes overloads pass the caller's
 * object straight through. The overloads taking a raw array with offset and length, or a ByteSeq,
 * first load that data into a Bytes holder kept per thread in a ThreadLocal, then pass the holder
 * on. Since each thread has its own holder, concurrent calls from different threads do not
 * overwrite each other's fields.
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

public class BytesDataWriter 
extends DataWriterImpl 
implements DataWriter
{
    /**
     * One Bytes per thread, created lazily on that thread's first get() and then reused by all six
     * array and ByteSeq overloads, so those calls allocate no wrapper of their own.
     */
    private static ThreadLocal ThreadBytes = new ThreadLocal() {
             protected synchronized Object initialValue() {
                 return new Bytes();
             }
     };

    /**
     * Uses the caller's Bytes object as given and does not touch the thread-local holder.
     */
    public InstanceHandle_t
    register_instance(          Bytes    instance_data )
    {
        return register_instance_untyped(instance_data);
    }

    public InstanceHandle_t
    register_instance_w_timestamp(
                                Bytes    instance_data,
                                Time_t          source_timestamp)
    {
        return register_instance_w_timestamp_untyped(instance_data,source_timestamp);
    }

    public InstanceHandle_t
    register_instance_w_params(
                                Bytes    instance_data,
                                WriteParams_t writeParams)
    {
        return register_instance_w_params_untyped(instance_data,writeParams);
    }


    public void
    unregister_instance(
                                Bytes    instance_data,
                                InstanceHandle_t          handle)
    {
        unregister_instance_untyped(instance_data, handle);
    }


    public void
    unregister_instance_w_timestamp(
                                Bytes    instance_data,
                                InstanceHandle_t          handle,
                                Time_t          source_timestamp)
    {
        unregister_instance_w_timestamp_untyped(instance_data, handle, source_timestamp);
    }


    public void
    unregister_instance_w_params(
                                Bytes    instance_data,
                                WriteParams_t writeParams)
    {
        unregister_instance_w_params_untyped(instance_data, writeParams);
    }


    public void
    write(
       Bytes    instance_data,
       InstanceHandle_t          handle)
    {
        write_untyped(instance_data, handle);
    }  

    public void
    write(      byte [] value, int offset, int length,
       InstanceHandle_t          handle)
    {
    	// All three fields are assigned before the call, so nothing from an earlier write on this
    	// thread carries over; for example write(buf, 4, 10, h) passes a holder with offset 4,
    	// length 10 and value buf.
    	Bytes bs = (Bytes)ThreadBytes.get();
    	bs.length = length;
        bs.offset = offset;
        bs.value = value;
        write_untyped(bs, handle);
    }  

    public void
    write(      ByteSeq seq,
       InstanceHandle_t          handle)
    {
    	Bytes bs = (Bytes)ThreadBytes.get();
    	// Offset is set back to 0 because an earlier array write on this thread may have left a
    	// non-zero one there; length comes from seq.size(), not from the backing array's length.
    	bs.offset = 0;
    	bs.length = seq.size();
    	// The cast needs getPrimitiveArray() to return a byte[]; any other array type throws
    	// ClassCastException here, before anything is written.
    	bs.value = (byte [])seq.getPrimitiveArray();
        write_untyped(bs, handle);
    } 
    
    public void
    write_w_timestamp(
       Bytes    instance_data,
       InstanceHandle_t          handle,
       Time_t          source_timestamp)
    {
        write_w_timestamp_untyped(instance_data,handle, source_timestamp);
    }

    public void
    write_w_timestamp(  byte [] value, int offset, int length,
		       InstanceHandle_t          handle,
		       Time_t          source_timestamp)
    {
	// Fills the holder exactly as write(byte[], int, int, handle) does, then also passes the
	// caller's source timestamp.
	Bytes bs = (Bytes)ThreadBytes.get();
	bs.length = length;
        bs.offset = offset;
        bs.value = value;
        write_w_timestamp_untyped(bs,handle, source_timestamp);
    }  

    public void
    write_w_timestamp(  ByteSeq seq,
		       InstanceHandle_t          handle,
		       Time_t          source_timestamp)
    {
    	// Offset 0 and length seq.size() as in write(ByteSeq, handle); the timestamp goes through
    	// unchanged.
    	Bytes bs = (Bytes)ThreadBytes.get();
    	bs.offset = 0;
    	bs.length = seq.size();
    	bs.value = (byte [])seq.getPrimitiveArray();
        write_w_timestamp_untyped(bs,handle, source_timestamp);
    } 
    
    public void
    write_w_params(
        Bytes        instance_data,
        WriteParams_t writeParams)
    {
        write_w_params_untyped(instance_data,writeParams);
    }    

    public void
    write_w_params(       byte [] value, int offset, int length,
		       WriteParams_t writeParams)
    {
	// Fills all three holder fields, so the write params are the only other input that reaches the
	// untyped call.
	Bytes bs = (Bytes)ThreadBytes.get();
	bs.length = length;
        bs.offset = offset;
        bs.value = value;
        write_w_params_untyped(bs,writeParams);
    }  

    public void
    write_w_params(       ByteSeq seq,
		       WriteParams_t writeParams)
    {
    	// Same ByteSeq unpacking as the other ByteSeq overloads, followed by
    	// write_w_params_untyped.
    	Bytes bs = (Bytes)ThreadBytes.get();
    	bs.offset = 0;
    	bs.length = seq.size();
    	bs.value = (byte [])seq.getPrimitiveArray();
        write_w_params_untyped(bs,writeParams);
    } 
    
    public void
    dispose(
       Bytes    instance_data,
       InstanceHandle_t          instance_handle)
    {
        dispose_untyped(instance_data, instance_handle);
    }  


    public void
    dispose_w_timestamp(
       Bytes    instance_data,
       InstanceHandle_t          instance_handle,
       Time_t          source_timestamp)
    {
        dispose_w_timestamp_untyped(instance_data, instance_handle,
source_timestamp);
    }  

    public void
    disose_w_params(
	       Bytes        instance_data,    
	       WriteParams_t writeParams)
    {
        dispose_w_params_untyped(instance_data,writeParams);
    }
    
    public void
    get_key_value(
	       Bytes        instanceData,    
	       InstanceHandle_t handle)
    {
      get_key_value_untyped(instanceData,handle);
    }

    public InstanceHandle_t
    lookup_instance(
        Bytes         key)
    {
        return lookup_instance_untyped(key);
    }  
    
    /**
     * Package-private, so only code in this package can create the writer; all four arguments go
     * to DataWriterImpl unchanged.
     */
    BytesDataWriter(
            long                    historyRef,
            DataWriterListener      listener,
            int                     mask,
            TypeSupportImpl   tsi)
        {
            super(historyRef, listener, mask, tsi);
        }
};
