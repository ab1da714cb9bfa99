/*
 * Wraps a single native domain participant factory through JNI, holding its pointer in a static
 * field set by the constructor. Two inner mixins do the generic work: one reads and writes the
 * factory's own QoS, the other creates and deletes participants and reads and writes the default
 * participant QoS. Most profile and QoS getters follow one order: check the factory is alive, make
 * sure the scratchpad state exists, have native code fill a native scratchpad, check the return
 * code, then copy the result into the Java object with pull_from_nativeI. create_participant
 * chains creation, QoS caching and built-in type registration, deleting the participant when a
 * later step fails. The default participant QoS thread priorities and plugin data are cached in
 * fields that get_default_participant_qos and set_default_participant_qos both read and update.
 */
package com.lornevex.dds.domain;

import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.infrastructure.AbstractNativeObject;
import com.lornevex.dds.infrastructure.Entity;
import com.lornevex.dds.infrastructure.Listener;
import com.lornevex.dds.infrastructure.NativeFactoryMixin;
import com.lornevex.dds.infrastructure.NativeObject;
import com.lornevex.dds.infrastructure.NativeStructMixin;
import com.lornevex.dds.infrastructure.PropertyQosPolicyHelper;
import com.lornevex.dds.infrastructure.Property_t;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_OUT_OF_RESOURCES;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.publication.DataWriterQos;
import com.lornevex.dds.publication.PublisherQos;
import com.lornevex.dds.subscription.DataReaderQos;
import com.lornevex.dds.subscription.SubscriberQos;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.topic.TypeSupport;
import com.lornevex.dds.type.builtin.BytesTypeSupport;
import com.lornevex.dds.type.builtin.KeyedBytesTypeSupport;
import com.lornevex.dds.type.builtin.KeyedStringTypeSupport;
import com.lornevex.dds.type.builtin.StringTypeSupport;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.typecode.TypeCodeFactory;
import com.lornevex.dds.util.NativeInterface;
import com.lornevex.dds.util.Utilities;
import com.lornevex.ndds.config.Logger;
import com.lornevex.ndds.config.ModuleLogger;

/**
 * Implements NativeObject so that this factory can be handed to the AbstractNativeObject helpers
 * and to both mixins as the owning native object.
 */
