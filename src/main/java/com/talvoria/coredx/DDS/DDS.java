package com.talvoria.coredx.DDS;

/**
 * Holds the DDS constants with the native values and two helpers that turn numeric codes into
 * display names.
 */
public class DDS {

	/**
	 * Every *_QOS_DEFAULT constant in this class is null, so passing one of them passes null to
	 * whatever receives it.
	 */
	public static final DomainParticipantQos PARTICIPANT_QOS_DEFAULT = null;
    /** Default data for a publisher QoS, to use when creating a Publisher and the default QoS is used. */
    public static final PublisherQos PUBLISHER_QOS_DEFAULT = null;
    
    /** Default data for a subscriber QoS, to use when creating a Subscriber and the default QoS is used. */
    public static final SubscriberQos SUBSCRIBER_QOS_DEFAULT = null;

    /** Default data for a topic QoS, to use when creating a Topic and the default QoS is used. */
    public static final TopicQos TOPIC_QOS_DEFAULT = null;

    /** Default data for a data reader QoS, to use when creating a TopicDataReader and the default QoS is used. */
    public static final DataReaderQos DATAREADER_QOS_DEFAULT = null;

    /** Default data for a data writer QoS, to use when creating a TopicDataWriter and the default QoS is used. */
    public static final DataWriterQos DATAWRITER_QOS_DEFAULT = null;

    /** Handle NIL value in the native C language */
    public static final int HANDLE_NIL_NATIVE         =  0;
    /** Handle DEFAULT value in the native C language, used for looking up default Qos values */
    public static final int HANDLE_DEFAULT_NATIVE     =  1;

    /** Mean "no limit" in a QoS policy that accepts a maximum value setting. For example:
     *  Suppose that the {@link com.talvoria.coredx.DDS.ResourceLimitsQosPolicy}
     *  is set to every one of its data members (max_samples, max_instances
     *  and so forth) to this data. That means the middleware does not
     *  impose a limit on the associated resources.
     */
    public static final int LENGTH_UNLIMITED          = -1;

    /** Infinite value in Seconds. */
    public static final int DURATION_INFINITE_SEC     =  Integer.MAX_VALUE;
    /** Infinite value in nSeconds. */
    public static final int DURATION_INFINITE_NSEC    = -1;
    /** Value for zero in Seconds. */
    public static final int DURATION_ZERO_SEC         =  0;
    /** Value for zero in nSeconds. */
    public static final int DURATION_ZERO_NSEC        =  0;

    /** Invalid timestamp value in Seconds. */
    public static final int TIMESTAMP_INVALID_SEC     = -1;
    /** Invalid timestamp value in nSeconds. */
    public static final int TIMESTAMP_INVALID_NSEC    = -1;
    
    /** SampleInfo::sample_state is set to Read if the sample has already been accessed through a
     * read. */
    public static final int READ_SAMPLE_STATE         =  1;
    /** SampleInfo::sample_state is set to NotRead if the sample has not been accessed through a
     * read. */
    public static final int NOT_READ_SAMPLE_STATE     =  2;
    /** Mask for all sample states. */
    public static final int ANY_SAMPLE_STATE          =  0xFF;

    /** SampleInfo::view_state is set to New if the sample belongs to an instance which was not seen
     * before by the reader or if the instance was disposed before and then again re-appeared. */
    public static final int NEW_VIEW_STATE            = 1;
    /** SampleInfo::view_state is set to NotNew if the sample belongs to an already known
     * instance. */
    public static final int NOT_NEW_VIEW_STATE        = 2;
    /** Mask for all view states. */
    public static final int ANY_VIEW_STATE            = 0xFF;

