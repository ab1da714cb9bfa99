/*
 * Wraps a native publisher handle as a Java entity. The usual path is to check that the entity is
 * alive, call a static native function with get_native_pointer(), and turn the returned code into
 * an exception through RETCODE_ERROR.check_return_codeI. Data writers, and the publisher's default
 * writer qos, go through a DataWriterFactoryMixin whose hooks receive an Object[] of arguments
 * packed by the public methods. The publisher's own qos goes through a PublisherQosMixin
 * registered in the constructor. The two asynchronous-publisher thread priorities are held on the
 * Java side: cache_qos stores them, get_qos reports them and set_qos refuses to change them.
 */
package com.lornevex.dds.publication;

import com.lornevex.dds.domain.DomainParticipant;
import com.lornevex.dds.domain.DomainParticipantFactory;
import com.lornevex.dds.domain.DomainParticipantImpl;
import com.lornevex.dds.infrastructure.AbstractNativeObject;
import com.lornevex.dds.infrastructure.Duration_t;
import com.lornevex.dds.infrastructure.Entity;
import com.lornevex.dds.infrastructure.EntityImpl;
import com.lornevex.dds.infrastructure.Listener;
import com.lornevex.dds.infrastructure.NativeFactoryMixin;
import com.lornevex.dds.infrastructure.NativeObject;
import com.lornevex.dds.infrastructure.NativeStructMixin;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_IMMUTABLE_POLICY;
import com.lornevex.dds.topic.NativeTopicDescription;
import com.lornevex.dds.topic.Topic;
import com.lornevex.dds.topic.TopicImpl;
import com.lornevex.dds.topic.TopicQos;
import com.lornevex.dds.util.Utilities;
import com.lornevex.ndds.config.ModuleLogger;

public class PublisherImpl extends EntityImpl implements Publisher {
   /**
    * Factory mixin that creates and deletes writers and reads and writes the default writer qos;
    * its hooks are the inner DataWriterFactoryMixin methods.
    */
   private final NativeFactoryMixin _dataWriterFactory;
   /**
    * Priorities recorded by cache_qos; get_qos copies them into the returned qos, and set_qos
    * compares incoming values against them.
    */
   private int _cachedAsynchronousPublisherThreadPriority;
   private int _cachedAsynchronousPublisherBatchThreadPriority;
   /**
    * Exception instances built once and shared, handed to Utilities.rethrow each time the matching
    * error is found.
    */
   private static final RuntimeException IMMUTABLE_QOS = new RETCODE_IMMUTABLE_POLICY("immutable qos policy");
   private static final RuntimeException NULL_PROFILE = new RETCODE_BAD_PARAMETER("null profile");
   private static final RuntimeException NULL_LIBRARY = new RETCODE_BAD_PARAMETER("null library");
   /**
    * One-slot array reused to carry type plugin data into set_untypedI; set_default_datawriter_qos
    * writes it only while holding the entity lock, so concurrent callers do not overwrite each
    * other's slot.
    */
   private final Object[] _serializeOption = new Object[1];

   public static native Object get_publisherI(long native_ptr);

   private static native int DDS_Publisher_get_default_datawriter_qos_w_topic_name(long publisher, long qos, String topic_name);

   private static native int DDS_Publisher_set_default_datawriter_qos(long publisher, long qos, boolean use_default, Object plugin_data);

   private static native int DDS_Publisher_set_default_datawriter_qos_with_profile(long publisher, String library_name, String profile_name);

   /**
    * The scratchpad accessors return native struct pointers that the mixins and wait methods fill
    * before passing them to the matching native call.
    */
   private static native long get_scratchpad_datawriter_qosI(long publisher);

   private static native long DDS_Publisher_create_datawriter_disabledI(long publisher, long type_support, boolean[] enabled, long topic, long qos, boolean use_default, boolean use_topic_qos, long listener_ptr, int mask, Object plugin_data);

   private static native int DDS_Publisher_delete_datawriter(long publisher, long writer);

   private static native int initialize_native_to_java_datawriter_pointer(long writer, Object entity, Object key_hash);

   private static native long DDS_Publisher_lookup_datawriter(long publisher, String topic_name);

   private static native Object get_datawriter(long writer);

