/*
 * Decodes CDR-encoded data from a byte buffer held in a CdrBuffer, and exposes it both as an
 * InputStream and as CdrObjectInput with typed read and skip calls. Each multi-byte read first
 * aligns the buffer position to the type's alignment, checks that enough bytes remain, then
 * assembles the bytes in the order chosen by _swapByteOrder. The constructors, openFromNative and
 * the encapsulation-header methods set that flag. Strings, arrays and sequences are built on these
 * primitives, and array and sequence reads are handed to the infrastructure Seq classes, which
 * call back into this stream. A buffer is loaded through a constructor, setBuffer or
 * openFromNative, and closeFromNative or close rewinds it to zero for reuse.
 */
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

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.security.MessageDigest;

public final class CdrInputStream extends InputStream implements
		CdrObjectInput {

	/**
	 * Allocates an empty buffer of the given size. Byte order stays at the field default (not
	 * swapped, so big-endian) and encapsulation kind stays 0 until a header is read or set.
	 */
	public CdrInputStream(int size) {
		_buffer = new CdrBuffer(size);
		_minBufferSize = size;
		_trimToSize = false;
		_dynamicStream = false;
		_memberInfo_tmp = new CdrMemberInfo();
	}

	/**
	 * Sizes the buffer to the largest serialized sample the type support reports for native CDR
	 * encapsulation.
	 */
	public CdrInputStream(TypeSupportImpl typeSupport) {
		this(typeSupport.get_serialized_sample_max_sizeI(null, true,
				CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_NATIVE, 0));
	}

	public CdrInputStream(byte buffer[], boolean swapByteOrder) {
		this(buffer, buffer.length, swapByteOrder);
	}

	/**
	 * Wraps the caller's array with bufferSize valid bytes. swapByteOrder true means the data is
	 * read as little-endian, and the encapsulation kind is set to match.
	 */
	public CdrInputStream(byte buffer[], int bufferSize, boolean swapByteOrder) {
		_buffer = new CdrBuffer(buffer, bufferSize);
		_swapByteOrder = swapByteOrder;
		// 1 = CDR little endian, 0 = CDR big endian
		_encapsulationKind = _swapByteOrder ? CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				: CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE;
		_encapsulationOptions = 0;
		_minBufferSize = bufferSize;
		_trimToSize = false;
		_dynamicStream = false;
		_memberInfo_tmp = new CdrMemberInfo();
	}

	/**
	 * Delegates allocation to the one-argument constructor, then records the resize policy that
	 * openFromNative applies.
	 */
	public CdrInputStream(int minBufferSize, boolean dynamicStream,
			boolean trimToSize) {
		this(minBufferSize);
		_minBufferSize = minBufferSize;
		_trimToSize = trimToSize;
		_dynamicStream = dynamicStream;
		_memberInfo_tmp = new CdrMemberInfo();
	}

	public CdrBuffer getBuffer() {
		return _buffer;
	}

	public void setBuffer(byte buffer[], int bufferSize) {
		_buffer.setBuffer(buffer, bufferSize);
	}

	/**
	 * Copies native memory into the Java buffer. A zero pointer is rejected before any resize.
	 * Dynamic streams resize first: with trimToSize the buffer becomes max(bufferSize,
	 * _minBufferSize), so min 256 and size 100 gives 256, and size 1000 gives 1000; without
	 * trimToSize it only grows when bufferSize exceeds the current size.
	 */
	public void openFromNative(long buffer, int bufferSize,
			boolean swapByteOrder, boolean dirty) {
		if (buffer == 0L)
			throw new IllegalArgumentException("NULL native pointer");
		if (_dynamicStream) {
			if (_trimToSize) {
				int desiredResize = bufferSize < _minBufferSize ? _minBufferSize
						: bufferSize;
				if (_buffer.getSize() != desiredResize)
					_buffer.resize(desiredResize);
			} else if (bufferSize > _buffer.getSize())
				_buffer.resize(bufferSize);
		}
		_buffer.flushToJava(buffer, bufferSize);
		_swapByteOrder = swapByteOrder;
		_encapsulationKind = _swapByteOrder ? CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				: CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE;
		_encapsulationOptions = 0;
		_dirty = dirty;
	}

	/**
	 * Returns how many bytes were consumed before rewinding. The position must be captured before
	 * resetToZero clears it.
	 */
	public int closeFromNative() {
		int length = _buffer.currentPosition();
		_buffer.resetToZero();
		return length;
	}

	/**
	 * The encapsulation header is two 2-byte fields, so one aligned 4-byte skip covers it.
	 */
	public void skipEncapsulation() {
		skipInt();
	}

	/**
	 * The length prefix counts the terminating byte. A prefix of 0 yields null, and 1 yields ""
	 * after skipping the terminator. "abc" is encoded as length 4: three bytes are decoded as
	 * ISO-8859-1 and four are skipped. The ByteBuffer wraps the bytes at the current position
	 * before skip advances it, so this order must be kept. Decoding failures surface as
	 * AssertionError.
	 */
	public String readString() {
		String result = null;
		int length = readInt();
		if (length == 0)
			return null;
		_buffer.checkSize(length);
		if (length == 1) {
			skipByte();
			return "";
		}
		CharsetDecoder decoder = getDecoder();
		try {
			ByteBuffer byteBuffer = ByteBuffer.wrap(_buffer.getBuffer(),
					_buffer.currentPosition(), length - 1);
			long skipped = _buffer.skip(length);
			assert skipped == length;
			result = decoder.decode(byteBuffer).toString();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return result;
	}

	/**
	 * Same as readString, plus a bound check on the character count excluding the terminator. A
	 * bound of 0 means unbounded. With bound 3, a length prefix of 5 (four characters) throws
	 * IllegalArgumentException.
	 */
	public String readString(int bound) {
		int length = readInt();
		if (length == 0)
			return null;
		_buffer.checkSize(length);
		if (bound != 0) {
			if (length - 1 > bound)
				throw new IllegalArgumentException("string length (" + (length - 1)
						+ ") exceeds maximum (" + bound + ")");
		}
		if (length == 1) {
			skipByte();
			return "";
		}
		CharsetDecoder decoder = getDecoder();
		try {
			ByteBuffer byteBuffer = ByteBuffer.wrap(_buffer.getBuffer(),
					_buffer.currentPosition(), length - 1);
			long skipped = _buffer.skip(length);
			assert skipped == length;
			return decoder.decode(byteBuffer).toString();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Skips the length prefix and then exactly that many bytes, terminator included.
	 */
	public void skipString() {
		int length = readInt();
		skipBytes(length);
	}

	public void readStringArray(String array[], int length) {
		try {
			StringSeq.readStringArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	/**
	 * Each element has its own length prefix, so elements are skipped one at a time.
	 */
	public void skipStringArray(int length) {
		for (int i = 0; i < length; i++)
			skipString();

	}

	public void readStringSequence(StringSeq sequence) {
		readSequence(sequence);
	}

	public void skipStringSequence() {
		int length = readInt();
		for (int i = 0; i < length; i++)
			skipString();

	}

	/**
	 * Each wide character takes 4 bytes, and the count includes a terminator. checkWstringLength
	 * rejects negative counts or counts larger than the remaining bytes divided by 4 before the
	 * array is allocated. For a count of 3, three ints are read and the first two form the string.
	 * Each int is narrowed to a 16-bit char.
	 */
	public String readWstring() {
		int length = readInt();
		if (length == 0)
			return null;
		checkWstringLength(length);
		if (length == 1) {
			skipInt();
			return "";
		}
		char charBuffer[] = new char[length];
		for (int i = 0; i < length; i++)
			charBuffer[i] = (char) readInt();

		return new String(charBuffer, 0, length - 1);
	}

	/**
	 * The bound is compared with the count excluding the terminator, and a bound of 0 means
	 * unbounded. The bound check comes before the available-data check.
	 */
	public String readWstring(int bound) {
		int length = readInt();
		if (length == 0)
			return null;
		if (bound != 0) {
			if (length - 1 > bound)
				throw new IllegalArgumentException("wstring length (" + (length - 1)
						+ ") exceeds maximum (" + bound + ")");
		}
		checkWstringLength(length);
		if (length == 1) {
			skipInt();
			return "";
		}
		char charBuffer[] = new char[length];
		for (int i = 0; i < length; i++)
			charBuffer[i] = (char) readInt();

		return new String(charBuffer, 0, length - 1);
	}

	/**
	 * Skips count ints of 4 bytes each, each aligned on its own.
	 */
	public void skipWstring() {
		int length = readInt();
		for (int i = 0; i < length; i++)
			skipInt();

	}

	public void readWstringArray(String array[], int length) {
		try {
			WstringSeq.readWstringArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipWstringArray(int length) {
		for (int i = 0; i < length; i++)
			skipWstring();

	}

	public void readWstringSequence(StringSeq sequence) {
		readSequence(sequence);
	}

	public void skipWstringSequence() {
		int length = readInt();
		for (int i = 0; i < length; i++)
			skipWstring();

	}

	/**
	 * Generic object deserialization is not offered; values are read through the typed methods
	 * only.
	 */
	public Object readObject() throws ClassNotFoundException, IOException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the next byte as 0 to 255 through readUnsignedByte.
	 */
	public int read() throws IOException {
		return readUnsignedByte();
	}

	public int read(byte buffer[]) {
		return read(buffer, 0, buffer.length);
	}

	/**
	 * Copies bytes with no alignment, and returns whatever count CdrBuffer.get reports.
	 */
	public int read(byte buffer[], int offset, int length) {
		return _buffer.get(buffer, offset, length);
	}

	public void close() {
		_buffer.resetToZero();
	}

	public int available() {
		return _buffer.available();
	}

	public boolean markSupported() {
		return true;
	}

	/**
	 * The read limit is ignored; the buffer keeps its whole content, so reset can always return to
	 * the mark.
	 */
	public void mark(int readlimit) {
		_buffer.mark();
	}

	public void reset() {
		_buffer.reset();
	}

	/**
	 * Rewinds to position zero and replaces the dirty flag in one call.
	 */
	public void resetAndSetDirtyBit(boolean dirty) {
		_buffer.resetToZero();
		_dirty = dirty;
	}

	public int skipBytes(int count) {
		return (int) _buffer.skip(count);
	}

	public long skipBytes(long count) {
		return _buffer.skip(count);
	}

	/**
	 * Counts that fit in an int go straight to the buffer skip. Larger counts fall back to
	 * InputStream.skip, which reads through read().
	 */
	public long skip(long count) throws IOException {
		if (count <= 0x7fffffffL)
			return skipBytes((int) count);
		else
			return super.skip(count);
	}

	/**
	 * Any nonzero byte reads as true.
	 */
	public boolean readBoolean() {
		int rawValue = readByte();
		return rawValue != 0;
	}

	public void skipBoolean() {
		skipBytes(CdrPrimitiveType.BOOLEAN.size);
	}

	public byte readByte() {
		_buffer.checkSize(CdrPrimitiveType.BYTE.size);
		return _buffer.get();
	}

	public void skipByte() {
		skipBytes(CdrPrimitiveType.BYTE.size);
	}

	public char readChar() {
		return (char) readUnsignedByte();
	}

	public void skipChar() {
		skipBytes(CdrPrimitiveType.BYTE.size);
	}

	/**
	 * Widens a signed byte to its unsigned value: -1 becomes 255.
	 */
	public int readUnsignedByte() {
		int rawValue = readByte();
		return rawValue >= 0 ? rawValue : rawValue + 256;
	}

	public void skipUnsignedByte() {
		skipBytes(CdrPrimitiveType.BYTE.size);
	}

	public void readFully(byte buffer[]) {
		readFully(buffer, 0, buffer.length);
	}

	/**
	 * Delegates to read, so a short read is not retried.
	 */
	public void readFully(byte buffer[], int offset, int length) {
		read(buffer, offset, length);
	}

	/**
	 * rawValue treats the first byte as the low byte. For bytes 01 02, swapped order returns
	 * 0x0201 (513), and unswapped returns 0x0102 (258).
	 */
	public short readShort() {
		_buffer.align(CdrPrimitiveType.SHORT.alignment);
		_buffer.checkSize(CdrPrimitiveType.SHORT.size);
		int ch0;
		int ch1;
		short rawValue = (short) ((ch0 = _buffer.get() & 0xff) | (ch1 = _buffer
				.get() & 0xff) << 8);
		return _swapByteOrder ? rawValue : (short) (ch0 << 8 | ch1);
	}

	public void skipShort() {
		_buffer.align(CdrPrimitiveType.SHORT.alignment);
		skipBytes(CdrPrimitiveType.SHORT.size);
	}

	/**
	 * Reads without alignment and always most-significant byte first, whatever _swapByteOrder
	 * says. The encapsulation header is read this way.
	 */
	public short readShortFromBigEndian() {
		_buffer.checkSize(CdrPrimitiveType.SHORT.size);
		int ch0;
		int ch1;
		short rawValue = (short) ((ch0 = _buffer.get() & 0xff) << 8 | (ch1 = _buffer
				.get() & 0xff));
		return rawValue;
	}

	/**
	 * Adds 65536 to negative values: -2 becomes 65534.
	 */
	public int readUnsignedShort() {
		int rawValue = readShort();
		return rawValue >= 0 ? rawValue : rawValue + 65536;
	}

	public void skipUnsignedShort() {
		skipShort();
	}

	/**
	 * Wide characters occupy an aligned 4-byte int, and only its low 16 bits are kept.
	 */
	public char readWchar() {
		return (char) readInt();
	}

	public void skipWchar() {
		skipInt();
	}

	public int readInt() {
		_buffer.align(CdrPrimitiveType.INT.alignment);
		_buffer.checkSize(CdrPrimitiveType.INT.size);
		int ch0;
		int ch1;
		int ch2;
		int ch3;
		// For bytes 01 02 03 04, swapped order gives 0x04030201, and unswapped gives 0x01020304
		// from the second expression.
		int rawValue = (ch0 = _buffer.get() & 0xff) | (ch1 = _buffer.get() & 0xff) << 8
				| (ch2 = _buffer.get() & 0xff) << 16
				| (ch3 = _buffer.get() & 0xff) << 24;
		return _swapByteOrder ? rawValue : ch0 << 24 | ch1 << 16 | ch2 << 8
				| ch3;
	}

	public void skipInt() {
		_buffer.align(CdrPrimitiveType.INT.alignment);
		skipBytes(CdrPrimitiveType.INT.size);
	}

	/**
	 * Widens to long before correcting the sign: -1 becomes 4294967295.
	 */
	public long readUnsignedInt() {
		long rawValue = readInt();
		return rawValue >= 0L ? rawValue : rawValue + 0x100000000L;
	}

	public void skipUnsignedInt() {
		skipInt();
	}

	public long readLong() {
		_buffer.align(CdrPrimitiveType.LONG.alignment);
		_buffer.checkSize(CdrPrimitiveType.LONG.size);
		long ch0;
		long ch1;
		long ch2;
		long ch3;
		long ch4;
		long ch5;
		long ch6;
		long ch7;
		// Same scheme as readInt over eight bytes. The 0xffL masks keep each byte in long range so
		// the shifts up to 56 do not wrap.
		long rawValue = (ch0 = _buffer.get() & 0xffL)
				| (ch1 = _buffer.get() & 0xffL) << 8
				| (ch2 = _buffer.get() & 0xffL) << 16
				| (ch3 = _buffer.get() & 0xffL) << 24
				| (ch4 = _buffer.get() & 0xffL) << 32
				| (ch5 = _buffer.get() & 0xffL) << 40
				| (ch6 = _buffer.get() & 0xffL) << 48
				| (ch7 = _buffer.get() & 0xffL) << 56;
		return _swapByteOrder ? rawValue : ch0 << 56 | ch1 << 48 | ch2 << 40
				| ch3 << 32 | ch4 << 24 | ch5 << 16 | ch6 << 8 | ch7;
	}

	public void skipLong() {
		_buffer.align(CdrPrimitiveType.LONG.alignment);
		skipBytes(CdrPrimitiveType.LONG.size);
	}

	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	public void skipFloat() {
		_buffer.align(CdrPrimitiveType.FLOAT.alignment);
		skipBytes(CdrPrimitiveType.FLOAT.size);
	}

	public double readDouble() {
		return Double.longBitsToDouble(readLong());
	}

	public int skipDouble() {
		_buffer.align(CdrPrimitiveType.DOUBLE.alignment);
		return skipBytes(CdrPrimitiveType.DOUBLE.size);
	}

	/**
	 * The 16-byte value is read as two aligned longs. With little-endian data the low half comes
	 * first.
	 */
	public double readLongDouble() {
		long high;
		long low;
		if (_swapByteOrder) {
			low = readLong();
			high = readLong();
		} else {
			high = readLong();
			low = readLong();
		}
		// Narrow the 128-bit quad-precision value to a 64-bit double:
		// keep the sign, rebias the exponent and take the top mantissa bits.
		return Double.longBitsToDouble(high >>> 63 << 63
				| ((high << 1 >>> 49) - 15360L << 53 >>> 1)
				| (high << 16 >>> 12 | low >>> 60));
	}

	public void skipLongDouble() {
		_buffer.align(CdrPrimitiveType.LONG_DOUBLE.alignment);
		skipBytes(CdrPrimitiveType.LONG_DOUBLE.size);
	}

	public String readLine() {
		throw new UnsupportedOperationException();
	}

	public String readUTF() {
		throw new UnsupportedOperationException();
	}

	public void readBooleanArray(boolean array[], int length) {
		try {
			BooleanSeq.readBooleanArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	/**
	 * Booleans are single bytes with no alignment, so each element advances one byte.
	 */
	public void skipBooleanArray(int length) {
		for (int i = 0; i < length; i++)
			skipBoolean();

	}

	public void readByteArray(byte array[], int length) {
		try {
			ByteSeq.readByteArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	/**
	 * Bytes need no alignment, so the whole array is skipped in one call.
	 */
	public void skipByteArray(int length) {
		skipBytes(length);
	}

	public void readCharArray(char array[], int length) {
		try {
			CharSeq.readCharArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipCharArray(int length) {
		skipBytes(length);
	}

	public void readShortArray(short array[], int length) {
		try {
			ShortSeq.readShortArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	/**
	 * Per-element skipping applies 2-byte alignment before every element.
	 */
	public void skipShortArray(int length) {
		for (int i = 0; i < length; i++)
			skipShort();

	}

	public void readWcharArray(char array[], int length) {
		try {
			WcharSeq.readWcharArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipWcharArray(int length) {
		for (int i = 0; i < length; i++)
			skipWchar();

	}

	public void readIntArray(int array[], int length) {
		try {
			IntSeq.readIntArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipIntArray(int length) {
		for (int i = 0; i < length; i++)
			skipInt();

	}

	public void readLongArray(long array[], int length) {
		try {
			LongSeq.readLongArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipLongArray(int length) {
		for (int i = 0; i < length; i++)
			skipLong();

	}

	public void readFloatArray(float array[], int length) {
		try {
			FloatSeq.readFloatArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipFloatArray(int length) {
		for (int i = 0; i < length; i++)
			skipFloat();

	}

	public void readDoubleArray(double array[], int length) {
		try {
			DoubleSeq.readDoubleArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipDoubleArray(int length) {
		for (int i = 0; i < length; i++)
			skipDouble();

	}

	public void readLongDoubleArray(double array[], int length) {
		try {
			LongDoubleSeq.readLongDoubleArray(array, this, length);
		} catch (IOException e) {
			throw new IllegalStateException("unexpected IO exception: " + e.getMessage());
		}
	}

	public void skipLongDoubleArray(int length) {
		for (int i = 0; i < length; i++)
			skipLongDouble();

	}

	public void readBooleanSequence(BooleanSeq sequence) {
		readSequence(sequence);
	}

	/**
	 * Each skip-sequence method reads the aligned 4-byte element count, then skips that many
	 * elements with the matching array skipper.
	 */
	public void skipBooleanSequence() {
		int length = readInt();
		skipBooleanArray(length);
	}

	public void readByteSequence(ByteSeq sequence) {
		readSequence(sequence);
	}

	public void skipByteSequence() {
		int length = readInt();
		skipByteArray(length);
	}

	public void readCharSequence(CharSeq sequence) {
		readSequence(sequence);
	}

	public void skipCharSequence() {
		int length = readInt();
		skipCharArray(length);
	}

	public void readShortSequence(ShortSeq sequence) {
		readSequence(sequence);
	}

	public void skipShortSequence() {
		int length = readInt();
		skipShortArray(length);
	}

	public void readWcharSequence(CharSeq sequence) {
		readSequence(sequence);
	}

	public void skipWcharSequence() {
		int length = readInt();
		skipWcharArray(length);
	}

	public void readIntSequence(IntSeq sequence) {
		readSequence(sequence);
	}

	public void skipIntSequence() {
		int length = readInt();
		skipIntArray(length);
	}

	public void readLongSequence(LongSeq sequence) {
		readSequence(sequence);
	}

	public void skipLongSequence() {
		int length = readInt();
		skipLongArray(length);
	}

	public void readFloatSequence(FloatSeq sequence) {
		readSequence(sequence);
	}

	public void skipFloatSequence() {
		int length = readInt();
		skipFloatArray(length);
	}

	public void readDoubleSequence(DoubleSeq sequence) {
		readSequence(sequence);
	}

	public void skipDoubleSequence() {
		int length = readInt();
		skipDoubleArray(length);
	}

	public void readLongDoubleSequence(DoubleSeq sequence) {
		readSequence(sequence);
	}

	public void skipLongDoubleSequence() {
		int length = readInt();
		skipLongDoubleArray(length);
	}

	/**
	 * Reads the kind and options big-endian and rejects unsupported kinds with RETCODE_ERROR. Both
	 * fields are already overwritten when the error is thrown.
	 */
	public void deserializeCdrEncapsulationAndSetDefault() {
		_encapsulationKind = readShortFromBigEndian();
		_encapsulationOptions = readShortFromBigEndian();
		// Supported encapsulation kinds are 0 through 3
		boolean validEncapsulation = _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_BE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
		if (!validEncapsulation)
			throw new RETCODE_ERROR("Unsupported encapsulation " + _encapsulationKind);
		// Kinds 1 and 3 are the little-endian variants
		_swapByteOrder = _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
	}

	public void deserializeAndSetCdrEncapsulation() {
		_encapsulationKind = readShortFromBigEndian();
		_encapsulationOptions = readShortFromBigEndian();
		boolean validEncapsulation = _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_BE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
		if (!validEncapsulation)
			throw new RETCODE_ERROR("Unsupported encapsulation " + _encapsulationKind);
		_swapByteOrder = _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
	}

	/**
	 * Reads the header without validating it or changing this stream's byte order or stored
	 * encapsulation.
	 */
	public CdrEncapsulation deserializeCdrEncapsulation() {
		short encapsulationKind = readShortFromBigEndian();
		short encapsulationOptions = readShortFromBigEndian();
		return new CdrEncapsulation(encapsulationKind, encapsulationOptions);
	}

	public short getEncapsulationKind() {
		return _encapsulationKind;
	}

	public short getEncapsulationOptions() {
		return _encapsulationOptions;
	}

	/**
	 * Any kind is stored, but byte order changes only for one of the four recognised kinds.
	 */
	public void setEncapsulationKind(short encapsulationKind) {
		boolean validEncapsulation = encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE
				|| encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
				|| encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_BE
				|| encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
		_encapsulationKind = encapsulationKind;
		if (validEncapsulation)
			_swapByteOrder = _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE
					|| _encapsulationKind == CdrEncapsulation.CDR_ENCAPSULATION_ID_PL_CDR_LE;
	}

	public void setEncapsulationOptions(short encapsulationOptions) {
		_encapsulationOptions = encapsulationOptions;
	}

	/**
	 * When nothing is buffered, or the current _buffer._bitBufferLength plus numBits would exceed
	 * 32, a fresh aligned int is loaded first. With a length of 30 and a request for 4, the total
	 * is 34, so a new int is read.
	 */
	public int readBits(int numBits) {
		if (_buffer._bitBufferLength == 0
				|| _buffer._bitBufferLength + numBits > 32) {
			_buffer._bitBufferLength = 0;
			_buffer._bitBuffer = readInt();
		}
		return _buffer.getBits(numBits);
	}

	/**
	 * Applies the same 32-bit overflow test as readBits, but only clears the length and does not
	 * load a new int.
	 */
	public void skipBits(int numBits) {
		if (_buffer._bitBufferLength == 0
				|| _buffer._bitBufferLength + numBits > 32)
			_buffer._bitBufferLength = 0;
		_buffer.skipBits(numBits);
	}

	public void resetBitsBuffer() {
		_buffer.resetBitsBuffer();
	}

	public int resetAlignment() {
		return _buffer.resetAlignment();
	}

	public int resetAlignmentWithOffset(int offset) {
		return _buffer.resetAlignmentWithOffset(offset);
	}

	public void restoreAlignment(int alignment) {
		_buffer.restoreAlignment(alignment);
	}

	public boolean isDirty() {
		return _dirty;
	}

	public void setDirtyBit(boolean dirty) {
		_dirty = dirty;
	}

	/**
	 * Hashes the bytes from 0 up to the current position, not the whole buffer. md5Buffer must
	 * hold at least 16 bytes, since the full digest is copied in. Any failure becomes
	 * IllegalStateException.
	 */
	public void computeMD5(byte md5Buffer[]) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(_buffer.getBuffer(), 0, _buffer.currentPosition());
			byte buffer[] = md5.digest();
			System.arraycopy(buffer, 0, md5Buffer, 0, 16);
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	/**
	 * Reads a member header of a 2-byte id and a 2-byte length after aligning to 4. The extended
	 * form replaces both with a 4-byte id and an unsigned 4-byte length, and skips header bytes
	 * beyond those 8: an outer length of 12 skips 4. Alignment is then restarted for the member
	 * body. The shared _memberInfo_tmp is returned each time, so callers must copy it before the
	 * next call.
	 */
	public CdrMemberInfo readMemberInfo() {
		getBuffer().align(4);
		_memberInfo_tmp.storeMemberId(readShort());
		int objectLength = readUnsignedShort();
		_memberInfo_tmp.length = objectLength;
		// 16129 (0x3F01) marks an extended header carrying a 32-bit id and length
		if (_memberInfo_tmp.getMemberId() == 16129) {
			_memberInfo_tmp.storeMemberId(readInt());
			_memberInfo_tmp.length = readUnsignedInt();
			int avll = objectLength - 2 * CdrPrimitiveType.INT.size;
			if (avll > 0)
				skipByteArray(avll);
		}
		resetAlignment();
		return _memberInfo_tmp;
	}

	/**
	 * Divides the remaining bytes by 4 rather than multiplying the count, so a large count cannot
	 * overflow an int.
	 */
	private void checkWstringLength(int length) {
		if (length < 0
				|| length > _buffer.available() / CdrPrimitiveType.INT.size)
			throw new IllegalArgumentException("wstring length (" + length + ") exceeds available data");
	}

	/**
	 * The decoder is created on first use and reused by every later string read on this stream.
	 */
	private CharsetDecoder getDecoder() {
		if (_decoder == null) {
			_decoder = Charset.forName("ISO-8859-1").newDecoder();
			assert _decoder != null;
		}
		return _decoder;
	}

	/**
	 * Runtime exceptions pass through unchanged; checked ones from readExternal are wrapped in
	 * IllegalStateException.
	 */
	private void readSequence(Externalizable sequence) {
		try {
			sequence.readExternal(this);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("unexpected exception: " + e.getMessage());
		}
	}

	private final CdrBuffer _buffer;
	/**
	 * Only stored and reported; nothing here reads it to change decoding.
	 */
	private boolean _dirty = false;
	private CharsetDecoder _decoder = null;
	/**
	 * True means multi-byte values are read little-endian, with the first byte least significant.
	 */
	private boolean _swapByteOrder = false;
	private short _encapsulationKind = 0;
	private short _encapsulationOptions = 0;
	/**
	 * Floor size used by openFromNative when a dynamic, trimmed stream shrinks its buffer.
	 */
	private int _minBufferSize;
	private boolean _dynamicStream;
	private boolean _trimToSize;
	/**
	 * Reused by readMemberInfo so that reading a member header does not allocate.
	 */
	private CdrMemberInfo _memberInfo_tmp;

}
