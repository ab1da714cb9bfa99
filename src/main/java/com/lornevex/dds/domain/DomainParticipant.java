package com.lornevex.dds.domain;

import com.lornevex.dds.domain.builtin.ParticipantBuiltinTopicData;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.EndpointGroup_t;
import com.lornevex.dds.infrastructure.Entity;
import com.lornevex.dds.infrastructure.InstanceHandleSeq;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.FlowController;
import com.lornevex.dds.publication.FlowControllerProperty_t;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherListener;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.publication.PublisherSeq;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.subscription.SubscriberListener;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.subscription.SubscriberSeq;
import com.lornevex.dds.topic.ContentFilter;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.MultiTopic;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicListener;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.topic.TypeSupport;
import com.lornevex.dds.topic.builtin.TopicBuiltinTopicData;
import com.lornevex.dds.typecode.TypeCode;

/**
 * A DomainParticipant represents the local membership of the application in a
 * domain. It acts as a container for all other Entity objects, and it also acts
 * as a factory for the Publisher, Subscriber, DataWriter, DataReader, Topic,
 * ContentFilteredTopic, and MultiTopic objects.
 */
public interface DomainParticipant extends Entity { 
    
    /**
     * One shared instance, created once when the interface is initialised. The field is final, but
     * the object is not: changing its fields changes it for every caller that reads this constant.
     * Treat it as read-only and copy it before editing.
     */
    public final static TopicQos TOPIC_QOS_DEFAULT =
        new TopicQos();

    /**
     * The same single shared instance rule applies. Mutating this object alters what every user of
     * PUBLISHER_QOS_DEFAULT sees.
     */
    public final static PublisherQos PUBLISHER_QOS_DEFAULT =
        new PublisherQos();

    /**
     * A single shared instance. Do not modify it in place; copy it first, because the change would
     * be visible through this constant everywhere.
     */
    public final static SubscriberQos SUBSCRIBER_QOS_DEFAULT =
        new SubscriberQos();

    /**
     * A shared FlowControllerProperty_t built with its no-argument constructor. Like the QoS
     * constants above, only the reference is final, so its contents must not be edited in place.
     */
    public final static FlowControllerProperty_t FLOW_CONTROLLER_PROPERTY_DEFAULT =
        new FlowControllerProperty_t();

    /**
     * A filter name string, the same kind of value that create_contentfilteredtopic_with_filter,
     * lookup_contentfilter and unregister_contentfilter take as filter_name. Changing the literal
     * changes which registered filter the name refers to.
     */
    public final static String SQLFILTER_NAME =
        "DDSSQL";
    /**
     * A second filter name constant with the same role as SQLFILTER_NAME. The two strings must
     * stay distinct, because filters are looked up by name.
     */
    public final static String STRINGMATCHFILTER_NAME =
        "DDSSTRINGMATCH";

    /**
     * This operation gets the default value of the flow controller property
     * that is used as the initial value class for creating any new
     * DDSFlowController in <tt>this</tt> DomainParticipant.<p>
     *
     * @param <I>property</I> Struct where this info is returned.
     */
    public void get_default_flowcontroller_property(FlowControllerProperty_t property);

    /**
     * This operation sets the default value of the flow controller property
     * that is used as the initial value class for creating any new
     * DDSFlowController in <tt>this</tt> DomainParticipant.<p>
     *
     * @param <I>property</I> Value used to set the default flow controller
     * property.
     */
    public void set_default_flowcontroller_property(FlowControllerProperty_t property);

    /**
     * This operation gets the default value of the TopicQoS policies that are
     * used to create Topic in <em>this</em> DomainParticipant when a QoS is not
     * specified.
     *
     * @param <I>qos</I> Struct where this info is returned.
     */
    public void get_default_topic_qos(
        TopicQos qos);

    /**
     * This method gets the default value of the TopicQoS based on values in a
     * configuration file, given a specific topic name.  If a profile is not
     * specified, the default QoS is returned.  The topic name is needed to determine
     * which QoS to return if there is a relevant QoS configured to apply for a
     * specific topic name.
     *
     * @param <I>qos</I> The qos which to fill in accordance with the configuration file.
     * @param <I>topic_name</I> The topic for which a QoS is requested
     */    
    public void get_default_topic_qos_w_topic_name(
        TopicQos qos,
        String topic_name);
        
