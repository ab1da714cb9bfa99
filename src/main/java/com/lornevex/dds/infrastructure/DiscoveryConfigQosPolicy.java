package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.Utilities;

/**
 * This QoS policy configures parameters of the discovery process of a
 * {@link com.lornevex.dds.domain.DomainParticipant DomainParticipant}.
 */
public final class DiscoveryConfigQosPolicy extends com.lornevex.dds.infrastructure.QosPolicy {

    // Public instance variables

    /**
     * The lease duration after which a remote participant that has not
     * asserted its liveliness is considered lost [<b>default</b>: 180 seconds].
     */
    public final Duration_t participant_liveliness_lease_duration = new Duration_t(180, 0);

    /**
     * The period at which the local participant asserts its liveliness
     * [<b>default</b>: 60 seconds].
     */
    public final Duration_t participant_liveliness_assert_period = new Duration_t(60, 0);

    /**
     * Describes the behavior when a remote domain participant is no longer
     * alive and needs to be purged [<b>default</b>:
     * LIVELINESS_BASED_REMOTE_PARTICIPANT_PURGE].
     */
    public RemoteParticipantPurgeKind remote_participant_purge_kind = RemoteParticipantPurgeKind.LIVELINESS_BASED_REMOTE_PARTICIPANT_PURGE;

    /**
     * Upper bound on the time it takes to detect that a remote participant
     * has lost liveliness [<b>default</b>: 60 seconds].
     */
    public final Duration_t max_liveliness_loss_detection_period = new Duration_t(60, 0);

    /**
     * Number of announcements sent when a new participant is enabled
     * [<b>default</b>: 3].
     */
    public int initial_participant_announcements = 3;

    /**
     * Lower bound for the period of time between the initial announcements
     * of a new {@link com.lornevex.dds.domain.DomainParticipant DomainParticipant}.
     * 
     * <p>
     * Default: 1 second
     * </p>
     */
    public final Duration_t min_initial_participant_announcement_period = new Duration_t(1, 0);

    /**
     * Upper bound for the period of time between the initial announcements
     * of a new <code>DomainParticipant</code>.
     * 
     * <p>
     * Default: 1 second
     * </p>
     * 
     * <p>
     * The total number of initial announcements is controlled by
     * {@link #initial_participant_announcements}.
     * </p>
     */
    public final Duration_t max_initial_participant_announcement_period = new Duration_t(1, 0);

    /**
     * Controls the size of the internal database that receives discovery information for remote participants.
     */
    public final BuiltinTopicReaderResourceLimits_t participant_reader_resource_limits = new BuiltinTopicReaderResourceLimits_t();

    /**
     * Controls the size of the internal database that receives discovery information for remote publications.
     */
    public final BuiltinTopicReaderResourceLimits_t publication_reader_resource_limits = new BuiltinTopicReaderResourceLimits_t();

    /**
     * Controls the size of the internal database that receives discovery information for remote subscriptions.
     */
    public final BuiltinTopicReaderResourceLimits_t subscription_reader_resource_limits = new BuiltinTopicReaderResourceLimits_t();

    /**
     * Controls reliability of the internal writer that sends discovery information for local publications.
     */
    public final RtpsReliableWriterProtocol_t publication_writer = new RtpsReliableWriterProtocol_t();

    /**
     * Controls the data lifecycle behavior of the writer that sends discovery information for local publications.
     */
    public final WriterDataLifecycleQosPolicy publication_writer_data_lifecycle = new WriterDataLifecycleQosPolicy();

    /**
     * Controls reliability of the internal writer that sends discovery information for local subscriptions.
     */
    public final RtpsReliableWriterProtocol_t subscription_writer = new RtpsReliableWriterProtocol_t();

    /**
     * Controls the data lifecycle behavior of the writer that sends discovery information for local subscriptions.
     */
    public final WriterDataLifecycleQosPolicy subscription_writer_data_lifecycle = new WriterDataLifecycleQosPolicy();

