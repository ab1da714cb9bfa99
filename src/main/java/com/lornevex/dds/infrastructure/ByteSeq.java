package com.lornevex.dds.infrastructure;

import com.lornevex.dds.util.AbstractPrimitiveSequence;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ByteSeq extends AbstractPrimitiveSequence {

    private static final long serialVersionUID = 7969055921435164835L;
    
    private byte[] _array;


    // ---- Constructors: ----------------------------------------------------

    public ByteSeq() {
        this(0);
    }

    public ByteSeq(int maxLength) {
        super(Byte.class, byte.class, maxLength);
    }
    
    public ByteSeq(byte[] initialArray){
        this(initialArray.length);
        addAllByte(initialArray);
    }


    // ---------------------- specialized get/set/add ------------------------

    /** Specialized addAll() method for primitive types. */
    public boolean addAllByte(byte[] array, int offset, int len) {
        return addAllPrimitive(array, offset, len);
    }

    /** Specialized addAll() method for primitive types. */
    public boolean addAllByte(byte[] array) {
        return addAllByte(array, 0, array.length);
    }

    /** Specialized add() method for primitive types. */
    public void addByte(byte element) {
        ensureSpaceForAdditionalElements(1);
        // ensureSpaceForAdditionalElements must run first, since _array may be too short or null.
        _array[_size++] = element;
    }
    
    public void addByte(int index, byte element) {
        shiftAndEnlarge(index);
        _array[index] = element;
    }

    /** Specialized get() method for primitive types. */
    public byte getByte(int index) {
        checkIndexUpperBound(index, false);
        return _array[index];
    }

    /** Specialized set() method for primitive types. */
    public byte setByte(int index, byte element) {

        checkIndexUpperBound(index, false);
        byte oldValue = _array[index];
        _array[index] = element;
        return oldValue;
    }
    
    public void setByte(int index, byte[] array, int offset, int length) {
        setPrimitive(index, array, offset, length);
    }

  
    // ------------- specialized to/fromArray() methods for primitives ------------
  
    public byte[] toArrayByte(byte[] array) {
        return (byte[]) 
        toArrayPrimitive(array, (array == null) ? 0 : array.length);
    }
    

    // ------------------- serialization of primitive types ---------------------
  
    public static void readByteArray(byte[] array,
    ObjectInput input,
    int len) throws IOException {
        // One read may return fewer bytes than asked, so reads go on until len bytes are in; only
        // an input that ends first is a failure.
        int offset = 0;
        int count;
        while (offset < len && (count = input.read(array, offset, len - offset)) > 0) {
            offset += count;
        }
        if (offset<len) {
            throw new IOException("unable to read all expected data");
        }
    }
  
    public static void writeByteArray(byte[] array,
    ObjectOutput output,
    int len)  throws IOException {
        output.write(array, 0, len);
    }
  
  
    // ---------- per-element specialization of Sequence methods: -----------------
  
    /** {@inheritDoc} */
    public int getMaximum() {
    
        // Capacity is the backing array length, not the element count.
        return (_array == null ? 0 : _array.length);
    }
    
    /** {@inheritDoc} */
    public Object get(int index) {
        byte element = getByte(index);
        return new Byte(element);
    }

    /** {@inheritDoc} */
    public Object getPrimitiveArray() {
        return _array;
    }

    /** {@inheritDoc} */
    public void setPrimitiveArray(Object newArray, int newLen) {
        _array = (byte[]) newArray;
        _size = newLen;
    }


    /** {@inheritDoc} */
    public Object set(int index, Object element) {
        byte oldValue =  setByte(index, ((Byte)element).byteValue());
        return new Byte(oldValue);
    }

    /** {@inheritDoc} */
    public void add(int index, Object element) {
        addByte(index, ((Byte)element).byteValue());
    }

    /** {@inheritDoc} */
    public int hashCode() {
        int h = 0;
        for(int i = 0; i < _size; ++i) {
            // Adds the signed byte values, so {1,-1} hashes to 0.
            h += _array[i];
        }
        return h;
    }
    
    // ---------- implementations of AbstractPrimitiveSequence method: -----------------
  
    protected Object createArray(int len) {
        return new byte[len];
    }

    /** {@inheritDoc} */
    protected void setPrimitiveArray(Object newArray) {
        _array = (byte[]) newArray;
    }

    /** {@inheritDoc} */
    protected void readElements(ObjectInput input, int len) throws IOException {
        readByteArray(_array, input, len);
    }

    /** {@inheritDoc} */
    protected void writeElements(ObjectOutput output, int len) throws IOException {
        // With no array, nothing is written even when len is positive.
        if(_array != null) {
            writeByteArray(_array, output, len);
        }
    }

}
