/*
 * Gives DynamicData-typed signatures to the reading operations of DataReaderImpl. Each read, take,
 * loan, key and lookup method forwards its arguments unchanged to the matching *_untyped method,
 * returning its result where there is one, so the parameter types are the only checking added
 * here. create_data_exp builds a sample for the reader's topic type by going from the topic
 * description's type name to the owning participant's type code, and delete_data_exp releases one.
 * Instances come only from the package-private constructor, which hands the native reader,
 * listener, mask and type support to the base class.
 */
package com.lornevex.dds.dynamicdata;

import com.lornevex.dds.typecode.TypeCode;

/**
 * Allows communication using DynamicData types.
 */

public class DynamicDataReader extends   com.lornevex.dds.subscription.DataReaderImpl
implements  com.lornevex.dds.subscription.DataReader
{

    /**
     * Accepts only a DynamicDataSeq for samples and passes max_samples and the three state masks
     * straight to read_untyped.
     */
    public void read(
        DynamicDataSeq received_data_seq,
        com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
        int max_samples,
	int sample_states,
	int view_states,
	int instance_states)
    {

	read_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    sample_states,
	    view_states,
	    instance_states);

    }

    /**
     * Same arguments as read, but forwarded to take_untyped.
     */
    public void take(
        DynamicDataSeq received_data_seq,
        com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
        int max_samples,
	int sample_states,
	int view_states,
	int instance_states)
    {

	take_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    sample_states,
	    view_states,
	    instance_states);

    }

    /**
     * A ReadCondition takes the place of the three state masks and is passed on as given.
     */
    public void read_w_condition(	
        DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.subscription.ReadCondition readCondition)
    {

	read_w_condition_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    readCondition);

    }

    /**
     * The take counterpart of read_w_condition, with identical arguments.
     */
    public void take_w_condition(	
        DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.subscription.ReadCondition readCondition)
    {

	take_w_condition_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    readCondition);

    }

    /**
     * Fills the caller's own DynamicData and SampleInfo objects instead of sequences.
     */
    public void read_next_sample(
        DynamicData received_data,
	com.lornevex.dds.subscription.SampleInfo sample_info)
    {

	read_next_sample_untyped(
	    received_data,
	    sample_info);

    }

    /**
     * The take counterpart of read_next_sample.
     */
    public void take_next_sample(
        DynamicData received_data,
	com.lornevex.dds.subscription.SampleInfo sample_info)
    {

	take_next_sample_untyped(
	    received_data,
	    sample_info);

    }

    /**
     * Narrows the read to the instance named by a_handle; the handle and the masks are passed on
     * untouched.
     */
    public void read_instance(
        DynamicDataSeq received_data_seq,
        com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	int sample_states,
	int view_states,
	int instance_states)
    {

	read_instance_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    sample_states,
	    view_states,
	    instance_states);

    }

    /**
     * The take counterpart of read_instance.
     */
    public void take_instance(
        DynamicDataSeq received_data_seq,
        com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	int sample_states,
	int view_states,
	int instance_states)
    {

	take_instance_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    sample_states,
	    view_states,
	    instance_states);

    }

    /**
     * Combines an instance handle with a ReadCondition in place of the state masks.
     */
    public void read_instance_w_condition(	
        DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	com.lornevex.dds.subscription.ReadCondition readCondition)
    {

	read_instance_w_condition_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    readCondition);

    }

    /**
     * The take counterpart of read_instance_w_condition.
     */
    public void take_instance_w_condition(	
        DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	com.lornevex.dds.subscription.ReadCondition readCondition)
    {

	take_instance_w_condition_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    readCondition);

    }

    /**
     * a_handle is forwarded as the reference handle for read_next_instance_untyped, not as the
     * instance to read.
     */
    public void read_next_instance(
        DynamicDataSeq received_data_seq,
        com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	int sample_states,
	int view_states,
	int instance_states)
    {

	read_next_instance_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    sample_states,
	    view_states,
	    instance_states);

    }

    /**
     * The take counterpart of read_next_instance.
     */
    public void take_next_instance(
        DynamicDataSeq received_data_seq,
        com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	int sample_states,
	int view_states,
	int instance_states)
    {

	take_next_instance_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    sample_states,
	    view_states,
	    instance_states);

    }

    /**
     * Next-instance read with a ReadCondition instead of state masks.
     */
    public void read_next_instance_w_condition(	
	DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	com.lornevex.dds.subscription.ReadCondition readCondition)
    {

	read_next_instance_w_condition_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    readCondition);

    }

    /**
     * The take counterpart of read_next_instance_w_condition.
     */
    public void take_next_instance_w_condition(	
	DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq,
	int max_samples,
	com.lornevex.dds.infrastructure.InstanceHandle_t a_handle,
	com.lornevex.dds.subscription.ReadCondition readCondition)
    {

	take_next_instance_w_condition_untyped(
	    received_data_seq,
	    sample_info_seq,
	    max_samples,
	    a_handle,
	    readCondition);

    }

    /**
     * Passes the sample sequence and the info sequence back together in one call.
     */
    public void return_loan(	
	DynamicDataSeq received_data_seq,
	com.lornevex.dds.subscription.SampleInfoSeq sample_info_seq)
    {

	return_loan_untyped(
	    received_data_seq,
	    sample_info_seq);

    }


    /**
     * key_holder receives the key fields belonging to handle.
     */
    public void get_key_value(
	DynamicData key_holder,
	com.lornevex.dds.infrastructure.InstanceHandle_t handle)
    {

	get_key_value_untyped(key_holder, handle);

    }

    /**
     * Returns the handle that lookup_instance_untyped finds for the key stored in key_holder.
     */
    public com.lornevex.dds.infrastructure.InstanceHandle_t lookup_instance(
	DynamicData key_holder)
    {

	return lookup_instance_untyped(key_holder);

    }

    /**
     * Creates a DynamicData sample for the type code that the participant
     * holds under this reader's topic type name.
     * 
     * @param properties The data properties for the created DynamicData.
     * @return The created DynamicData.
     */
    public DynamicData create_data_exp(DynamicDataProperty_t properties){
    	// The type is looked up by the name the topic was registered with. The participant is
    	// reached through the subscriber that owns this reader.
    	String registered_type_name = this.get_topicdescription().get_type_name();
    	TypeCode type_code = this.get_subscriber().get_participant().get_typecode_exp(registered_type_name);
    	// Each call builds a new DynamicData; pass it to delete_data_exp when done.
    	return new DynamicData(type_code, properties);
    }

    /**
     * Deletes a DynamicData sample.
     * 
     * @param data The DynamicData to delete.
     */
    public void delete_data_exp(DynamicData data) 
    {
        // A null data throws NullPointerException here.
        data.delete();
    }
    
    
    // --- From DataReaderImpl: --------------------------------------------

    DynamicDataReader(long native_reader,
                      com.lornevex.dds.subscription.DataReaderListener listener,
                      int mask,
                      com.lornevex.dds.topic.TypeSupportImpl type_support)
    {
	// The native reader handle, listener, mask and type support go to DataReaderImpl unchanged.
	super(native_reader, listener, mask, type_support);
    }    
}