    /**
     * This operation sets the default value of the TopicQoS policies that will
     * be used for newly created Topic in <em>this</em> DomainParticipant if no
     * QoS is specified in create_topic.
     *
     * @param <I>qos</I> TopicQos which contains value that the default
     * TopicQos for the containing DomainParticipant is set to.
     */
    public void set_default_topic_qos(
        TopicQos qos);

    /**
     * This method sets the default value of the TopicQoS based on values in a
     * configuration file.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     */
    public void set_default_topic_qos_with_profile(
        String library_name,
        String profile_name);
    
    
    /**
     * An out-parameter call: the caller supplies an allocated PublisherQos, and the current
     * default publisher QoS is written into it. Nothing is returned.
     */
    public void get_default_publisher_qos(
        PublisherQos qos);

    /**
     * Sets the PublisherQos that create_publisher uses when no explicit QoS is given. It pairs
     * with get_default_publisher_qos.
     */
    public void set_default_publisher_qos(
        PublisherQos qos);

    /**
     * Takes the default PublisherQos from a named library and profile in the configuration file,
     * rather than from a QoS object.
     */
    public void set_default_publisher_qos_with_profile(
        String library_name,
        String profile_name);

    /**
     * This operation gets the default set of DataWriterQos policies for creating
     * DataWriters on <tt>this</tt> DomainParticipant.
     *
     * @param <I>qos</I> Struct in which the values will be returned.
     */
    public void get_default_datawriter_qos(
        DataWriterQos qos);

    /**
     * This method gets the default value of the DataWriterQoS based on values in a
     * configuration file, given a specific topic name.  If a profile is not
     * specified, the default QoS is returned.  The topic name is needed to determine
     * which QoS to return if there is a relevant QoS configured to apply for a
     * that specific topic name.
     *
     * @param <I>qos</I> The qos which to fill in accordance with the configuration file.
     * @param <I>topic_name</I> The topic for which a QoS is requested.
     */        
    public void get_default_datawriter_qos_w_topic_name(
        DataWriterQos qos,
        String topic_name);
        
    /**
     * This operation sets the value of the DataWriterQoS policies that will be
     * used by newly created DataWriters on <tt>this</tt> DomainParticipant
     * object in case the QoS policies are not specified when create_datawriter
     * is called.
     *
     * @param <I>qos</I> DataWriterQos to be used as new default for creation of new
     * DataWriters.
     */
    public void set_default_datawriter_qos(
        DataWriterQos qos);

    /**
     * This method sets the default value of the DataWriterQoS based on values in a
     * configuration file.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     */
    public void set_default_datawriter_qos_with_profile(
        String library_name,
        String profile_name);

    /**
     * This operation gets the value of the DataReaderQos
     * policies that are used in the creation of DataReader on <tt>this</tt>
     * DomainParticipant, if the DataReaderQos is not specified.
     *
     * @param <I>qos</I> Struct in which the values will be returned.
     */
    public void get_default_datareader_qos(
        DataReaderQos qos);

    /**
     * This method gets the default value of the DataReaderQoS based on values in a
     * configuration file, given a specific topic name.  If a profile is not
     * specified, the default QoS is returned.  The topic name is needed to determine
     * which QoS to return if there is a relevant QoS configured to apply for a
     * that specific topic name.
     *
     * @param <I>qos</I> The qos which to fill in accordance with the configuration file.
     * @param <I>topic_name</I> The topic for which a QoS is requested.
     */            
    public void get_default_datareader_qos_w_topic_name(
        DataReaderQos qos,
        String topic_name);
        
    /**
     * Sets the SubscriberQos that subscribers created on this participant start from. It pairs
     * with get_default_subscriber_qos.
     */
    public void set_default_subscriber_qos(
        SubscriberQos qos);

    /**
     * Takes the default SubscriberQos from the library and profile named in the configuration
     * file.
     */
    public void set_default_subscriber_qos_with_profile(
        String library_name,
        String profile_name);
    
   /**
    * An out-parameter call: the caller passes an allocated SubscriberQos, and the current default
    * is copied into it.
    */
   public void get_default_subscriber_qos(
       SubscriberQos qos);