   private static native int DDS_Publisher_suspend_publications(long publisher);

   private static native int DDS_Publisher_resume_publications(long publisher);

   private static native int DDS_Publisher_begin_coherent_changes(long publisher);

   private static native int DDS_Publisher_end_coherent_changes(long publisher);

   private static native int DDS_Publisher_set_qos(long publisher, long qos, boolean use_default);

   private static native int DDS_Publisher_get_qos(long publisher, long qos);

   private static native String DDS_Publisher_get_default_library(long publisher);

   private static native int DDS_Publisher_set_default_library(long publisher, String library_name);

   private static native String DDS_Publisher_get_default_profile(long publisher);

   private static native int DDS_Publisher_set_default_profile(long publisher, String library_name, String profile_name);

   private static native String DDS_Publisher_get_default_profile_library(long publisher);

   private static native long get_scratchpad_publisher_qosI(long publisher);

   private static native int DDS_Publisher_delete_contained_entities(long publisher);

   private static native long DDS_Publisher_get_participant(long publisher);

   private static native int DDS_Publisher_wait_for_acknowledgments(long publisher, long max_wait);

   private static native int DDS_Publisher_wait_for_asynchronous_publishing(long publisher, long max_wait);

   private static native long get_scratchpad_timeoutI(long publisher);

   private static native int DDS_Publisher_get_all_datawriters(long publisher, long writers);

   private static native long DDS_Publisher_lookup_datawriter_by_name(long publisher, String datawriter_name);

   /**
    * The Java listener is wrapped in a PublisherListenerImpl bound to this native pointer and mask
    * before the base class receives it; then the writer factory is built and the publisher qos
    * mixin registered.
    */
   public PublisherImpl(long native_ptr, PublisherListener listener, int mask) {
      super(native_ptr, new PublisherListenerImpl(listener, mask, native_ptr));
      this._dataWriterFactory = new PublisherImpl.DataWriterFactoryMixin();
      this.initializeQosMixin(new PublisherImpl.PublisherQosMixin());
   }

   /**
    * Only the two thread priorities are kept; all other fields of qos are ignored here.
    */
   public void cache_qos(PublisherQos qos) {
      this._cachedAsynchronousPublisherThreadPriority = qos.asynchronous_publisher.thread.priority;
      this._cachedAsynchronousPublisherBatchThreadPriority = qos.asynchronous_publisher.asynchronous_batch_thread.priority;
   }

   public void get_default_datawriter_qos(DataWriterQos qos) {
      // A null argument reaches get_native_structI as a null topic name for the w_topic_name
      // native call.
      this._dataWriterFactory.get_untypedI(qos, (Object)null);
   }

   public void get_default_datawriter_qos_w_topic_name(DataWriterQos qos, String topic_name) {
      this._dataWriterFactory.get_untypedI(qos, topic_name);
   }

   public void set_default_datawriter_qos(DataWriterQos qos) {
      // Identity comparison: only the DATAWRITER_QOS_DEFAULT constant itself counts as default,
      // not an equal copy.
      boolean use_default = qos == DATAWRITER_QOS_DEFAULT;
      this.lock();

      try {
         // For the default sentinel no plugin data is sent, since the sentinel's own type_support
         // is not meant to be applied.
         this._serializeOption[0] = use_default ? null : qos.type_support.plugin_data;
         this._dataWriterFactory.set_untypedI(qos, use_default, false, this._serializeOption);
      } finally {
         this.unlock();
      }

   }

   /**
    * Resolves names like create_datawriter_with_profile. A null profile replaces both names with
    * the publisher's default profile and its library, discarding any library passed in. A
    * still-null library falls back to get_default_library. For example, (null, "P") yields the
    * default profile library, or the default library if that is null.
    */
   public void set_default_datawriter_qos_with_profile(String library_name, String profile_name) {
      boolean enabled = false;
      DataWriterQos datawriter_qos = new DataWriterQos();
      this.check_aliveI();
      if (profile_name == null) {
         profile_name = this.get_default_profile();
         library_name = this.get_default_profile_library();
      }

      if (profile_name == null) {
         Utilities.rethrow(NULL_PROFILE);
      } else {
         if (library_name == null) {
            library_name = this.get_default_library();
            if (library_name == null) {
               Utilities.rethrow(NULL_LIBRARY);
               return;
            }
         }

         // Here enabled (false) fills the use_default slot and use_profile is true, so
         // set_native_structI routes to the with_profile native call with {library, profile};
         // datawriter_qos is only a placeholder argument.
         this._dataWriterFactory.set_untypedI(datawriter_qos, enabled, true, new Object[]{library_name, profile_name});
      }

   }

