/*
 * Builds TypeCode objects in three ways: through create methods that wrap TypeCode constructors,
 * by decoding a CDR-serialized type code, and by walking a native type code handle through JNI
 * accessors. create_tc_from_stream reads a kind word, branches on it, and calls itself for every
 * nested type, so its order of reads is the wire layout. create_tc_from_native has the same
 * recursive shape, but it queries the native side member by member and fills empty struct, enum,
 * union, value and sparse type codes with add calls. create_tc_from_xml_file has native code
 * serialize a type from an XML file and hands the bytes to the stream decoder. The single instance
 * comes from get_instance.
 */
package com.lornevex.dds.typecode;

import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.infrastructure.BAD_PARAM;
import com.lornevex.dds.infrastructure.BAD_TYPECODE;
import com.lornevex.dds.infrastructure.IntSeq;
import com.lornevex.dds.infrastructure.StringSeq;
import com.lornevex.dds.util.NativeInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A private constructor leaves TheTypeCodeFactory as the only instance, and the class keeps no
 * instance state.
 */
public final class TypeCodeFactory {

    /*
     * Public methods
     */

    public TypeCode create_struct_tc(String name, ExtensibilityKind extensibility_kind, StructMember[] members)
            throws BAD_PARAM {
        return new TypeCode(name, extensibility_kind, members);
    }

    /**
     * Each short overload supplies EXTENSIBLE_EXTENSIBILITY, the same default the stream decoder
     * uses when neither flag bit is set.
     */
    public TypeCode create_struct_tc(String name, StructMember[] members) throws BAD_PARAM {
        return new TypeCode(name, ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, members);
    }


    public TypeCode create_value_tc(String name, ExtensibilityKind extensibility_kind,short type_modifier, TypeCode concrete_base, ValueMember[] members)
            throws BAD_PARAM {
        // type_modifier and concrete_base go straight to TypeCode; the native path passes a null
        // concrete_base when the handle reports no base.
        return new TypeCode(name, extensibility_kind, type_modifier, concrete_base, members);
    }

    public TypeCode create_value_tc(String name, short type_modifier, TypeCode concrete_base, ValueMember[] members)
            throws BAD_PARAM {
        return new TypeCode(name, ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, type_modifier, concrete_base, members);
    }


    public TypeCode create_sparse_tc(String name, short type_modifier, TypeCode concrete_base)
            throws BAD_PARAM {
        // Sparse type codes take no extensibility and no members here; both decoders add the
        // members afterwards with add_member, and the stream decoder also uses add_representation.
        return new TypeCode(name, type_modifier, concrete_base);
    }


    public TypeCode create_union_tc(String name, ExtensibilityKind extensibility_kind, TypeCode discriminator, final int default_index, UnionMember[] members)
            throws BAD_PARAM {
        return new TypeCode(name, extensibility_kind, discriminator, default_index, members);
    }

    public TypeCode create_union_tc(String name, TypeCode discriminator, final int default_index, UnionMember[] members)
            throws BAD_PARAM {
        return new TypeCode(name, ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, discriminator, default_index, members);
    }


    public TypeCode create_enum_tc(String name, ExtensibilityKind extensibility_kind, EnumMember[] members)
            throws BAD_PARAM {
        return new TypeCode(name, extensibility_kind, members);
    }

    public TypeCode create_enum_tc(String name, EnumMember[] members)
            throws BAD_PARAM {
        return new TypeCode(name, ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY, members);
    }


    public TypeCode create_alias_tc(String name, TypeCode type, boolean is_pointer)
            throws BAD_PARAM {
        return new TypeCode(name, type, is_pointer);
    }

    public TypeCode create_string_tc(int bound)
            throws BAD_PARAM {
        return new TypeCode(TCKind.TK_STRING, bound);
    }

    public TypeCode create_wstring_tc(int bound)
            throws BAD_PARAM {
        return new TypeCode(TCKind.TK_WSTRING, bound);
    }

