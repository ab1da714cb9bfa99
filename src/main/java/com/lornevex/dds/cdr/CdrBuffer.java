package com.lornevex.dds.cdr;

import java.util.Arrays;

/**
 * This class is used by the Cdr[X]Stream classes when performing explicit
 * reads and writes of primitive elements (shorts, longs, floats, char[], etc.).
 * 
 * User code generally doesn't need to access the Cdr buffer directly, except
 * when performing serialization to-and-from Java strings (e.g. to write to the
 * file system).
 */
public final class CdrBuffer {
    /**
     * Bit-field state. _bitBuffer holds up to 32 packed bits and _bitBufferLength is the bit
     * offset of the next set or get.
     */
    public int _bitBuffer;
    public int _bitBufferLength;

    private byte[] _buffer;

    /**
     * The allocated length of the buffer.
     */
    private int _bufferSize;

    /**
     * The size of the serialized bytes of data in the buffer. This is used to
     * check when deserializing.
     * 
     */
    private int _desBufferSize = 0;
    /**
     * The current position in the buffer.
     */
    private int _position = 0;
    /**
     * A position in the buffer, which can later be restored using the reset()
     * method.
     * 
     * @see #mark()
     * @see #reset()
     */
    private int _mark = 0;

    /**
     * Alignment position. The _position is aligned to _savePosition. This
     * variable is used by pSTR serialization to align the length field.
     */
    private int _savePosition = 0;
    
    public CdrBuffer(final int bufferSize) 
    {
        // The array is exactly bufferSize long, so the logical and physical sizes match.
        this(new byte[bufferSize], bufferSize);
    }

    public CdrBuffer(final byte[] buffer, final int size) 
    {
        // Construction requires at least one byte, while setBuffer alone accepts zero.
        checkBufferSize(size, 1);
        setBuffer(buffer, size);
        _bitBufferLength = 0;
        _bitBuffer = 0;

    }
    /**
     * @return the allocated size of the buffer.
     */
    public int getSize() {
        return _bufferSize;
    }
    
    public void setDesBufferSize(int size){
        _desBufferSize = size;
    }
    
    public byte[] getBuffer() {
        return _buffer;
    }

    /**
     * Resizes the buffer to the specified length.
     */
    public void resize(final int newSize) 
    {
        // Any size change allocates a fresh zeroed array and drops the old contents. _position,
        // _mark and _savePosition are kept, so they may point past the new end.
        if (_bufferSize != newSize) 
        {
            this.setBuffer(new byte[newSize], newSize);
            _bitBufferLength = 0;
            _bitBuffer = 0;

        }
    }

    /**
     * Flushes the currently serialized CDR data into the given buffer.
     */
    public int flushToNative(final long offset, final int maxSize) {
        // Nothing is copied when the serialized bytes exceed maxSize; -1 tells the caller the
        // target is too small.
        if (maxSize < _position) {
            return -1;
        } else {
            flushToNative(offset, _buffer, _position);
            return _position;
        }
    }
    
    /**
     * Sets the current serialized data size and flushes the data to the Java buffer.
     */
    public void flushToJava(final long offset, final int maxSize) {
    
        int actualSize = maxSize;
        
        // The copy is clamped to the allocated size. For example, with _bufferSize 256 and maxSize
        // 1000, 256 bytes are copied, and reads then stop at 256.
        if (_bufferSize < maxSize) { 
            actualSize = _bufferSize;
        }
        _desBufferSize = actualSize;    
        
        flushToJava(_buffer, offset, actualSize);
        
    }

    /**
     * Aligns the data pointer to the given alignment.
     * </p>
     * The data pointer is actually aligned to the "_savePosition" normally 0
     */
    public void align(final int alignment) 

    {
        // Rounds the distance from _savePosition up to a multiple of alignment; alignment must be
        // a power of two. For example, position 13, savePosition 4 and alignment 8 give (9 + 7) &
        // ~7 = 16, then 16 + 4 = 20.
        _position = (_position - _savePosition + alignment - 1) & ~(alignment - 1) ;
        _position = _position + _savePosition;
        
    }

    //================================================================================
    // java.io.InputStream functionality
    //================================================================================

    /**
     * @return the number of bytes that can be read (or skipped over) from this
     *         input stream without blocking by the next caller of a method for
     *         this input stream.
     */
    public int available() 
    {
        // Bounded by _desBufferSize, not by the array length.
        return _desBufferSize - _position;
    }

    //================================================================================
    // Other methods
    //================================================================================

    /**
     * @return the current position within the underlying data buffer.
     */
    public int currentPosition() 
    {
        return _position;
    }

