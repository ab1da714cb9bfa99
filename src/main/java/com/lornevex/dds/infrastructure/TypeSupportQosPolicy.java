/*
 * Holds the type support plugin data as a QoS policy that is read from native code but not written
 * back to it.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.Utilities;

public final class TypeSupportQosPolicy
extends QosPolicy
{

    public void pull_from_nativeI(long nativePolicy) {
        plugin_data = get_native_plugin_dataI(nativePolicy);
    }

    /**
     * Does nothing, so changes to plugin_data stay on the Java side.
     */
    public void push_to_nativeI(long nativePolicy) {
    }

    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        return (obj instanceof TypeSupportQosPolicy) ? Utilities.equalsNullSafe(plugin_data, ((TypeSupportQosPolicy)obj).plugin_data) : false;
    }

    /**
     * Hashes only plugin_data, the same field equals compares.
     */
    public int hashCode() {
        return plugin_data == null ? 0 : plugin_data.hashCode();
    }

    private native Object get_native_plugin_dataI(long nativePolicy);

    TypeSupportQosPolicy() {
        super(QosPolicyId_t.TYPESUPPORT_QOS_POLICY_ID);
        plugin_data = null;
    }

    public transient Object plugin_data;
}
