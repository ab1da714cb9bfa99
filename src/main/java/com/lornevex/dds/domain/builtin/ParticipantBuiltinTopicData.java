package com.lornevex.dds.domain.builtin;

import com.lornevex.dds.infrastructure.DiscoveryPluginPromiscuityKind;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.EntityNameQosPolicy;
import com.lornevex.dds.infrastructure.LocatorSeq;
import com.lornevex.dds.infrastructure.ProductVersion_t;
import com.lornevex.dds.infrastructure.PropertyQosPolicy;
import com.lornevex.dds.infrastructure.ProtocolVersion_t;
import com.lornevex.dds.infrastructure.UserDataQosPolicy;
import com.lornevex.dds.infrastructure.VendorId_t;
import com.lornevex.dds.topic.AbstractBuiltinTopicData;
import com.lornevex.dds.topic.BuiltinTopicKey_t;

/**
 * 
 * Stores information received from discovery about a remote DomainParticipant.
 * ParticipantBuiltinTopicData contains the following information:
 * <ul> <li> key - the value that uniquely identifies the remote
 * DomainParticipant </li> <li> user_data - an optional buffer attached to the
 * DomainParticipant </li> <li> property - a list of properties for the remote
 * DomainParticipant </li> <li> rtps_protocol_version, rtps_vendor_id,
 * dds_builtin_endpoints,metatraffic_unicast_locators,
 * metatraffic_multicast_locators, default_unicast_locators, lease_duration - 
 * these fields give details on the characteristics of the remote
 * DomainParticipant at the RTPS level </li> <li> product_version - gives the
 * remote DomainParticipant's product version </li> <li>
 * plugin_promiscuity_kind - indicates the promiscuity kind the remote
 * DomainParticipant announces </li> <li> participant_name - the name of the
 * remote DomainParticipant </li>
 */
public final class ParticipantBuiltinTopicData extends AbstractBuiltinTopicData { 

    /**
     * Built by a field initializer, which runs after the super call returns, so key already exists
     * when the constructor body registers it first.
     */
    public final BuiltinTopicKey_t key = create_keyI();
    public final UserDataQosPolicy user_data;
    public final PropertyQosPolicy property;
    public final ProtocolVersion_t rtps_protocol_version;
    public final VendorId_t rtps_vendor_id;
    /**
     * A plain int, changed here only by copy_from and pull_from_nativeI and written out by
     * push_to_nativeI; a fresh instance starts at 0.
     */
    public int dds_builtin_endpoints  = 0;
    public final LocatorSeq metatraffic_unicast_locators;
    public final LocatorSeq metatraffic_multicast_locators;
    public final LocatorSeq default_unicast_locators;
    public final Duration_t lease_duration;
    public final ProductVersion_t product_version;
    /**
     * Not final: copy_from and pull_from_nativeI replace the reference instead of mutating it, and
     * push_to_nativeI calls ordinal() on it, so it must be non-null before a push.
     */
    public DiscoveryPluginPromiscuityKind plugin_promiscuity_kind;
    public final EntityNameQosPolicy participant_name;
    
    public ParticipantBuiltinTopicData() {

        // MEMBER_COUNT is 12, the same as the number of add calls that follow.
        super(MEMBER_COUNT);

        add(key);

	// Each final field is created by its factory and then registered, and Java requires every
	// final field to be assigned exactly once in this constructor.
	user_data = create_user_data_policyI();
	add(user_data);

	property = create_property_policyI();
	add(property);

	rtps_protocol_version = create_protocol_versionI();
	add(rtps_protocol_version);

	rtps_vendor_id = create_vendorIdI();
	add(rtps_vendor_id);

	metatraffic_unicast_locators =
	    create_locatorSeqI();
	add(metatraffic_unicast_locators);

	metatraffic_multicast_locators =
	    create_locatorSeqI();
	add(metatraffic_multicast_locators);

	default_unicast_locators =
	    create_locatorSeqI();
	add(default_unicast_locators);

	lease_duration = create_durationI();
	add(lease_duration);

	product_version = create_product_versionI();
	add(product_version);

	plugin_promiscuity_kind =
	    create_plugin_promiscuity_kindI();
	add(plugin_promiscuity_kind);

	participant_name = create_entity_name_policyI();
	add(participant_name);
    }

