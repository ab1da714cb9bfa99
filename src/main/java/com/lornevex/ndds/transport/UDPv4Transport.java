/*
 * UDP over IPv4 transport contract with class id 1 and 32-bit addresses, plus three send-blocking
 * mode values. Its Property_t holds socket, multicast, interface-filter, priority and ping
 * settings on top of the base transport properties. equals and hashCode build on the base class
 * results. pull_from_nativeI and push_to_nativeI copy every field between this object and a native
 * property handle, base fields first.
 */
package com.lornevex.ndds.transport;

public interface UDPv4Transport extends Transport {
    public static final int CLASSID = 1;

    public static final int ADDRESS_BIT_COUNT = 32;

    /**
     * Blocking mode constants 0, 1 and 2; the send_blocking field defaults to 1, the same value as
     * BLOCKING_ALWAYS.
     */
    public static final int BLOCKING_NEVER = 0;
    public static final int BLOCKING_ALWAYS = 1;
    public static final int BLOCKING_UNICAST_ONLY = 2;

    
    public static class Property_t extends Transport.Property_t {

        /**
         * The send and receive socket buffers both default to 9216, the same value this
         * constructor passes to the base class.
         */
        public int send_socket_buffer_size = 9216;

        public int recv_socket_buffer_size = 9216;

        /**
         * These settings are held as ints, not booleans, and copied to native code as such; the
         * defaults here are 1 or 0.
         */
        public int unicast_enabled = 1;

        public int multicast_enabled = 1;

        public int multicast_ttl = 1;

        public int multicast_loopback_disabled = 0;

        /**
         * Unlike the other flag fields, this one defaults to -1.
         */
        public int ignore_loopback_interface = -1;

        public int ignore_nonup_interfaces = 1; 

        public int ignore_nonrunning_interfaces = 0;

        public int no_zero_copy = 0;

        /**
         * The default of 1 equals BLOCKING_ALWAYS.
         */
        public int send_blocking = 1;

        /**
         * This field is a long and is passed through the long-typed native accessors.
         */
        public long transport_priority_mask = 0; 

        /**
         * The low and high mapping default to 0 and 255.
         */
        public int transport_priority_mapping_low = 0; 

        public int transport_priority_mapping_high = 255; 

        public int send_ping = 1;

        /**
         * This is the second long field; it also uses long native accessors.
         */
        public long interface_poll_period = 500;

        public int reuse_multicast_receive_resource = 0;

        /**
         * Defaults to 28; it is copied to and from native code like the other int settings.
         */
        public int protocol_overhead_max = 28;

        //-------------------------------------------------------------
        // Public Methods
        //-------------------------------------------------------------

        public Property_t() {
            // Passes class id 1, bit count 32 and the fixed values 0, 16 and 9216 to the base
            // class.
            super(
                UDPv4Transport.CLASSID,
                UDPv4Transport.ADDRESS_BIT_COUNT,
                0,
                16, 9216);
        }

        /**
         * Calls super.equals first, then compares all 18 fields declared here, both longs
         * included. The && chain stops at the first mismatch, so this returns true only if every
         * field matches.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof UDPv4Transport.Property_t)) {
                return false;
            }

            UDPv4Transport.Property_t p =
                (UDPv4Transport.Property_t)o;

            boolean ret = 
                super.equals(o) &&
                send_socket_buffer_size == p.send_socket_buffer_size &&
                recv_socket_buffer_size == p.recv_socket_buffer_size &&
                unicast_enabled == p.unicast_enabled &&
                multicast_enabled == p.multicast_enabled &&
                multicast_ttl == p.multicast_ttl &&
                multicast_loopback_disabled == p.multicast_loopback_disabled &&
                ignore_loopback_interface == p.ignore_loopback_interface &&
                ignore_nonup_interfaces == p.ignore_nonup_interfaces &&
                ignore_nonrunning_interfaces == p.ignore_nonrunning_interfaces &&
                no_zero_copy == p.no_zero_copy &&
                send_blocking == p.send_blocking &&
                transport_priority_mask == p.transport_priority_mask &&
                transport_priority_mapping_low == p.transport_priority_mapping_low &&
                transport_priority_mapping_high == p.transport_priority_mapping_high &&
                interface_poll_period == p.interface_poll_period &&
                reuse_multicast_receive_resource == p.reuse_multicast_receive_resource &&
                send_ping == p.send_ping &&
                protocol_overhead_max == p.protocol_overhead_max;

                    
            return ret;
        }

        /**
         * Adds the 16 int fields to the base hash; the two long fields are left out. Equal objects
         * still hash alike because they match on every int as well. With the defaults the added
         * sum is 9216 + 9216 + 288 = 18720. Overflow wraps silently.
         */
        public int hashCode() {
            int hashCode = super.hashCode();
            hashCode += 
                send_socket_buffer_size +
                recv_socket_buffer_size +
                unicast_enabled +
                multicast_enabled +
                multicast_ttl +
                multicast_loopback_disabled +
                ignore_loopback_interface +
                ignore_nonup_interfaces +
                ignore_nonrunning_interfaces +
                no_zero_copy +
                send_blocking +
                transport_priority_mapping_low +
                transport_priority_mapping_high +
                send_ping +
                reuse_multicast_receive_resource +
                protocol_overhead_max;

                    
            return hashCode;
        }

