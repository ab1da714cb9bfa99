/*
 * Holds the parameters of a single write and copies them to and from a native structure. These are
 * the sample identity, related sample identity, source timestamp, cookie, instance handle and a
 * replace flag. Each native getter returns the address of one native field, and the matching Java
 * field object reads or writes that field itself; only replace_auto is moved as a plain value.
 * copy_from and the full constructor copy by value into this instance's own field objects, so they
 * never make it share field objects with another instance.
 */
package com.lornevex.dds.infrastructure;

public final class WriteParams_t
extends Struct
implements Copyable
{

    public WriteParams_t() {
        replace_auto = false;
        identity = new SampleIdentity_t(SampleIdentity_t.AUTO_SAMPLE_IDENTITY);
        related_sample_identity = new SampleIdentity_t(SampleIdentity_t.UNKNOWN_SAMPLE_IDENTITY);
        source_timestamp = new Time_t(Time_t.TIME_INVALID);
        cookie = new Cookie_t();
        handle = new InstanceHandle_t();
        // The check runs only with assertions enabled and confirms that a new handle starts as
        // HANDLE_NIL.
        assert InstanceHandle_t.HANDLE_NIL.equals(handle);
    }

    public WriteParams_t(SampleIdentity_t sampleIdentity, Time_t timestamp, Cookie_t writeCookie, InstanceHandle_t instanceHandle, SampleIdentity_t relatedIdentity, boolean replaceAuto) {
        // Defaults are built first and the arguments are then copied into them, so the caller's
        // objects are not kept. A null timestamp or cookie argument fails with
        // NullPointerException.
        replace_auto = false;
        identity = new SampleIdentity_t(SampleIdentity_t.AUTO_SAMPLE_IDENTITY);
        related_sample_identity = new SampleIdentity_t(SampleIdentity_t.UNKNOWN_SAMPLE_IDENTITY);
        source_timestamp = new Time_t(Time_t.TIME_INVALID);
        cookie = new Cookie_t();
        handle = new InstanceHandle_t();
        source_timestamp.sec = timestamp.sec;
        source_timestamp.nanosec = timestamp.nanosec;
        cookie.value.copy_from(writeCookie.value);
        handle.copy_from(instanceHandle);
        identity.copy_from(sampleIdentity);
        related_sample_identity.copy_from(relatedIdentity);
        replace_auto = replaceAuto;
    }

    public Object copy_from(Object obj) {
        // A non-WriteParams_t argument fails with ClassCastException, and returning this allows
        // chained calls.
        WriteParams_t other = (WriteParams_t)obj;
        source_timestamp.sec = other.source_timestamp.sec;
        source_timestamp.nanosec = other.source_timestamp.nanosec;
        cookie.value.copy_from(other.cookie.value);
        handle.copy_from(other.handle);
        identity.copy_from(other.identity);
        related_sample_identity.copy_from(other.related_sample_identity);
        replace_auto = other.replace_auto;
        return this;
    }

    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        return (obj instanceof WriteParams_t) && ((WriteParams_t)obj).identity.equals(identity) && ((WriteParams_t)obj).source_timestamp.equals(source_timestamp) && ((WriteParams_t)obj).cookie.equals(cookie) && ((WriteParams_t)obj).handle.equals(handle) && ((WriteParams_t)obj).related_sample_identity.equals(related_sample_identity) && ((WriteParams_t)obj).replace_auto == replace_auto;
    }

    public int hashCode() {
        // Sums the field hashes and adds 1231 for true or 1237 for false, the same values
        // Boolean.hashCode uses.
        return identity.hashCode() + source_timestamp.hashCode() + cookie.hashCode() + handle.hashCode() + related_sample_identity.hashCode() + (replace_auto ? 1231 : 1237);
    }

    /**
     * Only identity and timestamp return to their defaults; cookie, handle, related identity and
     * replace_auto keep their values.
     */
    public void reset() {
        identity.copy_from(SampleIdentity_t.AUTO_SAMPLE_IDENTITY);
        source_timestamp.copy_from(Time_t.TIME_INVALID);
    }

    public void pull_from_nativeI(long nativeParams) {
        long nativeField = get_native_identityI(nativeParams);
        identity.pull_from_nativeI(nativeField);
        nativeField = get_native_source_timestampI(nativeParams);
        source_timestamp.pull_from_nativeI(nativeField);
        nativeField = get_native_cookieI(nativeParams);
        cookie.pull_from_nativeI(nativeField);
        nativeField = get_native_handleI(nativeParams);
        handle.pull_from_nativeI(nativeField);
        nativeField = get_native_related_sample_identityI(nativeParams);
        related_sample_identity.pull_from_nativeI(nativeField);
        // The native flag arrives as a long, and any nonzero value, such as 1, becomes true.
        replace_auto = get_native_replace_autoI(nativeParams) != 0L;
    }

    public void push_to_nativeI(long nativeParams) {
        long nativeField = get_native_identityI(nativeParams);
        identity.push_to_nativeI(nativeField);
        nativeField = get_native_source_timestampI(nativeParams);
        source_timestamp.push_to_nativeI(nativeField);
        nativeField = get_native_cookieI(nativeParams);
        cookie.push_to_nativeI(nativeField);
        nativeField = get_native_handleI(nativeParams);
        handle.push_to_nativeI(nativeField);
        nativeField = get_native_related_sample_identityI(nativeParams);
        related_sample_identity.push_to_nativeI(nativeField);
        // Unlike the other fields, the flag is written through a setter that takes the boolean
        // directly.
        set_native_replace_autoI(nativeParams, replace_auto);
    }

    private static native void set_native_replace_autoI(long nativeParams, boolean replaceAuto);

    private static native long get_native_identityI(long nativeParams);

    private static native long get_native_source_timestampI(long nativeParams);

    private static native long get_native_cookieI(long nativeParams);

    private static native long get_native_handleI(long nativeParams);

    private static native long get_native_related_sample_identityI(long nativeParams);

    private static native long get_native_replace_autoI(long nativeParams);

    public boolean replace_auto;
    public SampleIdentity_t identity;
    /**
     * These two are declared final, so they can only be updated in place, while the non-final
     * fields may be reassigned by callers.
     */
    public final SampleIdentity_t related_sample_identity;
    public Time_t source_timestamp;
    public final Cookie_t cookie;
    public InstanceHandle_t handle;

}
