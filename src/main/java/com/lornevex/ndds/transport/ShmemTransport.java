/*
 * Shared-memory transport contract with class id 2 and an address bit count of 0. Its Property_t
 * adds a message-count limit and a receive-buffer size to the base transport properties.
 * Property_t compares and hashes those two fields on top of the base class. It copies them to or
 * from a native property handle, always handling the base fields first.
 */
package com.lornevex.ndds.transport;

public interface ShmemTransport extends Transport {
    public static final int CLASSID = 2;

    public static final int ADDRESS_BIT_COUNT = 0;

    
    /**
     * Creating one passes this transport's class id and bit count, plus the fixed values 0, 1024
     * and 9216, to the base class.
     */
    public static class Property_t extends Transport.Property_t {

        public int received_message_count_max = 32;

        public int receive_buffer_size = 73728;

        //-------------------------------------------------------------
        // Public Methods
        //-------------------------------------------------------------

        public Property_t() {
            super(
                ShmemTransport.CLASSID,
                ShmemTransport.ADDRESS_BIT_COUNT,
                0,
                1024, 9216);
        }

        /**
         * Evaluates super.equals first and uses && so it stops at the first difference. Only two
         * instances of this class can be equal.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof ShmemTransport.Property_t)) {
                return false;
            }

            ShmemTransport.Property_t p =
                (ShmemTransport.Property_t)o;

            boolean ret = 
                super.equals(o) &&
                received_message_count_max == p.received_message_count_max &&
                receive_buffer_size == p.receive_buffer_size;

                    
            return ret;
        }

        /**
         * Adds the two int fields to the base hash. With the defaults 32 and 73728, that adds
         * 73760.
         */
        public int hashCode() {
            int hashCode = super.hashCode();
            hashCode += 
                received_message_count_max +
                receive_buffer_size;

                    
            return hashCode;
        }

        //-------------------------------------------------------------
        // Native property access
        //-------------------------------------------------------------
        protected void pull_from_nativeI(long native_property) {
            // The base class reads its own fields first; then each field here is filled from the
            // native handle.
            super.pull_from_nativeI(native_property);

                    
            received_message_count_max = get_native_received_message_count_maxI(native_property);

                    
            receive_buffer_size = get_native_receive_buffer_sizeI(native_property);

            

        }

        /**
         * Mirrors pull_from_nativeI: base fields first, then these two values are written to the
         * same handle.
         */
        protected void push_to_nativeI(long native_property) {
            super.push_to_nativeI(native_property);

                    
            set_native_received_message_count_maxI(native_property, received_message_count_max);

                    
            set_native_receive_buffer_sizeI(native_property, receive_buffer_size);

            

        }

        /**
         * Static JNI accessors that take the native property handle as a long. They need the
         * native library loaded.
         */
        private static native int get_native_received_message_count_maxI(long native_property);
        private static native void set_native_received_message_count_maxI(long native_property, int received_message_count_max);

        private static native int get_native_receive_buffer_sizeI(long native_property);
        private static native void set_native_receive_buffer_sizeI(long native_property, int receive_buffer_size);

    }

    
}
