package com.lornevex.dds.cdr;

import com.lornevex.dds.infrastructure.BooleanSeq;
import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.CharSeq;
import com.lornevex.dds.infrastructure.DoubleSeq;
import com.lornevex.dds.infrastructure.FloatSeq;
import com.lornevex.dds.infrastructure.IntSeq;
import com.lornevex.dds.infrastructure.LongDoubleSeq;
import com.lornevex.dds.infrastructure.LongSeq;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.ShortSeq;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.infrastructure.WcharSeq;
import com.lornevex.dds.infrastructure.WstringSeq;
import com.lornevex.dds.topic.TypeSupportImpl;
import com.lornevex.dds.util.NativeInterface;

import java.security.MessageDigest;
import java.util.List;

/**
 * Class used by the generated code to write the serialized data.
 */
public final class CdrOutputStream extends java.io.OutputStream implements CdrObjectOutput {
    
    /** minimum output buffer size */
    private int _minBufferSize;
    /** to trim the buffer size or not */
    private boolean _trimToSize;
    /** target sample is dirty */
    private boolean _dirty = false ;
    private final CdrBuffer _buffer;

    private short _encapsulationKind;
    private short _encapsulationOptions;
    private boolean _swapByteOrder;
    private boolean _dynamicStream;
    public boolean skipListEndId;

    public boolean useExtendedMemberId;

    /**
     * Creates a <code>CdrOutputStream</code> of the specified size.
     * This size does not impose a maximum size on the data being
     * written.  This size is used at write time to determine whether the
     * output buffer needs to be enlarged.
     *
     * @param size the expected size of the data being written
     */
    public CdrOutputStream(int size) {
        _buffer = new CdrBuffer(size);

        // With no kind given, the native byte order chooses the kind, 1 for little-endian or 0 for
        // big-endian, so primitives are written in native order.
        _swapByteOrder = NativeInterface.getInstance().isNativeByteOrderLittleEndian();
        // kind 1 is little-endian CDR, kind 0 big-endian CDR
        _encapsulationKind = _swapByteOrder ?
                CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE :
                CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE;
        _encapsulationOptions = 0;
        _minBufferSize = size;
        _trimToSize = false;
        _dynamicStream = false;
        skipListEndId = false;
        useExtendedMemberId = false;
    }

    /**
     * Creates a <code>CdrOutputStream</code> of the specified size.
     * This size does not impose a maximum size on the data being
     * written.  This size is used at write time to determine whether the
     * output buffer needs to be enlarged.
     *
     * @param size the expected size of the data being written
     * @param encapid Encapsulation ID
     */
    public CdrOutputStream(int size, short encapid) {
        _buffer = new CdrBuffer(size);

        _encapsulationKind = encapid;
        _encapsulationOptions = 0;
        _minBufferSize = size;
        _trimToSize = false;
        _dynamicStream = false;
        skipListEndId = false;
        useExtendedMemberId = false;

        // kinds 1 and 3 are little-endian, kinds 0 and 2 big-endian
        if (encapid == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE ||
                encapid == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE) {
            _swapByteOrder = true;
        }
        else if (encapid == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE ||
                encapid == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_BE){
            _swapByteOrder = false;
        }
        else
            throw new RETCODE_ERROR("Unsupported encapsulation");
    }

    /**
     * Creates a <code>CdrOutputStream</code> for the specified type support
     * plug-in.<p>
     *
     * Creates an output buffer of the specified size for the expected
     * maximum serialized size of the type.  This size does
     * not impose a maximum size on the data being written.  This size is used
     * at write time to determine whether the output buffer needs to be enlarged.
     *
     * @param typePlugin the type plug-in
     */
    public CdrOutputStream(TypeSupportImpl typePlugin) {
        // The initial capacity comes from the type's maximum serialized size under native CDR
        // encapsulation. Data larger than this still grows the buffer.
        this(typePlugin.get_serialized_sample_max_sizeI(null,
                                                    true, CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE, 0));

    }

    /**
     * Creates a <code>CdrOutputStream</code> for the specified
     * <code>CdrBuffer</code>.  The <code>CdrOutputStream</code> will be empty,
     * but will have the same maximum size as the specified buffer.  This size
     * is used to determine whether the output stream needs to grow at runtime.
     *
     * @param cdrBuffer the cdr buffer in which the serialized data will be written
     */
    public CdrOutputStream(CdrBuffer cdrBuffer) {
        _buffer = cdrBuffer;

        // Same native byte-order choice as the int constructor. The minimum size comes from the
        // supplied buffer, so trimming never shrinks below it.
        _swapByteOrder = NativeInterface.getInstance().isNativeByteOrderLittleEndian();
        _encapsulationKind = _swapByteOrder ?
                CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE :
                CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE;
        _encapsulationOptions = 0;
        _minBufferSize = cdrBuffer.getSize();
        _trimToSize = false;
        _dynamicStream = false;
        skipListEndId = false;
        useExtendedMemberId = false;
    }

