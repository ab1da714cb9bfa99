/*
 * Keeps a Java copy of a native participant resource-limits policy in public fields and copies
 * values across in either direction through a long handle. pull_from_nativeI gives each of the
 * seventeen nested AllocationSettings_t members its own native sub-handle to read from, then reads
 * the forty-two int and boolean fields one native getter at a time. push_to_nativeI walks the same
 * sub-handles so each nested member can write itself back, then sends all forty-two scalars in one
 * bulk native call. equals and hashCode look only at the Java copies and never touch native state,
 * so two instances compare by whatever was last pulled or assigned. Any caller must keep the field
 * order, the bulk native parameter list and the argument list built in push_to_nativeI in step.
 */
package com.lornevex.dds.infrastructure;

/**
 * Being final, no subclass can add state that equals would miss, and the instanceof test in equals
 * can match only this exact class. All fields are public and, apart from the nested settings,
 * freely assignable, so a caller may change any value between a pull and a push.
 */
public final class DomainParticipantResourceLimitsQosPolicy extends QosPolicy {
    /**
     * All seventeen nested settings are final references built with the same constructor arguments
     * (4, 64, 4). pull and push can only change their contents in place, never swap the objects,
     * so a reference a caller took earlier keeps showing later pulls. Because each is set at
     * construction, none is ever null, which equals and hashCode rely on when they call methods on
     * them without a check.
     */
    public final AllocationSettings_t local_writer_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t local_reader_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t local_publisher_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t local_subscriber_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t local_topic_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t remote_writer_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t remote_reader_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t remote_participant_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t matching_writer_reader_pair_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t matching_reader_writer_pair_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t ignored_entity_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t content_filtered_topic_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t content_filter_allocation = new AllocationSettings_t(4, 64, 4);
    /**
     * This field and the next are compared in equals but left out of the hashCode sum. Two
     * policies that differ only here therefore share a hash code, and equals is what tells them
     * apart.
     */
    public final AllocationSettings_t read_condition_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t query_condition_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t outstanding_asynchronous_sample_allocation = new AllocationSettings_t(4, 64, 4);
    public final AllocationSettings_t flow_controller_allocation = new AllocationSettings_t(4, 64, 4);
    /**
     * Fourteen bucket counts, each starting at 1. A pull overwrites them from native, and push
     * sends them as the first fourteen scalar arguments of the bulk call, in this same declaration
     * order. In hashCode their defaults add 14 to the sum.
     */
    public int local_writer_hash_buckets = 1;
    public int local_reader_hash_buckets = 1;
    public int local_publisher_hash_buckets = 1;
    public int local_subscriber_hash_buckets = 1;
    public int local_topic_hash_buckets = 1;
    public int remote_writer_hash_buckets = 1;
    public int remote_reader_hash_buckets = 1;
    public int remote_participant_hash_buckets = 1;
    public int matching_writer_reader_pair_hash_buckets = 1;
    public int matching_reader_writer_pair_hash_buckets = 1;
    public int ignored_entity_hash_buckets = 1;
    public int content_filtered_topic_hash_buckets = 1;
    public int content_filter_hash_buckets = 1;
    public int flow_controller_hash_buckets = 1;
    /**
     * Starts at 8 and is the fifteenth scalar argument of the bulk push. Like the other ints, it
     * is stored exactly as the native getter returns it, with no range check.
     */
    public int max_gather_destinations = 8;
    /**
     * Seven length caps, all starting at 0, sent as scalar arguments sixteen through twenty-two in
     * this order. At their defaults they add nothing to hashCode.
     */
    public int participant_user_data_max_length = 0;
    public int inter_participant_data_max_length = 0;
    public int topic_data_max_length = 0;
    public int publisher_group_data_max_length = 0;
    public int subscriber_group_data_max_length = 0;
    public int writer_user_data_max_length = 0;
    public int reader_user_data_max_length = 0;
    /**
     * Both partition limits start at 0 and sit just before the two booleans in the bulk push
     * argument list.
     */
    public int max_partitions = 0;
    public int max_partition_cumulative_characters = 0;
    /**
     * The only boolean fields here, both starting false. They are read through getters that return
     * boolean, passed as boolean in the bulk push, and counted as 1 or 0 in hashCode.
     */
    public boolean default_partition_matches_all = false;
    public boolean allow_no_partitions = false;
    /**
     * The five type-size settings start at 2048, 3072, 3072, -1 and 4096. Summed, that is 2048 +
     * 3072 + 3072 - 1 + 4096 = 12287, which is the share this group adds to the default hash code.
     */
    public int type_code_max_serialized_length = 2048;
    public int type_object_max_serialized_length = 3072;
    public int serialized_type_object_dynamic_allocation_threshold = 3072;
    /**
     * The only negative default in the class. Push sends it unchanged, hashCode adds it as -1, and
     * a pull overwrites it with whatever the native side holds.
     */
    public int type_object_max_deserialized_length = -1;
    public int deserialized_type_object_dynamic_allocation_threshold = 4096;
    /**
     * These three limits start at 256, 32 and 256. They follow the type-size group in the bulk
     * push argument list, as scalar arguments thirty-two to thirty-four.
     */
    public int contentfilter_property_max_length = 256;
    public int channel_seq_max_length = 32;
    public int channel_filter_expression_max_length = 256;
    /**
     * Three list limits of 32 and three string limits of 1024, for participant, writer and reader.
     * Together their defaults add 3 * 32 + 3 * 1024 = 3168 to hashCode.
     */
    public int participant_property_list_max_length = 32;
    public int participant_property_string_max_length = 1024;
    public int writer_property_list_max_length = 32;
    public int writer_property_string_max_length = 1024;
    public int reader_property_list_max_length = 32;
    public int reader_property_string_max_length = 1024;
    /**
     * These are the last two scalar arguments of the bulk push. Only the cumulative-characters
     * limit is added into hashCode, while both are compared in equals.
     */
    public int max_endpoint_groups = 32;
    public int max_endpoint_group_cumulative_characters = 1024;
    