    /** SampleInfo::instance_state is set to Alive if the sample belongs to an alive instance. */
    public static final int ALIVE_INSTANCE_STATE                        =  1;
    /** SampleInfo::instance_state is set to NotAliveDisposed if the sample belongs to an instance
     * that has been disposed by the publisher 
     * 
     * @see com.talvoria.coredx.DDS.DataWriter
     */
    public static final int NOT_ALIVE_DISPOSED_INSTANCE_STATE           =  2;
    /** SampleInfo::instance_state is set to NotAliveNoWriters if the sample belongs to an instance
     * that has been unregistered by all publishers */
    public static final int NOT_ALIVE_NO_WRITERS_INSTANCE_STATE         =  4;
    /** Mask for not-active instance states. */
    public static final int NOT_ALIVE_INSTANCE_STATE                    =  6;
    /** Mask for all instance states. */
    public static final int ANY_INSTANCE_STATE                          =  0xFF;

	/** Inconsistent topic status bitmask.
	*/
	public static final int INCONSISTENT_TOPIC_STATUS = 0x1 << 0;

	/** Offered deadline missed status bitmask as specified in the function
	* {@link com.talvoria.coredx.DDS.DataWriterListener#on_offered_deadline_missed}.
	*/
	public static final int OFFERED_DEADLINE_MISSED_STATUS = 0x1 << 1;

	/** Requested deadline missed status bitmask as specified in the function
	* {@link com.talvoria.coredx.DDS.DataReaderListener#on_requested_deadline_missed}.
	*/
	public static final int REQUESTED_DEADLINE_MISSED_STATUS = 0x1 << 2;

	/** Offered incompatible QoS bitmask as specified in the function
	* {@link com.talvoria.coredx.DDS.DataWriterListener#on_offered_incompatible_qos}.
	*/
	public static final int OFFERED_INCOMPATIBLE_QOS_STATUS = 0x1 << 5;

	/** Requested incompatible QoS bitmask as specified in the function
	* {@link com.talvoria.coredx.DDS.DataReaderListener#on_requested_incompatible_qos}.
	*/
	public static final int REQUESTED_INCOMPATIBLE_QOS_STATUS = 0x1 << 6;

	/** Sample lost status bitmask as specified in the function
	* {@link com.talvoria.coredx.DDS.DataReaderListener#on_sample_lost}.
	*/
	public static final int SAMPLE_LOST_STATUS = 0x1 << 7;

	/** Sample rejected status bitmask as specified in the function
	* {@link com.talvoria.coredx.DDS.DataReaderListener#on_sample_rejected}.
	*/
	public static final int SAMPLE_REJECTED_STATUS = 0x1 << 8;

	/**
	 * The status masks are single bits. Bits 3 and 4 are not assigned here, so each mask must stay
	 * a distinct power of two for callers to OR them together.
	 */
	public static final int DATA_ON_READERS_STATUS = 0x1 << 9;

	public static final int DATA_AVAILABLE_STATUS = 0x1 << 10;

	public static final int LIVELINESS_LOST_STATUS = 0x1 << 11;

	public static final int LIVELINESS_CHANGED_STATUS = 0x1 << 12;

	public static final int PUBLICATION_MATCHED_STATUS = 0x1 << 13;

	public static final int SUBSCRIPTION_MATCHED_STATUS = 0x1 << 14;

	/**
	 * Covers bits 0 to 15, which includes every status bit defined above and the unassigned ones.
	 */
	public static final int ALL_STATUS = 0xFFFF;

	/**
	 * The policy IDs run from 1 to 23 with no gaps. qos_policy_str maps ID n to element n-1, so a
	 * new ID must be added at the end of that array in the same order.
	 */
	public static final int USERDATA_QOS_POLICY_ID = 1; 
	public static final int DURABILITY_QOS_POLICY_ID = 2; 
	public static final int PRESENTATION_QOS_POLICY_ID = 3;
	public static final int DEADLINE_QOS_POLICY_ID = 4;
	public static final int LATENCYBUDGET_QOS_POLICY_ID = 5;
	public static final int OWNERSHIP_QOS_POLICY_ID = 6;   
	public static final int OWNERSHIPSTRENGTH_QOS_POLICY_ID = 7;
	public static final int LIVELINESS_QOS_POLICY_ID = 8;
	public static final int TIMEBASEDFILTER_QOS_POLICY_ID = 9;
	public static final int PARTITION_QOS_POLICY_ID = 10;     
	public static final int RELIABILITY_QOS_POLICY_ID = 11; 
	public static final int DESTINATIONORDER_QOS_POLICY_ID = 12; 
	public static final int HISTORY_QOS_POLICY_ID = 13;
	public static final int RESOURCELIMITS_QOS_POLICY_ID = 14; 
	public static final int ENTITYFACTORY_QOS_POLICY_ID = 15;  
	public static final int WRITERDATALIFECYCLE_QOS_POLICY_ID = 16; 
	public static final int READERDATALIFECYCLE_QOS_POLICY_ID = 17; 
	public static final int TOPICDATA_QOS_POLICY_ID = 18;  
	public static final int GROUPDATA_QOS_POLICY_ID = 19;
	public static final int TRANSPORTPRIORITY_QOS_POLICY_ID = 20;
	public static final int LIFESPAN_QOS_POLICY_ID = 21;
	public static final int DURABILITYSERVICE_QOS_POLICY_ID = 22; 
	public static final int DATA_REPRESENTATION_QOS_POLICY_ID = 23;