        //-------------------------------------------------------------
        // Native property access
        //-------------------------------------------------------------
        protected void pull_from_nativeI(long native_property) {
            // Base fields first; then every field here is overwritten, in declaration order, from
            // the handle.
            super.pull_from_nativeI(native_property);

                    
            send_socket_buffer_size = get_native_send_socket_buffer_sizeI(native_property);

                    
            recv_socket_buffer_size = get_native_recv_socket_buffer_sizeI(native_property);

                    
            unicast_enabled = get_native_unicast_enabledI(native_property);

                    
            multicast_enabled = get_native_multicast_enabledI(native_property);

                    
            multicast_ttl = get_native_multicast_ttlI(native_property);

                    
            multicast_loopback_disabled = get_native_multicast_loopback_diabledI(native_property);

                    
            ignore_loopback_interface = get_native_ignore_loopback_interfaceI(native_property);

                    
            ignore_nonup_interfaces = get_native_ignore_nonup_interfacesI(native_property);

                    
            ignore_nonrunning_interfaces = get_native_ignore_nonrunning_interfacesI(native_property);

                    
            no_zero_copy = get_native_no_zero_copyI(native_property);

                    
            send_blocking = get_native_send_blockingI(native_property);

                    
            // The mask is read through its own long getter, so it does not pass through int.
            transport_priority_mask = get_native_transport_priority_maskI(native_property);

                    
            transport_priority_mapping_low = get_native_transport_priority_mapping_lowI(native_property);

                    
            transport_priority_mapping_high = get_native_transport_priority_mapping_highI(native_property);

                    
            send_ping = get_native_send_pingI(native_property);

                    
            // The poll period is also read as a long.
            interface_poll_period = get_native_interface_poll_periodI(native_property);

                    
            reuse_multicast_receive_resource = get_native_reuse_multicast_receive_resourceI(native_property);

                    
            // Last value read from the handle; after this the object matches the native values.
            protocol_overhead_max = get_native_protocol_overhead_maxI(native_property);

            

        }

        protected void push_to_nativeI(long native_property) {
            // Writes the fields in the same order pull_from_nativeI reads them, after the base
            // class has written its own.
            super.push_to_nativeI(native_property);

                    
            set_native_send_socket_buffer_sizeI(native_property, send_socket_buffer_size);

                    
            set_native_recv_socket_buffer_sizeI(native_property, recv_socket_buffer_size);

                    
            set_native_unicast_enabledI(native_property, unicast_enabled);

                    
            set_native_multicast_enabledI(native_property, multicast_enabled);

                    
            set_native_multicast_ttlI(native_property, multicast_ttl);

                    
            set_native_multicast_loopback_diabledI(native_property, multicast_loopback_disabled);

                    
            set_native_ignore_loopback_interfaceI(native_property, ignore_loopback_interface);

                    
            set_native_ignore_nonup_interfacesI(native_property, ignore_nonup_interfaces);

                    
            set_native_ignore_nonrunning_interfacesI(native_property, ignore_nonrunning_interfaces);

                    
            set_native_no_zero_copyI(native_property, no_zero_copy);

                    
            set_native_send_blockingI(native_property, send_blocking);

                    
            // Uses the long setter so the full 64-bit mask reaches native code.
            set_native_transport_priority_maskI(native_property, transport_priority_mask);

                    
            set_native_transport_priority_mapping_lowI(native_property, transport_priority_mapping_low);

                    
            set_native_transport_priority_mapping_highI(native_property, transport_priority_mapping_high);

                    
            set_native_send_pingI(native_property, send_ping);

                    
            // Uses the long setter for the poll period.
            set_native_interface_poll_periodI(native_property, interface_poll_period);

                    
            set_native_reuse_multicast_receive_resourceI(native_property, reuse_multicast_receive_resource);

                    
            // Last write; the native handle now holds every field of this object.
            set_native_protocol_overhead_maxI(native_property, protocol_overhead_max);

            

        }

