package com.lornevex.dds.domain;

import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.topic.TypeSupport;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.util.NativeInterface;

/**
* This class represents a DomainParticipantFactory, which is
 * responsible for creating and destroying DomainParticipant.
 *
* <P> It is a singleton class.
 *
* <p> A static singleton instance of this factory can be retrieved by
 * calling get_instance().
 *
* @see DomainParticipant
*/
public abstract class DomainParticipantFactory { 
    static {
        // This static block comes first in the class, so the native libraries are loaded before
        // the field initialisers at the bottom run. Those initialisers include the eager
        // create_singletonI call, so the implementation never starts without the natives.
        NativeInterface.getInstance().loadNativeLibraries();
    }
    
    /**
     * This constant is used to initialize a DomainParticipantQos indicating
     * default QoS values. You can use this constant to reset a
     * DomainParticipantQos to its default values.
     */
    public final static DomainParticipantQos PARTICIPANT_QOS_DEFAULT =
        new DomainParticipantQos();
    

    /**
     * This static method provides access to a singleton
     * DomainParticipantFactory. If the singleton was finalized with
     * <TT>finalize_instance()</TT>, a new instance is created.
     * 
     * @return The singleton DomainParticipantFactory.
     */
    public static final DomainParticipantFactory get_instance() {
        // The lock is the Class object of this class.
        synchronized (DomainParticipantFactory.class) {
            // The instance is normally created already when the class is initialised. This null
            // check only matters after finalize_instance, when the next caller creates a fresh
            // instance.
            if (TheParticipantFactory == null) {
                // The instance is created and published while the lock is held, so concurrent
                // callers never build two instances.
                TheParticipantFactory = create_singletonI();
            }
            // The reference is returned from inside the lock. A caller therefore never sees a
            // value half-way through a concurrent finalize_instance.
            return TheParticipantFactory;
        }
    }

    /**
     * Finalizes the singleton DomainParticipantFactory.
     *
     * <P>A new instance of the DomainParticipantFactory can later be
     * obtained by calling get_instance() method after calling this method.
     *
     * @see get_instance
     *
     */
    public static final void finalize_instance() {
        // The same lock as get_instance, so finalising and re-creating the singleton cannot
        // interleave.
        synchronized (DomainParticipantFactory.class) {
            // If no instance exists, nothing happens, so calling this method repeatedly is
            // harmless.
            if (TheParticipantFactory != null) {
                // Resources are released before the reference is cleared. If finalize_instanceI
                // throws, the field keeps the old instance.
                TheParticipantFactory.finalize_instanceI();
                // Clearing the field makes the next get_instance call build a new instance.
                TheParticipantFactory = null;
                return;
            }
        }
    }

    /**
     * This operations creates a DDSDomainParticipant belonging to the
     * domain indicated by the domainId parameter.
     *
     * @param <I>domainId</I> The domain the participant joins.
     * @param <I>qos</I>     The QoS to be used.
     * @param <I>a_listener</I>  The listener of the participant.
     * @param <I>mask</I>    Which status types the listener (if it is
     *                       non-null) is interested in.  See StatusKind.
     *
     * @return DDSDomainParticipant, <em>null</em> on error.
     */
    public abstract DomainParticipant create_participant(
        int domainId,
        DomainParticipantQos qos,
        DomainParticipantListener a_listener,
        int mask);

    /**
    * This operation deletes a DDSDomainParticipant.
    *
    * @param <I>participant</I> Already created DomainParticipant.
    */
    public abstract void delete_participant(
        DomainParticipant participant);

    /**
     * This operation gets the default value of the DomainParticipantQos
     * policies that are used to create DomainParticipant when a DomainParticipantQos
     * is not specified.
     *
     * @param <I>qos</I> Struct where this info is returned.
     */
    public abstract void get_default_participant_qos(
        DomainParticipantQos qos);

    /**
     * This operation sets the default value of the DomainParticipantQos
     * policies which will be used for newly created DomainParticipant
     * entities in the case where the DomainParticipantQos is not
     * specified in create_participant.
     *
     * @param <I>qos</I> DomainParticipantQos to be
     * copied into the default DomainParticipantQos.
     */
    public abstract void set_default_participant_qos(
        DomainParticipantQos qos);
    
