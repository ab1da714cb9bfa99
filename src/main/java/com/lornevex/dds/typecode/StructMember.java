/*
 * Holds one member of a struct type code: its name, its own type code, pointer and key flags, and
 * a bit count, with value equality over all five fields. The factory builds one of these for each
 * struct member it reads from a CDR stream.
 */
package com.lornevex.dds.typecode;

import com.lornevex.dds.util.Utilities;

import java.io.Serializable;

public class StructMember implements Serializable {

    /* Constructors */

    public StructMember(String name, boolean isPointer, short bits, boolean is_key, TypeCode type) {
        this.name = name;
        this.is_pointer = isPointer;
        this.type = type;
        this.bits = bits;
        this.is_key = is_key;
    }

    /*
     * Data members
     */

    public String name;

    public TypeCode type;

    public boolean is_pointer;

    public short bits;

    public boolean is_key;

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
  public int hashCode() {
        // Sums the same five fields that equal compares, so two members that are equal by equal
        // produce the same sum.
        int result = 0;

        result += Utilities.hashCodeNullSafe(name);
        result += Utilities.hashCodeNullSafe(type);
        result += (is_pointer ? 1 : 0);
        result += bits;
        result += (is_key ? 1 : 0);

        return result;
    }

  /**
   * Compares field by field and returns at the first difference; other must not be null, since its
   * fields are read directly.
   */
  public boolean equal(StructMember other) {

        if (!Utilities.equalsNullSafe(this.name, other.name)) {
            return false;
        }
        if (!Utilities.equalsNullSafe(this.type, other.type)) {
            return false;
        }
        if (this.is_pointer != other.is_pointer) {
            return false;
        }
        if (this.bits != other.bits) {
            return false;
        }
        if (this.is_key != other.is_key) {
            return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        // Handles null and identity first, then passes any StructMember to equal.
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof StructMember) {
            return equal((StructMember) object);
        }
        return false;
    }
}
