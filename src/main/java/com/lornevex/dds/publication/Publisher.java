/*
 * Declares the operations of a publisher entity. These cover creating, looking up and deleting
 * data writers; default writer QoS and default library/profile settings; listener attachment;
 * suspend/resume and coherent-change brackets; and waiting on acknowledgments or asynchronous
 * publishing across its writers. Two QoS constants are declared for use as arguments.
 */
package com.lornevex.dds.publication;

public interface Publisher extends com.lornevex.dds.infrastructure.DomainEntity {
    
    /**
     * This constant and DATAWRITER_QOS_USE_TOPIC_QOS are two separate instances built the same
     * way; as interface fields they are implicitly public, static and final.
     */
    public final static com.lornevex.dds.publication.DataWriterQos DATAWRITER_QOS_DEFAULT =
            new DataWriterQos(); 
    public final static com.lornevex.dds.publication.DataWriterQos DATAWRITER_QOS_USE_TOPIC_QOS =
            new DataWriterQos(); 

    
     public void get_default_datawriter_qos(
            DataWriterQos qos);
    
     /**
      * Same as get_default_datawriter_qos, but the result also depends on a topic name.
      */
     public void get_default_datawriter_qos_w_topic_name(
            DataWriterQos qos, String topic_name);
    
     public void set_default_datawriter_qos(
            DataWriterQos qos);
    
     public void set_default_datawriter_qos_with_profile(String library_name, String profile_name);    
    
     /**
      * The writer is tied to the given topic; dw_qos may be one of the constants above, and mask
      * selects the listener's statuses.
      */
     public
    DataWriter create_datawriter(
            com.lornevex.dds.topic.Topic a_topic,
            DataWriterQos dw_qos,
            DataWriterListener a_listener,
            int mask);
    
     /**
      * Takes the writer QoS from a library/profile pair instead of a DataWriterQos object.
      */
     public
    DataWriter create_datawriter_with_profile(
            com.lornevex.dds.topic.Topic a_topic,
            String library_name, String profile_name,
            DataWriterListener a_listener,
            int mask);
            

    
     public
    void delete_datawriter(DataWriter a_datawriter);
    
     /**
      * Finds a writer by its topic name; lookup_datawriter_by_name_exp looks one up by a name
      * expression instead.
      */
     public DataWriter lookup_datawriter(String topic_name);

    
     public void set_qos(
            PublisherQos qos);
    
     public void set_qos_with_profile(String library_name, String profile_name);
     public void get_qos(
            PublisherQos qos);
    
     public String get_default_library();
 
     public void set_default_library(String library_name);

     public String get_default_profile();
                
     /**
      * Sets both the library and the profile in one call, whereas set_default_library changes only
      * the library.
      */
     public void set_default_profile(String library_name, String profile_name);
    
  
     public String get_default_profile_library();

    
     public void set_listener(
            PublisherListener a_listener, int mask); 
     public PublisherListener get_listener(); 

    
     /**
      * Paired with resume_publications; the two calls bracket a span of publication activity.
      */
     public void suspend_publications();

    
     public void resume_publications();
    
     /**
      * Paired with end_coherent_changes; the calls are expected in begin/end order.
      */
     public void begin_coherent_changes();

    
     public void end_coherent_changes();


    
     /**
      * Takes both a writer QoS and a topic QoS, so topic settings can be merged into the writer
      * QoS.
      */
     public
    void copy_from_topic_qos(DataWriterQos datawriter_qos,
                             com.lornevex.dds.topic.TopicQos topic_qos);

    
     /**
      * Fills the caller's DataWriterSeq with this publisher's writers instead of returning a new
      * sequence.
      */
     public
    void get_all_datawriters(DataWriterSeq writers);

    
     public
    com.lornevex.dds.domain.DomainParticipant get_participant();

    
     public
    void delete_contained_entities();

    
     public
    void wait_for_acknowledgments(com.lornevex.dds.infrastructure.Duration_t max_wait);

    
     public
    void wait_for_asynchronous_publishing(com.lornevex.dds.infrastructure.Duration_t max_wait);


    public DataWriter lookup_datawriter_by_name_exp(String name);
    
}
