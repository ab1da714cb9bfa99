package lac.cnet.sddl.topics;

import com.talvoria.coredx.DDS.DataWriter;
import com.talvoria.coredx.DDS.InstanceHandle_t;
import com.talvoria.coredx.DDS.Publisher;
import com.talvoria.coredx.DDS.ReturnCode_t;
import com.talvoria.coredx.DDS.SWIGTYPE_p__DataWriter;
import com.talvoria.coredx.DDS.Time_t;
import com.talvoria.coredx.DDS.Topic;

/**
 * Typed wrapper over DataWriter. Every method passes the PingTopic on as Object to the matching
 * untyped call and returns that call's result unchanged.
 */
public class PingTopicDataWriter extends DataWriter {

	/**
	 * Package-private, so instances can only be created from this package; the native writer
	 * handle goes straight to DataWriter.
	 */
	PingTopicDataWriter(Publisher p, Topic topic, SWIGTYPE_p__DataWriter j_dw) {
		super(p, topic, j_dw);
	}


	// return value must be checked for nil handle.
	public InstanceHandle_t register_instance(lac.cnet.sddl.topics.PingTopic instance_data) {
		InstanceHandle_t retval;
		retval = _register_instance((Object)instance_data);
		return retval;
	}

	// return value must be checked for nil handle.
	public InstanceHandle_t register_instance_w_timestamp(lac.cnet.sddl.topics.PingTopic instance_data, Time_t ts) {
		InstanceHandle_t retval;
		retval = _register_instance_w_timestamp((Object)instance_data,  ts);
		return retval;
	}
	public ReturnCode_t unregister_instance(lac.cnet.sddl.topics.PingTopic instance_data, InstanceHandle_t handle) {
		ReturnCode_t retval;
		retval = _unregister_instance((Object)instance_data, handle);
		return retval;
	}

	public ReturnCode_t unregister_instance_w_timestamp(lac.cnet.sddl.topics.PingTopic instance_data, InstanceHandle_t handle, Time_t timestamp) {
		ReturnCode_t retval;
		retval = _unregister_instance_w_timestamp((Object)instance_data, handle, timestamp);
		return retval;
	}

	public ReturnCode_t write(lac.cnet.sddl.topics.PingTopic instance_data, InstanceHandle_t handle) {
		ReturnCode_t retval;
		retval = _write((Object)instance_data, handle);
		return retval;
	}

	public ReturnCode_t write_w_timestamp(lac.cnet.sddl.topics.PingTopic instance_data, InstanceHandle_t handle, Time_t timestamp) {
		ReturnCode_t retval;
		retval = _write_w_timestamp((Object)instance_data, handle, timestamp);
		return retval;
	}
	public ReturnCode_t dispose(lac.cnet.sddl.topics.PingTopic instance_data, InstanceHandle_t handle) {
		ReturnCode_t retval;
		retval = _dispose((Object)instance_data, handle);
		return retval;
	}

	public ReturnCode_t dispose_w_timestamp(lac.cnet.sddl.topics.PingTopic instance_data, InstanceHandle_t handle, Time_t timestamp) {
		ReturnCode_t retval;
		retval = _dispose_w_timestamp((Object)instance_data, handle, timestamp);
		return retval;
	}
	public ReturnCode_t get_key_value(lac.cnet.sddl.topics.PingTopic key_holder, InstanceHandle_t handle) {
		ReturnCode_t retval;
		retval = _get_key_value((Object)key_holder, handle);
		return retval;
	}
	/**
	 * The handle from _lookup_instance is returned unchanged, so check it for nil as with
	 * register_instance.
	 */
	public InstanceHandle_t lookup_instance(lac.cnet.sddl.topics.PingTopic instance_data) {
		InstanceHandle_t retval;
		retval = _lookup_instance((Object)instance_data);
		return retval;
	}
}
