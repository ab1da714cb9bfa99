/*
 * Wraps a native subscriber pointer and forwards most operations to static native methods. Nearly
 * every public method first calls check_aliveI, and nonzero native return codes become exceptions
 * through RETCODE_ERROR.check_return_codeI. Reader creation, deletion and wrapping run through
 * DataReaderFactoryMixin, which the base NativeFactoryMixin calls back in steps. Subscriber QoS is
 * copied to and from native memory by SubscriberQosMixin, registered in the constructor.
 * Profile-based methods fill in a missing profile or library from the subscriber's defaults before
 * applying it. Two one-element scratch arrays are shared per instance and are only touched while
 * lock() is held.
 */
package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.infrastructure.Entity;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.Listener;
import com.lornevex.dds.infrastructure.NativeFactoryMixin;
import com.lornevex.dds.infrastructure.NativeStructMixin;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.topic.NativeTopicDescription;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.util.Utilities;
import com.lornevex.ndds.config.ModuleLogger;

public final class SubscriberImpl extends EntityImpl implements Subscriber {

    /**
     * This inner class defines a mixin to handle creation, deletion and other
     * life cycle management of the DataReader type specific mixin.
     */
    private final class DataReaderFactoryMixin
            extends NativeFactoryMixin {

        /**
         * Binds the factory to the enclosing subscriber, so the base class works against this
         * subscriber's native entity.
         */
        public DataReaderFactoryMixin() {
            super(SubscriberImpl.this);
        }

        /**
         * Returns the native scratch area used when converting data reader QoS for the given
         * native entity.
         */
        protected long get_scratchpadI(long entity_ptr) {
            return get_scratchpad_datareader_qosI(entity_ptr);
        }

        /**
         * Only delegates to the base class. Redeclaring it here as protected in this package lets
         * lookup_datareaderI in the outer class call it, which the inherited protected method in
         * another package would not allow.
         */
        protected Entity wrap_with_java_entity(
                long entity_ptr, Listener listener, int mask, Object[] args) {
            return super.wrap_with_java_entity(entity_ptr, listener, mask, args);
        }

        /**
         * args must be laid out as create_datareader builds them: args[0] is the
         * NativeTopicDescription, args[1] a Boolean saying whether to take QoS from the topic, and
         * args[2] the plugin data, which is null for the default or use-topic QoS. needsEnableOut
         * is passed straight to the native call so it can report back whether the new reader must
         * still be enabled.
         */
        protected long create_native_entity(long newEntity_ptr,
                long native_qos,
                boolean qosIsDefault,
                long native_scratchpad,
                int mask,
                boolean[] needsEnableOut,
                Object[] args) {

            NativeTopicDescription desc = (NativeTopicDescription) args[0];

            // A topic description that is no longer alive fails here, before its native pointer is
            // read.
            desc.check_aliveI();
            long topic_ptr = desc.get_native_topic_description_pointerI();
            Boolean bUseTopicQos = (Boolean) args[1];
            long typePeer =
                    ((NativeTopicDescription) args[0]).get_type_support_native_peer();
            Object pluginData = args[2];

            return SubscriberImpl.DDS_Subscriber_create_datareader_disabledI(
                    newEntity_ptr,
                    typePeer,
                    needsEnableOut,
                    topic_ptr,
                    native_qos,
                    qosIsDefault,
                    bUseTopicQos.booleanValue(),
                    native_scratchpad,
                    mask,
                    pluginData);

        }

        /**
         * The Java reader is built by the topic description, so its concrete class follows the
         * topic's type. The listener is cast to DataReaderListener, so any other listener type
         * raises ClassCastException.
         */
        protected Entity create_java_entity(
                long entity_ptr, Listener listener, int mask, Object[] args) {

            NativeTopicDescription desc = (NativeTopicDescription) args[0];

            return desc.create_datareaderI(
                    entity_ptr, (DataReaderListener) listener, mask);
        }

        /**
         * javaEntity must be a DataReaderImpl, or the cast throws ClassCastException.
         */
        protected int initialize_native_to_java_pointer(
                long entity_ptr, Entity javaEntity) {
            // the reader's key hash is handed over with the native-to-java mapping
            Object keyHash = ((DataReaderImpl) javaEntity).get_key_hash();

            return
                    SubscriberImpl.initialize_native_to_java_datareader_pointer(
                            entity_ptr,
                            javaEntity,
                            keyHash);
        }

        protected int destroy_native_entity(
                long entity_ptr, long objectPeer) {

            return
                    SubscriberImpl.DDS_Subscriber_delete_datareader(
                            entity_ptr, objectPeer);

        }

        /**
         * topicName is the value handed to get_untypedI. It is null from
         * get_default_datareader_qos and a real name from get_default_datareader_qos_w_topic_name.
         */
        protected int get_native_structI(
                long objectPeer, long nativeStruct_ptr, Object topicName) {
            return
                    SubscriberImpl.DDS_Subscriber_get_default_datareader_qos_w_topic_name(
                            objectPeer, nativeStruct_ptr, (String) topicName);
        }

        /**
         * When fromProfile is true, args[0] is the library name and args[1] the profile name, and
         * the native struct is not used. Otherwise args[0] is the plugin data that
         * set_default_datareader_qos stores in _serializeOption.
         */
        protected int set_native_structI(
                long objectPeer,
                long nativeStruct_ptr,
                boolean structIsDefault, boolean fromProfile, Object[] args) {

            if (fromProfile) {
                return
                        SubscriberImpl.DDS_Subscriber_set_default_datareader_qos_with_profile(
                                objectPeer,
                                (String) args[0],
                                (String) args[1]);
            } else {
                return
                        SubscriberImpl.DDS_Subscriber_set_default_datareader_qos(
                                objectPeer,
                                nativeStruct_ptr,
                                structIsDefault,
                                args[0]);
            }
        }
    }