   /**
    * Null topic or qos yields null instead of an exception, and a RETCODE_ERROR during creation is
    * logged and also yields null.
    */
   public DataWriter create_datawriter(Topic topic, DataWriterQos qos, DataWriterListener listener, int mask) {
      if (topic == null) {
         return null;
      } else if (qos == null) {
         return null;
      } else {
         boolean use_default = qos == DATAWRITER_QOS_DEFAULT;

         try {
            // arguments: topic, whether to take the topic's qos, type plugin data
            return (DataWriter)this._dataWriterFactory.create_entityI(qos, use_default, listener, mask, new Object[]{topic, qos == DATAWRITER_QOS_USE_TOPIC_QOS ? Boolean.TRUE : Boolean.FALSE, !use_default && qos != DATAWRITER_QOS_USE_TOPIC_QOS ? qos.type_support.plugin_data : null});
         } catch (RETCODE_ERROR error) {
            ModuleLogger.DDS.logStackTrace(PublisherImpl.class, "create_datawriter", error);
            return null;
         }
      }
   }

   /**
    * Uses the same name fallback as set_default_datawriter_qos_with_profile, then loads the
    * profile's writer qos for this topic's name from the participant factory and hands it to
    * create_datawriter, so creation failures are logged and return null.
    */
   public DataWriter create_datawriter_with_profile(Topic topic, String library_name, String profile_name, DataWriterListener listener, int mask) {
      DataWriterQos qos = new DataWriterQos();
      this.check_aliveI();
      if (profile_name == null) {
         profile_name = DDS_Publisher_get_default_profile(this.get_native_pointer());
         library_name = DDS_Publisher_get_default_profile_library(this.get_native_pointer());
      }

      if (profile_name == null) {
         Utilities.rethrow(NULL_PROFILE);
      }

      if (library_name == null) {
         library_name = DDS_Publisher_get_default_library(this.get_native_pointer());
      }

      if (library_name == null) {
         Utilities.rethrow(NULL_LIBRARY);
      }

      // The topic name is passed so the profile can supply topic-specific writer settings.
      DomainParticipantFactory.get_instance().get_datawriter_qos_from_profile_w_topic_name(qos, library_name, profile_name, topic.get_name());
      return this.create_datawriter(topic, qos, listener, mask);
   }

   public void delete_datawriter(DataWriter a_datawriter) {
      this._dataWriterFactory.delete_entityI(a_datawriter);
   }

   /**
    * The native lookup returns 0 when this publisher has no writer for the topic name, and the
    * method then returns null.
    */
   public DataWriter lookup_datawriter(String topic_name) {
      this.check_aliveI();
      this.check_for_null_argumentI(topic_name);
      DataWriter writer = null;
      long ppwriter = DDS_Publisher_lookup_datawriter(this.get_native_pointer(), topic_name);
      if (ppwriter != 0L) {
         writer = (DataWriter)get_datawriter(ppwriter);
      }

      return writer;
   }

   /**
    * The native qos is read first, then the two cached priorities overwrite whatever the native
    * side reported.
    */
   public void get_qos(PublisherQos qos) {
      this.get_untyped_qos(qos);
      qos.asynchronous_publisher.thread.priority = this._cachedAsynchronousPublisherThreadPriority;
      qos.asynchronous_publisher.asynchronous_batch_thread.priority = this._cachedAsynchronousPublisherBatchThreadPriority;
   }