    /**
     * Controls reliability of the internal reader that receives discovery information for remote publications.
     */
    public final RtpsReliableReaderProtocol_t publication_reader = new RtpsReliableReaderProtocol_t();

    /**
     * Controls reliability of the internal reader that receives discovery information for remote subscriptions.
     */
    public final RtpsReliableReaderProtocol_t subscription_reader = new RtpsReliableReaderProtocol_t();

    /**
     * Redundancy level of the endpoint discovery plugins
     * [<b>default</b>: <b>-1</b>].
     */
    public int endpoint_plugin_redundancy_level = -1;

    /**
     * Bit mask of the enabled built-in discovery plugins
     * [<b>default</b>: <b>3</b>].
     */
    public int builtin_discovery_plugins = 3;

    /**
     * Configures the internal reader used for participant messages.
     */
    public final RtpsReliableReaderProtocol_t participant_message_reader = new RtpsReliableReaderProtocol_t();

    /**
     * Configures the internal writer used for participant messages.
     */
    public final RtpsReliableWriterProtocol_t participant_message_writer = new RtpsReliableWriterProtocol_t();

    /**
     * Controls the publish mode of the internal writer that sends discovery
     * information for local publications.
     */
    public final PublishModeQosPolicy publication_writer_publish_mode = new PublishModeQosPolicy();

    /**
     * Controls the publish mode of the internal writer that sends discovery
     * information for local subscriptions.
     */
    public final PublishModeQosPolicy subscription_writer_publish_mode = new PublishModeQosPolicy();

    /**
     * Settings of the asynchronous publisher of this
     * {@link com.lornevex.dds.domain.DomainParticipant}.
     */
    public final AsynchronousPublisherQosPolicy asynchronous_publisher = new AsynchronousPublisherQosPolicy();

    /**
     * Whether endpoint discovery relies only on participant discovery
     * [<b>default</b>: <b>false</b>].
     */
    public boolean sedp_rely_on_spdp_only = false;

    /**
     * Whether the {@link #publication_writer} pushes data on write
     * [<b>default</b>: <b>true</b>].
     */
    public boolean publication_writer_push_on_write = true;

    /**
     * Whether the {@link #subscription_writer} pushes data on write
     * [<b>default</b>: <b>true</b>].
     */
    public boolean subscription_writer_push_on_write = true;

    /**
     * Controls reliability of the internal writer that sends the state of the local participant.
     */
    public final RtpsReliableWriterProtocol_t participant_state_writer = new RtpsReliableWriterProtocol_t();

    /**
     * Whether the {@link #participant_state_writer} pushes data on write
     * [<b>default</b>: <b>true</b>].
     */
    public boolean participant_state_writer_push_on_write = true;

    /**
     * Configures the DataReader used for the internal reader that receives discovery information for new
     * local and remote participants.
     */
    public final RtpsReliableReaderProtocol_t participant_proxy_reader = new RtpsReliableReaderProtocol_t();

    /**
     * RTPS limits for fragmented data samples received on internal reader that receives discovery information for new
     * local and remote participants.
     */
    public final DiscoveryBuiltinReaderFragmentationResourceLimits_t participant_proxy_reader_fragmentation_resource_limits = new DiscoveryBuiltinReaderFragmentationResourceLimits_t();

    /**
     * Controls which remote entities the discovery plugins match
     * [<b>default</b>: DISCOVER_MATCHING_REMOTE_ENTITIES_PROMISCUITY].
     */
    public DiscoveryPluginPromiscuityKind plugin_promiscuity_kind = DiscoveryPluginPromiscuityKind.DISCOVER_MATCHING_REMOTE_ENTITIES_PROMISCUITY;