    /**
     * This inner class defines a mixin to handle copying from a Java
     * SubscriberQos structure to a native
     * <code>DDS_SubscriberQos</code> struct.
     */
    private final class SubscriberQosMixin
            extends NativeStructMixin {

        public SubscriberQosMixin() {
            super(SubscriberImpl.this);
        }

        protected long get_scratchpadI(long entity_ptr) {
            return get_scratchpad_subscriber_qosI(entity_ptr);
        }

        /**
         * Subscriber QoS is not kept per topic, so the third argument is ignored.
         */
        protected int get_native_structI(
                long objectPeer, long nativeStruct_ptr, Object unused) {
            return
                    SubscriberImpl.DDS_Subscriber_get_qos(
                            objectPeer, nativeStruct_ptr);
        }

        /**
         * override and args are not forwarded. Only the struct and the isDefault flag reach the
         * native call.
         */
        protected int set_native_structI(
                long objectPeer,
                long nativeStruct_ptr,
                boolean structIsDefault,
                boolean override,
                Object[] args) {

            return
                    SubscriberImpl.DDS_Subscriber_set_qos(
                            objectPeer, nativeStruct_ptr, structIsDefault);
        }
    }

    /**
     * Created during field initialization, so it exists before the constructor body runs. It is
     * cleaned up in on_native_entity_finalized.
     */
    private final DataReaderFactoryMixin _dataReaderFactory =
            new DataReaderFactoryMixin();

    /**
     * Single shared exception instances, rethrown through Utilities.rethrow whenever a profile or
     * library name cannot be resolved.
     */
    private static final RuntimeException NULL_PROFILE = new RETCODE_BAD_PARAMETER("null profile");
    private static final RuntimeException NULL_LIBRARY = new RETCODE_BAD_PARAMETER("null library");