public final class DomainParticipantFactoryImpl
        extends DomainParticipantFactory implements NativeObject {

    /**
     * Hands the four thread factories to native code as plain Objects. The return code is checked
     * only after the synchronized block ends, so a failure is raised without holding the lock.
     */
    public void set_thread_factoriesI(
        ThreadFactory default_factory,
        ThreadFactory event_factory,
        ThreadFactory receiver_factory,
        ThreadFactory database_factory)
    {
        int return_code;

        // Serializes concurrent callers on this instance, so two sets of factories are never
        // passed to native code at the same time.
        synchronized (_threadFactoryLock) {
            return_code = DDS_DomainParticipantFactory_set_thread_factoriesI(
                default_factory,
                event_factory,
                receiver_factory,
                database_factory);
        }

        RETCODE_ERROR.check_return_codeI(return_code);
    }


    /**
     * Returns the static pointer, which is zero once clear_native_pointer has run; every native
     * call below receives this value.
     */
    public long get_native_pointer() {
        return _nativeFactory;
    }

    
    public void before_delete_native() {}

    
    /**
     * The pointer is cleared before both mixins are cleaned up, so the cleanup runs against a
     * factory whose pointer is already zero.
     */
    public void after_delete_native() {
        clear_native_pointer();
        _qosMixin.cleanup();
        _participantFactory.cleanup();
    }

    
    public void clear_native_pointer() {
        _nativeFactory = 0;
    }

    
    public boolean is_alive() {
        return AbstractNativeObject.is_aliveI(this);
    }

    
    /**
     * Static and pointer-free, so it can run before or without any factory instance.
     */
    public static void set_product_JMS() {
        DDS_DomainParticipantFactory_set_product_JMS();
    }

    
    /**
     * Returns null, without throwing, in three cases: the scratchpad state cannot be set up,
     * caching the QoS raises RETCODE_ERROR, or registering the built-in types fails. Any other
     * RuntimeException raised while caching the QoS is rethrown after the participant is deleted.
     */
    public DomainParticipant create_participant(
        int domain_id,
        DomainParticipantQos qos,
        DomainParticipantListener listener,
        int status_mask)
    {
        DomainParticipantImpl participant =  null;

        // Fails soft here: it logs and returns null. The QoS getters instead report
        // ERROR_CREATING_OBJECTS_PER_WORKER.
        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            ModuleLogger.DDS.log(
                    1,
                    this.getClass(),
                    "create_participant",
                    "!initialize shared state");
            return null;
        }

        // Identity comparison against the sentinel. A separate DomainParticipantQos with identical
        // contents is treated as an explicit QoS.
        boolean is_default_qos = (qos == DomainParticipantFactory.PARTICIPANT_QOS_DEFAULT);

        // The extra args must stay in the order that create_native_entity reads: index 0 holds the
        // boxed domain id and index 1 the type-support plugin data. The plugin data is read only
        // from an explicit QoS and is null for the sentinel. The result may be null, which the
        // checks below allow for.
        participant = (DomainParticipantImpl)_participantFactory.create_entityI(
            qos, is_default_qos, listener, status_mask,

            // extra args:
            new Object[] {
                new Integer(domain_id),
                is_default_qos ?
                null : qos.type_support.plugin_data
            });

        try {
            if (participant != null) {
                // The sentinel itself is never cached. A fresh QoS is filled by
                // get_default_participant_qos, so the participant caches any thread priorities
                // that were cached on this factory.
                if (is_default_qos) {
                    DomainParticipantQos default_qos = new DomainParticipantQos();
                    get_default_participant_qos(default_qos);
                    participant.cache_qos(default_qos);
                } else {
                    participant.cache_qos(qos);
                }
            }
        } catch(RETCODE_ERROR e) {
            ModuleLogger.DDS.log(
                    1,
                    this.getClass(),
                    "create_participant",
                    "!initialize default QoS");
            _participantFactory.delete_entityI(participant);
            participant = null;
        } catch(RuntimeException e) {
            // the participant is partially constructed, delete the
            // native participant and the participant
            _participantFactory.delete_entityI(participant);
            throw e;
        }

        if (participant != null) {
            try {
                // Runs only when caching succeeded. A failure here is logged with its message and
                // the already-created participant is deleted, so the caller gets null rather than
                // an exception.
                register_builtin_types(
                    participant, qos);
            } catch (RuntimeException e) {
                // the participant is fully constructed, delete the
                // native participant and the participant
                ModuleLogger.DDS.log(
                        1,
                        this.getClass(),
                        "create_participant",
                        "!register builtin types: " + e.getMessage());
                _participantFactory.delete_entityI(participant);
                participant = null;
            }
        }
        
        return participant;
    }

    
    /**
     * Resolves names before creating anything. If profile_name is null, both names are replaced by
     * the factory defaults and the caller's library_name is dropped; for example, passing ("libA",
     * null) uses the default profile library, not libA. A still-null profile is reported as
     * NULL_PROFILE. A null library alone falls back to get_default_library and is reported as
     * NULL_LIBRARY if that is null too. Returns null when the factory is not alive.
     */
    public DomainParticipant create_participant_with_profile(
        int domain_id,
        String library_name,
        String profile_name,
        DomainParticipantListener listener,
        int mask)
    {
        DomainParticipant participant =  null;
        DomainParticipantQos qos = new DomainParticipantQos();

        if (!is_alive()) {
            return null;
        }

        if (profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        // The default lookups return null when no default is set or the factory is not alive, so
        // this check covers both cases.
        if (profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return null;
        }

        if (library_name == null) {
            library_name = get_default_library();

            if (library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return null;
            }
        }

        // Any failure to load the profile QoS surfaces from here, before create_participant is
        // reached.
        get_participant_qos_from_profile(qos, library_name, profile_name);

        participant = create_participant(
            domain_id, qos, listener, mask);

        qos = null;

        return participant;
    }

    
    /**
     * The native return code is checked, so a failed unregistration surfaces as an exception from
     * check_return_codeI.
     */
    public void unregister_thread() {
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_unregister_threadI(
                get_native_pointer()));        
    }

    
    /**
     * Shares its deletion path with the cleanup branches of create_participant.
     */
    public void delete_participant(DomainParticipant p) {
        _participantFactory.delete_entityI(p);
    }

    
    /**
     * Reads the native default through the mixin, then reconciles the three thread priorities with
     * the cache. When nothing is cached, the native values are recorded. Otherwise the cached
     * values overwrite what native code returned. For example, after set_default_participant_qos
     * with event priority 5, every later call reports 5 for the event thread, whatever the native
     * default holds.
     */
    public void get_default_participant_qos(DomainParticipantQos qos) {

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
           // Unlike create_participant, a scratchpad setup failure here is reported through
           // Utilities.rethrow.
           Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        _participantFactory.get_untypedI(qos);

        if(_isThreadPriorityCached) {
            qos.event.thread.priority =
                _cachedEventThreadPriority;
            qos.receiver_pool.thread.priority =
                _cachedReceiverPoolThreadPriority;
            qos.database.thread.priority =
                _cachedDatabaseThreadPriority;
        } else {
            _cachedEventThreadPriority =
                qos.event.thread.priority;
            _cachedReceiverPoolThreadPriority =
                qos.receiver_pool.thread.priority;
            _cachedDatabaseThreadPriority =
                qos.database.thread.priority;
            _isThreadPriorityCached = true;
        }
    }

    
    /**
     * Writes the native default first and updates the caches only afterwards. If set_untypedI
     * throws, the previous cached priorities and plugin data stay in place.
     */
    public void set_default_participant_qos(DomainParticipantQos qos) {

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        boolean is_default_qos =
            (qos == DomainParticipantFactory.PARTICIPANT_QOS_DEFAULT);

        // The extra args follow set_native_structI's order. Index 0 is the plugin data cached by
        // the previous call, and index 1 is the new QoS's type-support plugin data, or null for
        // the sentinel.
        _participantFactory.set_untypedI(
            qos,
            is_default_qos,
            false,

            // extra args
            new Object[] {
                _cachedPluginData,
                is_default_qos ? null : qos.type_support.plugin_data
            });

        // An explicit QoS becomes the new cache. The sentinel clears the cache, so the next
        // get_default_participant_qos records fresh native priorities.
        if (!is_default_qos) {
            _cachedEventThreadPriority =
                qos.event.thread.priority;
            _cachedReceiverPoolThreadPriority =
                qos.receiver_pool.thread.priority;
            _cachedDatabaseThreadPriority =
                qos.database.thread.priority;
            _isThreadPriorityCached = true;
            _cachedPluginData = qos.type_support.plugin_data;
        } else {
            _isThreadPriorityCached = false;
            _cachedPluginData = null;
        }
    }

    
    /**
     * Uses the same name resolution as create_participant_with_profile, but check_aliveI is used
     * instead of returning quietly when the factory is not alive.
     */
    public void set_default_participant_qos_with_profile(
        String library_name, String profile_name)
    {
        DomainParticipantQos qos = new DomainParticipantQos();

        AbstractNativeObject.check_aliveI(this);

        if (profile_name == null) {
            profile_name = get_default_profile();
            library_name = get_default_profile_library();
        }

        if (profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
            return;
        }

        if (library_name == null) {
            library_name = get_default_library();
            if (library_name == null) {
                Utilities.rethrow(NULL_LIBRARY);
                return;
            }
        }

        // Loads the profile into a new QoS object and installs it as an explicit QoS. As a result,
        // its priorities and plugin data are cached by set_default_participant_qos.
        get_participant_qos_from_profile(qos, library_name, profile_name);
        set_default_participant_qos(qos);

        qos = null;
    }

    
    /**
     * Returns null both when the factory is not alive and when native code reports no participant,
     * which is a zero pointer.
     */
    public DomainParticipant lookup_participant(int domain_id)
    {
        if (!is_alive()) {
            return null;
        }
        DomainParticipant participant = null;

        long participantPointer =DDS_DomainParticipantFactory_lookup_participant(
            get_native_pointer(), domain_id);

        if (participantPointer != 0) {
            // Maps the native pointer back to its Java participant object through
            // DomainParticipantImpl.
            participant = (DomainParticipant)
                DomainParticipantImpl.get_participantI(participantPointer);
        }

        return participant;
    }

    
    public void get_qos(
        DomainParticipantFactoryQos qos_buffer)
    {
        // Goes through the factory-QoS mixin, whose hook calls the native get_qos.
        _qosMixin.get_untypedI(qos_buffer);
    }

    
    public void set_qos(
        DomainParticipantFactoryQos qos)
    {
        // The factory QoS is never flagged as default or modifiable and carries no extra args; the
        // mixin's set hook passes only the struct to native code.
        _qosMixin.set_untypedI(
            qos,
            false, // is_default_qos
            false, // is_modifiable
            null); // extra args
    }

    
    /**
     * Requires a live factory, which check_aliveI enforces before the native call. A failing
     * native return code becomes an exception.
     */
    public void load_profiles() {
        AbstractNativeObject.check_aliveI(this);
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_load_profiles(
                get_native_pointer()));
    }

    
    /**
     * Same checks as load_profiles, but calls the native reload.
     */
    public void reload_profiles() {
        AbstractNativeObject.check_aliveI(this);
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_reload_profiles(
                get_native_pointer()));
    }

    
    /**
     * Same checks as load_profiles, but calls the native unload.
     */
    public void unload_profiles() {
        AbstractNativeObject.check_aliveI(this);
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_unload_profiles(
                get_native_pointer()));
    }

    
    /**
     * Returns null rather than throwing when the factory is not alive. The profile-based methods
     * then report that as NULL_LIBRARY.
     */
    public String get_default_library() {
        if (!is_alive()) {
            return null;
        }

        return DDS_DomainParticipantFactory_get_default_library(
            get_native_pointer());
    }

    
    /**
     * The library name goes to native code unchecked; a rejected name surfaces through the
     * return-code check.
     */
    public void set_default_library(String library_name) {
        AbstractNativeObject.check_aliveI(this);
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_set_default_library(
                get_native_pointer(), library_name));
    }

    
    /**
     * Like get_default_library, yields null for a dead factory. Callers resolving profiles treat
     * that as NULL_PROFILE.
     */
    public String get_default_profile() {
        if (!is_alive()) {
            return null;
        }

        return DDS_DomainParticipantFactory_get_default_profile(
            get_native_pointer());
    }

    
    public void set_default_profile(
        String library_name, String profile_name)
    {
        AbstractNativeObject.check_aliveI(this);
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_set_default_profile(
                get_native_pointer(), library_name, profile_name));
    }

    
    /**
     * Used together with get_default_profile when a caller passes no profile name, so the profile
     * and its library are taken as a pair.
     */
    public String get_default_profile_library() {
        if (!is_alive()) {
            return null;
        }

        return DDS_DomainParticipantFactory_get_default_profile_library(
            get_native_pointer());
    }

    
    /**
     * The order matters: liveness, a non-null target, scratchpad state, then the scratchpad
     * itself. If the native call fails, check_return_codeI is reached before pull_from_nativeI, so
     * the caller's qos is left as it was.
     */
    public void get_participant_qos_from_profile(
        DomainParticipantQos qos,
        String library_name, String profile_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(qos);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        long scratchpad = get_scratchpad_participant_qosI(get_native_pointer());

        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_get_participant_qos_from_profile(
                get_native_pointer(), scratchpad, library_name, profile_name));
        qos.pull_from_nativeI(scratchpad);
    }

    
    /**
     * Same sequence as the participant variant, using the publisher QoS scratchpad and native
     * getter.
     */
    public void get_publisher_qos_from_profile(
        PublisherQos qos,
        String library_name, String profile_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(qos);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        long scratchpad = get_scratchpad_publisher_qosI(get_native_pointer());

        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_get_publisher_qos_from_profile(
                get_native_pointer(), scratchpad, library_name, profile_name));
        qos.pull_from_nativeI(scratchpad);
    }

    
    /**
     * Same sequence, using the subscriber QoS scratchpad and native getter.
     */
    public void get_subscriber_qos_from_profile(
        SubscriberQos qos,
        String library_name, String profile_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(qos);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        long scratchpad = get_scratchpad_subscriber_qosI(get_native_pointer());

        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_get_subscriber_qos_from_profile(
                get_native_pointer(), scratchpad, library_name, profile_name));
        qos.pull_from_nativeI(scratchpad);
    }

    
    /**
     * Delegates with a null topic name, so the topic-aware native getter serves both forms.
     */
    public void get_datawriter_qos_from_profile(
        DataWriterQos qos,
        String library_name, String profile_name)
    {
        get_datawriter_qos_from_profile_w_topic_name(
            qos, library_name, profile_name, null);
    }

    
    /**
     * The topic name, which may be null, is passed through unchanged to the native lookup together
     * with the library and profile names.
     */
    public void get_datawriter_qos_from_profile_w_topic_name(
        DataWriterQos qos,
        String library_name, String profile_name, String topic_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(qos);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        long scratchpad =
            get_scratchpad_datawriter_qosI(get_native_pointer());

        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_get_datawriter_qos_from_profile_w_topic_name(
                get_native_pointer(), scratchpad, library_name, profile_name, topic_name));
        qos.pull_from_nativeI(scratchpad);
    }

    
    /**
     * Delegates with a null topic name to the topic-aware variant.
     */
    public void get_datareader_qos_from_profile(
        DataReaderQos qos,
        String library_name, String profile_name)
    {
        get_datareader_qos_from_profile_w_topic_name(
            qos, library_name, profile_name, null);
    }

    
    /**
     * Same sequence as the writer variant, using the data-reader scratchpad and native getter.
     */
    public void get_datareader_qos_from_profile_w_topic_name(
        DataReaderQos qos,
        String library_name, String profile_name, String topic_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(qos);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        long scratchpad =
            get_scratchpad_datareader_qosI(get_native_pointer());

        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_get_datareader_qos_from_profile_w_topic_name(
                get_native_pointer(), scratchpad, library_name, profile_name, topic_name));
        qos.pull_from_nativeI(scratchpad);
    }

    
    /**
     * Delegates with a null topic name to the topic-aware variant.
     */
    public void get_topic_qos_from_profile(
        TopicQos qos,
        String library_name, String profile_name)
    {
        get_topic_qos_from_profile_w_topic_name(
            qos, library_name, profile_name, null);
    }

    
    /**
     * Same sequence as the other topic-aware getters, using the topic QoS scratchpad.
     */
    public void get_topic_qos_from_profile_w_topic_name(
        TopicQos qos,
        String library_name, String profile_name, String topic_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(qos);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            Utilities.rethrow(ERROR_CREATING_OBJECTS_PER_WORKER);
        }

        long scratchpad = get_scratchpad_topic_qosI(get_native_pointer());

        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_get_topic_qos_from_profile_w_topic_name(
                get_native_pointer(), scratchpad, library_name, profile_name, topic_name));
        qos.pull_from_nativeI(scratchpad);
    }

    
    /**
     * On scratchpad setup failure the sequence is cleared and the call returns normally after
     * logging. Callers therefore see an empty list rather than an exception.
     */
    public void get_qos_profile_libraries(StringSeq seq) {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(seq);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            ModuleLogger.DDS.log(
                    1,
                    this.getClass(),
                    "get_qos_profile_libraires",
                    "!initialize shared state");
            seq.clear();
            return;
        }

        long scratchpad =
            get_scratchpad_stringseqI(get_native_pointer());

        // The scratchpad is handed back also when the native call fails
        try {
            // The finally block returns the string-sequence scratchpad whether the native call,
            // the return-code check or the copy fails.
            RETCODE_ERROR.check_return_codeI(
                DDS_DomainParticipantFactory_get_qos_profile_libraries(
                    get_native_pointer(), scratchpad));
            seq.pull_from_nativeI(scratchpad);
        } finally {
            return_scratchpad_stringseqI(get_native_pointer(), scratchpad);
        }
    }

    
    /**
     * Same pattern as get_qos_profile_libraries. The library name is passed to native code as
     * given and may be null.
     */
    public void get_qos_profiles(StringSeq seq, String library_name) {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(seq);

        if (!DDS_DomainParticipantFactory_initialize_scratchpadsI()) {
            ModuleLogger.DDS.log(
                    1,
                    this.getClass(),
                    "get_qos_profiles",
                    "!initialize shared state");
            seq.clear();
            return;
        }

        long scratchpad =
            get_scratchpad_stringseqI(get_native_pointer());

        // The scratchpad is handed back also when the native call fails
        try {
            RETCODE_ERROR.check_return_codeI(
                DDS_DomainParticipantFactory_get_qos_profiles(
                    get_native_pointer(), scratchpad, library_name));
            seq.pull_from_nativeI(scratchpad);
        } finally {
            return_scratchpad_stringseqI(get_native_pointer(), scratchpad);
        }
    }

    
    /**
     * Native code returns the type as a byte array, or null when none is found, and the method
     * then returns null. The bytes are parsed as a CDR stream in the platform's native byte order,
     * which must match how native code wrote them.
     */
    public TypeCode get_typecode_from_type_library(
        String library_name, String type_name)
    {
        AbstractNativeObject.check_aliveI(this);
        check_for_null_argumentI(type_name);

        byte[] native_value = DDS_DomainParticipantFactory_get_typecode_from_type_library(
            get_native_pointer(), library_name, type_name);
        CdrInputStream stream = null;
        TypeCode type_code = null;

        if (native_value != null) {
            stream = new CdrInputStream(
                native_value,
                NativeInterface.getInstance().isNativeByteOrderLittleEndian());
            type_code = TypeCodeFactory.TheTypeCodeFactory.create_tc_from_stream(stream);
        }
        // Only drops the local reference to the byte array once the TypeCode has been built from
        // it.
        native_value = null;

        return type_code;
    }

    
    /**
     * Unlike create_participant, this skips the liveness and scratchpad checks and does not cache
     * QoS or register built-in types. A zero pointer yields null.
     */
    public DomainParticipant create_participant_from_config_exp(
        String participant_name, String config_name)
    {
        DomainParticipant participant =  null;
        long participantPointer =DDS_DomainParticipantFactory_create_participant_from_config(
                get_native_pointer(), participant_name,config_name);

        if (participantPointer != 0) {
            participant = (DomainParticipant)
                DomainParticipantImpl.get_participantI(participantPointer);
        }

        return participant;
    }

    
    /**
     * Same pointer-to-object mapping as lookup_participant, keyed by participant name instead of
     * domain id.
     */
    public DomainParticipant lookup_participant_by_name_exp(
        String participant_name)
    {
        long participantPointer =DDS_DomainParticipantFactory_lookup_participant_by_name(
                get_native_pointer(), participant_name);

        if (participantPointer != 0) {
            return (DomainParticipant)
                DomainParticipantImpl.get_participantI(participantPointer);
        }

        return null;
    }

    
    /**
     * Passes the Java TypeSupport object straight to native code under the given name; a failure
     * surfaces as an exception.
     */
    public void register_type_support_exp(
        TypeSupport support, String name)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_register_type_support(
                get_native_pointer(), support, name));
    }

    /**
     * The native finalize runs between the two hooks. If it returns an error, check_return_codeI
     * is reached before after_delete_native, so the pointer and mixins are left as they were.
     */
    protected void finalize_instanceI() {
        before_delete_native();
        RETCODE_ERROR.check_return_codeI(
            DDS_DomainParticipantFactory_finalize_instance());
        after_delete_native();
    }

    /**
     * Shared guard for the profile and sequence getters; it reports the preallocated
     * NULL_ARGUMENT.
     */
    protected final void check_for_null_argumentI(
        Object obj)
    {

        if (obj == null) {
            Utilities.rethrow(NULL_ARGUMENT);
        }
    }

    /**
     * Registers the four built-in types unless the participant QoS property
     * dds.builtin_type.auto_register turns it off. Only "0" (exact), "false" or "no" (any case)
     * disable registration. "FALSE" disables it, while "off" or "1" leave it on, as does a missing
     * property.
     */
    private void register_builtin_types(
        DomainParticipant participant,
        DomainParticipantQos qos)
    {
        boolean support_builtin_type = true;

        Property_t property = PropertyQosPolicyHelper.lookup_property(
            qos.property,
            "dds.builtin_type.auto_register");

        if (property != null) {
            if (property.value.equals("0") ||
                property.value.equalsIgnoreCase("false") ||
                property.value.equalsIgnoreCase("no")) {
                    support_builtin_type = false;
            }
        }

        // Each type is registered under the name its own support class reports.
        if (support_builtin_type) {
            StringTypeSupport.register_type(
                participant,
                StringTypeSupport.get_type_name());
            BytesTypeSupport.register_type(
                participant,
                BytesTypeSupport.get_type_name());
            KeyedStringTypeSupport.register_type(
                participant,
                KeyedStringTypeSupport.get_type_name());
            KeyedBytesTypeSupport.register_type(
                participant,
                KeyedBytesTypeSupport.get_type_name());
        }
    }

    /**
     * Package-private, so instances are made only within this package. The native pointer is
     * fetched and checked for zero before the mixins are built, because both mixins receive this
     * object.
     */
    DomainParticipantFactoryImpl() {

        _nativeFactory = DDS_DomainParticipantFactory_get_instance();
        AbstractNativeObject.check_for_zeroI(_nativeFactory);

        _qosMixin = new DomainParticipantFactoryQosMixin();
        _participantFactory = new DomainParticipantFactoryMixin();

        // Initialize the native logger from the system properties.
        try {
            // A bad logging configuration is logged and does not stop the factory from being
            // built.
            Logger.get_instance().initialize_from_system_properties();
        } catch (IllegalArgumentException ex) {
            ModuleLogger.DDS.log(
                    1,
                    this.getClass(),
                    "<init>",
                    "Incorrectly configured logging: " + ex.getMessage());
        }
    }

    /**
     * Pointer to the native pointer of this class
     */
    private static long _nativeFactory = 0;
    /**
     * Handles get_qos and set_qos for the factory's own QoS.
     */
    private final NativeStructMixin _qosMixin;
    /**
     * Creates and deletes participants and reads and writes the default participant QoS.
     */
    private final NativeFactoryMixin _participantFactory;

    /*
     * Cached default participant QoS data
     */
    private boolean _isThreadPriorityCached = false;
    /**
     * Holds the event thread priority; it is meaningful only while _isThreadPriorityCached is
     * true.
     */
    private int _cachedEventThreadPriority;
    /**
     * Holds the receiver pool thread priority, under the same flag.
     */
    private int _cachedReceiverPoolThreadPriority;
    /**
     * Holds the database thread priority, under the same flag.
     */
    private int _cachedDatabaseThreadPriority;
    /**
     * The plugin data from the last explicit default QoS; it is passed to native code as args[0]
     * on the next set.
     */
    private Object _cachedPluginData = null;
    /**
     * Private to this instance, so outside code cannot hold this lock.
     */
    private final Object _threadFactoryLock = new Object();

    /*************************** Exceptions *********************************/
    private static final RuntimeException ERROR_CREATING_OBJECTS_PER_WORKER =
        new RETCODE_OUT_OF_RESOURCES("error creating objects per worker");

    /**
     * Preallocated and reused for every null-profile report.
     */
    private static final RuntimeException NULL_PROFILE =
        new RETCODE_BAD_PARAMETER("null profile");

    /**
     * Preallocated and reused for every null-library report.
     */
    private static final RuntimeException NULL_LIBRARY =
        new RETCODE_BAD_PARAMETER("null library");

    /**
     * Preallocated and reused by check_for_null_argumentI.
     */
    private static final RuntimeException NULL_ARGUMENT =
        new RETCODE_BAD_PARAMETER("null argument");

    /************************  Native Methods ******************************/

    private static native long DDS_DomainParticipantFactory_get_instance();
    /**
     * Returns a return code, which finalize_instanceI checks.
     */
    private static native int DDS_DomainParticipantFactory_finalize_instance();
    /**
     * Returns false when the scratchpad state cannot be set up. The callers either log or report
     * ERROR_CREATING_OBJECTS_PER_WORKER.
     */
    private static native boolean DDS_DomainParticipantFactory_initialize_scratchpadsI();
    private static native void DDS_DomainParticipantFactory_set_product_JMS();
    private static native int DDS_DomainParticipantFactory_set_thread_factoriesI(
        Object default_factory,
        Object event_factory,
        Object receiver_factory,
        Object database_factory);

    /**
     * Reached only through the participant mixin's create_native_entity, which supplies the domain
     * id and plugin data from the extra args.
     */
    private static native long DDS_DomainParticipantFactory_create_participant_disabledI(
        long nativeFactory,
        boolean[] enabled,
        int domainId, long qos, boolean isDefaultQos,
        long listener, int mask, Object pluginData);

    private static native int DDS_DomainParticipantFactory_delete_participant(
        long nativeFactory, long nativeParticipant);

    /**
     * Links a newly created Java participant to its native counterpart through the mixin's hook.
     */
    private static native int initialize_native_to_java_participant_pointerI(
        long java_pointer, Object java_participant);

    private static native int
    DDS_DomainParticipantFactory_get_default_participant_qos(
        long nativeFactory, long qos);

    /**
     * The last two parameters receive the mixin's args[0] and args[1], as built in
     * set_default_participant_qos.
     */
    private static native int
    DDS_DomainParticipantFactory_set_default_participant_qos(
        long nativeFactory, long qos,
        boolean is_default_qos,
        Object plugin_data,
        Object type_plugin_data);

    /**
     * Also serves as the participant mixin's scratchpad source.
     */
    private static native long get_scratchpad_participant_qosI(
        long nativeFactory);

    private static native long get_scratchpad_publisher_qosI(
        long nativeFactory);

    private static native long get_scratchpad_subscriber_qosI(
        long nativeFactory);

    private static native long get_scratchpad_datawriter_qosI(
        long nativeFactory);

    private static native long get_scratchpad_datareader_qosI(
        long nativeFactory);

    private static native long get_scratchpad_topic_qosI(long nativeFactory);

    private static native long DDS_DomainParticipantFactory_lookup_participant(
        long nativeFactory, int domainId);

    private static native int DDS_DomainParticipantFactory_get_qos(
        long nativeFactory, long qos);

    private static native int DDS_DomainParticipantFactory_set_qos(
        long nativeFactory, long qos);

    private static native int DDS_DomainParticipantFactory_load_profiles(
        long nativeFactory);

    private static native int DDS_DomainParticipantFactory_reload_profiles(
        long nativeFactory);

    private static native int DDS_DomainParticipantFactory_unload_profiles(
        long nativeFactory);

    private static native String DDS_DomainParticipantFactory_get_default_library(
        long nativeFactory);

    private static native int DDS_DomainParticipantFactory_set_default_library(
        long nativeFactory, String library_name);

    private static native String DDS_DomainParticipantFactory_get_default_profile(
        long nativeFactory);

    private static native int DDS_DomainParticipantFactory_set_default_profile(
        long nativeFactory, String library_name, String profile_name);

    private static native String DDS_DomainParticipantFactory_get_default_profile_library(
        long nativeFactory);

    private static native int DDS_DomainParticipantFactory_get_participant_qos_from_profile(
        long nativeFactory, long qos, String library_name, String profile_name);

    private static native int DDS_DomainParticipantFactory_get_publisher_qos_from_profile(
        long nativeFactory, long qos, String library_name, String profile_name);

    private static native int DDS_DomainParticipantFactory_get_subscriber_qos_from_profile(
        long nativeFactory, long qos, String library_name, String profile_name);

    private static native int DDS_DomainParticipantFactory_get_datawriter_qos_from_profile(
        long nativeFactory, long qos, String library_name, String profile_name);

    private static native int DDS_DomainParticipantFactory_get_datawriter_qos_from_profile_w_topic_name(
        long nativeFactory, long qos, String library_name, String profile_name, String topic_name);

    private static native int DDS_DomainParticipantFactory_get_datareader_qos_from_profile(
        long nativeFactory, long qos, String library_name, String profile_name);

    private static native int DDS_DomainParticipantFactory_get_datareader_qos_from_profile_w_topic_name(
        long nativeFactory, long qos, String library_name, String profile_name, String topic_name);

    private static native int DDS_DomainParticipantFactory_get_topic_qos_from_profile(
        long nativeFactory, long qos, String library_name, String profile_name);

    private static native int DDS_DomainParticipantFactory_get_topic_qos_from_profile_w_topic_name(
        long nativeFactory, long qos, String library_name, String profile_name, String topic_name);

    private static native int DDS_DomainParticipantFactory_get_qos_profile_libraries(
        long nativeFactory, long seq);

    private static native int DDS_DomainParticipantFactory_get_qos_profiles(
        long nativeFactory, long seq, String library_name);

    private static native byte[] DDS_DomainParticipantFactory_get_typecode_from_type_library(
        long nativeFactory, String library_name, String type_name);

    /**
     * Paired with return_scratchpad_qosI through the factory-QoS mixin hooks.
     */
    private static native long get_scratchpad_qosI(long nativeFactory);

    private static native void return_scratchpad_qosI(
        long nativeFactory, long qos);

    /**
     * Paired with return_scratchpad_stringseqI, which the profile-listing methods call in finally
     * blocks.
     */
    private static native long get_scratchpad_stringseqI(long nativeFactory);

    private static native void return_scratchpad_stringseqI(
        long nativeFactory, long seq);

    private static native int DDS_DomainParticipantFactory_unregister_threadI(
        long nativeFactory);

    private static native long
    DDS_DomainParticipantFactory_create_participant_from_config(
        long nativeFactory, String participant_name, String config_name);

    private static native long
    DDS_DomainParticipantFactory_lookup_participant_by_name(
        long nativeFactory, String participant_name);

    private static native int 
    DDS_DomainParticipantFactory_register_type_support(
        long nativeFactory, TypeSupport support, String type_name);

    /*********************** Support classes *******************************/
    private final class DomainParticipantFactoryMixin
            extends NativeFactoryMixin {

        /**
         * Binds the mixin to the enclosing factory, which supplies the native pointer.
         */
        public DomainParticipantFactoryMixin() {
            super(DomainParticipantFactoryImpl.this);
        }

        /**
         * Reuses the participant QoS scratchpad that get_participant_qos_from_profile also fills.
         */
        protected long get_scratchpadI(long nativeFactory) {
            return get_scratchpad_participant_qosI(nativeFactory);
        }

        /**
         * Wraps the native participant in a DomainParticipantImpl. The listener is cast, so it
         * must be a DomainParticipantListener or null.
         */
        protected Entity create_java_entity(
            long nativeEntity, Listener listener, int mask, Object[] args)
        {
            return new DomainParticipantImpl(
                nativeEntity, (DomainParticipantListener)listener, mask);
        }

        /**
         * Unpacks the args array built by create_participant: args[0] must be an Integer domain
         * id.
         */
        protected long create_native_entity(
            long nativeFactory, long qos, boolean isDefaultQos,
            long listener, int mask, boolean[] enabled, Object[] args)
        {
            // args => [domainId, plugin_data]
            return DDS_DomainParticipantFactory_create_participant_disabledI(
                nativeFactory, enabled, ((Integer) args[0]).intValue(),
                qos, isDefaultQos, listener, mask, args[1]);
        }

        /**
         * Returns the native code so the mixin can report deletion failures.
         */
        protected int destroy_native_entity(
            long nativeFactory, long nativeEntity)
        {
            return DDS_DomainParticipantFactory_delete_participant(
                nativeFactory, nativeEntity);
        }

        protected int initialize_native_to_java_pointer(
            long java_pointer, Entity entity)
        {
            return initialize_native_to_java_participant_pointerI(
                java_pointer, entity);
        }

        /**
         * Both the get path and the default-QoS getter read the native default participant QoS.
         */
        protected int get_native_structI(
            long nativeFactory, long qos, Object parentQos)
        {
            return DDS_DomainParticipantFactory_get_default_participant_qos(
                nativeFactory, qos);
        }

        /**
         * Forwards args[0] and args[1] positionally, matching the array built in
         * set_default_participant_qos.
         */
        protected int set_native_structI(
            long nativeFactory, long qos,
            boolean isDefaultQos, boolean isModifiable, Object[] args)
        {
            return DDS_DomainParticipantFactory_set_default_participant_qos(
                nativeFactory, qos, isDefaultQos, args[0], args[1]);
        }        
    }

    /**
     * Binds get_qos and set_qos to the native factory-QoS calls and their scratchpad.
     */
    private final class DomainParticipantFactoryQosMixin
        extends NativeStructMixin {
        public DomainParticipantFactoryQosMixin() {
            super(DomainParticipantFactoryImpl.this);
        }

        protected long get_scratchpadI(long nativeFactory) {
            return get_scratchpad_qosI(nativeFactory);
        }

        /**
         * Hands the factory-QoS scratchpad back through the matching native call.
         */
        protected void return_scratchpadI(long nativeFactory, long scratchpad) {
            return_scratchpad_qosI(nativeFactory, scratchpad);
        }

        protected int get_native_structI(
            long nativeFactory, long qos, Object parentQos)
        {
            return DDS_DomainParticipantFactory_get_qos(nativeFactory, qos);
        }

        /**
         * Only the struct reaches native code; set_qos supplies false, false and null for the
         * other parameters.
         */
        protected int set_native_structI(
            long nativeFactory, long qos,
            boolean isDefaultQos, boolean isModifiable, Object[] args)
        {
            return DDS_DomainParticipantFactory_set_qos(nativeFactory, qos);
        }
    }
}