    /**
     * This operation sets the default value of the DataReaderQos
     * policies that will be used for newly created DataReader entities
     * in the context of <tt>this</tt> DomainParticipant.
     *
     * @param <I>qos</I> DataReaderQos which contains value that default
     * DataReaderQos for the containing DomainParticipant is set to.
     */
    public void set_default_datareader_qos(
        DataReaderQos qos);

    /**
     * This method sets the default value of the DataReaderQoS based on values in a
     * configuration file.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     */
    public void set_default_datareader_qos_with_profile(
        String library_name,
        String profile_name);

    /**
     * Creates a new DDSFlowController, which controls the pace at which data
     * is sent.
     *
     * @param name name assigned to DDSFlowController, which you may later use to
     * look it up.
     * @param property property to pass to the DDSFlowController
     * @return FlowController or null on error.
     */
    public FlowController create_flowcontroller(
            String name,
            FlowControllerProperty_t property);
    
    /**
     * Method to delete a FlowController.
     *
     * @param <I>flow_controller</I> Object to be deleted.
     */
    public void delete_flowcontroller(
        FlowController flow_controller);

    /**
     * This operation creates a Publisher with the desired QoS policies.
     *
     * @param <I>qos</I> QoS of the new Publisher.
     * @param <I>listener</I> Instance of a class that implements the
     * PublisherListener interface, or null if no listener is
     * installed.
     * @param <I>mask</I> If <tt>listener</tt> is not null, this parameter indicates
     * which callbacks will be called on the listener. If <tt>listener</tt>
     * is null, the value of <tt>mask</tt> is ignored and the statuses
     * will be treated as if their corresponding bit in mask were <tt>true</tt>.
     * For more information on the possible values, see the documentation
     * for the class that implements <tt>listener</tt>.
     *
     * @return Publisher or null on error
     *
     */
    public Publisher create_publisher(
        PublisherQos qos,
        PublisherListener listener,
        int mask);

    /**
     * This method creates a Publisher with QoS, listener, and status masks governed
     * by values in a configuration file.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     * @param <I>listener</I> Instance of a class that extends the PublisherListener
     * class.
     * @param <I>mask</I> If <TT>listener</TT> is not null, this parameter indicates
     * which callbacks will be called on the listener.  If <TT>listener</TT> is
     * null, the value of <TT>mask</TT> is ignored and the statuses will be treated
     * as if their corresponding bit in mask were <TT>true</TT>.
     */
    public Publisher create_publisher_with_profile(
        String library_name,
        String profile_name,
        PublisherListener listener,
        int mask);

    /**
     * This operation deletes a Publisher that belongs to the DomainParticipant.
     *
     * @param <I>p</I> Publisher being deleted.
     */
    public void delete_publisher(
        Publisher p);

    /**
     * This operation creates a Subscriber owned by this DomainParticipant with
     * the desired <I>qos</I> (see the valid QoS in SubscriberQos).
     *
     * @param <I>qos</I> The SubscriberQos mentioned above.  These QoS
     * determine the behavior of the Subscriber that is returned.
     * @param <I>listener</I> Instance of a class that implements the
     * SubscriberListener interface, or null if no listener is
     * installed.
     * @param <I>mask</I> If <tt>listener</tt> is not null, this parameter indicates
     * which callbacks will be called on the listener. If <tt>listener</tt>
     * is null, the value of <tt>mask</tt> is ignored and the statuses
     * will be treated as if their corresponding bit in mask were <tt>true</tt>.
     * For more information on the possible values, see the documentation
     * for the class that implements <tt>listener</tt>.
     *
     * @return The new Subscriber
     */
    public Subscriber create_subscriber(
        SubscriberQos qos,
        SubscriberListener listener,
        int mask);

    /**
     * This method creates a Subscriber with QoS, listener, and status masks governed
     * by values in a configuration file.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     * @param <I>listener</I> Instance of a class that implements the SubscriberListener
     * interface, or null if no listener is installed.
     * @param <I>mask</I> If <TT>listener</TT> is not null, this parameter indicates
     * which callbacks will be called on the listener.  If <TT>listener</TT> is null,
     * the value of <TT>mask</TT> is ignored and the statuses will be treated as if
     * their corresponding bit in mask were <tt>true</tt>.
     */
    public Subscriber create_subscriber_with_profile(
        String library_name,
        String profile_name,
        SubscriberListener listener,
        int mask);