        /**
         * JNI getter and setter pairs, one pair per field. Each takes the native property handle
         * as a long and needs the native library loaded.
         */
        private static native int get_native_send_socket_buffer_sizeI(long native_property);
        private static native void set_native_send_socket_buffer_sizeI(long native_property, int send_socket_buffer_size);

        private static native int get_native_recv_socket_buffer_sizeI(long native_property);
        private static native void set_native_recv_socket_buffer_sizeI(long native_property, int recv_socket_buffer_size);

        private static native int get_native_unicast_enabledI(long native_property);
        private static native void set_native_unicast_enabledI(long native_property, int unicast_enabled);

        private static native int get_native_multicast_enabledI(long native_property);
        private static native void set_native_multicast_enabledI(long native_property, int multicast_enabled);

        private static native int get_native_multicast_ttlI(long native_property);
        private static native void set_native_multicast_ttlI(long native_property, int multicast_ttl);

        private static native int get_native_multicast_loopback_diabledI(long native_property);
        private static native void set_native_multicast_loopback_diabledI(long native_property, int multicast_loopback_disabled);

        private static native int get_native_ignore_loopback_interfaceI(long native_property);
        private static native void set_native_ignore_loopback_interfaceI(long native_property, int ignore_loopback_interface);

        private static native int get_native_ignore_nonup_interfacesI(long native_property);
        private static native void set_native_ignore_nonup_interfacesI(long native_property, int ignore_nonup_interfaces);

        private static native int get_native_ignore_nonrunning_interfacesI(long native_property);
        private static native void set_native_ignore_nonrunning_interfacesI(long native_property, int ignore_nonrunning_interfaces);

        private static native int get_native_no_zero_copyI(long native_property);
        private static native void set_native_no_zero_copyI(long native_property, int no_zero_copy);

        private static native int get_native_send_blockingI(long native_property);
        private static native void set_native_send_blockingI(long native_property, int send_blocking);

        /**
         * The int-valued accessors would narrow this field, so it has long-typed ones.
         */
        private static native long get_native_transport_priority_maskI(long native_property);
        private static native void set_native_transport_priority_maskI(long native_property, long transport_priority_mask);

        private static native int get_native_transport_priority_mapping_lowI(long native_property);
        private static native void set_native_transport_priority_mapping_lowI(long native_property, int transport_priority_mapping_low);

        private static native int get_native_transport_priority_mapping_highI(long native_property);
        private static native void set_native_transport_priority_mapping_highI(long native_property, int transport_priority_mapping_high);

        private static native int get_native_send_pingI(long native_property);
        private static native void set_native_send_pingI(long native_property, int send_ping);

        /**
         * Long-typed accessors, matching the long poll-period field.
         */
        private static native long get_native_interface_poll_periodI(long native_property);
        private static native void set_native_interface_poll_periodI(long native_property, long interface_poll_period);

        private static native int get_native_reuse_multicast_receive_resourceI(long native_property);
        private static native void set_native_reuse_multicast_receive_resourceI(long native_property, int reuse_multicast_receive_resource);

        private static native int get_native_protocol_overhead_maxI(long native_property);
        private static native void set_native_protocol_overhead_maxI(long native_property, int protocol_overhead_max);

    }

    
}