    /**
     * <p>This method copies the contents of the ParticipantBuiltinTopicData
     * parameter into the current ParticipantBuiltinTopicData instance.
     *  
     * <p>This method allows reusing instances of ParticipantBuiltinTopicData
     * instead of instantiating a new ParticipantBuiltinTopicData every time it
     * is needed.
     *  
     * @param src The source of the copy.
     */
    public void copy_from(ParticipantBuiltinTopicData src) {

        // A null src throws NullPointerException here before anything changes. Fields are copied
        // in alphabetical order rather than constructor order; each line touches only one field.
        dds_builtin_endpoints = src.dds_builtin_endpoints;

        // Emptying before addAll leaves exactly src's locators. Without the clear, src's locators
        // would be appended to the old ones.
        default_unicast_locators.clear();
        default_unicast_locators.addAll(src.default_unicast_locators);

        // Member objects copy into themselves, so references held to them stay valid.
        key.copy_from(src.key);
        
        lease_duration.copy_from(src.lease_duration);

        metatraffic_multicast_locators.clear();
        metatraffic_multicast_locators.addAll(
            src.metatraffic_multicast_locators);

        metatraffic_unicast_locators.clear();
        metatraffic_unicast_locators.addAll(src.metatraffic_unicast_locators);

        participant_name.copy_from(src.participant_name);

        // Copies the reference rather than calling copy_from, so both instances then point to the
        // same kind object.
        plugin_promiscuity_kind = src.plugin_promiscuity_kind;

        product_version.copy_from(src.product_version);

        property.copy_from(src.property);

        rtps_protocol_version.copy_from(src.rtps_protocol_version);

        rtps_vendor_id.copy_from(src.rtps_vendor_id);

        user_data.copy_from(src.user_data);

    }

    /**
     * Compares the base topic data (super.equals) and, when that matches,
     * the dds_builtin_endpoints field.
     */
    public boolean equals(Object object) {
        // A reference to itself is equal without running the base comparison.
        if (this == object) {
            return true;
        }
        // Type and base-field checks are left to super.equals; the cast below is reached only when
        // it returned true.
        boolean is_equal = super.equals(object);
        if (is_equal) {
            ParticipantBuiltinTopicData info = 
                (ParticipantBuiltinTopicData)object;
            is_equal = (dds_builtin_endpoints == info.dds_builtin_endpoints);
        }
        return is_equal;
    }

    /**
     * Generates a hash code by adding the following fields:
     *
     * <ul> <li> super.hashCode() </li>
     * <li> dds_builtin_endpoints</li></ul>
     */
    public int hashCode() {
        // The sum wraps on int overflow. For example, a base hash of 100 and dds_builtin_endpoints
        // of 3 give 103. Objects equal under equals get equal hashes as long as super.hashCode
        // agrees with super.equals.
        return super.hashCode() + dds_builtin_endpoints;
    }
    
    // --- Internals: ----------------------------------------------------------
    
