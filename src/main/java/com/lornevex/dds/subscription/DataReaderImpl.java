/*
 * Connects a typed data reader's Java API to a native reader object that is addressed by a long
 * pointer. A typical method checks that the entity is alive and that its arguments are non-null.
 * It then copies Java inputs into a native scratchpad buffer and calls a static native function.
 * The integer code that function returns goes through RETCODE_ERROR.check_return_codeI, and any
 * results are pulled back into the caller's holder object. Status and QoS values move through
 * NativeStructMixin inner classes. The read and take variants all funnel into one locked routine
 * that fills a shared four-slot results array and then either loans native buffers to the caller
 * or copies the data and returns the native loan at once.
 */
package com.lornevex.dds.subscription;

import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.infrastructure.AbstractNativeObject;
import com.lornevex.dds.infrastructure.AckResponseData_t;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.InstanceHandleSeq;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.NativeCondition;
import com.lornevex.dds.infrastructure.NativeObject;
import com.lornevex.dds.infrastructure.NativeStructMixin;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_NO_DATA;
import com.lornevex.dds.infrastructure.RETCODE_PRECONDITION_NOT_MET;
import com.lornevex.dds.infrastructure.RETCODE_UNSUPPORTED;
import com.lornevex.dds.infrastructure.SequenceNumber_t;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicData;
import com.lornevex.dds.topic.DataReaderDelegate;
import com.lornevex.dds.topic.KeyHash_t;
import com.lornevex.dds.topic.TopicDescription;
import com.lornevex.dds.topic.TopicDescriptionImpl;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.util.LoanableSequence;
import com.lornevex.dds.util.Utilities;

import java.util.List;

/**
 * Abstract base for type-specific readers. Subclasses reach the untyped read, take, loan and key
 * operations through the protected X-suffixed wrappers at the end. They supply a TypeSupportImpl
 * whose delegate decides whether samples live in Java objects or in native memory.
 */
