/*
 * Holds a snapshot of a data writer's protocol counters, its send window size, seven sequence
 * numbers and one instance handle, and copies that snapshot to and from a native status identified
 * by a long. Both public constructors pass everything to one private constructor, which stores the
 * counters and builds new sequence-number and handle objects. pull_from_nativeI later fills those
 * objects in place. pull_from_nativeI reads each scalar through its own static native getter, and
 * push_to_nativeI writes all scalars in one native call; both then move each nested object through
 * the long its getter returns. equals, hashCode and both toString methods walk the same 39 fields
 * in declaration order.
 */
package com.lornevex.dds.publication;

import com.lornevex.dds.cdr.CdrHelper;
import com.lornevex.dds.infrastructure.InstanceHandle_t;
import com.lornevex.dds.infrastructure.SequenceNumber_t;
import com.lornevex.dds.infrastructure.Status;

/**
 * The key communication statuses of a DataWriter.
 * 
 */
public final class DataWriterProtocolStatus extends Status  {

    /**
     * Thirty long counters follow in pairs: each metric has a running value and a _change partner.
     * No code in this class derives one from the other. Both halves are only stored, compared,
     * summed into hashCode, printed and copied to or from native, so any relation between them
     * comes from the values the native getters supply.
     */
    public long pushed_sample_count;
    public long pushed_sample_count_change;
    /**
     * Most metrics take four fields in a fixed shape: count, count change, bytes, bytes change.
     * The private constructor, equals, hashCode, toString, pull_from_nativeI and push_to_nativeI
     * all list them in this same order.
     */
    public long pushed_sample_bytes;
    public long pushed_sample_bytes_change;
    public long filtered_sample_count;
    public long filtered_sample_count_change;
    public long filtered_sample_bytes;
    public long filtered_sample_bytes_change;
    public long sent_heartbeat_count;
    public long sent_heartbeat_count_change;
    public long sent_heartbeat_bytes;
    public long sent_heartbeat_bytes_change;
    public long pulled_sample_count;
    public long pulled_sample_count_change;
    public long pulled_sample_bytes;
    public long pulled_sample_bytes_change;
    public long received_ack_count;
    public long received_ack_count_change;
    public long received_ack_bytes;
    public long received_ack_bytes_change;
    public long received_nack_count;
    public long received_nack_count_change;
    public long received_nack_bytes;
    public long received_nack_bytes_change;
    public long sent_gap_count;
    public long sent_gap_count_change;
    public long sent_gap_bytes;
    public long sent_gap_bytes_change;
    /**
     * rejected_sample_count has no bytes pair, so the 30 counters end on a count pair rather than
     * on a full group of four.
     */
    public long rejected_sample_count;
    public long rejected_sample_count_change;
    /**
     * The only int field. get_native_send_window_sizeI returns int, push_to_nativeI takes int in
     * this slot, and hashCode adds it without a cast. Widening it to long would need matching
     * changes in each of those places.
     */
    public int send_window_size;
    /**
     * The seven SequenceNumber_t fields and the handle are objects that pull_from_nativeI and
     * push_to_nativeI call methods on, and pulling updates them in place rather than reassigning
     * them. Each must therefore be non-null and belong to this status alone. The constructors
     * arrange that, but assigning one of these public fields directly bypasses it.
     */
    public SequenceNumber_t first_available_sample_sequence_number;
    public SequenceNumber_t last_available_sample_sequence_number;
    public SequenceNumber_t first_unacknowledged_sample_sequence_number;
    public SequenceNumber_t first_available_sample_virtual_sequence_number;
    public SequenceNumber_t last_available_sample_virtual_sequence_number;
    public SequenceNumber_t first_unacknowledged_sample_virtual_sequence_number;
    /**
     * Defaults to an object built from InstanceHandle_t.HANDLE_NIL. equals, hashCode and toString
     * all call methods on it, so it must not be null.
     */
    public InstanceHandle_t first_unacknowledged_sample_subscription_handle;
    /**
     * Declared after the handle. Every field list in this class (constructor parameters, equals,
     * hashCode, toString, pull and push) keeps it last.
     */
    public SequenceNumber_t first_unelapsed_keep_duration_sample_sequence_number;

    /**
     * Creates a DataWriterProtocolStatus with all counters set to zero, all
     * sequence numbers unknown and a nil subscription handle.
     */
    public DataWriterProtocolStatus() {
        // Thirty zeros fill the counters in declaration order, and the lone 0 after them is
        // send_window_size. Then come six SEQUENCE_NUMBER_UNKNOWN values, HANDLE_NIL, and a
        // seventh SEQUENCE_NUMBER_UNKNOWN for the keep-duration field. The constants reach the
        // private constructor, which builds new objects from them rather than storing them.
        this(0,0,0,0,0,0,
             0,0,0,0,0,0,
             0,0,0,0,0,0,
             0,0,0,0,0,0,
             0,0,0,0,0,0,
             0,
             SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN,SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN,SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN,
             SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN,SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN,SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN,
             InstanceHandle_t.HANDLE_NIL,
             SequenceNumber_t.SEQUENCE_NUMBER_UNKNOWN);
    }