    /**
     * Copies every field of this policy from the native structure at native_ref. Nested members
     * are final objects, so they are filled in place from the native sub-structure address
     * returned by each getter and are never replaced. Primitives, booleans and enums are
     * overwritten. Any field added to the class must also be added here, to push_to_nativeI, to
     * equals and to hashCode.
     */
    public void pull_from_nativeI(long native_ref) {
        // Each nested getter returns the address of a member inside the native structure, not a
        // copy. The sub-object then reads from that address, so native_ref must stay valid for the
        // whole call.
        long get_native_participant_liveliness_lease_durationI = get_native_participant_liveliness_lease_durationI(native_ref);
        participant_liveliness_lease_duration.pull_from_nativeI(get_native_participant_liveliness_lease_durationI);
        long get_native_participant_liveliness_assert_periodI = get_native_participant_liveliness_assert_periodI(native_ref);
        participant_liveliness_assert_period.pull_from_nativeI(get_native_participant_liveliness_assert_periodI);
        // The native value is an integer. valueOf(int) must map it to the same constant whose
        // ordinal() push_to_nativeI writes back. Reordering the constants of
        // RemoteParticipantPurgeKind changes the values exchanged with native code.
        remote_participant_purge_kind = RemoteParticipantPurgeKind.valueOf(get_native_remote_participant_purge_kindI(native_ref));
        long get_native_max_liveliness_loss_detection_periodI = get_native_max_liveliness_loss_detection_periodI(native_ref);
        max_liveliness_loss_detection_period.pull_from_nativeI(get_native_max_liveliness_loss_detection_periodI);
        long get_native_min_initial_participant_announcement_periodI = get_native_min_initial_participant_announcement_periodI(native_ref);
        min_initial_participant_announcement_period.pull_from_nativeI(get_native_min_initial_participant_announcement_periodI);
        long get_native_max_initial_participant_announcement_periodI = get_native_max_initial_participant_announcement_periodI(native_ref);
        max_initial_participant_announcement_period.pull_from_nativeI(get_native_max_initial_participant_announcement_periodI);
        // In this method initial_participant_announcements is read on its own. push_to_nativeI
        // writes it together with builtin_discovery_plugins in a single native call.
        initial_participant_announcements = get_native_initial_participant_announcementsI(native_ref);
        long get_native_participant_reader_resource_limitsI = get_native_participant_reader_resource_limitsI(native_ref);
        participant_reader_resource_limits.pull_from_nativeI(get_native_participant_reader_resource_limitsI);
        long get_native_publication_reader_resource_limitsI = get_native_publication_reader_resource_limitsI(native_ref);
        publication_reader_resource_limits.pull_from_nativeI(get_native_publication_reader_resource_limitsI);
        long get_native_subscription_reader_resource_limitsI = get_native_subscription_reader_resource_limitsI(native_ref);
        subscription_reader_resource_limits.pull_from_nativeI(get_native_subscription_reader_resource_limitsI);
        long get_native_publication_writerI = get_native_publication_writerI(native_ref);
        publication_writer.pull_from_nativeI(get_native_publication_writerI);
        long get_native_publication_writer_data_lifecycleI = get_native_publication_writer_data_lifecycleI(native_ref);
        publication_writer_data_lifecycle.pull_from_nativeI(get_native_publication_writer_data_lifecycleI);
        long get_native_subscription_writerI = get_native_subscription_writerI(native_ref);
        subscription_writer.pull_from_nativeI(get_native_subscription_writerI);
        long get_native_subscription_writer_data_lifecycleI = get_native_subscription_writer_data_lifecycleI(native_ref);
        subscription_writer_data_lifecycle.pull_from_nativeI(get_native_subscription_writer_data_lifecycleI);
        long get_native_publication_readerI = get_native_publication_readerI(native_ref);
        publication_reader.pull_from_nativeI(get_native_publication_readerI);
        long get_native_subscription_readerI = get_native_subscription_readerI(native_ref);
        subscription_reader.pull_from_nativeI(get_native_subscription_readerI);
        endpoint_plugin_redundancy_level = get_native_endpoint_plugin_redundancy_levelI(native_ref);
        builtin_discovery_plugins = get_native_builtin_discovery_pluginsI(native_ref);
        long get_native_publication_writer_publish_modeI = get_native_publication_writer_publish_modeI(native_ref);
        publication_writer_publish_mode.pull_from_nativeI(get_native_publication_writer_publish_modeI);
        long get_native_subscription_writer_publish_modeI = get_native_subscription_writer_publish_modeI(native_ref);
        subscription_writer_publish_mode.pull_from_nativeI(get_native_subscription_writer_publish_modeI);
        long get_native_asynchronous_publisherI = get_native_asynchronous_publisherI(native_ref);
        asynchronous_publisher.pull_from_nativeI(get_native_asynchronous_publisherI);
        long get_native_participant_message_readerI = get_native_participant_message_readerI(native_ref);
        participant_message_reader.pull_from_nativeI(get_native_participant_message_readerI);
        long get_native_participant_message_writerI = get_native_participant_message_writerI(native_ref);
        participant_message_writer.pull_from_nativeI(get_native_participant_message_writerI);
        long get_native_participant_state_writerI = get_native_participant_state_writerI(native_ref);
        participant_state_writer.pull_from_nativeI(get_native_participant_state_writerI);
        long get_native_participant_proxy_readerI = get_native_participant_proxy_readerI(native_ref);
        participant_proxy_reader.pull_from_nativeI(get_native_participant_proxy_readerI);
        long get_native_participant_proxy_reader_fragmentation_resource_limitsI = get_native_participant_proxy_reader_fragmentation_resource_limitsI(native_ref);
        participant_proxy_reader_fragmentation_resource_limits.pull_from_nativeI(get_native_participant_proxy_reader_fragmentation_resource_limitsI);
        // Native booleans arrive as int. Any nonzero value reads as true, so 2 and 1 both give
        // true.
        sedp_rely_on_spdp_only = get_native_sedp_rely_on_spdp_onlyI(native_ref) != 0;
        publication_writer_push_on_write = get_native_publication_writer_push_on_writeI(native_ref) != 0;
        subscription_writer_push_on_write = get_native_subscription_writer_push_on_writeI(native_ref) != 0;
        participant_state_writer_push_on_write = get_native_participant_state_writer_push_on_writeI(native_ref) != 0;
        plugin_promiscuity_kind = DiscoveryPluginPromiscuityKind.valueOf(get_native_plugin_promiscuity_kindI(native_ref));
    }

