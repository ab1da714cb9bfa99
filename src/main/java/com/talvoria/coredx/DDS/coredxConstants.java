package com.talvoria.coredx.DDS;

/**
 * Constants used thoughout the Core DX Java DDS
 * 
 * @see com.talvoria.coredx.DDS.TopicListener
 * @see com.talvoria.coredx.DDS.TopicDOMQos
 * @see com.talvoria.coredx.DDS.TopicSTRINGQos
 * @see com.talvoria.coredx.DDS.TopicPlugin
 * @see com.talvoria.coredx.DDS.TopicPluginHeader
 * @see com.talvoria.coredx.DDS.PublisherQos
 * @see com.talvoria.coredx.DDS.PublisherListener
 * @see com.talvoria.coredx.DDS.SubscriberQos
 * @see com.talvoria.coredx.DDS.SubscriberListener
 * @see com.talvoria.coredx.DDS.DomainParticipantListener
 * @see com.talvoria.coredx.DDS.DomainParticipantQos
 * @see com.talvoria.coredx.DDS.DurabilityQosPolicy
 * @see com.talvoria.coredx.DDS.EntityFactoryQosPolicy
 * @see com.talvoria.coredx.DDS.UserDataQosPolicy
 * @see com.talvoria.coredx.DDS.DeadlineQosPolicy
 * @see com.talvoria.coredx.DDS.DestinationOrderQosPolicy
 * @see com.talvoria.coredx.DDS.GroupDataQosPolicy
 * @see com.talvoria.coredx.DDS.LatencyBudgetQosPolicy
 * @see com.talvoria.coredx.DDS.LifespanQosPolicy
 * 
 */
public interface coredxConstants {

    /**
     * Handle NIL value in the native C language
     */
    static final int DDS_HANDLE_NIL_NATIVE = 0;

    /**
     * Handle DEFAULT value in the native C language, used for looking up
     * default Qos values
     */
    static final int DDS_HANDLE_DEFAULT_NATIVE = 1;

    /**
     * Boolean TRUE value in the native C language
     */
    static final int DDS_TRUE = 1;

    /**
     * Boolean FALSE value in the native C language
     */
    static final int DDS_FALSE = 0;

    /**
     * Mean "no limit" in a QoS policy that accepts a maximum value setting.
     * For example: Suppose that the {@link ResourceLimitsQosPolicy} is set to
     * every one of its data members (max_samples, max_instances, and so forth)
     * to this data. That means the middleware does not impose a limit on the
     * associated resources. See {@link ResourceLimitsQosPolicy}.
     */
    static final int DDS_LENGTH_UNLIMITED = -1;

    /**
     * Infinite value in Seconds.
     */
    static final int DDS_DURATION_INFINITE_SEC = Integer.MAX_VALUE;
    /**
     * Infinite value in nSeconds.
     */
    static final int DDS_DURATION_INFINITE_NSEC = -1;

    /**
     * Value for zero in Seconds.
     */
    static final int DDS_DURATION_ZERO_SEC = 0;
    /**
     * Value for zero in nSeconds.
     */
    static final int DDS_DURATION_ZERO_NSEC = 0;

    /**
     * Invalid timestamp value in Seconds.
     */
    static final int DDS_TIMESTAMP_INVALID_SEC = -1;
    /**
     * Invalid timestamp value in nSeconds.
     */
    static final int DDS_TIMESTAMP_INVALID_NSEC = -1;