    /**
     * Copies data from src to a newly-created DataWriterProtocolStatus.
     * @param src The DataWriterProtocolStatus to copy from
     */
    public DataWriterProtocolStatus(DataWriterProtocolStatus src) {
        // The counters and send_window_size are copied by value. The eight object fields are
        // copied by the constructor below, so this status and src hold instances of their own.
        this(src.pushed_sample_count,src.pushed_sample_count_change,src.pushed_sample_bytes,src.pushed_sample_bytes_change,src.filtered_sample_count,src.filtered_sample_count_change,src.filtered_sample_bytes,src.filtered_sample_bytes_change,
             src.sent_heartbeat_count,src.sent_heartbeat_count_change,src.sent_heartbeat_bytes,src.sent_heartbeat_bytes_change,src.pulled_sample_count,src.pulled_sample_count_change,src.pulled_sample_bytes,src.pulled_sample_bytes_change,
             src.received_ack_count,src.received_ack_count_change,src.received_ack_bytes,src.received_ack_bytes_change,src.received_nack_count,src.received_nack_count_change,src.received_nack_bytes,src.received_nack_bytes_change,
             src.sent_gap_count,src.sent_gap_count_change,src.sent_gap_bytes,src.sent_gap_bytes_change,src.rejected_sample_count,src.rejected_sample_count_change,
             src.send_window_size,
             src.first_available_sample_sequence_number,src.last_available_sample_sequence_number,src.first_unacknowledged_sample_sequence_number,
             src.first_available_sample_virtual_sequence_number,src.last_available_sample_virtual_sequence_number,src.first_unacknowledged_sample_virtual_sequence_number,
             src.first_unacknowledged_sample_subscription_handle,
             src.first_unelapsed_keep_duration_sample_sequence_number);
    }

    /** 
     * Compares <code>o</code> to this DataWriterProtocolStatus.
     *
     * @return true if the objects have the same value; false otherwise.
     */
    public boolean equals(Object o) {
        // Starts false, and exactly one of the three branches below assigns it, so the method has
        // a single return.
        boolean equal = false;

        // A status compared with itself is equal without walking the 39 fields.
        if (this == o) {
            equal = true;
        } else if (!(o instanceof DataWriterProtocolStatus)) {
            // This branch also catches o == null, because instanceof is false for null.
            // equals(null) therefore returns false without throwing.
            equal = false;
        } else {
            // The cast cannot fail, because the previous branch rejected everything else. Since
            // the class is final, instanceof admits only this exact class, so a.equals(b) and
            // b.equals(a) see the same kind of object.
            DataWriterProtocolStatus other = (DataWriterProtocolStatus) o;
            // Primitive fields are compared with ==. Object fields are compared by calling equals
            // on other's field with this one's as the argument, and && stops at the first
            // mismatch. For example, two statuses that differ only in sent_gap_bytes fail at that
            // term and never reach the sequence numbers. A null object field on other's side
            // throws NullPointerException instead of returning false.
            equal = ((other.pushed_sample_count==this.pushed_sample_count) && (other.pushed_sample_count_change==this.pushed_sample_count_change) && (other.pushed_sample_bytes==this.pushed_sample_bytes) && (other.pushed_sample_bytes_change==this.pushed_sample_bytes_change) && (other.filtered_sample_count==this.filtered_sample_count) && (other.filtered_sample_count_change==this.filtered_sample_count_change) && (other.filtered_sample_bytes==this.filtered_sample_bytes) && (other.filtered_sample_bytes_change==this.filtered_sample_bytes_change) && (other.sent_heartbeat_count==this.sent_heartbeat_count) && (other.sent_heartbeat_count_change==this.sent_heartbeat_count_change) && (other.sent_heartbeat_bytes==this.sent_heartbeat_bytes) && (other.sent_heartbeat_bytes_change==this.sent_heartbeat_bytes_change) && (other.pulled_sample_count==this.pulled_sample_count) && (other.pulled_sample_count_change==this.pulled_sample_count_change) && (other.pulled_sample_bytes==this.pulled_sample_bytes) && (other.pulled_sample_bytes_change==this.pulled_sample_bytes_change) && (other.received_ack_count==this.received_ack_count) && (other.received_ack_count_change==this.received_ack_count_change) && (other.received_ack_bytes==this.received_ack_bytes) && (other.received_ack_bytes_change==this.received_ack_bytes_change) && (other.received_nack_count==this.received_nack_count) && (other.received_nack_count_change==this.received_nack_count_change) && (other.received_nack_bytes==this.received_nack_bytes) && (other.received_nack_bytes_change==this.received_nack_bytes_change) && (other.sent_gap_count==this.sent_gap_count) && (other.sent_gap_count_change==this.sent_gap_count_change) && (other.sent_gap_bytes==this.sent_gap_bytes) && (other.sent_gap_bytes_change==this.sent_gap_bytes_change) && (other.rejected_sample_count==this.rejected_sample_count) && (other.rejected_sample_count_change==this.rejected_sample_count_change) && (other.send_window_size==this.send_window_size) && (other.first_available_sample_sequence_number.equals(this.first_available_sample_sequence_number)) && (other.last_available_sample_sequence_number.equals(this.last_available_sample_sequence_number)) && (other.first_unacknowledged_sample_sequence_number.equals(this.first_unacknowledged_sample_sequence_number)) && (other.first_available_sample_virtual_sequence_number.equals(this.first_available_sample_virtual_sequence_number)) && (other.last_available_sample_virtual_sequence_number.equals(this.last_available_sample_virtual_sequence_number)) && (other.first_unacknowledged_sample_virtual_sequence_number.equals(this.first_unacknowledged_sample_virtual_sequence_number)) && (other.first_unacknowledged_sample_subscription_handle.equals(this.first_unacknowledged_sample_subscription_handle)) && (other.first_unelapsed_keep_duration_sample_sequence_number.equals(this.first_unelapsed_keep_duration_sample_sequence_number)));
        }
    
        // Reached by all three branches, so exactly one boolean is returned per call.
        return equal;
        

    }

