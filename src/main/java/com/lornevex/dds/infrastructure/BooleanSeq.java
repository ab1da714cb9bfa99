/*
 * Holds a growable sequence of primitive booleans in a boolean[] that the inherited
 * AbstractPrimitiveSequence manages through createArray, setPrimitiveArray,
 * ensureSpaceForAdditionalElements, shiftAndEnlarge and the element count _size. Typed methods
 * such as addBoolean and getBoolean work on _array directly. The Object-based methods box values
 * to Boolean.TRUE or Boolean.FALSE and unbox them back. Serialization reads and writes the
 * elements one boolean at a time through DataInput and DataOutput.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.AbstractPrimitiveSequence;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class BooleanSeq extends AbstractPrimitiveSequence {

    private static final long serialVersionUID = 8482952605492216987L;

    /**
     * Backing array: its length is the capacity that getMaximum reports, and only the first _size
     * slots hold elements.
     */
    private boolean[] _array;

    // ---- Constructors: ----------------------------------------------------

    public BooleanSeq() {
        this(0);
    }

    public BooleanSeq(int maxLength) {
        super(Boolean.class, boolean.class, maxLength);
    }
    
    public BooleanSeq(boolean[] initialArray){
        // Reserves a maximum of initialArray.length before copying every element in; a null array
        // throws NullPointerException.
        this(initialArray.length);
        addAllBoolean(initialArray);
    }


    // ---------------------- specialized get/set/add ------------------------

    /** Specialized addAll() method for primitive types. */
    public boolean addAllBoolean(boolean[] array, int offset, int len) {
        return addAllPrimitive(array, offset, len);
    }

    /** Specialized addAll() method for primitive types. */
    public boolean addAllBoolean(boolean[] array) {
        return addAllBoolean(array, 0, array.length);
    }

    /** Specialized add() method for primitive types. */
    public void addBoolean(boolean element) {
        // Space is ensured first because that step may replace _array; the element is then stored
        // at _size, which is incremented after use, so with size 3 the store goes to slot 3 and
        // size becomes 4.
        ensureSpaceForAdditionalElements(1);
        _array[_size++] = element;
    }
    
    public void addBoolean(int index, boolean element) {
        // shiftAndEnlarge opens slot index before the store, so the element does not overwrite an
        // existing one.
        shiftAndEnlarge(index);
        _array[index] = element;
    }

    /** Specialized get() method for primitive types. */
    public boolean getBoolean(int index) {
        // The inherited bound check runs before _array is read.
        checkIndexUpperBound(index, false);
        return _array[index];
    }

    /** Specialized set() method for primitive types. */
    public boolean setBoolean(int index, boolean element) {

        checkIndexUpperBound(index, false);
        // The old value is kept so that it can be returned, which the Object-based set relies on.
        boolean oldValue = _array[index];
        _array[index] = element;
        return oldValue;
    }
    
    public void setBoolean(int index, boolean[] array, int offset, int length) {
        setPrimitive(index, array, offset, length);
    }

  
    // ------------- specialized to/fromArray() methods for primitives ------------
  
    public boolean[] toArrayBoolean(boolean[] array) {
        // A null array is passed on with a length of 0.
        return (boolean[]) 
        toArrayPrimitive(array, (array == null) ? 0 : array.length);
    }
    

    // ------------------- serialization of primitive types ---------------------
  
    public static void readBooleanArray(boolean[] array,
    DataInput input,
    int len) throws IOException {
        // array must hold at least len entries; an IOException from input stops the loop and
        // leaves the remaining slots unchanged.
        for(int i=0; i<len;++i) {
          array[i] = input.readBoolean();
        }
    }
  
    public static void writeBooleanArray(boolean[] array,
    DataOutput output,
    int len)  throws IOException {
        for(int i=0; i<len; ++i) {
          output.writeBoolean(array[i]);
        }
    }
  
  
    // ---------- per-element specialization of Sequence methods: -----------------
  
    /** {@inheritDoc} */
    public int getMaximum() {
    
        // Reports 0 before any array exists.
        return (_array == null ? 0 : _array.length);
    }
    
    /** {@inheritDoc} */
    public Object get(int index) {
        // Returns the shared Boolean constants rather than new objects.
        return (getBoolean(index) ? Boolean.TRUE : Boolean.FALSE);
    }

    /** {@inheritDoc} */
    public Object getPrimitiveArray() {
        return _array;
    }

    /** {@inheritDoc} */
    public void setPrimitiveArray(Object newArray, int newLen) {
        // The array is adopted by assignment, not copied, and _size is set without being compared
        // to the array's length.
        _array = (boolean[]) newArray;
        _size = newLen;
    }


    /** {@inheritDoc} */
    public Object set(int index, Object element) {
        // A non-Boolean element throws ClassCastException and a null element throws
        // NullPointerException before anything is stored.
        return (setBoolean(index, ((Boolean)element).booleanValue())
            ? Boolean.TRUE : Boolean.FALSE);
    }

    /** {@inheritDoc} */
    public void add(int index, Object element) {
        addBoolean(index, ((Boolean)element).booleanValue());
    }

    public int hashCode() {
        // The hash is the count of true elements, so order is ignored: [true,false,true] and
        // [true,true,false] both hash to 2.
        int h = 0;
        for(int i = 0; i < _size; ++i) {
            h += (_array[i] ? 1 : 0);
        }
        return h;
    }

    
    // ---------- implementations of AbstractPrimitiveSequence method: -----------------
  
    protected Object createArray(int len) {
        // Used by the base class whenever it needs a backing array of a given length.
        return new boolean[len];
    }

    /** {@inheritDoc} */
    protected void setPrimitiveArray(Object newArray) {
        // Replaces only the array; _size is left as it is, unlike the two-argument form.
        _array = (boolean[]) newArray;
    }

    /** {@inheritDoc} */
    protected void readElements(ObjectInput input, int len) throws IOException {
        // Fills _array from index 0, so the array must already have at least len slots.
        readBooleanArray(_array, input, len);
    }

    /** {@inheritDoc} */
    protected void writeElements(ObjectOutput output, int len) throws IOException {
        // With no array, nothing is written even if len is nonzero.
        if(_array != null) {
            writeBooleanArray(_array, output, len);
        }
    }

}