    /**
     * Each scalar getter takes the policy handle and returns one field's current native value.
     * pull_from_nativeI calls them in declaration order and stores each result directly with no
     * range checks, so zero, negative or very large native values reach the field unchanged.
     */
    private static native int get_native_local_writer_hash_bucketsI(long param0);
    
    private static native int get_native_local_reader_hash_bucketsI(long param0);
    
    private static native int get_native_local_publisher_hash_bucketsI(long param0);
    
    private static native int get_native_local_subscriber_hash_bucketsI(long param0);
    
    private static native int get_native_local_topic_hash_bucketsI(long param0);
    
    private static native int get_native_remote_writer_hash_bucketsI(long param0);
    
    private static native int get_native_remote_reader_hash_bucketsI(long param0);
    
    private static native int get_native_remote_participant_hash_bucketsI(long param0);
    
    private static native int get_native_matching_writer_reader_pair_hash_bucketsI(long param0);
    
    private static native int get_native_matching_reader_writer_pair_hash_bucketsI(long param0);
    
    private static native int get_native_ignored_entity_hash_bucketsI(long param0);
    
    private static native int get_native_content_filtered_topic_hash_bucketsI(long param0);
    
    private static native int get_native_content_filter_hash_bucketsI(long param0);
    
    private static native int get_native_flow_controller_hash_bucketsI(long param0);
    
    private static native int get_native_max_gather_destinationsI(long param0);
    
    private static native int get_native_participant_user_data_max_lengthI(long param0);
    
    private static native int get_native_inter_participant_data_max_lengthI(long param0);
    
    private static native int get_native_topic_data_max_lengthI(long param0);
    
    private static native int get_native_publisher_group_data_max_lengthI(long param0);
    
    private static native int get_native_subscriber_group_data_max_lengthI(long param0);
    
    private static native int get_native_writer_user_data_max_lengthI(long param0);
    
    private static native int get_native_reader_user_data_max_lengthI(long param0);
    
