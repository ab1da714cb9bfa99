/*
 * Wraps a native publication writer behind Java methods. Most operations follow the same steps:
 * check that the writer is alive and that arguments are non-null, copy inputs into a native
 * scratchpad address obtained for this writer, call a static native function, pass its integer
 * result to RETCODE_ERROR.check_return_codeI, and then copy any outputs back into the caller's
 * object. Status getters and setters delegate to inner NativeStructMixin classes, each pairing one
 * scratchpad with one native get/set pair, and QoS uses a mixin installed by the constructor.
 * Instance operations treat a null handle as HANDLE_NIL, and the register and lookup calls report
 * failure by returning HANDLE_NIL instead of throwing.
 */
package com.lornevex.dds.publication;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.InstanceHandleSeq;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.LocatorSeq;
import com.lornevex.dds.infrastructure.Locator_t;
import com.lornevex.dds.infrastructure.NativeStructMixin;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.Time_t;
import com.lornevex.dds.infrastructure.WriteParams_t;
import com.lornevex.dds.subscription.builtin.SubscriptionBuiltinTopicData;
import com.lornevex.dds.topic.KeyHash_t;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.util.Utilities;

/**
 * Abstract base for typed writers: subclasses reach the untyped instance operations through the
 * protected final X-suffixed methods near the end of the class, and native results pass through
 * this class's static natives.
 */
public abstract class DataWriterImpl extends EntityImpl implements DataWriter
{

    // native status structure mixins 
    private final NativeStructMixin _livelinessLostStatus = new LivelinessLostStatusMixin();

    /**
     * One mixin per status kind, each created with this writer as its owner; all ten are released
     * together in on_native_entity_finalized, so a new status field must also be added to that
     * cleanup list.
     */
    private final NativeStructMixin _offeredDeadlineMissesStatus = new OfferedDeadlineMissedStatusMixin();

    private final NativeStructMixin _offeredIncompatibleQosStatus = new OfferedIncompatibleQosStatusMixin();

    private final NativeStructMixin _publicationMatchedStatus = new PublicationMatchedStatusMixin();

    private final NativeStructMixin _reliableWriterCacheChangedStatus = new ReliableWriterCacheChangedStatusMixin();

    private final NativeStructMixin _reliableReaderActivityChangedStatus = new ReliableReaderActivityChangedStatusMixin();

    private final NativeStructMixin _dataWriterCacheStatus = new DataWriterCacheStatusMixin();

    private final NativeStructMixin _dataWriterProtocolStatus = new DataWriterProtocolStatusMixin();

    /**
     * The matched-subscription methods below call their natives directly with a handle or locator,
     * and the mixin overrides for these two fields return 0 without native calls; in the shown
     * code these fields are only referenced by cleanup.
     */
    private final NativeStructMixin _matchedSubscriptionDataWriterProtocolStatus = new MatchedSubscriptionDataWriterProtocolStatusMixin();

    private final NativeStructMixin _matchedSubscriptionDataWriterProtocolStatusByLocator = new MatchedSubscriptionDataWriterProtocolStatusByLocatorMixin();

    /**
     * Preallocated exception instances shared by every call; a Java exception records its stack
     * trace when constructed, so the trace on these points at class initialisation, not at the
     * failing call.
     */
    private static final RuntimeException NULL_PROFILE = new RETCODE_BAD_PARAMETER("null profile");

    private static final RuntimeException NULL_LIBRARY = new RETCODE_BAD_PARAMETER("null library");

    /**
     * Reads the current QoS into the caller's object through the untyped QoS path inherited from
     * EntityImpl; unlike most methods here it makes no aliveness or null check itself.
     */
    public void get_qos(DataWriterQos qos)
    {
        get_untyped_qos(qos);
    }

    // locks the publisher's participant, then this writer, while applying the QoS
    public void set_qos(DataWriterQos qos)
    {
        // Identity comparison, not equals: only the exact DATAWRITER_QOS_DEFAULT object counts as
        // default, so a separate QoS object with identical values is applied as an explicit QoS.
        boolean isDefault = (qos == Publisher.DATAWRITER_QOS_DEFAULT);

        // The participant's native lock is taken first and the writer's lock second; the nested
        // finally blocks release them in reverse order, writer then participant, even if applying
        // the QoS fails.
        EntityImpl.lock_native_entityI(((EntityImpl)get_publisher().get_participant()).get_native_pointer());

        try
        {
            lock();
            try
            {
                // In the default case qos is the sentinel object, so its type_support is not read;
                // otherwise the plugin data is placed in the shared one-slot array, which is what
                // DataWriterQosMixin.set_native_structI passes on to DDS_DataWriter_set_qos.
                // Filling it under the writer lock keeps two concurrent set_qos calls from
                // overwriting each other's slot.
                _serializeOption[0] = isDefault ? null : qos.type_support.plugin_data;
                set_untyped_qos(qos, isDefault, _serializeOption);
            }
            finally
            {
                unlock();
            }
        }
        finally
        {
            EntityImpl.unlock_native_entityI(((EntityImpl)get_publisher().get_participant()).get_native_pointer());
        }

    }

    /**
     * Resolves a library and profile name, asks the factory to fill a fresh DataWriterQos from
     * that profile, and applies it through set_qos so the same locking and serialization option
     * handling is used. The fresh object is never the default sentinel, so set_qos always takes
     * the explicit path here.
     */
    public void set_qos_with_profile(String library_name, String profile_name)
    {
        check_aliveI();
        DataWriterQos qos = new DataWriterQos();

        // When no profile name is given, the publisher's default profile and its library are
        // taken. The null checks below then reject whatever is still unresolved.
        if (profile_name == null)
        {
            profile_name = get_publisher().get_default_profile();
            // A caller-supplied library is discarded in this branch: for example ("L", null)
            // becomes the publisher's default profile together with its own library, not
            // profile-in-"L".
            library_name = get_publisher().get_default_profile_library();
        }
        
        if (profile_name == null)
        {
            Utilities.rethrow(NULL_PROFILE);
        }

        // Reached with a given profile but no library, e.g. (null, "P"): the publisher's default
        // library is used, and only if that is also null is NULL_LIBRARY raised.
        if (library_name == null)
        {
            library_name = get_publisher().get_default_library();
        }

        if (library_name == null)
        {
            Utilities.rethrow(NULL_LIBRARY);
        }
        // The factory writes into qos in place; set_qos is called only after both names have been
        // resolved and checked.
        DomainParticipantFactory.get_instance()
                .get_datawriter_qos_from_profile(qos,
                                                 library_name,
                                                 profile_name);
        set_qos(qos);
    }