   /**
    * Passing PUBLISHER_QOS_DEFAULT fills that object with the participant's default publisher qos
    * and clears use_default, so the filled values are sent explicitly and the priority check is
    * skipped. Otherwise any difference in either asynchronous thread priority from the cached
    * value is reported as IMMUTABLE_QOS before anything is sent.
    */
   public void set_qos(PublisherQos qos) {
      boolean use_default = qos == DomainParticipant.PUBLISHER_QOS_DEFAULT;
      if (use_default) {
         this.get_participant().get_default_publisher_qos(qos);
         use_default = false;
      } else {
         if (qos.asynchronous_publisher.thread.priority != this._cachedAsynchronousPublisherThreadPriority) {
            Utilities.rethrow(IMMUTABLE_QOS);
         }

         if (qos.asynchronous_publisher.asynchronous_batch_thread.priority != this._cachedAsynchronousPublisherBatchThreadPriority) {
            Utilities.rethrow(IMMUTABLE_QOS);
         }
      }

      this.set_untyped_qos(qos, use_default, (Object)null);
   }

   /**
    * Uses the same name fallback as the other profile methods, loads the profile's publisher qos
    * and applies it through set_qos. A profile whose thread priorities differ from the cached ones
    * is therefore rejected as immutable.
    */
   public void set_qos_with_profile(String library_name, String profile_name) {
      PublisherQos publisher_qos = new PublisherQos();
      this.check_aliveI();
      if (profile_name == null) {
         profile_name = DDS_Publisher_get_default_profile(this.get_native_pointer());
         library_name = DDS_Publisher_get_default_profile_library(this.get_native_pointer());
      }

      if (profile_name == null) {
         Utilities.rethrow(NULL_PROFILE);
      }

      if (library_name == null) {
         library_name = DDS_Publisher_get_default_library(this.get_native_pointer());
      }

      if (library_name == null) {
         Utilities.rethrow(NULL_LIBRARY);
      }

      DomainParticipantFactory.get_instance().get_publisher_qos_from_profile(publisher_qos, library_name, profile_name);
      this.set_qos(publisher_qos);
   }

   public String get_default_library() {
      this.check_aliveI();
      return DDS_Publisher_get_default_library(this.get_native_pointer());
   }