public abstract class DataReaderImpl
extends EntityImpl
implements NativeDataReader {
    /**
     * Each status mixin pairs a native scratchpad lookup with the native get and set functions for
     * one status struct. The public get_..._status and set_..._statusT methods go through these
     * mixins, and on_native_entity_finalized releases every one of them.
     */
    private final NativeStructMixin      _livelinessChangedStatus            =
        new LivelinessChangedStatusMixin();
    private final NativeStructMixin      _requestedDeadlineMissedStatus      =
        new RequestedDeadlineMissedStatusMixin();
    private final NativeStructMixin      _requestedIncompatibleQosStatusMixin =
        new RequestedIncompatibleQosStatusMixin();
    private final NativeStructMixin      _sampleRejectedStatusMixin          =
        new SampleRejectedStatusMixin();
    private final NativeStructMixin      _sampleLostStatus                   =
        new SampleLostStatusMixin();
    private final NativeStructMixin      _subscriptionMatchedStatus          =
        new SubscriptionMatchedStatusMixin();
    private final NativeStructMixin      _dataReaderCacheStatus              =
        new DataReaderCacheStatusMixin();
    private final NativeStructMixin      _dataReaderProtocolStatus           =
        new DataReaderProtocolStatusMixin();
    private final NativeStructMixin      _matchedPublicationDataReaderProtocolStatus =
        new MatchedPublicationDataReaderProtocolStatusMixin();
    
    /**
     * Kept so the native scratchpad sample can be created in the constructor and destroyed in
     * on_native_entity_finalized by the same type support.
     */
    private final TypeSupportImpl        _dataType;
    /**
     * Created once from the type support. Its is_sample_native() answer picks the native or Java
     * path in the constructor, in get_key_value_untyped, in lookup_instance_untyped and in
     * read_or_take_next_sample_untypedI.
     */
    private final DataReaderDelegate     _delegate;
    /**
     * Pointer to a native sample used as a staging area for keys. It stays 0 unless the delegate
     * reports native samples, and 0 also marks it as already destroyed. It is shared by every call
     * on this reader, so it is only touched while the entity lock is held.
     */
    private long                         _scratchpadData                     = 0;
    /**
     * One instance per reader; get_key_hash hands out this same object on every call.
     */
    private final KeyHash_t              _keyHash                            =
        new KeyHash_t();
    /**
     * One-slot array reused by set_qos to carry the type plugin data, or null for the default QoS.
     * DataReaderQosMixin reads it back as serializedData[0], and it is written under the entity
     * lock.
     */
    private final Object[]               _serializeOption                    =
        new Object[1];
    
    /**
     * Built once when the class loads and thrown through Utilities.rethrow, so every failure of a
     * given kind reuses the same exception instance and message.
     */
    private static final RuntimeException UNSUPPORTED = new RETCODE_UNSUPPORTED();
    private static final RuntimeException INCONSISTENT_LOAN = 
        new RETCODE_PRECONDITION_NOT_MET("sequences have inconsistent loan states");
    private static final RuntimeException SEQUENCE_MISMATCH = 
        new RETCODE_PRECONDITION_NOT_MET("data and info sequences weren't read together");
    private static final RuntimeException SEQUENCE_LENGTH_MISMATCH =
        new RETCODE_PRECONDITION_NOT_MET("data or info sequence size incorrect");
    private static final RuntimeException NULL_PROFILE =
            new RETCODE_BAD_PARAMETER("null profile");
    private static final RuntimeException NULL_LIBRARY =
            new RETCODE_BAD_PARAMETER("null library");
    
    /**
     * Output array that the native read functions fill with pointers and a count. It is per reader
     * and reused on every read, which is why each read path holds the entity lock from the native
     * call until the last slot has been consumed.
     */
    private final static int READ_RESULTS_LENGTH = 4;
    private final long _readResults[] = new long[READ_RESULTS_LENGTH];
    /**
     * Slot 0 holds the native data array or single sample pointer, slot 1 the number of samples
     * returned, slot 2 the native info sequence, and slot 3 the native info buffer, which for
     * read_or_take_next_sample_untypedI is the single SampleInfo.
     */
    private final static int READ_RESULTS_DATA_PTR_INDEX = 0;
    private final static int READ_RESULTS_DATA_COUNT_INDEX = 1;
    private final static int READ_RESULTS_INFO_INDEX = 2;
    private final static int READ_RESULTS_INFO_BUFFER_INDEX = 3;
    
    /**
     * Called when the native reader is finalized. It runs the base cleanup, then the cleanup of
     * each status mixin, and last destroys the native scratchpad sample through the same type
     * support that created it.
     */
    public void on_native_entity_finalized() {
        super.cleanup();
        _livelinessChangedStatus.cleanup();
        _requestedDeadlineMissedStatus.cleanup();
        _requestedIncompatibleQosStatusMixin.cleanup();
        _sampleRejectedStatusMixin.cleanup();
        _sampleLostStatus.cleanup();
        _subscriptionMatchedStatus.cleanup();
        _dataReaderCacheStatus.cleanup();
        _dataReaderProtocolStatus.cleanup();
        _matchedPublicationDataReaderProtocolStatus.cleanup();
        
        // The zero test skips readers whose delegate uses Java samples. Resetting the field to 0
        // afterwards makes a second call skip the destroy rather than release the same native
        // object twice.
        if (_scratchpadData != 0) {
            _dataType.destroy_native_objectI(_scratchpadData);
            _scratchpadData = 0;
        }
    }
    
    /**
     * The base class gets the native pointer and a listener wrapper built from the user's listener
     * and mask. The QoS mixin is installed here, so get_qos and set_qos work from construction on.
     */
    protected DataReaderImpl(long nativeObject, DataReaderListener listener, int mask, TypeSupportImpl dataType) {
        super(nativeObject,
                new DataReaderListenerImpl(listener, mask, nativeObject));
        initializeQosMixin(new DataReaderQosMixin());
        _dataType = dataType;
        // The delegate must exist before the is_sample_native test below, because that test
        // decides whether a native scratchpad sample is created at all.
        _delegate = dataType.create_delegateI();
        
        if (_delegate.is_sample_native()) {
            // The native sample is created through the type support and then handed to
            // initialize_scratchpad_data together with this reader's native pointer. For
            // Java-sample delegates _scratchpadData stays 0.
            _scratchpadData = dataType.create_native_objectI();
            initialize_scratchpad_data(nativeObject,_scratchpadData);
        }
    }
    
    public ReadCondition 
     create_readcondition(int              sample_states, 
                          int              view_states,
                          int              instance_states) {
        // The three state masks are passed through unchanged. The pointer the native call returns
        // is wrapped directly in a ReadConditionImpl.
        check_aliveI();
        return new ReadConditionImpl(
            DDS_DataReader_create_readcondition(
                get_native_pointer(),
                sample_states,
                view_states,
                instance_states));
    }

    /**
     * Borrows a scratchpad for query parameters from the native reader, fills it from
     * query_parameters, and creates the condition from it. The scratchpad is handed back before
     * the Java wrapper is built. A null query_parameters fails with a NullPointerException at
     * push_to_nativeI.
     */
    public QueryCondition 
     create_querycondition(int                        sample_states, 
                           int                        view_states,
                           int                        instance_states,
                           String query_expression,
                           StringSeq   query_parameters) {
        check_aliveI();
        
        long nativeQueryParameters = 
            get_scratchpad_query_parametersI(get_native_pointer());
        
        query_parameters.push_to_nativeI(nativeQueryParameters);
        long nativeQueryCondition = 
            DDS_DataReader_create_querycondition(get_native_pointer(),
                                                sample_states,
                                                view_states,
                                                instance_states,
                                                query_expression,
                                                nativeQueryParameters);
        
        // Pairs with get_scratchpad_query_parametersI above. It runs after the create call has
        // consumed the parameters and before the result is wrapped.
        return_scratchpad_query_parametersI(get_native_pointer(),nativeQueryParameters);
        
        return new QueryConditionImpl(nativeQueryCondition);
    }

    public IndexCondition 
     create_indexcondition(int                        sample_states, 
                           int                        view_states,
                           int                        instance_states,
                           String index_name,
                           SampleInfo offset){
        // The offset SampleInfo is written into the reader's shared sample-info scratchpad, the
        // same buffer acknowledge_sample uses, and that pointer is passed to the native create
        // call.
        check_aliveI();
        
        long scratchpadOffset = 
            get_scratchpad_sample_infoI(get_native_pointer());
       
        offset.push_to_nativeI(scratchpadOffset);
        
        long condition = DDS_DataReader_create_indexcondition(
            get_native_pointer(),
            sample_states,
            view_states,
            instance_states,
            index_name,
            scratchpadOffset);
        
        return new IndexConditionImpl(condition);
    }
    
    public void create_corelation_index(String index_name) {
        check_aliveI();
        // The index name goes to native code as a Java String. A failing return code becomes an
        // exception through check_return_codeI.
        RETCODE_ERROR.check_return_codeI(DDS_DataReader_create_corelation_index(
                get_native_pointer(),index_name));
    }
    
    public void delete_index(String index_name) {
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(DDS_DataReader_delete_index(
                get_native_pointer(),index_name));
    }
    
    public void delete_readcondition(ReadCondition condition) {
        check_aliveI();
        
        // Only conditions that implement NativeCondition carry a native pointer to delete, so
        // anything else is rejected as unsupported. A null condition fails here with a
        // NullPointerException from getClass().
        if (!NativeCondition.class.isAssignableFrom(condition.getClass())) {
            Utilities.rethrow(UNSUPPORTED);
        }
        
        // The condition must still be alive before its native pointer is read and passed to the
        // delete below.
        AbstractNativeObject.check_aliveI((NativeObject) condition);
        
        // The before and after hooks bracket the native delete. If check_return_codeI throws,
        // after_delete_native is skipped and the Java condition keeps its state.
        NativeCondition.class.cast(condition).before_delete_native();
        
        RETCODE_ERROR.check_return_codeI(DDS_DataReader_delete_readcondition(
                get_native_pointer(), 
                NativeCondition.class.cast(condition).get_native_pointer()));

        NativeCondition.class.cast(condition).after_delete_native();
    }
    
    public void set_qos(DataReaderQos qos) {
        // Compared by identity with the DATAREADER_QOS_DEFAULT sentinel, so only that exact object
        // selects the default QoS. An equal but separate QoS object is applied as an explicit
        // value.
        boolean useDefaultQos = (qos == Subscriber.DATAREADER_QOS_DEFAULT);

        // The participant's native lock is taken before this reader's own lock, and the nested
        // finally blocks release them in the reverse order.
        EntityImpl.lock_native_entityI(
                ((EntityImpl)get_subscriber().get_participant()).get_native_pointer());
        try {
            lock();
            try {
                // In the default case there is no type plugin data to forward, so the slot is
                // null. Otherwise the plugin data of the QoS's type_support is passed on to
                // DDS_DataReader_set_qos through the mixin.
                _serializeOption[0] = useDefaultQos ? null : qos.type_support.plugin_data;
                set_untyped_qos(qos, useDefaultQos, _serializeOption);
            } finally{
                unlock();
            }
        }
        finally {
            EntityImpl.unlock_native_entityI(
                    ((EntityImpl)get_subscriber().get_participant()).get_native_pointer());
        }
    }

    /**
     * Resolves a library and profile name, loads the named QoS from the factory into a fresh
     * DataReaderQos, and applies it through set_qos, so the same locking and default handling
     * apply.
     */
    public void set_qos_with_profile(String library_name, String profile_name) {
        DataReaderQos qos = new DataReaderQos();
        
        check_aliveI();
        
        // A null profile_name takes both the subscriber's default profile and its default profile
        // library, and so replaces any library_name given. For example, ("LibA", null) with a
        // subscriber default of profile P in library L loads L/P.
        if (profile_name == null) {
            profile_name = 
                get_subscriber().get_default_profile();
            library_name =
                get_subscriber().get_default_profile_library();
        }
        
        // Still null after the subscriber defaults, so there is no profile to load and
        // BAD_PARAMETER is thrown.
        if (profile_name == null) {
            Utilities.rethrow(NULL_PROFILE);
        }
        
        // With an explicit profile and no library, the subscriber's default library is used. If
        // that is also null, BAD_PARAMETER follows.
        if (library_name == null) {
            library_name =
                get_subscriber().get_default_library();
        }
        
        if (library_name == null) {
            Utilities.rethrow(NULL_LIBRARY);
        }
        
        DomainParticipantFactory.get_instance().
            get_datareader_qos_from_profile(qos,library_name,profile_name);
        
        set_qos(qos);
        
        qos = null;
    }


    public void get_qos(DataReaderQos qos) {
        // Handled by the base class through the DataReaderQosMixin installed in the constructor.
        get_untyped_qos(qos);
    }
    
    public void set_listener(DataReaderListener l, int m) {
        set_untyped_listenerI(l,m);
    }
    
    public DataReaderListener get_listener() {
       // The cast holds as long as listeners are only installed through set_listener with a
       // DataReaderListener.
       return (DataReaderListener)get_untyped_listenerI();
    }
    
    public void call_listenerT(int mask) {
        // Passes the status mask straight to the native reader.
        check_aliveI();
        DDS_DataReader_call_listener(get_native_pointer(),mask);
    }
    
     public void get_liveliness_changed_status(LivelinessChangedStatus status)
     {
         // Each status getter asks its mixin to fill the caller's status object from that mixin's
         // native scratchpad.
         _livelinessChangedStatus.get_untypedI(status);
     }
     
     public void get_requested_deadline_missed_status(
         RequestedDeadlineMissedStatus status)
     {
         _requestedDeadlineMissedStatus.get_untypedI(status);
     }
     
     public void get_requested_incompatible_qos_status(
         RequestedIncompatibleQosStatus status)
     {
         _requestedIncompatibleQosStatusMixin.get_untypedI(status);
     }
     
     public void get_sample_rejected_status(SampleRejectedStatus  status)
     {
         _sampleRejectedStatusMixin.get_untypedI(status);
     }

    public void get_subscription_matched_status(
        SubscriptionMatchedStatus status)
    {
        _subscriptionMatchedStatus.get_untypedI(status);
    }

    public void set_subscription_matched_statusT(
        SubscriptionMatchedStatus status)
    {
        // Each T-suffixed setter pushes the caller's status into native memory through its mixin,
        // with useDefault and setNativeEntityPtr false and no serialized data.
        _subscriptionMatchedStatus.set_untypedI(
            status,
            false,
            false,
            null);
    }

    public void set_liveliness_changed_statusT(
        LivelinessChangedStatus status)
    {
        _livelinessChangedStatus.set_untypedI(
            status,
            false,
            false,
            null);
    }
    
    public void set_requested_deadline_missed_statusT(
        RequestedDeadlineMissedStatus status)
    {
        _requestedDeadlineMissedStatus.set_untypedI(
            status,
            false,
            false,
            null);
    }

    public void set_requested_incompatible_qos_statusT(
        RequestedIncompatibleQosStatus status)
    {
        _requestedIncompatibleQosStatusMixin.set_untypedI(
            status,
            false,
            false,
            null);        
    }

    public void set_sample_rejected_statusT(
        SampleRejectedStatus  status)
    {
        _sampleRejectedStatusMixin.set_untypedI(
            status,
            false,
            false,
            null);        
    }

    public void get_sample_lost_status(
        SampleLostStatus  status)
    {
        _sampleLostStatus.get_untypedI(status);        
    }
    
    public void set_sample_lost_statusT(
            SampleLostStatus status) {
        _sampleLostStatus.set_untypedI(
            status,
            false,
            false,
            null);        
    }
    
    /**
     * The cache and protocol status mixins resolve their scratchpad from this reader's own native
     * pointer rather than from the pointer argument.
     */
    public void get_datareader_cache_status(DataReaderCacheStatus status) {
        _dataReaderCacheStatus.get_untypedI(status);
    }
    
    public void set_datareader_cache_statusT(DataReaderCacheStatus status) {
        _dataReaderCacheStatus.set_untypedI(
            status,
            false,
            false,
            null);
    }
    
    public void get_datareader_protocol_status(DataReaderProtocolStatus status) {
        _dataReaderProtocolStatus.get_untypedI(status);
    }

    public void set_datareader_protocol_statusT(DataReaderProtocolStatus status) {
        _dataReaderProtocolStatus.set_untypedI(
            status,
            false,
            false,
            null);
    }
    
    public void get_matched_publication_datareader_protocol_status(
            DataReaderProtocolStatus status, InstanceHandle_t pubHandle) {
        // This status is per matched publication, so it does not go through the mixin. It uses its
        // own scratchpad plus the handle's bytes and length.
        check_aliveI();
        check_for_null_argumentI(status);
        check_for_null_argumentI(pubHandle);
        
        long thisObject = get_native_pointer();
        
        long scratchpad = 
            get_scratchpad_matched_publication_datareader_protocol_statusI(thisObject);
        
        RETCODE_ERROR.check_return_codeI(
            DDS_DataReader_get_matched_publication_datareader_protocol_status(
                thisObject, 
                scratchpad,
                pubHandle.get_valuesI(),
                pubHandle.get_lengthI(),
                !pubHandle.is_nil()));
        
        // The native get filled the scratchpad, and this copies it into the caller's status.
        status.pull_from_nativeI(scratchpad);
    }
    
    public void set_matched_publication_datareader_protocol_statusT(
            DataReaderProtocolStatus status, InstanceHandle_t pubHandle) {
        check_aliveI();
        check_for_null_argumentI(status);
        check_for_null_argumentI(pubHandle);
        
        long thisObject = get_native_pointer();
        
        long scratchpad = 
            get_scratchpad_matched_publication_datareader_protocol_statusI(thisObject);
        
        // The reverse of the getter: the status is pushed into the scratchpad before the native
        // set reads it.
        status.push_to_nativeI(scratchpad);
        
        RETCODE_ERROR.check_return_codeI(
            DDS_DataReader_set_matched_publication_datareader_protocol_statusT(
                thisObject, 
                scratchpad,
                pubHandle.get_valuesI(),
                pubHandle.get_lengthI(),
                !pubHandle.is_nil()));
    }

    public void delete_contained_entities(){
        check_aliveI();
        RETCODE_ERROR.check_return_codeI(
                DDS_DataReader_delete_contained_entities(
                    get_native_pointer()));
    }
    
    /**
     * The native call writes the matched handles into a reader-owned scratchpad sequence, and the
     * caller's sequence is then filled from it. Nothing is copied if the return code throws first.
     */
    public void get_matched_publications(InstanceHandleSeq    publicationHandles){
        check_aliveI();
        check_for_null_argumentI(publicationHandles);
        long thisObject = get_native_pointer();
        long scratchpad = get_scratchpad_matched_publicationsI(thisObject);
        
        RETCODE_ERROR.check_return_codeI(
                DDS_DataReader_get_matched_publications(
                        thisObject,scratchpad));
        
        publicationHandles.pull_from_nativeI(scratchpad);
    }
    
    public void get_matched_publication_data(
            PublicationBuiltinTopicData    publicationData,
            InstanceHandle_t            publicationHandle){
        check_aliveI();
        check_for_null_argumentI(publicationData);
        check_for_null_argumentI(publicationHandle);
        long thisObject = get_native_pointer();
                
        long scratchpad = get_scratchpad_publication_dataI(thisObject);
        
        RETCODE_ERROR.check_return_codeI(
                DDS_DataReader_get_matched_publication_data(
                        thisObject,
                        scratchpad,
                        publicationHandle.get_valuesI(),
                        publicationHandle.get_lengthI(),
                        !publicationHandle.is_nil()));
                
        // The data must be pulled into Java before the scratchpad is finalized, because finalizing
        // releases what the native call stored there.
        publicationData.pull_from_nativeI(scratchpad);
        
        DDS_PublicationBuiltinTopicData_finalize(scratchpad);
        
    }
    
    public Subscriber get_subscriber() {
        // Returns null instead of throwing when the reader is no longer alive or the native
        // subscriber pointer is 0. Otherwise the native pointer is mapped back to its Java
        // Subscriber.
        if(!this.is_alive())
            return null;
        Subscriber result = null;
        long subscriber = DDS_DataReader_get_subscriber(get_native_pointer());
        if (subscriber != 0) {
            result = (Subscriber) SubscriberImpl.get_subscriberI(subscriber);
        }
        return result;
    }
    
    public TopicDescription get_topicdescription(){
        // Same null rules as get_subscriber, with the native pointer mapped through
        // TopicDescriptionImpl.
        if(!this.is_alive())
            return null;
        
        TopicDescription result = null;
        long topicDescription = 
            DDS_DataReader_get_topicdescription(get_native_pointer());
        if (topicDescription != 0) {
            result = (TopicDescription) TopicDescriptionImpl.get_topicdescriptionI(topicDescription);
        }
        return result;        
    }
    
    public void
    wait_for_historical_data(Duration_t max_wait) {
        check_aliveI();
        check_for_null_argumentI(max_wait);
        // The duration is passed as its separate seconds and nanoseconds fields.
        RETCODE_ERROR.check_return_codeI(DDS_DataReader_wait_for_historical_data(
                get_native_pointer(),max_wait.sec,max_wait.nanosec));
    }
    
    public void acknowledge_sample(SampleInfo sample_info) {
        check_aliveI();
        check_for_null_argumentI(sample_info);
        
        // Uses the same shared sample-info scratchpad as create_indexcondition. The trailing 0 in
        // the native call means no response data accompanies the acknowledgment.
        long scratchpadSampleInfo = 
            get_scratchpad_sample_infoI(get_native_pointer());

        sample_info.push_to_nativeI(scratchpadSampleInfo);
        
        RETCODE_ERROR.check_return_codeI(DDS_DataReader_acknowledge_sample(
                get_native_pointer(),scratchpadSampleInfo,0));
    }
    
    public void acknowledge_sample(
            SampleInfo sample_info, AckResponseData_t response_data) {
        check_aliveI();
        
        check_for_null_argumentI(sample_info);
        check_for_null_argumentI(response_data);
        
        // Both scratchpads are taken from the native reader, then both are filled before the
        // single native acknowledge call reads them.
        long scratchpadSampleInfo = 
            get_scratchpad_sample_infoI(get_native_pointer());
        
        long scratchpadAckResponse =
            get_scratchpad_ack_responseI(get_native_pointer());        

        sample_info.push_to_nativeI(scratchpadSampleInfo);
        response_data.push_to_nativeI(scratchpadAckResponse);

        RETCODE_ERROR.check_return_codeI(DDS_DataReader_acknowledge_sample(
                get_native_pointer(),
                scratchpadSampleInfo,
                scratchpadAckResponse));
    }
    
    public void acknowledge_all() {
        check_aliveI();
        // A response pointer of 0 acknowledges every sample without response data. The overload
        // below passes a filled scratchpad instead.
        RETCODE_ERROR.check_return_codeI(
                DDS_DataReader_acknowledge_all(get_native_pointer(),0));
    }
    
    public void acknowledge_all(AckResponseData_t response_data) {
        check_aliveI();

        check_for_null_argumentI(response_data);
        
        long scratchpadAckResponse =
            get_scratchpad_ack_responseI(get_native_pointer());

        response_data.push_to_nativeI(scratchpadAckResponse);

        RETCODE_ERROR.check_return_codeI(
                DDS_DataReader_acknowledge_all(
                        get_native_pointer(),scratchpadAckResponse));

    }
    
    public void set_last_publication_sequence_number(
             InstanceHandle_t publication_handle,
             int count,
             SequenceNumber_t sequence_number){
        check_aliveI();
        check_for_null_argumentI(publication_handle);
        check_for_null_argumentI(sequence_number);
        
        // The sequence number is split into its high int and low long halves. A nil publication
        // handle is marked by passing false as the valid flag.
        RETCODE_ERROR.check_return_codeI(
                DDS_DataReader_set_last_publication_sequence_number(
                        get_native_pointer(),
                        publication_handle.get_valuesI(),
                        publication_handle.get_lengthI(),
                        !publication_handle.is_nil(),
                        count,
                        sequence_number.high,
                        sequence_number.low));
    }
    
    public DataReaderDelegate get_delegate() {
        return _delegate;
    }
    
    public KeyHash_t get_key_hash() {
        return _keyHash;
    }
    
    /* -----------------------------------------------------------------
     * The methods are only for use by type-specific  DataReaders.  
     * ----------------------------------------------------------------- */


    public final void read_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            int sampleStates, int viewStates, int instanceStates) {
        // Each public read and take entry point forwards to a private helper. Read and take differ
        // only in the final do_take flag, false here and true in take_untyped.
        read_or_take_untypedI(
                data,info,maxSamples,
                sampleStates,viewStates,instanceStates,false);
    }

    public final void take_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            int sampleStates, int viewStates, int instanceStates) {
        read_or_take_untypedI(
                data,info,maxSamples,
                sampleStates,viewStates,instanceStates,true);
        
    }

    public final void read_w_condition_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            ReadCondition condition) {
        read_or_take_w_condition_untypedI(
                data,info,maxSamples,
                condition,false);        
    }

    public final void take_w_condition_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            ReadCondition condition) {
        read_or_take_w_condition_untypedI(
                data,info,maxSamples,
                condition,true);
    }

    public final void read_next_sample_untyped(
            Object data,
            SampleInfo info) {
        read_or_take_next_sample_untypedI(data,info,false);        
    }

    public final void take_next_sample_untyped(
            Object data,
            SampleInfo info) {
        read_or_take_next_sample_untypedI(data,info,true);
    }

    public final void read_instance_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t instanceHandle,
            int sampleStates, int viewStates, int instanceStates) {
        // Instance reads pass next_instance false. The read_next_instance methods below use the
        // same helper with true, and there the handle is treated as the previous instance.
        read_or_take_instance_untypedI(
                data,info,maxSamples,instanceHandle,
                sampleStates,viewStates,instanceStates,false,false);
    }

    public final void take_instance_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t instanceHandle,
            int sampleStates, int viewStates, int instanceStates) {
        read_or_take_instance_untypedI(
                data,info,maxSamples,instanceHandle,
                sampleStates,viewStates,instanceStates,false,true);        
    }

    public final void read_instance_w_condition_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t instanceHandle,
            ReadCondition condition) {
        read_or_take_instance_w_condition_untypedI(
                data,info,maxSamples,instanceHandle,
                condition,false);
    }

    public final void take_instance_w_condition_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t instanceHandle,
            ReadCondition condition) {
        read_or_take_instance_w_condition_untypedI(
                data,info,maxSamples,instanceHandle,
                condition,true);        
    }

    public final void read_next_instance_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t previousHandle, 
            int sampleStates, int viewStates, int instanceStates) {
        read_or_take_instance_untypedI(
                data,info,maxSamples,previousHandle,
                sampleStates,viewStates,instanceStates,true,false);
    }

    public final void take_next_instance_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t previousHandle, 
            int sampleStates, int viewStates, int instanceStates) {
        read_or_take_instance_untypedI(
                data,info,maxSamples,previousHandle,
                sampleStates,viewStates,instanceStates,true,true);
    }

    public final void read_next_instance_w_condition_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t previousHandle, ReadCondition condition) {
        // Conditioned next-instance calls have their own helper, because the generic
        // instance-with-condition helper always passes is_next_instance false.
        read_or_take_next_instance_w_condition_untypedI(
                data,info,maxSamples,previousHandle,
                condition,false);
    }

    public final void take_next_instance_w_condition_untyped(
            List data,
            SampleInfoSeq info, int maxSamples,
            InstanceHandle_t previousHandle, ReadCondition condition) {
        read_or_take_next_instance_w_condition_untypedI(
                data,info,maxSamples,previousHandle,
                condition,true);
    }

    public final void return_loan_untyped(
            List data,
            SampleInfoSeq info) {
        // Ends a loan made by a read or take that started with an empty data sequence. The native
        // buffers remembered on the info sequence at that time are handed back, and both sequences
        // are detached from them.
        check_aliveI();
        check_for_null_argumentI(data);
        check_for_null_argumentI(info);
        
        lock();
        try {
            // The loan details are read before the ownership test. They are only used once the
            // test shows the info sequence is on loan.
            long infoSeqNative   = info.getNativeElements();
            
            long loanedDataNativeBuffer =
                info.get_loaned_native_data_buffer();
            
            long loanedDataNativeSize = 
                info.get_loaned_native_data_size();
            
            // An info sequence that owns its memory holds no loan, for example after a read into
            // caller-sized sequences, so the call returns without doing anything.
            if (info.hasOwnership()) {
                return;
            }
            
            /* Check that the user isn't lying about what was loaned out */
            if (!info.was_loaned_with(data)) {
                // Rejects a data list other than the one remembered when the loan was set up, so
                // the native buffers cannot be returned against the wrong sequence.
                Utilities.rethrow(SEQUENCE_MISMATCH);
            }
            
            RETCODE_ERROR.check_return_codeI(DDS_DataReader_return_loan_untypedI(
                                get_native_pointer() ,
                                loanedDataNativeBuffer,
                                loanedDataNativeSize,
                                infoSeqNative));
                    
            // Run only after a successful native return. If the native call throws, both sequences
            // stay on loan and the call can be retried.
            info.unloan();
            
            // A LoanableSequence drops its loaned elements. A plain List holds Java objects copied
            // or wrapped during the read, so it is simply cleared.
            if (data instanceof LoanableSequence) {
                ((LoanableSequence)data).unloan();
            } else {
                data.clear();
            }
        } finally {
            unlock();
        }
    }

    public final void get_key_value_untyped(
            Object key,
            InstanceHandle_t handle) {
        check_aliveI();
        check_for_null_argumentI(key);
        check_for_null_argumentI(handle);
        
        // A native-sample delegate needs the key staged in _scratchpadData. Otherwise the native
        // call works on the Java key object directly.
        boolean isNativeKey = _delegate.is_sample_native();
        
        lock();
        try {
            // The lock covers the native call and the pull that follows, since both use the shared
            // _scratchpadData.
            RETCODE_ERROR.check_return_codeI(DDS_DataReader_get_key_value_untypedI(
                    get_native_pointer(),key,isNativeKey,handle.get_valuesI(),handle.get_lengthI(), !handle.is_nil()));
        
            // For native samples the key is copied out of the scratchpad into the caller's key
            // object after the native call succeeds.
            if(isNativeKey) {
                _delegate.pull_data_sample_from_native(key,_scratchpadData);
            }
        } finally {
            unlock();
        }
    }

    public final InstanceHandle_t lookup_instance_untyped(Object data) {
        // Starts as HANDLE_NIL, which is what the method returns for null data, a dead reader or
        // an unknown instance. No exception is thrown for those cases.
        InstanceHandle_t result = InstanceHandle_t.HANDLE_NIL;
        
        check_aliveI();
        if (data == null) return result;
        if (!is_alive()) return result;
        
        boolean isKeyHolder = _delegate.is_sample_native();
        final long nativePointer = get_native_pointer();
        long scratchpadInstanceHandle = get_scratchpad_instancehandleI(nativePointer);
        lock();
        try {
            // Copy the argument data to the scratchpad buffer if necessary.
            if (isKeyHolder) {
                // For native-sample delegates the sample is copied into the shared scratchpad
                // first, and the native lookup is told through isKeyHolder to use it.
                _delegate.push_data_sample_to_native(data, _scratchpadData);
            }
            
            // Returns whether the instance is known. If it is, the handle has been written into
            // the reader's instance-handle scratchpad.
            boolean found = DDS_DataReader_lookup_instance_untypedI(
                    nativePointer,
                    data,isKeyHolder,
                    scratchpadInstanceHandle);
    
            if (found) {
                // A fresh copy is made so that the pull below writes into a new handle and not
                // into the shared HANDLE_NIL constant.
                result = new InstanceHandle_t(result);
                result.pull_from_nativeI(scratchpadInstanceHandle);
            }
            
            return result;
        } finally {
            unlock();
        }
    }

    /**
     * Maps a native reader pointer back to its Java object.
     */
    public static native Object get_datareaderI(long nativePointer);

    private void read_or_take_untypedI(
            List collection,
            SampleInfoSeq info,
            int maxSamples,
            int sampleStates,
            int viewStates,
            int instanceStates,
            boolean do_take) {
        // Plain read or take: no instance handle and no condition, with the state masks from the
        // caller.
        read_or_take_untypedI(
                collection,
                info,
                maxSamples,
                /* handle                  = */ null,
                sampleStates,viewStates,instanceStates,
                /* condition               = */ null,
                /* is_next_instance        = */ false,
                do_take);
    }
    
    private void read_or_take_w_condition_untypedI(
        List collection,
        SampleInfoSeq info,
        int maxSamples,
        ReadCondition condition,
        boolean do_take) {
        // Rejected here because a null condition would make the main routine fall back to the
        // mask-based read with all-zero masks.
        check_for_null_argumentI(condition);     
        // The state masks are 0 because the condition supplies the sample, view and instance state
        // filter.
        read_or_take_untypedI(
                 collection,
                 info,
                 maxSamples,
                 /* handle                  = */ null,
                 /* sampleStates            = */ 0,
                 /* viewStates              = */ 0,
                 /* instanceStates          = */ 0,
                 condition,
                 /* is_next_instance        = */ false,
                 do_take);
    }
    
    private void read_or_take_instance_untypedI(
            List collection,
            SampleInfoSeq info,
            int maxSamples,
            InstanceHandle_t instanceHandle,
            int sampleStates,
            int viewStates,
            int instanceStates,
            boolean next_instance,
            boolean do_take) {
        // Checked before the call because a null handle in the main routine means no instance
        // filter, which would quietly read every instance.
        check_for_null_argumentI(instanceHandle);
        read_or_take_untypedI(
                collection,
                info,
                maxSamples,
                instanceHandle,
                sampleStates,viewStates,instanceStates,
                /* condition               = */ null,
                next_instance,
                do_take);
    }
    
    private void read_or_take_instance_w_condition_untypedI(
            List collection,
            SampleInfoSeq info,
            int maxSamples,
            InstanceHandle_t instanceHandle,
            ReadCondition condition,
            boolean do_take) {
        // Both checks matter: a null handle or null condition would send the main routine down a
        // different native call.
        check_for_null_argumentI(instanceHandle);
        check_for_null_argumentI(condition); 
        read_or_take_untypedI(
                 collection,
                 info,
                 maxSamples,
                 instanceHandle,
                 /* sampleStates            = */ 0,
                 /* viewStates              = */ 0,
                 /* instanceStates          = */ 0,
                 condition,
                 /* is_next_instance        = */ false,
                 do_take);            
     }
    
    private void read_or_take_next_instance_w_condition_untypedI(
             List collection,
             SampleInfoSeq info,
             int maxSamples,
             InstanceHandle_t instanceHandle,
             ReadCondition condition,
             boolean do_take) {
         check_for_null_argumentI(instanceHandle);
         check_for_null_argumentI(condition);   
         read_or_take_untypedI(
                 collection,
                 info,
                 maxSamples,
                 instanceHandle,
                 /* sampleStates            = */ 0,
                 /* viewStates              = */ 0,
                 /* instanceStates          = */ 0,
                 condition,
                 /* is_next_instance        = */ true,
                 do_take);            
    } 
    
    @SuppressWarnings("unchecked")
    private void read_or_take_next_sample_untypedI(
            Object sample,
            SampleInfo sampleInfo,
            boolean do_take) {
        // Reads or takes one sample with no sequences and no loan. The results array still carries
        // the native info pointer in slot 3 and, for native samples, the data pointer in slot 0.
        check_aliveI();
        check_for_null_argumentI(sample);
        check_for_null_argumentI(sampleInfo);
        
        lock();
        try {
            // Read the sample
            boolean isSampleNative = _delegate.is_sample_native();
    
            // The sample object itself goes to the native call together with the isSampleNative
            // flag. Java-sample delegates are filled on the native side, and native ones are
            // pulled afterwards.
            RETCODE_ERROR.check_return_codeI(DDS_DataReader_read_or_take_next_sample_untypedI(
                            get_native_pointer() ,
                            _readResults,
                            sample,
                            isSampleNative,
                            do_take ? 1 : 0));
            
            long nativeInfo = 
                _readResults[READ_RESULTS_INFO_BUFFER_INDEX]; 
            
            // The info is always copied, even when the sample carries no data, so the caller can
            // inspect its states.
            sampleInfo.pull_from_nativeI(nativeInfo);
            
            // Data is copied from native memory only when the info marks it valid. For a sample
            // with no valid data, such as a state change, the sample object is left as it was.
            if (sampleInfo.valid_data && isSampleNative) {
                long nativeData =
                        _readResults[READ_RESULTS_DATA_PTR_INDEX];
                _delegate.pull_data_sample_from_native(sample,nativeData);
            } 
        } finally {
            unlock();
        }
    }
    
    @SuppressWarnings("unchecked")
    private void read_or_take_untypedI(
            List collection,
            SampleInfoSeq info,
            int maxSamples,
            InstanceHandle_t instanceHandle,
            int sampleStates,
            int viewStates,
            int instanceStates,
            ReadCondition condition,
            boolean do_w_next_instance,
            boolean do_take) {
        
        // Handles all twelve read and take variants. It validates the sequences, dispatches to one
        // of six native calls, checks the result, and then either loans the native buffers or
        // copies the data and returns the loan at once.
        check_aliveI();
        check_for_null_argumentI(collection);
        check_for_null_argumentI(info);
               
        // Validate data and info sequence lengths
        int dataLength = collection.size();
        int infoLength = info.size();
        // Data and info sequences must hold the same number of elements. For example, 3 data
        // entries with 2 info entries throws before any native call.
        if (dataLength != infoLength) {
            Utilities.rethrow(SEQUENCE_LENGTH_MISMATCH);
        }

        /* Validate loans: a sample sequence can only be loaned if the
        * info sequence is also loaned. */
        boolean samplesAreLoaned = 
          (!(collection instanceof LoanableSequence)) ||
          ((LoanableSequence)collection).hasOwnership();
        
        // samplesAreLoaned is true for any List that is not a LoanableSequence, and for a
        // LoanableSequence that owns its memory. The info sequence's ownership must match, so a
        // plain List combined with an info sequence still on loan throws.
        if (samplesAreLoaned != info.hasOwnership() ) {
            Utilities.rethrow(INCONSISTENT_LOAN);
        }
        
        /* If the data sequence is non-empty, the caller must give a
         * maximum (-1 means unlimited) no larger than the sequence. */
        if (!collection.isEmpty() && 
            (maxSamples == -1 ||
            maxSamples > dataLength)) {
            // With a data list of 10 elements, maxSamples of -1 or 12 throws and 5 passes. An
            // empty list accepts any maxSamples, including -1.
            Utilities.rethrow(SEQUENCE_LENGTH_MISMATCH);
        }
        
        /* Was the supplied sample sequence initially empty? If it is empty,
         * the read methods (which call this) use a loan (see below) to read
         * the samples */
        boolean loaning = collection.isEmpty();

        // Held until the results array has been consumed and any loan returned, because
        // _readResults is shared by every read on this reader.
        lock();
        try {
            
            long dataReader = get_native_pointer();

            int result;
            
            // Six native calls are chosen by whether a condition is given, whether a handle is
            // given, and the next-instance flag. Without a handle the next-instance flag is
            // ignored.
            if (condition == null) {
                if (instanceHandle == null) {
                    result = DDS_DataReader_read_or_take_untypedI(
                            dataReader,
                            _readResults,
                            maxSamples,sampleStates,viewStates,
                            instanceStates,do_take ? 1 : 0);
                } else if (do_w_next_instance){
                    result = DDS_DataReader_read_or_take_next_instance_untypedI(
                            dataReader,
                            _readResults,
                            maxSamples,
                            instanceHandle.get_valuesI(),
                            instanceHandle.get_lengthI(),
                            !instanceHandle.is_nil(),
                            sampleStates,viewStates,instanceStates,
                            do_take ? 1 : 0);
                } else {
                    result = DDS_DataReader_read_or_take_instance_untypedI(
                            dataReader,
                            _readResults,
                            maxSamples,
                            instanceHandle.get_valuesI(),
                            instanceHandle.get_lengthI(),
                            !instanceHandle.is_nil(),
                            sampleStates,viewStates,instanceStates,
                            do_take ? 1 : 0);
                }
            } else {
                // Only native conditions carry a pointer the native read can use. The condition
                // must also still be alive before that pointer is read.
                if (!(condition instanceof NativeCondition)) {
                    Utilities.rethrow(UNSUPPORTED);
                    return; // Unreachable
                }
                NativeCondition nativeCondition = (NativeCondition) condition;
                AbstractNativeObject.check_aliveI(nativeCondition);
                long nativeConditionPtr = 
                   nativeCondition.get_native_pointer();
                if (instanceHandle == null) {
                    result = DDS_DataReader_read_or_take_w_condition_untypedI(
                            dataReader,
                            _readResults,
                            maxSamples,
                            nativeConditionPtr,
                            do_take ? 1 : 0);
                } else if (do_w_next_instance) {
                    result = DDS_DataReader_read_or_take_next_instance_w_condition_untypedI(
                            dataReader,
                            _readResults,
                            maxSamples,
                            instanceHandle.get_valuesI(),
                            instanceHandle.get_lengthI(),
                            !instanceHandle.is_nil(),
                            nativeConditionPtr,
                            do_take ? 1 : 0);
                } else {
                    result = DDS_DataReader_read_or_take_instance_w_condition_untypedI(
                            dataReader,
                            _readResults,
                            maxSamples,
                            instanceHandle.get_valuesI(),
                            instanceHandle.get_lengthI(),
                            !instanceHandle.is_nil(),
                            nativeConditionPtr,
                            do_take ? 1 : 0);                    
                }
            }
            
            // On NO_DATA both sequences are emptied before the exception propagates, so the caller
            // never sees stale samples. Other failures propagate and leave the sequences as they
            // were.
            try {
                RETCODE_ERROR.check_return_codeI(result);
            } catch (RETCODE_NO_DATA e) {
                collection.clear();
                info.clear();
                throw e;
            }
                
            // The native call has filled the results array. Slot 2 is the info sequence, slot 0
            // the data array and slot 1 the count, all used for both the loaning and the copying
            // paths.
            long nativeInfoSeq =
                _readResults[READ_RESULTS_INFO_INDEX];
        
            long nativeDataArray =
                _readResults[READ_RESULTS_DATA_PTR_INDEX];
        
            int nativeInfoCount =
                    (int)_readResults[READ_RESULTS_DATA_COUNT_INDEX];    
            // Set up the loan, unless the caller already used one
            long nativeLoanedInfo = _readResults[READ_RESULTS_INFO_BUFFER_INDEX];

            // For an initially empty data list, the info sequence takes over the native info
            // buffer and count. It also remembers the data list and native data buffer so that
            // return_loan_untyped can later verify the pairing and hand the memory back.
            if (loaning) {
                info.loan(nativeLoanedInfo ,nativeInfoCount);
                info.remember_loaned_data_sequenceI(collection);
                info.remember_loaned_native_data_buffer(
                    nativeDataArray,
                    nativeInfoCount);
            }

            // The loaning flag tells both pulls whether to reference the loaned native memory or
            // to copy into the caller's pre-sized elements.
            info.pull_from_nativeI(nativeInfoSeq,loaning);
            _delegate.pull_data_sequence_from_native(
                                collection,
                                info,
                                nativeDataArray,
                                nativeInfoCount,
                                loaning);

            // With a loan, the native buffers stay with the info sequence until
            // return_loan_untyped is called. Without one, every sample has already been copied, so
            // the native loan is returned right away using the slot-3 info buffer.
            if (loaning) {
                // reuse the native sequence, since we already have a loan
                SampleInfoSeq.unloanNativeSequence(nativeInfoSeq);
            } else {
                // return loan
                RETCODE_ERROR.check_return_codeI(DDS_DataReader_return_loan_untypedI(
                        dataReader,nativeDataArray,nativeInfoCount, 
                        nativeLoanedInfo));
            }
        }
        finally {
            unlock();
        }    
    }
    
    /**
     * Associates the native scratchpad sample created in the constructor with the native reader.
     */
    private static native void 
    initialize_scratchpad_data(long nativeObj,long scratchpad);
    
    /**
     * Each native get or set returns an int code that callers pass through check_return_codeI.
     * Each get_scratchpad_... function returns a native buffer pointer owned by the reader.
     */
    private static native int DDS_DataReader_get_qos(
            long nativeObj, long scratchpad);
   
    private static native int DDS_DataReader_set_qos(long nativeObj, 
            long scratchpad, boolean useDefaultQos, Object serializeOption);
    
    private static native long get_scratchpad_datareader_qosI(long nativeObj);

    private static native int DDS_DataReader_get_liveliness_changed_status(
        long nativeObj, long scratchpad);
    private static native int DDS_DataReader_set_liveliness_changed_status(
        long nativeObj, long scratchpad);
    private static native long get_scratchpad_liveliness_changed_statusI(
            long nativeObj);
    
    private static native int DDS_DataReader_get_sample_lost_status(
        long nativeObj, long scratchpad);   
    private static native int DDS_DataReader_set_sample_lost_statusT(
        long nativeObj, long scratchpad);
    private static native long get_scratchpad_sample_lost_statusI(long nativeObj);
    
    private static native int DDS_DataReader_get_subscription_matched_status(
        long nativeObj, long scratchpad);
    private static native int DDS_DataReader_set_subscription_matched_statusT(
        long nativeObj, long scratchpad);
    private static native long get_scratchpad_subscription_matched_statusI(long nativeObj);
    
    private static native int DDS_DataReader_get_requested_deadline_missed_status(
        long nativeObj, long scratchpad);
    private static native int DDS_DataReader_set_requested_deadline_missed_status(
        long nativeObj, long scratchpad);
    private static native long get_scratchpad_requested_deadline_missed_statusI(long nativeObj);

    private static native int DDS_DataReader_get_requested_incompatible_qos_status(
        long nativeObj, long scratchpad);
    private static native int DDS_DataReader_set_requested_incompatible_qos_status(
        long nativeObj, long scratchpad);
    private static native long get_scratchpad_requested_incompatible_qos_statusI(long nativeObj);

    private static native int DDS_DataReader_get_sample_rejected_status(
        long nativeObj, long scratchpad);
    private static native int DDS_DataReader_set_sample_rejected_status(
        long nativeObj, long scratchpad);
    private static native long get_scratchpad_sample_rejected_statusI(long nativeObj);
    
    private static native long get_scratchpad_datareader_cache_statusI(long nativeObject);
    private static native int DDS_DataReader_get_datareader_cache_status(
        long nativeObject, long scratchpad);
    private static native int DDS_DataReader_set_datareader_cache_statusT(
        long nativeObject, long scratchpad);
    
    private static native long get_scratchpad_datareader_protocol_statusI(long nativeObject);
    private static native int DDS_DataReader_get_datareader_protocol_status(
        long nativeObject, long scratchpad);
    private static native int DDS_DataReader_set_datareader_protocol_statusT(
        long nativeObject, long scratchpad);
    
    private static native long get_scratchpad_matched_publication_datareader_protocol_statusI(
        long nativeObject);
    private static native int DDS_DataReader_get_matched_publication_datareader_protocol_status(
        long nativeObject, long scratchpad, byte[] handle, int handleLength, boolean useHandle);
    private static native int DDS_DataReader_set_matched_publication_datareader_protocol_statusT(
            long nativeObject, long scratchpad, byte[] handle, int handleLength, boolean useHandle);

    private static native long get_scratchpad_matched_publicationsI(long nativeObj);
    private static native int DDS_DataReader_get_matched_publications(
            long nativeObject, long scratchpad);
    
    private static native long get_scratchpad_publication_dataI(long nativeObject);
    private static native int DDS_DataReader_get_matched_publication_data(
            long nativeObject,long scratchpad,byte[] handle_values,int handle_length,boolean handle_valid);
    
    private static native void DDS_PublicationBuiltinTopicData_finalize(long scratchpad);
    
    private static native int DDS_DataReader_call_listener(long nativeObj, int mask);
    
    private static native long get_scratchpad_query_parametersI(long nativeObj);
    private static native void return_scratchpad_query_parametersI(long nativeObj,long scratchpad);
    /**
     * Every read or take native writes its pointers and count into the readResults array at the
     * slots named by the READ_RESULTS constants. do_take is 1 to take and 0 to read.
     */
    private static native int DDS_DataReader_read_or_take_untypedI(
            long nativeObj, long[] readResults, int maxSamples, 
            int sampleStates,int viewStates,int instanceStates, int do_take);
    
    private static native int DDS_DataReader_read_or_take_w_condition_untypedI(
            long nativeObj, long[] readResults, int maxSamples, 
            long condition, int do_take);       
    
    private static native int DDS_DataReader_read_or_take_next_sample_untypedI(
            long nativeObj,long[] readResults, Object sample, boolean isSampleNative,
            int do_take);    
    
    private static native int DDS_DataReader_read_or_take_instance_untypedI(
           long nativeObj, long[] readResults, int maxSamples, byte[] handle_values,
           int handle_length, boolean handle_valid, int sampleStates,
           int viewStates, int instanceStates, int do_take);
    
    private static native int DDS_DataReader_read_or_take_instance_w_condition_untypedI(
           long nativeObj, long[] readResults, int maxSamples,byte[] handle_values,
           int handle_length, boolean handle_valid, long condition, int do_take);
    
    private static native int DDS_DataReader_read_or_take_next_instance_untypedI(
            long nativeObj, long[] readResults, int maxSamples,byte[] handle_values,
            int handle_length, boolean handle_valid, int sampleStates,
            int viewStates, int instanceStates, int do_take);
    
    private static native int DDS_DataReader_read_or_take_next_instance_w_condition_untypedI(
           long nativeObj, long[] readResults, int maxSamples,byte[] handle_values,
           int handle_length, boolean handle_valid, long condition, int do_take);
       
    /**
     * Takes the data buffer and size remembered on the info sequence plus the native info buffer,
     * matching what a loaning read set up.
     */
    private static native int DDS_DataReader_return_loan_untypedI (
           long nativeObj, 
           long loanedDataBuffer, 
           long loanedDataSize,
           long loanedInfoBuffer);

    private static native int DDS_DataReader_get_key_value_untypedI(
           long nativeObj,Object key, boolean isNativeKey, byte[] handle_values, int handle_length,boolean handle_valid);    

    private static native long DDS_DataReader_get_topicdescription(long nativeObj);
    private static native long DDS_DataReader_get_subscriber(long nativeObj);
    
    private static native long get_scratchpad_instancehandleI(long nativeObject);
    
    private static native long get_scratchpad_ack_responseI(long nativeObject);
    private static native long get_scratchpad_sample_infoI(long nativeObject);
    
    /**
     * Returns true when the instance is known and writes its handle into the scratchpad whose
     * pointer is passed last.
     */
    private static native boolean DDS_DataReader_lookup_instance_untypedI(
         long nativeObject,Object keyHolder,boolean isNativeKeyHolder, long scratchpadInstanceHandleRef);
       
    /**
     * Each create call returns the new condition's native pointer, which the public methods wrap
     * without further checks.
     */
    private static native long DDS_DataReader_create_readcondition(
       long nativeObj,int sampleStates,int viewStates,int instanceStates);
    
    private static native long DDS_DataReader_create_querycondition(
       long nativeObj,int sampleStates,int viewStates,int instanceStates,
               String queryExpression,long queryParameters);
    
    private static native long DDS_DataReader_create_indexcondition(
           long nativeObj,int sampleStates,int viewStates,int instanceStates,
           String indexName, long offset);
    
    private static native int DDS_DataReader_create_corelation_index(long nativeObj,String indexName);
    private static native int DDS_DataReader_delete_index(long nativeObj,String indexName);
    
    private static native int DDS_DataReader_delete_readcondition(long nativeObj,long nativeCondition);
    private static native int DDS_DataReader_delete_contained_entities(long nativeObj);
    private static native int DDS_DataReader_wait_for_historical_data(long nativeObj,int sec,int nsec);
    
    private static native int DDS_DataReader_acknowledge_sample(long nativeObj,long info,long response);
    private static native int DDS_DataReader_acknowledge_all(long nativeObj,long response);
    /**
     * The publication handle is passed as bytes, length and a valid flag. The sequence number is
     * passed as its separate high and low fields.
     */
    private static native int DDS_DataReader_set_last_publication_sequence_number(long nativeObj,byte[] publication_values, int publication_length, boolean publication_valid,int count,int high,long low);
    
    /**
     * All status mixins follow one pattern: get_scratchpadI finds the native buffer,
     * get_native_structI fills it, and set_native_structI applies it. useDefault,
     * setNativeEntityPtr and serializedData are accepted but not passed on for statuses.
     */
    private final class SubscriptionMatchedStatusMixin
    extends NativeStructMixin {
        public SubscriptionMatchedStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_subscription_matched_statusI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_subscription_matched_status(
                nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_subscription_matched_statusT(
                nativeObj, scratchpad);
        }
    } 
    
    private final class SampleLostStatusMixin
    extends NativeStructMixin {
        public SampleLostStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_sample_lost_statusI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_sample_lost_status(
                nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_sample_lost_statusT(
                nativeObj, scratchpad);
        }
    } 
    
    private final class DataReaderCacheStatusMixin
    extends NativeStructMixin {
        public DataReaderCacheStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            // Uses the outer reader's pointer rather than the nativeObj argument to find this
            // status scratchpad.
            return get_scratchpad_datareader_cache_statusI(DataReaderImpl.this.get_native_pointer());
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_datareader_cache_status(
                    nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_datareader_cache_statusT(
                    nativeObj, scratchpad);
        }
    } 
    
    private final class DataReaderProtocolStatusMixin
    extends NativeStructMixin {
        public DataReaderProtocolStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_datareader_protocol_statusI(DataReaderImpl.this.get_native_pointer());
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_datareader_protocol_status(
                    nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_datareader_protocol_statusT(
                    nativeObj, scratchpad);
        }
    } 
    
    /**
     * The get and set hooks here return 0 without calling native code. The per-publication status
     * is read and written directly by the matched-publication methods, and this mixin supplies
     * only the scratchpad lookup and the cleanup.
     */
    private final class MatchedPublicationDataReaderProtocolStatusMixin
    extends NativeStructMixin {
        public MatchedPublicationDataReaderProtocolStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_matched_publication_datareader_protocol_statusI(DataReaderImpl.this.get_native_pointer());
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
          return 0;
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return 0;
        }
    } 
    
    private final class SampleRejectedStatusMixin
    extends NativeStructMixin
    {
        public SampleRejectedStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_sample_rejected_statusI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_sample_rejected_status(
                nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_sample_rejected_status(
                nativeObj, scratchpad); 
        }
    }

    private final class RequestedIncompatibleQosStatusMixin
    extends NativeStructMixin
    {
        public RequestedIncompatibleQosStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_requested_incompatible_qos_statusI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_requested_incompatible_qos_status(
                nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_requested_incompatible_qos_status(
                nativeObj, scratchpad);
        }           
    }

    private final class RequestedDeadlineMissedStatusMixin
    extends NativeStructMixin
    {
        public RequestedDeadlineMissedStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_requested_deadline_missed_statusI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_requested_deadline_missed_status(
                nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntityPtr,
            Object[] serializedData)
        {
            return DDS_DataReader_set_requested_deadline_missed_status(
                nativeObj, scratchpad);
        }           
    }   
    
    private final class LivelinessChangedStatusMixin
    extends NativeStructMixin {
        public LivelinessChangedStatusMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_liveliness_changed_statusI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_liveliness_changed_status(
                nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntity,
            Object[] serializedData)
        {
            return DDS_DataReader_set_liveliness_changed_status(
                nativeObj,
                scratchpad);
        }   
    }

    /**
     * The only mixin that forwards useDefault and the serialized plugin data, which set_qos places
     * in serializedData[0].
     */
    private final class DataReaderQosMixin
    extends NativeStructMixin
    {
        public DataReaderQosMixin()
        {
            super(DataReaderImpl.this);
        }
        
        protected long get_scratchpadI(long nativeObj)
        {
            return get_scratchpad_datareader_qosI(nativeObj);
        }
        
        protected int get_native_structI(
            long nativeObj, long scratchpad, Object dataHolder)
        {
            return DDS_DataReader_get_qos(nativeObj, scratchpad);
        }
        
        protected int set_native_structI(
            long nativeObj,
            long scratchpad,
            boolean useDefault,
            boolean setNativeEntity,
            Object[] serializedData)
        {
            return DDS_DataReader_set_qos(
                nativeObj, scratchpad, useDefault,serializedData[0]);
        }
    }

    /**
     * The X-suffixed protected final methods give type-specific subclasses a fixed entry into the
     * untyped operations, each forwarding its arguments unchanged.
     */
    protected final void read_untypedX(List data, SampleInfoSeq info, int maxSamples, int sampleStates, int viewStates, int instanceStates) {
        read_untyped(data,info,maxSamples,sampleStates,viewStates,instanceStates);
    }

    protected final void take_untypedX(List data, SampleInfoSeq info, int maxSamples, int sampleStates, int viewStates, int instanceStates ) {
        take_untyped(data,info,maxSamples,sampleStates,viewStates,instanceStates);
    }
    
    protected final void read_w_condition_untypedX(List data, SampleInfoSeq info, int maxSamples, ReadCondition condition) {
        read_w_condition_untyped(data,info,maxSamples,condition);
    }
    
    protected final void take_w_condition_untypedX(List data, SampleInfoSeq info, int maxSamples, ReadCondition condition) {
        take_w_condition_untyped(data,info,maxSamples,condition);
    }
    
    protected final void read_next_sample_untypedX(Object data, SampleInfo info) {
        read_next_sample_untyped(data,info);
    }
    
    protected final void take_next_sample_untypedX(Object data, SampleInfo info) {
        take_next_sample_untyped(data,info);
    }
    
    protected final void read_instance_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t a_handle, int sampleStates, int viewStates, int instanceStates) {
        read_instance_untyped(data,info,maxSamples,a_handle,sampleStates,viewStates,instanceStates);
    }
    
    protected final void take_instance_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t a_handle, int sampleStates, int viewStates, int instanceStates) {
        take_instance_untyped(data,info,maxSamples,a_handle,sampleStates,viewStates,instanceStates);
    }
    
    protected final void read_instance_w_condition_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t a_handle, ReadCondition condition){
        read_instance_w_condition_untyped(data,info,maxSamples,a_handle,condition);
    }
    
    protected final void take_instance_w_condition_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t a_handle, ReadCondition condition){
        take_instance_w_condition_untyped(data,info,maxSamples,a_handle,condition); 
    }
    
    protected final void read_next_instance_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t previousHandle, 
            int sampleStates, int viewStates, int instanceStates){
        read_next_instance_untyped(data,info,maxSamples,previousHandle,sampleStates,viewStates,instanceStates);
    }
    
    protected final void take_next_instance_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t previousHandle, 
            int sampleStates, int viewStates, int instanceStates){
        take_next_instance_untyped(data,info,maxSamples,previousHandle,sampleStates,viewStates,instanceStates);
    }
    
    protected final void read_next_instance_w_condition_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t previousHandle, ReadCondition condition){
        read_next_instance_w_condition_untyped(data,info,maxSamples,previousHandle,condition);
    }
    
    protected final void take_next_instance_w_condition_untypedX(List data, SampleInfoSeq info, int maxSamples, InstanceHandle_t previousHandle, ReadCondition condition){
        take_next_instance_w_condition_untyped(data,info,maxSamples,previousHandle,condition);
    }
    
    /**
     * Lets subclasses end a loan that one of their sequence reads created.
     */
    protected final void return_loan_untypedX(List data,SampleInfoSeq info){
        return_loan_untyped(data,info);
    }
   
    protected final void get_key_value_untypedX(Object key_holder,InstanceHandle_t handle){
        get_key_value_untyped(key_holder,handle);
    }
    
    /**
     * Returns HANDLE_NIL for null or unknown keys, as lookup_instance_untyped does.
     */
    protected final InstanceHandle_t lookup_instance_untypedX(Object key_holder){
        return lookup_instance_untyped(key_holder);
    }
}