    /**
     * This operation deletes a Subscriber that belongs to <tt>this</tt>
     * DomainParticipant.
     *
     * @param <I>s</I> Subscriber being deleted.
     */
    public void delete_subscriber(
        Subscriber s);

    /**
     * This operation creates a DataWriter with the desired QoS policies and
     * (optionally) registers a listener for it.
     *
     * @param <I>topic</I> Topic for the new DataWriter
     * @param <I>qos</I> QoS of the new DataWriter
     * @param <I>listener</I> The callback for the new DataWriter
     * @param <I>mask</I> If <tt>listener</tt> is not null, this parameter indicates
     * which callbacks will be called on the listener. If <tt>listener</tt>
     * is null, the value of <tt>mask</tt> is ignored and the statuses
     * will be treated as if their corresponding bit in mask were <tt>true</tt>.
     * For more information on the possible values, see the documentation
     * for the class that implements <tt>listener</tt>.
     *
     * @return DataWriter or null on error
     */
    public DataWriter create_datawriter(
        Topic topic,
        DataWriterQos qos,
        DataWriterListener listener,
        int mask);

    /**
     * This operation creates a DataWriter with QoS policies taken from a
     * configuration file and (optionally) registers a listener for it.
     *
     * @param <I>topic</I> Topic for the new DataWriter
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     * @param <I>listener</I> The callback for the new DataWriter
     * @param <I>mask</I> If <tt>listener</tt> is not null, this parameter indicates
     * which callbacks will be called on the listener. If <tt>listener</tt>
     * is null, the value of <tt>mask</tt> is ignored and the statuses
     * will be treated as if their corresponding bit in mask were <tt>true</tt>.
     * For more information on the possible values, see the documentation
     * for the class that implements <tt>listener</tt>.
     *
     * @return DataWriter or null on error
     */
    public DataWriter create_datawriter_with_profile(
        Topic topic,
        String library_name,
        String profile_name,
        DataWriterListener listener,
        int mask);

    /**
     * This operation deletes a DataWriter that belongs to <tt>this</tt>
     * DomainParticipant.
     *
     * @param <I>dw</I> DataWriter to be deleted.
     */
    public void delete_datawriter(
        DataWriter dw);

    /**
     * This operation creates a DataReader with the desired QoS and attaches
     * it to the specified TopicDescription.
     *
     * @param <I>a_topic</I> The TopicDescription the DataReader is to be
     * attached to.
     * @param <I>qos</I> QoS to be used for the created DataReader.
     * @param <I>listener</I> The listener of the DataReader.
     * @param <I>mask</I> The status mask for the listener.
     *
     * @return DataReader or null on error
     */
    public DataReader create_datareader(
        TopicDescription a_topic,
        DataReaderQos qos,
        DataReaderListener listener,
        int mask);

    /**
     * This operation creates a DataReader with QoS policies taken from a
     * configuration file and attaches it to the specified TopicDescription.
     *
     * @param <I>a_topic</I> The TopicDescription the DataReader is to be
     * attached to.
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     * @param <I>listener</I> Instance of a class that extends the DataReaderListener
     * class.
     * @param <I>mask</I> If <TT>listener</TT> is not null, this parameter indicates
     * which callbacks will be called on the listener.  If <TT>listener</TT> is
     * null, the value of <TT>mask</TT> is ignored and the statuses will be treated
     * as if their corresponding bit in mask were <TT>true</TT>.
     */
    public DataReader create_datareader_with_profile(
        TopicDescription a_topic,
        String library_name,
        String profile_name,
        DataReaderListener listener,
        int mask);

    /**
     * This operation deletes a DataReader that belongs to <tt>this</tt>
     * DomainParticipant.
     *
     * @param <I>dr</I> The datareader to be deleted.
     */
    public void delete_datareader(
        DataReader dr);