    public TypeCode create_sequence_tc(int bound, TypeCode element_type)
            throws BAD_PARAM {
        return new TypeCode(bound, element_type);
    }

    public TypeCode create_array_tc(final int[] dimensions, TypeCode element_type)
            throws BAD_PARAM {
        return new TypeCode(dimensions, element_type);
    }

    public TypeCode create_array_tc(int length, TypeCode element_type)
            throws BAD_PARAM {
        // Wraps a single length as a one-dimensional array, so create_array_tc(5, t) becomes
        // create_array_tc(new int[] {5}, t).
        return create_array_tc(new int[] {
            length
        }, element_type);
    }

    public TypeCode clone_tc(TypeCode tc) {
        // Builds the copy through TypeCode's copy constructor, which decides how deep the copy
        // goes.
        return new TypeCode(tc);
    }

    public void delete_tc(TypeCode tc) {
        // Passing null is a no-op.
        if (tc != null) {
            tc.delete();
        }
    }

    public TypeCode get_primitive_tc(TCKind kind)
            throws BAD_PARAM {
        // A null kind is rejected with BAD_PARAM before any equals call is made on it.
        if (kind == null) {
            throw new BAD_PARAM("tcKind is null");
        }
        // Maps each of the fourteen basic kinds, TK_NULL included, to its shared TypeCode
        // constant, so repeated calls return the same object. Any other kind, such as TK_STRUCT,
        // ends in BAD_PARAM.
        if (kind.equals(TCKind.TK_NULL)) {
            return TypeCode.TC_NULL;
        } else if (kind.equals(TCKind.TK_SHORT)) {
            return TypeCode.TC_SHORT;
        } else if (kind.equals(TCKind.TK_LONG)) {
            return TypeCode.TC_LONG;
        } else if (kind.equals(TCKind.TK_USHORT)) {
            return TypeCode.TC_USHORT;
        } else if (kind.equals(TCKind.TK_ULONG)) {
            return TypeCode.TC_ULONG;
        } else if (kind.equals(TCKind.TK_FLOAT)) {
            return TypeCode.TC_FLOAT;
        } else if (kind.equals(TCKind.TK_DOUBLE)) {
            return TypeCode.TC_DOUBLE;
        } else if (kind.equals(TCKind.TK_BOOLEAN)) {
            return TypeCode.TC_BOOLEAN;
        } else if (kind.equals(TCKind.TK_CHAR)) {
            return TypeCode.TC_CHAR;
        } else if (kind.equals(TCKind.TK_OCTET)) {
            return TypeCode.TC_OCTET;
        } else if (kind.equals(TCKind.TK_LONGLONG)) {
            return TypeCode.TC_LONGLONG;
        } else if (kind.equals(TCKind.TK_ULONGLONG)) {
            return TypeCode.TC_ULONGLONG;
        } else if (kind.equals(TCKind.TK_LONGDOUBLE)) {
            return TypeCode.TC_LONGDOUBLE;
        } else if (kind.equals(TCKind.TK_WCHAR)) {
            return TypeCode.TC_WCHAR;
        } else {
            throw new BAD_PARAM("TCKind is not a basic kind (primitive type or TK_NULL)");
        }

    }

    /**
     * Reads one struct member in wire order: name, pointer flag, bit count as a short, key flag,
     * then the member's type code recursively. The short that precedes each member is consumed by
     * the caller, not here.
     */
    private StructMember create_struct_member(CdrInputStream cdr) throws BAD_TYPECODE, BAD_PARAM {
        String name;
        TypeCode type;
        boolean is_pointer;
        short bits;
        boolean is_key;

        name = cdr.readString();
        is_pointer = cdr.readBoolean();
        bits = cdr.readShort();
        is_key = cdr.readBoolean();
        type = create_tc_from_stream(cdr);

        return new StructMember(name, is_pointer, bits, is_key, type);
    }