    private static native int get_native_max_partitionsI(long param0);
    
    private static native int get_native_max_partition_cumulative_charactersI(long param0);
    
    /**
     * These two getters return Java booleans directly, so no int-to-flag conversion happens on the
     * Java side.
     */
    private static native boolean get_native_default_partition_matches_allI(long param0);
    
    private static native boolean get_native_allow_no_partitionsI(long param0);
    
    private static native int get_native_type_code_max_serialized_lengthI(long param0);
    
    private static native int get_native_type_object_max_serialized_lengthI(long param0);
    
    private static native int get_native_serialized_type_object_dynamic_allocation_thresholdI(long param0);
    
    private static native int get_native_type_object_max_deserialized_lengthI(long param0);
    
    private static native int get_native_deserialized_type_object_dynamic_allocation_thresholdI(long param0);
    
    private static native int get_native_contentfilter_property_max_lengthI(long param0);
    
    private static native int get_native_channel_seq_max_lengthI(long param0);
    
    private static native int get_native_channel_filter_expression_max_lengthI(long param0);
    
    private static native int get_native_participant_property_list_max_lengthI(long param0);
    
    private static native int get_native_participant_property_string_max_lengthI(long param0);
    
    private static native int get_native_writer_property_list_max_lengthI(long param0);
    
    private static native int get_native_writer_property_string_max_lengthI(long param0);
    
    private static native int get_native_reader_property_list_max_lengthI(long param0);
    
    private static native int get_native_reader_property_string_max_lengthI(long param0);
    
    private static native int get_native_max_endpoint_groupsI(long param0);
    
    private static native int get_native_max_endpoint_group_cumulative_charactersI(long param0);
    
    /**
     * Each of these seventeen getters returns a long sub-handle for one nested allocation record
     * inside the native policy. Both pull and push call them and pass the result to the matching
     * AllocationSettings_t, so this class never reads or writes allocation values itself.
     */
    private static native long get_native_local_writer_allocationI(long param0);
    
    private static native long get_native_local_reader_allocationI(long param0);
    
    private static native long get_native_local_publisher_allocationI(long param0);
    
    private static native long get_native_local_subscriber_allocationI(long param0);
    
    private static native long get_native_local_topic_allocationI(long param0);
    
    private static native long get_native_remote_writer_allocationI(long param0);
    
    private static native long get_native_remote_reader_allocationI(long param0);
    
    private static native long get_native_remote_participant_allocationI(long param0);
    
    private static native long get_native_matching_writer_reader_pair_allocationI(long param0);
    
    private static native long get_native_matching_reader_writer_pair_allocationI(long param0);
    
    private static native long get_native_ignored_entity_allocationI(long param0);
    
    private static native long get_native_content_filtered_topic_allocationI(long param0);
    
    private static native long get_native_content_filter_allocationI(long param0);
    
    private static native long get_native_read_condition_allocationI(long param0);
    
    private static native long get_native_query_condition_allocationI(long param0);
    
    private static native long get_native_outstanding_asynchronous_sample_allocationI(long param0);
    
    private static native long get_native_flow_controller_allocationI(long param0);
    