    /**
     * This operation creates a Topic with the desired QoS policies and
     * attaches it to the specified name.
     *
     * @param topicName The name associated with the Topic. This name
     * allows you to retrieve the Topic from the
     * DomainParticipant.
     * @param <I>typeName</I> The associated information type name
     * @param qos The QoS to be used for the created Topic
     * @param listener The callback for the new Topic
     * @param mask The status mask for the listener.
     *        For more information on the possible values, see the documentation
     *        for the class that implements <tt>listener</tt>.
     *
     * @return Topic or null on error
     */
    public Topic create_topic(
        String topicName,
        String typeName,
        TopicQos qos,
        TopicListener listener,
        int mask);

    /**
    * This operation creates a Topic with QoS policies taken from a
    * configuration file and attaches it to the specified name.
    *
    * @param <I>topicName</I> The name associated with the Topic. This name
    * allows you to retrieve the Topic from the DomainParticipant.
    * @param typeName The associated information type name
    * @param library_name  The name of the library in the configuration file.
    * @param profile_name The name of the profile in the configuration file.
    * @param listener The callback for the new Topic
    * @param mask The status mask for the listener. For more information on
    * the possible values, see the documentation for the class that implements
    * listener.
    *
    * @return Topic or null on error
    */
    public Topic create_topic_with_profile(
        String topicName,
        String typeName,
        String library_name,
        String profile_name,
        TopicListener listener,
        int mask);

    /**
     * This operation deletes a Topic that belongs to <tt>this</tt>
     * DomainParticipant.
     *
     * @param <I>a_topic</I> Object being deleted
     */
    public void delete_topic(
        Topic a_topic);

    /**
     * This operation creates a ContentFilteredTopic with the specified
     * <I>topicName</I> that filters the samples of the related Topic.
     *
     * @param <I>topicName</I> Name of the Content Filtered Topic.
     * @param <I>related_topic</I> The related Topic. This must already
     * exist before calling this operation.
     * @param filter_expression The filter expression defines the criterion
     * for whether data matches the filter.
     * @param expression_parameters Substitution for %n tokens in the filter
     * expression.
     *
     * @return ContentFilteredTopic that can be used later to filter samples for
     *         DataReader, or null on error
     */
    public ContentFilteredTopic create_contentfilteredtopic(
        String topicName,
        Topic related_topic,
        String filter_expression,
        StringSeq expression_parameters);

    /**
     * This operation works the same as the create_contentfilteredtopic operation
     * with the following exception:
     * <br>&#149;This operation also associates a Filter with the ContentFilteredTopic.
     */
    public ContentFilteredTopic create_contentfilteredtopic_with_filter(
        String topicName,
        Topic related_topic,
        String filter_expression,
        StringSeq expression_parameters,
        String filter_name);
    
    /**
     * This operation deletes a ContentFilteredTopic which was created using the
     * create_contentfilteredtopic operation.
     *
     * @param <I>topic</I> Previously created Content Filtered Topic.
     */
    public void delete_contentfilteredtopic(
        ContentFilteredTopic topic);

    /**
     * Creates a MultiTopic from a subscription expression. expression_parameters supplies the
     * parameter values for that expression, in the same way create_contentfilteredtopic uses its
     * parameters for the filter expression.
     */
    public MultiTopic create_multitopic(
        String topicName,
        String type_name,
        String subscription_expression,
        StringSeq expression_parameters);

    /**
     * Deletes a MultiTopic returned by create_multitopic on this participant.
     */
    public void delete_multitopic(
        MultiTopic multi_topic);

    /**
     * This operation sets the value of the DomainParticipantQos policies
     * of <tt>this</tt> DomainParticipant.
     *
     * @param <I>qos</I> Struct to set into default values
     */
    public void set_qos(
        DomainParticipantQos qos);

    /**
     * This operation sets the QoS used by the DomainParticipant from a
     * configuration file.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     */
    public void set_qos_with_profile(
        String library_name,
        String profile_name);

    /**
     * This operation gets the DomainParticipantQos policies of <tt>this</tt>
     * DomainParticipant.
     *
     * @param <I>qos</I> Struct into which the QoS settings are placed.
     */
    public void get_qos(
        DomainParticipantQos qos);

    /**
     * This method returns the default library set on the Participant.
     *
     * @return The default library name.
     */
    public String get_default_library();

    /**
     * This method sets the default library for the Participant.
     *
     * @param <I>library_name</I> The name of the library in the configuration file.
     */
    public void set_default_library(
        String library_name);