    /**
     * Same layout as a struct member with a visibility short after the key flag; the short that
     * follows is_pointer is handed to ValueMember as flags.
     */
    private ValueMember create_value_member(CdrInputStream cdr) throws BAD_TYPECODE, BAD_PARAM {
        String name;
        TypeCode type;
        boolean is_pointer;
        short flags;
        boolean is_key;
	    short visibility;

        name = cdr.readString();
        is_pointer = cdr.readBoolean();
        flags = cdr.readShort();
        is_key = cdr.readBoolean();
        visibility  = cdr.readShort();
        type = create_tc_from_stream(cdr);

        return new ValueMember(name, is_pointer, flags, is_key, visibility, type);
    }

    /**
     * Reads the name and pointer flag, then the labels as an int sequence, then the branch type.
     * The sequence's primitive array is cast to int[] for UnionMember.
     */
    private UnionMember create_union_member(CdrInputStream cdr) throws BAD_TYPECODE, BAD_PARAM {
        String name;
        TypeCode type;
        boolean is_pointer;
        IntSeq labels;

        name = cdr.readString();
        is_pointer = cdr.readBoolean();
        labels = new IntSeq();
        cdr.readIntSequence(labels);
        type = create_tc_from_stream(cdr);

        return new UnionMember(name, is_pointer, (int[]) labels.getPrimitiveArray(), type);
    }

    /**
     * Reads the name, a one-byte flags value and a visibility short, then a short count of
     * representations. Each representation carries its own id, a member id, a pointer flag, a bit
     * count and a type.
     */
    private SparseMember create_sparse_member(CdrInputStream cdr) throws BAD_TYPECODE, BAD_PARAM {
        TypeCodeRepresentation[] representations;
        String name;
        byte flags;
        short visibility;

        name = cdr.readString();
        flags = cdr.readByte();
        visibility = cdr.readShort();

        // The short count is widened to int. A negative value makes the array allocation throw
        // NegativeArraySizeException, which create_tc_from_stream reports as BAD_TYPECODE.
        int member_representation_count = cdr.readShort();
        representations = new TypeCodeRepresentation[member_representation_count];
        short member_id;
        boolean is_pointer;
        short bits;
        TypeCode type;
	    for (int i=0; i < member_representation_count; i++) {
	    	cdr.readShort(); // skip representation id
	    	member_id = cdr.readShort();
	    	is_pointer = cdr.readBoolean();
	    	bits = cdr.readShort();
	    	type = create_tc_from_stream(cdr);
	    	representations[i] = new TypeCodeRepresentation(member_id, is_pointer, bits, type);
	    }

        return new SparseMember(name, representations,  flags, visibility);
    }

    /**
     * Creates a type code from a type defined in an XML file. The include list, if given,
     * is first copied into a temporary native string sequence, which is deleted afterwards.
     */
    public TypeCode create_tc_from_xml_file(String file_name, String type_name, StringSeq includes, int flags, int dim) throws BAD_PARAM {
    	// Both names are required. includes may be null, in which case 0 is passed as the native
    	// sequence address.
    	if (file_name == null) {
    		throw new BAD_PARAM("file_name is null");
    	}
    	if (type_name == null) {
    		throw new BAD_PARAM("type_name is null");
    	}
    	byte buf[] = null;
    	long includesSeqAddr = 0L;
    	if (includes != null) {
    		// The native sequence is sized from includes.getMaximum() and filled by
    		// push_to_nativeI before the native call reads it.
    		includesSeqAddr = TypeCodeFactory.DDS_TypeCodeFactory_create_native_stringseqI(includes.getMaximum());
    		includes.push_to_nativeI(includesSeqAddr);
    	}
    	buf = DDS_TypeCodeFactory_create_tc_from_xml_file(file_name, type_name, includesSeqAddr, flags, dim);
    	// Frees the sequence once the native call returns; the same includes test guards both
    	// allocation and release, so an address of 0 is never freed.
    	if (includes != null) {
    		DDS_TypeCodeFactory_delete_native_stringseqI(includesSeqAddr);
    	}
    	TypeCode tcResult = null;
    	// A null buffer from native code yields a null TypeCode rather than an exception.
    	if (buf != null) {
    		CdrInputStream inCdr = null;
    		// The bytes are decoded in the platform's native byte order, as NativeInterface
    		// reports it.
    		inCdr = new CdrInputStream(buf, NativeInterface.getInstance().isNativeByteOrderLittleEndian());
    		tcResult = create_tc_from_stream(inCdr);
    	}
    	return tcResult;
    }