    /**
     * This method sets the default DomainParticipantQoS based on values
     * in a configuration file.
     * 
     * @param <I>library_name</I> The name of the library in the configuration file.
     * @param <I>profile_name</I> The name of the profile in the configuration file.
     */
    public abstract void set_default_participant_qos_with_profile(
        String library_name,
        String profile_name);

    /**
     * Releases the resources of this factory; called by
     * {@link #finalize_instance}. After that, one additional call to
     * <TT>get_instance()</TT> will return a new DomainParticipantFactory
     * instance (subsequent calls will return that same instance).
     */
    protected abstract void finalize_instanceI();

    /**
     * This operation grabs a reference to a DDSDomainParticipant, which must
     * already exist.
     *
     * If the DDSDomainParticipant has not been created, then return
     * <em>null</em>.
     *
     * @param <I>domainId</I> The actual ID to get
     * @return DomainParticipant which has already been instantiated, or
     * <em>null</em>
     */
    public abstract DomainParticipant lookup_participant(
        int domainId);

    /**
     * This operation gets the QoS of the DomainParticipantFactory.
     *
     * @param <I>qos</I> Struct into which to place
     * DomainParticipantFactoryQos values.
     */
    public abstract void get_qos(
        DomainParticipantFactoryQos qos);

    /**
     * This operation sets the QoS of the DomainParticipantFactory.
     *
     * @param <I>qos</I> The new DomainParticipantFactoryQos values.
     */
    public abstract void set_qos(
        DomainParticipantFactoryQos qos);
    
    /**
     * Loads the QoS profiles from the configured sources.
     */
    public abstract void load_profiles();
    
    /**
     * Sits beside load_profiles and unload_profiles as the call that loads the profiles again.
     */
    public abstract void reload_profiles();

    /**
     * Unloads all QoS profiles previously loaded.
     */
    public abstract void unload_profiles();

    /**
     * This is the factory-wide default library. DomainParticipant has its own get_default_library
     * for a single participant.
     */
    public abstract String get_default_library();
    
    /**
     * Sets the library that profile-based calls use when no library is given.
     */
    public abstract void set_default_library(
        String library_name);
    
    /**
     * Returns the factory-wide default profile name. Its library is reported separately by
     * get_default_profile_library.
     */
    public abstract String get_default_profile();
    
    /**
     * A profile is identified by the pair of library and profile name, so both are set together.
     */
    public abstract void set_default_profile(
        String library_name,
        String profile_name);
        
    /**
     * Returns the library that holds the default profile. This can differ from
     * get_default_library.
     */
    public abstract String get_default_profile_library();    
    
    /**
     * An out-parameter call: participant_qos is filled from the named profile. The caller
     * allocates it.
     */
    public abstract void get_participant_qos_from_profile(
        DomainParticipantQos participant_qos,
        String library_name,
        String profile_name);
        
    /**
     * Fills publisher_qos from the named library and profile.
     */
    public abstract void get_publisher_qos_from_profile(
        PublisherQos publisher_qos,
        String library_name,
        String profile_name);
        
    /**
     * Fills subscriber_qos from the named library and profile.
     */
    public abstract void get_subscriber_qos_from_profile(
        SubscriberQos subscriber_qos,
        String library_name,
        String profile_name);
        
    /**
     * Fills datawriter_qos from the profile, without a topic name. Use the _w_topic_name form when
     * topic-specific settings matter.
     */
    public abstract void get_datawriter_qos_from_profile(
        DataWriterQos datawriter_qos,
        String library_name,
        String profile_name);

    /**
     * Like get_datawriter_qos_from_profile, but topic_name selects any settings the profile has
     * for that topic.
     */
    public abstract void get_datawriter_qos_from_profile_w_topic_name(
        DataWriterQos writer_qos,
        String library_name,
        String profile_name,
        String topic_name);        
        
    /**
     * Fills reader_qos from the named profile, without topic-specific settings.
     */
    public abstract void get_datareader_qos_from_profile(
        DataReaderQos reader_qos,
        String library_name,
        String profile_name);
        
