package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.AckResponseData_t;
import com.lornevex.dds.infrastructure.DomainEntity;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.InstanceHandleSeq;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.SequenceNumber_t;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.topic.TopicDescription;

import java.util.List;

/**
 * Untyped access to a DDS <code>DataReader</code>.
 * <p>
 * Samples obtained through the read and take operations are loaned
 * from the <code>DataReader</code> and are given back with
 * <code>return_loan_untyped</code>.
 * </p>
 *
 * @see com.lornevex.dds.infrastructure.DomainEntity
 */
public interface DataReader
extends
DomainEntity {

    /**
     * Creates a <code>ReadCondition</code> on this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReader#delete_readcondition
     *
     * @param sample_states
     * @param view_states
     * @param instance_states
     * @return <code>ReadCondition</code>
     */
    public ReadCondition create_readcondition(
        int sample_states,
        int view_states,
        int instance_states
        );

    /**
     * Creates a <code>QueryCondition</code> on this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReader#delete_readcondition
     *
     * @param sample_states
     * @param view_states
     * @param instance_states
     * @param query_expression
     * @param query_parameters
     * @return <code>QueryCondition</code>
     */
    public QueryCondition create_querycondition(
        int sample_states,
        int view_states,
        int instance_states,
        String query_expression,
        StringSeq query_parameters
        );

    /**
     * Creates an <code>IndexCondition</code> on this <code>DataReader</code>.
     *
     * @param sample_states
     * @param view_states
     * @param instance_states
     * @param index_name
     * @param sample_info
     * @return <code>IndexCondition</code>
     */
    public IndexCondition create_indexcondition(
    int sample_states,
    int view_states,
    int instance_states,
    String index_name,
    SampleInfo sample_info);

    /**
     * Creates a corelation index on this <code>DataReader</code>.
     *
     * @param index_name
     */
    public void create_corelation_index(String index_name);

    /**
     * Deletes an index on this <code>DataReader</code>.
     *
     * @param index_name
     */
    public void delete_index(String index_name);

    /**
     * Deletes a <code>ReadCondition</code> on this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReader#create_readcondition
     *
     * @param a_condition
     */
    public void delete_readcondition(
        ReadCondition a_condition        
        );

    /**
     * Sets the <code>DataReaderQos</code> of this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReader#get_qos
     * @see com.lornevex.dds.subscription.DataReaderQos
     *
     * @param qos
     */
    public void set_qos(
        DataReaderQos qos        
        );

    /**
     * Sets the <code>DataReaderQos</code> of this <code>DataReader</code>
     * from a QoS profile.
     *
     * @see com.lornevex.dds.subscription.DataReaderQos
     *
     * @param library_name
     * @param profile_name
     */
    public void set_qos_with_profile(        
        String library_name,
        String profile_name
        );

    /**
     * Gets the <code>DataReaderQos</code> of this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReader#set_qos
     * @see com.lornevex.dds.subscription.DataReaderQos
     *
     * @param qos
     */
    public void get_qos(
        DataReaderQos qos
        );

    /**
     * Sets a <code>DataReaderListener</code> on this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReaderListener
     * @see com.lornevex.dds.subscription.DataReader#get_listener
     *
     * @param listener DataReaderListener
     * @param mask the status mask of the listener
     */
    public void set_listener(
        DataReaderListener listener,
        int mask
        );    

    /**
     * Gets the <code>DataReaderListener</code> attached to this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReaderListener
     * @see com.lornevex.dds.subscription.DataReader#set_listener
     *
     * @return <code>DataReaderListener</code>
     */
    public DataReaderListener get_listener(
        );

    /**
     * @param status
     */
    public void call_listenerT(
        int status
        ); 

    /**
     * Gets the <code>SampleRejectedStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.SampleRejectedStatus
     *
     * @param status
     */
    public void get_sample_rejected_status(
        SampleRejectedStatus status
        );

    /**
     * Gets the <code>LivelinessChangedStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.LivelinessChangedStatus
     *
     * @param status
     */
    public void get_liveliness_changed_status(
        LivelinessChangedStatus status
        );

    /**
     * Gets the <code>RequestedDeadlineMissedStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.RequestedDeadlineMissedStatus
     *
     * @param status
     */
    public void get_requested_deadline_missed_status(
        RequestedDeadlineMissedStatus status
        );

    /**
     * Gets the <code>RequestedIncompatibleQosStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.RequestedIncompatibleQosStatus
     *
     * @param status
     */
    public void get_requested_incompatible_qos_status(
        RequestedIncompatibleQosStatus status
        );

    /**
     * Gets the <code>SampleLostStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.SampleLostStatus
     *
     * @param status
     */
    public void get_sample_lost_status(
        SampleLostStatus status
        );    

    /**
     * Gets the <code>SubscriptionMatchedStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.SubscriptionMatchedStatus
     *
     * @param status
     */
    public void get_subscription_matched_status(
        SubscriptionMatchedStatus status
        );

    /**
     * Gets the <code>DataReaderCacheStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReaderCacheStatus     
     *
     * @param status
     */
    public void get_datareader_cache_status(
        DataReaderCacheStatus status
        );    

    /**
     * Gets the <code>DataReaderProtocolStatus</code> of this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReaderProtocolStatus     
     *
     * @param status
     */
    public void get_datareader_protocol_status(
        DataReaderProtocolStatus status
        );    

    /**
     * Gets the <code>DataReaderProtocolStatus</code> of this
     * <code>DataReader</code> for one matched publication.
     *
     * @see com.lornevex.dds.subscription.DataReaderProtocolStatus     
     *
     * @param status
     * @param publicationHandle
     */
    public void get_matched_publication_datareader_protocol_status(
        DataReaderProtocolStatus status,
        InstanceHandle_t publicationHandle
        );

    /**
     * @param status
     */     
    public void set_sample_lost_statusT (
     SampleLostStatus status
    );

    /**
     * @param status
     */     
    public void set_sample_rejected_statusT (
     SampleRejectedStatus status
    );

    /**
     * @param status
     */     
    public void set_liveliness_changed_statusT (
     LivelinessChangedStatus status
    );

    /**
     * @param status
     */     
    public void set_requested_deadline_missed_statusT (
     RequestedDeadlineMissedStatus status
    );

    /**
     * @param status
     */     
    public void set_requested_incompatible_qos_statusT (
     RequestedIncompatibleQosStatus status
    );

    /**
     * @param status
     */     
    public void set_subscription_matched_statusT (
     SubscriptionMatchedStatus status
    );

    /**
     * Gets the handles of the publications matched with this
     * <code>DataReader</code>.
     *
     * @see com.lornevex.dds.infrastructure.InstanceHandleSeq
     *
     * @param publications
     */     
    public void get_matched_publications(
     InstanceHandleSeq publications
    );

    /**
     * Gets the <code>PublicationBuiltinTopicData</code> of a matched
     * publication.
     *
     * @param publication_data
     * @param publication_handle
     */
    public void get_matched_publication_data(
      PublicationBuiltinTopicData publication_data,
      InstanceHandle_t publication_handle
    );

    /**
     * Gets the <code>TopicDescription</code> of this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.topic.TopicDescription
     * @return a <code>TopicDescription</code> object
     */
    public TopicDescription get_topicdescription(
        );

    /**
     * Gets the <code>Subscriber</code> of this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.Subscriber
     * @return The DataReader's <code>Subscriber</code> reference.
     */
    public Subscriber get_subscriber(
        );

    /**
     * Deletes the entities created by this <code>DataReader</code>.
     *
     * @see com.lornevex.dds.subscription.DataReader#create_readcondition
     */
    public void delete_contained_entities(
        );

    /**
     * @param time
     */
    public void wait_for_historical_data(
        Duration_t time
    );

    /**
     * Acknowledges one sample, identified by the SampleInfo that came with it from a read or take.
     * The info should be one this DataReader filled in, since only this reader can match it to a
     * sample it delivered.
     */
    public void acknowledge_sample(
        SampleInfo info
    ); 

    /**
     * Acknowledges every sample this DataReader has delivered so far, without naming any of them.
     * Samples that arrive after the call are not covered and need a later acknowledgement.
     */
    public void acknowledge_all(
    ); 

    /**
     * Same as the one-argument acknowledge_sample, but also carries an AckResponseData_t with the
     * acknowledgement. Use this form when the reply needs a payload and the bare form when it does
     * not.
     */
    public void acknowledge_sample(
        SampleInfo info,
        AckResponseData_t response
    ); 

    /**
     * Same as the no-argument acknowledge_all, but attaches one AckResponseData_t to the
     * acknowledgement. Every sample covered by the call gets that same response data.
     */
    public void acknowledge_all(
        AckResponseData_t response
    ); 

    /**
     * Records a sequence number for the given instance as the last publication sequence number.
     * notify_flag is passed through as an int with no named constants here, so callers must supply
     * a value the reader accepts. The sequence number is carried as a SequenceNumber_t.
     */
    public void set_last_publication_sequence_number(
        InstanceHandle_t instance,
        int notify_flag,
        SequenceNumber_t a_seq_number
    );

    /**
     * Reads samples; the data is loaned and must be returned with
     * <code>return_loan_untyped</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param sample_states
     * @param view_states
     * @param instance_states
     */
    public void read_untyped(
    List data_values,
    SampleInfoSeq sample_info,
    int max_samples,
    int sample_states,
    int view_states,
    int instance_states
    );

    /**
     * Takes samples; the data is loaned and must be returned with
     * <code>return_loan_untyped</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param sample_states
     * @param view_states
     * @param instance_states
     */
    public void take_untyped(
    List data_values,
    SampleInfoSeq sample_info,
    int max_samples,
    int sample_states,
    int view_states,
    int instance_states
    );

    /**
     * Reads samples selected by a <code>ReadCondition</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param a_condition
     */
    public void read_w_condition_untyped(
    List data_values,
    SampleInfoSeq sample_info,
    int max_samples,
    ReadCondition a_condition
    );

    /**
     * Takes samples selected by a <code>ReadCondition</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param a_condition
     */
    public void take_w_condition_untyped(
    List data_values,
    SampleInfoSeq sample_info,
    int max_samples,
    ReadCondition a_condition
    );

    /**
     * Reads the next sample.
     *
     * @param dataValue
     * @param sampleInfo
     */
    public void read_next_sample_untyped (
     Object dataValue,
     SampleInfo sampleInfo
    );

    /**
     * Takes the next sample.
     *
     * @param dataValue
     * @param sampleInfo
     */
    public void take_next_sample_untyped (
     Object dataValue,
     SampleInfo sampleInfo 
    );

    /**
     * Reads samples of one instance.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param a_handle selected <code>InstanceHandle_t</code>
     * @param sample_states
     * @param view_states
     * @param instance_states
     */
    public void read_instance_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples,
        InstanceHandle_t a_handle,
        int sample_states,
        int view_states,
        int instance_states
    );

    /**
     * Takes samples of one instance.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param a_handle selected <code>InstanceHandle_t</code>
     * @param sample_states
     * @param view_states
     * @param instance_states
     */
    public void take_instance_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples,
        InstanceHandle_t a_handle,
        int sample_states,
        int view_states,
        int instance_states
    );

    /**
     * Reads samples of one instance selected by a <code>ReadCondition</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param a_handle selected <code>InstanceHandle_t</code>
     * @param a_condition
     */
    public void read_instance_w_condition_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples,
        InstanceHandle_t a_handle,
        ReadCondition a_condition
    );

    /**
     * Takes samples of one instance selected by a <code>ReadCondition</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param a_handle selected <code>InstanceHandle_t</code>
     * @param a_condition
     */
    public void take_instance_w_condition_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples, 
        InstanceHandle_t a_handle,
        ReadCondition a_condition
    );

    /**
     * Reads samples of the instance following the given handle.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param an_instance_handle
     * @param sample_states
     * @param view_states
     * @param instance_states
     */
    public void read_next_instance_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples, 
        InstanceHandle_t an_instance_handle,
        int sample_states,
        int view_states,
        int instance_states        
    );

    /**
     * Takes samples of the instance following the given handle.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param an_instance_handle
     * @param sample_states
     * @param view_states
     * @param instance_states
     */
    public void take_next_instance_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples, 
        InstanceHandle_t an_instance_handle,
        int sample_states,
        int view_states,
        int instance_states        
    );

    /**
     * Reads samples of the instance following the given handle, selected by
     * a <code>ReadCondition</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param an_instance_handle
     * @param a_condition
     */
    public void read_next_instance_w_condition_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples, 
        InstanceHandle_t an_instance_handle,
        ReadCondition a_condition
    );

    /**
     * Takes samples of the instance following the given handle, selected by
     * a <code>ReadCondition</code>.
     *
     * @param data_values
     * @param sample_info
     * @param max_samples
     * @param an_instance_handle
     * @param a_condition
     */
    public void take_next_instance_w_condition_untyped (
        List data_values,
        SampleInfoSeq sample_info,
        int max_samples, 
        InstanceHandle_t an_instance_handle,
        ReadCondition a_condition
    );

    /**
     * Returns data loaned by a read or take operation.
     *
     * @param data_values
     * @param sampleInfo
     */        
    public void return_loan_untyped(
    List data_values,
    SampleInfoSeq sampleInfo
    );

    /**
     * Fills in the key of the instance with the given handle.
     *
     * @param dataValue
     * @param handle
     */
    public void get_key_value_untyped(
    Object dataValue,
    InstanceHandle_t handle
    );    

    /**
     * Looks up the handle of the instance with the key of the given data.
     *
     * @param dataValue
     * @return <code>InstanceHandle_t</code>
     */
    public InstanceHandle_t lookup_instance_untyped(
     Object dataValue
    );    

}