    /**
     * Adds the low 32 bits of each long counter, send_window_size, and the hash codes of the eight
     * nested objects, letting int addition wrap on overflow. Every field that equals compares
     * feeds in, so equal statuses sum equal terms. The cast drops the upper half of each long: a
     * count of 4294967301 (2^32 + 5) contributes the same 5 as a count of 5.
     */
    public int hashCode() {
        // Addition ignores order. Statuses with pushed_sample_count 3 and filtered_sample_count 7
        // hash the same as ones with 7 and 3, even though equals tells them apart. The nested
        // hashCode calls need non-null object fields, as equals does.
        return (int) this.pushed_sample_count + 
               (int) this.pushed_sample_count_change + 
               (int) this.pushed_sample_bytes + 
               (int) this.pushed_sample_bytes_change + 
               (int) this.filtered_sample_count + 
               (int) this.filtered_sample_count_change + 
               (int) this.filtered_sample_bytes + 
               (int) this.filtered_sample_bytes_change + 
               (int) this.sent_heartbeat_count + 
               (int) this.sent_heartbeat_count_change + 
               (int) this.sent_heartbeat_bytes + 
               (int) this.sent_heartbeat_bytes_change + 
               (int) this.pulled_sample_count + 
               (int) this.pulled_sample_count_change + 
               (int) this.pulled_sample_bytes + 
               (int) this.pulled_sample_bytes_change + 
               (int) this.received_ack_count + 
               (int) this.received_ack_count_change + 
               (int) this.received_ack_bytes + 
               (int) this.received_ack_bytes_change + 
               (int) this.received_nack_count + 
               (int) this.received_nack_count_change + 
               (int) this.received_nack_bytes + 
               (int) this.received_nack_bytes_change + 
               (int) this.sent_gap_count + 
               (int) this.sent_gap_count_change + 
               (int) this.sent_gap_bytes + 
               (int) this.sent_gap_bytes_change + 
               (int) this.rejected_sample_count + 
               (int) this.rejected_sample_count_change + 
               this.send_window_size + 
               first_available_sample_sequence_number.hashCode() +
               last_available_sample_sequence_number.hashCode() +
               first_unacknowledged_sample_sequence_number.hashCode() +
               first_available_sample_virtual_sequence_number.hashCode() +
               last_available_sample_virtual_sequence_number.hashCode() +
               first_unacknowledged_sample_virtual_sequence_number.hashCode() +
               first_unacknowledged_sample_subscription_handle.hashCode() +
               first_unelapsed_keep_duration_sample_sequence_number.hashCode();
    }


    /** 
     * Prints a human-readable representation of this DataWriterProtocolStatus to a 
     * <code>String</code>.
     *
     * @return a readable description of the status
     */
    public String toString() {
        // Passes an empty name, not null. The output therefore starts with a header line holding
        // just ":" at indent level 0, and each field line follows at level 1.
        return this.toString("", 0);
    }