    /**
     * Bulk writer for all forty-two scalar fields, matched only by position. Swapping two int
     * parameters here or in the call in push_to_nativeI still compiles, but writes each value into
     * the other's native slot. This private static overload shares its name with the public
     * instance method and differs only in argument count.
     */
    private static native void push_to_nativeI(long param0,  int local_writer_hash_buckets, int local_reader_hash_buckets, int local_publisher_hash_buckets, int local_subscriber_hash_buckets, int local_topic_hash_buckets, int remote_writer_hash_buckets, int remote_reader_hash_buckets, int remote_participant_hash_buckets, int matching_writer_reader_pair_hash_buckets, int matching_reader_writer_pair_hash_buckets, int ignored_entity_hash_buckets, int content_filtered_topic_hash_buckets, int content_filter_hash_buckets, int flow_controller_hash_buckets, int max_gather_destinations, int participant_user_data_max_length, int inter_participant_data_max_length, int topic_data_max_length, int publisher_group_data_max_length, int subscriber_group_data_max_length, int writer_user_data_max_length, int reader_user_data_max_length, int max_partitions, int max_partition_cumulative_characters, boolean default_partition_matches_all, boolean allow_no_partitions, int type_code_max_serialized_length, int type_object_max_serialized_length, int serialized_type_object_dynamic_allocation_threshold, int type_object_max_deserialized_length, int deserialized_type_object_dynamic_allocation_threshold, int contentfilter_property_max_length, int channel_seq_max_length, int channel_filter_expression_max_length, int participant_property_list_max_length, int participant_property_string_max_length, int writer_property_list_max_length, int writer_property_string_max_length, int reader_property_list_max_length, int reader_property_string_max_length, int max_endpoint_groups, int max_endpoint_group_cumulative_characters);
    