    /**
     * This method returns the default profile set on the Participant.
     *
     * @return The default profile name.
     */
    public String get_default_profile();

    /**
     * This method returns the default profile's library for the Participant.
     *
     * @return The library of the default profile.
     */
    public String get_default_profile_library();
    
    /**
     * This method sets the default profile for the Participant.
     *
     * @param <I>library_name</I> the library that contains the profile.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     */
    public void set_default_profile(
        String library_name,
        String profile_name);

    /**
     * This operation installs a listener on the DomainParticipant. The listener
     * will only be invoked on the changes of communication status indicated by
     * the specified mask.
     *
     * @param <I>a_listener</I> The listener to install.
     * @param <I>mask</I> A bit-wise OR of the status flags, indicating which changed
     * communication status matters to you.
     */
    public void set_listener(
        DomainParticipantListener a_listener,
        int mask);

    /**
     * This operation gets the listener on the DomainParticipant.
     *
     * @return The listener on this DomainParticipant, or null if
     * no listener is set.
     */
    public DomainParticipantListener get_listener();

    /**
     * This operation retrieves the list of DDSPublishers that were created using
     * <tt>this</tt> DDSDomainParticipant.
     *
     * @param <I>publisherSeq</I> The <tt>publisherSeq</tt> that is populated with
     * DDSPublisher.
     */
     public void get_publishers(
        PublisherSeq publisherSeq);

    /**
     * This operation retrieves the list of DDSSubscribers that were created using
     * <tt>this</tt> DDSDomainParticipant.
     *
     * @param <I>subscriberSeq</I> The SubscriberSeq that is populated with
     * DDSSubscribers.
     */
    public void get_subscribers(
        SubscriberSeq subscriberSeq);

    /**
     * This operation retrieves the built-in subscriber.
     *
     * From the built-in subscriber, it is
     * possible to create built-in DDSDataReaders, and therefore to view
     * all the entities that join the DDS system including remote ones.
     *
     * @return The built-in Subscriber, or null upon error
     */
    public Subscriber get_builtin_subscriber();

    /**
     * This operation returns an already existing DDSFlowController by name.<p>
     * The DDSFlowController must have been created using
     * create_flowcontroller. It will otherwise return null.
     *
     * @param name The name of the DDSFlowController.
     */
    public FlowController lookup_flowcontroller(
        String name);

    /**
     * This operation gets an existing Topic, based on its
     * associated name, or blocks if not already there.
     *
     * @param topic_name Name to search for.
     * @param timeout Length of time to block for.
     * @return Existing topic, or null upon error or if the timeout expired.
     */
    public Topic find_topic(
        String topic_name,
        Duration_t timeout);

    /**
     * This operation gets an existing Topic description,
     * based on its associated name.
     *
     * @param topicName Name to search for.
     * @return Existing topic description, or null if there is none.
     */
    public TopicDescription lookup_topicdescription(
        String topicName);

    /**
     * This operation instructs the DomainParticipant to ignore the remote
     * participant represented by the handle.
     *
     * @param handle A valid handle previously obtained.
     */
    public void ignore_participant(
        InstanceHandle_t handle);

    /**
     * This operation instructs DomainParticipant to ignore the topic represented
     * by the handle.
     *
     * @param handle A valid handle previously obtained.
     */
    public void ignore_topic(
        InstanceHandle_t handle);

    /**
     * This operation instructs DomainParticipant to ignore a certain publication,
     * which is represented by the specified handle.
     *
     * @param handle A valid handle previously obtained.
     */
    public void ignore_publication(
        InstanceHandle_t handle);

    /**
     * This operation instructs DomainParticipant to ignore a certain subscription,
     * which is represented by the specified handle.
     *
     * @param handle A valid handle previously obtained.
     */
    public void ignore_subscription(
        InstanceHandle_t handle);

    /**
     * This operation returns the domain ID associated with the
     * DomainParticipant.
     *
     * @return Domain Id.
     */
    public int get_domain_id();

    /**
     * Manually asserts the liveliness of this DomainParticipant.
     */
    public void assert_liveliness();

    /**
     * This method causes the DomainParticipant to delete the
     * DataReaders, Subscribers, DataWriters, Publishers, and Topic objects
     * that it contains.
     */
    public void delete_contained_entities();