    /**
     * Sets the buffer position to a previously-saved position. Useful when
     * reading out-of-order data
     * 
     * @param index the position to set.
     */
    public void setCurrentPosition(final int index) 
    {
        _position = index;
    }

    /**
     * @return the next byte (octet) of data stored in the buffer.
     */
    public byte get() 
    {
        try 
        {
            // The post-increment happens before the bounds check, so _position has already moved
            // past the end when the exception is raised.
            return _buffer[_position++];
        } 
        catch (IndexOutOfBoundsException e) 
        {
            throw new IllegalStateException("insufficient space in CDR buffer (expected "
                 + (_desBufferSize - _position) + " more bytes)");
        }
    }

    /**
     * Reads up to len bytes of data from the input stream into an array of
     * bytes. An attempt is made to read as many as len bytes, but a smaller
     * number may be read, possibly zero. The number of bytes actually read is
     * returned as an integer.
     * 
     * @param b the buffer into which the data is read.
     * @param offset the start offset in array b at which the data is written.
     * @param len the maximum number of bytes to read.
     * @return the total number of bytes read into the buffer, or -1 if there is
     *         no more data because the end of the stream has been reached.
     */
    public int get(final byte[] b, final int offset, final int len) 
    {
        // Returns 0 for len 0 and -1 when len is non-zero but nothing is available.
        int numToRead = Math.min(len, available());
        if (numToRead > 0) 
        {
            getI(b, offset, numToRead);
        } 
        else if (len != 0) 
        {
            numToRead = -1;
        }
        return numToRead;

    }

    /**
     * Copies len bytes from the current position into the given array and
     * advances the position.
     * 
     * @param b the buffer into which the data is read.
     * @param offset the start offset in array b at which the data is written.
     * @param len the number of bytes to read.
     */
    void getI(final byte[] b, final int offset, final int len) 
    {
        try 
        {
            // Bounded only by the array length, not by _desBufferSize. On failure _position is
            // left unchanged.
            System.arraycopy(_buffer, _position, b, offset, len);
        } 
        catch (IndexOutOfBoundsException e) 
        {
            throw new IllegalStateException("get: not enough available space in cdr buffer. Len=" + len
                 + "Available=" + available());
        }
        _position += len;

    }

    /**
     * Checks if there is enough size in the buffer to read/write
     * as size amount of data.
     * 
     * @param size The size the application wants to read/write
     * @throws IllegalStateException if there is not enough size in the buffer.
     */
    public void checkSize(int size)
    {
        // Checks against the serialized size, which equals _bufferSize unless setDesBufferSize or
        // flushToJava changed it.
        if ((_position + size) > _desBufferSize)
        {
            throw new IllegalStateException("not enough available space in CDR buffer");
        }
    }
    
    /**
     * Skips over and discards n bytes of data from the input stream. The skip
     * method may end up skipping over some smaller number of bytes, possibly 0,
     * when the end of the data is reached. The actual number of bytes skipped
     * is returned.
     * 
     * @param n the number of bytes to be skipped.
     */
    public long skip(final long n) 
    {
        // A negative n also returns -1 and leaves the position unchanged.
        long numSkipped = Math.min(n, available());
        if (numSkipped > 0) 
        {
            _position += numSkipped;
        } 
        else if (n != 0) 
        {
            numSkipped = -1;
        }
        return numSkipped;

    }

    //================================================================================
    // java.io.OutputStream functionality
    //================================================================================

    /**
     * Writes the specified byte to this output stream. The general contract for
     * write is that one byte is written to the output stream. The byte to be
     * written is the eight low-order bits of the argument b.
     * 
     * @param b the <code>byte</code>.
     */
    public void put(final byte b) 
    {
        try 
        {
            // Writes are bounded by the array length, which setBuffer allows to exceed
            // _bufferSize.
            _buffer[_position++] = b;
        } catch (IndexOutOfBoundsException e) 
        {
            throw new IllegalStateException("not enough available space in CDR buffer" );
        }

    }

    /**
     * Writes len bytes from the specified byte array starting at offset off to
     * this output stream.
     * 
     * @param b the data.
     * @param offset the start offset in the data.
     * @param len the number of bytes to write.
     */
    public void put(final byte[] b, final int offset, final int len) 
    {
        try 
        {

            System.arraycopy(b, offset, _buffer, _position, len);

        } catch (IndexOutOfBoundsException e) 
        {
            throw new IllegalStateException("put: not enough available space in CDR buffer");
        }
        _position += len;

    }

    //================================================================================
    // Other java.io methods
    //================================================================================