    /**
     * Refreshes every field from the native policy that native_policy refers to. The nested
     * settings come first, then the scalars. The handle is passed as given to each native getter
     * and is not checked here. If any native call throws, fields already assigned keep their new
     * values and the rest keep their old ones, so the object can hold a mix of native and earlier
     * values.
     */
    public void pull_from_nativeI(long native_policy) {
        // One local holds each sub-handle in turn. Every handle is used by the very next line
        // before the local is overwritten, so no sub-handle outlives its own nested pull.
        long native_AllocationSettings_t = get_native_local_writer_allocationI(native_policy);
        this.local_writer_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_reader_allocationI(native_policy);
        this.local_reader_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_publisher_allocationI(native_policy);
        this.local_publisher_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_subscriber_allocationI(native_policy);
        this.local_subscriber_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_topic_allocationI(native_policy);
        this.local_topic_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_remote_writer_allocationI(native_policy);
        this.remote_writer_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_remote_reader_allocationI(native_policy);
        this.remote_reader_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_remote_participant_allocationI(native_policy);
        this.remote_participant_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_matching_writer_reader_pair_allocationI(native_policy);
        this.matching_writer_reader_pair_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_matching_reader_writer_pair_allocationI(native_policy);
        this.matching_reader_writer_pair_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_ignored_entity_allocationI(native_policy);
        this.ignored_entity_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_content_filtered_topic_allocationI(native_policy);
        this.content_filtered_topic_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_content_filter_allocationI(native_policy);
        this.content_filter_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_read_condition_allocationI(native_policy);
        this.read_condition_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_query_condition_allocationI(native_policy);
        this.query_condition_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_outstanding_asynchronous_sample_allocationI(native_policy);
        this.outstanding_asynchronous_sample_allocation.pull_from_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_flow_controller_allocationI(native_policy);
        this.flow_controller_allocation.pull_from_nativeI(native_AllocationSettings_t);
        // Scalars are read after all nested settings, one native call per field, forty-two calls
        // in all. The order has no effect on the values read, but keeping it aligned with the
        // field list makes gaps easy to spot.
        this.local_writer_hash_buckets = get_native_local_writer_hash_bucketsI(native_policy);
        this.local_reader_hash_buckets = get_native_local_reader_hash_bucketsI(native_policy);
        this.local_publisher_hash_buckets = get_native_local_publisher_hash_bucketsI(native_policy);
        this.local_subscriber_hash_buckets = get_native_local_subscriber_hash_bucketsI(native_policy);
        this.local_topic_hash_buckets = get_native_local_topic_hash_bucketsI(native_policy);
        this.remote_writer_hash_buckets = get_native_remote_writer_hash_bucketsI(native_policy);
        this.remote_reader_hash_buckets = get_native_remote_reader_hash_bucketsI(native_policy);
        this.remote_participant_hash_buckets = get_native_remote_participant_hash_bucketsI(native_policy);
        this.matching_writer_reader_pair_hash_buckets = get_native_matching_writer_reader_pair_hash_bucketsI(native_policy);
        this.matching_reader_writer_pair_hash_buckets = get_native_matching_reader_writer_pair_hash_bucketsI(native_policy);
        this.ignored_entity_hash_buckets = get_native_ignored_entity_hash_bucketsI(native_policy);
        this.content_filtered_topic_hash_buckets = get_native_content_filtered_topic_hash_bucketsI(native_policy);
        this.content_filter_hash_buckets = get_native_content_filter_hash_bucketsI(native_policy);
        this.flow_controller_hash_buckets = get_native_flow_controller_hash_bucketsI(native_policy);
        this.max_gather_destinations = get_native_max_gather_destinationsI(native_policy);
        this.participant_user_data_max_length = get_native_participant_user_data_max_lengthI(native_policy);
        this.inter_participant_data_max_length = get_native_inter_participant_data_max_lengthI(native_policy);
        this.topic_data_max_length = get_native_topic_data_max_lengthI(native_policy);
        this.publisher_group_data_max_length = get_native_publisher_group_data_max_lengthI(native_policy);
        this.subscriber_group_data_max_length = get_native_subscriber_group_data_max_lengthI(native_policy);
        this.writer_user_data_max_length = get_native_writer_user_data_max_lengthI(native_policy);
        this.reader_user_data_max_length = get_native_reader_user_data_max_lengthI(native_policy);
        this.max_partitions = get_native_max_partitionsI(native_policy);
        this.max_partition_cumulative_characters = get_native_max_partition_cumulative_charactersI(native_policy);
        // The two flags come through their boolean getters and are stored as is.
        this.default_partition_matches_all = get_native_default_partition_matches_allI(native_policy);
        this.allow_no_partitions = get_native_allow_no_partitionsI(native_policy);
        this.type_code_max_serialized_length = get_native_type_code_max_serialized_lengthI(native_policy);
        this.type_object_max_serialized_length = get_native_type_object_max_serialized_lengthI(native_policy);
        this.serialized_type_object_dynamic_allocation_threshold = get_native_serialized_type_object_dynamic_allocation_thresholdI(native_policy);
        this.type_object_max_deserialized_length = get_native_type_object_max_deserialized_lengthI(native_policy);
        this.deserialized_type_object_dynamic_allocation_threshold = get_native_deserialized_type_object_dynamic_allocation_thresholdI(native_policy);
        this.contentfilter_property_max_length = get_native_contentfilter_property_max_lengthI(native_policy);
        this.channel_seq_max_length = get_native_channel_seq_max_lengthI(native_policy);
        this.channel_filter_expression_max_length = get_native_channel_filter_expression_max_lengthI(native_policy);
        this.participant_property_list_max_length = get_native_participant_property_list_max_lengthI(native_policy);
        this.participant_property_string_max_length = get_native_participant_property_string_max_lengthI(native_policy);
        this.writer_property_list_max_length = get_native_writer_property_list_max_lengthI(native_policy);
        this.writer_property_string_max_length = get_native_writer_property_string_max_lengthI(native_policy);
        this.reader_property_list_max_length = get_native_reader_property_list_max_lengthI(native_policy);
        this.reader_property_string_max_length = get_native_reader_property_string_max_lengthI(native_policy);
        this.max_endpoint_groups = get_native_max_endpoint_groupsI(native_policy);
        this.max_endpoint_group_cumulative_characters = get_native_max_endpoint_group_cumulative_charactersI(native_policy);
    }
    