    /**
     * As above, with topic_name selecting topic-specific reader settings in the profile.
     */
    public abstract void get_datareader_qos_from_profile_w_topic_name(
        DataReaderQos reader_qos,
        String library_name,
        String profile_name,
        String topic_name);        
        
    /**
     * Fills topic_qos from the named profile, without a topic name.
     */
    public abstract void get_topic_qos_from_profile(
        TopicQos topic_qos,
        String library_name,
        String profile_name);

    /**
     * Fills topic_qos from the profile using any settings that apply to topic_name.
     */
    public abstract void get_topic_qos_from_profile_w_topic_name(
        TopicQos topic_qos,
        String library_name,
        String profile_name,
        String topic_name);
        
    /**
     * Fills the caller's StringSeq with the names of the loaded profile libraries.
     */
    public abstract void get_qos_profile_libraries(
        StringSeq library_names);

    /**
     * Fills profile_names with the profiles found in library_name.
     */
    public abstract void get_qos_profiles(
        StringSeq profile_names,
        String library_name);
    
    /**
     * Returns the TypeCode named type_name from library_name.
     */
    public abstract TypeCode get_typecode_from_type_library(
        String library_name, 
        String type_name);    
        
    /**
     * Like create_participant, but the QoS comes from the named profile instead of a
     * DomainParticipantQos object.
     */
    public abstract DomainParticipant create_participant_with_profile(
        int domain_id,
        String library_name,
        String profile_name,
        DomainParticipantListener a_listener,
        int mask);

    /**
     * Takes no arguments and so acts on the thread that calls it.
     */
    public abstract void unregister_thread();

    /**
     * Creates a participant from a library and profile alone; there is no domain id parameter.
     */
    public abstract DomainParticipant create_participant_from_config_exp(
        String library_name, String profile_name);

    /**
     * Finds an existing participant by name instead of by domain id.
     */
    public abstract DomainParticipant lookup_participant_by_name_exp(
        String name);

    /**
     * Registers a type support under type_name at factory level. Note that the argument order is
     * the reverse of DomainParticipant.register_type.
     */
    public abstract void register_type_support_exp(
        TypeSupport type_support, String type_name);

    /**
     * The constructor is protected so that only subclasses, such as the implementation loaded by
     * name, can be instantiated.
     */
    protected DomainParticipantFactory() {}

    /*
     * Instantiates the implementation class, looked up by name.
     */
    private static final String IMPL_CLASS_NAME =
        "com.lornevex.dds.domain.DomainParticipantFactoryImpl";
    /**
     * Loaded reflectively so that this abstract class has no compile-time dependency on the
     * implementation. Each checked reflection failure is rethrown as an unchecked
     * IllegalStateException.
     */
    private static DomainParticipantFactory create_singletonI() {
        // Stays null only if an exception is thrown; every normal path assigns it before the cast.
        Object candidate = null;
        // Class.newInstance needs an accessible no-argument constructor. The catch blocks below
        // map each way that requirement can fail.
        try {
            candidate =
                Class.forName(IMPL_CLASS_NAME).newInstance();
        } catch (ClassNotFoundException e) {
            // The implementation class is missing from the class path.
            throw new IllegalStateException("Class " + IMPL_CLASS_NAME + " not found on class path");
        } catch (IllegalAccessException e) {
            // The class was found but its no-argument constructor is not accessible.
            throw new IllegalStateException("Class " + IMPL_CLASS_NAME + " must have a public no-argument constructor");
        } catch (InstantiationException e) {
            // The class is abstract or an interface, so it cannot be instantiated.
            throw new IllegalStateException("Class " + IMPL_CLASS_NAME + " must be a concrete class");
        }
        // If the loaded class does not extend DomainParticipantFactory, this cast throws
        // ClassCastException.
        return (DomainParticipantFactory)candidate;
    }

    /**
     * The singleton is created eagerly during class initialisation. This happens after the native
     * libraries are loaded, because the static block comes first. The field is public and mutable,
     * but the two static methods only change it while holding the lock.
     */
    public static DomainParticipantFactory TheParticipantFactory = create_singletonI();
}
