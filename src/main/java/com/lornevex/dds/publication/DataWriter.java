/*
 * Declares the operations of a data writer entity, all abstract. They cover QoS settings (directly
 * or from a named library/profile pair), listener attachment with a status mask, status queries,
 * matched-subscription queries, and untyped register, write, unregister, dispose and key-lookup
 * calls that take instance data as a plain Object. Every status getter returns void and takes the
 * status object as a parameter, so the caller supplies the object that receives the result. Each
 * instance-data operation comes in a plain form, a form with a source timestamp, and a form with a
 * WriteParams_t.
 */
package com.lornevex.dds.publication;

/**
 * Inherits the common entity operations from DomainEntity, so a DataWriter can be handled wherever
 * a generic entity is expected.
 */
public interface DataWriter extends com.lornevex.dds.infrastructure.DomainEntity {

    
     public void set_qos(
            DataWriterQos qos);

    
        
     /**
      * Takes a QoS profile by library and profile name instead of a QoS object.
      */
     public void set_qos_with_profile(String library_name, String profile_name);
    
       
     /**
      * Returns nothing; the caller passes the DataWriterQos instance that receives the current
      * settings.
      */
     public void get_qos(
            DataWriterQos qos);

     /**
      * The int mask travels with the listener.
      */
     public void set_listener(
            DataWriterListener a_listener, int mask); 
     public DataWriterListener get_listener(); 

     /**
      * Takes a status mask and has no return value.
      */
     public void call_listenerT(int mask);
    
     public void get_liveliness_lost_status(
            LivelinessLostStatus status);

     public void get_offered_deadline_missed_status(
            OfferedDeadlineMissedStatus status);

     public void get_offered_incompatible_qos_status(
            OfferedIncompatibleQosStatus status);

     public void get_publication_matched_status(
            PublicationMatchedStatus status);

     public void get_reliable_writer_cache_changed_status(
            ReliableWriterCacheChangedStatus status);

     public void get_reliable_reader_activity_changed_status(
            ReliableReaderActivityChangedStatus status);
    
     public void get_datawriter_cache_status(
        DataWriterCacheStatus status);

    
     public void get_datawriter_protocol_status(
        DataWriterProtocolStatus status);

    
     /**
      * Unlike get_datawriter_protocol_status, this variant is scoped to one matched subscription,
      * chosen by its instance handle.
      */
     public void get_matched_subscription_datawriter_protocol_status(
        DataWriterProtocolStatus status,
        com.lornevex.dds.infrastructure.InstanceHandle_t subscription_handle);

    
     /**
      * Same query as the handle-based variant, but the matched subscription is selected by a
      * Locator_t.
      */
     public void get_matched_subscription_datawriter_protocol_status_by_locator(
        DataWriterProtocolStatus status, com.lornevex.dds.infrastructure.Locator_t locator);

    
     /**
      * The six set_*_statusT methods mirror the getters above, each taking a status object of the
      * same type that its getter takes.
      */
     public
    void set_liveliness_lost_statusT(
            LivelinessLostStatus stats);

    
     public
    void set_offered_deadline_missed_statusT(
            OfferedDeadlineMissedStatus stats);

   
     public
    void set_offered_incompatible_qos_statusT(
            OfferedIncompatibleQosStatus stats);

    
     public
    void set_publication_matched_statusT(
            PublicationMatchedStatus stats);

    
     public
    void set_reliable_writer_cache_changed_statusT(
            ReliableWriterCacheChangedStatus stats);

    
     public
    void set_reliable_reader_activity_changed_statusT(
            ReliableReaderActivityChangedStatus stats);


    
     public
    void get_matched_subscription_locators(
            com.lornevex.dds.infrastructure.LocatorSeq locators);

    
     public
    void get_matched_subscriptions(
            com.lornevex.dds.infrastructure.InstanceHandleSeq subscription_handles);

    
     /**
      * The subscription_handle selects which matched subscription's builtin topic data is copied
      * into subscription_data; get_matched_subscriptions yields handles of that type.
      */
     public
    void get_matched_subscription_data(
            com.lornevex.dds.subscription.builtin.SubscriptionBuiltinTopicData subscription_data,
            com.lornevex.dds.infrastructure.InstanceHandle_t subscription_handle);


    
     public
    com.lornevex.dds.topic.Topic get_topic();
    
     public Publisher get_publisher();

    
     public
    void wait_for_acknowledgments(com.lornevex.dds.infrastructure.Duration_t max_wait);

    
     public
    void wait_for_asynchronous_publishing(com.lornevex.dds.infrastructure.Duration_t max_wait);

    
     public
    void assert_liveliness();

    
     public void flush();

    
     /**
      * The untyped variants take the sample as Object, so one signature serves any data type at
      * compile time.
      */
     public com.lornevex.dds.infrastructure.InstanceHandle_t
    register_instance_untyped(Object instance_data);
    
     public com.lornevex.dds.infrastructure.InstanceHandle_t
    register_instance_w_timestamp_untyped(Object instance_data,
                                          com.lornevex.dds.infrastructure.Time_t source_timestamp);
    
     public com.lornevex.dds.infrastructure.InstanceHandle_t
    register_instance_w_params_untyped(Object instance_data, com.lornevex.dds.infrastructure.WriteParams_t params);
    
     public void
    unregister_instance_untyped(Object instance_data,
                               com.lornevex.dds.infrastructure.InstanceHandle_t handle);
    
     public void
    unregister_instance_w_timestamp_untyped(Object instance_data,
                                            com.lornevex.dds.infrastructure.InstanceHandle_t handle,
                                            com.lornevex.dds.infrastructure.Time_t source_timestamp);
    
     /**
      * Unlike the plain and timestamp variants, this form takes no instance handle, only the data
      * and a WriteParams_t.
      */
     public void
    unregister_instance_w_params_untyped(Object instance_data,
                                      com.lornevex.dds.infrastructure.WriteParams_t params);
    
     public void
    write_untyped(Object instance_data, com.lornevex.dds.infrastructure.InstanceHandle_t handle);
    
     public void
    write_w_timestamp_untyped(Object instance_data,
                              com.lornevex.dds.infrastructure.InstanceHandle_t handle,
                              com.lornevex.dds.infrastructure.Time_t source_timestamp);
    
     public void
    write_w_params_untyped(
            Object instance_data,
            com.lornevex.dds.infrastructure.WriteParams_t params);
        
     public void dispose_untyped(Object instance_data,
                              com.lornevex.dds.infrastructure.InstanceHandle_t instance_handle);
    
     public void dispose_w_timestamp_untyped(Object instance_data,
                                          com.lornevex.dds.infrastructure.InstanceHandle_t instance_handle,
                                          com.lornevex.dds.infrastructure.Time_t source_timestamp);
    
    
     public void dispose_w_params_untyped(Object instance_data,
                                       com.lornevex.dds.infrastructure.WriteParams_t params);
    
    
     /**
      * Writes the key fields for the given handle into key_holder rather than returning them.
      */
     public void get_key_value_untyped(Object key_holder,
                                    com.lornevex.dds.infrastructure.InstanceHandle_t handle);
    
     /**
      * The reverse of get_key_value_untyped: maps the key fields held in key_holder to an instance
      * handle.
      */
     public com.lornevex.dds.infrastructure.InstanceHandle_t
    lookup_instance_untyped(Object key_holder);
    
}
