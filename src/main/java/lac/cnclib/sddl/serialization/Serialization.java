/*
 * Turns a Message into bytes and back. The content object is Java-serialized and wrapped in a
 * protobuf ClientLibMessage together with its class name and a SERVICE or APPLICATION type;
 * decoding undoes these steps in reverse. The two Java stream helpers are also used on their own,
 * for instance by the DDS layer to carry whole objects.
 */
package lac.cnclib.sddl.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.google.protobuf.ByteString;

import lac.cnclib.sddl.message.ApplicationMessage;
import lac.cnclib.sddl.message.ClientLibProtocol.ClientLibMessage;
import lac.cnclib.sddl.message.ClientLibProtocol.MSGType;
import lac.cnclib.sddl.message.Message;
import lac.cnclib.sddl.message.ServiceMessage;

/**
 * Encodes messages as {@link ClientLibMessage}s, whose contentPayload holds the Java
 * serialization of the content object, and decodes them again.
 */
public class Serialization {

	/**
	 * Any Message that is not a ServiceMessage goes out as APPLICATION. The content object must
	 * not be null, since its class name is read from it.
	 */
	public static byte[] toProtocolMessage(Message message) {
		Serializable content = message.getContentObject();
		return ClientLibMessage.newBuilder()
				.setMsgType(message instanceof ServiceMessage ? MSGType.SERVICE : MSGType.APPLICATION)
				.setContentClassName(content.getClass().getName())
				.setContentPayload(ByteString.copyFrom(toJavaByteStream(content)))
				.build().toByteArray();
	}

	/**
	 * The class name stored in the message is not read back: the payload's own serialization
	 * decides the object's class. Throws when the bytes are not a ClientLibMessage or the class
	 * can't be loaded.
	 */
	public static Message fromProtocolMessage(byte[] data) throws IOException, ClassNotFoundException {
		ClientLibMessage protocolMessage = ClientLibMessage.parseFrom(data);
		Message message = protocolMessage.getMsgType() == MSGType.SERVICE ? new ServiceMessage() : new ApplicationMessage();
		byte[] payload = protocolMessage.getContentPayload().toByteArray();
		message.setContentObject((Serializable) fromJavaByteStream(payload, 0, payload.length));
		return message;
	}

	/**
	 * Reports a serialization failure as an unchecked IllegalArgumentException. The stream is
	 * closed before toByteArray so that its buffered bytes are flushed into the array.
	 */
	public static byte[] toJavaByteStream(Object object) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
		} catch (IOException e) {
			// Writing to memory only fails on an object that can't be serialized
			throw new IllegalArgumentException("Not serializable: " + object.getClass().getName(), e);
		}
		return bytes.toByteArray();
	}

	/**
	 * Reads one object from the slice of data that starts at offset and has length bytes. The
	 * stream is closed even when readObject throws.
	 */
	public static Object fromJavaByteStream(byte[] data, int offset, int length) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data, offset, length));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