    /**
     * Out-parameter for DDS_Subscriber_lookup_datareaderI. It is reused across calls, so it is
     * written and read only while lookup_datareaderI holds the lock.
     */
    private boolean[] _needsEnableOut = new boolean[1];
    /**
     * Carries plugin data into the factory mixin's set_native_structI. It is reused across calls
     * and is written only under lock() in set_default_datareader_qos.
     */
    private final Object[] _serializeOption = new Object[1];

    private String _scratchTopicName = null;


    public static native Object get_subscriberI(long newEntityPeer);

    /**
     * The caller's listener is wrapped in a SubscriberListenerImpl together with its mask and the
     * native peer. Registering the QoS mixin routes get_untyped_qos and set_untyped_qos through
     * SubscriberQosMixin.
     */
    public SubscriberImpl(long entityPeer, SubscriberListener listener,
            int mask) {
        super(entityPeer,
                new SubscriberListenerImpl(listener, mask, entityPeer));
        initializeQosMixin(new SubscriberQosMixin());

    }

    /**
     * Looks up without creating a Java wrapper, so only a reader that already has a Java object is
     * found. Whatever the lookup returns, possibly null, goes to delete_datareader.
     */
    public void delete_builtin_datareaderI(String topicName) {
        delete_datareader(lookup_datareaderI(topicName, false));
    }

    /**
     * A null topic name makes the factory fetch the plain default rather than a topic-specific
     * one.
     */
    public void get_default_datareader_qos(DataReaderQos qos) {
        _dataReaderFactory.get_untypedI(qos, null);
    }

    public void get_default_datareader_qos_w_topic_name(DataReaderQos qos,
            String topicName) {
        _dataReaderFactory.get_untypedI(qos, topicName);
    }

    public void set_default_datareader_qos(DataReaderQos qos) {

        // Default is decided by identity. A separate object with equal values counts as
        // non-default, and its type_support.plugin_data is read.
        boolean isDefault = qos == DATAREADER_QOS_DEFAULT;
        lock();
        try {
            // _serializeOption is shared by every call on this subscriber, so it is filled and
            // consumed inside the same locked region.
            _serializeOption[0] = isDefault
                    ? null
                    : qos.type_support.plugin_data;
            _dataReaderFactory.set_untypedI(
                    qos, isDefault, false, _serializeOption);
        } finally {
            unlock();
        }
    }

    /**
     * Name resolution: if profileName is null, both names are replaced by the default profile and
     * its library, even if a library was passed in. A library still missing then falls back to
     * get_default_library. tempQos only carries the call, because the mixin's profile branch uses
     * the names in args and ignores the native struct.
     */
    public void set_default_datareader_qos_with_profile(
            String libraryName, String profileName) {

        final DataReaderQos tempQos = new DataReaderQos();

        check_aliveI();
        // use the default profile if none is given
        if (profileName == null) {
            profileName = get_default_profile();
            libraryName = get_default_profile_library();
        }
        if (profileName == null) {
            Utilities.rethrow(NULL_PROFILE);
            return; // javac compiler can't figure out
        }
        if (libraryName == null) {
            libraryName = get_default_library();
            if (libraryName == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return; // javac compiler can't figure out
            }
        }

        _dataReaderFactory.set_untypedI(
                tempQos,
                false,
                true,
                new Object[] {
                        libraryName, profileName
                });
    }

    /**
     * Returns null for a null desc or qos, and for any RETCODE_ERROR, which is logged first. Other
     * runtime exceptions propagate to the caller.
     */
    public DataReader create_datareader(TopicDescription desc,
            DataReaderQos qos,
            DataReaderListener listener,
            int mask) {
        DataReader reader = null;
        boolean isDefault;

        if (desc == null) {
            return null;
        }

        if (qos == null) {
            return null;
        }

        // Both QoS sentinels are compared by identity.
        isDefault = qos == DATAREADER_QOS_DEFAULT;
        try {

            // Args example: with qos == DATAREADER_QOS_USE_TOPIC_QOS, isDefault is false, args[1]
            // is TRUE, and args[2] is null. The ternary parses as (isDefault || use-topic) ? null
            // : plugin_data, so plugin data is read only from an explicit QoS object.
            reader = (DataReader) _dataReaderFactory.create_entityI(
                    qos,
                    isDefault,
                    listener,
                    mask,
                new Object[] {
                    desc,
                    (qos == DATAREADER_QOS_USE_TOPIC_QOS) ? Boolean.TRUE
                            : Boolean.FALSE,
                    isDefault
                            || qos == DATAREADER_QOS_USE_TOPIC_QOS
                                    ? null : qos.type_support.plugin_data
                });
        } catch (RETCODE_ERROR e) {
            ModuleLogger.DDS.logStackTrace(
                    SubscriberImpl.class,
                    "create_datareader",
                    e);
            return null;
        }
        return reader;
    }

