package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.DomainEntity;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicQos;

/**
 * DDS <code>Subscriber</code>, the factory of <code>DataReader</code>s.
 *
 * @see com.lornevex.dds.infrastructure.DomainEntity
 */

public interface Subscriber 
extends
DomainEntity {

    /** Default <code>DataReader</code> Quality of Service. */
    public final static DataReaderQos DATAREADER_QOS_DEFAULT =
        new DataReaderQos();    

    /** 
     * <code>DataReader</code> Quality of Service taken from the topic.
     */
    public final static DataReaderQos DATAREADER_QOS_USE_TOPIC_QOS =
        new DataReaderQos();
  
    /**
     * Fills the caller-supplied qos with the default DataReaderQos of this Subscriber. The
     * argument is an output parameter, so it must be non-null and is overwritten; nothing is
     * returned.
     */
    public void get_default_datareader_qos(
        DataReaderQos qos
        );
  
    /**
     * Like get_default_datareader_qos, but the result is resolved for one topic name. Two topics
     * can therefore yield different defaults. The qos argument is overwritten in place.
     */
    public void get_default_datareader_qos_w_topic_name(
        DataReaderQos qos,
        String topic_name
        );
    /**
     * Replaces the default DataReaderQos used when a DataReader is created with
     * DATAREADER_QOS_DEFAULT. It does not change readers that already exist.
     */
    public void set_default_datareader_qos(
        DataReaderQos qos
        );
    /**
     * Sets the default DataReaderQos from a named profile in a named library instead of from an
     * object. Both names are passed through unchanged.
     */
    public void set_default_datareader_qos_with_profile(        
        String library_name,
        String profile_name
        );

    /**
     * Creates a <code>DataReader</code>.
     *
     * @param topic the Topic of the DataReader
     * @param qos Quality Of Service of the new <code>DataReader</code>
     * @param a_listener the listener of the new <code>DataReader</code>
     * @param mask the status mask of the listener
     * @return the new DataReader reference
     */
    public DataReader create_datareader(
        TopicDescription topic,
        DataReaderQos qos,
        DataReaderListener a_listener,
        int mask
        );
    /**
     * Creates a DataReader whose QoS comes from a profile rather than a DataReaderQos object. The
     * other arguments match create_datareader, including the listener status mask.
     */
    public DataReader create_datareader_with_profile(        
        TopicDescription topic,
        String library_name,
        String profile_name,
        DataReaderListener a_listener,
        int mask
        );    

    /**
     * Deletes a <code>DataReader</code> of this <code>Subscriber</code>.
     *
     * @param a_data_reader
     */
    public void delete_datareader(
        DataReader a_data_reader
    );    

    /**
     * @param topic_name
     * @return reference to DataReader object
     */
    public DataReader lookup_datareader(
        String topic_name
    );

    /**
     * @param readers
     * @param sample_states
     * @param view_states
     * @param instance_states
     */    
    public void get_datareaders(
        DataReaderSeq readers,
        int sample_states,
        int view_states,
        int instance_states
    );

    /**
     * @param readers
     */    
    public void get_all_datareaders(
        DataReaderSeq readers
    );

    /**
     * Asks this Subscriber to notify its DataReaders. It takes no arguments, so it applies to all
     * readers of this Subscriber rather than a chosen one.
     */
    public void notify_datareaders(        
        );

    /**
     * Sets the <code>SubscriberQos</code> of this <code>Subscriber</code>.
     *
     * @param qos
     */   
    public void set_qos(SubscriberQos qos);
    /**
     * Sets the SubscriberQos from a named library and profile instead of from a SubscriberQos
     * object.
     */
    public void set_qos_with_profile(
        String library_name,
        String profile_name
        );    

    /**
     * Gets the <code>SubscriberQos</code> of this <code>Subscriber</code>.
     *
     * @param qos receives the current <code>SubscriberQos</code>
     */
    public void get_qos(
        SubscriberQos qos
        );

    /**
     * Returns the library name used when a profile call is made without an explicit library.
     */
    public java.lang.String get_default_library();
    
    /**
     * Sets the library name used when profile-based calls give no library.
     */
    public void set_default_library(
        java.lang.String library_name
        );    
    
    /**
     * Returns the profile name used when a profile call is made without an explicit profile.
     */
    public java.lang.String get_default_profile();
    
    /**
     * Sets the default profile together with its library. The two names are kept as a pair, so the
     * profile is looked up in the library given here.
     */
    public void set_default_profile(
        java.lang.String library_name,
        java.lang.String profile_name
        );

    /**
     * Returns the library of the default profile. It is set by set_default_profile and can differ
     * from get_default_library.
     */
    public java.lang.String get_default_profile_library();

    /**
     * Sets a <code>SubscriberListener</code>.
     *
     * @see com.lornevex.dds.subscription.SubscriberListener 
     *
     * @param listener
     * @param mask the status mask of the listener
     */
    public void set_listener(
        SubscriberListener listener, int mask);

    /**
     * Gets the <code>SubscriberListener</code> of this <code>Subscriber</code>.
     *
     * @see com.lornevex.dds.subscription.SubscriberListener
     * @return Listener instance
     */
    public SubscriberListener get_listener();

    /**
     * Takes a status value as an int and dispatches it to the listener. The T suffix matches the
     * DataReader methods call_listenerT and the set_*_statusT family.
     */
    public void call_listenerT(
        int newStatus
        );    

    /**
     * Opens an access scope on this Subscriber. Each call should be paired with end_access.
     */
    public void begin_access();

    /**
     * Closes the scope opened by begin_access. Calls should match begin_access one for one and in
     * order.
     */
    public void end_access();

    /**
     * Copies into a <code>DataReaderQos</code> the values of a
     * <code>TopicQos</code>.
     *
     * @param qos DESTINATION <code>DataReaderQos</code>
     * @param topic_qos SOURCE <code>TopicQos</code> information
     */
    public void copy_from_topic_qos(
        DataReaderQos qos, TopicQos topic_qos);

    /**
     * Returns the DomainParticipant that this Subscriber belongs to.
     */
    public DomainParticipant get_participant(
    );

    /**
     * Deletes the entities created through this Subscriber, such as its DataReaders. References to
     * those entities held elsewhere must not be used after this call.
     */
    public void delete_contained_entities(
    );

    /**
     * @param topic_name
     * @return reference to DataReader object
     */     
    public DataReader lookup_datareader_by_name_exp(
        String topic_name
    );

}