    /**
     * Decodes one type code and calls itself for nested types. Every nested read advances the same
     * stream, so a failure midway leaves the stream partly consumed.
     */
    public TypeCode create_tc_from_stream(CdrInputStream input) throws BAD_TYPECODE, BAD_PARAM {
        int kindint;
        String name;
        // Kept when neither flag bit is set in the kind word.
        ExtensibilityKind extensibility_kind = ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY;

        if (input == null) {
            throw new BAD_PARAM("input is null");
        }

        int jtcKindInt;


        try {
            // get type identifier
            kindint = input.readInt();

            // extensibility flags are encoded in the serialized kind
            if ((kindint & 0x4000) != 0) {
                // 0x4000 is tested first, so a word carrying both 0x4000 and 0x2000 is treated as
                // FINAL.
                extensibility_kind = ExtensibilityKind.FINAL_EXTENSIBILITY;
            } else if ((kindint & 0x2000) != 0) {
                extensibility_kind = ExtensibilityKind.MUTABLE_EXTENSIBILITY;
            }
            // The mask clears bits 8 through 15, where both flag bits sit, and the sign bit, while
            // keeping the low byte and bits 16 to 30. For example, 0x400A gives FINAL
            // extensibility and a kind value of 0x0A, which is then matched against TCKind
            // ordinals.
            jtcKindInt = kindint & 0x7fff00ff;

            // do not use type_id
            input.readShort();

            int boundSerialized = 0;
            TypeCode elem_type;

            // Each branch must read exactly the fields its kind was written with, because the next
            // member or sibling type starts right after them.
            if (jtcKindInt == TCKind.TK_STRING.ordinal()) {
                boundSerialized = input.readInt();
                return create_string_tc(boundSerialized);
            } else if (jtcKindInt == TCKind.TK_WSTRING.ordinal()) {
                boundSerialized = input.readInt();
                return create_wstring_tc(boundSerialized);
            } else if (jtcKindInt == TCKind.TK_ARRAY.ordinal()) {
                IntSeq dimensions = new IntSeq();
                input.readIntSequence(dimensions);
                // Dimensions precede the element type in the stream.
                elem_type = create_tc_from_stream(input);
                return create_array_tc((int[]) dimensions.getPrimitiveArray(), elem_type);
            } else if (jtcKindInt == TCKind.TK_SEQUENCE.ordinal()) {
                boundSerialized = input.readInt();
                elem_type = create_tc_from_stream(input);
                return create_sequence_tc(boundSerialized, elem_type);
            } else if (jtcKindInt == TCKind.TK_ALIAS.ordinal()) {
                String typename;
                boolean is_pointer;
                TypeCode type;
                typename = input.readString();
                is_pointer = input.readBoolean();
                type = create_tc_from_stream(input);
                return create_alias_tc(typename, type, is_pointer);
            } else if (jtcKindInt == TCKind.TK_STRUCT.ordinal()) {
                StructMember[] members;
                int size;

                name = input.readString();
                size = input.readInt();
                // A negative count is rejected before the loop; a count of zero yields a struct
                // with an empty member array.
                if (size < 0) {
                    throw new BAD_TYPECODE();
                }
                List memberList = new ArrayList();
                for (int i = 0; i < size; ++i) {
                    // Discards a short that precedes each member; it is never passed to the
                    // member.
                    input.readShort();
                    memberList.add(create_struct_member(input));
                }
                members = (StructMember[]) memberList.toArray(new StructMember[memberList.size()]);
                return create_struct_tc(name, extensibility_kind,  members);
            } else if (jtcKindInt == TCKind.TK_VALUE.ordinal()) {
                ValueMember[] members;
                int size;
                TypeCode typeBase;
                short typeModifier;

                name = input.readString();
                typeModifier = input.readShort();
                // The base type code is read unconditionally and decoded recursively, before the
                // member count.
                typeBase = create_tc_from_stream(input);
                size = input.readInt();
                if (size < 0) {
                    throw new BAD_TYPECODE();
                }
                List memberList = new ArrayList();
                for (int i = 0; i < size; ++i) {
                    input.readShort();
                    memberList.add(create_value_member(input));
                }
                members = (ValueMember[]) memberList.toArray(new ValueMember[memberList.size()]);
                return create_value_tc(name, extensibility_kind, typeModifier, typeBase, members);
            } else if (jtcKindInt == TCKind.TK_UNION.ordinal()) {
                UnionMember[] members;
                int size;
                TypeCode discriminator;
                int default_index;

                name = input.readString();
                // The union header order is name, default index, discriminator type code, then
                // member count.
                default_index = input.readInt();
                discriminator = create_tc_from_stream(input);
                size = input.readInt();

                if (size < 0) {
                    throw new BAD_TYPECODE();
                }
                List memberList = new ArrayList();
                for (int i = 0; i < size; ++i) {
                    input.readShort();
                    memberList.add(create_union_member(input));
                }
                members = (UnionMember[]) memberList.toArray(new UnionMember[memberList.size()]);
                return create_union_tc(name, extensibility_kind, discriminator, default_index, members);
            } else if (jtcKindInt == TCKind.TK_ENUM.ordinal()) {
                String member_name;
                int member_ordinal;
                EnumMember[] members;
                int size;

                name = input.readString();
                size = input.readInt();
                if (size < 0) {
                    throw new BAD_TYPECODE();
                }
                List memberList = new ArrayList();

                for (int i = 0; i < size; ++i) {
                    input.readShort();
                    // Enum members carry no type code, only a name and an ordinal after the
                    // skipped short.
                    member_name = input.readString();
                    member_ordinal = input.readInt();
                    memberList.add(new EnumMember(member_name, member_ordinal));
                }
                members = (EnumMember[]) memberList.toArray(new EnumMember[memberList.size()]);
                return create_enum_tc(name, extensibility_kind, members);
            } else if (jtcKindInt == TCKind.TK_SPARSE.ordinal()) {
                String base_name;
                short type_modifier;

                SparseMember[] members;
                int size;
                TypeCode baseType;

                base_name = input.readString();
                type_modifier = input.readShort();
                baseType = create_tc_from_stream(input);

                // The sparse type code is created before its members and filled in as each one is
                // read, rather than being built from an array.
                TypeCode memberType = create_sparse_tc(base_name, type_modifier, baseType);

                size = input.readInt();
                if (size < 0) {
                    throw new BAD_TYPECODE();
                }
                List memberList = new ArrayList();

                for (int i = 0; i < size; ++i) {
                    input.readShort();
                    SparseMember member = create_sparse_member(input);
                    memberList.add(member);
                    // The member is added with representation 0's id plus the member's type,
                    // flags, access, pointer flag and bits. Each further representation, from
                    // index 1 on, is attached under the same member name through
                    // add_representation.
                    memberType.add_member(member.name, member.member_representation_id(0), member.get_type(),
                    		member.member_flags, member.access, member.is_pointer(), member.bits());
                    if (member.member_representation_count() > 1) {
                    	for (int j=1; j<member.member_representation_count(); j++) {
                    		memberType.add_representation(member.name, member.member_representation_id(j), 
                    				member.member_representation_type(j), member.is_member_representation_pointer(j),
                    				member.member_representation_bitfield_bits(j));
                    	}
                    }
                }
                members = (SparseMember[]) memberList.toArray(new SparseMember[memberList.size()]);
                return memberType;
            } else if (jtcKindInt == TCKind.TK_SHORT.ordinal()) {
                // Primitive kinds return the same shared constants that get_primitive_tc returns
                // and read nothing after the type id short.
                return TypeCode.TC_SHORT;
            } else if (jtcKindInt == TCKind.TK_LONG.ordinal()) {
                return TypeCode.TC_LONG;
            } else if (jtcKindInt == TCKind.TK_USHORT.ordinal()) {
                return TypeCode.TC_USHORT;
            } else if (jtcKindInt == TCKind.TK_ULONG.ordinal()) {
                return TypeCode.TC_ULONG;
            } else if (jtcKindInt == TCKind.TK_FLOAT.ordinal()) {
                return TypeCode.TC_FLOAT;
            } else if (jtcKindInt == TCKind.TK_DOUBLE.ordinal()) {
                return TypeCode.TC_DOUBLE;
            } else if (jtcKindInt == TCKind.TK_BOOLEAN.ordinal()) {
                return TypeCode.TC_BOOLEAN;
            } else if (jtcKindInt == TCKind.TK_CHAR.ordinal()) {
                return TypeCode.TC_CHAR;
            } else if (jtcKindInt == TCKind.TK_OCTET.ordinal()) {
                return TypeCode.TC_OCTET;
            } else if (jtcKindInt == TCKind.TK_LONGLONG.ordinal()) {
                return TypeCode.TC_LONGLONG;
            } else if (jtcKindInt == TCKind.TK_ULONGLONG.ordinal()) {
                return TypeCode.TC_ULONGLONG;
            } else if (jtcKindInt == TCKind.TK_LONGDOUBLE.ordinal()) {
                return TypeCode.TC_LONGDOUBLE;
            } else if (jtcKindInt == TCKind.TK_WCHAR.ordinal()) {
                return TypeCode.TC_WCHAR;
            } else if (jtcKindInt == TCKind.TK_NULL.ordinal()) {
                return TypeCode.TC_NULL;
          } else {
              // A kind that matches no branch fails here, including any word with bits 16 to 30
              // set that no TCKind ordinal equals.
              throw new BAD_TYPECODE();
            }
        } catch (BAD_PARAM ex) {
            // BAD_PARAM is caught first and rethrown unchanged, so it is not turned into
            // BAD_TYPECODE below.
            throw ex;
        } catch (Exception ex) {
            // Throw BAD_TYPECODE if there's an error deserializing.
            throw new BAD_TYPECODE("Error deserializing type code");
        } catch (StackOverflowError err) {
            // Nesting too deep to deserialize.
            throw new BAD_TYPECODE("Error deserializing type code");
        }

    }

