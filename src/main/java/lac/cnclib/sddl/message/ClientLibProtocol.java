/*
 * Defines two protocol buffer message types and one enum, and binds them to a file descriptor
 * built in the static block at the end: a routed client message, a 128-bit identifier held as two
 * longs, and a four-value message kind. Parsing starts at a static PARSER, which calls a private
 * stream constructor that reads tagged fields until tag 0 and sets a presence bit for each
 * singular field it sees. Serialization first computes and caches the size, then writes the fields
 * whose bits are set, in field-number order. Builders keep mutable copies with the same presence
 * bits and produce immutable messages through buildPartial; build also rejects messages whose
 * required fields are unset. Reflection-based calls depend on the descriptors and accessor tables
 * that the static block's assigner fills in.
 */
package lac.cnclib.sddl.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.List;

/**
 * Serves only as a namespace for the nested types and the shared descriptor state, and the private
 * constructor means no instance can be created.
 */
public final class ClientLibProtocol {
	private ClientLibProtocol() {
	}

	/**
	 * The body is empty, so calling it adds nothing to the registry and leaves it unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view that both ClientLibMessage and its Builder implement, so callers can inspect
	 * either one without building first.
	 */
	public interface ClientLibMessageOrBuilder extends 
			MessageOrBuilder {

		
		/**
		 * Each has method reports the presence bit, not the value, so a field explicitly set to
		 * its default still reports true.
		 */
		boolean hasSenderID();
		
		UUID getSenderID();
		
		UUIDOrBuilder getSenderIDOrBuilder();

		
		boolean hasSenderGatewayUUID();
		
		UUID getSenderGatewayUUID();
		
		UUIDOrBuilder getSenderGatewayUUIDOrBuilder();

		
		boolean hasRecipientID();
		
		UUID getRecipientID();
		
		UUIDOrBuilder getRecipientIDOrBuilder();

		
		boolean hasRecipientGatewayUUID();
		
		UUID getRecipientGatewayUUID();
		
		UUIDOrBuilder getRecipientGatewayUUIDOrBuilder();

		
		/**
		 * When msgType is unset, getMsgType still returns APPLICATION, and only hasMsgType tells
		 * absence apart from an explicit APPLICATION.
		 */
		boolean hasMsgType();
		
		MSGType getMsgType();

		
		boolean hasContentClassName();
		
		String getContentClassName();
		
		ByteString
		getContentClassNameBytes();

		
		boolean hasContentPayload();
		
		ByteString getContentPayload();

		
		/**
		 * Repeated field with no presence bit: an empty list means no entries were set or
		 * received.
		 */
		List<String>
		getTagListList();
		
		int getTagListCount();
		
		String getTagList(int index);
		
		ByteString
		getTagListBytes(int index);
	}
	
