/*
 * Converts Message samples to and from a byte layout for the CoreDX DDS runtime, and registers
 * that layout with a DomainParticipant. The constructor creates a native type-support handle, and
 * register_type hands this object to the participant. Each marshall method runs in two modes:
 * given a buffer it clears it, writes and returns the bytes used; given null it only computes the
 * size, so both branches must describe the same layout. The unmarshall methods read that layout
 * back, take the byte order from the header, and check every array count with checkedLength before
 * allocating.
 */
package lac.cnet.sddl.topics;

import com.talvoria.coredx.DDS.CoreDX_FieldDef;
import com.talvoria.coredx.DDS.DataReader;
import com.talvoria.coredx.DDS.DataWriter;
import com.talvoria.coredx.DDS.DomainParticipant;
import com.talvoria.coredx.DDS.Publisher;
import com.talvoria.coredx.DDS.ReturnCode_t;
import com.talvoria.coredx.DDS.SWIGTYPE_p__DataReader;
import com.talvoria.coredx.DDS.SWIGTYPE_p__DataWriter;
import com.talvoria.coredx.DDS.Subscriber;
import com.talvoria.coredx.DDS.Topic;
import com.talvoria.coredx.DDS.TopicDescription;
import com.talvoria.coredx.DDS.TypeSupport;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

//@brief TypeSupport implementation. CoreDX DDS requires this class for operation

public final class MessageTypeSupport implements TypeSupport {
  
  	@Override
    public ReturnCode_t register_type(DomainParticipant dp, String type_name) {
		// check_version returns non-zero when the running library differs from the version named
		// here; a mismatch only prints a warning and registration still goes ahead.
		if( dp.check_version("3","4","0_p9") != 0) {
			System.out.println("WARNING: Message TypeSupport version does not match CoreDX Library version.");
			System.out.println("This may cause software instability or crashes.");
		}
		// Registration uses the caller's type_name, not get_type_name, so the participant sees
		// whatever name was passed in.
		return dp.register_type(this, type_name);
	}
	@Override
	public String get_type_name() {
		return "Message";
	}

    public long getCTypeSupport()
    {
        // Returns the handle stored by the constructor.
        return cTypeSupport;
    }

    public MessageTypeSupport()
    {
        // The Message instance is used only for its class name.
        Message tmp = new Message();
        // The native type support is created from this class name and the sample class name, and
        // its handle is kept for getCTypeSupport.
        cTypeSupport = DomainParticipant.createTypeSupport(this, this.getClass().getName(), tmp.getClass().getName());

    }

    public DataReader create_datareader(Subscriber s, TopicDescription td, SWIGTYPE_p__DataReader jdr)
    {
        // Wraps the native reader handle in the Message-typed reader for this subscriber and
        // topic.
        return new MessageDataReader(s, td, jdr);
    }


    public DataWriter create_datawriter(Publisher p, Topic t, SWIGTYPE_p__DataWriter jdw)
    {
        // Wraps the native writer handle in the Message-typed writer for this publisher and topic.
        return new MessageDataWriter(p, t, jdw);
    }