    // Create a type code from a native type code
    public TypeCode create_tc_from_native(long tc) throws BAD_TYPECODE, BAD_PARAM {

        // A zero handle stands for no type code and is rejected with BAD_PARAM.
        if (tc == 0L) {
            throw new BAD_PARAM("input is null");
        }

        int jtcKind;

        TypeCode typeCode = null;
        ExtensibilityKind extensibility_kind = ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY;

        try {
            // Only the kind is read up front; each branch then calls just the accessors its kind
            // needs, on the same handle.
            jtcKind = native_kind(tc);

            if (TCKind.isPrimitive(jtcKind)) {
                // The int kind is converted to a TCKind and resolved to a shared constant through
                // get_primitive_tc.
                return get_primitive_tc(TCKind.valueOf(jtcKind));
            } else if (jtcKind == TCKind.TK_STRUCT.ordinal()) {

                // Created with a null member array and filled by add_member. Integer.MAX_VALUE is
                // passed as the member id for every struct and value member, whereas the sparse
                // branch passes the id read from native code.
                typeCode = create_struct_tc(native_name(tc), ExtensibilityKind.valueOf(native_extensibility_kind(tc)), null);

                int members = native_member_count(tc);
                for (int i = 0; i < members; ++i) {
                    // Each member type is converted by a recursive call on its native handle
                    // before add_member runs, so nested types are built depth first.
                    typeCode.add_member(native_member_name(tc, i), Integer.MAX_VALUE,
                    		create_tc_from_native(native_member_type(tc, i)),native_member_flags(tc, i),
                    		native_member_visibility(tc, i), native_is_member_pointer(tc, i),
                    		native_member_bitfield_bits(tc, i));
                }

            } else if (jtcKind == TCKind.TK_ENUM.ordinal()) {
                typeCode = create_enum_tc(native_name(tc), ExtensibilityKind.valueOf(native_extensibility_kind(tc)), null);

                int members = native_member_count(tc);
                for (int i = 0; i < members; ++i) {
                    // Enum members need only a name and an ordinal, so no nested type code is
                    // fetched.
                    typeCode.add_member_to_enum(native_member_name(tc, i),
                                                native_member_ordinal(tc, i));
                }

            } else if (jtcKind == TCKind.TK_UNION.ordinal()) {
                // The discriminator is converted before the union exists, because the constructor
                // takes it as an argument.
                typeCode = create_union_tc(native_name(tc), ExtensibilityKind.valueOf(native_extensibility_kind(tc)),
                                           create_tc_from_native(native_discriminator_type(tc)),
                                           native_default_index(tc), (UnionMember[]) null);

                int members = native_member_count(tc);
                for (int i = 0; i < members; ++i) {
                    // Labels are copied one by one into a new array sized by the native label
                    // count; a member with zero labels gets an empty array.
                    int labelCount = native_member_label_count(tc, i);
                    int[] labels = new int[labelCount];
                    for (int j = 0; j < labelCount; ++j) {
                        labels[j] = native_member_label(tc, i, j);
                    }
                    typeCode.add_member_to_union(native_member_name(tc, i), labels,
                            create_tc_from_native(native_member_type(tc, i)),
                            native_is_member_pointer(tc,i));
                }

            } else if (jtcKind == TCKind.TK_VALUE.ordinal()) {
            	// A zero base handle means there is no base, and null is passed to
            	// create_value_tc.
            	long concreteBase = native_concrete_base_type(tc);
            	TypeCode typeConcreteBase = null;
            	if (concreteBase != 0L) {
            		typeConcreteBase = create_tc_from_native(concreteBase);
                }
                typeCode = create_value_tc(native_name(tc), ExtensibilityKind.valueOf(native_extensibility_kind(tc)),native_type_modifier(tc),
                                            typeConcreteBase, (ValueMember[]) null);

                int members = native_member_count(tc);
                for (int i = 0; i < members; ++i) {
                	typeCode.add_member(native_member_name(tc, i), Integer.MAX_VALUE,
                    		create_tc_from_native(native_member_type(tc, i)),native_member_flags(tc, i),
                    		native_member_visibility(tc, i), native_is_member_pointer(tc, i),
                    		native_member_bitfield_bits(tc, i));
                }

            } else if (jtcKind == TCKind.TK_SPARSE.ordinal()) {
            	long concreteBase = native_concrete_base_type(tc);
            	TypeCode typeConcreteBase = null;
            	// As for a valuetype, a zero concrete base handle means there is no base.
            	if (concreteBase != 0L) {
            		typeConcreteBase = create_tc_from_native(concreteBase);
            	}
                typeCode = create_sparse_tc(native_name(tc), native_type_modifier(tc),
                        typeConcreteBase);

                int members = native_member_count(tc);
                for (int i = 0; i < members; ++i) {
                	typeCode.add_member(native_member_name(tc, i), native_member_id(tc, i),
                    		create_tc_from_native(native_member_type(tc, i)),native_member_flags(tc, i),
                    		native_member_visibility(tc, i), native_is_member_pointer(tc, i),
                    		native_member_bitfield_bits(tc, i));
                }

            } else if (jtcKind == TCKind.TK_SEQUENCE.ordinal()) {

                // native_length supplies the sequence bound here and the string bound in the two
                // string branches.
                typeCode = create_sequence_tc(native_length(tc),
                        create_tc_from_native(native_content_type(tc)));

            } else if (jtcKind == TCKind.TK_ARRAY.ordinal()) {
                // Dimensions are copied index by index before the element type is converted.
                int dimensions = native_array_dimension_count(tc);
                int[] arrayDimensions = new int[dimensions];
                for (int i = 0; i < dimensions; ++i) {
                    arrayDimensions[i] = native_array_dimension(tc, i);
                }
                typeCode = create_array_tc(arrayDimensions,
                        create_tc_from_native(native_content_type(tc)));

            } else if (jtcKind == TCKind.TK_ALIAS.ordinal()) {

                typeCode = create_alias_tc(native_name(tc),
                        create_tc_from_native(native_content_type(tc)),
                        native_is_alias_pointer(tc));

            } else if (jtcKind ==  TCKind.TK_WSTRING.ordinal()) {
                typeCode = create_wstring_tc(native_length(tc));
            } else if (jtcKind ==  TCKind.TK_STRING.ordinal()) {
                typeCode = create_string_tc(native_length(tc));
            }
            // A kind that matches no branch leaves typeCode null, so null is returned instead of
            // an exception.
            return typeCode;
        } catch (BAD_PARAM ex) {
            // Keeps BAD_PARAM from being wrapped; any other Exception becomes BAD_TYPECODE with a
            // fixed message and without the original cause.
            throw ex;
        } catch (Exception ex) {
            // Throw BAD_TYPECODE if there's an error creating the type code.
            throw new BAD_TYPECODE("Error creating type code");
        }
    }