    /**
     * Writes the Java values back into the native policy. Each nested member writes itself through
     * the sub-handle that the same getter used by pull returns, so pull and push address the same
     * seventeen native records. Then all scalars go out in one native call. Values are sent as
     * they stand, with no validation on the Java side.
     */
    public void push_to_nativeI(long native_policy) {
        // The same sub-handle getters as in pull are used here. A nested setting is written
        // through the handle its own getter returns, never through one fetched for another field.
        long native_AllocationSettings_t = get_native_local_writer_allocationI(native_policy);
        this.local_writer_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_reader_allocationI(native_policy);
        this.local_reader_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_publisher_allocationI(native_policy);
        this.local_publisher_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_subscriber_allocationI(native_policy);
        this.local_subscriber_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_local_topic_allocationI(native_policy);
        this.local_topic_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_remote_writer_allocationI(native_policy);
        this.remote_writer_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_remote_reader_allocationI(native_policy);
        this.remote_reader_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_remote_participant_allocationI(native_policy);
        this.remote_participant_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_matching_writer_reader_pair_allocationI(native_policy);
        this.matching_writer_reader_pair_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_matching_reader_writer_pair_allocationI(native_policy);
        this.matching_reader_writer_pair_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_ignored_entity_allocationI(native_policy);
        this.ignored_entity_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_content_filtered_topic_allocationI(native_policy);
        this.content_filtered_topic_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_content_filter_allocationI(native_policy);
        this.content_filter_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_read_condition_allocationI(native_policy);
        this.read_condition_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_query_condition_allocationI(native_policy);
        this.query_condition_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_outstanding_asynchronous_sample_allocationI(native_policy);
        this.outstanding_asynchronous_sample_allocation.push_to_nativeI(native_AllocationSettings_t);
        native_AllocationSettings_t = get_native_flow_controller_allocationI(native_policy);
        this.flow_controller_allocation.push_to_nativeI(native_AllocationSettings_t);
        // With the handle plus forty-two values, this call can only bind to the private static
        // native overload, not back to this one-argument method, because Java resolves overloads
        // by argument count and types. If a nested push above throws, this line never runs and
        // none of the scalars are sent.
        push_to_nativeI(native_policy, this.local_writer_hash_buckets, this.local_reader_hash_buckets, this.local_publisher_hash_buckets, this.local_subscriber_hash_buckets, this.local_topic_hash_buckets, this.remote_writer_hash_buckets, this.remote_reader_hash_buckets, this.remote_participant_hash_buckets, this.matching_writer_reader_pair_hash_buckets, this.matching_reader_writer_pair_hash_buckets, this.ignored_entity_hash_buckets, this.content_filtered_topic_hash_buckets, this.content_filter_hash_buckets, this.flow_controller_hash_buckets, this.max_gather_destinations, this.participant_user_data_max_length, this.inter_participant_data_max_length, this.topic_data_max_length, this.publisher_group_data_max_length, this.subscriber_group_data_max_length, this.writer_user_data_max_length, this.reader_user_data_max_length, this.max_partitions, this.max_partition_cumulative_characters, this.default_partition_matches_all, this.allow_no_partitions, this.type_code_max_serialized_length, this.type_object_max_serialized_length, this.serialized_type_object_dynamic_allocation_threshold, this.type_object_max_deserialized_length, this.deserialized_type_object_dynamic_allocation_threshold, this.contentfilter_property_max_length, this.channel_seq_max_length, this.channel_filter_expression_max_length, this.participant_property_list_max_length, this.participant_property_string_max_length, this.writer_property_list_max_length, this.writer_property_string_max_length, this.reader_property_list_max_length, this.reader_property_string_max_length, this.max_endpoint_groups, this.max_endpoint_group_cumulative_characters);
    }
    