	/**
	 * Example for a message whose stamps, content and groups are empty: the 4 header bytes pad to
	 * 8, the eight longs end at 72, and three 4-byte counts bring the result to 84 in both modes.
	 */
	public int marshall(ByteBuffer out_stream, Message src)
	{
		// curr_pos is used only by the null-buffer size pass below.
		int curr_pos = 0;
		if(out_stream != null)
		{
			// clear resets position to 0, so every alignment check below is measured from the
			// start of the header; without it each padding boundary would shift with the old
			// position.
			out_stream.clear();
			out_stream.order(ByteOrder.LITTLE_ENDIAN); // Set byte order
			out_stream.put((byte)0); // Bogus byte for encapsulation kind
			// Octet 1 has bit 0 set, which unmarshall reads as little-endian, matching the order
			// set just above.
			out_stream.put((byte)1); // This is the encoding octet
			// Byte 3 of encapsulation is the common options (fields)
			out_stream.put((byte)0);
			// Byte 4 of encapsulation is the class desc options (fields)
			out_stream.put((byte)0);
			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			// The header leaves the position at 4, which pads to 8, so the eight longs sit at
			// offsets 8 through 64 and end at 72 with no further padding.
			out_stream.putLong(src.lspSenserId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.mspSenderId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.lspSenderGatewayId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.mspSenderGatewayId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.lspRecipientId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.mspRecipientId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.lspRecipientGatewayId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.mspRecipientGatewayId); 

			// align buffer to 4 byte boundary
			while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
			// The stamp count comes first, then each stamp as a 4-byte length that includes the
			// terminating zero, its bytes, and the zero.
			out_stream.putInt(src.stamps.length);

			for(int i=0; i < src.stamps.length; i++) {

				// align buffer to 4 byte boundary
				while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
				// A null stamp is written as an empty string, as the size pass below counts it.
				byte [] stamp_bytes = (src.stamps[i] == null) ? new byte[0] : src.stamps[i].getBytes();
				// getBytes uses the platform default charset, and unmarshall decodes with the same
				// default, so both ends must share it. For a stamp "ab" the length written is 3,
				// followed by two bytes and a zero; the next stamp pads back to a 4-byte boundary.
				out_stream.putInt(stamp_bytes.length+1);


				out_stream.put(stamp_bytes); //put string buffer
				out_stream.put((byte)0); // null terminate string
			}

			// align buffer to 4 byte boundary
			while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
			// Content is a packed byte sequence: a 4-byte count, then the raw bytes with no
			// per-element padding.
			out_stream.putInt(src.content.length);

			for(int i=0; i < src.content.length; i++) {
				out_stream.put(src.content[i]); 
			}

			// align buffer to 4 byte boundary
			while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
			// Each group is its groupType int, an id count and that many ints; all are 4-byte
			// values, so once the count is aligned no padding is inserted inside this loop.
			out_stream.putInt(src.groupCollection.length);
			for(int i=0; i < src.groupCollection.length; i++) {

				// align buffer to 4 byte boundary
				while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
				out_stream.putInt(src.groupCollection[i].groupType);
				// align buffer to 4 byte boundary
				while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
				out_stream.putInt(src.groupCollection[i].groupIDCollection.length);
				for(int j=0; j < src.groupCollection[i].groupIDCollection.length; j++) {

					// align buffer to 4 byte boundary
					while ((out_stream.position() & 3) != 0) out_stream.put((byte)0);
					out_stream.putInt(src.groupCollection[i].groupIDCollection[j]);
				}

			}

			// Bytes written including the header; the null-buffer pass computes the same number
			// for a message whose arrays are all non-null.
			return out_stream.position(); 
		}

		//Calculate the size of a message field by field
		curr_pos += 4;
		// (n+7)&~7 rounds up to a multiple of 8: the 4 header bytes become 8, and each following
		// long brings the total to 16, 24 and so on, ending at 72.
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;

		// (n+3)&~3 rounds up to a multiple of 4; 72 stays 72, and the stamp count brings it to 76.
		curr_pos = (curr_pos+3) & ~3;
		curr_pos += 4;
		if(src.stamps != null) {
			for(int i=0; i < src.stamps.length; i++) {
				curr_pos = (curr_pos+3) & ~3;
				curr_pos += 4;
				// A stamp adds its byte count plus one for the terminator, and a null stamp adds
				// only the terminator, matching the empty string the write pass puts in its place.
				curr_pos += (src.stamps[i] == null) ? 1 : src.stamps[i].getBytes().length+1; 
			}
		}
		curr_pos = (curr_pos+3) & ~3;
		curr_pos += 4;
		if(src.content != null) {
			// Adds one per content byte, the same as adding content.length.
			for(int i=0; i < src.content.length; i++) {
				curr_pos++;
			}
		}
		curr_pos = (curr_pos+3) & ~3;
		curr_pos += 4;
		// Each group adds 4 for groupType, 4 for its count and 4 per id. The roundings inside are
		// no-ops because content is the only item that can leave the position unaligned, and it is
		// rounded at the step above.
		if(src.groupCollection != null) {
			for(int i=0; i < src.groupCollection.length; i++) {
				curr_pos = (curr_pos+3) & ~3;
				curr_pos += 4;
				curr_pos = (curr_pos+3) & ~3;
				curr_pos += 4;
				if(src.groupCollection[i].groupIDCollection != null) {
					for(int l=0; l < src.groupCollection[i].groupIDCollection.length; l++) {
						curr_pos = (curr_pos+3) & ~3;
						curr_pos += 4;
					}
				}
			}
		}

		// Size in bytes, header included.
		return curr_pos;
	}
	/**
	 * Returns 0; the encoded size depends on the lengths of stamps, content and the groups.
	 */
	public int marshall_fixed_size() { return 0; }
	/**
	 * Encodes only the key: the same 4-byte header as marshall, then lspSenserId and mspSenderId.
	 * That is 24 bytes in all (the header padded to 8, plus two longs), which is also what the
	 * null-buffer path returns.
	 */
	public int marshall_key(ByteBuffer out_stream, Message src)
	{
		int curr_pos = 0;
		if(out_stream != null)
		{
			out_stream.clear();
			out_stream.order(ByteOrder.LITTLE_ENDIAN); // Set byte order
			out_stream.put((byte)0); // Bogus byte for encapsulation kind
			out_stream.put((byte)1); // This is the encoding octet
			// Byte 3 of encapsulation is the common options (fields)
			out_stream.put((byte)0);
			// Byte 4 of encapsulation is the class desc options (fields)
			out_stream.put((byte)0);
			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.lspSenserId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.mspSenderId); 

			return out_stream.position(); 
		}