    /**
     * Writes every field of this policy into the native structure at native_ref, mirroring
     * pull_from_nativeI. Nested members write themselves through the sub-structure address that
     * the same getters return. Primitives and enums go through dedicated setters.
     */
    public void push_to_nativeI(long native_ref) {
        long get_native_participant_liveliness_lease_durationI = get_native_participant_liveliness_lease_durationI(native_ref);
        participant_liveliness_lease_duration.push_to_nativeI(get_native_participant_liveliness_lease_durationI);
        long get_native_participant_liveliness_assert_periodI = get_native_participant_liveliness_assert_periodI(native_ref);
        participant_liveliness_assert_period.push_to_nativeI(get_native_participant_liveliness_assert_periodI);
        // The enum fields are the only non-final reference fields, so they are the only ones that
        // can be null here. The check has to run before ordinal() is called on the field two lines
        // below.
        if (remote_participant_purge_kind == null) {
            throw_cant_push_nullI();
        }
        // The enum is sent by ordinal(), so the native side receives a constant's position in its
        // declaration. Example: the second constant is sent as 1.
        set_native_remote_participant_purge_kindI(native_ref, remote_participant_purge_kind.ordinal());
        long get_native_max_liveliness_loss_detection_periodI = get_native_max_liveliness_loss_detection_periodI(native_ref);
        max_liveliness_loss_detection_period.push_to_nativeI(get_native_max_liveliness_loss_detection_periodI);
        long get_native_min_initial_participant_announcement_periodI = get_native_min_initial_participant_announcement_periodI(native_ref);
        min_initial_participant_announcement_period.push_to_nativeI(get_native_min_initial_participant_announcement_periodI);
        long get_native_max_initial_participant_announcement_periodI = get_native_max_initial_participant_announcement_periodI(native_ref);
        max_initial_participant_announcement_period.push_to_nativeI(get_native_max_initial_participant_announcement_periodI);
        long get_native_participant_reader_resource_limitsI = get_native_participant_reader_resource_limitsI(native_ref);
        participant_reader_resource_limits.push_to_nativeI(get_native_participant_reader_resource_limitsI);
        long get_native_publication_reader_resource_limitsI = get_native_publication_reader_resource_limitsI(native_ref);
        publication_reader_resource_limits.push_to_nativeI(get_native_publication_reader_resource_limitsI);
        long get_native_subscription_reader_resource_limitsI = get_native_subscription_reader_resource_limitsI(native_ref);
        subscription_reader_resource_limits.push_to_nativeI(get_native_subscription_reader_resource_limitsI);
        long get_native_publication_writerI = get_native_publication_writerI(native_ref);
        publication_writer.push_to_nativeI(get_native_publication_writerI);
        long get_native_publication_writer_data_lifecycleI = get_native_publication_writer_data_lifecycleI(native_ref);
        publication_writer_data_lifecycle.push_to_nativeI(get_native_publication_writer_data_lifecycleI);
        long get_native_subscription_writerI = get_native_subscription_writerI(native_ref);
        subscription_writer.push_to_nativeI(get_native_subscription_writerI);
        long get_native_subscription_writer_data_lifecycleI = get_native_subscription_writer_data_lifecycleI(native_ref);
        subscription_writer_data_lifecycle.push_to_nativeI(get_native_subscription_writer_data_lifecycleI);
        long get_native_publication_readerI = get_native_publication_readerI(native_ref);
        publication_reader.push_to_nativeI(get_native_publication_readerI);
        long get_native_subscription_readerI = get_native_subscription_readerI(native_ref);
        subscription_reader.push_to_nativeI(get_native_subscription_readerI);
        // Default is -1. The value is passed through unchanged with no range check in this method.
        set_native_endpoint_plugin_redundancy_levelI(native_ref, endpoint_plugin_redundancy_level);
        // builtin_discovery_plugins and initial_participant_announcements have no separate setters
        // and are written together by this overload. Both values must be current when it runs,
        // even if only one of them changed. Example with defaults: the plugin mask is 3 and
        // announcements is 3.
        push_to_nativeI(native_ref, builtin_discovery_plugins, initial_participant_announcements);
        long get_native_publication_writer_publish_modeI = get_native_publication_writer_publish_modeI(native_ref);
        publication_writer_publish_mode.push_to_nativeI(get_native_publication_writer_publish_modeI);
        long get_native_subscription_writer_publish_modeI = get_native_subscription_writer_publish_modeI(native_ref);
        subscription_writer_publish_mode.push_to_nativeI(get_native_subscription_writer_publish_modeI);
        long get_native_asynchronous_publisherI = get_native_asynchronous_publisherI(native_ref);
        asynchronous_publisher.push_to_nativeI(get_native_asynchronous_publisherI);
        long get_native_participant_message_readerI = get_native_participant_message_readerI(native_ref);
        participant_message_reader.push_to_nativeI(get_native_participant_message_readerI);
        long get_native_participant_message_writerI = get_native_participant_message_writerI(native_ref);
        participant_message_writer.push_to_nativeI(get_native_participant_message_writerI);
        long get_native_participant_state_writerI = get_native_participant_state_writerI(native_ref);
        participant_state_writer.push_to_nativeI(get_native_participant_state_writerI);
        long get_native_participant_proxy_readerI = get_native_participant_proxy_readerI(native_ref);
        participant_proxy_reader.push_to_nativeI(get_native_participant_proxy_readerI);
        long get_native_participant_proxy_reader_fragmentation_resource_limitsI = get_native_participant_proxy_reader_fragmentation_resource_limitsI(native_ref);
        participant_proxy_reader_fragmentation_resource_limits.push_to_nativeI(get_native_participant_proxy_reader_fragmentation_resource_limitsI);
        // Booleans are sent as boolean but read back as int by the matching getters. Only the
        // getter side is converted, with != 0.
        set_native_sedp_rely_on_spdp_onlyI(native_ref, sedp_rely_on_spdp_only);
        set_native_publication_writer_push_on_writeI(native_ref, publication_writer_push_on_write);
        set_native_subscription_writer_push_on_writeI(native_ref, subscription_writer_push_on_write);
        set_native_participant_state_writer_push_on_writeI(native_ref, participant_state_writer_push_on_write);
        // Same rule as for remote_participant_purge_kind: the null check must precede the call to
        // ordinal() below.
        if (plugin_promiscuity_kind == null) {
            throw_cant_push_nullI();
        }
        // Sent by ordinal(), so the order of the DiscoveryPluginPromiscuityKind constants is part
        // of the native contract. pull_from_nativeI maps the value back through valueOf(int).
        set_native_plugin_promiscuity_kindI(native_ref, plugin_promiscuity_kind.ordinal());
    }

