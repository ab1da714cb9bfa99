/*
 * Stores a growable sequence of chars in a char array plus an element count kept by the base
 * sequence class, which handles growth and bulk copies. The typed accessors first check the index
 * and then read or write the array directly. The object-based methods box to and from Character
 * and route through those typed accessors. Serialization stores one byte per char.
 */
package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.AbstractPrimitiveSequence;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A class which is a Sequence specialized for a primitive type.
 */
public class CharSeq extends AbstractPrimitiveSequence {

    /**
     * May be longer than the element count; slots past the count are spare capacity, and
     * getMaximum reports the full length.
     */
    protected char[] _array;

    public CharSeq() {
        this(0);
    }

    public CharSeq(int initial_element_count) {
        super(Character.class, char.class, initial_element_count);
    }

    public CharSeq(char[] init_data) {
        // Reserves exactly the input length before appending, so the copy that follows starts with
        // room for every element.
        this(init_data.length);
        addAllChar(init_data);
    }

    public final boolean addAllChar(char[] source, int offset, int length) {
        return addAllPrimitive(source, offset, length);
    }
    
    public final boolean addAllChar(char[] source) {
        return addAllChar(source, 0, source.length);
    }

    public final void addChar(char addend) {
        // Makes room for one more element before writing at the current count and then advancing
        // it.
        ensureSpaceForAdditionalElements(1);
        _array[_size++] = addend;
    }

    public final void addChar(int location, char element) {
        shiftAndEnlarge(location);
        _array[location] = element;
    }
    
    public final char getChar(int index) {
        checkIndexUpperBound(index, false);
        return _array[index];
    }

    public final char setChar(int index, char newElement) {
        char previous;
        
        checkIndexUpperBound(index, false);
        previous = _array[index];
        _array[index] = newElement;
        return previous;
    }

    public final void setChar(
        int destinationOffset, 
        char[] source,
        int sourceOffset,
        int length) {
        setPrimitive(destinationOffset, source, sourceOffset, length);
    }
    
    public final char[] toArrayChar(char[] array) {
        // Passes the caller's array with its length, or 0 when it is null, and casts the base
        // class result back to char[].
        return (char[])toArrayPrimitive(
            array, 
            ((array == null) ? 0 : array.length));
    }
    
    public static void readCharArray(
        char[] array, DataInput stream, int length) throws IOException {
            
        for (int i = 0; i < length; ++i) {
            // Reads one byte for each char, so only values 0 to 255 survive; byte 0xE9 comes back
            // as 0x00E9.
            array[i] = (char)stream.readUnsignedByte();
        }
    }

    public static void writeCharArray(
        char[] array, DataOutput stream, int length) throws IOException {
        for (int i = 0; i < length; ++i) {
            // Keeps only the low 8 bits of each char, so 0x0141 is written as 0x41 and read back
            // as 0x0041.
            stream.writeByte((byte)array[i]);
        }
    }

    // ========================================================================
    // Inherited abstract methods
    // ========================================================================
    public final int getMaximum() {
        // Capacity, not element count: a null array reports zero.
        return (_array == null) ? 0 : _array.length;
    }
    
    public final Object get(int index) {
        return new Character(getChar(index));
    }
    
    public final Object getPrimitiveArray() {
        return _array;
    }
    
    /**
     * Adopts the array as storage and sets the count directly, without copying it or checking the
     * count against the array length.
     */
    public final void setPrimitiveArray(Object array, int size) {
        _array = (char[])array;
        _size = size;
    }
    
    public final Object set(int index, Object newElement) {
        return new Character(setChar(index, ((Character)newElement).charValue()));
    }
    
    public final void add(int index, Object element) {
        addChar(index, ((Character)element).charValue());
    }
    
    public final int hashCode() {
        int hashCode = 0;
        
        // Sums only the first _size code values and ignores spare capacity, so {'a','b'} gives 97
        // + 98 = 195 in either order; large sums wrap on int overflow.
        for (int i = 0; i < _size; ++i) {
            hashCode += _array[i];
        }
        
        return hashCode;
    }

    protected final Object createArray(int initialCount) {
        return new char[initialCount];
    }    

    protected final void setPrimitiveArray(Object array) {
        _array = (char[])array;
    }
    
    // ========================================================================
    // Overridden methods
    // ========================================================================
    protected void readElements(ObjectInput in, int totalRead)
        throws IOException {
        // Fills the existing array from index 0, so it must already hold at least totalRead slots.
        readCharArray(_array, in, totalRead);
    }

    protected void writeElements(ObjectOutput out, int totalWrite)
        throws IOException {
        // With no array, no element bytes are written.
        if (_array != null) {
            writeCharArray(_array, out, totalWrite);
        }
    }
    
    private static final long serialVersionUID = -8028479495411628688L;

};