    public DataWriterListener get_listener()
    {
        return (DataWriterListener)get_untyped_listenerI();
    }

    public void set_listener(DataWriterListener listener, int mask)
    {
        set_untyped_listenerI(listener, mask);
    }

    /**
     * Passes the status mask straight to the native writer after the aliveness check; which
     * listener callbacks fire for a given mask is decided on the native side.
     */
    public void call_listenerT(int mask)
    {
        check_aliveI();
        DDS_DataWriter_call_listener(get_native_pointer(), mask);
    }

    /**
     * Each status getter copies the native status into the caller's object through its mixin; the
     * matching T-suffixed setter pushes the caller's object back into native, passing false, false
     * and null because these status mixins ignore the default, immutable-field and serialization
     * arguments of set_native_structI.
     */
    public void get_liveliness_lost_status(LivelinessLostStatus status)
    {
        _livelinessLostStatus.get_untypedI(status);
    }
   
    public void set_liveliness_lost_statusT(LivelinessLostStatus status)
    {
        _livelinessLostStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_offered_deadline_missed_status(OfferedDeadlineMissedStatus status)
    {
        _offeredDeadlineMissesStatus.get_untypedI(status);
    }
   
    public void set_offered_deadline_missed_statusT(OfferedDeadlineMissedStatus status)
    {
        _offeredDeadlineMissesStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_offered_incompatible_qos_status(OfferedIncompatibleQosStatus status)
    {
        _offeredIncompatibleQosStatus.get_untypedI(status);
    }
   
    public void set_offered_incompatible_qos_statusT(OfferedIncompatibleQosStatus status)
    {
        _offeredIncompatibleQosStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_publication_matched_status(PublicationMatchedStatus status)
    {
        _publicationMatchedStatus.get_untypedI(status);
    }
   
    public void set_publication_matched_statusT(PublicationMatchedStatus status)
    {
        _publicationMatchedStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_reliable_writer_cache_changed_status(ReliableWriterCacheChangedStatus status)
    {
        _reliableWriterCacheChangedStatus.get_untypedI(status);
    }
   
    public void set_reliable_writer_cache_changed_statusT(ReliableWriterCacheChangedStatus status)
    {
        _reliableWriterCacheChangedStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_reliable_reader_activity_changed_status(ReliableReaderActivityChangedStatus status)
    {
        _reliableReaderActivityChangedStatus.get_untypedI(status);
    }
   
    public void set_reliable_reader_activity_changed_statusT(ReliableReaderActivityChangedStatus status)
    {
        _reliableReaderActivityChangedStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_datawriter_cache_status(DataWriterCacheStatus status)
    {
        _dataWriterCacheStatus.get_untypedI(status);
    }
   
    public void set_datawriter_cache_statusT(DataWriterCacheStatus status)
    {
        _dataWriterCacheStatus.set_untypedI(status, false, false, null);
    }
   
    public void get_datawriter_protocol_status(DataWriterProtocolStatus status)
    {
        _dataWriterProtocolStatus.get_untypedI(status);
    }
   
    public void set_datawriter_protocol_statusT(DataWriterProtocolStatus status)
    {
        _dataWriterProtocolStatus.set_untypedI(status, false, false, null);
    }

    /**
     * Unlike the mixin-based getters, this one needs a subscription handle, so it fetches the
     * scratchpad itself and passes the handle as its raw bytes, their length and a validity flag.
     * A nil handle is not rejected here; it reaches native with is_valid false and the native
     * return code decides the outcome.
     */
    public void get_matched_subscription_datawriter_protocol_status(DataWriterProtocolStatus status,
                                                                    InstanceHandle_t subscription_handle)
    {
        check_aliveI();
        check_for_null_argumentI(status);
        check_for_null_argumentI(subscription_handle);

        final long writer = get_native_pointer();
        final long scratchpad = get_scratchpad_matched_subscription_datawriter_protocol_statusI(writer);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_get_matched_subscription_datawriter_protocol_status(
                        writer,
                        scratchpad,
                        subscription_handle.get_valuesI(),
                        subscription_handle.get_lengthI(),
                        !subscription_handle.is_nil()));

        // The caller's status is filled only after the return-code check has completed, so it is
        // read from a scratchpad the native call has just written.
        status.pull_from_nativeI(scratchpad);
    }
      
    /**
     * Mirror of the getter with the order reversed: the caller's values are pushed into the
     * scratchpad before the native set call reads it.
     */
    public void set_matched_subscription_datawriter_protocol_statusT(DataWriterProtocolStatus status,
                                                                    InstanceHandle_t subscription_handle)
    {
        check_aliveI();
        check_for_null_argumentI(status);
        check_for_null_argumentI(subscription_handle);

        final long writer = get_native_pointer();
        final long scratchpad = get_scratchpad_matched_subscription_datawriter_protocol_statusI(writer);

        status.push_to_nativeI(scratchpad);

        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_set_matched_subscription_datawriter_protocol_statusT(
                        writer,
                        scratchpad,
                        subscription_handle.get_valuesI(),
                        subscription_handle.get_lengthI(),
                        !subscription_handle.is_nil()));
    }
        
    /**
     * Same shape as the handle-based getter, but the subscription is identified by a locator,
     * flattened into its kind, port and address byte array for the native call.
     */
    public void get_matched_subscription_datawriter_protocol_status_by_locator(DataWriterProtocolStatus status,
                                                                               Locator_t locator)
    {
        check_aliveI();
        check_for_null_argumentI(status);
        check_for_null_argumentI(locator);

        final long writer = get_native_pointer();
        final long scratchpad = 
                get_scratchpad_matched_subscription_datawriter_protocol_status_by_locatorI(writer);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_get_matched_subscription_datawriter_protocol_status_by_locator(
                        writer,
                        scratchpad,
                        locator.kind,
                        locator.port,
                        locator.address));
        status.pull_from_nativeI(scratchpad);
    }
    
    /**
     * Push-then-call setter keyed by locator; the caller's status is copied into native before the
     * native set function is invoked.
     */
    public void set_matched_subscription_datawriter_protocol_status_by_locatorT(DataWriterProtocolStatus status,
                                                                               Locator_t locator)
    {
        check_aliveI();
        check_for_null_argumentI(status);
        check_for_null_argumentI(locator);

        final long writer = get_native_pointer();
        final long scratchpad = 
                get_scratchpad_matched_subscription_datawriter_protocol_status_by_locatorI(writer);
        
        status.push_to_nativeI(scratchpad);
        
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_set_matched_subscription_datawriter_protocol_status_by_locatorT(
                        writer,
                        scratchpad,
                        locator.kind,
                        locator.port,
                        locator.address));                                              
    }
 
    /**
     * Collects every locator of the matched subscriptions into a native sequence scratchpad, then
     * copies it into the caller's LocatorSeq.
     */
    public void get_matched_subscription_locators(LocatorSeq locators)
    {
        check_aliveI();
        check_for_null_argumentI(locators);

        final long writer = get_native_pointer();
        final long scratchpad = get_scratchpad_matched_subscription_locatorsI(writer);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_get_matched_subscription_locators(
                        writer,
                        scratchpad));

        locators.pull_from_nativeI(scratchpad);
    }

    /**
     * Same pattern as the locator query, but the native sequence holds instance handles of the
     * matched subscriptions.
     */
    public void get_matched_subscriptions(InstanceHandleSeq subscription_handles)
    {
        check_aliveI();
        check_for_null_argumentI(subscription_handles);

        final long writer = get_native_pointer();
        final long scratchpad = get_scratchpad_matched_subscriptionsI(writer);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_get_matched_subscriptions(
                        writer,
                        scratchpad));

        subscription_handles.pull_from_nativeI(scratchpad);
    }