    /**
     * <p>equals()
     * This function compares the value of the argument (<code>other</code>)
     * with the value of <code>this</code> object.
     * <p>Two objects of this class are considered to be equal if they are of the
     * same type and they have the same value.
     * @return A boolean flag that has the value true if <code>other</code> has 
     * the same value as <code>this</code> object; false otherwise.
     */
    public boolean equals(Object other) {
        // Equality covers all 31 fields, the same set that hashCode sums. Keep the two lists
        // identical so that equal policies always hash alike.
        boolean result = false;
        if (this == other) {
            result = true;
        } else if (other instanceof DiscoveryConfigQosPolicy) {
            // Only instances of this class can compare equal, and the class is final, so no
            // subclass can break symmetry.
            DiscoveryConfigQosPolicy o = (DiscoveryConfigQosPolicy) other;
            // Nested members are final and assigned at construction, so they are never null and
            // are compared with equals. Enums are compared by identity, which also treats two null
            // enum fields as equal. Primitives and booleans use ==.
            result = participant_liveliness_lease_duration.equals(o.participant_liveliness_lease_duration) && participant_liveliness_assert_period.equals(o.participant_liveliness_assert_period) && remote_participant_purge_kind == o.remote_participant_purge_kind && max_liveliness_loss_detection_period.equals(o.max_liveliness_loss_detection_period) && min_initial_participant_announcement_period.equals(o.min_initial_participant_announcement_period) && max_initial_participant_announcement_period.equals(o.max_initial_participant_announcement_period) && initial_participant_announcements == o.initial_participant_announcements && participant_reader_resource_limits.equals(o.participant_reader_resource_limits) && publication_reader_resource_limits.equals(o.publication_reader_resource_limits) && subscription_reader_resource_limits.equals(o.subscription_reader_resource_limits) && publication_writer.equals(o.publication_writer) && publication_writer_data_lifecycle.equals(o.publication_writer_data_lifecycle) && subscription_writer.equals(o.subscription_writer) && subscription_writer_data_lifecycle.equals(o.subscription_writer_data_lifecycle) && publication_reader.equals(o.publication_reader) && subscription_reader.equals(o.subscription_reader) && endpoint_plugin_redundancy_level == o.endpoint_plugin_redundancy_level && builtin_discovery_plugins == o.builtin_discovery_plugins && participant_message_reader.equals(o.participant_message_reader) && participant_message_writer.equals(o.participant_message_writer) && participant_state_writer.equals(o.participant_state_writer) && participant_proxy_reader.equals(o.participant_proxy_reader) && participant_proxy_reader_fragmentation_resource_limits.equals(o.participant_proxy_reader_fragmentation_resource_limits) && publication_writer_publish_mode.equals(o.publication_writer_publish_mode) && subscription_writer_publish_mode.equals(o.subscription_writer_publish_mode) && asynchronous_publisher.equals(o.asynchronous_publisher) && sedp_rely_on_spdp_only == o.sedp_rely_on_spdp_only && publication_writer_push_on_write == o.publication_writer_push_on_write && subscription_writer_push_on_write == o.subscription_writer_push_on_write && participant_state_writer_push_on_write == o.participant_state_writer_push_on_write && plugin_promiscuity_kind == o.plugin_promiscuity_kind;
        }
        return result;
    }