		//Calculate the size of a message field by field
		curr_pos += 4;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;


		return curr_pos;
	}
	/**
	 * Key-hash form: no header and big-endian order, so the two key longs sit at offsets 0 and 8
	 * and both paths give 16 bytes.
	 */
	public int marshall_key_hash(ByteBuffer out_stream, Message src) 
	{

		int curr_pos = 0;
		if(out_stream != null)
		{
			out_stream.clear();
			// Set explicitly because clear does not reset the order, which an earlier
			// little-endian marshall into the same buffer would have left behind.
			out_stream.order(ByteOrder.BIG_ENDIAN); // Set byte order
			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.lspSenserId); 

			// align buffer to 8 byte boundary
			while ((out_stream.position() & 7) != 0) out_stream.put((byte)0);
			out_stream.putLong(src.mspSenderId); 

			return out_stream.position();

		}

		//Calculate the size of a message field by field
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;
		curr_pos = (curr_pos+7) & ~7;
		curr_pos += 8;

		return curr_pos;
	}
	/**
	 * Returns false; marshall_key_hash writes the two key longs directly and not a digest.
	 */
	public boolean key_must_hash() {  
		return false;
	}
	/**
	 * Fills instance from a sample written by marshall, overwriting the scalar fields and
	 * replacing every array. Alignment is taken from data.position(), so the header must start at
	 * position 0; size is not consulted. Returns 1 whether or not any fields were read.
	 */
	public int unmarshall(Message instance, ByteBuffer data, int size )
	{
		data.get(); // Byte 0 is garbage for encapsulation kind
		byte encoding = data.get();
		data.getShort(); // Bytes 2 & 3 are garbage for common & class option fields
		// Bit 0 of the encoding octet chooses the order: set means little-endian, as marshall
		// writes with octet 1, and clear means big-endian.
		if ((encoding & 0x01) == 0)
			data.order(ByteOrder.BIG_ENDIAN); 
		else
			data.order(ByteOrder.LITTLE_ENDIAN); 

		// With bit 1 set no fields are decoded, and instance is left as it was.
		if((encoding & 0x02) != 0) {
			return 1;
		}
		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		// After the 4 header bytes the skip loop advances to 8, mirroring the padding marshall
		// inserts.
		instance.lspSenserId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.mspSenderId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.lspSenderGatewayId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.mspSenderGatewayId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.lspRecipientId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.mspRecipientId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.lspRecipientGatewayId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.mspRecipientGatewayId = data.getLong();

		// align current index to 4 byte boundary
		while((data.position() & 3) != 0) data.position(data.position()+1);
		int strlen_sav;
		// Each stamp needs at least its 4-byte length, so a count above remaining/4 cannot be
		// satisfied and is rejected before the array is allocated.
		strlen_sav = checkedLength(data, data.getInt(), 4);
		instance.stamps = new String[strlen_sav];

		for(int i=0; i < instance.stamps.length; i++) {

			// align current index to 4 byte boundary
			while((data.position() & 3) != 0) data.position(data.position()+1);
			// The stored length includes the terminator, so 3 means two bytes of text; a stored 0
			// gives -1, which checkedLength rejects.
			int strlen = checkedLength(data, data.getInt()-1, 1); // String length without terminating 0
			byte [] strbuf_stamps = new byte[strlen];
			data.get(strbuf_stamps, 0, strlen);
			data.get(); // Get terminating 0 in string
			// Decodes with the platform default charset, mirroring getBytes in marshall.
			instance.stamps[i] = new String(strbuf_stamps);
			strbuf_stamps = null;
		}

		// align current index to 4 byte boundary
		while((data.position() & 3) != 0) data.position(data.position()+1);
		// Content bytes are packed, so one byte per element is the minimum.
		int octet_size = checkedLength(data, data.getInt(), 1);
		instance.content = new byte[octet_size];
		for(int j = 0; j < instance.content.length; j++) {
			instance.content[j] = data.get();

		}

		// align current index to 4 byte boundary
		while((data.position() & 3) != 0) data.position(data.position()+1);
		// A group takes at least 8 bytes, its groupType and its id count, which bounds how many
		// groups the remaining data can hold.
		strlen_sav = checkedLength(data, data.getInt(), 8);
		instance.groupCollection = new GroupTopic[strlen_sav];

		for(int i=0; i < instance.groupCollection.length; i++) {

			// Each group is a new object; groups from an earlier sample in instance are not
			// reused.
			instance.groupCollection[i] = new GroupTopic();

			// align current index to 4 byte boundary
			while((data.position() & 3) != 0) data.position(data.position()+1);
			instance.groupCollection[i].groupType = data.getInt();

			// align current index to 4 byte boundary
			while((data.position() & 3) != 0) data.position(data.position()+1);
			// Ids are 4-byte ints, so their count is bounded by remaining/4.
			strlen_sav = checkedLength(data, data.getInt(), 4);
			instance.groupCollection[i].groupIDCollection = new int[strlen_sav];

			for(int j=0; j < instance.groupCollection[i].groupIDCollection.length; j++) {

				// align current index to 4 byte boundary
				while((data.position() & 3) != 0) data.position(data.position()+1);
				instance.groupCollection[i].groupIDCollection[j] = data.getInt();

			}

		}
		return 1;

	}
	/**
	 * Reads the 24-byte key form written by marshall_key into the two key fields and leaves the
	 * other fields of instance as they were. The header and bit 1 are handled as in unmarshall.
	 */
	public int unmarshall_key(Message instance, ByteBuffer data, int size )
	{
		data.get(); // Byte 0 is garbage for encapsulation kind
		byte encoding = data.get();
		data.getShort(); // Bytes 2 & 3 are garbage for common & class option fields
		if ((encoding & 0x01) == 0)
			data.order(ByteOrder.BIG_ENDIAN); 
		else
			data.order(ByteOrder.LITTLE_ENDIAN); 

		if((encoding & 0x02) != 0) {
			return 1;
		}
		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.lspSenserId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.mspSenderId = data.getLong();

		return 1;
	}
	/**
	 * Reads the 16-byte big-endian form written by marshall_key_hash. There is no header, so
	 * alignment assumes the key starts at position 0. Returns 0 where the other readers return 1.
	 */
	public int unmarshall_key_hash(Message instance, ByteBuffer data, int size) 
	{

		data.order(ByteOrder.BIG_ENDIAN); 

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.lspSenserId = data.getLong();

		// align current index to 8 byte boundary
		while((data.position() & 7) != 0) data.position(data.position()+1);
		instance.mspSenderId = data.getLong();

		return 0;
	}
	/**
	 * Copies a fixed 538-byte type description into buffer when one is given, and returns 538 in
	 * both cases, so a call with null reports the space needed.
	 */
	public int gen_typecode(ByteBuffer buffer)
	{
		// Entries not assigned below stay zero, as Java initializes new arrays.
		byte [] tc_data = new byte[538];
		tc_data[0] = (byte)0x0a;
		tc_data[4] = (byte)0x14;
		tc_data[5] = (byte)0x02;
		tc_data[8] = (byte)0x08;
		tc_data[12] = (byte)0x4d;
		tc_data[13] = (byte)0x65;
		tc_data[14] = (byte)0x73;
		tc_data[15] = (byte)0x73;
		tc_data[16] = (byte)0x61;
		tc_data[17] = (byte)0x67;
		tc_data[18] = (byte)0x65;
		tc_data[20] = (byte)0x0b;
		tc_data[24] = (byte)0x20;
		tc_data[28] = (byte)0x0c;
		tc_data[32] = (byte)0x6c;
		tc_data[33] = (byte)0x73;
		tc_data[34] = (byte)0x70;
		tc_data[35] = (byte)0x53;
		tc_data[36] = (byte)0x65;
		tc_data[37] = (byte)0x6e;
		tc_data[38] = (byte)0x73;
		tc_data[39] = (byte)0x65;
		tc_data[40] = (byte)0x72;
		tc_data[41] = (byte)0x49;
		tc_data[42] = (byte)0x64;
		tc_data[46] = (byte)0xff;
		tc_data[47] = (byte)0xff;
		tc_data[48] = (byte)0x01;
		tc_data[52] = (byte)0x11;
		tc_data[58] = (byte)0x1e;
		tc_data[60] = (byte)0x0c;
		tc_data[64] = (byte)0x6d;
		tc_data[65] = (byte)0x73;
		tc_data[66] = (byte)0x70;
		tc_data[67] = (byte)0x53;
		tc_data[68] = (byte)0x65;
		tc_data[69] = (byte)0x6e;
		tc_data[70] = (byte)0x64;
		tc_data[71] = (byte)0x65;
		tc_data[72] = (byte)0x72;
		tc_data[73] = (byte)0x49;
		tc_data[74] = (byte)0x64;
		tc_data[78] = (byte)0xff;
		tc_data[79] = (byte)0xff;
		tc_data[80] = (byte)0x01;
		tc_data[84] = (byte)0x11;
		tc_data[90] = (byte)0x22;
		tc_data[92] = (byte)0x13;
		tc_data[96] = (byte)0x6c;
		tc_data[97] = (byte)0x73;
		tc_data[98] = (byte)0x70;
		tc_data[99] = (byte)0x53;
		tc_data[100] = (byte)0x65;
		tc_data[101] = (byte)0x6e;
		tc_data[102] = (byte)0x64;
		tc_data[103] = (byte)0x65;
		tc_data[104] = (byte)0x72;
		tc_data[105] = (byte)0x47;
		tc_data[106] = (byte)0x61;
		tc_data[107] = (byte)0x74;
		tc_data[108] = (byte)0x65;
		tc_data[109] = (byte)0x77;
		tc_data[110] = (byte)0x61;
		tc_data[111] = (byte)0x79;
		tc_data[112] = (byte)0x49;
		tc_data[113] = (byte)0x64;
		tc_data[116] = (byte)0xff;
		tc_data[117] = (byte)0xff;
		tc_data[120] = (byte)0x11;
		tc_data[126] = (byte)0x22;
		tc_data[128] = (byte)0x13;
		tc_data[132] = (byte)0x6d;
		tc_data[133] = (byte)0x73;
		tc_data[134] = (byte)0x70;
		tc_data[135] = (byte)0x53;
		tc_data[136] = (byte)0x65;
		tc_data[137] = (byte)0x6e;
		tc_data[138] = (byte)0x64;
		tc_data[139] = (byte)0x65;
		tc_data[140] = (byte)0x72;
		tc_data[141] = (byte)0x47;
		tc_data[142] = (byte)0x61;
		tc_data[143] = (byte)0x74;
		tc_data[144] = (byte)0x65;
		tc_data[145] = (byte)0x77;
		tc_data[146] = (byte)0x61;
		tc_data[147] = (byte)0x79;
		tc_data[148] = (byte)0x49;
		tc_data[149] = (byte)0x64;
		tc_data[152] = (byte)0xff;
		tc_data[153] = (byte)0xff;
		tc_data[156] = (byte)0x11;
		tc_data[162] = (byte)0x1e;
		tc_data[164] = (byte)0x0f;
		tc_data[168] = (byte)0x6c;
		tc_data[169] = (byte)0x73;
		tc_data[170] = (byte)0x70;
		tc_data[171] = (byte)0x52;
		tc_data[172] = (byte)0x65;
		tc_data[173] = (byte)0x63;
		tc_data[174] = (byte)0x69;
		tc_data[175] = (byte)0x70;
		tc_data[176] = (byte)0x69;
		tc_data[177] = (byte)0x65;
		tc_data[178] = (byte)0x6e;
		tc_data[179] = (byte)0x74;
		tc_data[180] = (byte)0x49;
		tc_data[181] = (byte)0x64;
		tc_data[184] = (byte)0xff;
		tc_data[185] = (byte)0xff;
		tc_data[188] = (byte)0x11;
		tc_data[194] = (byte)0x1e;
		tc_data[196] = (byte)0x0f;
		tc_data[200] = (byte)0x6d;
		tc_data[201] = (byte)0x73;
		tc_data[202] = (byte)0x70;
		tc_data[203] = (byte)0x52;
		tc_data[204] = (byte)0x65;
		tc_data[205] = (byte)0x63;
		tc_data[206] = (byte)0x69;
		tc_data[207] = (byte)0x70;
		tc_data[208] = (byte)0x69;
		tc_data[209] = (byte)0x65;
		tc_data[210] = (byte)0x6e;
		tc_data[211] = (byte)0x74;
		tc_data[212] = (byte)0x49;
		tc_data[213] = (byte)0x64;
		tc_data[216] = (byte)0xff;
		tc_data[217] = (byte)0xff;
		tc_data[220] = (byte)0x11;
		tc_data[226] = (byte)0x26;
		tc_data[228] = (byte)0x16;
		tc_data[232] = (byte)0x6c;
		tc_data[233] = (byte)0x73;
		tc_data[234] = (byte)0x70;
		tc_data[235] = (byte)0x52;
		tc_data[236] = (byte)0x65;
		tc_data[237] = (byte)0x63;
		tc_data[238] = (byte)0x69;
		tc_data[239] = (byte)0x70;
		tc_data[240] = (byte)0x69;
		tc_data[241] = (byte)0x65;
		tc_data[242] = (byte)0x6e;
		tc_data[243] = (byte)0x74;
		tc_data[244] = (byte)0x47;
		tc_data[245] = (byte)0x61;
		tc_data[246] = (byte)0x74;
		tc_data[247] = (byte)0x65;
		tc_data[248] = (byte)0x77;
		tc_data[249] = (byte)0x61;
		tc_data[250] = (byte)0x79;
		tc_data[251] = (byte)0x49;
		tc_data[252] = (byte)0x64;
		tc_data[256] = (byte)0xff;
		tc_data[257] = (byte)0xff;
		tc_data[260] = (byte)0x11;
		tc_data[266] = (byte)0x26;
		tc_data[268] = (byte)0x16;
		tc_data[272] = (byte)0x6d;
		tc_data[273] = (byte)0x73;
		tc_data[274] = (byte)0x70;
		tc_data[275] = (byte)0x52;
		tc_data[276] = (byte)0x65;
		tc_data[277] = (byte)0x63;
		tc_data[278] = (byte)0x69;
		tc_data[279] = (byte)0x70;
		tc_data[280] = (byte)0x69;
		tc_data[281] = (byte)0x65;
		tc_data[282] = (byte)0x6e;
		tc_data[283] = (byte)0x74;
		tc_data[284] = (byte)0x47;
		tc_data[285] = (byte)0x61;
		tc_data[286] = (byte)0x74;
		tc_data[287] = (byte)0x65;
		tc_data[288] = (byte)0x77;
		tc_data[289] = (byte)0x61;
		tc_data[290] = (byte)0x79;
		tc_data[291] = (byte)0x49;
		tc_data[292] = (byte)0x64;
		tc_data[296] = (byte)0xff;
		tc_data[297] = (byte)0xff;
		tc_data[300] = (byte)0x11;
		tc_data[306] = (byte)0x28;
		tc_data[308] = (byte)0x07;
		tc_data[312] = (byte)0x73;
		tc_data[313] = (byte)0x74;
		tc_data[314] = (byte)0x61;
		tc_data[315] = (byte)0x6d;
		tc_data[316] = (byte)0x70;
		tc_data[317] = (byte)0x73;
		tc_data[320] = (byte)0xff;
		tc_data[321] = (byte)0xff;
		tc_data[324] = (byte)0x0e;
		tc_data[328] = (byte)0x12;
		tc_data[332] = (byte)0xff;
		tc_data[333] = (byte)0xff;
		tc_data[334] = (byte)0xff;
		tc_data[335] = (byte)0xff;
		tc_data[336] = (byte)0x0d;
		tc_data[340] = (byte)0x06;
		tc_data[344] = (byte)0xff;
		tc_data[345] = (byte)0xff;
		tc_data[346] = (byte)0xff;
		tc_data[347] = (byte)0xff;
		tc_data[348] = (byte)0x28;
		tc_data[352] = (byte)0x08;
		tc_data[356] = (byte)0x63;
		tc_data[357] = (byte)0x6f;
		tc_data[358] = (byte)0x6e;
		tc_data[359] = (byte)0x74;
		tc_data[360] = (byte)0x65;
		tc_data[361] = (byte)0x6e;
		tc_data[362] = (byte)0x74;
		tc_data[366] = (byte)0xff;
		tc_data[367] = (byte)0xff;
		tc_data[372] = (byte)0x0e;
		tc_data[376] = (byte)0x0c;
		tc_data[380] = (byte)0xff;
		tc_data[381] = (byte)0xff;
		tc_data[382] = (byte)0xff;
		tc_data[383] = (byte)0xff;
		tc_data[384] = (byte)0x09;
		tc_data[390] = (byte)0x92;
		tc_data[392] = (byte)0x10;
		tc_data[396] = (byte)0x67;
		tc_data[397] = (byte)0x72;
		tc_data[398] = (byte)0x6f;
		tc_data[399] = (byte)0x75;
		tc_data[400] = (byte)0x70;
		tc_data[401] = (byte)0x43;
		tc_data[402] = (byte)0x6f;
		tc_data[403] = (byte)0x6c;
		tc_data[404] = (byte)0x6c;
		tc_data[405] = (byte)0x65;
		tc_data[406] = (byte)0x63;
		tc_data[407] = (byte)0x74;
		tc_data[408] = (byte)0x69;
		tc_data[409] = (byte)0x6f;
		tc_data[410] = (byte)0x6e;
		tc_data[414] = (byte)0xff;
		tc_data[415] = (byte)0xff;
		tc_data[420] = (byte)0x0e;
		tc_data[424] = (byte)0x70;
		tc_data[428] = (byte)0xff;
		tc_data[429] = (byte)0xff;
		tc_data[430] = (byte)0xff;
		tc_data[431] = (byte)0xff;
		tc_data[432] = (byte)0x0a;
		tc_data[436] = (byte)0x64;
		tc_data[440] = (byte)0x0b;
		tc_data[444] = (byte)0x47;
		tc_data[445] = (byte)0x72;
		tc_data[446] = (byte)0x6f;
		tc_data[447] = (byte)0x75;
		tc_data[448] = (byte)0x70;
		tc_data[449] = (byte)0x54;
		tc_data[450] = (byte)0x6f;
		tc_data[451] = (byte)0x70;
		tc_data[452] = (byte)0x69;
		tc_data[453] = (byte)0x63;
		tc_data[456] = (byte)0x02;
		tc_data[460] = (byte)0x1c;
		tc_data[464] = (byte)0x0a;
		tc_data[468] = (byte)0x67;
		tc_data[469] = (byte)0x72;
		tc_data[470] = (byte)0x6f;
		tc_data[471] = (byte)0x75;
		tc_data[472] = (byte)0x70;
		tc_data[473] = (byte)0x54;
		tc_data[474] = (byte)0x79;
		tc_data[475] = (byte)0x70;
		tc_data[476] = (byte)0x65;
		tc_data[480] = (byte)0xff;
		tc_data[481] = (byte)0xff;
		tc_data[484] = (byte)0x02;
		tc_data[490] = (byte)0x2e;
		tc_data[492] = (byte)0x12;
		tc_data[496] = (byte)0x67;
		tc_data[497] = (byte)0x72;
		tc_data[498] = (byte)0x6f;
		tc_data[499] = (byte)0x75;
		tc_data[500] = (byte)0x70;
		tc_data[501] = (byte)0x49;
		tc_data[502] = (byte)0x44;
		tc_data[503] = (byte)0x43;
		tc_data[504] = (byte)0x6f;
		tc_data[505] = (byte)0x6c;
		tc_data[506] = (byte)0x6c;
		tc_data[507] = (byte)0x65;
		tc_data[508] = (byte)0x63;
		tc_data[509] = (byte)0x74;
		tc_data[510] = (byte)0x69;
		tc_data[511] = (byte)0x6f;
		tc_data[512] = (byte)0x6e;
		tc_data[516] = (byte)0xff;
		tc_data[517] = (byte)0xff;
		tc_data[520] = (byte)0x0e;
		tc_data[524] = (byte)0x0c;
		tc_data[528] = (byte)0xff;
		tc_data[529] = (byte)0xff;
		tc_data[530] = (byte)0xff;
		tc_data[531] = (byte)0xff;
		tc_data[532] = (byte)0x02;

		// buffer needs 538 bytes remaining, otherwise put throws BufferOverflowException.
		if(buffer != null) buffer.put(tc_data, 0, tc_data.length);
		return tc_data.length;
	} 
	public int get_typecode_enc() { return 1; }
	/**
	 * True: lspSenserId and mspSenderId are the key fields written by marshall_key and
	 * marshall_key_hash.
	 */
	public boolean has_key() { return true; }
	public Message alloc() {
		return new Message();
	}
	public void clear(Message instance) {
		// Resetting fields is left to Message itself.
		instance.clear();
	}
	public void destroy(Message instance) {}
	public void copy(Message to, Message from) {
		// Copies from into the existing object to, and is left to Message itself.
		to.copy(from);
	}
	/**
	 * Reports no field for any name and leaves fdef unchanged.
	 */
	public boolean get_field(String fieldname, CoreDX_FieldDef fdef) { return false; }

	/**
	 * Rejects a count that is negative or that needs more than the remaining bytes at
	 * minElementSize each, by throwing BufferUnderflowException, so a corrupt count never drives a
	 * large allocation. Dividing remaining bytes, not multiplying the count, avoids int overflow.
	 * Example: count 10 with 30 bytes left and size 4 gives 30/4 = 7, which is below 10, so it
	 * throws.
	 */
	private static int checkedLength(ByteBuffer data, int count, int minElementSize) {
		if (count < 0 || count > data.remaining() / minElementSize)
			throw new BufferUnderflowException();
		return count;
	}

  
    /**
     * Native type-support handle; 0 until the constructor stores the result of createTypeSupport.
     */
    private long cTypeSupport = 0;

}