    /**
     * Resolves names in the same order as set_default_datareader_qos_with_profile, but calls the
     * native getters directly. It then has the factory fill a new QoS keyed by desc.get_name(), so
     * desc is dereferenced here before create_datareader's null check.
     */
    public DataReader create_datareader_with_profile(
            TopicDescription desc,
            String libraryName,
            String profileName,
            DataReaderListener listener,
            int mask) {

        final DataReaderQos qos = new DataReaderQos();
        {

            check_aliveI();
            if (profileName == null) {
                profileName =
                        DDS_Subscriber_get_default_profile(
                                get_native_pointer());
                libraryName =
                        DDS_Subscriber_get_default_profile_library(
                                get_native_pointer());
            }
            if (profileName == null) {
                Utilities.rethrow(NULL_PROFILE);
            }
            if (libraryName == null) {
                libraryName =
                        DDS_Subscriber_get_default_library(get_native_pointer());
            }
            if (libraryName == null) {
                Utilities.rethrow(NULL_LIBRARY);
            }
            DomainParticipantFactory.get_instance()
                    .get_datareader_qos_from_profile_w_topic_name(
                            qos,
                            libraryName,
                            profileName,
                            desc.get_name());

        }
        return create_datareader(desc, qos, listener, mask);

    }

    public void delete_datareader(DataReader datareader) {
        _dataReaderFactory.delete_entityI(datareader);
    }

    /**
     * Passes createIfNecessary as true, so a native reader with no Java object yet is wrapped, and
     * enabled if the native side asks for it.
     */
    public DataReader lookup_datareader(String topicName) {
        // checks
        check_aliveI();

        check_for_null_argumentI(topicName);

        return this.lookup_datareaderI(topicName, true);
    }

