/*
 * Wraps a native content-filtered topic and exposes it through the ContentFilteredTopic interface.
 * The constructor obtains the native topic-description view once and wraps it in a
 * TopicDescriptionImpl, to which reader creation and the type, name and participant queries are
 * delegated; the filter expression is also read once and cached. Whole-sequence parameter reads
 * and writes go through a per-topic native scratchpad that is borrowed and returned around each
 * native call, and native return codes are checked by RETCODE_ERROR.check_return_codeI.
 */
package com.lornevex.dds.topic;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.subscription.DataReader;
import com.lornevex.dds.subscription.DataReaderListener;

public final class ContentFilteredTopicImpl
extends
NativeTopicDescription
implements
ContentFilteredTopic
{
    private final TopicDescriptionImpl _asTopicDescription;
    private final String _filter_expression;
    
    public ContentFilteredTopicImpl(long nativePointer) {
        super(nativePointer);

        long topicDescriptionPointer = 
            DDS_ContentFilteredTopic_as_topicdescription(nativePointer);
        _asTopicDescription = new TopicDescriptionImpl(topicDescriptionPointer);

        // Cached at construction, so later reads make no native call; get_filter_expression
        // returns this value.
        _filter_expression =
            DDS_ContentFilteredTopic_get_filter_expression(nativePointer);
    }
    
    /**
     * Returns the pointer of the topic-description view, not this topic's own native pointer.
     */
    public long get_native_topic_description_pointerI() {
        return _asTopicDescription.get_native_pointer();
    }
    public DataReader create_datareaderI(long qosPointer,
                                         DataReaderListener listener,
                                         int mask) {
        return _asTopicDescription.create_datareaderI(
            qosPointer, listener, mask);
    }

    public TypeSupportImpl get_data_type() {
        return _asTopicDescription.get_data_type();
    }
    
    /**
     * When the native entity is finalized, the wrapped topic description's cleanup is what runs
     * here.
     */
    public void on_native_entity_finalized() {
        _asTopicDescription.cleanup();
    }

    public String get_filter_expression() {

        // Returns null instead of throwing once the entity is no longer alive, unlike the
        // parameter methods, which call check_aliveI.
        if (!is_alive()) {
            return null;
        }
        return _filter_expression;
    }

    public void get_expression_parameters(
    StringSeq expression_parameters) {
        check_aliveI();
        check_for_null_argumentI(expression_parameters);

        // Borrows the native scratchpad for this topic. It is handed back below, also when the
        // native call or the copy fails.
        long scratchpadPointer = get_scratchpad_parametersI(get_native_pointer());

        try {
            RETCODE_ERROR.check_return_codeI(
                DDS_ContentFilteredTopic_get_expression_parameters(
                    get_native_pointer(),
                    scratchpadPointer));

            // Copies the native result into the caller's sequence; this happens before the
            // scratchpad is returned in the finally block.
            expression_parameters.pull_from_nativeI(scratchpadPointer);
        } finally {
            return_scratchpad_parametersI(get_native_pointer(), scratchpadPointer);
        }
    }

    public void set_expression_parameters(
    StringSeq expression_parameters) {
        check_aliveI();
        check_for_null_argumentI(expression_parameters);

        long scratchpadPointer = get_scratchpad_parametersI(get_native_pointer());
        
        // Fills the borrowed scratchpad with the caller's parameters for the native setter to
        // read.
        expression_parameters.push_to_nativeI(scratchpadPointer);

        int retcode = 
            DDS_ContentFilteredTopic_set_expression_parameters(
                                      get_native_pointer(),
 scratchpadPointer);

        // Returned before the return code is checked, so an error thrown by the check still leaves
        // the scratchpad handed back.
        return_scratchpad_parametersI(get_native_pointer(), scratchpadPointer);

        RETCODE_ERROR.check_return_codeI(retcode);
    }

    public void append_to_expression_parameter(
    int index,
    String new_parameter) {
        check_aliveI();
        check_for_null_argumentI(new_parameter);
        
        // No range check on index is made in Java; the native return code is checked instead.
        RETCODE_ERROR.check_return_codeI(
            DDS_ContentFilteredTopic_append_to_expression_parameter(
                                      get_native_pointer(),
                                      index,
                                      new_parameter));
    }
    
    public void remove_from_expression_parameter(
    int index,
    String old_parameter) {
        check_aliveI();
        check_for_null_argumentI(old_parameter);

        RETCODE_ERROR.check_return_codeI(
            DDS_ContentFilteredTopic_remove_from_expression_parameter(
                                      get_native_pointer(),
                                      index,
                                      old_parameter));
    }

    /**
     * Returns null when not alive or when the native call gives a zero pointer; otherwise the Java
     * Topic for that pointer is resolved through TopicImpl.get_topicI.
     */
    public Topic get_related_topic() {

        if (!is_alive()) {
            return null;
        }
        Topic relatedTopic = null;
        long relatedTopicPointer = DDS_ContentFilteredTopic_get_related_topic(
            get_native_pointer());

        if (relatedTopicPointer != 0) {
            relatedTopic = (Topic)TopicImpl.get_topicI(relatedTopicPointer);
        }
        return relatedTopic;
    }
    
    /**
     * Name and type name come from the wrapped topic-description view, not from this object.
     */
    public String get_type_name() {
        return _asTopicDescription.get_type_name();
    }
    
    public String get_name() {
        return _asTopicDescription.get_name();
    }
    
    public DomainParticipant get_participant() {
        return _asTopicDescription.get_participant();
    }

    // Native methods
    
    private static native long DDS_ContentFilteredTopic_as_topicdescription(
                                           long contentFilteredTopicPointer);

    private static native String DDS_ContentFilteredTopic_get_filter_expression(
                                           long contentFilteredTopicPointer);

    private static native int DDS_ContentFilteredTopic_get_expression_parameters(
                                           long contentFilteredTopicPointer,
                                           long scratchpadPointer);

    private static native int DDS_ContentFilteredTopic_set_expression_parameters(
                                           long contentFilteredTopicPointer,
                                           long scratchpadPointer);

    private static native int DDS_ContentFilteredTopic_append_to_expression_parameter(
                                           long contentFilteredTopicPointer,
                                           int index,
                                           String new_parameter);

    private static native int DDS_ContentFilteredTopic_remove_from_expression_parameter(
                                           long contentFilteredTopicPointer,
                                           int index,
                                           String old_parameter);

    private static native long DDS_ContentFilteredTopic_get_related_topic(
                                           long contentFilteredTopicPointer);
    
    /**
     * Each borrowed scratchpad is handed back through return_scratchpad_parametersI with the same
     * topic pointer, as the parameter methods above do.
     */
    private static native long get_scratchpad_parametersI(long contentFilteredTopicPointer);
    
    private static native void return_scratchpad_parametersI(
                                           long contentFilteredTopicPointer, long scratchpad);    

}