    /**
     * <p>hashCode()
     * This function generates a hash code for the <code>DiscoveryConfigQosPolicy</code>
     * object. 
     * @return A computed hash code.
     */
    public int hashCode() {
        // The hash is a plain sum of per-field contributions, so int overflow wraps silently.
        // Because addition is order-independent, values swapped between two int fields give the
        // same hash. Example: redundancy level 3 with plugins -1 hashes like the defaults -1 and
        // 3.
        int __result = 0;
        __result += participant_liveliness_lease_duration.hashCode();
        __result += participant_liveliness_assert_period.hashCode();
        // Uses the null-safe helper because enum fields, unlike the final nested members, can be
        // null.
        __result += Utilities.hashCodeNullSafe(remote_participant_purge_kind);
        __result += max_liveliness_loss_detection_period.hashCode();
        __result += min_initial_participant_announcement_period.hashCode();
        __result += max_initial_participant_announcement_period.hashCode();
        // Int fields add their raw value. With defaults, the three ints add 3 + (-1) + 3 = 5.
        __result += initial_participant_announcements;
        __result += participant_reader_resource_limits.hashCode();
        __result += publication_reader_resource_limits.hashCode();
        __result += subscription_reader_resource_limits.hashCode();
        __result += publication_writer.hashCode();
        __result += publication_writer_data_lifecycle.hashCode();
        __result += subscription_writer.hashCode();
        __result += subscription_writer_data_lifecycle.hashCode();
        __result += publication_reader.hashCode();
        __result += subscription_reader.hashCode();
        __result += endpoint_plugin_redundancy_level;
        __result += builtin_discovery_plugins;
        __result += participant_message_reader.hashCode();
        __result += participant_message_writer.hashCode();
        __result += participant_state_writer.hashCode();
        __result += participant_proxy_reader.hashCode();
        __result += participant_proxy_reader_fragmentation_resource_limits.hashCode();
        __result += publication_writer_publish_mode.hashCode();
        __result += subscription_writer_publish_mode.hashCode();
        __result += asynchronous_publisher.hashCode();
        // Each flag adds 1 when true and 0 when false. With defaults, false + true + true + true
        // adds 3.
        __result += sedp_rely_on_spdp_only ? 1 : 0;
        __result += publication_writer_push_on_write ? 1 : 0;
        __result += subscription_writer_push_on_write ? 1 : 0;
        __result += participant_state_writer_push_on_write ? 1 : 0;
        // Null-safe for the same reason as remote_participant_purge_kind.
        __result += Utilities.hashCodeNullSafe(plugin_promiscuity_kind);
        return __result;
    }

