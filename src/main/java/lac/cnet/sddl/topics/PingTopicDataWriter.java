/*
 * Gives PingTopic samples typed DataWriter methods. Each one forwards its arguments unchanged to
 * the matching underscore-prefixed method inherited from DataWriter and returns that result. The
 * constructor is package-private, so only classes in this package can create one.
 */
package lac.cnet.sddl.topics;

import com.talvoria.coredx.DDS.DataWriter;
import com.talvoria.coredx.DDS.InstanceHandle_t;
import com.talvoria.coredx.DDS.Publisher;
import com.talvoria.coredx.DDS.ReturnCode_t;
import com.talvoria.coredx.DDS.SWIGTYPE_p__DataWriter;
import com.talvoria.coredx.DDS.Time_t;
import com.talvoria.coredx.DDS.Topic;

public class PingTopicDataWriter extends DataWriter {

	/**
	 * Passes the publisher, the topic and the native writer handle straight to DataWriter; this
	 * class keeps no state of its own.
	 */
	PingTopicDataWriter(Publisher p, Topic topic, SWIGTYPE_p__DataWriter j_dw) {
		super(p, topic, j_dw);
	}


	// return value must be checked for nil handle.
	public InstanceHandle_t register_instance(PingTopic instance_data) {
		return _register_instance(instance_data);
	}

	// return value must be checked for nil handle.
	public InstanceHandle_t register_instance_w_timestamp(PingTopic instance_data, Time_t ts) {
		return _register_instance_w_timestamp(instance_data, ts);
	}
	public ReturnCode_t unregister_instance(PingTopic instance_data, InstanceHandle_t handle) {
		return _unregister_instance(instance_data, handle);
	}

	public ReturnCode_t unregister_instance_w_timestamp(PingTopic instance_data, InstanceHandle_t handle, Time_t timestamp) {
		return _unregister_instance_w_timestamp(instance_data, handle, timestamp);
	}

	public ReturnCode_t write(PingTopic instance_data, InstanceHandle_t handle) {
		return _write(instance_data, handle);
	}

	public ReturnCode_t write_w_timestamp(PingTopic instance_data, InstanceHandle_t handle, Time_t timestamp) {
		return _write_w_timestamp(instance_data, handle, timestamp);
	}
	public ReturnCode_t dispose(PingTopic instance_data, InstanceHandle_t handle) {
		return _dispose(instance_data, handle);
	}

	public ReturnCode_t dispose_w_timestamp(PingTopic instance_data, InstanceHandle_t handle, Time_t timestamp) {
		return _dispose_w_timestamp(instance_data, handle, timestamp);
	}
	/**
	 * Fills the key fields of key_holder from the instance that handle identifies.
	 */
	public ReturnCode_t get_key_value(PingTopic key_holder, InstanceHandle_t handle) {
		return _get_key_value(key_holder, handle);
	}
	/**
	 * Looks up the instance by the key fields of instance_data.
	 */
	public InstanceHandle_t lookup_instance(PingTopic instance_data) {
		return _lookup_instance(instance_data);
	}
}