   public void set_default_library(String library_name) {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_set_default_library(this.get_native_pointer(), library_name));
   }

   public String get_default_profile() {
      this.check_aliveI();
      return DDS_Publisher_get_default_profile(this.get_native_pointer());
   }

   public void set_default_profile(String library_name, String profile_name) {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_set_default_profile(this.get_native_pointer(), library_name, profile_name));
   }

   public String get_default_profile_library() {
      this.check_aliveI();
      return DDS_Publisher_get_default_profile_library(this.get_native_pointer());
   }

   public PublisherListener get_listener() {
      return (PublisherListener)this.get_untyped_listenerI();
   }

   public void set_listener(PublisherListener l, int mask) {
      this.set_untyped_listenerI(l, mask);
   }

   public void suspend_publications() {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_suspend_publications(this.get_native_pointer()));
   }

   public void resume_publications() {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_resume_publications(this.get_native_pointer()));
   }

   public void begin_coherent_changes() {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_begin_coherent_changes(this.get_native_pointer()));
   }

   public void end_coherent_changes() {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_end_coherent_changes(this.get_native_pointer()));
   }

   /**
    * Copies the twelve topic-level policies listed below into the writer qos; writer-only policies
    * in dst_dw_qos keep their current values.
    */
   public void copy_from_topic_qos(DataWriterQos dst_dw_qos, TopicQos src_topic_qos) {
      this.check_aliveI();
      this.check_for_null_argumentI(dst_dw_qos);
      this.check_for_null_argumentI(src_topic_qos);
      dst_dw_qos.durability.copy_from(src_topic_qos.durability);
      dst_dw_qos.durability_service.copy_from(src_topic_qos.durability_service);
      dst_dw_qos.deadline.copy_from(src_topic_qos.deadline);
      dst_dw_qos.latency_budget.copy_from(src_topic_qos.latency_budget);
      dst_dw_qos.liveliness.copy_from(src_topic_qos.liveliness);
      dst_dw_qos.reliability.copy_from(src_topic_qos.reliability);
      dst_dw_qos.destination_order.copy_from(src_topic_qos.destination_order);
      dst_dw_qos.history.copy_from(src_topic_qos.history);
      dst_dw_qos.resource_limits.copy_from(src_topic_qos.resource_limits);
      dst_dw_qos.transport_priority.copy_from(src_topic_qos.transport_priority);
      dst_dw_qos.lifespan.copy_from(src_topic_qos.lifespan);
      dst_dw_qos.ownership.copy_from(src_topic_qos.ownership);
   }

   public void delete_contained_entities() {
      this.check_aliveI();
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_delete_contained_entities(this.get_native_pointer()));
   }

   public void get_all_datawriters(DataWriterSeq writers) {
      this.check_aliveI();
      this.check_for_null_argumentI(writers);
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_get_all_datawriters(this.get_native_pointer(), writers.getNativeSequence()));
   }

   /**
    * Unlike most methods here, a dead publisher returns null instead of failing, and a 0 native
    * participant pointer also gives null.
    */
   public DomainParticipant get_participant() {
      if (!this.is_alive()) {
         return null;
      } else {
         Object participant = null;
         long ppparticipant = DDS_Publisher_get_participant(this.get_native_pointer());
         if (ppparticipant != 0L) {
            participant = (DomainParticipant)DomainParticipantImpl.get_participantI(ppparticipant);
         }

         return (DomainParticipant)participant;
      }
   }

   /**
    * The timeout is written into the publisher's scratchpad duration struct, and that pointer is
    * passed to the native wait; its return code becomes an exception on failure or timeout.
    */
   public void wait_for_acknowledgments(Duration_t max_wait) {
      this.check_aliveI();
      this.check_for_null_argumentI(max_wait);
      long pmax_wait = get_scratchpad_timeoutI(this.get_native_pointer());
      max_wait.push_to_nativeI(pmax_wait);
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_wait_for_acknowledgments(this.get_native_pointer(), pmax_wait));
   }

   public void wait_for_asynchronous_publishing(Duration_t max_wait) {
      this.check_aliveI();
      this.check_for_null_argumentI(max_wait);
      long pmax_wait = get_scratchpad_timeoutI(this.get_native_pointer());
      max_wait.push_to_nativeI(pmax_wait);
      RETCODE_ERROR.check_return_codeI(DDS_Publisher_wait_for_asynchronous_publishing(this.get_native_pointer(), pmax_wait));
   }

   /**
    * A 0 native pointer means no writer has that name, and the method returns null.
    */
   public DataWriter lookup_datawriter_by_name_exp(String datawriter_name) {
      long writer = DDS_Publisher_lookup_datawriter_by_name(this.get_native_pointer(), datawriter_name);
      return writer != 0L ? (DataWriter)DataWriterImpl.get_datawriterI(writer) : null;
   }

   /**
    * The topic is found or created and enabled through the participant; if that returns null, no
    * writer is created. The qos, listener and mask then follow the create_datawriter path.
    */
   public DataWriter assert_topic_and_create_datawriter(String library_name, String profile_name, String topic_name, String type_name, DataWriterQos qos, DataWriterListener listener, int mask) {
      DataWriter writer = null;
      this.check_for_null_argumentI(topic_name);
      this.check_for_null_argumentI(type_name);
      this.check_for_null_argumentI(qos);
      DomainParticipantImpl participant = (DomainParticipantImpl)this.get_participant();
      Topic topic = participant.check_create_and_enable_topic_if_no_existI(topic_name, type_name);
      if (topic == null) {
         return null;
      } else {
         writer = this.create_datawriter(topic, qos, listener, mask);
         return writer == null ? null : writer;
      }
   }

   /**
    * The topic is taken from the writer before delete_datawriter, so it can still be deleted from
    * the participant afterwards.
    */
   public void release_topic_and_delete_datawriter(String library_name, String profile_name, DataWriter datawriter) {
      this.check_for_null_argumentI(datawriter);
      Topic topic = datawriter.get_topic();
      this.delete_datawriter(datawriter);
      DomainParticipant participant = this.get_participant();
      participant.delete_topic(topic);
   }

   /**
    * Releases the base entity state first, then the writer factory's state.
    */
   public void on_native_entity_finalized() {
      super.cleanup();
      this._dataWriterFactory.cleanup();
   }

   /**
    * Registered through initializeQosMixin in the constructor; its hooks move PublisherQos values
    * between a publisher scratchpad struct and the native publisher.
    */
   private final class PublisherQosMixin extends NativeStructMixin {
      public PublisherQosMixin() {
         super(PublisherImpl.this);
      }

      protected long get_scratchpadI(long parent) {
         return PublisherImpl.get_scratchpad_publisher_qosI(parent);
      }

      protected int get_native_structI(long communicator, long jstruct, Object arguments) {
         return PublisherImpl.DDS_Publisher_get_qos(communicator, jstruct);
      }

      /**
       * use_profile and arguments are ignored: the publisher qos is only ever set from the
       * scratchpad struct.
       */
      protected int set_native_structI(long communicator, long jstruct, boolean use_default, boolean use_profile, Object[] arguments) {
         return PublisherImpl.DDS_Publisher_set_qos(communicator, jstruct, use_default);
      }
   }

   /**
    * Hooks called by NativeFactoryMixin for this publisher's writers; arguments is the array
    * packed by create_datawriter or the default-qos methods.
    */
   private final class DataWriterFactoryMixin extends NativeFactoryMixin {
      public DataWriterFactoryMixin() {
         super(PublisherImpl.this);
      }

      protected long get_scratchpadI(long parent) {
         return PublisherImpl.get_scratchpad_datawriter_qosI(parent);
      }

      protected Entity wrap_with_java_entity(long nat, Listener listener, int mask, Object[] arguments) {
         return super.wrap_with_java_entity(nat, listener, mask, arguments);
      }

      /**
       * arguments is {topic, Boolean use-topic-qos, plugin data}. The topic must be alive, and it
       * supplies both the topic description pointer and the type support pointer for the native
       * create call.
       */
      protected long create_native_entity(long parent, long scratchpad, boolean use_default, long listener_ptr, int mask, boolean[] enabled, Object[] arguments) {
         Topic topic = (Topic)arguments[0];
         AbstractNativeObject.check_aliveI((NativeObject)topic);
         long ptopicDescription = ((NativeObject)topic).get_native_pointer();
         boolean c_use_topic_qos = (Boolean)arguments[1];
         long pTypeDescription = ((NativeTopicDescription)arguments[0]).get_type_support_native_peer();
         Object plugin_data = arguments[2];
         return PublisherImpl.DDS_Publisher_create_datawriter_disabledI(parent, pTypeDescription, enabled, ptopicDescription, scratchpad, use_default, c_use_topic_qos, listener_ptr, mask, plugin_data);
      }

      /**
       * The writer's Java object is built by the topic, so its concrete type follows the topic's
       * type.
       */
      protected Entity create_java_entity(long nat, Listener listener, int mask, Object[] arguments) {
         return ((TopicImpl)arguments[0]).create_datawriterI(nat, (DataWriterListener)listener, mask);
      }

      /**
       * Links the native writer back to its Java entity and passes along the writer's key hash.
       */
      protected int initialize_native_to_java_pointer(long native_ptr, Entity entity) {
         return PublisherImpl.initialize_native_to_java_datawriter_pointer(native_ptr, entity, ((DataWriterImpl)entity).get_key_hash());
      }

      protected int destroy_native_entity(long parent, long nativeEntity) {
         return PublisherImpl.DDS_Publisher_delete_datawriter(parent, nativeEntity);
      }

      /**
       * arguments is a topic name String or null, as passed by the two get_default_datawriter_qos
       * methods.
       */
      protected int get_native_structI(long parent, long scratchpad, Object arguments) {
         return PublisherImpl.DDS_Publisher_get_default_datawriter_qos_w_topic_name(parent, scratchpad, (String)arguments);
      }

      /**
       * With use_profile the arguments are {library, profile}; otherwise arguments[0] is the
       * plugin data or null.
       */
      protected int set_native_structI(long parent, long scratchpad, boolean use_default, boolean use_profile, Object[] arguments) {
         return use_profile ? PublisherImpl.DDS_Publisher_set_default_datawriter_qos_with_profile(parent, (String)arguments[0], (String)arguments[1]) : PublisherImpl.DDS_Publisher_set_default_datawriter_qos(parent, scratchpad, use_default, arguments[0]);
      }
   }
}
