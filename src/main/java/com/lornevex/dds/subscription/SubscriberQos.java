/*
 * Java mirror of the native subscriber QoS struct, holding five policy objects that the
 * constructor registers with the Qos base through add. push_to_nativeI and pull_from_nativeI copy
 * each policy to or from its field in a native struct. Each field's address comes from a static
 * native helper applied to the struct pointer.
 */
package com.lornevex.dds.subscription;

import com.lornevex.dds.infrastructure.EntityFactoryQosPolicy;
import com.lornevex.dds.infrastructure.ExclusiveAreaQosPolicy;
import com.lornevex.dds.infrastructure.GroupDataQosPolicy;
import com.lornevex.dds.infrastructure.PartitionQosPolicy;
import com.lornevex.dds.infrastructure.PresentationQosPolicy;
import com.lornevex.dds.infrastructure.Qos;

public final class SubscriberQos extends Qos {

    /**
     * Set in the field initializer, which runs before the constructor body, so it is already
     * non-null when add(presentation) runs.
     */
    public final PresentationQosPolicy presentation =
            create_presentation_policyI();
    public final PartitionQosPolicy partition;
    public final GroupDataQosPolicy group_data;
    public final EntityFactoryQosPolicy entity_factory;
    public final ExclusiveAreaQosPolicy exclusive_area;

    /**
     * Passed to the base constructor, and equal to the number of add calls below. Both must change
     * together when a policy is added.
     */
    private final static int POLICY_COUNT = 5;

    public SubscriberQos() {
        super(POLICY_COUNT);
        add(this.presentation);
        this.partition = create_partition_policyI();
        add(this.partition);
        this.group_data = create_group_data_policyI();
        add(this.group_data);
        this.entity_factory = create_entity_factory_policyI();
        add(this.entity_factory);
        this.exclusive_area = create_exclusive_area_policyI();
        add(this.exclusive_area);
    }

    /**
     * pointer must address a native subscriber QoS struct. Each helper yields the address of one
     * policy inside it, in the same order as pull_from_nativeI.
     */
    public void push_to_nativeI(long pointer) {

        this.presentation.push_to_nativeI(get_presentation_pointerI(pointer));
        this.partition.push_to_nativeI(get_partition_pointerI(pointer));
        this.group_data.push_to_nativeI(get_group_data_pointerI(pointer));
        this.entity_factory.push_to_nativeI(get_entity_factory_pointerI(pointer));
        this.exclusive_area.push_to_nativeI(get_exclusive_area_pointerI(pointer));

    }

    /**
     * Overwrites all five Java policies from the native struct at pointer, one field at a time.
     */
    public void pull_from_nativeI(long pointer) {

        this.presentation.pull_from_nativeI(get_presentation_pointerI(pointer));
        this.partition.pull_from_nativeI(get_partition_pointerI(pointer));
        this.group_data.pull_from_nativeI(get_group_data_pointerI(pointer));
        this.entity_factory.pull_from_nativeI(get_entity_factory_pointerI(pointer));
        this.exclusive_area.pull_from_nativeI(get_exclusive_area_pointerI(pointer));

    }

    /**
     * Each helper maps the struct address to the address of one policy field inside it.
     */
    private static native long get_group_data_pointerI(long qos_ptr);

    private static native long get_presentation_pointerI(long qos_ptr);

    private static native long get_partition_pointerI(long qos_ptr);

    private static native long get_entity_factory_pointerI(long qos_ptr);

    private static native long get_exclusive_area_pointerI(long qos_ptr);

}