    // --- Constructors: -----------------------------------------------------

    DiscoveryConfigQosPolicy() {
        // Package-private, so instances are created only inside this package. The id passed up
        // identifies this policy kind to the QosPolicy base.
        super(QosPolicyId_t.DISCOVERYCONFIG_QOS_POLICY_ID);
    }

    // --- Native methods: ---------------------------------------------------

    private static native long get_native_participant_liveliness_lease_durationI(long native_ref);

    /**
     * Getters returning long give the address of a nested native sub-structure. The matching Java
     * member reads or writes through that address; there is no separate setter for these members.
     */
    private static native long get_native_participant_liveliness_assert_periodI(long native_ref);

    /**
     * The purge kind is exchanged as an integer ordinal in both directions.
     */
    private static native int get_native_remote_participant_purge_kindI(long native_ref);

    private static native void set_native_remote_participant_purge_kindI(long native_ref, int ord);

    private static native long get_native_max_liveliness_loss_detection_periodI(long native_ref);

    private static native long get_native_min_initial_participant_announcement_periodI(long native_ref);

    private static native long get_native_max_initial_participant_announcement_periodI(long native_ref);

    private static native long get_native_participant_reader_resource_limitsI(long native_ref);

    private static native long get_native_publication_reader_resource_limitsI(long native_ref);