    /**
     * Adds a peer, described by the given string, to this participant.
     */
    public void add_peer(
        String peer_desc_string);

    /**
     * The counterpart of add_peer. It takes the same kind of peer description string.
     */
    public void remove_peer(
        String peer_desc_string);

    /**
     * Starts the database interactive shell.
     */
    public void start_database_interactive_shellI();
    
    /**
     * This operation returns the current time from the DomainParticipant's
     * perspective.
     *
     * @param current_time Struct where the current time is returned.
     */
    public void get_current_time(
        Time_t current_time);

    /**
     * An out-parameter call: the caller supplies the InstanceHandleSeq, which is filled with one
     * handle per discovered remote participant. Each handle can then be passed to
     * get_discovered_participant_data or ignore_participant.
     */
    public void get_discovered_participants(
        InstanceHandleSeq participant_handles);

    /**
     * Fills participant_data for the single participant named by participant_handle. The handle is
     * expected to come from get_discovered_participants.
     */
    public void get_discovered_participant_data(
        ParticipantBuiltinTopicData participant_data, 
        InstanceHandle_t          participant_handle);

    /**
     * Fills topic_handles with handles of discovered topics. Those handles feed
     * get_discovered_topic_data and ignore_topic.
     */
    public void get_discovered_topics(
        InstanceHandleSeq topic_handles);

    /**
     * Fills topic_data for one topic handle, normally one obtained from get_discovered_topics.
     */
    public void get_discovered_topic_data(
        TopicBuiltinTopicData topic_data, 
        InstanceHandle_t    topic_handle);
    
    /**
     * Answers whether the entity identified by a_handle is contained in this participant. It
     * returns a boolean rather than filling an out-parameter.
     */
    public boolean contains_entity(
        InstanceHandle_t a_handle);

    /**
     * Registers a durable subscription for the given endpoint group under stream_name.
     * delete_durable_subscription removes it again using the same endpoint group.
     */
    public void register_durable_subscription(
        EndpointGroup_t endpoint_group, String stream_name);

    /**
     * Removes a durable subscription registered for this endpoint group. Only the group is needed,
     * not the stream name.
     */
    public void delete_durable_subscription(
        EndpointGroup_t endpoint_group);

    /* ------------------------------------------------------------------- */
    /* Content Filter Methods                                              */
    /* ------------------------------------------------------------------- */    

    public void register_contentfilter(
        String filter_name, ContentFilter filter);
        
    /**
     * Returns the ContentFilter registered under filter_name through register_contentfilter.
     */
    public ContentFilter lookup_contentfilter(
        String filter_name);
        
    /**
     * Removes the filter registered under filter_name. That name then no longer resolves through
     * lookup_contentfilter.
     */
    public void unregister_contentfilter(
        String filter_name);     
        
    /* ------------------------------------------------------------------- */
    /* Type Registration                                                   */
    /* ------------------------------------------------------------------- */    
    
    public void register_type(
        String type_name, TypeSupport type_support, Object type_plugin_properties);
        
    /**
     * The counterpart of register_type. It takes the same type_name that was registered.
     */
    public void unregister_type(
        String type_name);

    /**
     * Returns the TypeCode for a type name. The _exp suffix is kept exactly as it stands in the
     * method name.
     */
    public TypeCode get_typecode_exp(
    		String type_name);
    
    /* ------------------------------------------------------------------- */
    /* Implicit entities and lookup by name                                */
    /* ------------------------------------------------------------------- */
    
    public Publisher get_implicit_publisher();
    
    /**
     * The subscriber-side counterpart of get_implicit_publisher.
     */
    public Subscriber get_implicit_subscriber();
    
    /**
     * Looks up a Publisher by its name rather than by reference. The lookups below follow the same
     * pattern for the other entity kinds.
     */
    public Publisher lookup_publisher_by_name_exp(
        String p_name);
    
    /**
     * Looks up a Subscriber of this participant by name.
     */
    public Subscriber lookup_subscriber_by_name_exp(
        String s_name);
    
    /**
     * Looks up a DataWriter by name.
     */
    public DataWriter lookup_datawriter_by_name_exp(
        String dw_name);
    
    /**
     * Looks up a DataReader by name.
     */
    public DataReader lookup_datareader_by_name_exp(
        String dr_name);
}