    /**
     * The dynamic and trim flags take effect only in resetAndSetDirtyBit(boolean, int).
     */
    public CdrOutputStream(int bufferSize, boolean dynamicStream, boolean trimToSize) {
        this(bufferSize);

        _minBufferSize = bufferSize;
        _trimToSize = trimToSize;
        _dynamicStream = dynamicStream;
    }

    /**
     * Gets the buffer that backs this <code>CdrOutputStream<code>.
     *
     * @return the buffer backing this <code>CdrOutputStream</code>
     */
    public CdrBuffer getBuffer() {
        return _buffer;
    }

    public void setBuffer(byte[] buffer, int size) {
        _buffer.setBuffer(buffer,size);
    }

    /**
     * Resets the stream's current position and alignment to zero.
     */
    public void reset() {
        _buffer.resetToZero();
    }

    public void resetAndSetDirtyBit(boolean dirtyBit) {
        reset();
        _dirty = dirtyBit;
    }

    /**
     * Resets the stream's current position and alignment to zero, and
     * reallocates the underlying buffer as needed.
     *
     * @param dirtyBit a flag for the dirty-bit state
     * @param requiredBufferSize the recommended buffer size for reallocation
     */
    public void resetAndSetDirtyBit(boolean dirtyBit, int requiredBufferSize) {
        // The position is reset before any resize, so resizing never has to preserve written data.
        reset();
        _dirty = dirtyBit;

        // Buffer sizing happens only for dynamic streams; otherwise the buffer is left as is. With
        // trimming, the size becomes max(required, minimum) and the buffer is resized whenever it
        // differs, so it can shrink as well as grow. Example: with a minimum of 1024, a request of
        // 5000 grows it to 5000, and a later request of 300 shrinks it back to 1024. Without
        // trimming, the buffer only ever grows.
        if(_dynamicStream) {
            if (_trimToSize) {
                int bufferSize = requiredBufferSize;
                if(requiredBufferSize < _minBufferSize) {
                    bufferSize = _minBufferSize;
                }
                if(_buffer.getSize() != bufferSize) {
                    _buffer.resize(bufferSize);
                }
            } else if(requiredBufferSize > _buffer.getSize()) {
                _buffer.resize(requiredBufferSize);
            }
        }
    }

    /**
     * Writes the buffer to a native buffer at the specified
     * memory address.
     *
     * @param address the address in native memory where you want to flush
     *                the buffer
     * @param sizeInLongs the size of the native buffer
     * @return the result of the underlying buffer's flush
     */
    public int flushToNative(long address, int sizeInLongs) {
        return _buffer.flushToNative(address, sizeInLongs);
    }

    /* ----------------------------------------------------------------- */
    /*                           Strings                                 */
    /* ----------------------------------------------------------------- */

    /**
     * Writes a string to this stream.
     *
     * @param string the string to be written
     * @param bound the maximum length of the string
     */
    public void writeString(String string, int bound) {

        // A null string throws here before anything is written. The bound is also checked before
        // any byte is written, so a rejected string leaves the stream untouched.
        int size = string.length();

        if (size > bound) {
            throw new RETCODE_ERROR("Unexpected string length: " +
                                    size + " > " + bound);
        }

        // The length counts the terminating zero, so an empty string is written as the int 1
        // followed by a single zero byte.
        writeInt(size + 1); // include room for '\0'

        for (int i = 0; i < size; i++) {
            // Each char is cast to a byte, so only its low 8 bits are kept; characters above 0xFF
            // lose their upper bits.
            writeByte((byte) string.charAt(i));
        }

        // Add '\0' at end
        writeByte(0);
    }

    /**
     * Writes a string to this stream.
     *
     * @param string the string to be written
     */
    public void writeString(String string)  {
        writeString(string, Integer.MAX_VALUE);
    }