    public void pull_from_nativeI(long native_data) {
        // native_data is the address of a native participant record. Each step asks a static
        // accessor for the address of one field inside it and has the matching member object read
        // from there, filling the member in place.
        long p;

        p = get_native_key_pointerI(native_data);
        key.pull_from_nativeI(p);

        p = get_native_user_data_pointerI(native_data);
        user_data.pull_from_nativeI(p);

        p = get_native_property_pointerI(native_data);
        property.pull_from_nativeI(p);

        p = get_native_rtps_protocol_versionI(native_data);
        rtps_protocol_version.pull_from_nativeI(p);

        p = get_native_rtps_vendor_idI(native_data);
        rtps_vendor_id.pull_from_nativeI(p);

        // This scalar field comes back by value, not by address, and is stored directly.
        dds_builtin_endpoints = get_native_dds_builtin_endpointsI(native_data);

        p = get_native_metatraffic_unicast_locatorsI(native_data);
        metatraffic_unicast_locators.pull_from_nativeI(p);

        p = get_native_metatraffic_multicast_locatorsI(native_data);
        metatraffic_multicast_locators.pull_from_nativeI(p);

        p = get_native_default_unicast_locatorsI(native_data);
        default_unicast_locators.pull_from_nativeI(p);

        p = get_native_lease_durationI(native_data);
        lease_duration.pull_from_nativeI(p);

        p = get_native_product_versionI(native_data);
        product_version.pull_from_nativeI(p);

        // The native int is turned into a kind object by valueOf, while push_to_nativeI writes
        // ordinal().
        plugin_promiscuity_kind = DiscoveryPluginPromiscuityKind.valueOf(
            get_native_plugin_promiscuity_kindI(native_data));

        p = get_native_participant_name_pointerI(native_data);
        participant_name.pull_from_nativeI(p);
    }

    public void push_to_nativeI(long native_data) {
        // Mirrors pull_from_nativeI field for field and in the same order, but has each member
        // write itself into the native record at native_data.
        long p;

        p = get_native_key_pointerI(native_data);
        key.push_to_nativeI(p);

        p = get_native_user_data_pointerI(native_data);
        user_data.push_to_nativeI(p);

        p = get_native_property_pointerI(native_data);
        property.push_to_nativeI(p);

        p = get_native_rtps_protocol_versionI(native_data);
        rtps_protocol_version.push_to_nativeI(p);

        p = get_native_rtps_vendor_idI(native_data);
        rtps_vendor_id.push_to_nativeI(p);

        // The int goes back by value through a setter, since there is no field address for it.
        set_native_dds_builtin_endpointsI(native_data, dds_builtin_endpoints);

        p = get_native_metatraffic_unicast_locatorsI(native_data);
        metatraffic_unicast_locators.push_to_nativeI(p);

        p = get_native_metatraffic_multicast_locatorsI(native_data);
        metatraffic_multicast_locators.push_to_nativeI(p);

        p = get_native_default_unicast_locatorsI(native_data);
        default_unicast_locators.push_to_nativeI(p);

        p = get_native_lease_durationI(native_data);
        lease_duration.push_to_nativeI(p);

        p = get_native_product_versionI(native_data);
        product_version.push_to_nativeI(p);

        // Throws NullPointerException if plugin_promiscuity_kind is null.
        set_native_plugin_promiscuity_kindI(
            native_data, plugin_promiscuity_kind.ordinal());

        p = get_native_participant_name_pointerI(native_data);
        participant_name.push_to_nativeI(p);
    } 

    /**
     * These accessors take the address of a native participant record. Most return the address of
     * one field within it; the two int getters return a field's value instead, and the two setters
     * write those ints back.
     */
    private static native long get_native_key_pointerI(long nativeData);
    private static native long get_native_user_data_pointerI(long nativeData);
    private static native long get_native_property_pointerI(long nativeData);
    private static native long get_native_rtps_protocol_versionI(
        long nativeData);
    private static native long get_native_rtps_vendor_idI(long nativeData);
    private static native int get_native_dds_builtin_endpointsI(
        long nativeData);
    private static native void set_native_dds_builtin_endpointsI(
        long nativeData, int dds_builtin_endpoints);
    private static native long get_native_metatraffic_unicast_locatorsI(
        long nativeData);
    private static native long get_native_metatraffic_multicast_locatorsI(
        long nativeData);
    private static native long get_native_default_unicast_locatorsI(
        long nativeData);
    private static native long get_native_lease_durationI(long nativeData);
    private static native long get_native_product_versionI(long nativeData);
    private static native int get_native_plugin_promiscuity_kindI(
        long nativeData);
    private static native void set_native_plugin_promiscuity_kindI(
        long nativeData, int plugin_promiscuity_kind);
    private static native long get_native_participant_name_pointerI(
        long nativeData);

    /**
     * dds_builtin_endpoints is not counted because it is never passed to add.
     */
    private static final int MEMBER_COUNT = 12;
}
