package com.lornevex.dds.domain;

import com.lornevex.dds.domain.builtin.ParticipantBuiltinTopicData;
import com.lornevex.dds.domain.builtin.ParticipantBuiltinTopicDataTypeSupport;
import com.lornevex.dds.dynamicdata.DynamicDataTypeSupport;
import com.lornevex.dds.infrastructure.AbstractNativeObject;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.EndpointGroup_t;
import com.lornevex.dds.infrastructure.Entity;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.InstanceHandleSeq;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Listener;
import com.lornevex.dds.infrastructure.NativeFactoryMixin;
import com.lornevex.dds.infrastructure.NativeObject;
import com.lornevex.dds.infrastructure.NativeStructMixin;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_IMMUTABLE_POLICY;
import com.lornevex.dds.infrastructure.RETCODE_OUT_OF_RESOURCES;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.infrastructure.RETCODE_UNSUPPORTED;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.publication.DataWriter;
import com.lornevex.dds.publication.DataWriterImpl;
import com.lornevex.dds.publication.DataWriterListener;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.FlowController;
import com.lornevex.dds.publication.FlowControllerImpl;
import com.lornevex.dds.publication.FlowControllerProperty_t;
import com.lornevex.dds.publication.Publisher;
import com.lornevex.dds.publication.PublisherImpl;
import com.lornevex.dds.publication.PublisherListener;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.publication.PublisherSeq;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicDataTypeSupport;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderImpl;
import com.lornevex.dds.subscription.DataReaderListener;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.Subscriber;
import com.lornevex.dds.subscription.SubscriberImpl;
import com.lornevex.dds.subscription.SubscriberListener;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.subscription.SubscriberSeq;
import com.lornevex.dds.subscription.builtin.SubscriptionBuiltinTopicDataTypeSupport;
import com.lornevex.dds.topic.AbstractBuiltinTopicData;
import com.lornevex.dds.topic.ContentFilter;
import com.lornevex.dds.topic.ContentFilteredTopic;
import com.lornevex.dds.topic.ContentFilteredTopicImpl;
import com.lornevex.dds.topic.MultiTopic;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicDescriptionImpl;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TopicListener;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.topic.TypeSupport;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.topic.builtin.TopicBuiltinTopicData;
import com.lornevex.dds.topic.builtin.TopicBuiltinTopicDataTypeSupport;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.util.Utilities;
import com.lornevex.ndds.config.ModuleLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Builds on inherited helpers used throughout the file (get_native_pointer, check_aliveI, lock and
 * unlock, the untyped QoS and listener accessors). Its own state is the six mixins, the cached
 * thread priorities, the shared out flag and the list that keeps dynamic type supports reachable.
 */