	/**
	 * Immutable message with four optional UUID fields (1–4), a required enum (5), an optional
	 * string (6), optional bytes (7) and a repeated string list (8); instances come from the
	 * parser, from Builder.buildPartial, or from the static default instance.
	 */
	public static final class ClientLibMessage extends
	GeneratedMessage implements
	ClientLibMessageOrBuilder {
		
		/**
		 * Used by buildPartial, which assigns every field and the presence bits after this
		 * constructor returns; only the unknown fields are taken here.
		 */
		private ClientLibMessage(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		/**
		 * Used only by the static block to create the default instance; its field values come from
		 * the initFields call that follows.
		 */
		private ClientLibMessage(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

		private static final ClientLibMessage defaultInstance;
		public static ClientLibMessage getDefaultInstance() {
			return defaultInstance;
		}

		public ClientLibMessage getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Holds fields whose tags the stream constructor does not recognise, plus out-of-range
		 * enum numbers for field 5, so that writeTo emits them again and re-serialization keeps
		 * them.
		 */
		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		/**
		 * Each tag is the field number times 8 plus the wire type; for example, 10 = 1×8+2 is
		 * field 1 as a length-delimited submessage, and 40 = 5×8+0 is field 5 as a varint.
		 */
		private ClientLibMessage(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			// Defaults must be in place before any tag is read, because absent fields are never
			// touched by the loop.
			initFields();
			// Local flag that records only whether tagList_ was replaced by a fresh growable list
			// during this parse; it is separate from the presence bits in bitField0_.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of the input, which ends the loop normally.
					case 0:
						done = true;
						break;
					// Unrecognised tags are kept in unknownFields; parseUnknownField returns false
					// on an end-group tag, which also stops reading.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// If senderID already arrived earlier in the same stream, the new occurrence
					// is merged into the old one instead of replacing it: a first copy with
					// mostSignBits 5 and a second with leastSignBits 7 give a UUID holding both.
					// Cases 18, 26 and 34 repeat this for the other three UUID fields.
					case 10: {
						UUID.Builder subBuilder = null;
						if (((bitField0_ & 0x00000001) == 0x00000001)) {
							subBuilder = senderID_.toBuilder();
						}
						senderID_ = input.readMessage(UUID.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(senderID_);
							senderID_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000001;
						break;
					}
					case 18: {
						UUID.Builder subBuilder = null;
						if (((bitField0_ & 0x00000002) == 0x00000002)) {
							subBuilder = senderGatewayUUID_.toBuilder();
						}
						senderGatewayUUID_ = input.readMessage(UUID.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(senderGatewayUUID_);
							senderGatewayUUID_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000002;
						break;
					}
					case 26: {
						UUID.Builder subBuilder = null;
						if (((bitField0_ & 0x00000004) == 0x00000004)) {
							subBuilder = recipientID_.toBuilder();
						}
						recipientID_ = input.readMessage(UUID.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(recipientID_);
							recipientID_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000004;
						break;
					}
					case 34: {
						UUID.Builder subBuilder = null;
						if (((bitField0_ & 0x00000008) == 0x00000008)) {
							subBuilder = recipientGatewayUUID_.toBuilder();
						}
						recipientGatewayUUID_ = input.readMessage(UUID.PARSER, extensionRegistry);
						if (subBuilder != null) {
							subBuilder.mergeFrom(recipientGatewayUUID_);
							recipientGatewayUUID_ = subBuilder.buildPartial();
						}
						bitField0_ |= 0x00000008;
						break;
					}
					// valueOf returns null for any number other than 0–3, for example 9; that
					// number then goes into unknownFields as varint field 5 and the presence bit
					// stays clear, so the message fails isInitialized.
					case 40: {
						int rawValue = input.readEnum();
						MSGType value = MSGType.valueOf(rawValue);
						if (value == null) {
							unknownFields.mergeVarintField(5, rawValue);
						} else {
							bitField0_ |= 0x00000010;
							msgType_ = value;
						}
						break;
					}
					// Kept as raw bytes; UTF-8 decoding waits until getContentClassName is first
					// called.
					case 50: {
						bitField0_ |= 0x00000020;
						contentClassName_ = input.readBytes();
						break;
					}
					case 58: {
						bitField0_ |= 0x00000040;
						contentPayload_ = input.readBytes();
						break;
					}
					// The first tag-66 entry replaces the shared empty default with a new list,
					// and later entries append, so repeated occurrences collect in wire order.
					case 66: {
						if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
							tagList_ = new LazyStringArrayList();
							mutable_bitField0_ |= 0x00000080;
						}
						tagList_.add(input.readBytes());
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching the partly filled object lets Builder.mergeFrom keep the fields that
				// were read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O errors are wrapped so that callers see one exception type, which also
				// carries the partial message.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on failure as well: the list is made read-only and the unknown fields are
				// built, so the partial message attached to an exception is also immutable.
				if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
					tagList_ = new UnmodifiableLazyStringList(tagList_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return ClientLibProtocol.internal_static_ClientLibMessage_descriptor;
		}

		/**
		 * Reflection uses this table; ensureFieldAccessorsInitialized binds the names from the
		 * static block's assigner to this class and its Builder on first use.
		 */
		protected FieldAccessorTable
		internalGetFieldAccessorTable() {
			return ClientLibProtocol.internal_static_ClientLibMessage_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							ClientLibMessage.class, ClientLibMessage.Builder.class);
		}

		/**
		 * parsePartialFrom does no required-field check; the parseFrom methods inherited from
		 * AbstractParser run that check afterwards and throw when msgType is missing or a present
		 * UUID lacks a half.
		 */
		public static Parser<ClientLibMessage> PARSER =
				new AbstractParser<ClientLibMessage>() {
			public ClientLibMessage parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
				return new ClientLibMessage(input, extensionRegistry);
			}
		};

		@Override
		public Parser<ClientLibMessage> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits: 0x01 senderID, 0x02 senderGatewayUUID, 0x04 recipientID, 0x08
		 * recipientGatewayUUID, 0x10 msgType, 0x20 contentClassName, 0x40 contentPayload; the tag
		 * list has no bit here.
		 */
		private int bitField0_;
		
		public static final int SENDERID_FIELD_NUMBER = 1;
		private UUID senderID_;
		
		public boolean hasSenderID() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		/**
		 * When the field is unset this returns the UUID default instance, not null; the OrBuilder
		 * getter below returns the same object, because a built message has no nested builder.
		 */
		public UUID getSenderID() {
			return senderID_;
		}
		
		public UUIDOrBuilder getSenderIDOrBuilder() {
			return senderID_;
		}

		
		public static final int SENDERGATEWAYUUID_FIELD_NUMBER = 2;
		private UUID senderGatewayUUID_;
		
		public boolean hasSenderGatewayUUID() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		public UUID getSenderGatewayUUID() {
			return senderGatewayUUID_;
		}
		
		public UUIDOrBuilder getSenderGatewayUUIDOrBuilder() {
			return senderGatewayUUID_;
		}

		
		public static final int RECIPIENTID_FIELD_NUMBER = 3;
		private UUID recipientID_;
		
		public boolean hasRecipientID() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		
		public UUID getRecipientID() {
			return recipientID_;
		}
		
		public UUIDOrBuilder getRecipientIDOrBuilder() {
			return recipientID_;
		}

		
		public static final int RECIPIENTGATEWAYUUID_FIELD_NUMBER = 4;
		private UUID recipientGatewayUUID_;
		
		public boolean hasRecipientGatewayUUID() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		
		public UUID getRecipientGatewayUUID() {
			return recipientGatewayUUID_;
		}
		
		public UUIDOrBuilder getRecipientGatewayUUIDOrBuilder() {
			return recipientGatewayUUID_;
		}

		
		public static final int MSGTYPE_FIELD_NUMBER = 5;
		private MSGType msgType_;
		
		public boolean hasMsgType() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		
		public MSGType getMsgType() {
			return msgType_;
		}

		
		public static final int CONTENTCLASSNAME_FIELD_NUMBER = 6;
		/**
		 * Holds either a String or a ByteString; the two getters below convert between them on
		 * demand and keep the result in place of the old form.
		 */
		private Object contentClassName_;
		
		public boolean hasContentClassName() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}
		
		/**
		 * Decodes the bytes on each call until they turn out to be valid UTF-8, and only then
		 * caches the String; invalid bytes stay stored, so getContentClassNameBytes still returns
		 * them unchanged.
		 */
		public String getContentClassName() {
			Object ref = contentClassName_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					contentClassName_ = s;
				}
				return s;
			}
		}
		
		/**
		 * Encodes the String once and keeps the bytes; writeTo and getSerializedSize both call
		 * this, so the second call reuses the cached ByteString.
		 */
		public ByteString
		getContentClassNameBytes() {
			Object ref = contentClassName_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8((String) ref);
				contentClassName_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		
		public static final int CONTENTPAYLOAD_FIELD_NUMBER = 7;
		private ByteString contentPayload_;
		
		public boolean hasContentPayload() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}
		
		public ByteString getContentPayload() {
			return contentPayload_;
		}

		
		public static final int TAGLIST_FIELD_NUMBER = 8;
		private LazyStringList tagList_;
		
		/**
		 * Returns the field directly: after parsing it is either the read-only wrapper set in the
		 * finally block or the shared empty default.
		 */
		public List<String>
		getTagListList() {
			return tagList_;
		}
		
		public int getTagListCount() {
			return tagList_.size();
		}
		
		public String getTagList(int index) {
			return tagList_.get(index);
		}
		
		public ByteString
		getTagListBytes(int index) {
			return tagList_.getByteString(index);
		}

		/**
		 * Assigns default values without touching bitField0_, so every has method stays false
		 * until a field is actually read or built.
		 */
		private void initFields() {
			senderID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			senderGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			recipientID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			recipientGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			msgType_ = MSGType.APPLICATION;
			contentClassName_ = "";
			contentPayload_ = ByteString.EMPTY;
			tagList_ = LazyStringArrayList.EMPTY;
		}
		/**
		 * Tri-state cache: -1 means not yet computed, 0 means false and 1 means true; the answer
		 * can be cached because the fields do not change after construction.
		 */
		private byte memoizedIsInitialized = -1;
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			// msgType is the only required field here; UUID fields are optional, but a UUID that
			// is present must itself have both halves set.
			if (!hasMsgType()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (hasSenderID()) {
				if (!getSenderID().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasSenderGatewayUUID()) {
				if (!getSenderGatewayUUID().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasRecipientID()) {
				if (!getRecipientID().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasRecipientGatewayUUID()) {
				if (!getRecipientGatewayUUID().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Calling getSerializedSize first caches the sizes of the nested UUIDs before writeMessage
		 * writes their length prefixes.
		 */
		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeMessage(1, senderID_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, senderGatewayUUID_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(3, recipientID_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(4, recipientGatewayUUID_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeEnum(5, msgType_.getNumber());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(6, getContentClassNameBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(7, contentPayload_);
			}
			// Writes each tag-list entry as a separate field-8 record in list order; an empty list
			// writes nothing.
			for (int i = 0; i < tagList_.size(); i++) {
				output.writeBytes(8, tagList_.getByteString(i));
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * Result cached in memoizedSerializedSize, with -1 meaning not yet computed; it must add
		 * up exactly the bytes that writeTo emits.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeMessageSize(1, senderID_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeMessageSize(2, senderGatewayUUID_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeMessageSize(3, recipientID_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeMessageSize(4, recipientGatewayUUID_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeEnumSize(5, msgType_.getNumber());
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeBytesSize(6, getContentClassNameBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
						.computeBytesSize(7, contentPayload_);
			}
			{
				// Entry sizes are summed without tags, and then one byte per entry is added for
				// the tag, because tag 66 fits in a single varint byte. For entries "a" and "bc",
				// the data is (1+1)+(1+2)=5, and with 2 tag bytes the total is 7.
				int dataSize = 0;
				for (int i = 0; i < tagList_.size(); i++) {
					dataSize += CodedOutputStream
							.computeBytesSizeNoTag(tagList_.getByteString(i));
				}
				size += dataSize;
				size += 1 * getTagListList().size();
			}
			// Unknown fields are counted because writeTo writes them too, which keeps the cached
			// size equal to the written length.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		/**
		 * Delegates to GeneratedMessage, which substitutes the message's protocol buffer bytes for
		 * Java serialization of this object.
		 */
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * All parseFrom overloads delegate to PARSER and throw InvalidProtocolBufferException when
		 * required fields are missing; parseDelimitedFrom reads a varint length prefix first and
		 * returns null at a clean end of stream.
		 */
		public static ClientLibMessage parseFrom(
				ByteString data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ClientLibMessage parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ClientLibMessage parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static ClientLibMessage parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static ClientLibMessage parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static ClientLibMessage parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		public static ClientLibMessage parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static ClientLibMessage parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static ClientLibMessage parseFrom(
				CodedInputStream input)
						throws IOException {
			return PARSER.parseFrom(input);
		}
		public static ClientLibMessage parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * newBuilder(prototype) copies through mergeFrom, so fields unset in the prototype stay
		 * unset in the new builder.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(ClientLibMessage prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() { return newBuilder(this); }

		
		/**
		 * Creates a builder tied to a parent builder, so edits made to it as a nested field are
		 * reported upward through onChanged.
		 */
		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		
		/**
		 * Mutable counterpart of ClientLibMessage. Each UUID field lives either in its plain field
		 * or, once a nested builder has been requested, in a SingleFieldBuilder; after that switch
		 * the plain field is null, and every accessor checks which of the two is active.
		 */
		public static final class Builder extends
		GeneratedMessage.Builder<Builder> implements
		ClientLibMessageOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return ClientLibProtocol.internal_static_ClientLibMessage_descriptor;
			}

			protected FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ClientLibProtocol.internal_static_ClientLibMessage_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								ClientLibMessage.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * When the library flag alwaysUseFieldBuilders is set, the four nested UUID builders
			 * are created at once instead of on first request.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
					getSenderIDFieldBuilder();
					getSenderGatewayUUIDFieldBuilder();
					getRecipientIDFieldBuilder();
					getRecipientGatewayUUIDFieldBuilder();
				}
			}
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Nested builders that already exist are cleared in place rather than dropped, so
			 * handles returned earlier by get...Builder remain attached to this builder.
			 */
			public Builder clear() {
				super.clear();
				if (senderIDBuilder_ == null) {
					senderID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
				} else {
					senderIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				if (senderGatewayUUIDBuilder_ == null) {
					senderGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
				} else {
					senderGatewayUUIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				if (recipientIDBuilder_ == null) {
					recipientID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
				} else {
					recipientIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				if (recipientGatewayUUIDBuilder_ == null) {
					recipientGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
				} else {
					recipientGatewayUUIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				msgType_ = MSGType.APPLICATION;
				bitField0_ = (bitField0_ & ~0x00000010);
				contentClassName_ = "";
				bitField0_ = (bitField0_ & ~0x00000020);
				contentPayload_ = ByteString.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000040);
				tagList_ = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000080);
				return this;
			}

			/**
			 * Copies through buildPartial, so a builder that is missing msgType can still be
			 * cloned without an exception.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor
			getDescriptorForType() {
				return ClientLibProtocol.internal_static_ClientLibMessage_descriptor;
			}

			public ClientLibMessage getDefaultInstanceForType() {
				return ClientLibMessage.getDefaultInstance();
			}

			/**
			 * Throws UninitializedMessageException when msgType is unset or a present UUID lacks a
			 * half; buildPartial skips this check.
			 */
			public ClientLibMessage build() {
				ClientLibMessage result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies the presence bits one at a time into to_bitField0_; bit 0x80 marks the
			 * builder's private list and is never copied to the result.
			 */
			public ClientLibMessage buildPartial() {
				ClientLibMessage result = new ClientLibMessage(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				if (senderIDBuilder_ == null) {
					result.senderID_ = senderID_;
				} else {
					result.senderID_ = senderIDBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				if (senderGatewayUUIDBuilder_ == null) {
					result.senderGatewayUUID_ = senderGatewayUUID_;
				} else {
					result.senderGatewayUUID_ = senderGatewayUUIDBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				if (recipientIDBuilder_ == null) {
					result.recipientID_ = recipientID_;
				} else {
					result.recipientID_ = recipientIDBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				if (recipientGatewayUUIDBuilder_ == null) {
					result.recipientGatewayUUID_ = recipientGatewayUUID_;
				} else {
					result.recipientGatewayUUID_ = recipientGatewayUUIDBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.msgType_ = msgType_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.contentClassName_ = contentClassName_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.contentPayload_ = contentPayload_;
				// Wraps the list read-only and clears 0x80, so the built message and this builder
				// share one list; the builder's next edit copies it first, which leaves the built
				// message unchanged.
				if (((bitField0_ & 0x00000080) == 0x00000080)) {
					tagList_ = new UnmodifiableLazyStringList(
							tagList_);
					bitField0_ = (bitField0_ & ~0x00000080);
				}
				result.tagList_ = tagList_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Messages of other classes go to the inherited reflection-based merge; a
			 * ClientLibMessage takes the typed path below.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof ClientLibMessage) {
					return mergeFrom((ClientLibMessage)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Merging the default instance returns at once. Set UUID fields merge recursively, set
			 * scalars and strings overwrite, and tag lists concatenate: [a] merged with [b, c]
			 * gives [a, b, c].
			 */
			public Builder mergeFrom(ClientLibMessage other) {
				if (other == ClientLibMessage.getDefaultInstance()) return this;
				if (other.hasSenderID()) {
					mergeSenderID(other.getSenderID());
				}
				if (other.hasSenderGatewayUUID()) {
					mergeSenderGatewayUUID(other.getSenderGatewayUUID());
				}
				if (other.hasRecipientID()) {
					mergeRecipientID(other.getRecipientID());
				}
				if (other.hasRecipientGatewayUUID()) {
					mergeRecipientGatewayUUID(other.getRecipientGatewayUUID());
				}
				if (other.hasMsgType()) {
					setMsgType(other.getMsgType());
				}
				if (other.hasContentClassName()) {
					bitField0_ |= 0x00000020;
					contentClassName_ = other.contentClassName_;
					onChanged();
				}
				if (other.hasContentPayload()) {
					setContentPayload(other.getContentPayload());
				}
				// When this builder's list is empty, the other list is shared rather than copied
				// and 0x80 is cleared, so a later add copies it before changing anything.
				if (!other.tagList_.isEmpty()) {
					if (tagList_.isEmpty()) {
						tagList_ = other.tagList_;
						bitField0_ = (bitField0_ & ~0x00000080);
					} else {
						ensureTagListIsMutable();
						tagList_.addAll(other.tagList_);
					}
					onChanged();
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Applies the same rule as the message's isInitialized but caches nothing, because
			 * builder fields keep changing.
			 */
			public final boolean isInitialized() {
				if (!hasMsgType()) {
					return false;
				}
				if (hasSenderID()) {
					if (!getSenderID().isInitialized()) {
						return false;
					}
				}
				if (hasSenderGatewayUUID()) {
					if (!getSenderGatewayUUID().isInitialized()) {
						return false;
					}
				}
				if (hasRecipientID()) {
					if (!getRecipientID().isInitialized()) {
						return false;
					}
				}
				if (hasRecipientGatewayUUID()) {
					if (!getRecipientGatewayUUID().isInitialized()) {
						return false;
					}
				}
				return true;
			}

			/**
			 * The finally block merges whatever the unfinished message holds before the exception
			 * propagates, so fields read before an error still end up in this builder.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
							throws IOException {
				ClientLibMessage parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (ClientLibMessage) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Bits 0x01–0x40 have the same presence meaning as in the message; 0x80 means tagList_
			 * is a private list that this builder may change in place.
			 */
			private int bitField0_;

			
			private UUID senderID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder> senderIDBuilder_;
			
			public boolean hasSenderID() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			
			/**
			 * Reads from the nested builder once one exists, because senderID_ is null after
			 * getSenderIDFieldBuilder runs.
			 */
			public UUID getSenderID() {
				if (senderIDBuilder_ == null) {
					return senderID_;
				} else {
					return senderIDBuilder_.getMessage();
				}
			}
			
			/**
			 * null is rejected here only while no nested builder exists; otherwise the value goes
			 * to the nested builder's setMessage.
			 */
			public Builder setSenderID(UUID value) {
				if (senderIDBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					senderID_ = value;
					onChanged();
				} else {
					senderIDBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}
			
			/**
			 * Builds the given builder immediately, so later changes to builderForValue do not
			 * reach this field; build throws if either half is unset.
			 */
			public Builder setSenderID(
					UUID.Builder builderForValue) {
				if (senderIDBuilder_ == null) {
					senderID_ = builderForValue.build();
					onChanged();
				} else {
					senderIDBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000001;
				return this;
			}
			
			/**
			 * Merges field by field only when a non-default value is already present; otherwise
			 * the value is taken as it is. A present {most=5} merged with {least=7} gives {5, 7},
			 * while an absent field simply becomes {least=7}.
			 */
			public Builder mergeSenderID(UUID value) {
				if (senderIDBuilder_ == null) {
					if (((bitField0_ & 0x00000001) == 0x00000001) &&
							senderID_ != lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance()) {
						senderID_ =
								UUID.newBuilder(senderID_).mergeFrom(value).buildPartial();
					} else {
						senderID_ = value;
					}
					onChanged();
				} else {
					senderIDBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000001;
				return this;
			}
			
			public Builder clearSenderID() {
				if (senderIDBuilder_ == null) {
					senderID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
					onChanged();
				} else {
					senderIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000001);
				return this;
			}
			
			/**
			 * Marks the field present even if the returned builder is never edited, and from then
			 * on switches this field to nested-builder mode for the lifetime of this builder.
			 */
			public UUID.Builder getSenderIDBuilder() {
				bitField0_ |= 0x00000001;
				onChanged();
				return getSenderIDFieldBuilder().getBuilder();
			}
			
			public UUIDOrBuilder getSenderIDOrBuilder() {
				if (senderIDBuilder_ != null) {
					return senderIDBuilder_.getMessageOrBuilder();
				} else {
					return senderID_;
				}
			}
			
			/**
			 * Creates the nested builder on first use, seeded with the current value, and then
			 * sets senderID_ to null so that only senderIDBuilder_ holds the field.
			 */
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder>
			getSenderIDFieldBuilder() {
				if (senderIDBuilder_ == null) {
					senderIDBuilder_ = new SingleFieldBuilder<
							UUID, UUID.Builder, UUIDOrBuilder>(
									senderID_,
									getParentForChildren(),
									isClean());
					senderID_ = null;
				}
				return senderIDBuilder_;
			}

			
			/**
			 * senderGatewayUUID repeats the senderID pattern with presence bit 0x02, including the
			 * switch to a nested builder.
			 */
			private UUID senderGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder> senderGatewayUUIDBuilder_;
			
			public boolean hasSenderGatewayUUID() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			
			public UUID getSenderGatewayUUID() {
				if (senderGatewayUUIDBuilder_ == null) {
					return senderGatewayUUID_;
				} else {
					return senderGatewayUUIDBuilder_.getMessage();
				}
			}
			
			public Builder setSenderGatewayUUID(UUID value) {
				if (senderGatewayUUIDBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					senderGatewayUUID_ = value;
					onChanged();
				} else {
					senderGatewayUUIDBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}
			
			public Builder setSenderGatewayUUID(
					UUID.Builder builderForValue) {
				if (senderGatewayUUIDBuilder_ == null) {
					senderGatewayUUID_ = builderForValue.build();
					onChanged();
				} else {
					senderGatewayUUIDBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000002;
				return this;
			}
			
			public Builder mergeSenderGatewayUUID(UUID value) {
				if (senderGatewayUUIDBuilder_ == null) {
					if (((bitField0_ & 0x00000002) == 0x00000002) &&
							senderGatewayUUID_ != lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance()) {
						senderGatewayUUID_ =
								UUID.newBuilder(senderGatewayUUID_).mergeFrom(value).buildPartial();
					} else {
						senderGatewayUUID_ = value;
					}
					onChanged();
				} else {
					senderGatewayUUIDBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}
			
			public Builder clearSenderGatewayUUID() {
				if (senderGatewayUUIDBuilder_ == null) {
					senderGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
					onChanged();
				} else {
					senderGatewayUUIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}
			
			public UUID.Builder getSenderGatewayUUIDBuilder() {
				bitField0_ |= 0x00000002;
				onChanged();
				return getSenderGatewayUUIDFieldBuilder().getBuilder();
			}
			
			public UUIDOrBuilder getSenderGatewayUUIDOrBuilder() {
				if (senderGatewayUUIDBuilder_ != null) {
					return senderGatewayUUIDBuilder_.getMessageOrBuilder();
				} else {
					return senderGatewayUUID_;
				}
			}
			
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder>
			getSenderGatewayUUIDFieldBuilder() {
				if (senderGatewayUUIDBuilder_ == null) {
					senderGatewayUUIDBuilder_ = new SingleFieldBuilder<
							UUID, UUID.Builder, UUIDOrBuilder>(
									senderGatewayUUID_,
									getParentForChildren(),
									isClean());
					senderGatewayUUID_ = null;
				}
				return senderGatewayUUIDBuilder_;
			}

			
			/**
			 * recipientID repeats the senderID pattern with presence bit 0x04.
			 */
			private UUID recipientID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder> recipientIDBuilder_;
			
			public boolean hasRecipientID() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			
			public UUID getRecipientID() {
				if (recipientIDBuilder_ == null) {
					return recipientID_;
				} else {
					return recipientIDBuilder_.getMessage();
				}
			}
			
			public Builder setRecipientID(UUID value) {
				if (recipientIDBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					recipientID_ = value;
					onChanged();
				} else {
					recipientIDBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			
			public Builder setRecipientID(
					UUID.Builder builderForValue) {
				if (recipientIDBuilder_ == null) {
					recipientID_ = builderForValue.build();
					onChanged();
				} else {
					recipientIDBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			
			public Builder mergeRecipientID(UUID value) {
				if (recipientIDBuilder_ == null) {
					if (((bitField0_ & 0x00000004) == 0x00000004) &&
							recipientID_ != lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance()) {
						recipientID_ =
								UUID.newBuilder(recipientID_).mergeFrom(value).buildPartial();
					} else {
						recipientID_ = value;
					}
					onChanged();
				} else {
					recipientIDBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}
			
			public Builder clearRecipientID() {
				if (recipientIDBuilder_ == null) {
					recipientID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
					onChanged();
				} else {
					recipientIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}
			
			public UUID.Builder getRecipientIDBuilder() {
				bitField0_ |= 0x00000004;
				onChanged();
				return getRecipientIDFieldBuilder().getBuilder();
			}
			
			public UUIDOrBuilder getRecipientIDOrBuilder() {
				if (recipientIDBuilder_ != null) {
					return recipientIDBuilder_.getMessageOrBuilder();
				} else {
					return recipientID_;
				}
			}
			
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder>
			getRecipientIDFieldBuilder() {
				if (recipientIDBuilder_ == null) {
					recipientIDBuilder_ = new SingleFieldBuilder<
							UUID, UUID.Builder, UUIDOrBuilder>(
									recipientID_,
									getParentForChildren(),
									isClean());
					recipientID_ = null;
				}
				return recipientIDBuilder_;
			}

			
			/**
			 * recipientGatewayUUID repeats the senderID pattern with presence bit 0x08.
			 */
			private UUID recipientGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder> recipientGatewayUUIDBuilder_;
			
			public boolean hasRecipientGatewayUUID() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			
			public UUID getRecipientGatewayUUID() {
				if (recipientGatewayUUIDBuilder_ == null) {
					return recipientGatewayUUID_;
				} else {
					return recipientGatewayUUIDBuilder_.getMessage();
				}
			}
			
			public Builder setRecipientGatewayUUID(UUID value) {
				if (recipientGatewayUUIDBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					recipientGatewayUUID_ = value;
					onChanged();
				} else {
					recipientGatewayUUIDBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}
			
			public Builder setRecipientGatewayUUID(
					UUID.Builder builderForValue) {
				if (recipientGatewayUUIDBuilder_ == null) {
					recipientGatewayUUID_ = builderForValue.build();
					onChanged();
				} else {
					recipientGatewayUUIDBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000008;
				return this;
			}
			
			public Builder mergeRecipientGatewayUUID(UUID value) {
				if (recipientGatewayUUIDBuilder_ == null) {
					if (((bitField0_ & 0x00000008) == 0x00000008) &&
							recipientGatewayUUID_ != lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance()) {
						recipientGatewayUUID_ =
								UUID.newBuilder(recipientGatewayUUID_).mergeFrom(value).buildPartial();
					} else {
						recipientGatewayUUID_ = value;
					}
					onChanged();
				} else {
					recipientGatewayUUIDBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}
			
			public Builder clearRecipientGatewayUUID() {
				if (recipientGatewayUUIDBuilder_ == null) {
					recipientGatewayUUID_ = lac.cnclib.sddl.message.ClientLibProtocol.UUID.getDefaultInstance();
					onChanged();
				} else {
					recipientGatewayUUIDBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}
			
			public UUID.Builder getRecipientGatewayUUIDBuilder() {
				bitField0_ |= 0x00000008;
				onChanged();
				return getRecipientGatewayUUIDFieldBuilder().getBuilder();
			}
			
			public UUIDOrBuilder getRecipientGatewayUUIDOrBuilder() {
				if (recipientGatewayUUIDBuilder_ != null) {
					return recipientGatewayUUIDBuilder_.getMessageOrBuilder();
				} else {
					return recipientGatewayUUID_;
				}
			}
			
			private SingleFieldBuilder<
			UUID, UUID.Builder, UUIDOrBuilder>
			getRecipientGatewayUUIDFieldBuilder() {
				if (recipientGatewayUUIDBuilder_ == null) {
					recipientGatewayUUIDBuilder_ = new SingleFieldBuilder<
							UUID, UUID.Builder, UUIDOrBuilder>(
									recipientGatewayUUID_,
									getParentForChildren(),
									isClean());
					recipientGatewayUUID_ = null;
				}
				return recipientGatewayUUIDBuilder_;
			}

			
			/**
			 * Starts as APPLICATION with its bit clear, so a fresh builder fails build until
			 * setMsgType is called, even with APPLICATION.
			 */
			private MSGType msgType_ = MSGType.APPLICATION;
			
			public boolean hasMsgType() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			
			public MSGType getMsgType() {
				return msgType_;
			}
			
			public Builder setMsgType(MSGType value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				msgType_ = value;
				onChanged();
				return this;
			}
			
			/**
			 * Clears the required field's bit, so build throws again until msgType is set.
			 */
			public Builder clearMsgType() {
				bitField0_ = (bitField0_ & ~0x00000010);
				msgType_ = MSGType.APPLICATION;
				onChanged();
				return this;
			}

			
			private Object contentClassName_ = "";
			
			public boolean hasContentClassName() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			
			/**
			 * Unlike the message getter, this caches the decoded String even when the bytes are
			 * not valid UTF-8.
			 */
			public String getContentClassName() {
				Object ref = contentClassName_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					contentClassName_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			
			public ByteString
			getContentClassNameBytes() {
				Object ref = contentClassName_;
				if (ref instanceof String) {
					ByteString b = 
							ByteString.copyFromUtf8((String) ref);
					contentClassName_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			
			public Builder setContentClassName(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				contentClassName_ = value;
				onChanged();
				return this;
			}
			
			public Builder clearContentClassName() {
				bitField0_ = (bitField0_ & ~0x00000020);
				contentClassName_ = getDefaultInstance().getContentClassName();
				onChanged();
				return this;
			}
			
			/**
			 * Stores the bytes as given without checking UTF-8; they are decoded only when
			 * getContentClassName is called.
			 */
			public Builder setContentClassNameBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000020;
				contentClassName_ = value;
				onChanged();
				return this;
			}

			
			private ByteString contentPayload_ = ByteString.EMPTY;
			
			public boolean hasContentPayload() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}
			
			public ByteString getContentPayload() {
				return contentPayload_;
			}
			
			public Builder setContentPayload(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000040;
				contentPayload_ = value;
				onChanged();
				return this;
			}
			
			/**
			 * Resets to the default instance's payload, which is the empty ByteString set by
			 * initFields.
			 */
			public Builder clearContentPayload() {
				bitField0_ = (bitField0_ & ~0x00000040);
				contentPayload_ = getDefaultInstance().getContentPayload();
				onChanged();
				return this;
			}

			
			private LazyStringList tagList_ = LazyStringArrayList.EMPTY;
			/**
			 * Copy-on-write: before the first change, the current list (the shared EMPTY default,
			 * another message's list, or a list shared with a built message) is copied into a new
			 * growable list, and 0x80 is set so later edits skip the copy.
			 */
			private void ensureTagListIsMutable() {
				if (!((bitField0_ & 0x00000080) == 0x00000080)) {
					tagList_ = new LazyStringArrayList(tagList_);
					bitField0_ |= 0x00000080;
				}
			}
			
			/**
			 * Returns an unmodifiable view rather than a copy, so entries added later through this
			 * builder show up in it.
			 */
			public List<String>
			getTagListList() {
				return Collections.unmodifiableList(tagList_);
			}
			
			public int getTagListCount() {
				return tagList_.size();
			}
			
			public String getTagList(int index) {
				return tagList_.get(index);
			}
			
			public ByteString
			getTagListBytes(int index) {
				return tagList_.getByteString(index);
			}
			
			/**
			 * Replaces the entry at index in the builder's own copy; an index outside 0 to count−1
			 * fails in the list's set method.
			 */
			public Builder setTagList(
					int index, String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureTagListIsMutable();
				tagList_.set(index, value);
				onChanged();
				return this;
			}
			
			public Builder addTagList(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureTagListIsMutable();
				tagList_.add(value);
				onChanged();
				return this;
			}
			
			/**
			 * Makes the list private first, then hands the elements to the inherited addAll
			 * helper, which appends them to tagList_.
			 */
			public Builder addAllTagList(
					Iterable<String> values) {
				ensureTagListIsMutable();
				super.addAll(values, tagList_);
				onChanged();
				return this;
			}
			
			/**
			 * Returns to the shared empty default and clears 0x80, so the next add copies before
			 * writing.
			 */
			public Builder clearTagList() {
				tagList_ = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000080);
				onChanged();
				return this;
			}
			
			/**
			 * Adds the raw bytes; LazyStringList decodes them into a String on the first get for
			 * that index.
			 */
			public Builder addTagListBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureTagListIsMutable();
				tagList_.add(value);
				onChanged();
				return this;
			}


			
		}

		static {
			// Every presence bit of the default instance is zero, so all its has methods return
			// false and its isInitialized is false because msgType is unset.
			defaultInstance = new ClientLibMessage(true);
			defaultInstance.initFields();
		}

	}


	

	/**
	 * Read-only view shared by UUID and its Builder.
	 */
	public interface UUIDOrBuilder extends 
	
	MessageOrBuilder {
		
		boolean hasMostSignBits();
		
		long getMostSignBits();

		
		boolean hasLeastSignBits();
		
		long getLeastSignBits();
	}
	
	/**
	 * Message holding two required signed 64-bit halves; it counts as initialized only when both
	 * have been set.
	 */
	public static final class UUID extends
	GeneratedMessage implements
	UUIDOrBuilder {
		
		private UUID(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		private UUID(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

		private static final UUID defaultInstance;
		public static UUID getDefaultInstance() {
			return defaultInstance;
		}

		public UUID getDefaultInstanceForType() {
			return defaultInstance;
		}

		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		/**
		 * Tag 8 is field 1 with varint wire type 0, and tag 16 is field 2; a repeated field in the
		 * stream overwrites the earlier value, so the last one wins.
		 */
		private UUID(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						bitField0_ |= 0x00000001;
						// readInt64 reads a signed 64-bit varint; a negative value takes ten bytes
						// on the wire.
						mostSignBits_ = input.readInt64();
						break;
					}
					case 16: {
						bitField0_ |= 0x00000002;
						leastSignBits_ = input.readInt64();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
		getDescriptor() {
			return ClientLibProtocol.internal_static_UUID_descriptor;
		}

		protected FieldAccessorTable
		internalGetFieldAccessorTable() {
			return ClientLibProtocol.internal_static_UUID_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							UUID.class, Builder.class);
		}

		public static Parser<UUID> PARSER =
				new AbstractParser<UUID>() {
			public UUID parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
				return new UUID(input, extensionRegistry);
			}
		};

		@Override
		public Parser<UUID> getParserForType() {
			return PARSER;
		}

		private int bitField0_;
		
		public static final int MOSTSIGNBITS_FIELD_NUMBER = 1;
		private long mostSignBits_;
		
		public boolean hasMostSignBits() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		public long getMostSignBits() {
			return mostSignBits_;
		}

		
		public static final int LEASTSIGNBITS_FIELD_NUMBER = 2;
		private long leastSignBits_;
		
		public boolean hasLeastSignBits() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		public long getLeastSignBits() {
			return leastSignBits_;
		}

		private void initFields() {
			mostSignBits_ = 0L;
			leastSignBits_ = 0L;
		}
		private byte memoizedIsInitialized = -1;
		/**
		 * Presence comes from the bits, not the values, so a half explicitly set to 0 counts as
		 * set.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}

			if (!hasMostSignBits()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLeastSignBits()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
				throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt64(1, mostSignBits_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt64(2, leastSignBits_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * Each half costs one tag byte plus its varint length: 1 gives 2 bytes and −1 gives 11, so
		 * {1, −1} totals 13 before unknown fields.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeInt64Size(1, mostSignBits_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeInt64Size(2, leastSignBits_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static UUID parseFrom(
				ByteString data)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static UUID parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static UUID parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static UUID parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static UUID parseFrom(InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static UUID parseFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		public static UUID parseDelimitedFrom(InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static UUID parseDelimitedFrom(
				InputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static UUID parseFrom(
				CodedInputStream input)
						throws IOException {
			return PARSER.parseFrom(input);
		}
		public static UUID parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
						throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(UUID prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() { return newBuilder(this); }

		
		@Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		
		public static final class Builder extends
		GeneratedMessage.Builder<Builder> implements
		UUIDOrBuilder {
			public static final Descriptors.Descriptor
			getDescriptor() {
				return ClientLibProtocol.internal_static_UUID_descriptor;
			}

			protected FieldAccessorTable
			internalGetFieldAccessorTable() {
				return ClientLibProtocol.internal_static_UUID_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								UUID.class, Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets both halves to 0 and clears their bits, which makes build fail until both are
			 * set again.
			 */
			public Builder clear() {
				super.clear();
				mostSignBits_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				leastSignBits_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor
			getDescriptorForType() {
				return ClientLibProtocol.internal_static_UUID_descriptor;
			}

			public UUID getDefaultInstanceForType() {
				return UUID.getDefaultInstance();
			}

			public UUID build() {
				UUID result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Copies both values even when they are unset, so the missing half reads 0 while its
			 * has method stays false.
			 */
			public UUID buildPartial() {
				UUID result = new UUID(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.mostSignBits_ = mostSignBits_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.leastSignBits_ = leastSignBits_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof UUID) {
					return mergeFrom((UUID)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Only halves set in other overwrite this builder; unset halves leave the current
			 * values as they are.
			 */
			public Builder mergeFrom(UUID other) {
				if (other == UUID.getDefaultInstance()) return this;
				if (other.hasMostSignBits()) {
					setMostSignBits(other.getMostSignBits());
				}
				if (other.hasLeastSignBits()) {
					setLeastSignBits(other.getLeastSignBits());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized() {
				if (!hasMostSignBits()) {
					return false;
				}
				if (!hasLeastSignBits()) {
					return false;
				}
				return true;
			}

			/**
			 * Like the ClientLibMessage version, the fields read before a parse error are merged
			 * before the exception propagates.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
							throws IOException {
				UUID parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (UUID) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			private int bitField0_;

			
			private long mostSignBits_;
			
			public boolean hasMostSignBits() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			
			public long getMostSignBits() {
				return mostSignBits_;
			}
			
			public Builder setMostSignBits(long value) {
				bitField0_ |= 0x00000001;
				mostSignBits_ = value;
				onChanged();
				return this;
			}
			
			public Builder clearMostSignBits() {
				bitField0_ = (bitField0_ & ~0x00000001);
				mostSignBits_ = 0L;
				onChanged();
				return this;
			}

			
			private long leastSignBits_;
			
			public boolean hasLeastSignBits() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			
			public long getLeastSignBits() {
				return leastSignBits_;
			}
			
			public Builder setLeastSignBits(long value) {
				bitField0_ |= 0x00000002;
				leastSignBits_ = value;
				onChanged();
				return this;
			}
			
			public Builder clearLeastSignBits() {
				bitField0_ = (bitField0_ & ~0x00000002);
				leastSignBits_ = 0L;
				onChanged();
				return this;
			}

			


		}

		static {
			defaultInstance = new UUID(true);
			defaultInstance.initFields();
		}

		
	}


	

	
	/**
	 * Each constant has an index, its position in the descriptor's value list, and a value, its
	 * wire number; for these four constants the two are the same.
	 */
	public enum MSGType
	implements ProtocolMessageEnum {
		
		APPLICATION(0, 0),
		
		SERVICE(1, 1),
		
		EXTENDED(2, 2),
		
		INTERNAL(3, 3),
		;

		
		public static final int APPLICATION_VALUE = 0;
		
		public static final int SERVICE_VALUE = 1;
		
		public static final int EXTENDED_VALUE = 2;
		
		public static final int INTERNAL_VALUE = 3;


		public final int getNumber() { return value; }

		/**
		 * Returns null for numbers outside 0–3, and the stream constructor relies on that to move
		 * unknown numbers into unknown fields.
		 */
		public static MSGType valueOf(int value) {
			switch (value) {
			case 0: return APPLICATION;
			case 1: return SERVICE;
			case 2: return EXTENDED;
			case 3: return INTERNAL;
			default: return null;
			}
		}

		public static Internal.EnumLiteMap<MSGType>
		internalGetValueMap() {
			return internalValueMap;
		}
		/**
		 * Lets library code map wire numbers to constants without reflection; it delegates to
		 * valueOf, so unknown numbers map to null.
		 */
		private static Internal.EnumLiteMap<MSGType>
		internalValueMap =
		new Internal.EnumLiteMap<MSGType>() {
			public MSGType findValueByNumber(int number) {
				return MSGType.valueOf(number);
			}
		};

		/**
		 * Looks the descriptor up by index, not by wire number, which only works if the constant
		 * order matches the descriptor's value order.
		 */
		public final Descriptors.EnumValueDescriptor
		getValueDescriptor() {
			return getDescriptor().getValues().get(index);
		}
		public final Descriptors.EnumDescriptor
		getDescriptorForType() {
			return getDescriptor();
		}
		public static final Descriptors.EnumDescriptor
		getDescriptor() {
			// Takes the first enum type of the file descriptor, so it requires the outer static
			// block to have finished.
			return ClientLibProtocol.getDescriptor().getEnumTypes().get(0);
		}

		/**
		 * values() returns a new array on every call, so the constants are cached once for lookups
		 * by index.
		 */
		private static final MSGType[] VALUES = values();

		/**
		 * Throws IllegalArgumentException when desc belongs to another enum type; otherwise its
		 * index selects the matching constant.
		 */
		public static MSGType valueOf(
				Descriptors.EnumValueDescriptor desc) {
			if (desc.getType() != getDescriptor()) {
				throw new IllegalArgumentException(
						"EnumValueDescriptor is not for this type.");
			}
			return VALUES[desc.getIndex()];
		}

		private final int index;
		private final int value;

		private MSGType(int index, int value) {
			this.index = index;
			this.value = value;
		}

	}

	/**
	 * Assigned only inside the assigner below and null until the static block completes; both
	 * message classes read them for descriptors and reflection.
	 */
	private static Descriptors.Descriptor internal_static_ClientLibMessage_descriptor;
	private static
	GeneratedMessage.FieldAccessorTable internal_static_ClientLibMessage_fieldAccessorTable;
	private static Descriptors.Descriptor internal_static_UUID_descriptor;
	private static
	GeneratedMessage.FieldAccessorTable internal_static_UUID_fieldAccessorTable;

	public static Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	private static Descriptors.FileDescriptor descriptor;
	static {
		// Serialized schema for the types above, split into string pieces that the library joins
		// and parses into a FileDescriptor.
		String[] descriptorData = {
				"\n\027protocol/protocol.proto\"\371\001\n\020ClientLibM" +
						"essage\022\027\n\010senderID\030\001 \001(\0132\005.UUID\022 \n\021senderGa" +
						"tewayUUID\030\002 \001(\0132\005.UUID\022\032\n\013recipientID\030\003 \001" +
						"(\0132\005.UUID\022#\n\024recipientGatewayUUID\030\004 \001(\0132\005" +
						".UUID\022&\n\007msgType\030\005 \002(\0162\010.MSGType:\013APPLIC" +
						"ATION\022\030\n\020contentClassName\030\006 \001(\t\022\026\n\016conte" +
						"ntPayload\030\007 \001(\014\022\017\n\007tagList\030\010 \003(\t\"3\n\004UUID\022" +
						"\024\n\014mostSignBits\030\001 \002(\003\022\025\n\rleastSignBits\030\002 " +
						"\002(\003*C\n\007MSGType\022\017\n\013APPLICATION\020\000\022\013\n\007SERVIC" +
						"E\020\001\022\014\n\010EXTENDED\020\002\022\014\n\010INTERNAL\020\003B,\n\027lac.cn" +
						"clib.sddl.messageB\021ClientLibProtocol"
		};
		// Receives the built FileDescriptor. Message types 0 and 1 must correspond to
		// ClientLibMessage and UUID, and each name array must follow field-number order so that
		// reflection pairs "SenderID" with getSenderID and so on.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_ClientLibMessage_descriptor =
						getDescriptor().getMessageTypes().get(0);
				internal_static_ClientLibMessage_fieldAccessorTable = new
						GeneratedMessage.FieldAccessorTable(
								internal_static_ClientLibMessage_descriptor,
								new String[] { "SenderID", "SenderGatewayUUID", "RecipientID", "RecipientGatewayUUID", "MsgType", "ContentClassName", "ContentPayload", "TagList", });
				internal_static_UUID_descriptor =
						getDescriptor().getMessageTypes().get(1);
				internal_static_UUID_fieldAccessorTable = new
						GeneratedMessage.FieldAccessorTable(
								internal_static_UUID_descriptor,
								new String[] { "MostSignBits", "LeastSignBits", });
				// Returning null tells the library that no extension registry is needed to finish
				// loading.
				return null;
			}
		};
		// The empty array means the schema depends on no other descriptor files.
		Descriptors.FileDescriptor
		.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] {
		}, assigner);
	}

	
}