    /*
     * Constructors
     */
    private TypeCodeFactory() {}

    /*
     * Data members
     */
    public static final TypeCodeFactory TheTypeCodeFactory = new TypeCodeFactory();

    /**
     * Return the TypeCodeFactory singleton.
     *
     * @return TypeCodeFactory singleton.
     */
    public static final TypeCodeFactory get_instance() {
        // The instance is created during class initialization, so no locking is needed to share
        // it.
        return TheTypeCodeFactory;
    }

    /**
     * Create and free the temporary native string sequence used for XML includes; each create is
     * paired with a delete in create_tc_from_xml_file.
     */
    private static native long DDS_TypeCodeFactory_create_native_stringseqI(final int maxLength);
    private static native void DDS_TypeCodeFactory_delete_native_stringseqI(final long stringSeq);
    /**
     * Returns the type serialized as CDR bytes, or null, which the caller turns into a null
     * result.
     */
    private static native byte[] DDS_TypeCodeFactory_create_tc_from_xml_file(final String fileName,
                                                                 final String typeName,
                                                                 final long includes,
                                                                 final int flags,
                                                                 final int dim);

    /**
     * Accessors on a native type code handle. The member, label and index arguments are zero-based
     * positions, as the calling loops pass them.
     */
    private static native int native_kind(final long tc);