    /**
     * Compares the Java copies only, with no native calls. The seventeen nested settings are
     * compared through their own equals, then the forty-two scalars with ==. A null argument fails
     * the instanceof test and gives false, and any other type also gives false.
     */
    public boolean equals(Object o) {
        boolean retval = false;
        // If the argument is this same instance, the result is true at once and no field is
        // examined.
        if (this == o) {
            retval = true;
        } else if (o instanceof DomainParticipantResourceLimitsQosPolicy) {
            DomainParticipantResourceLimitsQosPolicy myObj = (DomainParticipantResourceLimitsQosPolicy)o;
            // The && chain short-circuits, so the first mismatch ends the check. Nested settings
            // come before scalars. Both sides' nested references are final and set at
            // construction, so none of these equals calls can meet a null receiver.
            retval = (this.local_writer_allocation.equals(myObj.local_writer_allocation) && this.local_reader_allocation.equals(myObj.local_reader_allocation) && this.local_publisher_allocation.equals(myObj.local_publisher_allocation) && this.local_subscriber_allocation.equals(myObj.local_subscriber_allocation) && this.local_topic_allocation.equals(myObj.local_topic_allocation) && this.remote_writer_allocation.equals(myObj.remote_writer_allocation) && this.remote_reader_allocation.equals(myObj.remote_reader_allocation) && this.remote_participant_allocation.equals(myObj.remote_participant_allocation) && this.matching_writer_reader_pair_allocation.equals(myObj.matching_writer_reader_pair_allocation) && this.matching_reader_writer_pair_allocation.equals(myObj.matching_reader_writer_pair_allocation) && this.ignored_entity_allocation.equals(myObj.ignored_entity_allocation) && this.content_filtered_topic_allocation.equals(myObj.content_filtered_topic_allocation) && this.content_filter_allocation.equals(myObj.content_filter_allocation) && this.read_condition_allocation.equals(myObj.read_condition_allocation) && this.query_condition_allocation.equals(myObj.query_condition_allocation) && this.outstanding_asynchronous_sample_allocation.equals(myObj.outstanding_asynchronous_sample_allocation) && this.flow_controller_allocation.equals(myObj.flow_controller_allocation) && this.local_writer_hash_buckets == myObj.local_writer_hash_buckets && this.local_reader_hash_buckets == myObj.local_reader_hash_buckets && this.local_publisher_hash_buckets == myObj.local_publisher_hash_buckets && this.local_subscriber_hash_buckets == myObj.local_subscriber_hash_buckets && this.local_topic_hash_buckets == myObj.local_topic_hash_buckets && this.remote_writer_hash_buckets == myObj.remote_writer_hash_buckets && this.remote_reader_hash_buckets == myObj.remote_reader_hash_buckets && this.remote_participant_hash_buckets == myObj.remote_participant_hash_buckets && this.matching_writer_reader_pair_hash_buckets == myObj.matching_writer_reader_pair_hash_buckets && this.matching_reader_writer_pair_hash_buckets == myObj.matching_reader_writer_pair_hash_buckets && this.ignored_entity_hash_buckets == myObj.ignored_entity_hash_buckets && this.content_filtered_topic_hash_buckets == myObj.content_filtered_topic_hash_buckets && this.content_filter_hash_buckets == myObj.content_filter_hash_buckets && this.flow_controller_hash_buckets == myObj.flow_controller_hash_buckets && this.max_gather_destinations == myObj.max_gather_destinations && this.participant_user_data_max_length == myObj.participant_user_data_max_length && this.inter_participant_data_max_length == myObj.inter_participant_data_max_length && this.topic_data_max_length == myObj.topic_data_max_length && this.publisher_group_data_max_length == myObj.publisher_group_data_max_length && this.subscriber_group_data_max_length == myObj.subscriber_group_data_max_length && this.writer_user_data_max_length == myObj.writer_user_data_max_length && this.reader_user_data_max_length == myObj.reader_user_data_max_length && this.max_partitions == myObj.max_partitions && this.max_partition_cumulative_characters == myObj.max_partition_cumulative_characters && this.default_partition_matches_all == myObj.default_partition_matches_all && this.allow_no_partitions == myObj.allow_no_partitions && this.type_code_max_serialized_length == myObj.type_code_max_serialized_length && this.type_object_max_serialized_length == myObj.type_object_max_serialized_length && this.serialized_type_object_dynamic_allocation_threshold == myObj.serialized_type_object_dynamic_allocation_threshold && this.type_object_max_deserialized_length == myObj.type_object_max_deserialized_length && this.deserialized_type_object_dynamic_allocation_threshold == myObj.deserialized_type_object_dynamic_allocation_threshold && this.contentfilter_property_max_length == myObj.contentfilter_property_max_length && this.channel_seq_max_length == myObj.channel_seq_max_length && this.channel_filter_expression_max_length == myObj.channel_filter_expression_max_length && this.participant_property_list_max_length == myObj.participant_property_list_max_length && this.participant_property_string_max_length == myObj.participant_property_string_max_length && this.writer_property_list_max_length == myObj.writer_property_list_max_length && this.writer_property_string_max_length == myObj.writer_property_string_max_length && this.reader_property_list_max_length == myObj.reader_property_list_max_length && this.reader_property_string_max_length == myObj.reader_property_string_max_length && this.max_endpoint_groups == myObj.max_endpoint_groups && this.max_endpoint_group_cumulative_characters == myObj.max_endpoint_group_cumulative_characters);
        } 
        return retval;
    }
    