	/**
	 * Element i names policy ID i+1. For example, RELIABILITY_QOS_POLICY_ID = 11 reads element 10,
	 * "RELIABILITY". Reordering the array mislabels every policy after the change.
	 */
	static final String[] qos_policy_str = {
		"USERDATA",
		"DURABILITY",
		"PRESENTATION",
		"DEADLINE",
		"LATENCYBUDGET",
		"OWNERSHIP",
		"OWNERSHIPSTRENGTH",
		"LIVELINESS",
		"TIMEBASEDFILTER",
		"PARTITION",
		"RELIABILITY",
		"DESTINATIONORDER",
		"HISTORY",
		"RESOURCELIMITS",
		"ENTITYFACTORY",
		"WRITERDATALIFECYCLE",
		"READERDATALIFECYCLE",
		"TOPICDATA",
		"GROUPDATA",
		"TRANSPORTPRIORITY",
		"LIFESPAN",
		"DURABILITYSERVICE",
		"DATAREPRESENTATION"
	};

	/**
	 * Returns "UNKNOWN" for 0, for negative IDs and for IDs above the array length. For example,
	 * 23 gives "DATAREPRESENTATION", written without the underscore.
	 */
	public static String qos_policy_str(int policy_id) {
		// The lower bound is > 0 because IDs start at 1, and index 0 holds ID 1.
		if (policy_id > 0 && policy_id <= qos_policy_str.length)
			return qos_policy_str[policy_id-1];
		else
			return "UNKNOWN";
	}

	/**
	 * Maps a return code to its name without the RETCODE_ prefix. Because this is a switch on an
	 * enum, a null code throws NullPointerException instead of returning "UNKNOWN".
	 */
	public static String error_str(ReturnCode_t code_t) {
		String str = "UNKNOWN";

		switch (code_t) {
		case RETCODE_OK:
			str = "OK"; 
			break;
		case RETCODE_ERROR:
			str = "ERROR"; 
			break;
		case RETCODE_UNSUPPORTED:
			str = "UNSUPPORTED"; 
			break;
		case RETCODE_BAD_PARAMETER:
			str = "BAD_PARAMETER"; 
			break;
		case RETCODE_PRECONDITION_NOT_MET:
			str = "PRECONDITION_NOT_MET"; 
			break;
		case RETCODE_OUT_OF_RESOURCES:
			str = "OUT_OF_RESOURCES"; 
			break;
		case RETCODE_NOT_ENABLED:
			str = "NOT_ENABLED"; 
			break;
		case RETCODE_IMMUTABLE_POLICY:
			str = "IMMUTABLE_POLICY"; 
			break;
		case RETCODE_INCONSISTENT_POLICY:
			str = "INCONSISTENT_POLICY"; 
			break;
		case RETCODE_ALREADY_DELETED:
			str = "ALREADY_DELETED"; 
			break;
		case RETCODE_TIMEOUT:
			str = "TIMEOUT"; 
			break;
		case RETCODE_NO_DATA:
			str = "NO_DATA";
			break;
		// Any code not listed above keeps the initial "UNKNOWN".
		default:
			break;
		}

		return str;
	}
}