    /**
     * SampleInfo::sample_state is set to DDS_READ_SAMPLE_STATE if the sample
     * has already been accessed through a read.
     * 
     * @see DDS_SampleStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_READ_SAMPLE_STATE = 1;
    /**
     * SampleInfo::sample_state is set to DDS_NOT_READ_SAMPLE_STATE if the
     * sample has not been accessed through a read.
     * 
     * @see DDS_SampleStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_NOT_READ_SAMPLE_STATE = 2;
    /**
     * Mask for all sample states.
     * 
     * @see DDS_SampleStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_ANY_SAMPLE_STATE = 0xFF;

    /**
     * SampleInfo::view_state is set to DDS_NEW_VIEW_STATE if the sample
     * belongs to an instance which was not seen before by the reader or if the
     * instance was disposed before and then again re-appeared.
     * 
     * @see DDS_ViewStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_NEW_VIEW_STATE = 1;
    /**
     * SampleInfo::view_state is set to DDS_NOT_NEW_VIEW_STATE if the sample
     * belongs to an already known instance.
     * 
     * @see DDS_ViewStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_NOT_NEW_VIEW_STATE = 2;
    /**
     * Mask for all view states.
     * 
     * @see DDS_ViewStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_ANY_VIEW_STATE = 0xFF;

    /**
     * SampleInfo::instance_state is set to DDS_ALIVE_INSTANCE_STATE if the
     * sample belongs to an alive instance.
     * 
     * @see DDS_InstanceStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_ALIVE_INSTANCE_STATE = 0x0001;
    /**
     * <p>
     * SampleInfo::instance_state is set to DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE
     * if the sample belongs to an instance that has been disposed by the
     * publisher
     * </p>
     * 
     * @see DDS_InstanceStateKind
     * @see DDS_SampleInfo
     * @see DataWriter#dispose
     */
    static final int DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE = 0x0002;
    /**
     * <p>
     * SampleInfo::instance_state is set to
     * DDS_NOT_ALIVE_NO_WRITERS_INSTANCE_STATE if the sample belongs to an
     * instance that has been unregistered by all publishers
     * </p>
     * 
     * @see DDS_InstanceStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_NOT_ALIVE_NO_WRITERS_INSTANCE_STATE = 0x0004;
    /**
     * Mask for not-active instance states.
     * 
     * @see DDS_InstanceStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_NOT_ALIVE_INSTANCE_STATE = 0x0006;
    /**
     * Mask for all instance states.
     * 
     * @see DDS_InstanceStateKind
     * @see DDS_SampleInfo
     */
    static final int DDS_ANY_INSTANCE_STATE = 0xFF;

    /**
     * Last QoS Policy ID
     * 
     */
    static final int DDS_MAXIMUM_QOS_POLICY_ID = 23;

	/**
	 * XTypes Representation ID for the "XCDR" encoding
	 */
	static final int DDS_XCDR_REPRESENTATION = 0;
	
	/**
	 * XTypes Representation ID for the "XML" encoding
	 */
	static final int DDS_XML_REPRESENTATION = 1;

    /**
     * Data Representation ID for the "CORE DX CDR-0" encoding
     */
    static final int DDS_CDX_CDR0_REPRESENTATION = 0;

    /**
     * Data Representation ID for the "CORE DX CDR-4" encoding
     */
    static final int DDS_CDX_CDR4_REPRESENTATION = 0x08000;

    /**
	 * Max Entity Name Length
	 */
	public static final int COREDX_ENTITY_NAME_MAX = 32;
	
    /**
	 * Errors should be logged
	 */
	public static final int COREDX_ERROR_LOGGING_QOS = 0x1;

	/**
	 * Data messages should be logged
	 */
	public static final int COREDX_DATA_LOGGING_QOS = 0x2;
	
	/**
	 * Discover packets should be logged
	 */
	public static final int COREDX_DISCOVERY_LOGGING_QOS = 0x4;

	/**
	 * Factory messages should be logged
	 */
	public static final int COREDX_FACTORY_LOGGING_QOS = 0x8;

	/**
	 * Liveliness messages should be logged
	 */
	public static final int COREDX_LIVELINESS_LOGGING_QOS = 0x10;

	/**
	 * Status updates should be logged
	 */
	public static final int COREDX_STATUS_LOGGING_QOS = 0x20;

	/**
	 * Trace level logging
	 */
	public static final int COREDX_TRACE_LOGGING_QOS = 0x8000;

	/**
	 * Max URI string
	 */
	public static final int COREDX_LOGGING_URI_MAX = 256;
	
    /**
     * Interface fields are implicitly public, static and final, so these constants without
     * modifiers are as visible as the ones marked public.
     */
    static final int COREDX_RESERVED_LOCATOR_KIND_QOS = 0;
	/**
	 * The locator kinds are consecutive small integers starting at 0, with 0 reserved, so a valid
	 * transport kind is 1 or higher.
	 */
	static final int COREDX_UDPV4_LOCATOR_KIND_QOS = 1;
	static final int COREDX_UDPV6_LOCATOR_KIND_QOS = 2;
	/**
	 * Shared memory is kind 3. Use this name exactly as spelled, since it ends in _QO.
	 */
	static final int COREDX_SHM_LOCATOR_KIND_QO = 3;


    /**
     * The value -1 marks "take this setting from the topic QoS" instead of a real value. The
     * reader and writer constants share this value, so a check against either one matches both.
     */
    static final int DDS_DATAWRITER_QOS_USE_TOPIC_QOS = -1;
    static final int DDS_DATAREADER_QOS_USE_TOPIC_QOS = -1;
}