    /**
     * Fills builtin-topic data describing one matched subscription identified by its handle; a nil
     * handle is passed with is_valid false.
     */
    public void get_matched_subscription_data(SubscriptionBuiltinTopicData subscription_data, 
                                              InstanceHandle_t subscription_handle)
    {
        check_aliveI();
        check_for_null_argumentI(subscription_data);
        check_for_null_argumentI(subscription_handle);

        final long writer = get_native_pointer();
        final long scratchpad = get_scratchpad_subscription_dataI(writer);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_get_matched_subscription_data(
                        writer,
                        scratchpad,
                        subscription_handle.get_valuesI(),
                        subscription_handle.get_lengthI(),
                        !subscription_handle.is_nil()));

        // The copy into the Java object must come before the native finalize, because finalize
        // acts on the scratchpad contents being read here.
        subscription_data.pull_from_nativeI(scratchpad);
        // finalize the scratchpad data once it has been copied out
        DDS_SubscriptionBuiltinTopicData_finalize(scratchpad);
    }

    /**
     * Returns null both when this writer is no longer alive and when native reports no publisher
     * (pointer 0); otherwise the native pointer is mapped back to its Java publisher object via
     * PublisherImpl.get_publisherI.
     */
    public Publisher get_publisher()
    {
        if (!is_alive())
        {
            return null;
        }
        Publisher publisher = null;
        long publisherPtr = DDS_DataWriter_get_publisher(get_native_pointer());

        if (publisherPtr != 0)
        {
            publisher = (Publisher)PublisherImpl.get_publisherI(publisherPtr);
        }

        return publisher;
    }

    /**
     * Same lookup as get_publisher, applied to the topic: null when not alive or when the native
     * pointer is 0, else the Java topic registered for that pointer.
     */
    public Topic get_topic()
    {
        if (!is_alive())
        {
            return null;
        }
        Topic topic = null;
        long topicPtr = DDS_DataWriter_get_topic(get_native_pointer());

        if (topicPtr != 0)
        {
            topic = (Topic)TopicImpl.get_topicI(topicPtr);
        }

        return topic;
    }

    /**
     * The Duration is copied into the writer's timeout scratchpad before the native wait reads it;
     * wait_for_asynchronous_publishing uses the same scratchpad, so the push and the call must
     * stay adjacent.
     */
    public void wait_for_acknowledgments(Duration_t max_wait)
    {
        check_aliveI();
        check_for_null_argumentI(max_wait);
        final long scratchpad = get_scratchpad_timeoutI(get_native_pointer());
        max_wait.push_to_nativeI(scratchpad);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_wait_for_acknowledgments(
                        get_native_pointer(),
                        scratchpad));
    }

    /**
     * Same push-then-call sequence as wait_for_acknowledgments, sharing the same timeout
     * scratchpad address.
     */
    public void wait_for_asynchronous_publishing(Duration_t max_wait)
    {
        check_aliveI();
        check_for_null_argumentI(max_wait);
        final long scratchpad = get_scratchpad_timeoutI(get_native_pointer());
        max_wait.push_to_nativeI(scratchpad);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_wait_for_asynchronous_publishing(
                        get_native_pointer(),
                        scratchpad));
    }

    /**
     * No arguments to check; the native return code is the only failure path after the aliveness
     * check.
     */
    public void assert_liveliness()
    {
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_assert_liveliness(get_native_pointer()));
    }

    /**
     * Like assert_liveliness, a direct native call whose non-success result is handed to
     * check_return_codeI.
     */
    public void flush()
    {
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_flush(get_native_pointer()));
    }

    /**
     * Called once the native writer is gone: the inherited cleanup runs first, then each of the
     * ten status mixins is released; any status mixin field added later must be added here too.
     */
    public void on_native_entity_finalized()
    {
        super.cleanup();

        _livelinessLostStatus.cleanup();
        _offeredDeadlineMissesStatus.cleanup();
        _offeredIncompatibleQosStatus.cleanup();
        _publicationMatchedStatus.cleanup();
        _reliableWriterCacheChangedStatus.cleanup();
        _reliableReaderActivityChangedStatus.cleanup();
        _dataWriterCacheStatus.cleanup();
        _dataWriterProtocolStatus.cleanup();
        _matchedSubscriptionDataWriterProtocolStatus.cleanup();
        _matchedSubscriptionDataWriterProtocolStatusByLocator.cleanup();
    }

    /**
     * Returns the same KeyHash_t object on every call, so a change made by one caller is seen by
     * every later caller.
     */
    public KeyHash_t get_key_hash()
    {
        return _keyHash;
    }

    /**
     * Instance is optional when a real handle is given: unregister(null, h) with h non-nil passes
     * the precondition, while unregister(null, null) fails it. The precondition check runs before
     * null is replaced by HANDLE_NIL, and it handles the null case itself.
     */
    public void unregister_instance_untyped(
        Object instance,
        InstanceHandle_t handle)
    {

        check_unregister_dispose_preconditionsI(instance, handle);
        if (handle == null) 
        {
            // Replacing null with HANDLE_NIL lets the native call always receive byte values and a
            // length; is_nil() then sends is_valid false.
            handle = InstanceHandle_t.HANDLE_NIL;
        }
        RETCODE_ERROR.check_return_codeI(
             DDS_DataWriter_unregister_instance_untypedI(
                     get_native_pointer(),
                     instance,
                     handle.get_valuesI(),
                     handle.get_lengthI(),
                     !handle.is_nil()));
    }

    /**
     * Same precondition as unregister_instance_untyped plus a mandatory timestamp, passed to
     * native as its sec and nanosec fields.
     */
    final public void unregister_instance_w_timestamp_untyped(
        Object instance,
        InstanceHandle_t handle,
        Time_t source_timestamp)
    {

        check_unregister_dispose_preconditionsI(instance, handle);
        check_for_null_argumentI(source_timestamp);
        if (handle == null) 
        {
            handle = InstanceHandle_t.HANDLE_NIL;
        }
        RETCODE_ERROR.check_return_codeI(
             DDS_DataWriter_unregister_instance_w_timestamp_untypedI(
                     get_native_pointer(),
                     instance,
                     handle.get_valuesI(),
                     handle.get_lengthI(),
                     !handle.is_nil(),
                     source_timestamp.sec,
                     source_timestamp.nanosec));
    }

    /**
     * params must be non-null since its fields are read without a check; the instance is optional
     * only when params.handle is a real handle, and params.source_timestamp must be set.
     */
    final public void unregister_instance_w_params_untyped(
        Object instance,
        WriteParams_t params)
    {
        check_unregister_dispose_preconditionsI(instance, params.handle);
        check_for_null_argumentI(params.source_timestamp);
        if (params.handle == null) 
        {
            // A fresh copy of HANDLE_NIL is stored in the caller's params object rather than the
            // shared constant itself, since params is written back from native when replace_auto
            // is set; the caller sees this new handle afterwards.
            params.handle = new InstanceHandle_t(InstanceHandle_t.HANDLE_NIL);
        }
        // The whole params structure, including handle and timestamp, is pushed into the writer's
        // params scratchpad, so the native call receives one pointer instead of separate handle
        // fields.
        final long writeParamsPtr = get_scratchpad_writeParamsI(get_native_pointer());
        params.push_to_nativeI(writeParamsPtr);
        RETCODE_ERROR.check_return_codeI(
             DDS_DataWriter_unregister_instance_w_params_untypedI(
                     get_native_pointer(),
                     instance,
                     writeParamsPtr));
        
        // When replace_auto is set, the caller's params are refreshed from the native copy after
        // the call, so values the native layer wrote into the scratchpad become visible in the
        // Java object.
        if (params.replace_auto)
        {
            params.pull_from_nativeI(writeParamsPtr);
        }
    }

    /**
     * Unlike unregister and dispose, write always requires the instance, even when a valid handle
     * is supplied; a null handle is sent as nil with is_valid false.
     */
    public void write_untyped(
        Object instance,
        InstanceHandle_t handle)
    {
        check_aliveI();
        check_for_null_argumentI(instance);
        if (handle == null) 
        {
            handle = InstanceHandle_t.HANDLE_NIL;
        }
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_write_untypedI(
                        get_native_pointer(),
                        instance,
                        handle.get_valuesI(),
                        handle.get_lengthI(),
                        !handle.is_nil()));
    }

    /**
     * Timestamped write: instance and timestamp are both mandatory, and the timestamp travels as
     * two ints, seconds and nanoseconds.
     */
    final public void write_w_timestamp_untyped(
        Object instance,
        InstanceHandle_t handle,
        Time_t source_timestamp)
    {
        check_aliveI();
        check_for_null_argumentI(instance);
        check_for_null_argumentI(source_timestamp);
        if (handle == null) 
        {
            handle = InstanceHandle_t.HANDLE_NIL;
        }
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_write_w_timestamp_untypedI(
                        get_native_pointer(),
                        instance,
                        handle.get_valuesI(),
                        handle.get_lengthI(),
                        !handle.is_nil(),
                        source_timestamp.sec,
                        source_timestamp.nanosec));
    }

    /**
     * Same push, call and optional pull-back sequence as unregister_instance_w_params_untyped,
     * except that the instance is always required.
     */
    public void write_w_params_untyped(
            Object instance,
            WriteParams_t params)
    {
        check_aliveI();
        check_for_null_argumentI(instance);
        check_for_null_argumentI(params.source_timestamp);
        if (params.handle == null) 
        {
            // Stores a fresh nil copy in the caller's params, keeping the shared HANDLE_NIL out of
            // the object that may be pulled into below.
            params.handle = new InstanceHandle_t(InstanceHandle_t.HANDLE_NIL);
        }
        final long writeParamsPtr = get_scratchpad_writeParamsI(get_native_pointer());
        params.push_to_nativeI(writeParamsPtr);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_write_w_params_untypedI(
                        get_native_pointer(),
                        instance,
                        writeParamsPtr));
        
        if (params.replace_auto)
        {
            params.pull_from_nativeI(writeParamsPtr);
        }
    }

    /**
     * Dispose uses the same relaxed precondition as unregister: the instance may be null when the
     * handle is a real one.
     */
    final public void dispose_untyped(
        Object instance,
        InstanceHandle_t handle)
    {
        check_unregister_dispose_preconditionsI(instance, handle);
        if (handle == null) 
        {
            handle = InstanceHandle_t.HANDLE_NIL;
        }
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_dispose_untypedI(
                        get_native_pointer(),
                        instance,
                        handle.get_valuesI(),
                        handle.get_lengthI(),
                        !handle.is_nil()));
    }

    /**
     * Unlike dispose_untyped, this variant requires a non-null instance even when a valid handle
     * is supplied, and also requires the timestamp.
     */
    public void dispose_w_timestamp_untyped(
        Object instance,
        InstanceHandle_t handle,
        Time_t source_timestamp)
    {
        check_aliveI();
        check_for_null_argumentI(instance);
        check_for_null_argumentI(source_timestamp);
        if (handle == null) 
        {
            handle = InstanceHandle_t.HANDLE_NIL;
        }
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_dispose_w_timestamp_untypedI(
                        get_native_pointer(),
                        instance,
                        handle.get_valuesI(),
                        handle.get_lengthI(),
                        !handle.is_nil(),
                        source_timestamp.sec,
                        source_timestamp.nanosec));
    }

    /**
     * Parameterised dispose; mirrors write_w_params_untyped, including writing a fresh nil handle
     * into params and refreshing params from native when replace_auto is set.
     */
    public void dispose_w_params_untyped(
            Object instance,
            WriteParams_t params)
    {
        check_aliveI();
        check_for_null_argumentI(instance);
        check_for_null_argumentI(params.source_timestamp);
        if (params.handle == null) 
        {
            params.handle = new InstanceHandle_t(InstanceHandle_t.HANDLE_NIL);
        }
        final long writeParamsPtr = get_scratchpad_writeParamsI(get_native_pointer());
        params.push_to_nativeI(writeParamsPtr);
        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_dispose_w_params_untypedI(
                        get_native_pointer(),
                        instance,
                        writeParamsPtr));
        
        if (params.replace_auto)
        {
            params.pull_from_nativeI(writeParamsPtr);
        }
    }
    
    /**
     * Both instance and handle must be non-null here, with no replacement by HANDLE_NIL; a nil
     * handle is still passed through with is_valid false and handled by the native return code.
     */
    final public void get_key_value_untyped(
        Object instance,
        InstanceHandle_t handle)
    {
        check_aliveI();
        check_for_null_argumentI(instance);
        check_for_null_argumentI(handle);

        RETCODE_ERROR.check_return_codeI(
                DDS_DataWriter_get_key_value_untypedI(
                        get_native_pointer(),
                        instance,
                        handle.get_valuesI(),
                        handle.get_lengthI(),
                        !handle.is_nil()));
    }

    /**
     * Reports failure by value instead of throwing: a null instance, a writer that is not alive or
     * a false native result all return the shared HANDLE_NIL object. Example:
     * register_instance_untyped(null) returns HANDLE_NIL without any native call.
     */
    public InstanceHandle_t register_instance_untyped(
            Object instance)
    {
        
        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;
        
        if (instance != null && is_alive())
        {
            long writerPtr = get_native_pointer();
            final long instanceHandlePtr = get_scratchpad_instancehandleI(writerPtr);

            if (DDS_DataWriter_register_instance_untypedI(writerPtr, instance, instanceHandlePtr))
            {
                // Copy nil into a new handle before pulling the native result into it; pulling
                // straight into handle at this point would overwrite the shared HANDLE_NIL
                // constant for every user.
                handle = new InstanceHandle_t(handle);
                handle.pull_from_nativeI(instanceHandlePtr);
            }
        }
        
        return handle;
    }
    
    /**
     * Adds two more nil-returning cases to register_instance_untyped: a null timestamp and one
     * reported by is_invalid(). None of these checks throws.
     */
    final public InstanceHandle_t register_instance_w_timestamp_untyped(
            Object instance,
            Time_t source_timestamp)
    {
        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;
        
        if (instance != null && is_alive()
          && (source_timestamp != null)
          && !source_timestamp.is_invalid())                   
        {
            long writerPtr = get_native_pointer();
            
            final long instanceHandlePtr = get_scratchpad_instancehandleI(writerPtr);

            if (DDS_DataWriter_register_instance_w_timestamp_untypedI(
                    writerPtr, instance, instanceHandlePtr, 
                    source_timestamp.sec, source_timestamp.nanosec))
            {
                handle = new InstanceHandle_t(handle);
                handle.pull_from_nativeI(instanceHandlePtr);
            }
        }
        
        return handle;
    }

    /**
     * Because the && conditions short-circuit, params is only dereferenced when instance is
     * non-null and the writer is alive, so register_instance_w_params_untyped(null, null) returns
     * HANDLE_NIL without an exception. Unlike the write, dispose and unregister variants, params
     * is not pulled back from native after this call.
     */
    public InstanceHandle_t register_instance_w_params_untyped(
            Object instance, WriteParams_t params)
    {
        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;
        
        if (instance != null && is_alive()
          && (params.source_timestamp != null)
          && !params.source_timestamp.is_invalid())                   
        {
            long writerPtr = get_native_pointer();
            
            final long instanceHandlePtr = get_scratchpad_instancehandleI(writerPtr);

            final long writeParamsPtr = 
                    get_scratchpad_writeParamsI(get_native_pointer());
            params.push_to_nativeI(writeParamsPtr);

            if (DDS_DataWriter_register_instance_w_params_untypedI(
                    writerPtr, instance, instanceHandlePtr, writeParamsPtr))
            {
                handle = new InstanceHandle_t(handle);
                handle.pull_from_nativeI(instanceHandlePtr);
            }
        }
        
        return handle;
    }
    
    /**
     * Same result rules as register_instance_untyped: HANDLE_NIL for a null instance, a dead
     * writer or a false native result, otherwise a new handle filled from the instance-handle
     * scratchpad.
     */
    final public InstanceHandle_t lookup_instance_untyped(
            Object instance)
    {
        InstanceHandle_t handle = InstanceHandle_t.HANDLE_NIL;
        
        if (instance != null && is_alive())
        {
            long writerPtr = get_native_pointer();
            final long instanceHandlePtr = get_scratchpad_instancehandleI(writerPtr);

            if (DDS_DataWriter_lookup_instance_untypedI(writerPtr, instance, instanceHandlePtr))
            {
                handle = new InstanceHandle_t(handle);
                handle.pull_from_nativeI(instanceHandlePtr);
            }
        }
        
        return handle;
    }
        
    public static native Object get_datawriterI(long datawriter);

    /**
     * Wraps the caller's listener and mask in a DataWriterListenerImpl bound to the native writer
     * pointer before handing it to EntityImpl, then registers the QoS mixin that get_qos and
     * set_qos rely on.
     */
    protected DataWriterImpl(
        long nativeWriter,
        DataWriterListener listener,
        int theMask,
        TypeSupportImpl typeSupport)
    {
        super(nativeWriter, new DataWriterListenerImpl(
                listener,
                theMask,
                nativeWriter));
        initializeQosMixin(new DataWriterQosMixin());
    }

    /**
     * Final forwarding methods for typed subclasses. Each makes an ordinary virtual call, so where
     * the public untyped target is not final (unregister_instance_untyped, write_untyped,
     * dispose_w_timestamp_untyped, register_instance_untyped) a subclass override of that target
     * is what these wrappers reach.
     */
    protected final void unregister_instance_untypedX(Object instance,
                                                     InstanceHandle_t handle)
    {
        unregister_instance_untyped(instance, handle);
    }

    protected final void unregister_instance_w_timestamp_untypedX(
            Object instance, InstanceHandle_t handle, Time_t source_timestamp)
    {
        unregister_instance_w_timestamp_untyped(
                instance, handle, source_timestamp);
    }

    protected final void write_untypedX(
            Object instance, InstanceHandle_t handle)
    {
        write_untyped(instance, handle);
    }

    protected final void write_w_timestamp_untypedX(Object instance,
                                                   InstanceHandle_t handle,
                                                   Time_t source_timestamp)
    {
        write_w_timestamp_untyped(instance, handle, source_timestamp);
    }

    protected final void dispose_untypedX(
            Object instance, InstanceHandle_t handle)
    {
        dispose_untyped(instance, handle);
    }

    protected final void dispose_w_timestamp_untypedX(Object instance,
                                                     InstanceHandle_t handle,
                                                     Time_t source_timestamp)
    {
        dispose_w_timestamp_untyped(instance, handle, source_timestamp);
    }

    protected final void get_key_value_untypedX(
            Object instance, InstanceHandle_t handle)
    {
        get_key_value_untyped(instance, handle);
    }


    /**
     * Returns whatever register_instance_untyped returns, including the shared HANDLE_NIL on
     * failure, so callers should compare with is_nil() rather than expect an exception.
     */
    protected final InstanceHandle_t register_instance_untypedX(
            Object instance)
    {
        return register_instance_untyped(instance);
    }

    protected final InstanceHandle_t register_instance_w_timestamp_untypedX(
        Object instance,
        Time_t source_timestamp)
    {
        return register_instance_w_timestamp_untyped(instance, source_timestamp);
    }

    protected final InstanceHandle_t lookup_instance_untypedX(
            Object instance)
    {
        return lookup_instance_untyped(instance);
    }



    /**
     * Shared by unregister, unregister with timestamp or params, and dispose: the aliveness check
     * always runs, while the instance null check runs only when the handle is null or nil, because
     * a real handle alone identifies the instance.
     */
    private void check_unregister_dispose_preconditionsI(
            Object instance,
            InstanceHandle_t handle)
    {
        check_aliveI();

        if (handle == null || handle.is_nil())
        {
            check_for_null_argumentI(instance);
        }
    }
    

    private static native int DDS_DataWriter_get_qos(
            long writerPtr, long qosPtr);

    /**
     * objForSerialization carries the single element of the serialize option array that
     * DataWriterQosMixin forwards.
     */
    private static native int DDS_DataWriter_set_qos(
            long writerPtr, long qosPtr, boolean isDefault, Object objForSerialization);


    /**
     * One-slot array reused by every set_qos call on this writer; it is written only while the
     * writer lock is held.
     */
    private final Object[] _serializeOption = new Object[1];
    
    /**
     * Created once per writer and returned by reference from get_key_hash.
     */
    private final KeyHash_t _keyHash = new KeyHash_t();

    /**
     * QoS counterpart of the status mixins: it supplies the QoS scratchpad and the native get and
     * set calls, and unlike them it forwards the isDefault flag and the first serialization option
     * to the native setter.
     */
    private final class DataWriterQosMixin extends NativeStructMixin
    {
        public DataWriterQosMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            return get_scratchpad_datawriter_qosI(writer);
        }

        @Override
        protected int get_native_structI(
                long writer, long qos, Object notUsed)
        {
            // The third argument is not needed for reading QoS and is ignored.
            return DDS_DataWriter_get_qos(writer, qos);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long qos,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] serializeOptions)
        {
            // Expects a non-empty array; set_qos fills slot 0 beforehand, with null for default
            // QoS.
            return DDS_DataWriter_set_qos(writer, qos, isDefault,
                                          serializeOptions[0]);
        }
    }
        
    private static native long get_scratchpad_datawriter_qosI(long writer);
    private static native int DDS_DataWriter_get_liveliness_lost_status(long writer, long status);
    private static native int DDS_DataWriter_set_liveliness_lost_status(long writer, long status);
    private static native long get_scratchpad_liveliness_lost_statusI(long writer);
    private static native int DDS_DataWriter_get_offered_deadline_missed_status(long writer, long status);
    private static native int DDS_DataWriter_set_offered_deadline_missed_status(long writer, long status);
    private static native long get_scratchpad_offered_deadline_missed_statusI(long writer);
    private static native int DDS_DataWriter_get_offered_incompatible_qos_status(long writer, long status);
    private static native int DDS_DataWriter_set_offered_incompatible_qos_status(long writer, long status);
    private static native long get_scratchpad_offered_incompatible_qos_statusI(long writer);
    private static native long get_scratchpad_publication_matched_statusI(long writer);
    private static native int DDS_DataWriter_get_publication_matched_status(long writer, long status);
    private static native int DDS_DataWriter_set_publication_matched_statusT(long writer, long status);
    private static native long get_scratchpad_reliable_writer_cache_changed_statusI(long writer);
    private static native int DDS_DataWriter_get_reliable_writer_cache_changed_status(long writer, long status);
    private static native int DDS_DataWriter_set_reliable_writer_cache_changed_statusT(long writer, long status);
    private static native long get_scratchpad_reliable_reader_activity_changed_statusI(long writer);
    private static native int DDS_DataWriter_get_reliable_reader_activity_changed_status(long writer, long status);
    private static native int DDS_DataWriter_set_reliable_reader_activity_changed_statusT(long writer, long status);
    private static native long get_scratchpad_datawriter_cache_statusI(long writer);
    private static native int DDS_DataWriter_get_datawriter_cache_status(long writer, long status);
    private static native int DDS_DataWriter_set_datawriter_cache_statusT(long writer, long status);
    private static native long get_scratchpad_datawriter_protocol_statusI(long writer);
    private static native int DDS_DataWriter_get_datawriter_protocol_status(long writer, long status);
    private static native int DDS_DataWriter_set_datawriter_protocol_statusT(long writer, long status);
    private static native long get_scratchpad_matched_subscription_datawriter_protocol_statusI(long writer);
    private static native int DDS_DataWriter_get_matched_subscription_datawriter_protocol_status(
            long writer, long status, byte[] handle_values, int handle_length, boolean is_valid);
    private static native int DDS_DataWriter_set_matched_subscription_datawriter_protocol_statusT(
            long writer, long status, byte[] handle_values, int handle_length, boolean is_valid);
    private static native long get_scratchpad_matched_subscription_datawriter_protocol_status_by_locatorI(long writer);
    private static native int DDS_DataWriter_get_matched_subscription_datawriter_protocol_status_by_locator(long writer, long status, int kind, int port, byte[] address);
    private static native int DDS_DataWriter_set_matched_subscription_datawriter_protocol_status_by_locatorT(long writer, long status, int kind, int port, byte[] address);
    private static native long get_scratchpad_matched_subscription_locatorsI(long writer);
    private static native int DDS_DataWriter_get_matched_subscription_locators(long writer, long locators);
    /**
     * Protected, unlike the other scratchpad natives, so typed subclasses can obtain the params
     * scratchpad address themselves.
     */
    protected static native long get_scratchpad_writeParamsI(long writer);
    private static native boolean DDS_DataWriter_register_instance_untypedI(long writer, Object instance, long handle);
    private static native boolean DDS_DataWriter_register_instance_w_timestamp_untypedI(
            long writer, Object instance, long handle, int sec, int nanosec);
    private static native boolean DDS_DataWriter_register_instance_w_params_untypedI(
            long writer, Object instance, long handle, long params);
    private static native int DDS_DataWriter_unregister_instance_untypedI(long dataWriter, Object instance, byte[] handle_values, int handle_length, boolean is_valid);
    private static native int DDS_DataWriter_unregister_instance_w_timestamp_untypedI(long dataWriter, Object instance, byte[] handle_values, int handle_length, boolean is_valid, int sec, int nanosec);
    private static native int DDS_DataWriter_unregister_instance_w_params_untypedI(long dataWriter, Object instance, long params);
    private static native int DDS_DataWriter_dispose_untypedI(long dataWriter, Object instance, byte[] handle_values, int handle_length, boolean is_valid);
    private static native int DDS_DataWriter_dispose_w_timestamp_untypedI(long dataWriter, Object instance, byte[] handle_values, int handle_length, boolean is_valid, int sec, int nanosec);
    private static native int DDS_DataWriter_dispose_w_params_untypedI(long dataWriter, Object instance, long params);
    private static native int DDS_DataWriter_write_untypedI(long dataWriter, Object instance, byte[] handle_values, int handle_length, boolean is_valid);
    private static native int DDS_DataWriter_write_w_timestamp_untypedI(long dataWriter, Object instance, byte[] handle_values, int handle_length, boolean is_valid, int sec, int nanosec);
    private static native int DDS_DataWriter_write_w_params_untypedI(long dataWriter, Object instance, long params);
    private static native int DDS_DataWriter_call_listener(long writer, int status);
    private static native long DDS_DataWriter_get_topic(long writer);
    private static native long DDS_DataWriter_get_publisher(long writer);
    private static native int DDS_DataWriter_wait_for_acknowledgments(long writer, long timeout);
    private static native int DDS_DataWriter_wait_for_asynchronous_publishing(long writer, long timeout);
    private static native long get_scratchpad_timeoutI(long writer);
    private static native int DDS_DataWriter_assert_liveliness(long writer);
    private static native int DDS_DataWriter_flush(long writer);
    private static native long get_scratchpad_matched_subscriptionsI(long writer);
    private static native int DDS_DataWriter_get_matched_subscriptions(long writer, long handle_seq);
    private static native long get_scratchpad_subscription_dataI(long writer);
    private static native int DDS_DataWriter_get_matched_subscription_data(long writer, long subscription_data, byte[] handle_values, int handle_length, boolean is_valid);
    private static native void DDS_SubscriptionBuiltinTopicData_finalize(long subscription_data);
    private static native long get_scratchpad_instancehandleI(long writer);
    private static native boolean DDS_DataWriter_lookup_instance_untypedI(long writer, Object instance, long handle);
    private static native int DDS_DataWriter_get_key_value_untypedI(long writer, Object instance, byte[] handle_values, int handle_length, boolean is_valid);

    /**
     * Typical status mixin: get_scratchpadI chooses the native buffer, get_native_structI fills it
     * from the writer, set_native_structI writes it back, and the extra arguments are ignored.
     */
    private final class LivelinessLostStatusMixin extends NativeStructMixin
    {
        public LivelinessLostStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            return get_scratchpad_liveliness_lost_statusI(writer);
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_liveliness_lost_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_liveliness_lost_status(writer, status);
        }
    }

    private final class OfferedDeadlineMissedStatusMixin extends NativeStructMixin
    {
        public OfferedDeadlineMissedStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            return get_scratchpad_offered_deadline_missed_statusI(writer);
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_offered_deadline_missed_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_offered_deadline_missed_status(writer, status);
        }
    }

    private final class OfferedIncompatibleQosStatusMixin extends NativeStructMixin
    {
        public OfferedIncompatibleQosStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            return get_scratchpad_offered_incompatible_qos_statusI(writer);
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_offered_incompatible_qos_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_offered_incompatible_qos_status(writer, status);
        }
    }

    private final class PublicationMatchedStatusMixin extends NativeStructMixin
    {
        public PublicationMatchedStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            return get_scratchpad_publication_matched_statusI(writer);
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_publication_matched_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_publication_matched_statusT(writer, status);
        }
    }

    private final class ReliableWriterCacheChangedStatusMixin extends NativeStructMixin
    {
        public ReliableWriterCacheChangedStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            return get_scratchpad_reliable_writer_cache_changed_statusI(writer);
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_reliable_writer_cache_changed_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_reliable_writer_cache_changed_statusT(writer, status);
        }
    }

    private final class ReliableReaderActivityChangedStatusMixin extends NativeStructMixin
    {
        public ReliableReaderActivityChangedStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            // Reads the pointer from the outer writer instead of using the writer argument, unlike
            // the first four status mixins; the same holds for the remaining mixins below.
            return get_scratchpad_reliable_reader_activity_changed_statusI(DataWriterImpl.this.get_native_pointer());
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_reliable_reader_activity_changed_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_reliable_reader_activity_changed_statusT(writer, status);
        }
    }

    private final class DataWriterCacheStatusMixin extends NativeStructMixin
    {
        public DataWriterCacheStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            // Scratchpad lookup uses the outer writer's native pointer, as in the
            // reliable-reader-activity mixin.
            return get_scratchpad_datawriter_cache_statusI(DataWriterImpl.this.get_native_pointer());
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_datawriter_cache_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_datawriter_cache_statusT(writer, status);
        }
    }

    private final class DataWriterProtocolStatusMixin extends NativeStructMixin
    {
        public DataWriterProtocolStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            // Also uses the outer writer's pointer; get and set then pass the writer argument to
            // the protocol-status natives.
            return get_scratchpad_datawriter_protocol_statusI(DataWriterImpl.this.get_native_pointer());
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return DDS_DataWriter_get_datawriter_protocol_status(writer, status);
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return DDS_DataWriter_set_datawriter_protocol_statusT(writer, status);
        }
    }

    private final class MatchedSubscriptionDataWriterProtocolStatusMixin extends NativeStructMixin
    {
        public MatchedSubscriptionDataWriterProtocolStatusMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            // Only the scratchpad is real here: the handle-keyed methods above call their natives
            // directly, while this mixin's get and set return 0 without touching native code.
            return get_scratchpad_matched_subscription_datawriter_protocol_statusI(DataWriterImpl.this.get_native_pointer());
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return 0;
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return 0;
        }
    }

    private final class MatchedSubscriptionDataWriterProtocolStatusByLocatorMixin extends NativeStructMixin
    {
        public MatchedSubscriptionDataWriterProtocolStatusByLocatorMixin()
        {
            super(DataWriterImpl.this);
        }

        @Override
        protected long get_scratchpadI(long writer)
        {
            // As for the handle-keyed mixin, only the scratchpad lookup reaches native code; the
            // locator-keyed methods above call their natives themselves with kind, port and
            // address.
            return get_scratchpad_matched_subscription_datawriter_protocol_status_by_locatorI(DataWriterImpl.this.get_native_pointer());
        }

        @Override
        protected int get_native_structI(long writer, long status,
                                         Object notUsed)
        {
            return 0;
        }

        @Override
        protected int set_native_structI(
                long writer,
                long status,
                boolean isDefault,
                boolean isImmutableFieldsUpdatePermitted,
                Object[] notUsed)
        {
            return 0;
        }
    }

}