public final class DomainParticipantImpl
extends EntityImpl
implements DomainParticipant {

    // -----------------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------------

    private static final RuntimeException OUT_OF_MEMORY =
        new RETCODE_OUT_OF_RESOURCES("out of memory");

    /**
     * Shared instance that set_qos passes to Utilities.rethrow when a requested event,
     * receiver-pool or database thread priority differs from the value recorded by cache_qos.
     */
    private static final RuntimeException IMMUTABLE_QOS =
        new RETCODE_IMMUTABLE_POLICY("immutable qos policy");

    /**
     * Single instance, created when the class is initialised and thrown by create_multitopic and
     * delete_multitopic once their liveness check passes.
     */
    private static final RuntimeException UNSUPPORTED_ERROR =
        new RETCODE_UNSUPPORTED();

    /**
     * Passed to Utilities.rethrow by the *_with_profile methods that resolve names here, when
     * neither the caller nor the participant's default profile supplies a profile name.
     */
    private static final RuntimeException NULL_PROFILE =
        new RETCODE_BAD_PARAMETER("null profile");

    /**
     * Passed to Utilities.rethrow when a profile name is known but no library name comes from the
     * caller, the default profile or the participant's default library.
     */
    private static final RuntimeException NULL_LIBRARY =
        new RETCODE_BAD_PARAMETER("null library");

    /**
     * Topic factory and holder of the default topic QoS. Its appData is {topic_name, type_name} on
     * creation and the topic name (or null) on QoS reads; a profile set passes {library, profile}
     * through serializeOption.
     */
    private final TopicFactoryMixin _topicFactory =
        new TopicFactoryMixin();

    /**
     * Publisher factory and holder of the default publisher QoS; its native callbacks read neither
     * appData nor serializeOption, so callers pass null.
     */
    private final PublisherFactoryMixin _publisherFactory =
        new PublisherFactoryMixin();

    /**
     * Subscriber counterpart of _publisherFactory; it also wraps the builtin and implicit
     * subscribers that native lookups return without a Java object.
     */
    private final SubscriberFactoryMixin _subscriberFactory =
        new SubscriberFactoryMixin();

    /**
     * Holds only the participant's default DataWriter QoS. Reads take an optional topic name;
     * writes take _serializeOption, or a {library, profile} pair when set from a profile.
     */
    private final NativeStructMixin _dataWriterQos =
        new DataWriterQosMixin();

    /**
     * Reader counterpart of _dataWriterQos, with the same appData and serializeOption conventions.
     */
    private final NativeStructMixin _dataReaderQos =
        new DataReaderQosMixin();

    /**
     * One-slot argument array shared by set_default_datawriter_qos and set_default_datareader_qos.
     * Slot 0 carries the type-support plugin data, or null for the default sentinel. Both methods
     * fill and consume it while holding lock(), so one call cannot overwrite the slot before the
     * other's native call has read it.
     */
    private final Object[] _serializeOption = new Object[1];

    /*
     * Thread priorities cached by cache_qos; get_qos reports them and
     * set_qos rejects any change to them.
     */
    private int _cachedEventThreadPriority;
    private int _cachedReceiverPoolThreadPriority;
    private int _cachedDatabaseThreadPriority;

    /*
     * Cached asynchronous publisher thread priorities of the default
     * publisher QoS.
     */
    private boolean _isPublisherThreadPriorityCached = false;
    /**
     * Valid only while _isPublisherThreadPriorityCached is true. The first
     * get_default_publisher_qos after construction, or after the default sentinel was set, copies
     * the native value here; a non-default set_default_publisher_qos stores the caller's value.
     */
    private int _cachedAsynchronousPublisherThreadPriority;
    /**
     * Batch-thread counterpart of the field above; both are written in the same statements, so the
     * two stay in step.
     */
    private int _cachedAsynchronousPublisherBatchThreadPriority;

    /**
     * One-element out parameter filled by the native lookups in get_builtin_subscriber,
     * get_implicit_publisher, get_implicit_subscriber, check_create_and_enable_topic_if_no_existI
     * and lookup_topicdescriptionI. Slot 0 says whether the entity just wrapped must still be
     * enabled. Because it is shared, each caller reads it under lock() before releasing the lock.
     * Teardown lookups pass null instead.
     */
    private boolean[] _needsEnableOut = new boolean[1];

    /** @see #remember_type_support */
    private Collection _dynamicDataTypeSupportsToPreventGC = null;
    /**
     * Monitor for _dynamicDataTypeSupportsToPreventGC, separate from the entity lock. The list is
     * created lazily by remember_type_support and set back to null by after_delete_native, so
     * every access to it happens inside this monitor.
     */
    private final Object _dynamicDataTypeSupportLock = new Object();

    // -----------------------------------------------------------------------
    // Native Methods
    // -----------------------------------------------------------------------

    public static native Object get_participantI(long participantPtr);

    // -----------------------------------------------------------------------
    // Public Methods (for info see DomainParticipant)
    // -----------------------------------------------------------------------

    public void get_default_flowcontroller_property(
        FlowControllerProperty_t property)
    {
        check_aliveI();

        long participantPtr = get_native_pointer();
        // The holder is a native scratch struct obtained for this participant pointer. The native
        // getter fills it, and pull_from_nativeI copies it into the caller's object only after
        // check_return_codeI has accepted the code; if that check throws, the caller's object is
        // not written.
        long holder = get_scratchpad_flowcontroller_propertyI(participantPtr);
        int retcode = DDS_DomainParticipant_get_default_flowcontroller_propertyI(
            participantPtr, holder);
        RETCODE_ERROR.check_return_codeI(retcode);
        property.pull_from_nativeI(holder);
    }

    /**
     * For the FLOW_CONTROLLER_PROPERTY_DEFAULT sentinel nothing is pushed: the holder stays 0 and
     * isDefault tells the native side to use its own default. create_flowcontroller, by contrast,
     * pushes even the sentinel.
     */
    public void set_default_flowcontroller_property(
        FlowControllerProperty_t property)
    {
        check_aliveI();

        // Identity comparison: only the sentinel object itself counts as default. A separate
        // property with identical field values is pushed as an explicit value.
        boolean isDefault = (property == FLOW_CONTROLLER_PROPERTY_DEFAULT);
        long participantPtr = get_native_pointer();

        long holder = 0L;
        if (!isDefault) {
            holder = get_scratchpad_flowcontroller_propertyI(participantPtr);
            property.push_to_nativeI(holder);
        }

        int retcode = DDS_DomainParticipant_set_default_flowcontroller_propertyI(
            participantPtr, holder, isDefault);
        // Failure surfaces only through the return code; no Java state changes in this method.
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Reads the participant-wide default topic QoS. The null reaches
     * TopicFactoryMixin.get_native_structI as appData and is cast to String there.
     */
    public void get_default_topic_qos(TopicQos qos) {
        _topicFactory.get_untypedI(qos, null /*topic Name*/ );
    }

    /**
     * Same as get_default_topic_qos, except that topic_name is forwarded as appData to the native
     * getter.
     */
    public void get_default_topic_qos_w_topic_name(
        TopicQos qos, String topic_name)
    {
        _topicFactory.get_untypedI(qos, topic_name);
    }

    /**
     * TOPIC_QOS_DEFAULT is detected by identity. serializeOption is null because the topic mixin's
     * non-profile branch does not read it.
     */
    public void set_default_topic_qos(TopicQos qos) {
        boolean isDefault = (qos == TOPIC_QOS_DEFAULT);
        _topicFactory.set_untypedI(qos, isDefault, false, null);
    }

    /**
     * Sets the default topic QoS from a named library and profile without building the QoS in
     * Java: the two names reach the native profile setter through slots 0 and 1 of
     * serializeOption.
     */
    public void set_default_topic_qos_with_profile(
        String library_name, String profile_name)
    {
        check_aliveI();

        // A null profile_name means use the participant default: both names are replaced by the
        // default profile and its library, so a library_name passed with a null profile is
        // dropped. Example: (libA, null) becomes (default profile library, default profile).
        if(profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        // Still null after the fallback means no default profile is configured; the method ends
        // here.
        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        // A known profile with no library, whether from the caller or from the default profile,
        // falls back to the participant's default library. Example: (null, p) becomes (default
        // library, p).
        if(library_name == null) {
            library_name = get_default_library();
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        // The fresh TopicQos only fills set_untypedI's argument. With fromProfile true,
        // TopicFactoryMixin.set_native_structI passes just the two names to the native profile
        // setter, so the field values of this object are not what gets applied.
        TopicQos qos = new TopicQos();
        _topicFactory.set_untypedI(
            qos, false, true,
            new Object[] { library_name, profile_name});
        qos = null;
    }

    /**
     * Native defaults are read first. The two asynchronous-publisher thread priorities are then
     * either overridden from the cache, when it is valid, or recorded into it. Example: the first
     * read reports priority 5 and caches 5; set_default_publisher_qos with 7 caches 7; every later
     * read reports 7, whatever the native struct says.
     */
    public void get_default_publisher_qos(PublisherQos qos) {
        _publisherFactory.get_untypedI(qos);

        if (_isPublisherThreadPriorityCached) {
            qos.asynchronous_publisher.thread.priority = _cachedAsynchronousPublisherThreadPriority;
            qos.asynchronous_publisher.asynchronous_batch_thread.priority = _cachedAsynchronousPublisherBatchThreadPriority;
        } else {
            _cachedAsynchronousPublisherThreadPriority = qos.asynchronous_publisher.thread.priority;
            _cachedAsynchronousPublisherBatchThreadPriority = qos.asynchronous_publisher.asynchronous_batch_thread.priority;
            _isPublisherThreadPriorityCached = true;
        }
    }

    /**
     * The cache is touched only after set_untypedI returns, so if that call throws, the earlier
     * cached priorities stay in force.
     */
    public void set_default_publisher_qos(PublisherQos qos) {
        boolean isDefault = (qos == PUBLISHER_QOS_DEFAULT);
        _publisherFactory.set_untypedI(qos, isDefault, false, null);

        if (!isDefault) {
            _cachedAsynchronousPublisherThreadPriority = qos.asynchronous_publisher.thread.priority;
            _cachedAsynchronousPublisherBatchThreadPriority = qos.asynchronous_publisher.asynchronous_batch_thread.priority;
            _isPublisherThreadPriorityCached = true;
        } else {
            // Setting the default sentinel drops the cache, so the next get_default_publisher_qos
            // reads the priorities from native again.
            _isPublisherThreadPriorityCached = false;
        }
    }

    /**
     * Unlike the topic, writer and reader variants, the profile is expanded into a PublisherQos in
     * Java by the factory and applied through set_default_publisher_qos, which also refreshes the
     * thread-priority cache. The publisher mixin's set callback has no profile branch.
     */
    public void set_default_publisher_qos_with_profile(
        String library_name, String profile_name)
    {
        check_aliveI();

        // Same name resolution as set_default_topic_qos_with_profile: a null profile takes the
        // default profile and its library, then a missing library takes the default library.
        if(profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        if(library_name == null) {
            library_name = get_default_library();
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        PublisherQos qos = new PublisherQos();
        DomainParticipantFactory.get_instance().get_publisher_qos_from_profile(
            qos, library_name, profile_name);
        // Going through the public setter, rather than straight to the mixin, is what updates the
        // cached asynchronous thread priorities.
        set_default_publisher_qos(qos);
        qos = null;
    }

    /**
     * Participant-wide default writer QoS; the null appData means no topic name reaches the native
     * getter.
     */
    public void get_default_datawriter_qos(DataWriterQos qos) {
        _dataWriterQos.get_untypedI(qos, null);
    }

    /**
     * Forwards topic_name as appData, which DataWriterQosMixin.get_native_structI casts to String.
     */
    public void get_default_datawriter_qos_w_topic_name(
        DataWriterQos qos, String topic_name)
    {
        _dataWriterQos.get_untypedI(qos, topic_name);
    }

    /**
     * The sentinel is detected by identity and sends null plugin data without touching qos.
     * Otherwise the qos's type_support.plugin_data goes into slot 0 of the shared
     * _serializeOption. The lock covers both the slot write and set_untypedI, and the finally
     * block releases it even when the set throws.
     */
    public void set_default_datawriter_qos(DataWriterQos qos) {
        boolean isDefault = (qos == Publisher.DATAWRITER_QOS_DEFAULT);
        lock();
        try {
            _serializeOption[0] =
                (isDefault)?
                (null) :
                (qos.type_support.plugin_data);
            _dataWriterQos.set_untypedI(qos, isDefault, false, _serializeOption);
        } finally {
            unlock();
        }
    }

    /**
     * Routed through the writer mixin with fromProfile true, so the native profile setter receives
     * only the two names and the empty DataWriterQos is not what gets applied.
     */
    public void set_default_datawriter_qos_with_profile(
        String library_name, String profile_name)
    {
        check_aliveI();

        // Same fallback chain as the topic variant: default profile and its library first, then
        // the default library.
        if(profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        if(library_name == null) {
            library_name = get_default_library();
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        DataWriterQos qos = new DataWriterQos();
        _dataWriterQos.set_untypedI(
            qos, false, true,
            new Object[] { library_name, profile_name});
        qos = null;
    }

    /**
     * There is no topic-name variant for subscribers; the subscriber mixin's getter ignores
     * appData.
     */
    public void get_default_subscriber_qos(SubscriberQos qos) {
        _subscriberFactory.get_untypedI(qos);
    }

    /**
     * Subscriber defaults carry no plugin data and no priority cache, so only the identity check
     * for SUBSCRIBER_QOS_DEFAULT is done here.
     */
    public void set_default_subscriber_qos(SubscriberQos qos) {
        boolean isDefault = (qos == SUBSCRIBER_QOS_DEFAULT);
        _subscriberFactory.set_untypedI(qos, isDefault, false, null);
    }

    /**
     * Like the publisher variant, the profile is expanded in Java by DomainParticipantFactory and
     * then applied with set_default_subscriber_qos, because the subscriber mixin's set callback
     * ignores fromProfile.
     */
    public void set_default_subscriber_qos_with_profile(
        String library_name, String profile_name)
    {
        check_aliveI();

        if(profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        if(library_name == null) {
            library_name = get_default_library();
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        SubscriberQos qos = new SubscriberQos();
        DomainParticipantFactory.get_instance().get_subscriber_qos_from_profile(
            qos, library_name, profile_name);
        set_default_subscriber_qos(qos);
        qos = null;
    }

    /**
     * Participant-wide default reader QoS; a null topic name is passed through appData.
     */
    public void get_default_datareader_qos(DataReaderQos qos) {
        _dataReaderQos.get_untypedI(qos, null);
    }

    /**
     * Forwards topic_name as appData to the native getter.
     */
    public void get_default_datareader_qos_w_topic_name(
        DataReaderQos qos, String topic_name)
    {
        _dataReaderQos.get_untypedI(qos, topic_name);
    }

    /**
     * Mirror of set_default_datawriter_qos using the reader mixin. It writes the same
     * _serializeOption slot, which is why both methods hold the participant lock while using it.
     */
    public void set_default_datareader_qos(DataReaderQos qos) {
        boolean isDefault = (qos == Subscriber.DATAREADER_QOS_DEFAULT);
        lock();
        try {
            _serializeOption[0] =
                (isDefault) ? (null) :
                (qos.type_support.plugin_data);
            _dataReaderQos.set_untypedI(qos, isDefault, false, _serializeOption);
        } finally {
            unlock();
        }
    }

    /**
     * Mirror of the DataWriter profile variant: the names go to the native profile setter through
     * the reader mixin.
     */
    public void set_default_datareader_qos_with_profile(
        String library_name, String profile_name)
    {
        check_aliveI();

        if(profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        if(library_name == null) {
            library_name = get_default_library();
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        DataReaderQos qos = new DataReaderQos();
        _dataReaderQos.set_untypedI(
            qos, false, true,
            new Object[] { library_name, profile_name});
        qos = null;
    }

    /**
     * Creates a named flow controller and returns a Java wrapper registered with the native side,
     * or null when native creation returns 0.
     */
    public FlowController create_flowcontroller(
        String flow_controller_name,
        FlowControllerProperty_t property)
    {
        check_aliveI();
        // Both arguments are null-checked. The property is pushed into the scratchpad even when it
        // is the FLOW_CONTROLLER_PROPERTY_DEFAULT sentinel, and isDefault is passed alongside.
        check_for_null_argumentI(flow_controller_name);
        check_for_null_argumentI(property);

        long participantPtr = get_native_pointer();

        long holder = get_scratchpad_flowcontroller_propertyI(participantPtr);
        property.push_to_nativeI(holder);
        boolean isDefault = (property == FLOW_CONTROLLER_PROPERTY_DEFAULT);

        // A 0 pointer reports a native failure as null, without an exception.
        long fcPtr = DDS_DomainParticipant_create_flowcontrollerI(
            participantPtr, flow_controller_name, holder, isDefault);
        if (fcPtr == 0L) {
            return null;
        }
        FlowControllerImpl fcRetval = null;

        // If subsequent parts of this method fail with an exception, we want
        // to delete the native pointer to prevent it from leaking.
        try {
            // Registering the new wrapper lets lookup_flowcontroller find this same object through
            // get_native_to_java_flowcontroller_pointerI instead of making a second wrapper.
            fcRetval = new FlowControllerImpl(fcPtr);
            int retcode = initialize_native_to_java_flowcontroller_pointerI(
                participantPtr, fcPtr, fcRetval);
            RETCODE_ERROR.check_return_codeI(retcode);
        } catch (Throwable e) {
            // Undoes the native creation if wrapping or registration fails. If the delete itself
            // throws, a log entry and the stack trace of the original exception are written, and
            // the original exception is still rethrown below.
            try {
                DDS_DomainParticipant_delete_flowcontrollerI(
                    participantPtr, fcPtr);
            } catch (Throwable deleteExc) {
                ModuleLogger.DDS.log(
                    1,
                    getClass(),
                    "create_flowcontroller",
                    "!delete partially created flow controller");
                ModuleLogger.DDS.logStackTrace(
                    getClass(),
                    "create_flowcontroller",
                    e);
            }
            // Rethrows by category: runtime exceptions and other errors unchanged,
            // OutOfMemoryError swapped for the shared OUT_OF_MEMORY through Utilities.rethrow, and
            // any checked Throwable wrapped in IllegalArgumentException. The OutOfMemoryError
            // clause must come before the Error clause, which would otherwise catch it.
            try {
                throw e;
            } catch (RuntimeException ex) {
                throw ex;
            } catch (OutOfMemoryError ex) {
                Utilities.rethrow(OUT_OF_MEMORY);
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new IllegalArgumentException(
                    "Checked exception when expecting " +
                    "unchecked (" + ex.getMessage() + ")");
            }
        }

        // fcRetval is null here only when construction failed and the handler above completed
        // without throwing.
        if (fcRetval == null) {
            return null;
        } else {
            return (FlowController)fcRetval;
        }
    }

    /**
     * Null is ignored once the liveness check passes. The argument must implement NativeObject or
     * the cast throws. before_delete_native runs first, and after_delete_native runs only after
     * the native delete's return code passes check_return_codeI.
     */
    public void delete_flowcontroller(FlowController flow_controller) {

        check_aliveI();

        if(flow_controller == null) {
            return;
        }

        NativeObject obj = (NativeObject) flow_controller;
        AbstractNativeObject.check_aliveI(obj);
        obj.before_delete_native();

        int retcode = DDS_DomainParticipant_delete_flowcontrollerI(
            get_native_pointer(), obj.get_native_pointer());

        RETCODE_ERROR.check_return_codeI(retcode);

        obj.after_delete_native();
    }

    /**
     * Creates through the publisher factory and then gives the new publisher a concrete QoS to
     * cache. For the PUBLISHER_QOS_DEFAULT sentinel that QoS is read back with
     * get_default_publisher_qos, so the cached thread priorities are included. A null from the
     * factory is returned as is.
     */
    public Publisher create_publisher(
        PublisherQos qos,
        PublisherListener listener,
        int mask)
    {
        boolean isDefault = (qos == PUBLISHER_QOS_DEFAULT);
        PublisherImpl publisher = (PublisherImpl)
            _publisherFactory.create_entityI(qos, isDefault, listener, mask, null);

        if(publisher != null) {
            if (isDefault) {
                PublisherQos dqos = new PublisherQos();
                get_default_publisher_qos(dqos);
                publisher.cache_qos(dqos);
            } else {
                publisher.cache_qos(qos);
            }
        }
        return (Publisher) publisher;
    }

    /**
     * Names are resolved with the native getters directly instead of get_default_profile and its
     * siblings, so liveness is checked once, at the top. The resolved QoS then goes through
     * create_publisher, which caches it on the new publisher.
     */
    public Publisher create_publisher_with_profile(
        String library_name, String profile_name,
        PublisherListener listener, int mask)
    {
        check_aliveI();

        PublisherQos qos = new PublisherQos();
        Object publisher = null;

        // Null profile: take the default profile and its library. Null library afterwards: take
        // the default library.
        if(profile_name == null) {
            profile_name = DDS_DomainParticipant_get_default_profile(
                get_native_pointer());
            library_name = DDS_DomainParticipant_get_default_profile_library(
                get_native_pointer());
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return null;
        }

        if(library_name == null) {
            library_name = DDS_DomainParticipant_get_default_library(
                get_native_pointer());
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return null;
            }
        }

        DomainParticipantFactory.get_instance().get_publisher_qos_from_profile(
            qos, library_name, profile_name);
        // An explicit QoS object is passed, so create_publisher caches this QoS rather than
        // re-reading the defaults.
        publisher = create_publisher(qos, listener, mask);
        qos = null;
        return (Publisher) publisher;
    }

    public void delete_publisher(Publisher publisher) {
        _publisherFactory.delete_entityI(publisher);
    }

    /**
     * Unlike create_publisher, the new subscriber is not handed a QoS to cache.
     */
    public Subscriber create_subscriber(
        SubscriberQos qos,
        SubscriberListener listener,
        int mask)
    {
        boolean isDefault = (qos == SUBSCRIBER_QOS_DEFAULT);
        return (Subscriber) _subscriberFactory.create_entityI(
            qos, isDefault, listener, mask, null);
    }

    /**
     * Same name resolution as create_publisher_with_profile, then creation through
     * create_subscriber with the resolved QoS.
     */
    public Subscriber create_subscriber_with_profile(
        String library_name, String profile_name,
        SubscriberListener listener, int mask)
    {
        check_aliveI();

        SubscriberQos qos = new SubscriberQos();
        Object subscriber = null;

        if(profile_name == null) {
            profile_name = DDS_DomainParticipant_get_default_profile(
                get_native_pointer());
            library_name = DDS_DomainParticipant_get_default_profile_library(
                get_native_pointer());
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return null;
        }

        if(library_name == null) {
            library_name = DDS_DomainParticipant_get_default_library(
                get_native_pointer());
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return null;
            }
        }

        DomainParticipantFactory.get_instance(
            ).get_subscriber_qos_from_profile(
                qos, library_name, profile_name);
        subscriber = create_subscriber(qos, listener, mask);
        qos = null;
        return (Subscriber) subscriber;
    }

    public void delete_subscriber(Subscriber subscriber) {
        _subscriberFactory.delete_entityI(subscriber);
    }

    /**
     * Writers created at participant level belong to the implicit publisher, made on first use.
     * The result is null when get_implicit_publisher yields null, that is for a dead participant
     * or after a RETCODE_ERROR it logged.
     */
    public DataWriter create_datawriter(
        Topic topic,
        DataWriterQos qos,
        DataWriterListener listener,
        int mask)
    {
        PublisherImpl implicitPublisher = (PublisherImpl) get_implicit_publisher();
        if (implicitPublisher == null) {
            return null;
        }

        return implicitPublisher.create_datawriter(topic, qos, listener, mask);
    }

    /**
     * Same routing through the implicit publisher; resolving the profile names is left to
     * PublisherImpl.
     */
    public DataWriter create_datawriter_with_profile(
        Topic topic, String library_name, String profile_name,
        DataWriterListener listener, int mask)
    {
        PublisherImpl implicitPublisher = (PublisherImpl) get_implicit_publisher();
        if (implicitPublisher == null) {
            return null;
        }

        return implicitPublisher.create_datawriter_with_profile(
            topic, library_name, profile_name, listener, mask);
    }

    /**
     * get_implicit_publisher asks native with createIfMissing true, so deleting a writer this way
     * can create the implicit publisher first.
     */
    public void delete_datawriter(DataWriter datawriter) {
        PublisherImpl implicitPublisher = (PublisherImpl) get_implicit_publisher();
        if (implicitPublisher == null) {
            return;
        }
        implicitPublisher.delete_datawriter(datawriter);
    }

    /**
     * Readers at participant level go to the implicit subscriber, which get_implicit_subscriber
     * creates on first use; the result is null when that lookup yields null.
     */
    public DataReader create_datareader(
        TopicDescription topic_desc,
        DataReaderQos qos,
        DataReaderListener listener,
        int mask)
    {
        SubscriberImpl implicitSubscriber = (SubscriberImpl) get_implicit_subscriber();
        if (implicitSubscriber == null) {
            return null;
        }

        return implicitSubscriber.create_datareader(topic_desc, qos, listener, mask);
    }

    /**
     * Same routing through the implicit subscriber; resolving the profile names is left to
     * SubscriberImpl.
     */
    public DataReader create_datareader_with_profile(
        TopicDescription topic_desc, String library_name, String profile_name,
        DataReaderListener listener, int mask)
    {
        SubscriberImpl implicitSubscriber = (SubscriberImpl) get_implicit_subscriber();
        if (implicitSubscriber == null) {
            return null;
        }

        return implicitSubscriber.create_datareader_with_profile(
            topic_desc, library_name, profile_name, listener, mask);
    }

    /**
     * As with delete_datawriter, the implicit subscriber may be created just to route the delete.
     */
    public void delete_datareader(DataReader datareader) {
        SubscriberImpl implicitSubscriber = (SubscriberImpl) get_implicit_subscriber();
        if (implicitSubscriber == null) {
            return;
        }
        implicitSubscriber.delete_datareader(datareader);
    }

    /**
     * The native call writes straight into the sequence's native storage rather than through a
     * scratchpad.
     */
    public void get_publishers(PublisherSeq seq) {
        check_aliveI();
        check_for_null_argumentI(seq);
        int retcode = DDS_DomainParticipant_get_publishers(
            get_native_pointer(), seq.getNativeSequence());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Subscriber counterpart of get_publishers, filling the sequence's native storage directly.
     */
    public void get_subscribers(SubscriberSeq seq) {
        check_aliveI();
        check_for_null_argumentI(seq);
        int retcode = DDS_DomainParticipant_get_subscribers(
            get_native_pointer(), seq.getNativeSequence());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * The two names travel as appData and are read back by TopicFactoryMixin.create_native_entity
     * at indices 0 and 1; TOPIC_QOS_DEFAULT is detected by identity.
     */
    public Topic create_topic(
        String topic_name,
        String type_name,
        TopicQos qos,
        TopicListener listener,
        int statusMask)
    {
        boolean isDefault = (qos == TOPIC_QOS_DEFAULT);
        return (Topic) _topicFactory.create_entityI(
            qos, isDefault,
            listener, statusMask,
            new Object[]{ topic_name, type_name});
    }

    /**
     * The QoS is resolved with get_topic_qos_from_profile_w_topic_name, so the topic name takes
     * part in the profile lookup; the topic is then created through create_topic with that
     * explicit QoS.
     */
    public Topic create_topic_with_profile(
        String topic_name,
        String type_name,
        String library_name,
        String profile_name,
        TopicListener listener,
        int mask)
    {
        check_aliveI();

        TopicQos qos = new TopicQos();
        Object topic  = null;

        // Same fallback chain as create_publisher_with_profile, again through the native getters
        // directly.
        if(profile_name == null) {
            profile_name = DDS_DomainParticipant_get_default_profile(
                get_native_pointer());
            library_name = DDS_DomainParticipant_get_default_profile_library(
                get_native_pointer());
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return null;
        }

        if(library_name == null) {
            library_name = DDS_DomainParticipant_get_default_library(
                get_native_pointer());
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return null;
            }
        }

        DomainParticipantFactory.get_instance().get_topic_qos_from_profile_w_topic_name(
            qos, library_name, profile_name, topic_name);
        topic = create_topic(topic_name, type_name, qos, listener, mask);
        qos = null;
        return (Topic) topic;
    }

    public void delete_topic(Topic t) {
        _topicFactory.delete_entityI(t);
    }

    /**
     * Shorthand that fixes the filter name to DDSSQL.
     */
    public ContentFilteredTopic create_contentfilteredtopic(
        String name, Topic related_topic,
        String filter_expression, StringSeq expression_parameters)
    {
        return create_contentfilteredtopic_with_filter(
            name, related_topic, filter_expression, expression_parameters,
            "DDSSQL");
    }

    /**
     * name, related_topic and filter_expression are null-checked and the related topic must be
     * alive; filter_name is passed to native without a null check.
     */
    public ContentFilteredTopic create_contentfilteredtopic_with_filter(
            String name,
            Topic related_topic,
            String filter_expression,
            StringSeq expression_parameters,
            String filter_name)
    {
        check_aliveI();
        check_for_null_argumentI(name);
        check_for_null_argumentI(related_topic);
        check_for_null_argumentI(filter_expression);

        AbstractNativeObject.check_aliveI((NativeObject) related_topic);

        // A null parameter list becomes an empty sequence, so the push below always has a source.
        if (expression_parameters == null) {
            expression_parameters = new StringSeq();
        }

        long participantPtr = get_native_pointer();
        long topicPtr = ((NativeObject)related_topic).get_native_pointer();
        // The filter-parameter scratchpad is borrowed here and handed back in the finally block,
        // whether the push and the native create succeed or throw.
        long scratchpad = get_scratchpad_filter_parametersI(participantPtr);
        long cftPtr = 0L;

        // An Exception from the push or the native create is logged, not thrown; cftPtr then stays
        // 0 and the method returns null.
        try {
            expression_parameters.push_to_nativeI(scratchpad);
            cftPtr = DDS_DomainParticipant_create_contentfilteredtopic_with_filter(
                    participantPtr, name, topicPtr, filter_expression, scratchpad,
                    filter_name);
        } catch (Exception e) {
            ModuleLogger.DDS.log(
                    1, getClass(),
                    "create_contentfilteredtopic_with_filter",
                    "!" + e.getMessage());
        } finally {
            return_scratchpad_filter_parametersI(participantPtr, scratchpad);
        }

        // A 0 from the native create, or the logged failure above, is reported as null.
        if(cftPtr == 0L){
            return null;
        }
        ContentFilteredTopicImpl retval = null;

        // If subsequent parts of this method fail with an exception, we want
        // to delete the native pointer to prevent it from leaking.
        try {
            // Wraps the new topic and registers it with the native side. On any Throwable the
            // native topic is deleted and the original exception is rethrown by category, as in
            // create_flowcontroller.
            retval = new ContentFilteredTopicImpl(cftPtr);
            int retcode = initialize_native_to_java_contentfilteredtopic_pointer(
                    participantPtr, cftPtr, retval);
            RETCODE_ERROR.check_return_codeI(retcode);
        } catch (Throwable e) {
            try {
                DDS_DomainParticipant_delete_contentfilteredtopic(
                        participantPtr, cftPtr);
            } catch (Throwable deleteExc) {
                ModuleLogger.DDS.log(
                        1,
                        getClass(),
                        "create_contentfilteredtopic_with_filter",
                        "!delete partially created " +
                                "content filtered topic");
                ModuleLogger.DDS.logStackTrace(
                        getClass(),
                        "create_contentfilteredtopic_with_filter",
                        e);
            }
            try {
                throw e;
            } catch (RuntimeException ex) {
                throw ex;
            } catch (OutOfMemoryError ex) {
                Utilities.rethrow(OUT_OF_MEMORY);
            } catch (Error ex) {
                throw ex;
            } catch (Throwable ex) {
                throw new IllegalArgumentException(
                        "Checked exception when expecting " +
                                "unchecked (" + ex.getMessage() + ")");
            }
        }
        return (ContentFilteredTopic)retval;
    }

    /**
     * Same pattern as delete_flowcontroller: null is ignored, the argument is cast to
     * NativeObject, before_delete_native runs, then the native delete, then after_delete_native
     * once the return code passes.
     */
    public void delete_contentfilteredtopic(ContentFilteredTopic cft) {
        check_aliveI();
        if (cft == null) {
            return;
        }
        NativeObject obj = (NativeObject) cft;
        AbstractNativeObject.check_aliveI(obj);
        obj.before_delete_native();
        int retcode = DDS_DomainParticipant_delete_contentfilteredtopic(
                get_native_pointer(), obj.get_native_pointer());
        RETCODE_ERROR.check_return_codeI(retcode);
        obj.after_delete_native();
    }

    /**
     * Throws UNSUPPORTED_ERROR once the liveness check passes, so create_multitopic returns no
     * MultiTopic.
     */
    public MultiTopic create_multitopic(
        String name,
        String type_name,
        String subscription_expression,
        StringSeq expression_parameters)
    {
        check_aliveI();

        throw UNSUPPORTED_ERROR;
    }

    /**
     * Likewise throws UNSUPPORTED_ERROR after the liveness check.
     */
    public void delete_multitopic(MultiTopic m) {
        check_aliveI();
        
        throw UNSUPPORTED_ERROR;
    }

    /**
     * The native QoS is read first, then its three thread priorities are replaced by the values
     * recorded by cache_qos, so the reported priorities are the cached ones.
     */
    public void get_qos(DomainParticipantQos qos) {
        get_untyped_qos(qos);

        qos.event.thread.priority = _cachedEventThreadPriority;
        qos.receiver_pool.thread.priority = _cachedReceiverPoolThreadPriority;
        qos.database.thread.priority = _cachedDatabaseThreadPriority;
    }

    /**
     * Rejects a change to any of the three thread priorities. Example: with a cached event
     * priority of 10, a QoS asking for 11 makes the method pass IMMUTABLE_QOS to
     * Utilities.rethrow. PARTICIPANT_QOS_DEFAULT is detected by identity.
     */
    public void set_qos(DomainParticipantQos qos) {
        boolean isDefault = (qos == DomainParticipantFactory.PARTICIPANT_QOS_DEFAULT);

        if (!isDefault) {
            if (qos.event.thread.priority != _cachedEventThreadPriority ||
                qos.receiver_pool.thread.priority != _cachedReceiverPoolThreadPriority ||
                qos.database.thread.priority != _cachedDatabaseThreadPriority) {

                Utilities.rethrow(IMMUTABLE_QOS);
            }
        } else {
            // The default sentinel is replaced by the factory's default participant QoS, written
            // into a new object so that the shared sentinel keeps its values. It is then applied
            // as an explicit QoS. The thread priority comparison above is not made in this branch.
            qos = new DomainParticipantQos();
            DomainParticipantFactory.TheParticipantFactory.get_default_participant_qos(qos);
            isDefault = false;
        }
        // The plugin data comes from the QoS actually applied, which for the sentinel is the
        // freshly filled copy; isDefault is false in both branches by now.
        set_untyped_qos(qos, isDefault, new Object[] {qos.type_support.plugin_data});
    }

    /**
     * The profile QoS is resolved in Java and applied with set_qos, so the thread-priority check
     * applies to it. Example: a profile whose database thread priority differs from the cached one
     * is rejected with IMMUTABLE_QOS. The QoS object is allocated before the liveness check.
     */
    public void set_qos_with_profile(String library_name, String profile_name) {
        DomainParticipantQos qos = new DomainParticipantQos();
        check_aliveI();
        // Null profile: take the default profile and its library. A library still null afterwards
        // falls back to the default library.
        if(profile_name == null) {
            profile_name = DDS_DomainParticipant_get_default_profile(get_native_pointer());
            library_name = DDS_DomainParticipant_get_default_profile_library(
                get_native_pointer());
        }

        if(profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        if(library_name == null) {
            library_name = DDS_DomainParticipant_get_default_library(get_native_pointer());
            if(library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        DomainParticipantFactory.get_instance().get_participant_qos_from_profile(
            qos, library_name, profile_name);
        set_qos(qos);
        qos = null;
    }

    /**
     * May return null when no default library is set; the *_with_profile methods treat null as
     * none and then raise NULL_LIBRARY.
     */
    public String get_default_library() {
        check_aliveI();
        return DDS_DomainParticipant_get_default_library(
            get_native_pointer());
    }

    /**
     * The name is not null-checked here; whatever the native setter reports goes through
     * check_return_codeI.
     */
    public void set_default_library(String library_name) {
        check_aliveI();
        int retcode = DDS_DomainParticipant_set_default_library(
            get_native_pointer(), library_name);
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * May return null; a null here makes the *_with_profile methods raise NULL_PROFILE.
     */
    public String get_default_profile() {
        check_aliveI();
        return DDS_DomainParticipant_get_default_profile(
            get_native_pointer());
    }

    /**
     * Neither name is checked in Java; the native return code decides success.
     */
    public void set_default_profile(
        String library_name, String profile_name)
    {
        check_aliveI();
        int retcode = DDS_DomainParticipant_set_default_profile(
            get_native_pointer(), library_name, profile_name);
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Library that holds the default profile. A null here sends the *_with_profile methods on to
     * get_default_library.
     */
    public String get_default_profile_library() {
        check_aliveI();
        return DDS_DomainParticipant_get_default_profile_library(
            get_native_pointer());
    }

    /**
     * The description string is passed to native verbatim; any rejection comes back as a return
     * code.
     */
    public void add_peer(String peer_desc_string) {
        check_aliveI();
        check_for_null_argumentI(peer_desc_string);
        int retcode = DDS_DomainParticipant_add_peer(
            get_native_pointer(), peer_desc_string);
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Counterpart of add_peer, with the same null check and return-code handling.
     */
    public void remove_peer(String peer_desc_string) {
        check_aliveI();
        check_for_null_argumentI(peer_desc_string);
        int retcode = DDS_DomainParticipant_remove_peer(
            get_native_pointer(), peer_desc_string);
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Returns the listener stored by the base class, cast to DomainParticipantListener.
     */
    public DomainParticipantListener get_listener() {
        return (DomainParticipantListener) get_untyped_listenerI();
    }

    /**
     * Stores the listener and mask through the base class's untyped setter.
     */
    public void set_listener(DomainParticipantListener listener, int mask) {
        set_untyped_listenerI(listener, mask);
    }

    /**
     * Returns null rather than throwing when the participant is not alive. Under the lock, native
     * finds or creates the builtin subscriber; a native subscriber with no Java wrapper is wrapped
     * with no listener and mask 0, then enabled only when _needsEnableOut[0] is set. Unlike
     * get_implicit_subscriber, a RETCODE_ERROR here is not caught.
     */
    public Subscriber get_builtin_subscriber() {

        if (!is_alive()) {
            return null;
        }

        Subscriber retval = null;

        lock();
        try {
            long participantPtr = get_native_pointer();
            long pointer = DDS_DomainParticipant_get_builtin_subscriberI(
                participantPtr, _needsEnableOut, true /*createIfMissing*/);
            if (pointer != 0L) {
                // An existing Java wrapper is returned as is; the enable flag is consulted only
                // for a newly made wrapper.
                retval = (Subscriber) SubscriberImpl.get_subscriberI(pointer);
                if (retval == null) {
                    retval = (Subscriber) _subscriberFactory.wrap_with_java_entity(
                        pointer, null, 0, null /* appData */ );
                    if (_needsEnableOut[0]) {
                        retval.enable();
                    }
                }
            }
        } finally {
            unlock();
        }

        return retval;
    }

    /**
     * name is not null-checked. The Java wrapper already registered for the native controller is
     * returned if there is one; otherwise one is made and registered, and a failure there deletes
     * the native controller and rethrows by category, as in create_flowcontroller.
     */
    public FlowController lookup_flowcontroller(String name) {
        check_aliveI();

        long participantPtr = get_native_pointer();
        long fcPtr = DDS_DomainParticipant_lookup_flowcontrollerI(
            participantPtr, name);
        if (fcPtr == 0L) {
            return null;
        }
        FlowControllerImpl retval = (FlowControllerImpl)
            get_native_to_java_flowcontroller_pointerI(participantPtr, fcPtr);
        if (retval == null) {
            // If subsequent parts of this method fail with an exception, we want
            // to delete the native pointer to prevent it from leaking.
            try {
                retval = new FlowControllerImpl(fcPtr);
                int retcode = initialize_native_to_java_flowcontroller_pointerI(
                    participantPtr, fcPtr, retval);
                RETCODE_ERROR.check_return_codeI(retcode);
            } catch (Throwable e) {
                try {
                    DDS_DomainParticipant_delete_flowcontrollerI(
                        participantPtr, fcPtr);
                } catch (Throwable deleteExc) {
                    ModuleLogger.DDS.log(
                        1,
                        getClass(),
                        "lookup_flowcontroller",
                        "!delete partially created flow controller");
                    ModuleLogger.DDS.logStackTrace(
                        getClass(),
                        "lookup_flowcontroller",
                        e);
                }
                try {
                    throw e;
                } catch (RuntimeException ex) {
                    throw ex;
                } catch (OutOfMemoryError ex) {
                    Utilities.rethrow(OUT_OF_MEMORY);
                } catch (Error ex) {
                    throw ex;
                } catch (Throwable ex) {
                    throw new IllegalArgumentException(
                        "Checked exception when expecting " +
                        "unchecked (" + ex.getMessage() + ")");
                }
            }
        }

        if (retval == null) {
            return null;
        } else {
            return (FlowController)retval;
        }
    }

    /**
     * Returns null instead of throwing for a dead participant, a null name or a null timeout.
     */
    public Topic find_topic(String topic_name, Duration_t timeout) {

        if (!is_alive()) {
            return null;
        }

        if ((timeout == null) || (topic_name == null)) {
            return null;
        }

        long pointer = 0L;

        // The timeout is copied into the duration scratchpad before the native call; a found
        // native topic is mapped back with TopicImpl.get_topicI and is not wrapped here.
        long holder = get_scratchpad_durationI(get_native_pointer());
        timeout.push_to_nativeI(holder);
        pointer = DDS_DomainParticipant_find_topic(
            get_native_pointer(), topic_name, holder);

        return (pointer == 0L) ?
            (null) : ((Topic)TopicImpl.get_topicI(pointer));
    }

    /**
     * Null for a dead participant or a null name; otherwise lookup_topicdescriptionI is asked to
     * wrap a native description that has no Java object yet.
     */
    public TopicDescription lookup_topicdescription(String topic_name) {
        if (!is_alive() || topic_name == null) {
            return null;
        }

        return lookup_topicdescriptionI(topic_name, true /*create*/);
    }

    /**
     * Handles go to native as their raw bytes, their length and a not-nil flag; the other ignore_*
     * methods, contains_entity and the discovered-data getters use the same encoding.
     */
    public void ignore_participant(InstanceHandle_t handle) {
        check_aliveI();

        check_for_null_argumentI(handle);

        int retcode = DDS_DomainParticipant_ignore_participant(
            get_native_pointer(), handle.get_valuesI(),
            handle.get_lengthI(), !handle.is_nil());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    public void ignore_topic(InstanceHandle_t handle) {
        check_aliveI();

        check_for_null_argumentI(handle);

        int retcode = DDS_DomainParticipant_ignore_topic(
            get_native_pointer(), handle.get_valuesI(),
            handle.get_lengthI(), !handle.is_nil());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    public void ignore_publication(InstanceHandle_t handle) {
        check_aliveI();

        check_for_null_argumentI(handle);

        int retcode = DDS_DomainParticipant_ignore_publication(
            get_native_pointer(), handle.get_valuesI(),
            handle.get_lengthI(), !handle.is_nil());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    public void ignore_subscription(InstanceHandle_t handle) {

        check_aliveI();
        check_for_null_argumentI(handle);

        int retcode = DDS_DomainParticipant_ignore_subscription(
            get_native_pointer(), handle.get_valuesI(),
            handle.get_lengthI(), !handle.is_nil());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Read straight from native; there is no return code to check.
     */
    public int get_domain_id() {
        check_aliveI();
        return DDS_DomainParticipant_get_domain_id(
            get_native_pointer());
    }

    /**
     * Any failure surfaces through check_return_codeI.
     */
    public void assert_liveliness() {
        check_aliveI();

        int retcode = DDS_DomainParticipant_assert_liveliness(
            get_native_pointer());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Runs entirely in native code; this method does not call cleanup on any of the mixins.
     */
    public void delete_contained_entities() {
        check_aliveI();

        int retcode = DDS_DomainParticipant_delete_contained_entities(
            get_native_pointer());
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * Starts the native interactive shell; the native function returns nothing, so no code is
     * checked.
     */
    public void start_database_interactive_shellI() {
        check_aliveI();

        DDS_DomainParticipant_start_database_interactive_shellI(
            get_native_pointer());
    }

    /**
     * current_time is written only after the native getter has filled the time scratchpad and its
     * return code has passed.
     */
    public void get_current_time(Time_t current_time) {
        check_aliveI();

        check_for_null_argumentI(current_time);

        long holder = get_scratchpad_timeI(get_native_pointer());

        int retcode = DDS_DomainParticipant_get_current_time(
            get_native_pointer(), holder);
        RETCODE_ERROR.check_return_codeI(retcode);
        current_time.pull_from_nativeI(holder);
    }

    /**
     * The handle list goes through the handles scratchpad and is copied into seq after the code
     * check; get_discovered_topics uses the same scratchpad.
     */
    public void get_discovered_participants(InstanceHandleSeq seq) {
        check_aliveI();
        check_for_null_argumentI(seq);

        long participantPtr = get_native_pointer();

        long holder = get_scratchpad_handlesI(participantPtr);
        int retcode = DDS_DomainParticipant_get_discovered_participants(
            participantPtr, holder);
        RETCODE_ERROR.check_return_codeI(retcode);
        seq.pull_from_nativeI(holder);
    }

    /**
     * Runs DDS_ParticipantBuiltinTopicData_finalize on the holder after pull_from_nativeI, so the
     * Java copy is taken before the native struct is finalized; that call must stay after the
     * copy. get_discovered_topic_data has no such step.
     */
    public void get_discovered_participant_data(
        ParticipantBuiltinTopicData participant_data,
        InstanceHandle_t handle)
    {
        check_aliveI();
        check_for_null_argumentI(participant_data);
        check_for_null_argumentI(handle);

        long participantPtr = get_native_pointer();

        long holder = 0L;

        holder = get_scratchpad_participant_dataI(participantPtr);
        int retcode = DDS_DomainParticipant_get_discovered_participant_data(
            participantPtr, holder,
            handle.get_valuesI(), handle.get_lengthI(), !handle.is_nil());
        RETCODE_ERROR.check_return_codeI(retcode);
        participant_data.pull_from_nativeI(holder);

        DDS_ParticipantBuiltinTopicData_finalize(holder);
    }

    public void get_discovered_topics(InstanceHandleSeq seq) {
        check_aliveI();

        check_for_null_argumentI(seq);

        long participantPtr = get_native_pointer();

        long holder = get_scratchpad_handlesI(participantPtr);
        int retcode = DDS_DomainParticipant_get_discovered_topics(
            participantPtr, holder);
        RETCODE_ERROR.check_return_codeI(retcode);
        seq.pull_from_nativeI(holder);
    }

    /**
     * Topic counterpart of get_discovered_participant_data, using the topic-data scratchpad.
     */
    public void get_discovered_topic_data(
        TopicBuiltinTopicData topic_data, InstanceHandle_t handle)
    {
        check_aliveI();
        check_for_null_argumentI(topic_data);
        check_for_null_argumentI(handle);

        long participantPtr = get_native_pointer();

        long holder = 0L;
        holder = get_scratchpad_topic_dataI(participantPtr);

        int retcode = DDS_DomainParticipant_get_discovered_topic_data(
            participantPtr, holder,
            handle.get_valuesI(), handle.get_lengthI(), !handle.is_nil());
        RETCODE_ERROR.check_return_codeI(retcode);
        topic_data.pull_from_nativeI(holder);
    }

    /**
     * Native answers directly with a boolean; there is no return code.
     */
    public boolean contains_entity(InstanceHandle_t handle) {
        check_aliveI();
        check_for_null_argumentI(handle);

        return DDS_DomainParticipant_contains_entity(
            get_native_pointer(), handle.get_valuesI(),
            handle.get_lengthI(), !handle.is_nil());
    }

    /**
     * The EndpointGroup_t is flattened to its role_name and quorum_count fields for native; only
     * group and the name are null-checked here.
     */
    public void register_durable_subscription(
        EndpointGroup_t group, String durable_subscription_name)
    {
        check_aliveI();
        check_for_null_argumentI(group);
        check_for_null_argumentI(durable_subscription_name);

        int retcode = DDS_DomainParticipant_register_durable_subscription(
            get_native_pointer(),
            group.role_name,
            group.quorum_count,
            durable_subscription_name);
        
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * The group is identified by the same role_name and quorum_count pair that was used at
     * registration.
     */
    public void delete_durable_subscription(EndpointGroup_t group) {
        check_aliveI();
        check_for_null_argumentI(group);

        int retcode = DDS_DomainParticipant_delete_durable_subscription(
            get_native_pointer(), group.role_name, group.quorum_count);

        RETCODE_ERROR.check_return_codeI(retcode);
    }

    /**
     * The ContentFilter object is handed to native as is; lookup_contentfilter later asks native
     * for the object registered under a name.
     */
    public void register_contentfilter(String name, ContentFilter cf) {
        check_aliveI();

        check_for_null_argumentI(name);
        check_for_null_argumentI(cf);

        int retcode = DDS_DomainParticipant_register_contentfilter(
                get_native_pointer(), name, cf);
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    // --- From TypeSupport: ------------------------------------------------

    public void register_type(
        String type_name, TypeSupport support, Object plugin_data)
    {
        check_aliveI();
        check_for_null_argumentI(type_name);
        check_for_null_argumentI(support);

        // A DynamicDataTypeSupport registers itself and ignores plugin_data. Any other support
        // must be a TypeSupportImpl, or the cast throws ClassCastException, and it goes through
        // the global registration together with plugin_data.
        if (support instanceof DynamicDataTypeSupport) {
            DynamicDataTypeSupport ddts = (DynamicDataTypeSupport)support;
            ddts.register_type(this, type_name);
        } else {
            TypeSupportImpl _support = (TypeSupportImpl) support;
            TypeSupportImpl.register_type_globalI(
                _support, this, type_name, plugin_data);
        }
    }

    public void unregister_type(String type_name) {
        check_aliveI();
        check_for_null_argumentI(type_name);

        // The current registration is looked up by name to pick the path: a DynamicDataTypeSupport
        // unregisters itself, while anything else goes to TypeSupportImpl.unregister_type_globalI,
        // including no registration, since null fails instanceof.
        TypeSupportImpl typeRegistration =
            TypeSupportImpl.get_data_typeI(get_native_pointer(), type_name);
        if (typeRegistration instanceof DynamicDataTypeSupport) {
            DynamicDataTypeSupport ddts = (DynamicDataTypeSupport)typeRegistration;
            ddts.unregister_type(this, type_name);
        } else {
            TypeSupportImpl.unregister_type_globalI(this, type_name);
        }
    }

    /**
     * No liveness check here. A 0 pointer from native means no type code and becomes null;
     * anything else is wrapped with TypeCode.create_from_native.
     */
    public TypeCode get_typecode_exp(String type_name) {
        long pointer = DDS_DomainParticipant_get_typecode_exp(get_native_pointer(), type_name);
        if (pointer != 0) {
            return TypeCode.create_from_native(pointer);
        } else {
            return null;
        }
    }

    // --- From ContentFilter: ------------------------------------------------

    public ContentFilter lookup_contentfilter(String name) {
        // Returns whatever native holds for the name, possibly null.
        check_aliveI();
        check_for_null_argumentI(name);

        return DDS_DomainParticipant_lookup_contentfilter(get_native_pointer(), name);
    }

    /**
     * Failure to unregister surfaces through check_return_codeI.
     */
    public void unregister_contentfilter(String name) {
        check_aliveI();
        check_for_null_argumentI(name);

        int retcode = DDS_DomainParticipant_unregister_contentfilter(
                get_native_pointer(), name);
        RETCODE_ERROR.check_return_codeI(retcode);
    }

    // --- From NativeEntity: -----------------------------------------------

    public void before_delete_native() {

        // Step 1. Disable the participant before tearing down its entities.

        int retcode = DDS_DomainParticipant_disableI(get_native_pointer());
        // If disabling fails, the exception stops teardown before any implicit or builtin entity
        // is touched.
        RETCODE_ERROR.check_return_codeI(retcode);

        // Step 2. Destroy implicit entities.

        destroy_implicit_entitiesI();

        // Step 3. Clear the native references to the implicit entities.

        DDS_DomainParticipant_set_implicit_entities_nullI(get_native_pointer());

        // Step 4. Destroy builtin entities
        
        destroy_builtin_entitiesI();

        // Step 5. Clear the native references to the builtin entities.

        DDS_DomainParticipant_set_builtin_entities_nullI(get_native_pointer());
    }

    /**
     * The native pointer is cleared first; then the type supports kept from garbage collection are
     * released, and cleanup is called on the topic, publisher and subscriber factories and the two
     * QoS mixins.
     */
    public void after_delete_native() {

        clear_native_pointer();

        // Under its own monitor the list is emptied and dropped; a later remember_type_support
        // would start a new list.
        synchronized (_dynamicDataTypeSupportLock) {
            if (_dynamicDataTypeSupportsToPreventGC != null) {
                _dynamicDataTypeSupportsToPreventGC.clear();
                _dynamicDataTypeSupportsToPreventGC = null;
            }
        }

        // Cleanup the Topics, Publishers, and Subscribers that may have been created.
        _topicFactory.cleanup();
        _publisherFactory.cleanup();
        _subscriberFactory.cleanup();
        _dataWriterQos.cleanup();
        _dataReaderQos.cleanup();
    }
        
    // -----------------------------------------------------------------------
    // Public Methods (not part of DomainParticipant)
    // -----------------------------------------------------------------------
    
    /**
     * Prevents the given DynamicDataTypeSupport from being garbage collected
     * until the NDDS DomainParticipant is destroyed.
     * 
     * @param ddts The DynamicDataTypeSupport to remember
     * 
     * @see #forget_type_support
     */
    public void remember_type_support(DynamicDataTypeSupport ddts) {
        // Creates the list lazily. The same support can be added more than once, and each add
        // holds one more reference.
        synchronized (_dynamicDataTypeSupportLock) {
            if (_dynamicDataTypeSupportsToPreventGC == null) {
                _dynamicDataTypeSupportsToPreventGC = new ArrayList();
            }
            _dynamicDataTypeSupportsToPreventGC.add(ddts);
        }
    }

    /**
     * Remove the reference to the given DynamicDataTypeSupport being
     * stored within the DomainParticipantImpl entity by the use of
     * remember_type_support().
     * <p>
     * This does <em>NOT</em> unregister the DynamicDataTypeSupport.
     * 
     * @param ddts the DynamicDataTypeSupport
     * @see #remember_type_support
     */
    public void forget_type_support(DynamicDataTypeSupport ddts) {
        synchronized (_dynamicDataTypeSupportLock) {
            if (_dynamicDataTypeSupportsToPreventGC != null) {
                // ArrayList.remove(Object) removes only the first equal entry, so a support
                // remembered twice needs two forget calls before it is no longer held. Nothing
                // happens if the list was never created or has already been released.
                _dynamicDataTypeSupportsToPreventGC.remove(ddts);
            }
        }
    }

    /**
     * Null for a dead participant. Under the lock, native finds or creates the implicit publisher;
     * a native publisher with no Java wrapper is wrapped with no listener and mask 0, and enabled
     * when _needsEnableOut[0] is set. Any RETCODE_ERROR raised in the try block, enable included,
     * is logged and turned into null, while the finally block still releases the lock.
     */
    public Publisher get_implicit_publisher()  {

        if (!is_alive()) {
            return null;
        }

        Publisher retval = null;

        lock();
        try {
            long participantPtr = get_native_pointer();
            long pointer = DDS_DomainParticipant_get_implicit_publisherI(
                participantPtr, _needsEnableOut, true /*createIfMissing*/);
            if (pointer != 0L) {
                retval = (Publisher) PublisherImpl.get_publisherI(pointer);
                if (retval == null) {

                    // No Java entity wraps this native publisher yet.

                    retval = (Publisher) _publisherFactory.wrap_with_java_entity(
                        pointer, null, 0, null /* appData */ );
                    if (_needsEnableOut[0]) {
                        retval.enable();
                    }
                }
            }
        } catch (RETCODE_ERROR e) {
            ModuleLogger.DDS.logStackTrace(
                DomainParticipantImpl.class,
                "get_implicit_publisher", e);
            return null;
        } finally {
            unlock();
        }

        return retval;
    }

    /**
     * Subscriber counterpart of get_implicit_publisher, with the same lock, wrapping, enable and
     * logging rules.
     */
    public Subscriber get_implicit_subscriber() {

        if (!is_alive()) {
            return null;
        }

        Subscriber retval = null;

        lock();
        try {
            long participantPtr = get_native_pointer();
            long pointer = DDS_DomainParticipant_get_implicit_subscriberI(
                participantPtr, _needsEnableOut, true /*createIfMissing*/);
            if (pointer != 0L) {
                retval = (Subscriber) SubscriberImpl.get_subscriberI(pointer);
                if (retval == null) {

                    // No Java entity wraps this native subscriber yet.
                    retval = (Subscriber) _subscriberFactory.wrap_with_java_entity(
                        pointer, null, 0, null /* appData */ );
                    if (_needsEnableOut[0]) {
                        retval.enable();
                    }
                }
            }
        } catch (RETCODE_ERROR e) {
            ModuleLogger.DDS.logStackTrace(
                DomainParticipantImpl.class,
                "get_implicit_subscriber", e);
            return null;
        } finally {
            unlock();
        }

        return retval;
    }

    /**
     * Both names are null-checked before the liveness check, and a dead participant then yields
     * null. The native call reports through createdFlag whether it made a new topic: a new one is
     * wrapped and enabled when needed, while an existing one is mapped back with
     * TopicImpl.get_topicI.
     */
    public Topic check_create_and_enable_topic_if_no_existI(String topicName, String typeName) {
        check_for_null_argumentI(topicName);
        check_for_null_argumentI(typeName);

        if (!is_alive()) {
            return null;
        }

        Topic retval = null;
        // Local out flag rather than a shared field, since only this call reads it.
        boolean[] createdFlag = new boolean[1];

        lock();
        try {
            long participantPtr = get_native_pointer();
            long pointer = DDS_DomainParticipant_check_and_create_topic_if_no_existI(
                participantPtr, createdFlag, _needsEnableOut, topicName, typeName);

            if (pointer != 0L) {
                if (createdFlag[0]) {
                    retval = (Topic) _topicFactory.wrap_with_java_entity(
                        pointer, null, 0, null /* appData */ );
                    if (_needsEnableOut[0]) {
                        retval.enable();
                    }
                } else {
                    retval = (Topic) TopicImpl.get_topicI(pointer);
                }
            }

        } finally {
            unlock();
        }

        return retval;
    }

    /**
     * No liveness check; 0 means not found. A found publisher is mapped to its existing Java
     * object and is not wrapped here; the three lookups below follow the same rule.
     */
    public Publisher lookup_publisher_by_name_exp(String publisherName) {
        long pointer = DDS_DomainParticipant_lookup_publisher_by_name(get_native_pointer(), publisherName);
        if (pointer != 0) {
            return (Publisher)PublisherImpl.get_publisherI(pointer);
        } else {
            return null;
        }
    }

    public Subscriber lookup_subscriber_by_name_exp(String subscriberName) {
        long pointer = DDS_DomainParticipant_lookup_subscriber_by_name(get_native_pointer(), subscriberName);
        if (pointer != 0) {
            return (Subscriber)SubscriberImpl.get_subscriberI(pointer);
        } else {
            return null;
        }
    }

    /**
     * The qualified writer name is passed to native as given.
     */
    public DataWriter lookup_datawriter_by_name_exp(String qualifiedDataWriterName) {
        long pointer = DDS_DomainParticipant_lookup_datawriter_by_name(get_native_pointer(), qualifiedDataWriterName);
        if (pointer != 0) {
            return (DataWriter)DataWriterImpl.get_datawriterI(pointer);
        } else {
            return null;
        }
    }

    /**
     * Reader counterpart of lookup_datawriter_by_name_exp.
     */
    public DataReader lookup_datareader_by_name_exp(String qualifiedDataReaderName) {
        long pointer = DDS_DomainParticipant_lookup_datareader_by_name(get_native_pointer(), qualifiedDataReaderName);
        if (pointer != 0) {
            return (DataReader)DataReaderImpl.get_datareaderI(pointer);
        } else {
            return null;
        }
    }

    // -----------------------------------------------------------------------
    // Protected method (for info see DomainParticipant)
    // -----------------------------------------------------------------------

    protected DomainParticipantImpl(
        long pointer,
        DomainParticipantListener listener,
        int enabledStatuses)
    {
        // The base class receives a DomainParticipantListenerImpl built from the user listener,
        // mask and native pointer, not the listener itself.
        super(pointer, new DomainParticipantListenerImpl(
                listener, enabledStatuses, pointer));

        // The participant QoS mixin is installed first, before any builtin type is registered.
        initializeQosMixin(new DomainParticipantQosMixin());

        // Registers the four builtin type supports under their own type names, so the participant
        // has them without any call to register_type.
        ParticipantBuiltinTopicDataTypeSupport.register_type(this,
            ParticipantBuiltinTopicDataTypeSupport.get_type_name());

        TopicBuiltinTopicDataTypeSupport.register_type(this,
            TopicBuiltinTopicDataTypeSupport.get_type_name());

        PublicationBuiltinTopicDataTypeSupport.register_type(this,
            PublicationBuiltinTopicDataTypeSupport.get_type_name());

        SubscriptionBuiltinTopicDataTypeSupport.register_type(this,
            SubscriptionBuiltinTopicDataTypeSupport.get_type_name());
    }

    // -----------------------------------------------------------------------
    // Protected method (not part of DomainParticipant)
    // -----------------------------------------------------------------------

    protected void cache_qos(DomainParticipantQos qos) {
        // Records the three thread priorities used by get_qos and set_qos. Until it runs the
        // fields are 0, so set_qos would reject any non-zero priority in those three fields.
        _cachedEventThreadPriority = qos.event.thread.priority;
        _cachedReceiverPoolThreadPriority = qos.receiver_pool.thread.priority;
        _cachedDatabaseThreadPriority = qos.database.thread.priority;
    }

    // -----------------------------------------------------------------------
    // Private Methods
    // -----------------------------------------------------------------------

    private TopicDescription lookup_topicdescriptionI(
        String topic_name, boolean shouldCreateProxy)
    {
        TopicDescription retval = null;
        lock();
        try {
            // With shouldCreateProxy true, native may make a proxy description. The return inside
            // the try still runs the finally block, so the lock is released on the not-found path
            // too.
            long pointer = DDS_DomainParticipant_lookup_topicdescriptionI(
                get_native_pointer(), _needsEnableOut,
                shouldCreateProxy, topic_name);
            if (pointer == 0L) {
                return null;
            }

            retval = (TopicDescription)
                TopicDescriptionImpl.get_topicdescriptionI(pointer);
            // With shouldCreateProxy false, as in destroy_builtin_entitiesI, a description with no
            // Java object yields null. Otherwise the pointer is narrowed to a Topic pointer and
            // wrapped as a Topic, so a newly made proxy surfaces as a Topic.
            if (retval == null && shouldCreateProxy) {
                // No Java entity wraps this native topic description yet;
                // wrap it as a Topic.
                pointer = TopicImpl.DDS_Topic_narrow(pointer);
                retval = (TopicDescription) _topicFactory.wrap_with_java_entity(
                    pointer, null, 0, null /* appData */ );
                if (_needsEnableOut[0]) {
                    ((Topic) retval).enable();
                }
            }
        } finally {
            unlock();
        }

        return retval;
    }

    /**
     * Tears down builtin readers, builtin topics and the builtin subscriber. It passes
     * createIfMissing false and a null out flag, so no builtin entity is created while deleting.
     */
    private void destroy_builtin_entitiesI() {

        long participantPtr = get_native_pointer();
        long pointer = DDS_DomainParticipant_get_builtin_subscriberI(
            participantPtr, null /* needsEnableOut */, false /*createIfMissing*/);
        Subscriber builtinSubscriber = null;
        if (pointer != 0L) {
            builtinSubscriber = (Subscriber) SubscriberImpl.get_subscriberI(pointer);
        }

        // destroy all DataReaders, Topics, and MultiTopics for builtin topics.
        Iterator iter = AbstractBuiltinTopicData.topic_name_iteratorI();
        // For each builtin topic name, the builtin reader is deleted before its topic description.
        // A RETCODE_PRECONDITION_NOT_MET from the delete is logged as a warning and the loop moves
        // on to the next name.
        while (iter.hasNext()) {
            String name = (String) iter.next();

            if (builtinSubscriber != null) {
                ((SubscriberImpl) builtinSubscriber).delete_builtin_datareaderI(name);
            }

            TopicDescription td = lookup_topicdescriptionI(name, false /*createIfMissing*/);
            if (td == null) {
                continue;
            }

            try {
                if (td instanceof Topic) {
                    delete_topic((Topic) td);
                } else if (td instanceof MultiTopic) {
                    delete_multitopic((MultiTopic) td);
                } else if (td instanceof ContentFilteredTopic) {
                    delete_contentfilteredtopic((ContentFilteredTopic) td);
                } else {
                    // A description of none of the three known kinds stops teardown with
                    // IllegalStateException.
                    throw new IllegalStateException(
                        "Unknown TopicDescription subtype: " + td.getClass());
                }
            } catch (RETCODE_PRECONDITION_NOT_MET e) {
                ModuleLogger.DDS.log(
                    2,
                    getClass(),
                    "destroy_builtin_entitiesI",
                    "Warning: entity still attached to built-in topic");
            }
        }
        // builtinSubscriber is null here when native had no builtin subscriber or it had no Java
        // wrapper.
        delete_subscriber(builtinSubscriber);
        builtinSubscriber = null;
    }

    private void destroy_implicit_entitiesI() {

        // Destroy implicitPublisher: destroy implicit datawriters
        long pointer = DDS_DomainParticipant_get_implicit_publisherI(
            get_native_pointer(), null /*needsEnableOut*/, false /*createIfMissing*/);
        // Implicit publisher first, then implicit subscriber; each is looked up without creation
        // and deleted through its factory only when native reports that it exists.
        Publisher implicitPublisher = null;
        if (pointer != 0L) {
            implicitPublisher = (Publisher) PublisherImpl.get_publisherI(pointer);
            delete_publisher(implicitPublisher);
            implicitPublisher = null;
        }

        // Destroy implicitSubscriber: destroy implicit datareaders
        pointer = DDS_DomainParticipant_get_implicit_subscriberI(
            get_native_pointer(), null /*needsEnableOut*/, false /*createIfMissing*/);
        Subscriber implicitSubscriber = null;
        if (pointer != 0L) {
            implicitSubscriber = (Subscriber) SubscriberImpl.get_subscriberI(pointer);
            delete_subscriber(implicitSubscriber);
            implicitSubscriber = null;
        }
    }

    /**
     * Public accessors for the native holders of the udpv4, udpv6 and shmem transport properties
     * of a participant pointer.
     */
    public static native long get_transport_property_holder_udpv4I(long participantPtr);

    public static native long get_transport_property_holder_udpv6I(long participantPtr);

    public static native long get_transport_property_holder_shmemI(long participantPtr);

    private static native long get_scratchpad_flowcontroller_propertyI(
        long participantPtr);

    /**
     * Links a native flow controller to its Java object;
     * get_native_to_java_flowcontroller_pointerI reads that link back.
     */
    private static native int initialize_native_to_java_flowcontroller_pointerI(
        long participantPtr, long flowControllerPtr, Object flowController);

    private static native Object get_native_to_java_flowcontroller_pointerI(
        long participantPtr, long flowControllerPtr);

    private static native int DDS_DomainParticipant_get_default_flowcontroller_propertyI(
        long participantPtr, long holder);

    private static native int DDS_DomainParticipant_set_default_flowcontroller_propertyI(
        long participantPtr, long holder, boolean isDefault);

    private static native long DDS_DomainParticipant_create_flowcontrollerI(
        long participantPtr, String flow_controller_name,
        long property, boolean isDefault);

    private static native int DDS_DomainParticipant_delete_flowcontrollerI(
        long participantPtr, long flowControllerPtr);

    private static native long DDS_DomainParticipant_lookup_flowcontrollerI(
        long participantPtr, String flow_controller_name);

    private static native long DDS_DomainParticipant_create_topic_disabledI(
        long participantPtr, boolean[] isEnabledHolder, String topic_name, String type_name,
        long qosHolder, boolean isDefault, long listenerPtr, int enabledStatuses);

    private static native int DDS_DomainParticipant_delete_topic(
        long participantPtr, long topicPtr);

    private static native int initialize_native_to_java_topic_pointer(
        long participantPtr, long topicPtr, Object topic);

    private static native int DDS_DomainParticipant_get_default_topic_qos_w_topic_name(
        long participantPtr, long qosStructPtr, String topic_name);

    private static native int DDS_DomainParticipant_set_default_topic_qos(
        long participantPtr, long qosStructPtr, boolean isDefault);

    private static native int DDS_DomainParticipant_set_default_topic_qos_with_profile(
        long participantPtr, String library_name, String profile_name);

    private static native long get_scratchpad_topic_qosI(long participantPtr);

    private static native long DDS_DomainParticipant_create_publisher_disabledI(
        long participantPtr, boolean[] isEnabledHolder, long qosHolder, boolean isDefault,
        long listenerPtr, int enabledStatuses);

    private static native int DDS_DomainParticipant_delete_publisher(
        long participantPtr, long publisherPtr);

    private static native int initialize_native_to_java_publisher_pointer(
        long participantPtr, long publisherPtr, Object publisher);

    private static native int DDS_DomainParticipant_get_default_publisher_qos(
        long participantPtr, long qosStructPtr );

    private static native int DDS_DomainParticipant_set_default_publisher_qos(
        long participantPtr, long qosStructPtr, boolean isDefault);
    
    private static native long get_scratchpad_publisher_qosI(long participantPtr);

    private static native long DDS_DomainParticipant_create_subscriber_disabledI(
        long participantPtr, boolean[] isEnabledHolder, long qosHolder, boolean isDefault,
        long listenerPtr, int enabledStatuses);

    private static native int DDS_DomainParticipant_delete_subscriber(
        long participantPtr, long subscriberPtr);

    private static native int initialize_native_to_java_subscriber_pointer(
        long participantPtr, long subscriberPtr, Object subscriber);

    private static native int DDS_DomainParticipant_get_default_subscriber_qos(
        long participantPtr, long qosStructPtr );

    private static native int DDS_DomainParticipant_set_default_subscriber_qos(
        long participantPtr, long qosStructPtr, boolean isDefault);

    private static native long get_scratchpad_subscriber_qosI(long participantPtr);

    private static native int DDS_DomainParticipant_get_default_datawriter_qos_w_topic_name(
        long participantPtr, long qosStructPtr, String topic_name );

    private static native int DDS_DomainParticipant_set_default_datawriter_qos(
        long participantPtr, long qosStructPtr, boolean isDefault, Object serializeOption);

    private static native int DDS_DomainParticipant_set_default_datawriter_qos_with_profile(
        long participantPtr, String library_name, String profile_name);

    private static native long get_scratchpad_datawriter_qosI(long participantPtr);

    private static native int DDS_DomainParticipant_get_default_datareader_qos_w_topic_name(
        long participantPtr, long qosStructPtr, String topic_name );

    private static native int DDS_DomainParticipant_set_default_datareader_qos(
        long participantPtr, long qosStructPtr, boolean isDefault, Object serializeOption);

    private static native int DDS_DomainParticipant_set_default_datareader_qos_with_profile(
        long participantPtr, String library_name, String profile_name);

    private static native long get_scratchpad_datareader_qosI(long participantPtr);

    private static native int DDS_DomainParticipant_get_qos(
        long participantPtr, long qosStructPtr );

    private static native int DDS_DomainParticipant_set_qos(
        long participantPtr, long qosStructPtr, boolean isDefault, Object serializeOption);

    private static native String DDS_DomainParticipant_get_default_library(
        long participantPtr);

    private static native int DDS_DomainParticipant_set_default_library(
        long participantPtr, String library_name);

    private static native String DDS_DomainParticipant_get_default_profile(
        long participantPtr);

    private static native int DDS_DomainParticipant_set_default_profile(
        long participantPtr, String library_name, String profile_name);

    private static native String DDS_DomainParticipant_get_default_profile_library(
        long participantPtr);

    private static native long get_scratchpad_participant_qosI(long participantPtr);

    private static native int DDS_DomainParticipant_add_peer(
        long participantPtr, String peerDescString);

    private static native int DDS_DomainParticipant_remove_peer(
        long participantPtr, String peerDescString);

    private static native int DDS_DomainParticipant_ignore_participant(
        long participantPtr, byte[] srcHandleValues, int srcHandleValuesLength,
        boolean srcHandleIsNotNil);

    private static native int DDS_DomainParticipant_ignore_topic(
        long participantPtr, byte[] srcHandleValues, int srcHandleValuesLength,
        boolean srcHandleIsNotNil);

    private static native int DDS_DomainParticipant_ignore_publication(
        long participantPtr, byte[] srcHandleValues, int srcHandleValuesLength,
        boolean srcHandleIsNotNil);

    private static native int DDS_DomainParticipant_ignore_subscription(
        long participantPtr, byte[] srcHandleValues, int srcHandleValuesLength,
        boolean srcHandleIsNotNil);

    private static native long DDS_DomainParticipant_find_topic(
        long participantPtr, String topic_name, long timeoutHolder);

    private static native long get_scratchpad_durationI(long participantPtr);

    private static native long DDS_DomainParticipant_lookup_topicdescriptionI(
        long participantPtr, boolean[] needsEnableOut,
        boolean shouldCreateProxy, String topic_name);

    private static native long DDS_DomainParticipant_get_builtin_subscriberI(
        long participantPtr, boolean[] needsEnableOut, boolean createIfMissing);

    private static native int DDS_DomainParticipant_get_domain_id(
        long participantPtr);

    private static native int DDS_DomainParticipant_assert_liveliness(
        long participantPtr);

    private static native int DDS_DomainParticipant_delete_contained_entities(
        long participantPtr);

    private static native int DDS_DomainParticipant_disableI(
        long participantPtr);

    private static native void DDS_DomainParticipant_set_builtin_entities_nullI(
        long participantPtr);

    private static native void DDS_DomainParticipant_set_implicit_entities_nullI(
        long participantPtr);

    private static native void DDS_DomainParticipant_start_database_interactive_shellI(
        long participantPtr);

    private static native long get_scratchpad_timeI(long participantPtr);

    private static native int DDS_DomainParticipant_get_current_time(
        long participantPtr, long timeHolder);

    private static native long get_scratchpad_handlesI(long participantPtr);

    private static native int DDS_DomainParticipant_get_discovered_participants(
        long participantPtr, long handlesHolder);
    
    private static native long get_scratchpad_participant_dataI(long participantPtr);

    private static native int DDS_DomainParticipant_get_discovered_participant_data(
        long participantPtr, long dataHolder,
        byte[] srcHandleValues, int srcHandleValuesLength, boolean srcHandleIsNotNil);

    private static native long DDS_DomainParticipant_lookup_publisher_by_name(
        long participantPtr, String publisherName);

    private static native long DDS_DomainParticipant_lookup_subscriber_by_name(
        long participantPtr, String subscriberName);

    private static native long DDS_DomainParticipant_lookup_datawriter_by_name(
        long participantPtr, String qualifiedDataWriterName);

    private static native long DDS_DomainParticipant_lookup_datareader_by_name(
        long participantPtr, String qualifiedDataReaderName);

    private static native long DDS_DomainParticipant_get_typecode_exp(
            long participantPtr, String type_name);

    private static native void DDS_ParticipantBuiltinTopicData_finalize(long dataHolder);

    private static native int DDS_DomainParticipant_get_discovered_topics(
        long participantPtr, long handlesHolder);

    private static native long get_scratchpad_topic_dataI(long participantPtr);

    private static native int DDS_DomainParticipant_get_discovered_topic_data(
        long participantPtr, long dataHolder,
        byte[] srcHandleValues, int srcHandleValuesLength, boolean srcHandleIsNotNil);

    private static native boolean DDS_DomainParticipant_contains_entity(
        long participantPtr, byte[] srcHandleValues, int srcHandleValuesLength,
        boolean srcHandleIsNotNil);

    private static native int DDS_DomainParticipant_register_durable_subscription(
        long participantPtr, String roleName, int quorumCount,
        String durable_subscription_name);

    private static native int DDS_DomainParticipant_delete_durable_subscription(
        long participantPtr, String roleName, int quorumCount);

    private static native long DDS_DomainParticipant_create_contentfilteredtopic_with_filter(
        long participantPtr,
        String name,
        long relatedTopicPtr, String filter_expression,
        long expressionParamsHolder,
        String filterName);
    
    private static native int DDS_DomainParticipant_delete_contentfilteredtopic(
        long participantPtr, long cftPtr);
    
    private static native int DDS_DomainParticipant_register_contentfilter(
        long participantPtr, String name, ContentFilter cf);

    private static native int DDS_DomainParticipant_register_dynamicdata_contentfilterI(
            long participantPtr, String name);

    private static native ContentFilter DDS_DomainParticipant_lookup_contentfilter(
        long participantPtr, String name);

    private static native int DDS_DomainParticipant_unregister_contentfilter(
        long participantPtr, String name);
    
    /**
     * Borrow and return pair: in create_contentfilteredtopic_with_filter, each borrow is matched
     * by return_scratchpad_filter_parametersI in a finally block.
     */
    private static native long get_scratchpad_filter_parametersI(
        long participantPtr);

    private static native void return_scratchpad_filter_parametersI(
        long participantPtr, long scratchpad);
    
    private static native int initialize_native_to_java_contentfilteredtopic_pointer(
        long participantPtr,
        long contentFilteredTopicPtr,
        Object contentFilteredTopic);

    private static native int DDS_DomainParticipant_get_publishers(
        long participantPtr, long seq_holder);

    private static native int DDS_DomainParticipant_get_subscribers(
        long participantPtr, long seq_holder);

    private static native long DDS_DomainParticipant_get_implicit_subscriberI(
        long participantPtr, boolean[] needsEnableOut,
        boolean createIfMissing);

    private static native long DDS_DomainParticipant_get_implicit_publisherI(
        long participantPtr, boolean[] needsEnableOut,
        boolean createIfMissing);

    /**
     * Two out flags: slot 0 of isCreatedHolder says a new topic was made, and needsEnableOut says
     * whether it still needs enabling.
     */
    private static native long DDS_DomainParticipant_check_and_create_topic_if_no_existI(
        long participantPtr, boolean[] isCreatedHolder, boolean[] needsEnableOut,
        String topicName, String typeName);

    // -----------------------------------------------------------------------
    // Private Classes
    // -----------------------------------------------------------------------

    private final class DataWriterQosMixin extends NativeStructMixin {

        public DataWriterQosMixin() {
            super(DomainParticipantImpl.this);
        }

        protected long get_scratchpadI(long participantPtr) {
            return get_scratchpad_datawriter_qosI(participantPtr);
        }

        /**
         * appData is the optional topic name from get_default_datawriter_qos_w_topic_name, or
         * null.
         */
        protected int get_native_structI(
            long participantPtr, long nativeStructPtr, Object appData)
        {
            return DDS_DomainParticipant_get_default_datawriter_qos_w_topic_name(
                participantPtr, nativeStructPtr, (String) appData);
        }

        /**
         * serializeOption has two meanings. With fromProfile it is {library, profile} and
         * nativeStructPtr is not used; otherwise slot 0 is the plugin data taken from
         * _serializeOption.
         */
        protected int set_native_structI(
            long participantPtr, long nativeStructPtr, boolean isDefault,
            boolean fromProfile, Object[] serializeOption)
        {
            int retcode;

            if (fromProfile) {
                retcode = DDS_DomainParticipant_set_default_datawriter_qos_with_profile(
                    participantPtr,
                    (String) serializeOption[0],
                    (String) serializeOption[1]);
            } else {
                retcode = DDS_DomainParticipant_set_default_datawriter_qos(
                    participantPtr, nativeStructPtr, isDefault, serializeOption[0]);
            }
            return retcode;
        }
    }

    /**
     * Reader twin of DataWriterQosMixin, with identical appData and serializeOption conventions.
     */
    private final class DataReaderQosMixin extends NativeStructMixin {

        public DataReaderQosMixin() {
            super(DomainParticipantImpl.this);
        }

        protected long get_scratchpadI(long participantPtr) {
            return get_scratchpad_datareader_qosI(participantPtr);
        }

        protected int get_native_structI(
            long participantPtr, long nativeStructPtr, Object appData)
        {
            return DDS_DomainParticipant_get_default_datareader_qos_w_topic_name(
                participantPtr, nativeStructPtr, (String) appData);
        }

        protected int set_native_structI(
            long participantPtr, long nativeStructPtr, boolean isDefault,
            boolean fromProfile, Object[] serializeOption)
        {
            int retcode;

            if (fromProfile) {
                retcode = DDS_DomainParticipant_set_default_datareader_qos_with_profile(
                    participantPtr,
                    (String) serializeOption[0],
                    (String) serializeOption[1]);
            } else {
                retcode = DDS_DomainParticipant_set_default_datareader_qos(
                    participantPtr, nativeStructPtr, isDefault, serializeOption[0]);
            }
            return retcode;
        }
    }

    /**
     * Plugs the native subscriber create, delete, link and default-QoS calls into
     * NativeFactoryMixin; appData is not used by any of its callbacks.
     */
    private final class SubscriberFactoryMixin extends NativeFactoryMixin {

        public SubscriberFactoryMixin() {
            super(DomainParticipantImpl.this);
        }

        protected long get_scratchpadI(long participantPtr) {
            return (get_scratchpad_subscriber_qosI(participantPtr));
        }

        /**
         * Only calls super. Declaring it in this nested class puts the inherited protected method
         * in this package, so the participant can call it for the builtin and implicit
         * subscribers.
         */
        protected Entity wrap_with_java_entity(
            long pointer, Listener listener,
            int enabledStatuses, Object[] appData)
        {
            return (super.wrap_with_java_entity(
                pointer, listener, enabledStatuses, appData));
        }

        protected long create_native_entity(
            long participantPtr, long scratchpadPtr,
            boolean isDefault, long listenerPtr, int enabledStatuses,
            boolean[] isEnabledHolder, Object[] appData)
        {
            long pointer = 0L;

            // isEnabledHolder is forwarded for native to fill.
            pointer = DDS_DomainParticipant_create_subscriber_disabledI(
                participantPtr, isEnabledHolder, scratchpadPtr, isDefault, listenerPtr, enabledStatuses);
            return pointer;
        }

        protected Entity create_java_entity(
            long pointer, Listener listener,
            int enabledStatuses, Object[] appData)
        {
            return new SubscriberImpl(
                pointer, (SubscriberListener) listener, enabledStatuses);
        }

        /**
         * Links the native subscriber to its Java wrapper, using the participant's current native
         * pointer rather than a parameter.
         */
        protected int initialize_native_to_java_pointer(
            long pointer, Entity entity)
        {
            DomainParticipantImpl participant = DomainParticipantImpl.this;
            return DomainParticipantImpl.initialize_native_to_java_subscriber_pointer(
                participant.get_native_pointer(), pointer,
                entity);
        }

        protected int destroy_native_entity(long participantPtr, long pointer) {
            int retcode = DDS_DomainParticipant_delete_subscriber(
                participantPtr, pointer);
            return retcode;
        }

        protected int get_native_structI(
            long participantPtr, long nativeStructPtr, Object appData)
        {
            return DDS_DomainParticipant_get_default_subscriber_qos(
                participantPtr, nativeStructPtr);
        }

        /**
         * fromProfile and serializeOption are ignored, which is why
         * set_default_subscriber_qos_with_profile expands the profile in Java.
         */
        protected int set_native_structI(
            long participantPtr, long nativeStructPtr, boolean isDefault,
            boolean fromProfile, Object[] serializeOption)
        {
            return DDS_DomainParticipant_set_default_subscriber_qos(
                participantPtr, nativeStructPtr, isDefault);
        }
    }

    /**
     * Publisher twin of SubscriberFactoryMixin, with the same callback shape.
     */
    private final class PublisherFactoryMixin extends NativeFactoryMixin {

        public PublisherFactoryMixin() {
            super(DomainParticipantImpl.this);
        }

        protected long get_scratchpadI(long participantPtr) {
            return get_scratchpad_publisher_qosI(participantPtr);
        }

        /**
         * Same pass-through as in SubscriberFactoryMixin, used here by get_implicit_publisher.
         */
        protected Entity wrap_with_java_entity(
             long pointer, Listener listener,
             int enabledStatuses, Object[] appData)
        {
            return super.wrap_with_java_entity(pointer, listener, enabledStatuses, appData);
        }

        protected long create_native_entity(
            long participantPtr, long scratchpadPtr,
            boolean isDefault, long listenerPtr, int enabledStatuses,
            boolean[] isEnabledHolder, Object[] appData)
        {
            return DDS_DomainParticipant_create_publisher_disabledI(
                participantPtr, isEnabledHolder, scratchpadPtr, isDefault, listenerPtr, enabledStatuses);
        }

        protected Entity create_java_entity(
            long pointer, Listener listener,
            int enabledStatuses, Object[] appData)
        {
            return new PublisherImpl(
                pointer, (PublisherListener) listener, enabledStatuses);
        }

        protected int initialize_native_to_java_pointer(
            long pointer, Entity entity)
        {
            DomainParticipantImpl participant = DomainParticipantImpl.this;
            return DomainParticipantImpl.initialize_native_to_java_publisher_pointer(
                participant.get_native_pointer(), pointer,
                entity);
        }

        protected int destroy_native_entity(long participantPtr, long pointer) {
            int retcode = DDS_DomainParticipant_delete_publisher(
                participantPtr, pointer);
            return retcode;
        }

        protected int get_native_structI(
            long participantPtr, long nativeStructPtr, Object appData)
        {
            return DDS_DomainParticipant_get_default_publisher_qos(
                participantPtr, nativeStructPtr);
        }

        /**
         * fromProfile and serializeOption are ignored; profile defaults are expanded by
         * set_default_publisher_qos_with_profile instead.
         */
        protected int set_native_structI(
            long participantPtr, long nativeStructPtr, boolean isDefault,
            boolean fromProfile, Object[] serializeOption)
        {
            return DDS_DomainParticipant_set_default_publisher_qos(
                participantPtr, nativeStructPtr, isDefault);
        }
    }

    /**
     * The participant's own QoS, installed through initializeQosMixin in the constructor.
     */
    private final class DomainParticipantQosMixin extends NativeStructMixin {

        public DomainParticipantQosMixin() {
            super(DomainParticipantImpl.this);
        }

        protected long get_scratchpadI(long participantPtr) {
            return get_scratchpad_participant_qosI(participantPtr);
        }

        protected int get_native_structI(
            long participantPtr, long nativeStructPtr, Object appData)
        {
            /* appData is ignored */
            return DDS_DomainParticipant_get_qos(
                participantPtr, nativeStructPtr);
        }

        /**
         * Reads slot 0 of serializeOption unconditionally, so callers must pass at least one slot;
         * set_qos passes {plugin_data}. fromProfile is ignored.
         */
        protected int set_native_structI(
            long participantPtr, long nativeStructPtr, boolean isDefault,
            boolean fromProfile, Object[] serializeOption)
        {
            return DDS_DomainParticipant_set_qos(
                participantPtr, nativeStructPtr, isDefault, serializeOption[0]);
        }
    }

    /**
     * Topic factory. appData carries {topic_name, type_name} from create_topic and the topic name
     * on QoS reads; serializeOption carries {library, profile} on profile sets.
     */
    private final class TopicFactoryMixin extends NativeFactoryMixin {

        public TopicFactoryMixin() {
            super(DomainParticipantImpl.this);
        }

        protected long get_scratchpadI(long participantPtr) {
            return get_scratchpad_topic_qosI(participantPtr);
        }

        protected Entity wrap_with_java_entity(
            long pointer, Listener listener,
            int enabledStatuses, Object[] appData)
        {
            return super.wrap_with_java_entity(pointer, listener, enabledStatuses, appData);
        }

        protected long create_native_entity(
            long participantPtr, long scratchpadPtr,
            boolean isDefault, long listenerPtr, int enabledStatuses,
            boolean[] isEnabledHolder, Object[] appData)
        {
            // appData[0] and appData[1] must be the topic name and type name in that order, as
            // create_topic builds them.
            return DDS_DomainParticipant_create_topic_disabledI(
                participantPtr, isEnabledHolder, 
                (String) appData[0], (String) appData[1],
                scratchpadPtr, isDefault, listenerPtr, enabledStatuses);
        }

        /**
         * TopicImpl is the only type created here, which is why lookup_topicdescriptionI narrows
         * to a Topic pointer before wrapping.
         */
        protected Entity create_java_entity(
            long pointer, Listener listener,
            int enabledStatuses, Object[] appData)
        {
            return new TopicImpl(pointer, (TopicListener) listener, enabledStatuses);
        }

        protected int initialize_native_to_java_pointer(
            long pointer, Entity entity)
        {
            DomainParticipantImpl participant = DomainParticipantImpl.this;
            return DomainParticipantImpl.initialize_native_to_java_topic_pointer(
                participant.get_native_pointer(), pointer, entity);
        }

        protected int destroy_native_entity(long participantPtr, long pointer) {
            int retcode = DDS_DomainParticipant_delete_topic(participantPtr, pointer);
            return retcode;
        }

        protected int get_native_structI(
            long participantPtr, long nativeStructPtr, Object appData)
        {
            return DDS_DomainParticipant_get_default_topic_qos_w_topic_name(
                participantPtr, nativeStructPtr, (String) appData);
        }

        /**
         * The profile branch passes only the two names. The other branch passes the struct and the
         * isDefault flag but no plugin data.
         */
        protected int set_native_structI(
            long participantPtr, long nativeStructPtr, boolean isDefault,
            boolean fromProfile, Object[] serializeOption)
        {
            int retcode;

            if (fromProfile) {
                retcode = DDS_DomainParticipant_set_default_topic_qos_with_profile(
                    participantPtr,
                    (String) serializeOption[0],
                    (String) serializeOption[1]);
            } else {
                retcode = DDS_DomainParticipant_set_default_topic_qos(
                    participantPtr, nativeStructPtr, isDefault);
            }
            return retcode;
        }
    }
}
