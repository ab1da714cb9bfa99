/*
 * Holds the shared list of the four built-in topic names and gives subclasses factory methods for
 * the value objects their fields need. The static initializer fills the list once when the class
 * loads, in the order participant, topic, publication, subscription, and topic_name_iteratorI
 * walks it in that order. Each factory method is final and builds a fresh object on every call, so
 * no two callers share an instance.
 */
package com.lornevex.dds.topic;

import com.lornevex.dds.domain.builtin.ParticipantBuiltinTopicDataTypeSupport;
import com.lornevex.dds.infrastructure.AbstractQosPolicyContainer;
import com.lornevex.dds.infrastructure.ContentFilterProperty_t;
import com.lornevex.dds.infrastructure.DiscoveryPluginPromiscuityKind;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.GUID_t;
import com.lornevex.dds.infrastructure.LocatorSeq;
import com.lornevex.dds.infrastructure.ProductVersion_t;
import com.lornevex.dds.infrastructure.ProtocolVersion_t;
import com.lornevex.dds.infrastructure.VendorId_t;
import com.lornevex.dds.publication.builtin.PublicationBuiltinTopicDataTypeSupport;
import com.lornevex.dds.subscription.builtin.SubscriptionBuiltinTopicDataTypeSupport;
import com.lornevex.dds.topic.builtin.TopicBuiltinTopicDataTypeSupport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractBuiltinTopicData extends AbstractQosPolicyContainer {
    /**
     * Sized for the four names added in the static block; being static, every subclass and caller
     * sees this same list.
     */
    private static final Collection _topicNames = new ArrayList(4);
    
    static {
        _topicNames.add(ParticipantBuiltinTopicDataTypeSupport.PARTICIPANT_TOPIC_NAME);
        _topicNames.add(TopicBuiltinTopicDataTypeSupport.TOPIC_TOPIC_NAME);
        _topicNames.add(PublicationBuiltinTopicDataTypeSupport.PUBLICATION_TOPIC_NAME);
        _topicNames.add(SubscriptionBuiltinTopicDataTypeSupport.SUBSCRIPTION_TOPIC_NAME);
    }
    
    /**
     * Returns an iterator over the shared list itself, not over a copy, so it yields the names in
     * the insertion order of the static block.
     */
    public static Iterator topic_name_iteratorI() {
        return _topicNames.iterator();
    }
    /**
     * The kind is passed unchanged to the QoS policy container superclass.
     */
    protected AbstractBuiltinTopicData(int kind) {
        super(kind);
    }

    protected final BuiltinTopicKey_t create_keyI() {
        return new BuiltinTopicKey_t();
    }

    protected final LocatorSeq create_locatorSeqI() {
        return new LocatorSeq();
    }

    protected final ContentFilterProperty_t create_content_filter_propertyI() {
        return new ContentFilterProperty_t();
    }

    protected final ProtocolVersion_t create_protocol_versionI() {
        return new ProtocolVersion_t();
    }
    
    protected final VendorId_t create_vendorIdI() {
        return new VendorId_t();
    }

    protected final ProductVersion_t create_product_versionI() {
        return new ProductVersion_t();
    }

    protected final DiscoveryPluginPromiscuityKind create_plugin_promiscuity_kindI() {
        return new DiscoveryPluginPromiscuityKind();
    }

    protected final GUID_t create_guidI() {
        return new GUID_t();
    }

    protected final Duration_t create_durationI() {
        return new Duration_t();
    }
    
}