    /**
     * Prints a human-readable representation of this DataWriterProtocolStatus to a 
     * <code>String</code>.
     *
     * @param fieldName descriptive name of the status
     * @param indent number of spaces to indent lines within the String
     * @return a readable description of the status
     */ 
    public String toString(String fieldName, int indent) {
        // A new local buffer per call, so repeated or concurrent calls share no text.
        StringBuffer buffer = new StringBuffer();

        // A null fieldName drops the header line. An empty one still prints ":". Field lines sit
        // one level deeper than the header either way, so with fieldName null the output starts
        // directly at level indent+1.
        if (fieldName != null) {
            // The header's indentation comes from CdrHelper.printIndent at level indent. Each
            // field line below asks for indent+1.
            CdrHelper.printIndent(buffer, indent);
            buffer.append(fieldName).append(":\n");
        }

        // Each field takes two steps: indentation, then a "name: value" line ending in a newline,
        // in declaration order. Adding a field means adding both steps here, as well as its
        // entries in equals, hashCode and both native copies.
        CdrHelper.printIndent(buffer, indent+1);
        // StringBuffer.append(long) writes the decimal form, with a leading minus for negative
        // values. For example, a count of -2 prints as "pushed_sample_count: -2".
        buffer.append("pushed_sample_count: ").append(this.pushed_sample_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pushed_sample_count_change: ").append(this.pushed_sample_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pushed_sample_bytes: ").append(this.pushed_sample_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pushed_sample_bytes_change: ").append(this.pushed_sample_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("filtered_sample_count: ").append(this.filtered_sample_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("filtered_sample_count_change: ").append(this.filtered_sample_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("filtered_sample_bytes: ").append(this.filtered_sample_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("filtered_sample_bytes_change: ").append(this.filtered_sample_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_heartbeat_count: ").append(this.sent_heartbeat_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_heartbeat_count_change: ").append(this.sent_heartbeat_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_heartbeat_bytes: ").append(this.sent_heartbeat_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_heartbeat_bytes_change: ").append(this.sent_heartbeat_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pulled_sample_count: ").append(this.pulled_sample_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pulled_sample_count_change: ").append(this.pulled_sample_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pulled_sample_bytes: ").append(this.pulled_sample_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("pulled_sample_bytes_change: ").append(this.pulled_sample_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_ack_count: ").append(this.received_ack_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_ack_count_change: ").append(this.received_ack_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_ack_bytes: ").append(this.received_ack_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_ack_bytes_change: ").append(this.received_ack_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_nack_count: ").append(this.received_nack_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_nack_count_change: ").append(this.received_nack_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_nack_bytes: ").append(this.received_nack_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("received_nack_bytes_change: ").append(this.received_nack_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_gap_count: ").append(this.sent_gap_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_gap_count_change: ").append(this.sent_gap_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_gap_bytes: ").append(this.sent_gap_bytes).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("sent_gap_bytes_change: ").append(this.sent_gap_bytes_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("rejected_sample_count: ").append(this.rejected_sample_count).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("rejected_sample_count_change: ").append(this.rejected_sample_count_change).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        // The int overload of append prints send_window_size the same way as the long counters.
        buffer.append("send_window_size: ").append(this.send_window_size).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        // Object fields print through their own toString, inline after the label on the same line
        // rather than as an indented block. A null field throws NullPointerException at this
        // point, after the counters have already been appended to the local buffer.
        buffer.append("first_available_sample_sequence_number: ").append(this.first_available_sample_sequence_number.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("last_available_sample_sequence_number: ").append(this.last_available_sample_sequence_number.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("first_unacknowledged_sample_sequence_number: ").append(this.first_unacknowledged_sample_sequence_number.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("first_available_sample_virtual_sequence_number: ").append(this.first_available_sample_virtual_sequence_number.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("last_available_sample_virtual_sequence_number: ").append(this.last_available_sample_virtual_sequence_number.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        buffer.append("first_unacknowledged_sample_virtual_sequence_number: ").append(this.first_unacknowledged_sample_virtual_sequence_number.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        // The handle prints through InstanceHandle_t.toString, inline like the sequence numbers.
        buffer.append("first_unacknowledged_sample_subscription_handle: ").append(this.first_unacknowledged_sample_subscription_handle.toString()).append("\n");
        CdrHelper.printIndent(buffer, indent+1);
        // Last field, matching its last place in the declarations.
        buffer.append("first_unelapsed_keep_duration_sample_sequence_number: ").append(this.first_unelapsed_keep_duration_sample_sequence_number.toString()).append("\n");
        // The text ends with a newline after the last field, so a caller embedding this output in
        // a larger block can append the next line directly.
        return buffer.toString();
    }

    /**
     * Copies from native counterpart.
     */
    protected void pull_from_nativeI(long native_status) {
        // Each scalar getter receives the same native_status, and its result overwrites the
        // matching field. Nothing is added to the old value, so after the call the Java counters
        // hold exactly what the getters returned. A pushed_sample_count of 100 before the call and
        // 40 from native leaves 40, not 140.
        this.pushed_sample_count = get_native_pushed_sample_countI(native_status);
        this.pushed_sample_count_change = get_native_pushed_sample_count_changeI(native_status);
        this.pushed_sample_bytes = get_native_pushed_sample_bytesI(native_status);
        this.pushed_sample_bytes_change = get_native_pushed_sample_bytes_changeI(native_status);
        this.filtered_sample_count = get_native_filtered_sample_countI(native_status);
        this.filtered_sample_count_change = get_native_filtered_sample_count_changeI(native_status);
        this.filtered_sample_bytes = get_native_filtered_sample_bytesI(native_status);
        this.filtered_sample_bytes_change = get_native_filtered_sample_bytes_changeI(native_status);
        this.sent_heartbeat_count = get_native_sent_heartbeat_countI(native_status);
        this.sent_heartbeat_count_change = get_native_sent_heartbeat_count_changeI(native_status);
        this.sent_heartbeat_bytes = get_native_sent_heartbeat_bytesI(native_status);
        this.sent_heartbeat_bytes_change = get_native_sent_heartbeat_bytes_changeI(native_status);
        this.pulled_sample_count = get_native_pulled_sample_countI(native_status);
        this.pulled_sample_count_change = get_native_pulled_sample_count_changeI(native_status);
        this.pulled_sample_bytes = get_native_pulled_sample_bytesI(native_status);
        this.pulled_sample_bytes_change = get_native_pulled_sample_bytes_changeI(native_status);
        this.received_ack_count = get_native_received_ack_countI(native_status);
        this.received_ack_count_change = get_native_received_ack_count_changeI(native_status);
        this.received_ack_bytes = get_native_received_ack_bytesI(native_status);
        this.received_ack_bytes_change = get_native_received_ack_bytes_changeI(native_status);
        this.received_nack_count = get_native_received_nack_countI(native_status);
        this.received_nack_count_change = get_native_received_nack_count_changeI(native_status);
        this.received_nack_bytes = get_native_received_nack_bytesI(native_status);
        this.received_nack_bytes_change = get_native_received_nack_bytes_changeI(native_status);
        this.sent_gap_count = get_native_sent_gap_countI(native_status);
        this.sent_gap_count_change = get_native_sent_gap_count_changeI(native_status);
        this.sent_gap_bytes = get_native_sent_gap_bytesI(native_status);
        this.sent_gap_bytes_change = get_native_sent_gap_bytes_changeI(native_status);
        this.rejected_sample_count = get_native_rejected_sample_countI(native_status);
        this.rejected_sample_count_change = get_native_rejected_sample_count_changeI(native_status);
        // The getter's int result fits the int field with no conversion.
        this.send_window_size = get_native_send_window_sizeI(native_status);
        // For each nested object, the getter returns a long identifying that nested native value
        // within native_status. The existing Java object then fills itself from it. The field
        // keeps pointing at the same object, so code already holding this SequenceNumber_t sees
        // the new value.
        long p_1 = get_native_first_available_sample_sequence_numberI(native_status);
        // If this field were null, the call would throw NullPointerException here. The counters
        // would already be updated, and the nested fields after this one would not be pulled.
        this.first_available_sample_sequence_number.pull_from_nativeI(p_1);
        long p_2 = get_native_last_available_sample_sequence_numberI(native_status);
        this.last_available_sample_sequence_number.pull_from_nativeI(p_2);
        long p_3 = get_native_first_unacknowledged_sample_sequence_numberI(native_status);
        this.first_unacknowledged_sample_sequence_number.pull_from_nativeI(p_3);
        long p_4 = get_native_first_available_sample_virtual_sequence_numberI(native_status);
        this.first_available_sample_virtual_sequence_number.pull_from_nativeI(p_4);
        long p_5 = get_native_last_available_sample_virtual_sequence_numberI(native_status);
        this.last_available_sample_virtual_sequence_number.pull_from_nativeI(p_5);
        long p_6 = get_native_first_unacknowledged_sample_virtual_sequence_numberI(native_status);
        this.first_unacknowledged_sample_virtual_sequence_number.pull_from_nativeI(p_6);
        // The same getter that push_to_nativeI uses for the handle, so both directions address one
        // native handle.
        long p_7 = get_native_native_first_unacknowledged_sample_subscription_handleI(native_status);
        // The handle fills itself through its own pull_from_nativeI, following the same pattern as
        // the sequence numbers.
        this.first_unacknowledged_sample_subscription_handle.pull_from_nativeI(p_7);
        long p_8 = get_native_first_unelapsed_keep_duration_sample_sequence_numberI(native_status);
        // The keep-duration sequence number is pulled last, matching its place in the
        // declarations.
        this.first_unelapsed_keep_duration_sample_sequence_number.pull_from_nativeI(p_8);
    }

    /**
     * Copies to native counterpart.
     */
    protected void push_to_nativeI(long native_status) {
        // All 30 counters and send_window_size go to native in a single call, in field declaration
        // order, and the native method receives them by position. As with the private constructor,
        // two transposed long arguments still compile and write one counter into another's slot.
        push_to_nativeI(native_status,this.pushed_sample_count,this.pushed_sample_count_change,this.pushed_sample_bytes,this.pushed_sample_bytes_change,this.filtered_sample_count,this.filtered_sample_count_change,this.filtered_sample_bytes,this.filtered_sample_bytes_change,
                             this.sent_heartbeat_count,this.sent_heartbeat_count_change,this.sent_heartbeat_bytes,this.sent_heartbeat_bytes_change,this.pulled_sample_count,this.pulled_sample_count_change,this.pulled_sample_bytes,this.pulled_sample_bytes_change,
                             this.received_ack_count,this.received_ack_count_change,this.received_ack_bytes,this.received_ack_bytes_change,this.received_nack_count,this.received_nack_count_change,this.received_nack_bytes,this.received_nack_bytes_change,
                             this.sent_gap_count,this.sent_gap_count_change,this.sent_gap_bytes,this.sent_gap_bytes_change,this.rejected_sample_count,this.rejected_sample_count_change,
                             this.send_window_size);
        // The scalar call cannot carry the nested objects, so each one is pushed separately. The
        // same getter used when pulling yields the long for the nested native value, and the Java
        // object writes itself there. The scalars are written first, so a failure in a nested push
        // leaves the counters already written and the later nested values unchanged.
        long p_1 = get_native_first_available_sample_sequence_numberI(native_status);
        // Uses push_to_nativeI of the nested object, the mirror of the pull_from_nativeI call made
        // on this same field when pulling.
        this.first_available_sample_sequence_number.push_to_nativeI(p_1);
        long p_2 = get_native_last_available_sample_sequence_numberI(native_status);
        this.last_available_sample_sequence_number.push_to_nativeI(p_2);
        long p_3 = get_native_first_unacknowledged_sample_sequence_numberI(native_status);
        this.first_unacknowledged_sample_sequence_number.push_to_nativeI(p_3);
        long p_4 = get_native_first_available_sample_virtual_sequence_numberI(native_status);
        this.first_available_sample_virtual_sequence_number.push_to_nativeI(p_4);
        long p_5 = get_native_last_available_sample_virtual_sequence_numberI(native_status);
        this.last_available_sample_virtual_sequence_number.push_to_nativeI(p_5);
        long p_6 = get_native_first_unacknowledged_sample_virtual_sequence_numberI(native_status);
        this.first_unacknowledged_sample_virtual_sequence_number.push_to_nativeI(p_6);
        // The handle is pushed through the same getter that pull_from_nativeI uses, so a round
        // trip of pull then push addresses one native location.
        long p_7 = get_native_native_first_unacknowledged_sample_subscription_handleI(native_status);
        this.first_unacknowledged_sample_subscription_handle.push_to_nativeI(p_7);
        long p_8 = get_native_first_unelapsed_keep_duration_sample_sequence_numberI(native_status);
        // Pushed last, matching its place in pull_from_nativeI and in the declarations.
        this.first_unelapsed_keep_duration_sample_sequence_number.push_to_nativeI(p_8);
    }

    /**
     * Stores the counters as given and copies of the seven sequence numbers and the handle, so
     * that pulling from native never changes the shared constants or another status. All 30
     * counters are long, so two arguments transposed here, or at either caller, still compile and
     * silently swap two counters. Keep the parameter order identical to the field declarations.
     */
    private DataWriterProtocolStatus(long pushed_sample_count,
                                     long pushed_sample_count_change,
                                     long pushed_sample_bytes,
                                     long pushed_sample_bytes_change,
                                     long filtered_sample_count,
                                     long filtered_sample_count_change,
                                     long filtered_sample_bytes,
                                     long filtered_sample_bytes_change,
                                     long sent_heartbeat_count,
                                     long sent_heartbeat_count_change,
                                     long sent_heartbeat_bytes,
                                     long sent_heartbeat_bytes_change,
                                     long pulled_sample_count,
                                     long pulled_sample_count_change,
                                     long pulled_sample_bytes,
                                     long pulled_sample_bytes_change,
                                     long received_ack_count,
                                     long received_ack_count_change,
                                     long received_ack_bytes,
                                     long received_ack_bytes_change,
                                     long received_nack_count,
                                     long received_nack_count_change,
                                     long received_nack_bytes,
                                     long received_nack_bytes_change,
                                     long sent_gap_count,
                                     long sent_gap_count_change,
                                     long sent_gap_bytes,
                                     long sent_gap_bytes_change,
                                     long rejected_sample_count,
                                     long rejected_sample_count_change,
                                     int send_window_size,
                                     SequenceNumber_t first_available_sample_sequence_number,
                                     SequenceNumber_t last_available_sample_sequence_number,
                                     SequenceNumber_t first_unacknowledged_sample_sequence_number,
                                     SequenceNumber_t first_available_sample_virtual_sequence_number,
                                     SequenceNumber_t last_available_sample_virtual_sequence_number,
                                     SequenceNumber_t first_unacknowledged_sample_virtual_sequence_number,
                                     InstanceHandle_t first_unacknowledged_sample_subscription_handle,
                                     SequenceNumber_t first_unelapsed_keep_duration_sample_sequence_number) {
        // Assignments follow the parameter list one to one, so the field order, this list and the
        // argument lists at both public constructors must stay aligned.
        this.pushed_sample_count = pushed_sample_count;
        this.pushed_sample_count_change = pushed_sample_count_change;
        this.pushed_sample_bytes = pushed_sample_bytes;
        this.pushed_sample_bytes_change = pushed_sample_bytes_change;
        this.filtered_sample_count = filtered_sample_count;
        this.filtered_sample_count_change = filtered_sample_count_change;
        this.filtered_sample_bytes = filtered_sample_bytes;
        this.filtered_sample_bytes_change = filtered_sample_bytes_change;
        this.sent_heartbeat_count = sent_heartbeat_count;
        this.sent_heartbeat_count_change = sent_heartbeat_count_change;
        this.sent_heartbeat_bytes = sent_heartbeat_bytes;
        this.sent_heartbeat_bytes_change = sent_heartbeat_bytes_change;
        this.pulled_sample_count = pulled_sample_count;
        this.pulled_sample_count_change = pulled_sample_count_change;
        this.pulled_sample_bytes = pulled_sample_bytes;
        this.pulled_sample_bytes_change = pulled_sample_bytes_change;
        this.received_ack_count = received_ack_count;
        this.received_ack_count_change = received_ack_count_change;
        this.received_ack_bytes = received_ack_bytes;
        this.received_ack_bytes_change = received_ack_bytes_change;
        this.received_nack_count = received_nack_count;
        this.received_nack_count_change = received_nack_count_change;
        this.received_nack_bytes = received_nack_bytes;
        this.received_nack_bytes_change = received_nack_bytes_change;
        this.sent_gap_count = sent_gap_count;
        this.sent_gap_count_change = sent_gap_count_change;
        this.sent_gap_bytes = sent_gap_bytes;
        this.sent_gap_bytes_change = sent_gap_bytes_change;
        this.rejected_sample_count = rejected_sample_count;
        this.rejected_sample_count_change = rejected_sample_count_change;
        // send_window_size is passed as int, so neither public constructor needs a cast.
        this.send_window_size = send_window_size;
        // The default constructor reaches this line with the shared SEQUENCE_NUMBER_UNKNOWN
        // constant, and the copy constructor with src's own field. Building a new object from the
        // argument leaves both sources unaffected when this status is later pulled into. The
        // argument must be non-null for its state to be read.
        this.first_available_sample_sequence_number = new SequenceNumber_t(first_available_sample_sequence_number);
        this.last_available_sample_sequence_number = new SequenceNumber_t(last_available_sample_sequence_number);
        this.first_unacknowledged_sample_sequence_number = new SequenceNumber_t(first_unacknowledged_sample_sequence_number);
        this.first_available_sample_virtual_sequence_number = new SequenceNumber_t(first_available_sample_virtual_sequence_number);
        this.last_available_sample_virtual_sequence_number = new SequenceNumber_t(last_available_sample_virtual_sequence_number);
        this.first_unacknowledged_sample_virtual_sequence_number = new SequenceNumber_t(first_unacknowledged_sample_virtual_sequence_number);
        // The handle is built the same way, from the given handle, so HANDLE_NIL and src's handle
        // are never stored directly.
        this.first_unacknowledged_sample_subscription_handle = new InstanceHandle_t(first_unacknowledged_sample_subscription_handle);
        // The last object field is built the same way, which completes the ownership set up for
        // all eight nested objects.
        this.first_unelapsed_keep_duration_sample_sequence_number = new SequenceNumber_t(first_unelapsed_keep_duration_sample_sequence_number);
    }

    /**
     * Static getters, each taking the long that identifies the native status and returning one
     * counter. Being static, they read nothing from this object; their only input is
     * native_status.
     */
    private static native long get_native_pushed_sample_countI(long native_status);
    private static native long get_native_pushed_sample_count_changeI(long native_status);
    private static native long get_native_pushed_sample_bytesI(long native_status);
    private static native long get_native_pushed_sample_bytes_changeI(long native_status);
    private static native long get_native_filtered_sample_countI(long native_status);
    private static native long get_native_filtered_sample_count_changeI(long native_status);
    private static native long get_native_filtered_sample_bytesI(long native_status);
    private static native long get_native_filtered_sample_bytes_changeI(long native_status);
    private static native long get_native_sent_heartbeat_countI(long native_status);
    private static native long get_native_sent_heartbeat_count_changeI(long native_status);
    private static native long get_native_sent_heartbeat_bytesI(long native_status);
    private static native long get_native_sent_heartbeat_bytes_changeI(long native_status);
    private static native long get_native_pulled_sample_countI(long native_status);
    private static native long get_native_pulled_sample_count_changeI(long native_status);
    private static native long get_native_pulled_sample_bytesI(long native_status);
    private static native long get_native_pulled_sample_bytes_changeI(long native_status);
    private static native long get_native_received_ack_countI(long native_status);
    private static native long get_native_received_ack_count_changeI(long native_status);
    private static native long get_native_received_ack_bytesI(long native_status);
    private static native long get_native_received_ack_bytes_changeI(long native_status);
    private static native long get_native_received_nack_countI(long native_status);
    private static native long get_native_received_nack_count_changeI(long native_status);
    private static native long get_native_received_nack_bytesI(long native_status);
    private static native long get_native_received_nack_bytes_changeI(long native_status);
    private static native long get_native_sent_gap_countI(long native_status);
    private static native long get_native_sent_gap_count_changeI(long native_status);
    private static native long get_native_sent_gap_bytesI(long native_status);
    private static native long get_native_sent_gap_bytes_changeI(long native_status);
    private static native long get_native_rejected_sample_countI(long native_status);
    private static native long get_native_rejected_sample_count_changeI(long native_status);
    /**
     * The only scalar getter that returns int rather than long, matching the type of
     * send_window_size.
     */
    private static native int get_native_send_window_sizeI(long native_status);
    /**
     * These eight getters return a long identifying a nested native value, not a field value. Both
     * pull_from_nativeI and push_to_nativeI pass that long to the nested object's own method.
     */
    private static native long get_native_first_available_sample_sequence_numberI(long native_status);
    private static native long get_native_last_available_sample_sequence_numberI(long native_status);
    private static native long get_native_first_unacknowledged_sample_sequence_numberI(long native_status);
    private static native long get_native_first_available_sample_virtual_sequence_numberI(long native_status);
    private static native long get_native_last_available_sample_virtual_sequence_numberI(long native_status);
    private static native long get_native_first_unacknowledged_sample_virtual_sequence_numberI(long native_status);
    /**
     * The handle getter. pull_from_nativeI and push_to_nativeI call it under this exact name.
     */
    private static native long get_native_native_first_unacknowledged_sample_subscription_handleI(long native_status);
    private static native long get_native_first_unelapsed_keep_duration_sample_sequence_numberI(long native_status);
    /**
     * Takes the 31 scalar values after native_status, in field declaration order. The one-argument
     * push_to_nativeI above calls it, and Java tells the two overloads apart by argument count.
     */
    private static native void push_to_nativeI(long native_status,
                                               long pushed_sample_count,
                                               long pushed_sample_count_change,
                                               long pushed_sample_bytes,
                                               long pushed_sample_bytes_change,
                                               long filtered_sample_count,
                                               long filtered_sample_count_change,
                                               long filtered_sample_bytes,
                                               long filtered_sample_bytes_change,
                                               long sent_heartbeat_count,
                                               long sent_heartbeat_count_change,
                                               long sent_heartbeat_bytes,
                                               long sent_heartbeat_bytes_change,
                                               long pulled_sample_count,
                                               long pulled_sample_count_change,
                                               long pulled_sample_bytes,
                                               long pulled_sample_bytes_change,
                                               long received_ack_count,
                                               long received_ack_count_change,
                                               long received_ack_bytes,
                                               long received_ack_bytes_change,
                                               long received_nack_count,
                                               long received_nack_count_change,
                                               long received_nack_bytes,
                                               long received_nack_bytes_change,
                                               long sent_gap_count,
                                               long sent_gap_count_change,
                                               long sent_gap_bytes,
                                               long sent_gap_bytes_change,
                                               long rejected_sample_count,
                                               long rejected_sample_count_change,
                                               int send_window_size);
}
