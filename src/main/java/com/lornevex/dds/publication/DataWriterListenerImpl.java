/*
 * Adapts native data-writer callbacks, which arrive as primitive counts and native pointers, into
 * calls on a user DataWriterListener carrying status objects. Each on_* method of the outer class
 * forwards its arguments unchanged to a dispatcher. The default dispatcher copies the counts into
 * status objects it keeps as fields, pulls handles, cookies, locators and policy data from native
 * memory with pull_from_nativeI, and then calls the matching method on the listener it gets from
 * the mixin. The constructor must hand the dispatcher a reference back to this object through
 * initialize_mixin before any callback runs, because every dispatcher method reads the listener
 * through that reference. The status objects are reused on every callback, so a listener that
 * keeps one sees it overwritten by the next event of that kind.
 */
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.Cookie_t;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.Locator_t;
import com.lornevex.dds.infrastructure.NativeListenerMixin;
import com.lornevex.dds.infrastructure.QosPolicyId_t;

/**
 * Implements the dispatcher interface itself so that it can stand in the callback path and
 * delegate each call.
 */
class DataWriterListenerImpl extends NativeListenerMixin implements
        DataWriterListenerDispatcher {

    // The dispatcher does the actual dispatching.
    // This listener only forwards each callback to it.
    private final DataWriterListenerDispatcher _dispatcher;

    /**
     * Uses a fresh DefaultDataWriterListenerDispatcher; subclasses can supply their own through
     * the protected constructor.
     */
    public DataWriterListenerImpl(DataWriterListener listener, int chosenMask, long my_native_listener) {
        this(listener, chosenMask, my_native_listener, new DefaultDataWriterListenerDispatcher());
    }
    
    public void on_offered_deadline_missed(DataWriter writer, int total_count,
            int total_count_change, long native_handle) {
              _dispatcher.on_offered_deadline_missed(writer, total_count,
                    total_count_change, native_handle);    
    }

    /**
     * The incompatible policy arrives as an int id together with a native pointer to the policy
     * data; both are passed through unconverted.
     */
    public void on_offered_incompatible_qos(DataWriter writer,
            int total_count, int total_count_change, int policy, long nativePolicies) {
        
            _dispatcher.on_offered_incompatible_qos(writer, total_count,
                    total_count_change, policy, nativePolicies);
    
    }

    public void on_liveliness_lost(DataWriter writer,
            int total_count, int total_count_change) {
        _dispatcher.on_liveliness_lost(writer, total_count, total_count_change);
    }

    public void on_publication_matched(DataWriter writer,
            int total_count, int total_count_change, int current_count, 
            int current_count_change, long native_handle) {
            _dispatcher.on_publication_matched(writer, total_count,
                    total_count_change, current_count, current_count_change, native_handle);
    }

    
    /**
     * Nine counters pass through in their native order; the default dispatcher stores
     * fwc_ec2/fwc_ecc2 as the high-watermark counts, not the full-cache counts.
     */
    public void on_reliable_writer_cache_changed(DataWriter writer,
            int empty_ec, int empty_ecc, int fwc_ec, int fwc_ecc,
            int lwc_ec, int lwc_ecc, int fwc_ec2, int fwc_ecc2, 
            int unacknowledged_sample_count_) {
        _dispatcher.on_reliable_writer_cache_changed(
                writer, empty_ec, empty_ecc, fwc_ec, fwc_ecc, lwc_ec, lwc_ecc, fwc_ec2, fwc_ecc2, 
                        unacknowledged_sample_count_);
    } 
     
    /**
     * Parameter order is active count, inactive count, active change, inactive change; the
     * dispatcher must read them in that same order.
     */
    public void on_reliable_reader_activity_changed(DataWriter writer,
            int active_ec, int inactive_ec, int active_ecc, int inactive_ecc, long native_handle) {
        _dispatcher.on_reliable_reader_activity_changed(writer, active_ec, inactive_ec, active_ecc, inactive_ecc, native_handle);
    }    
    
    public void on_destination_unreachable(DataWriter writer,
            long native_handle, long native_destination) {
        _dispatcher.on_destination_unreachable(writer, native_handle, native_destination);
    }

    /**
     * The only callback that returns a value; whatever the user listener returns is passed
     * straight back to the caller.
     */
    public Object on_data_request(DataWriter writer,
            long native_cookie_data) {
        return _dispatcher.on_data_request(writer, native_cookie_data);
    }

    public void on_data_return(DataWriter writer,
            Object user_data, long native_cookie_data) {
        _dispatcher.on_data_return(writer, user_data, native_cookie_data);
    }
    
    public void on_sample_removed(DataWriter writer, long native_cookie_data) {
        _dispatcher.on_sample_removed(writer, native_cookie_data);
    }


    public void on_instance_replaced(DataWriter writer,
            long instance_handle) {
        _dispatcher.on_instance_replaced(writer, instance_handle);        
    }

    public void on_application_acknowledgment(DataWriter writer,
            long ack_info) {
        _dispatcher.on_application_acknowledgment(writer, ack_info);
    }    
    
    /**
     * The native listener pointer is passed for both native arguments of the mixin constructor.
     * The dispatcher field is assigned first, and initialize_mixin runs last so that the
     * dispatcher's _mixin is set before this object can be used; without it, every dispatcher
     * callback would throw NullPointerException on _mixin.
     */
    protected DataWriterListenerImpl(DataWriterListener listener, int chosenMask, long my_native_listener, DefaultDataWriterListenerDispatcher dispatcher)
    {
        // Pass my_native_listener for both native arguments
        super (listener, chosenMask, my_native_listener, my_native_listener);
        _dispatcher = dispatcher;
        dispatcher.initialize_mixin(this);
    }    
    
    /**
     * Holds reusable status objects and fills them in place on each callback, so no new status
     * object is allocated per event.
     */
    static protected class DefaultDataWriterListenerDispatcher 
        implements DataWriterListenerDispatcher
    {
        // cache objects used within on_*() methods
        private final OfferedDeadlineMissedStatus _offeredDeadlineMissedStatus = new OfferedDeadlineMissedStatus();
        private final OfferedIncompatibleQosStatus _offeredIncompatibleQosStatus = new OfferedIncompatibleQosStatus();
        private final LivelinessLostStatus _livelinessLostStatus = new LivelinessLostStatus();
        private final PublicationMatchedStatus _publicationMatchedStatus = new PublicationMatchedStatus();
        private final ReliableWriterCacheChangedStatus _cacheChangedStatus = new ReliableWriterCacheChangedStatus();
        private final ReliableReaderActivityChangedStatus _activityChangedStatus = new ReliableReaderActivityChangedStatus();
        /**
         * Shared by on_data_request, on_data_return and on_sample_removed; each call overwrites
         * the previous cookie contents.
         */
        private final Cookie_t _cookie = new Cookie_t();
        /**
         * Shared by on_destination_unreachable and on_instance_replaced.
         */
        private final InstanceHandle_t _handle = new InstanceHandle_t();
        private final Locator_t _destination = new Locator_t();
        private final AcknowledgmentInfo _ackInfo = new AcknowledgmentInfo();
        
        // have to get back to the mixin which has the listener.
        private NativeListenerMixin _mixin = null;        
        
        /**
         * The counts are copied directly, while the last instance handle is read from native
         * memory into the cached handle object.
         */
        public void on_offered_deadline_missed(DataWriter writer,
                int total_count, int total_count_change, long native_handle) {
            _offeredDeadlineMissedStatus.total_count = total_count;
            _offeredDeadlineMissedStatus.total_count_change = total_count_change;
            // Every dispatcher method casts the mixin's untyped listener to DataWriterListener;
            // the cast throws ClassCastException if a listener of another type was stored.
            _offeredDeadlineMissedStatus.last_instance_handle.pull_from_nativeI(native_handle);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_offered_deadline_missed(
                    writer, _offeredDeadlineMissedStatus);              
            
        }

        public void on_offered_incompatible_qos(DataWriter writer,
                int total_count, int total_count_change, int policy, long native_policy) {
            _offeredIncompatibleQosStatus.total_count = total_count;
            _offeredIncompatibleQosStatus.total_count_change = total_count_change;
            // Converts the raw policy id into its QosPolicyId_t constant before the listener sees
            // it.
            _offeredIncompatibleQosStatus.last_policy_id = QosPolicyId_t.valueOf(policy);
            _offeredIncompatibleQosStatus.policies.pull_from_nativeI(native_policy);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_offered_incompatible_qos(
                    writer, _offeredIncompatibleQosStatus);  
            
        }

        public void on_liveliness_lost(DataWriter writer,
                int total_count, int total_count_change) {
            _livelinessLostStatus.total_count = total_count;
            _livelinessLostStatus.total_count_change = total_count_change;
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_liveliness_lost(
                    writer, _livelinessLostStatus);
        }

        public void on_publication_matched(DataWriter writer,
                int total_count, int total_count_change, int current_count, 
                int current_count_change, long native_handle) {
            _publicationMatchedStatus.total_count = total_count;
            _publicationMatchedStatus.total_count_change = total_count_change;
            _publicationMatchedStatus.current_count = current_count;
            _publicationMatchedStatus.current_count_change = current_count_change;
            // The last matched subscription handle is pulled from native memory after the four
            // counts are set, so the listener receives a fully updated status.
            _publicationMatchedStatus.last_subscription_handle.pull_from_nativeI(native_handle);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_publication_matched(
                    writer, _publicationMatchedStatus);   
        }
        
        /**
         * Maps the flat counters into the four nested count pairs. For example, fwc_ec=3 becomes
         * full_reliable_writer_cache.total_count=3, and fwc_ec2=5 becomes
         * high_watermark_reliable_writer_cache.total_count=5.
         */
        public void on_reliable_writer_cache_changed(DataWriter writer,
                int empty_ec, int empty_ecc, int fwc_ec, int fwc_ecc,
                int lwc_ec, int lwc_ecc, int fwc_ec2, int fwc_ecc2,
                int unacknowledged_sample_count_) {
            _cacheChangedStatus.empty_reliable_writer_cache.total_count = empty_ec;
            _cacheChangedStatus.empty_reliable_writer_cache.total_count_change = empty_ecc;
            _cacheChangedStatus.full_reliable_writer_cache.total_count = fwc_ec;
            _cacheChangedStatus.full_reliable_writer_cache.total_count_change = fwc_ecc;
            _cacheChangedStatus.low_watermark_reliable_writer_cache.total_count = lwc_ec;
            _cacheChangedStatus.low_watermark_reliable_writer_cache.total_count_change = lwc_ecc;
            _cacheChangedStatus.high_watermark_reliable_writer_cache.total_count = fwc_ec2;
            _cacheChangedStatus.high_watermark_reliable_writer_cache.total_count_change = fwc_ecc2;
            _cacheChangedStatus.unacknowledged_sample_count = unacknowledged_sample_count_;
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_reliable_writer_cache_changed(
                    writer, _cacheChangedStatus);  
            
        }
        
        public void on_reliable_reader_activity_changed(DataWriter writer,
                int active_ec, int inactive_ec, int active_ecc, int inactive_ecc, long native_handle) {
            // Active and inactive counts and their changes are assigned by parameter position,
            // matching the order in which the outer class forwards them.
            _activityChangedStatus.active_count = active_ec;
            _activityChangedStatus.inactive_count = inactive_ec;
            _activityChangedStatus.active_count_change = active_ecc;
            _activityChangedStatus.inactive_count_change = inactive_ecc;
            _activityChangedStatus.last_instance_handle.pull_from_nativeI(native_handle);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_reliable_reader_activity_changed(
                    writer, _activityChangedStatus); 
        }
        
        public void on_destination_unreachable(DataWriter writer,
                long native_handle, long native_destination){
            
            // Both the instance handle and the destination locator are read from native memory
            // into the shared fields before the listener is called.
            _handle.pull_from_nativeI(native_handle);
            _destination.pull_from_nativeI(native_destination);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_destination_unreachable(
                    writer, _handle, _destination);
        }

        public Object on_data_request(DataWriter writer,
                long native_cookie_data) {
            _cookie.pull_from_nativeI(native_cookie_data);
            
            // The listener's returned object is handed back unchanged to the native caller.
            return ((DataWriterListener)_mixin.get_untyped_listenerI()).on_data_request(
                    writer, _cookie);               
        }

        public void on_data_return(DataWriter writer,
                Object user_data, long native_cookie_data) {
            // user_data is passed through as received; only the cookie is converted from native
            // memory.
            _cookie.pull_from_nativeI(native_cookie_data);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_data_return(
                    writer, user_data, _cookie); 
        }
        
        public void on_sample_removed(DataWriter writer, long native_cookie_data) {
            _cookie.pull_from_nativeI(native_cookie_data);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_sample_removed(
                    writer, _cookie); 
        }
        
        public void on_instance_replaced(DataWriter writer,
                long instance_handle) {
            _handle.pull_from_nativeI(instance_handle);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_instance_replaced(
                    writer, _handle);
        }


        public void on_application_acknowledgment(DataWriter writer,
                long ack_info) {
            // The cached AcknowledgmentInfo is refilled from native memory on every
            // acknowledgment, so each callback sees the same object with new contents.
            _ackInfo.pull_from_nativeI(ack_info);
            
            ((DataWriterListener)_mixin.get_untyped_listenerI()).on_application_acknowledgment(
                    writer, _ackInfo);            
        }


        /**
         * Must be called before any on_* method; the outer constructor does this as its last step.
         */
        protected void initialize_mixin(NativeListenerMixin mixinI)
        {
            _mixin = mixinI;
        }        
    }    
 
    /**
     * Declared native, so the implementation lives outside Java; the long values are native
     * pointers.
     */
    protected native long initialize_native_listenerI(long native_listener);

    protected native int set_native_listenerI(long native_listener,
            long mixin_dispatcher, int chosenMask);

    protected native void destroy_native_listenerI(long native_listener);    
}