    /**
     * Returns a plain int sum of fifteen nested hash codes and forty-one scalars, with each
     * boolean counted as 1 or 0. Overflow wraps around silently under Java int arithmetic. Every
     * summed term is also compared in equals, so equal objects always give equal sums. At default
     * values the scalar part is 14 + 8 + 12287 + 256 + 32 + 256 + 3168 + 1024 = 17045, plus the
     * nested hash codes. Because addition ignores order, swapping two values gives the same hash:
     * the writer list limit at 1024 and its string limit at 32 sum the same as 32 and 1024, even
     * though equals tells the two policies apart.
     */
    public int hashCode() {
        return this.local_writer_allocation.hashCode() + this.local_reader_allocation.hashCode() + this.local_publisher_allocation.hashCode() + this.local_subscriber_allocation.hashCode() + this.local_topic_allocation.hashCode() + this.remote_writer_allocation.hashCode() + this.remote_reader_allocation.hashCode() + this.remote_participant_allocation.hashCode() + this.matching_writer_reader_pair_allocation.hashCode() + this.matching_reader_writer_pair_allocation.hashCode() + this.ignored_entity_allocation.hashCode() + this.content_filtered_topic_allocation.hashCode() + this.content_filter_allocation.hashCode() + this.outstanding_asynchronous_sample_allocation.hashCode() + this.flow_controller_allocation.hashCode() + this.local_writer_hash_buckets + this.local_reader_hash_buckets + this.local_publisher_hash_buckets + this.local_subscriber_hash_buckets + this.local_topic_hash_buckets + this.remote_writer_hash_buckets + this.remote_reader_hash_buckets + this.remote_participant_hash_buckets + this.matching_writer_reader_pair_hash_buckets + this.matching_reader_writer_pair_hash_buckets + this.ignored_entity_hash_buckets + this.content_filtered_topic_hash_buckets + this.content_filter_hash_buckets + this.flow_controller_hash_buckets + this.max_gather_destinations + this.participant_user_data_max_length + this.inter_participant_data_max_length + this.topic_data_max_length + this.publisher_group_data_max_length + this.subscriber_group_data_max_length + this.reader_user_data_max_length + this.writer_user_data_max_length + this.max_partitions + this.max_partition_cumulative_characters + (this.default_partition_matches_all ? 1 : 0) + (this.allow_no_partitions ? 1 : 0) + this.type_code_max_serialized_length + this.type_object_max_serialized_length + this.serialized_type_object_dynamic_allocation_threshold + this.type_object_max_deserialized_length + this.deserialized_type_object_dynamic_allocation_threshold + this.contentfilter_property_max_length + this.channel_seq_max_length + this.channel_filter_expression_max_length + this.participant_property_list_max_length + this.participant_property_string_max_length + this.writer_property_list_max_length + this.writer_property_string_max_length + this.reader_property_list_max_length + this.reader_property_string_max_length + this.max_endpoint_group_cumulative_characters;
    }
    
    /**
     * Package-private, so only code in com.lornevex.dds.infrastructure can create one.
     */
    DomainParticipantResourceLimitsQosPolicy() {
        // Passes this policy's id constant to QosPolicy. The field initializers run after this
        // super call returns, so every field holds its default by the time construction finishes.
        super(QosPolicyId_t.DOMAINPARTICIPANTRESOURCELIMITS_QOS_POLICY_ID);
    }
}
