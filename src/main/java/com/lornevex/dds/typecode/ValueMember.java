/*
 * Describes one member of a value type: its name, its type, a pointer flag, a bit count, a key
 * flag and an access code. equals hands off to equal, which compares all six fields. hashCode adds
 * up the same six fields, so two members that are equal always get the same hash.
 */
package com.lornevex.dds.typecode;

import com.lornevex.dds.util.Utilities;

import java.io.Serializable;

/**
 * Members of TCValue
 */
public class ValueMember implements Serializable {
    public String name;
    public boolean is_pointer;
    public TypeCode type;
    public short bits;
    public boolean is_key;
    public short access;

    public ValueMember(
            String name,
            boolean is_pointer,
            short bits,
            boolean is_key,
            short access,
            TypeCode type) {
        this.name = name;
        this.is_pointer = is_pointer;
        this.access = access;
        this.type = type;
        this.bits = bits;
        this.is_key = is_key;
    }

    /**
     * Adds the null-safe hashes of name and type to the two shorts, with each boolean counted as 1
     * or 0. Because the parts are simply added, different members can share a hash; for example
     * bits 2 with access 0 sums the same as bits 1 with access 1.
     */
    public int hashCode() {
        return
            0 +
            Utilities.hashCodeNullSafe(name) +
            Utilities.hashCodeNullSafe(type) +
            (is_pointer ? 1 : 0) +
            bits +
            (is_key ? 1 : 0) +
            access;
    }

    /**
     * Compares the fields in a fixed order and returns false at the first mismatch. Name and type
     * go through the null-safe comparison, so two null names count as a match.
     */
    public boolean equal(ValueMember valueMember) {

        if (!Utilities.equalsNullSafe(this.name, valueMember.name)) {
            return false;
        }

        if (!Utilities.equalsNullSafe(this.type, valueMember.type)) {
            return false;
        }

        if (this.is_pointer != valueMember.is_pointer) {
            return false;
        }

        if (this.bits != valueMember.bits) {
            return false;
        }

        if (this.is_key != valueMember.is_key) {
            return false;
        }

        if (this.access != valueMember.access) {
            return false;
        }
        return true;
    }

    /**
     * Returns false for null or for anything that is not a ValueMember, and true for the same
     * reference. Every other case falls through to the field-by-field check in equal.
     */
    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (o instanceof ValueMember) {
            return equal((ValueMember)o);
        }

        return false;
    }
}