    /**
     * Writes the elements of a string array to this stream.
     *
     * @param array the string array
     * @param length array length
     * @param bound the maximum length each string
     */
    public void writeStringArray(String[] array, int length, int bound) {

        try {
            // The write methods declare no IOException, so one raised by the sequence helper is
            // rethrown unchecked, with the original as its cause.
            StringSeq.writeStringArray(array,this,length,bound);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements of a string array to this stream.
     *
     * @param array the string array
     * @param length array length
     */
    public void writeStringArray(String[] array, int length) {
        writeStringArray(array, length, Integer.MAX_VALUE);
    }

    /**
     * Writes the elements in a string sequence to this stream.
     *
     * @param value the string sequence
     * @param length maximum length
     * @param bound the maximum length of each string
     */
    public void writeStringSeq(StringSeq value, int length, int bound) {
        // Only the bound is checked here; the length argument is not used.
        CdrHelper.checkSequenceMaximum(value,bound);
        writeSequence(value);
    }

    /**
     * Writes a wide string to this stream, one int per character.
     *
     * @param string the string to be written
     * @param bound the maximum length of the string
     */
    public void writeWstring(String string, int bound)    {

        int size = string.length();

        if (size > bound) {
            throw new RETCODE_ERROR("Unexpected wide string length: " +
                                    size + " > " + bound);
        }

        // As with writeString, the length counts the terminating zero, and an empty string is
        // written as 1 then a zero int.
        writeInt(size + 1); // include room for '\0'

        for (int i = 0; i < size; i++) {
            // Each UTF-16 code unit becomes a 4-byte int, so a character outside the BMP is
            // written as two values, one per surrogate.
            writeInt(string.charAt(i));
        }

        // Add '\0' at end
        writeInt(0);
    }

    /**
     * Writes a string to this stream.
     *
     * @param string the string to be written
     */
    public void writeWstring(String string)    {
        writeWstring(string, Integer.MAX_VALUE);
    }

    /**
     * Writes the elements of a Wstring array to this stream.
     *
     * @param array the string array
     * @param length array length
     * @param bound the maximum length each string
     */
    public void writeWstringArray(String[] array, int length, int bound) {
        try {
            WstringSeq.writeWstringArray(array,this,length,bound);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements of a Wstring array to this stream.
     *
     * @param array the string array
     * @param length array length
     */
    public void writeWstringArray(String[] array, int length)    {
        writeWstringArray(array,length,Integer.MAX_VALUE);
    }

    /**
     * Writes the elements in a Wstring sequence to this stream.
     *
     * @param value the string array
     * @param length maximum length
     * @param bound the maximum length of each string
     */
    public void writeWstringSeq(StringSeq value, int length, int bound) {
        // Only the bound is checked here; the length argument is not used.
        CdrHelper.checkSequenceMaximum(value,bound);
        writeSequence(value);
    }

    /* ----------------------------------------------------------------- */
    /*    DataOutput & ObjectOutput implementation methods               */
    /* ----------------------------------------------------------------- */

    /**
     * Writes a single byte to this stream.
     */
    public void write(int oneByte) {
        writeByte(oneByte);
    }

    /**
     * Writes all bytes of the array to this stream.
     */
    public void write(byte[] bytes) {
        write(bytes, 0, bytes.length);
    }

    /**
     * Works in the same manner as the
     * {@link #writeByteArray(byte[], int, int)} method.
     */
    public void write(byte[] bytes, int offset, int length) {
        _buffer.put(bytes, offset, length);
    }

    /**
     * Flushes this CdrOutputStream and resets it to zero.
     */
    public void close() {
        // Because flush already resets, close leaves the stream empty and still usable.
        flush();
        reset();
    }

    /**
     * Flushes the stream by resetting it to zero.
     */
    public void flush() {
        // Flush does not emit anything. It moves the position back to zero, so calling it in the
        // middle of serializing discards everything written so far.
        reset();
    }

    /**
     * Writes out a boolean value as a single byte.
     *
     * @param aBoolean the boolean value to be written.
     */
    public void writeBoolean(boolean aBoolean) {
        // True is written as 1 and false as 0, in one unaligned byte.
        writeByte(aBoolean ? 1 : 0);
    }

    /**
     * Writes out an 8-bit byte to this serialization stream.
     *
     * @param aByte the value to be written.
     */
    public void writeByte(int aByte) {
        _buffer.checkSize(CdrPrimitiveType.BYTE.size);
        _buffer.put((byte)aByte);
    }

    /**
     * Writes out a character value to this serialization stream.
     *
     * @param aChar the value to be written.
     */
    public void writeChar(int aChar) {
        // Only the low 8 bits of the character are written.
        writeByte(aChar);
    }

    /**
     * Writes out a signed short value to this serialization stream.
     *
     * @param aShort the value to be written.
     */
    public void writeShort(int aShort) {
        // Alignment runs before the size check, so the check covers the value at its padded
        // position.
        _buffer.align(CdrPrimitiveType.SHORT.alignment);
        _buffer.checkSize(CdrPrimitiveType.SHORT.size);

        if (_swapByteOrder) {
            _buffer.put((byte)(aShort));
            _buffer.put((byte)(aShort >>>  8));
        } else {
            _buffer.put((byte)(aShort >>>  8));
            _buffer.put((byte)(aShort));
        }
    }

    /**
     * Writes out a signed short value to this serialization stream.
     *
     * @param aShort the value to be written.
     */
    public void writeShortToBigEndian(int aShort) {
        // Writes no alignment padding and ignores the stream byte order. The encapsulation header
        // is always emitted as two big-endian shorts, so the same kind is written as the same
        // bytes on every platform.
        _buffer.checkSize(CdrPrimitiveType.SHORT.size);
        _buffer.put((byte)(aShort >>>  8));
        _buffer.put((byte)(aShort));
    }

    /**
     * Writes out a wide character value to this serialization stream.
     *
     * @param aChar the value to be written.
     */
    public void writeWchar(int aChar) {
        // A wide character takes 4 bytes, aligned to 4, in the stream byte order.
        writeInt(aChar);
    }

    /**
     * Writes out a signed int value to this serialization stream.
     *
     * @param anInt the value to be written.
     */
    public void writeInt(int anInt) {
        // Alignment runs before the size check, so the check covers the value at its padded
        // position.
        _buffer.align(CdrPrimitiveType.INT.alignment);
        _buffer.checkSize(CdrPrimitiveType.INT.size);

        if (_swapByteOrder) {
            _buffer.put((byte)(anInt));
            _buffer.put((byte)(anInt >>> 8));
            _buffer.put((byte)(anInt >>> 16));
            _buffer.put((byte)(anInt >>> 24));
        } else {
            _buffer.put((byte)(anInt >>> 24));
            _buffer.put((byte)(anInt >>> 16));
            _buffer.put((byte)(anInt >>> 8));
            _buffer.put((byte)(anInt));
        }
    }

    /**
     * Takes a long so values from 0 to 2^32-1 can be passed; only the low 32 bits are written.
     */
    public void writeUnsignedInt(long anInt) {
        _buffer.align(CdrPrimitiveType.INT.alignment);
        _buffer.checkSize(CdrPrimitiveType.INT.size);

        if (_swapByteOrder) {
            _buffer.put((byte)(anInt));
            _buffer.put((byte)(anInt >>> 8));
            _buffer.put((byte)(anInt >>> 16));
            _buffer.put((byte)(anInt >>> 24));
        } else {
            _buffer.put((byte)(anInt >>> 24));
            _buffer.put((byte)(anInt >>> 16));
            _buffer.put((byte)(anInt >>> 8));
            _buffer.put((byte)(anInt));
        }
    }

    /**
     * Writes out a signed long value to this serialization stream.
     *
     * @param aLong the value to be written.
     */
    public void writeLong(long aLong) {
        // Alignment runs before the size check, so the check covers the value at its padded
        // position.
        _buffer.align(CdrPrimitiveType.LONG.alignment);
        _buffer.checkSize(CdrPrimitiveType.LONG.size);

        if (_swapByteOrder) {
            _buffer.put((byte)(aLong));
            _buffer.put((byte)(aLong >>>  8));
            _buffer.put((byte)(aLong >>> 16));
            _buffer.put((byte)(aLong >>> 24));
            _buffer.put((byte)(aLong >>> 32));
            _buffer.put((byte)(aLong >>> 40));
            _buffer.put((byte)(aLong >>> 48));
            _buffer.put((byte)(aLong >>> 56));
        } else {
            _buffer.put((byte)(aLong >>> 56));
            _buffer.put((byte)(aLong >>> 48));
            _buffer.put((byte)(aLong >>> 40));
            _buffer.put((byte)(aLong >>> 32));
            _buffer.put((byte)(aLong >>> 24));
            _buffer.put((byte)(aLong >>> 16));
            _buffer.put((byte)(aLong >>> 8));
            _buffer.put((byte)(aLong));
        }
    }

    /**
     * Writes out a 32-bit float value to the stream.
     *
     * @param aFloat the value to be written.
     */
    public void writeFloat(float aFloat) {
        // floatToIntBits collapses every NaN to one canonical bit pattern, so NaN payloads are not
        // preserved.
        writeInt(Float.floatToIntBits(aFloat));
    }

    /**
     * Writes out a 64-bit double value to this serialization stream.
     *
     * @param aDouble the value to be written.
     */
    public void writeDouble(double aDouble) {
        // doubleToLongBits collapses every NaN to one canonical bit pattern, so NaN payloads are
        // not preserved.
        writeLong(Double.doubleToLongBits(aDouble));
    }

    /**
     * Writes out a long double value to this serialization stream.
     *
     * @param aLongDouble the value to be written.
     */
    public void writeLongDouble(double aLongDouble) {
        // Converts the Java double into a 16-byte quad-precision value: 1 sign bit, a 15-bit
        // exponent and a 112-bit fraction. The 52 fraction bits of the double are split across the
        // two 64-bit words, and the remaining low fraction bits stay zero.
        long temp;
        long longDoubleMostSignificantWord;
        long longDoubleLeastSignificantWord;

        temp = Double.doubleToLongBits(aLongDouble);
        // Mantissa
        longDoubleLeastSignificantWord = (temp << 12) >>> 12;
        longDoubleLeastSignificantWord &= 0xf;
        // The upper 48 of the 52 fraction bits fill bits 0..47 of the most significant word.
        longDoubleMostSignificantWord = (((temp << 12) >>> 12) >> 4);
        // Exponent + sign
        longDoubleMostSignificantWord |= (((temp << 1) >>> 53) + 15360) << 48;
        // Keeps only the sign bit, at bit 63.
        temp = (temp >>> 63) << 63;
        longDoubleMostSignificantWord |= temp;
        longDoubleLeastSignificantWord <<= 60;

        // For little-endian output the low word goes first, so all 16 bytes come out in
        // little-endian order; big-endian writes the high word first.
        if (_swapByteOrder) {
            writeLong(longDoubleLeastSignificantWord);
            writeLong(longDoubleMostSignificantWord);
        } else {
            writeLong(longDoubleMostSignificantWord);
            writeLong(longDoubleLeastSignificantWord);
        }
    }


    /**
     * Writes out a string of characters to this stream.
     *
     * @param aString the value to be written.
     */
    public void writeBytes(String aString) {
        int len = aString.length();

        for (int i = 0; i < len; i++) {
            // Each char keeps only its low 8 bits. No length and no terminator are written.
            writeByte(aString.charAt(i));
        }
    }

    /**
     * Writes out a string of characters.
     *
     * @param aString the value to be written.
     */
    public void writeChars(String aString) {
        int len = aString.length();

        for (int i = 0; i < len; i++) {
            writeChar(aString.charAt(i));
        }
    }

    /**
     * Throws an UnsupportedOperationException
     */
    public void writeWchars(String aString) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws an UnsupportedOperationException
     */
    public void writeUTF(String aString) {
        throw new UnsupportedOperationException();
    }

    /**
     * Serializes an object or primitive array to this serialization
     * stream.
     *
     * @param object the object to be serialized
     */
    public void writeObject(Object object) throws java.io.IOException {

        // Nulls are rejected here, so a null element inside an array or list also throws, partway
        // through the write.
        if (object == null) {
            throw new IllegalArgumentException("can't write null");
        }

        // Externalizable is tested first, so a type that implements it always uses its own
        // writeExternal, even if it also matches a later branch.
        if (object instanceof java.io.Externalizable) {
            ((java.io.Externalizable) object).writeExternal(this);
        } else if (object instanceof Boolean) {
            writeBoolean((Boolean)object);
        } else if (object instanceof boolean[]) {
            boolean[] bool = (boolean[]) object;
            BooleanSeq.writeBooleanArray(bool,this,bool.length);
        } else if (object instanceof Byte) {
            writeByte((Byte)object);
        } else if (object instanceof byte[]) {
            // A byte array is written raw, with no length prefix.
            write((byte[])object);
        } else if (object instanceof Character) {
            writeChar((Character)object);
        } else if (object instanceof char[]) {
            char[] ch = (char[]) object;
            CharSeq.writeCharArray(ch,this,ch.length);
        } else if (object instanceof Double) {
            writeDouble((Double)object);
        } else if (object instanceof double[]) {
            double[] dbl = (double[]) object;
            DoubleSeq.writeDoubleArray(dbl,this,dbl.length);
        } else if (object instanceof Float) {
            writeFloat((Float)object);
        } else if (object instanceof float[]) {
            float[] flt = (float[]) object;
            FloatSeq.writeFloatArray(flt,this,flt.length);
        } else if (object instanceof Integer) {
            writeInt((Integer)object);
        } else if (object instanceof int[]) {
            int[] intarr = (int[]) object;
            IntSeq.writeIntArray(intarr,this,intarr.length);
        } else if (object instanceof Long) {
            writeLong((Long)object);
        } else if (object instanceof long[]) {
            long[] lng = (long[]) object;
            LongSeq.writeLongArray(lng,this,lng.length);
        } else if (object instanceof Short) {
            writeShort((Short)object);
        } else if (object instanceof short[]) {
            short[] shrt = (short[]) object;
            ShortSeq.writeShortArray(shrt,this,shrt.length);
        } else if (object instanceof String) {
            writeString((String)object);
        } else if (object instanceof String[]) {
            String[] strarr = (String[]) object;
            // The array length is the count; each string is unbounded, as in writeStringArray.
            StringSeq.writeStringArray(strarr,this,strarr.length,Integer.MAX_VALUE);
        } else if (object.getClass().isArray()) {
            Object o;
            // Other arrays are written element by element, with no length prefix; each element
            // goes through writeObject again.
            int l = java.lang.reflect.Array.getLength(object);
            for (int i=0; i<l; i++) {
                o = java.lang.reflect.Array.get(object, i);
                writeObject(o);
            }
        } else if (object instanceof java.util.List) {
            List list = (List) object;
            int listLength = list.size();
            // Lists, unlike arrays, are preceded by their element count as an int.
            writeInt(listLength);

            for (int i = 0; i < listLength; i++) {
                writeObject(list.get(i));
            }
        } else {
            // Any type not matched above throws before anything is written for it.
            throw new UnsupportedOperationException(
                    "unrecognized type for CDR: " +
                    object.getClass().getName());
        }
    }

    /* ----------------------------------------------------------------- */
    /*              Primitive Array & Sequence types                     */
    /* ----------------------------------------------------------------- */

    /**
     * Writes the elements in a boolean array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeBooleanArray(boolean[] array, int length) {

        try {
            BooleanSeq.writeBooleanArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a boolean array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeBooleanArray(boolean[] array)     {
        writeBooleanArray(array, array.length);
    }

    /* (non-Javadoc)
     * @see com.lornevex.dds.cdr.CdrObjectOutput#writeByteArray(byte[], int)
     */
    public void writeByteArray(byte[] array, int length) {
        try {
            ByteSeq.writeByteArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes a primitive array of bytes to this serialization stream.
     *
     * @param array the array containing the bytes to be written
     * @param pos the index in the array of the first byte to be written
     * @param size the number of bytes from the array to be written
     */
    public void writeByteArray(byte[] array, int pos, int size) {
        write(array, pos, size);
    }

    /**
     * Writes the elements in a char array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeCharArray(char[] array, int length) {
        try {
            CharSeq.writeCharArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a byte array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeByteArray(byte[] array)     {
        writeByteArray(array, array.length);
    }

    /**
     * Writes the elements in a char array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeCharArray(char[] array)     {
        writeCharArray(array, array.length);
    }

    /**
     * Writes the elements in a short array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeShortArray(short[] array, int length) {
        try {
            ShortSeq.writeShortArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a short array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeShortArray(short[] array)     {
        writeShortArray(array, array.length);
    }

    /**
     * Writes the elements in a wide-char array to
     * this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeWcharArray(char[] array, int length)  {
        try {
            WcharSeq.writeWcharArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a wide-char array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeWcharArray(char[] array)     {
        writeWcharArray(array, array.length);
    }

    /**
     * Writes the elements in an int array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeIntArray(int[] array, int length) {
        try {
            IntSeq.writeIntArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in an int array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeIntArray(int[] array)     {
        writeIntArray(array, array.length);
    }

    /**
     * Writes the elements in a long array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeLongArray(long[] array, int length) {
        try {
            LongSeq.writeLongArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a long array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeLongArray(long[] array)     {
        writeLongArray(array, array.length);
    }

    /**
     * Writes the elements in a float array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeFloatArray(float[] array, int length) {
        try {
            FloatSeq.writeFloatArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a float array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeFloatArray(float[] array) {
        writeFloatArray(array, array.length);
    }

    /**
     * Writes the elements in a double array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeDoubleArray(double[] array, int length) {
        try {
            DoubleSeq.writeDoubleArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a long double array to this serialization stream.
     *
     * @param array the value to be written.
     * @param length array length written
     */
    public void writeLongDoubleArray(double[] array, int length) {
        try {
            LongDoubleSeq.writeLongDoubleArray(array,this,length);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected IO exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }

    /**
     * Writes the elements in a double array to this serialization stream.
     *
     * @param array the value to be written.
     */
    public void writeDoubleArray(double[] array) {
        writeDoubleArray(array, array.length);
    }

    /**
     * Writes the elements in a boolean sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeBooleanSeq(BooleanSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a byte sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeByteSeq(ByteSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a char sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeCharSeq(CharSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a short sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeShortSeq(ShortSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a wide-char sequence to
     * this output stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeWcharSeq(CharSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in an int sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeIntSeq(IntSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * This overload skips the maximum check.
     */
    public void writeIntSeq(IntSeq value) {
        writeSequence(value);
    }

    /**
     * Writes the elements in a long sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeLongSeq(LongSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a float sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeFloatSeq(FloatSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a double sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeDoubleSeq(DoubleSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value,length);
        writeSequence(value);
    }

    /**
     * Writes the elements in a long double sequence to this serialization stream.
     *
     * @param value the value to be written.
     * @param length maximum length
     */
    public void writeLongDoubleSeq(DoubleSeq value, int length) {
        CdrHelper.checkSequenceMaximum(value, length);
        writeSequence(value);
    }

    /* ----------------------------------------------------------------- */
    /*                            Internals                              */
    /* ----------------------------------------------------------------- */

    /**
     * Currently, you should call this method when you are about to start serializing a
     * new sample.
     */
    public void serializeCdrEncapsulationDefault() {
        // Writes the 4-byte encapsulation header: kind, then options. It should come first in a
        // sample, before any aligned data.
        writeShortToBigEndian(_encapsulationKind);
        writeShortToBigEndian(_encapsulationOptions);
    }

    /**
     * Serializes the encapsulation.
     *
     * @param encapsulationKind the encapsulation kind
     */
    public void serializeAndSetCdrEncapsulation(short encapsulationKind) {
        // Only kinds 0..3 are accepted; any other value throws before anything is written or
        // changed. The byte order is updated before the header is written, but the header itself
        // is always big-endian, so the order matters only for the data that follows.
        if (encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE &&
                encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE &&
                encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_BE &&
                encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE) {
            throw new RETCODE_ERROR("Unsupported encapsulation " +
                    encapsulationKind);
        } else {
            _encapsulationKind = encapsulationKind;
            // kinds 1 and 3 are little-endian
            _swapByteOrder =
                    _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE ||
                    _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
        }
        writeShortToBigEndian(_encapsulationKind);
        writeShortToBigEndian(_encapsulationOptions);
    }

    /**
     * Serializes the encapsulation without changing kind and
     * options values.
     *
     * @param encapsulationKind the encapsulation kind
     * @param encapsulationOptions the encapsulation options
     */
    public void serializeCdrEncapsulation(short encapsulationKind, short encapsulationOptions) {
        // Writes the given values without storing them, so the kind, options and byte order used
        // for later writes stay as they were.
        writeShortToBigEndian(encapsulationKind);
        writeShortToBigEndian(encapsulationOptions);
    }

    /**
     * Gets the encapsulation Kind
     * @return the encapsulation kind
     */
    public short getEncapsulationKind() {
        return _encapsulationKind;
    }

    /**
     * Gets the encapsulation Option
     * @return the encapsulation option
     */
    public short getEncapsulationOptions() {
        return _encapsulationOptions;
    }

    /**
     * Sets the encapsulation kind
     *
     * @param encapsulationKind the encapsulation kind
     */
    public void setEncapsulationKind(short encapsulationKind) {
        boolean validKind = true;

        /*Set the encapsulation kind field*/
        if(encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE &&
                encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE &&
                encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_BE &&
                encapsulationKind != CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE) {
            validKind = false;
        }

        // An unknown kind is stored anyway but leaves the byte order unchanged, unlike
        // serializeAndSetCdrEncapsulation, which throws.
        _encapsulationKind = encapsulationKind;

        if (validKind) {
            /*Set the encapsulation byte order*/
            _swapByteOrder =
                    _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE ||
                    _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
        }
    }

    /**
     * Sets the encapsulation options
     *
     * @param encapsulationOptions the encapsulation options
     */
    public void setEncapsulationOptions(short encapsulationOptions) {
        _encapsulationOptions = encapsulationOptions;
    }

    /**
     * Flush the remaining bit buffer to the buffer
     */
    public void flushBitsBuffer() {
        // Always writes a full 4-byte int, even if fewer than 32 bits, or none, are pending. The
        // counters are cleared only after the write, so the pending value is not lost.
        writeInt(_buffer._bitBuffer);

        _buffer._bitBuffer = 0;
        _buffer._bitBufferLength = 0;
    }

    /**
     * Writes one or more bits to the internal buffer
     *
     * @param value value written (right-justified)
     * @param totalBits number of bits written
     */
    public void writeBits(int value, int totalBits) {
        // Bits pack into a single 32-bit word. When the new bits would overflow it, the pending
        // word is written out as a full aligned int first, and the new bits start a fresh word.
        if (totalBits + _buffer._bitBufferLength <= 32) {
            _buffer.setBits(value, totalBits);
        } else {
            this.flushBitsBuffer();
            _buffer.setBits(value, totalBits);
        }
    }

    /**
     * Resets the alignment of the underlying buffer.
     */
    public int resetAlignment() {
        return _buffer.resetAlignment();
    }

    /**
     * Resets the alignment of the underlying buffer using the given offset.
     */
    public int resetAlignmentWithOffset(int alignmentOffset) {
        return _buffer.resetAlignmentWithOffset(alignmentOffset);
    }

    /**
     * Restores the previous alignment.
     */
    public void restoreAlignment(int alignment) {
        _buffer.restoreAlignment(alignment);
    }

    /**
     * Checks whether this stream is dirty.
     */
    public boolean isDirty() {
        return _dirty;
    }

    /**
     * Sets the dirty bit.
     */
    public void setDirtyBit(boolean dirtyBit) {
        _dirty = dirtyBit;
    }

    /**
     * Computes the MD5 checksum of the stream.
     */
    public void computeMD5(byte[] md5)  {
        try {
            // Hashes the bytes from the start of the buffer up to the current position, which
            // includes the encapsulation header if one was written.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(_buffer.getBuffer(), 0, _buffer.currentPosition());
            byte[] md5Digest = digest.digest();

            // The caller's array must hold at least 16 bytes. Any failure is rethrown as
            // IllegalStateException carrying only the message, not the cause.
            System.arraycopy(md5Digest, 0, md5, 0, 16);
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }

    /**
     * Writes an extended parameter header: aligns to 4, then writes the id, a 16-bit header length
     * of 8 (a 4-byte member id plus a 4-byte member length), the member id, and a 4-byte length
     * placeholder. It returns the position of that placeholder, which must later be passed to
     * writeMemberLength with extended set to true.
     */
    public int writeMemberId(int memberId) {
        int lengthPosition = 0;
        CdrBuffer buffer = getBuffer();
        //align to 4
        buffer.align(4);
        //PID 
        writeShort(0x3F01);
        //length of the extended header
        writeShort(8);
        writeInt(memberId);
        // Captured before the placeholder is written, so writeMemberLength can seek back and
        // overwrite exactly these 4 bytes.
        lengthPosition = buffer.currentPosition();
        //member length placeholder
        writeInt(0);
        // After the header, alignment is counted again from here, so the member body is aligned
        // relative to its own start.
        buffer.resetAlignment();
      

        return lengthPosition;
    }
    
    /**
     * Writes a short parameter header: a 16-bit id and a 16-bit length placeholder, aligned to 4.
     * It returns the placeholder position for writeMemberLength with extended set to false. A
     * 16-bit length field can only hold member lengths up to 65535.
     */
    public int writeMemberId(short memberId) {
        CdrBuffer buffer = getBuffer();
        //align to 4
        buffer.align(4);
        //write headers
        writeShort(memberId);

        // Taken after the id and before the placeholder, so it points at the 2 length bytes.
        int lengthPosition = buffer.currentPosition();
        writeShort(0);
        buffer.resetAlignment();
        

        return lengthPosition;
    }
    
    /**
     * Write member length in PL cdr.
     * 
     * @param savedLengthOffset offset of place to write length
     */
    public void writeMemberLength(int savedLengthOffset, boolean extended) {
        // Pads the member end to a multiple of 4, then back-patches the length counted from just
        // after the length field up to that end. Example, short form: placeholder at 22 and end at
        // 32 gives 32 - (22 + 2) = 8. Extended form: placeholder at 24 and end at 40 gives 40 -
        // (24 + 4) = 12.
        CdrBuffer buffer = getBuffer();
        // align to 4 for member endings
        buffer.align(4);
        // Read after padding, so the stored length includes the trailing alignment bytes.
        int endPosition =  buffer.currentPosition();

        // seek back to position of header size
        buffer.setCurrentPosition(savedLengthOffset);
        if (!extended) {
            // write length that follows
            writeShort(endPosition - (savedLengthOffset + CdrPrimitiveType.SHORT.size));
        } else {
            // Computed in long and written through writeUnsignedInt, so lengths up to 2^32-1 are
            // written as 4 bytes.
            writeUnsignedInt((long)endPosition - (long)(savedLengthOffset + CdrPrimitiveType.INT.size));
        }

        // Restores the write position to the member end; without this, the next write would
        // overwrite the member body right after the length field.
        buffer.setCurrentPosition(endPosition);
    }   
    
    /* ----------------------------------------------------------------- */
    /*                             Helpers                               */
    /* ----------------------------------------------------------------- */

    private void writeSequence(java.io.Externalizable seq){

        try {
            // The sequence writes itself through this stream, so it uses this stream's byte order
            // and alignment.
            seq.writeExternal(this);
        } catch (java.io.IOException e) {
            IllegalStateException ise = new IllegalStateException("unexpected exception: " + e.getMessage());
            ise.initCause(e);
            throw ise;
        }
    }        

}
