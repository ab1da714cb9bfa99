/*
 * Describes one branch of a union type code: a name, a pointer flag, the discriminator labels that
 * select the branch, and its type, with value equality over these. The factory reads the labels
 * from a CDR int sequence.
 */
package com.lornevex.dds.typecode;

import com.lornevex.dds.util.Utilities;

import java.io.Serializable;

public class UnionMember implements Serializable {

    /*
     * Constructors
     */

    public UnionMember(String name, boolean isPointer, int[] labels, TypeCode type) {
        this.name = name;
        this.is_pointer = isPointer;
        this.type = type;
        this.labels = labels;
    }

    /*
     * Data members
     */

    public String name;

    public boolean is_pointer;

    public TypeCode type;

    public int[] labels;

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        int result = 0;

        result += Utilities.hashCodeNullSafe(name);
        result += (is_pointer ? 1 : 0);
        // Adds the label count as well as each label, so labels {1, 2} contribute 5 while {3}
        // contributes 4.
        result += labels.length;

        for (int i = 0; i < labels.length; ++i) {
            result += labels[i];
        }

        result += Utilities.hashCodeNullSafe(type);

        return result;
    }

  /**
   * Both label arrays must be non-null. The length check before the loop keeps other.labels[i] in
   * range, and label order matters, so {1, 2} and {2, 1} differ.
   */
  public boolean equal(UnionMember other) {

        if (!Utilities.equalsNullSafe(this.name, other.name)) {
            return false;
        }

        if (this.is_pointer != other.is_pointer) {
            return false;
        }

        if (this.labels.length != other.labels.length) {
            return false;
        }

        for (int i = 0; i < labels.length; ++i) {
            if (this.labels[i] != other.labels[i]) {
                return false;
            }
        }

        // The type is compared last, through TypeCode.equal, which requires this.type to be
        // non-null.
        if (!this.type.equal(other.type)) {
            return false;
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (this == object) {
            return true;
        } else if (object instanceof UnionMember) {
            return equal((UnionMember) object);
        } else {
            return false;
        }
    }

}