    private static native long get_native_subscription_reader_resource_limitsI(long native_ref);

    private static native long get_native_publication_writerI(long native_ref);

    private static native long get_native_publication_writer_data_lifecycleI(long native_ref);

    private static native long get_native_subscription_writerI(long native_ref);

    private static native long get_native_subscription_writer_data_lifecycleI(long native_ref);

    private static native long get_native_publication_readerI(long native_ref);

    private static native long get_native_subscription_readerI(long native_ref);

    /**
     * The redundancy level has its own getter and setter.
     */
    private static native int get_native_endpoint_plugin_redundancy_levelI(long native_ref);

    private static native void set_native_endpoint_plugin_redundancy_levelI(long native_ref, int value);

    /**
     * The plugin mask is read on its own but written only through the combined push_to_nativeI
     * overload.
     */
    private static native int get_native_builtin_discovery_pluginsI(long native_ref);

    /**
     * The announcement count is read on its own but written only through the combined
     * push_to_nativeI overload.
     */
    private static native int get_native_initial_participant_announcementsI(long native_ref);

    /**
     * Overload of push_to_nativeI that writes the plugin mask and the announcement count in one
     * call. It is told apart from the instance method only by its parameter list.
     */
    private static native void push_to_nativeI(long native_ref, int builtin_discovery_plugins, int initial_participant_announcements);

    private static native long get_native_participant_message_readerI(long native_ref);

    private static native long get_native_participant_message_writerI(long native_ref);

    private static native long get_native_participant_state_writerI(long native_ref);

    private static native long get_native_participant_proxy_readerI(long native_ref);

    private static native long get_native_participant_proxy_reader_fragmentation_resource_limitsI(long native_ref);

    /**
     * Boolean getters return int, and callers convert the result with != 0; the setters take a
     * Java boolean.
     */
    private static native int get_native_sedp_rely_on_spdp_onlyI(long native_ref);

    private static native void set_native_sedp_rely_on_spdp_onlyI(long native_ref, boolean value);

    private static native int get_native_publication_writer_push_on_writeI(long native_ref);

    private static native void set_native_publication_writer_push_on_writeI(long native_ref, boolean value);

    private static native int get_native_subscription_writer_push_on_writeI(long native_ref);

    private static native void set_native_subscription_writer_push_on_writeI(long native_ref, boolean value);

    private static native int get_native_participant_state_writer_push_on_writeI(long native_ref);

    private static native void set_native_participant_state_writer_push_on_writeI(long native_ref, boolean value);

    public static native int get_native_plugin_promiscuity_kindI(long native_ref);

    public static native void set_native_plugin_promiscuity_kindI(long native_ref, int ord);

    public static native long get_native_publication_writer_publish_modeI(long native_ref);

    public static native long get_native_subscription_writer_publish_modeI(long native_ref);

    public static native long get_native_asynchronous_publisherI(long native_ref);
}