    /**
     * The native call fills the native sequence behind readers. The three state masks are passed
     * through unchanged.
     */
    public void get_datareaders(DataReaderSeq readers,
            int sample_states,
            int view_states,
            int instance_states) {
        // checks
        check_aliveI();

        check_for_null_argumentI(readers);

        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_get_datareaders(
                        get_native_pointer(),
                        readers.getNativeSequence(),
                        sample_states,
                        view_states,
                        instance_states));
    }

    public void get_all_datareaders(DataReaderSeq readers) {
        // checks
        check_aliveI();

        check_for_null_argumentI(readers);

        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_get_all_datareaders(
                        get_native_pointer(),
                        readers.getNativeSequence()));
    }

    public void notify_datareaders() {
        // checks
        check_aliveI();

        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_notify_datareaders(get_native_pointer()));
    }

    public void get_qos(SubscriberQos qos) {
        get_untyped_qos(qos);
    }

    public void set_qos(SubscriberQos qos) {
        // Default is decided by identity with DomainParticipant.SUBSCRIBER_QOS_DEFAULT. An
        // equal-valued copy is pushed as an explicit QoS.
        set_untyped_qos(qos, qos == DomainParticipant.SUBSCRIBER_QOS_DEFAULT,
                null);
    }

    /**
     * Resolves names the same way as create_datareader_with_profile. The filled QoS is a fresh
     * object, so set_qos never treats it as the default sentinel.
     */
    public void set_qos_with_profile(String libraryName, String profileName) {

        final SubscriberQos qos = new SubscriberQos();
        {

            check_aliveI();
            if (profileName == null) {
                profileName =
                        DDS_Subscriber_get_default_profile(
                                get_native_pointer());
                libraryName =
                        DDS_Subscriber_get_default_profile_library(
                                get_native_pointer());
            }
            if (profileName == null) {
                Utilities.rethrow(NULL_PROFILE);
            }
            if (libraryName == null) {
                libraryName =
                        DDS_Subscriber_get_default_library(get_native_pointer());
            }
            if (libraryName == null) {
                Utilities.rethrow(NULL_LIBRARY);
            }
            DomainParticipantFactory.get_instance()
                    .get_subscriber_qos_from_profile(
                            qos, libraryName, profileName);

        }
        set_qos(qos);

    }

    public String get_default_library() {

        check_aliveI();
        return DDS_Subscriber_get_default_library(get_native_pointer());
    }

    public void set_default_library(String libraryName) {
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_set_default_library(
                        get_native_pointer(), libraryName));
    }

    public String get_default_profile() {

        check_aliveI();
        return DDS_Subscriber_get_default_profile(get_native_pointer());
    }

    public void set_default_profile(String libraryName, String profileName) {
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_set_default_profile(
                        get_native_pointer(), libraryName, profileName));
    }

    public String get_default_profile_library() {

        check_aliveI();
        return
                DDS_Subscriber_get_default_profile_library(get_native_pointer());
    }

    public SubscriberListener get_listener() {
        return (SubscriberListener) get_untyped_listenerI();
    }

    public void set_listener(SubscriberListener listener, int mask) {
        set_untyped_listenerI(listener, mask);
    }

    /**
     * The native return code is not checked here.
     */
    public void call_listenerT(int mask) {
        // checks
        check_aliveI();

        DDS_Subscriber_call_listener(get_native_pointer(), mask);
    }

    public void begin_access() {
        // checks
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_begin_access(get_native_pointer()));
    }

    public void end_access() {
        // checks
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_end_access(get_native_pointer()));
    }

    /**
     * Pure Java copy of nine topic policies into the reader QoS. Reader-only policies in
     * a_datareader_qos stay as they were. The subscriber must still be alive.
     */
    public void copy_from_topic_qos(DataReaderQos a_datareader_qos,
            TopicQos a_topic_qos) {
        // checks
        check_aliveI();

        check_for_null_argumentI(a_datareader_qos);
        check_for_null_argumentI(a_topic_qos);
        a_datareader_qos.durability.copy_from(a_topic_qos.durability);
        a_datareader_qos.deadline.copy_from(a_topic_qos.deadline);
        a_datareader_qos.latency_budget.copy_from(a_topic_qos.latency_budget);
        a_datareader_qos.liveliness.copy_from(a_topic_qos.liveliness);
        a_datareader_qos.reliability.copy_from(a_topic_qos.reliability);
        a_datareader_qos.destination_order.copy_from(a_topic_qos.destination_order);
        a_datareader_qos.history.copy_from(a_topic_qos.history);
        a_datareader_qos.resource_limits.copy_from(a_topic_qos.resource_limits);
        a_datareader_qos.ownership.copy_from(a_topic_qos.ownership);

    }

    public void delete_contained_entities() {
        // checks
        check_aliveI();

        RETCODE_ERROR.check_return_codeI(
                DDS_Subscriber_delete_contained_entities(get_native_pointer()));

    }

    /**
     * Unlike most methods here, it returns null instead of throwing when the subscriber is no
     * longer alive or the native participant pointer is 0.
     */
    public DomainParticipant get_participant() {
        if (!is_alive()) {
            return null;
        }

        long participant_ptr =
                DDS_Subscriber_get_participant(get_native_pointer());
        if (participant_ptr == 0L) {
            return null;
        }
        return (DomainParticipant) DomainParticipantImpl.get_participantI(
                participant_ptr);
    }

    /**
     * A native pointer of 0 means no reader with that name. Otherwise the pointer is mapped to its
     * Java reader.
     */
    public DataReader lookup_datareader_by_name_exp(String datareader_name) {
        long datareader_ptr =
                DDS_Subscriber_lookup_datareader_by_name(
                        get_native_pointer(),
                        datareader_name);
        if (datareader_ptr == 0L) {
            return null;
        }
        return (DataReader) DataReaderImpl.get_datareaderI(datareader_ptr);
    }

    /**
     * First makes sure the participant has a topic of that name and type, creating and enabling
     * one if none exists. It then creates the reader on that topic with drQos. It returns null if
     * either step yields null, including the error cases create_datareader swallows.
     */
    public DataReader assert_topic_and_create_datareader(final String libraryName,
            final String profileName,
            final String topicName,
            String typeName,
            final DataReaderQos drQos,
            final DataReaderListener listener,
            final int mask) {

        // check any argument we'll use here
        check_for_null_argumentI(topicName);
        check_for_null_argumentI(typeName);
        check_for_null_argumentI(drQos);

        final Topic topic;
        final DataReader datareader;
        final DomainParticipantImpl participant;
        {
            participant = ((DomainParticipantImpl) get_participant());
            topic =
                    participant.check_create_and_enable_topic_if_no_existI(
                            topicName,
                            typeName);
            if (topic == null) {
                return null;
            }

            // Create the datareader
            datareader = this.create_datareader(topic, drQos, listener, mask);
            if (datareader == null) {
                return null;
            }
        }
        return datareader;
    }

    public void release_topic_and_delete_datareader(String libName,
            String profileName,
            DataReader datareader) {

        final Topic theTopic;
        {
            check_for_null_argumentI(datareader);

            // The topic is captured before deleting the reader, because it is read from the
            // reader. The cast throws ClassCastException if the reader's description is not a
            // Topic.
            theTopic = (Topic) datareader.get_topicdescription();

            delete_datareader(datareader);

            get_participant().delete_topic(theTopic);

        }

    }

    /**
     * Releases state in both the base entity and the reader factory once the native entity has
     * been finalized.
     */
    public void on_native_entity_finalized() {
        super.cleanup();
        _dataReaderFactory.cleanup();
    }

    /**
     * Example: with createIfNecessary false, topicDesc_ptr stays 0 and only the name is sent. A
     * native hit with no Java object then returns null. With true, that case is wrapped with a
     * null listener and mask 0, args {topicDesc}, and the wrapper is returned. A native miss
     * (pointer 0) returns null in both modes.
     */
    private DataReader lookup_datareaderI(
            String topicName, boolean createIfNecessary) {

        TopicDescription topicDesc = null;
        long topicDesc_ptr = 0L;

        if (createIfNecessary) {
            // The participant lookup happens before taking the lock. If no description is found,
            // the native lookup runs with pointer 0 and the name only.
            topicDesc = get_participant().lookup_topicdescription(topicName);

            if (topicDesc != null) {
                NativeTopicDescription nativeTopicDesc =
                        (NativeTopicDescription) topicDesc;
                topicDesc_ptr =
                        nativeTopicDesc.get_native_topic_description_pointerI();
            }
        }

        final DataReader result;

        // The lock spans the native lookup and the later read of _needsEnableOut[0], so another
        // lookup cannot overwrite the flag in between.
        lock();
        try {

            long ptr =
                    DDS_Subscriber_lookup_datareaderI(
                            get_native_pointer(),
                            _needsEnableOut,
                            topicDesc_ptr,
                            topicName);
            if (ptr == 0L) {
                return null;
            }

            // Returns the Java reader already mapped to this native pointer, or null when none is
            // mapped.
            result = (DataReader) DataReaderImpl.get_datareaderI(ptr);
            if (result == null) {
                if (createIfNecessary) {
                    DataReader reader =
                            (DataReader) _dataReaderFactory
                                    .wrap_with_java_entity(
                                            ptr,
                                            null,
                                            0,
                                            new Object[] {
                                                    topicDesc
                                            });

                    // If the native lookup reports that the reader still
                    // needs enabling, enable it here
                    if (_needsEnableOut[0]) {
                        reader.enable();
                    }

                    return reader;
                }

                /*
                 * Not wrapping the native entity. Could be in the native to
                 * Java map with null value, i.e. builtin.
                 */
            }
            return result;

        } finally {

            unlock();

        }

    }

    /**
     * In the native bindings below, int results are return codes, and long results are native
     * pointers that the lookup callers here treat as not found when 0.
     */
    private static native int DDS_Subscriber_get_qos(
            long subscriber_ptr, long qos);

    private static native int DDS_Subscriber_set_qos(
            long subscriber_ptr, long qos, boolean isDefaultQos);

    private static native int DDS_Subscriber_set_qos_with_profile(
            long subscriber_ptr, String library_name, String profile_name);

    private static native String DDS_Subscriber_get_default_library(
            long subscriber_ptr);

    private static native int DDS_Subscriber_set_default_library(
            long subscriber_ptr, String library_name);

    private static native String DDS_Subscriber_get_default_profile(
            long subscriber_ptr);

    private static native int DDS_Subscriber_set_default_profile(
            long subscriber_ptr, String library_name, String profile_name);

    private static native String DDS_Subscriber_get_default_profile_library(
            long subscriber_ptr);

    private static native long get_scratchpad_subscriber_qosI(
            long csubscriberPeer);

    private static native long DDS_Subscriber_create_datareader_disabledI(
            long subscriber_ptr,
            long dataReaderTypeSupport,
            boolean[] needsEnableOut,
            long topic_ptr,
            long qos,
            boolean isDefaultQos,
            boolean useTopicQos,
            long scratchPad,
            int mask,
            Object pluginData);

    private static native int DDS_Subscriber_delete_datareader(
            long self_ptr, long datareader_ptr);

    private static native int initialize_native_to_java_datareader_pointer(
            long c_dr, Object javaDr, Object keyHash);

    private static native int DDS_Subscriber_get_default_datareader_qos(
            long subscriber_ptr, long qos);

    private static native int DDS_Subscriber_get_default_datareader_qos_w_topic_name(
            long subscriber_ptr, long qos, String topicName);

    private static native int DDS_Subscriber_set_default_datareader_qos(
            long subscriber_ptr,
            long qos,
            boolean isDefaultQos,
            Object pluginData);

    private static native int DDS_Subscriber_set_default_datareader_qos_with_profile(
            long subscriber_ptr, String library_name, String profile_name);

    private static native long get_scratchpad_datareader_qosI(
            long entity_ptr);

    /**
     * needsEnableOut receives a flag read by the caller. topicDesc_ptr is 0 when the caller did
     * not resolve a topic description.
     */
    private static native long DDS_Subscriber_lookup_datareaderI(
            long subscriber_ptr,
            boolean[] needsEnableOut,
            long topicDesc_ptr,
            String topic_name);

    private static native int DDS_Subscriber_notify_datareaders(
            long self_ptr);

    private static native int DDS_Subscriber_begin_access(
            long subscriber_ptr);

    private static native int DDS_Subscriber_end_access(long subscriber_ptr);

    private static native int DDS_Subscriber_get_datareaders(
            long subscriber_ptr,
            long readers,
            int sample_states,
            int view_states,
            int instance_states);

    private static native int DDS_Subscriber_call_listener(
            long subscriber_ptr, int mask);

    private static native int DDS_Subscriber_delete_contained_entities(
            long subscriber_ptr);

    private static native long DDS_Subscriber_get_participant(
            long subscriber_ptr);

    private static native int DDS_Subscriber_get_all_datareaders(
            long subscriber_ptr, long readers);

    private static native long DDS_Subscriber_lookup_datareader_by_name(
            long subscriber_ptr, String datareader_name);

}