    private static native String native_name(final long tc);

    private static native int native_extensibility_kind(final long tc);

    private static native int native_member_count(final long tc);

    private static native String native_member_name(final long tc, final long member);

    private static native byte native_member_flags(final long tc, final long member);

    private static native short native_member_visibility(final long tc, final long member);

    private static native boolean native_is_member_pointer(final long tc, final long member);

    private static native short native_member_bitfield_bits(final long tc, final long member);

    private static native long native_member_type(final long tc, final long member);

    private static native int native_member_ordinal(final long tc, final long member);

    private static native long native_discriminator_type(final long tc);

    private static native int native_default_index(final long tc);

    private static native short native_type_modifier(final long tc);

    /**
     * Both callers treat a result of 0 as meaning there is no base.
     */
    private static native long native_concrete_base_type(final long tc);

    private static native long native_content_type(final long tc);

    private static native int native_length(final long tc);

    private static native boolean native_is_alias_pointer(final long tc);

    private static native int native_member_label_count(final long tc, final long member);

    private static native int native_member_label(final long tc, final long member, final long label);

    private static native int native_array_dimension_count(final long tc);

     private static native int native_array_dimension(final long tc, final long index);

     /**
      * Used only by the sparse branch, to give each member the id read from native code.
      */
     private static native int native_member_id(final long tc, final long index);
}
