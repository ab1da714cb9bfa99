/*
 * Holds the six publisher-level qos policies and copies them to and from a native publisher qos
 * struct. The constructor creates each policy, in declaration order, and registers it with the
 * base Qos through add. push_to_nativeI and pull_from_nativeI then move every policy individually:
 * each native getter returns the pointer to that policy's sub-struct inside the qos struct at
 * native_entity, and the policy writes or reads it.
 */
package com.lornevex.dds.publication;

import com.lornevex.dds.infrastructure.AsynchronousPublisherQosPolicy;
import com.lornevex.dds.infrastructure.EntityFactoryQosPolicy;
import com.lornevex.dds.infrastructure.ExclusiveAreaQosPolicy;
import com.lornevex.dds.infrastructure.GroupDataQosPolicy;
import com.lornevex.dds.infrastructure.PartitionQosPolicy;
import com.lornevex.dds.infrastructure.PresentationQosPolicy;
import com.lornevex.dds.infrastructure.Qos;

public final class PublisherQos extends Qos {
   /**
    * Created in its initializer, before the constructor body, and added first there.
    */
   public final PresentationQosPolicy presentation = this.create_presentation_policyI();
   public final PartitionQosPolicy partition;
   public final GroupDataQosPolicy group_data;
   public final EntityFactoryQosPolicy entity_factory;
   public final AsynchronousPublisherQosPolicy asynchronous_publisher;
   public final ExclusiveAreaQosPolicy exclusive_area;
   private static final int POLICY_COUNT = 6;

   private static native long get_partition_pointerI(long native_qos);

   private static native long get_presentation_pointerI(long native_qos);

   private static native long get_group_data_pointerI(long native_qos);

   private static native long get_entity_factory_pointerI(long native_qos);

   private static native long get_exclusive_area_pointerI(long native_qos);

   private static native long get_asynchronous_publisher_pointerI(long native_qos);

   public PublisherQos() {
      // The base receives the policy count 6, matching the six add calls that follow.
      super(6);
      this.add(this.presentation);
      this.partition = this.create_partition_policyI();
      this.add(this.partition);
      this.group_data = this.create_group_data_policyI();
      this.add(this.group_data);
      this.entity_factory = this.create_entity_factory_policyI();
      this.add(this.entity_factory);
      this.asynchronous_publisher = this.create_asynchronous_publisher_policyI();
      this.add(this.asynchronous_publisher);
      this.exclusive_area = this.create_exclusive_area_policyI();
      this.add(this.exclusive_area);
   }

   /**
    * The same six policies are handled as in pull_from_nativeI, each against its own sub-struct of
    * the native qos.
    */
   public void push_to_nativeI(long native_entity) {
      this.presentation.push_to_nativeI(get_presentation_pointerI(native_entity));
      this.partition.push_to_nativeI(get_partition_pointerI(native_entity));
      this.group_data.push_to_nativeI(get_group_data_pointerI(native_entity));
      this.entity_factory.push_to_nativeI(get_entity_factory_pointerI(native_entity));
      this.exclusive_area.push_to_nativeI(get_exclusive_area_pointerI(native_entity));
      this.asynchronous_publisher.push_to_nativeI(get_asynchronous_publisher_pointerI(native_entity));
   }

   public void pull_from_nativeI(long native_entity) {
      this.presentation.pull_from_nativeI(get_presentation_pointerI(native_entity));
      this.partition.pull_from_nativeI(get_partition_pointerI(native_entity));
      this.group_data.pull_from_nativeI(get_group_data_pointerI(native_entity));
      this.entity_factory.pull_from_nativeI(get_entity_factory_pointerI(native_entity));
      this.exclusive_area.pull_from_nativeI(get_exclusive_area_pointerI(native_entity));
      this.asynchronous_publisher.pull_from_nativeI(get_asynchronous_publisher_pointerI(native_entity));
   }
}