    /**
     * Marks the current position in this input stream. A subsequent call to
     * the reset method repositions this stream at the last marked position.
     */
    public void mark() 
    {
        _mark = _position;
    }

    /**
     * Repositions this stream to the position at the time the mark method was
     * last called on this input stream.
     */
    public void reset() 
    {
        _position = _mark;
    }

    //================================================================================
    // Undocumented methods
    //================================================================================

    /**
     * This method allows to reset the serialized length to zero, without
     * overwriting the previous data. This can be used when the buffer is simply
     * reused to do a new serialization.
     */
    public void resetToZero() 
    {
        // _desBufferSize, _mark, _savePosition and the bit buffer keep their values.
        _position = 0;

    }
    
    
    /**
     * This method allows to reset to zero the totality of the buffer. 
     * In this method we fill the buffer with 0.
     * The method _java.util.Arrays.fill_ is used to fill the buffer.
     */
    public void resetBufferToZero() 
    {
    	Arrays.fill(_buffer, (byte) 0);
    }

    
    /**
     * Reset the alignment and writes the current position to be the starting of the
     * alignment. Used before writing out the length of the pSTR.
     */
    public final int resetAlignment() 
    {
        // The returned value is the caller's to pass back to restoreAlignment, which lets pSTR
        // alignments nest.
        int retval = _savePosition;
        _savePosition = _position;
        return retval;
    }

    /**
     * Reset the alignment and offsets the alignment by the given offset.
     */
    public final int resetAlignmentWithOffset(int offset) 
    {
        int retval = _savePosition;
        // Moves the alignment origin offset bytes before the current position.
        _savePosition = _position - offset;
        return retval;
    }

    /**
     * Restore the alignment offset to the given offset. 
     * Used after done writing out the pSTR.
     */
    public final void restoreAlignment(int oldPosition)
    {
       _savePosition = oldPosition;
    }

    public void setBits(final int bits, final int len) 
    {
        // 32 or more bits replace the whole word and set the offset to len.
        if( len >= 32 )
        {
            _bitBuffer = bits;
            _bitBufferLength = len;
            return;
        }

        // Bits are added, not OR-ed, at the current offset, so the target bits must be zero;
        // resetBitsBuffer ensures this. For example, setBits(5, 3) then setBits(1, 2) gives 5 + (1
        // << 3) = 13, with offset 5.
        _bitBuffer += (bits & ((1<<len) - 1)) << _bitBufferLength;
        _bitBufferLength += len;
    }

    public int getBits( final int len ) 
    {
        if( len >= 32 )
        {
            _bitBufferLength = len;
            return _bitBuffer;
        }

        // Reads len bits from the current offset. With _bitBuffer 13 read from offset 0,
        // getBits(3) returns 5 and getBits(2) then returns 1.
        int bits = ((_bitBuffer >> _bitBufferLength) & ((1<<len) - 1));

        _bitBufferLength += len;

        return bits;
    }

    public void skipBits( final int len )
    {
        if( len >= 32 )
        {
            _bitBufferLength = len;
            return;
        }
        _bitBufferLength += len;
    }

    public void resetBitsBuffer() 
    {
        _bitBufferLength = 0;
        _bitBuffer = 0;
    }
    

    //================================================================================
    // Private methods
    //================================================================================

    //
    // Native method wrappers
    //

    private static native void flushToNative(
    long offset, byte buffer[], int bufferLast);

    private static native void flushToJava(byte buffer[], long offset, int bufferLast);
    
    
    //
    // Ancillary methods
    //

    /**
     * @throws IllegalArgumentException if size is less than minimum.
     */
    private static void checkBufferSize(final int bufferSize, final int min) 
    {
        if (bufferSize < min) 
        {
            throw new IllegalArgumentException("buffer size too small: " + bufferSize + " < " + min);
        }
    }

    /**
     * Private implementation of methods that set the internal buffer. The
     * _bufferSize member of CdrBuffer should not be set outside of this
     * CdrBuffer object.
     */
    void setBuffer(final byte[] buffer, final int bufferSize) 
    {
        // Zero is accepted here, but the array must hold at least bufferSize bytes and may be
        // longer.
        checkBufferSize(bufferSize, 0);
        if (buffer.length < bufferSize) 
        {
            throw new IllegalArgumentException("inconsistent arguments: " + buffer.length + " < " + bufferSize);
        }
        _buffer = buffer;
        _bufferSize = bufferSize;
        // Reading is allowed up to the full size until a later call shrinks it.
        _desBufferSize = bufferSize;
    }
}
