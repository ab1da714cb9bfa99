package com.lornevex.dds.typecode;

import com.lornevex.dds.cdr.CdrBuffer;
import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.cdr.CdrOutputStream;
import com.lornevex.dds.cdr.CdrPrimitiveType;
import com.lornevex.dds.infrastructure.BAD_PARAM;
import com.lornevex.dds.infrastructure.BadKind;
import com.lornevex.dds.infrastructure.BadMemberId;
import com.lornevex.dds.infrastructure.BadMemberName;
import com.lornevex.dds.infrastructure.Bounds;
import com.lornevex.dds.infrastructure.IntSeq;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION;
import com.lornevex.dds.infrastructure.UserException;
import com.lornevex.dds.util.NativeInterface;
import com.lornevex.dds.util.Utilities;
import com.lornevex.ndds.config.ModuleLogger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.security.MessageDigest;

/**
 * Describes a data type, with support for extensibility and for recursive types.
 * 
 * <h3>Creating instances -- Programmatically</h3> 
 * The TypeCode class contains constructor methods for all of the various TypeCodes that can 
 * be created:
 * <ul>
 * <li> {@link #TypeCode(TCKind)}
 * <li> {@link #TypeCode(String, ExtensibilityKind, StructMember[])}
 * <li> {@link #TypeCode(String, ExtensibilityKind, short, TypeCode, ValueMember[])}
 * <li> {@link #TypeCode(String, short, TypeCode)}
 * <li> {@link #TypeCode(TCKind, int)}
 * <li> {@link #TypeCode(int, TypeCode)}
 * <li> {@link #TypeCode(int[], TypeCode)}
 * <li> {@link #TypeCode(String, TypeCode, boolean)}
 * <li> {@link #TypeCode(String, ExtensibilityKind, EnumMember[])}
 * <li> {@link #TypeCode(String, ExtensibilityKind, TypeCode, int, UnionMember[])}
 * </ul>
 * 
 * Use the specific constructor method that will create an instance of the TypeCode you are 
 * interested in.  For example, use the first constructor to create basic type code,
 * use second constructor to create struct type code, and so on.
 * <p>
 * <b>Please note:</b> there are specific errors that the constructors cannot detect.
 * If you use the {@link com.lornevex.dds.typecode.TypeCode} class directly, it is your 
 * responsibility to avoid the following mistakes (this list is not exhaustive):
 * <ul>
 * <li> Create two types that have the same name, but do not have the same members/labels
 * <li> An alias recursively points to itself
 * </ul>
 * 
 * @see com.lornevex.dds.typecode.TypeCodeFactory
 */
public class TypeCode implements Serializable
{
    /**
     * The serialized form stores its length in a 16-bit short, so no encoding may exceed 65535
     * bytes.
     */
    public static int RTI_CDR_TYPE_CODE_MAX_SERIALIZED_SIZE = 64 * 1024 - 1;
    /** 
     * Represents the TypeCode for a kind of TK_NULL.
     */                                    
    public static final TypeCode TC_NULL = new TypeCode(TCKind.TK_NULL);       
    /** 
     * Represents the TypeCode for a kind of TK_SHORT.
     */                
    public static final TypeCode TC_SHORT = new TypeCode(TCKind.TK_SHORT);     
    /** 
     * Represents the TypeCode for a kind of TK_LONG.
     */               
    public static final TypeCode TC_LONG = new TypeCode(TCKind.TK_LONG);       
    /** 
     * Represents the TypeCode for a kind of TK_USHORT.
     */        
    public static final TypeCode TC_USHORT = new TypeCode(TCKind.TK_USHORT);   
    /** 
     * Represents the TypeCode for a kind of TK_ULONG.
     */           
    public static final TypeCode TC_ULONG = new TypeCode(TCKind.TK_ULONG);     
    /**
     * Represents the TypeCode for a kind of TK_FLOAT.
     */          
    public static final TypeCode TC_FLOAT = new TypeCode(TCKind.TK_FLOAT);     
    /** 
     * Represents the TypeCode for a kind of TK_DOUBLE.
     */         
    public static final TypeCode TC_DOUBLE = new TypeCode(TCKind.TK_DOUBLE);   
    /** 
     * Represents the TypeCode for a kind of TK_BOOLEAN.
     */     
    public static final TypeCode TC_BOOLEAN = new TypeCode(TCKind.TK_BOOLEAN); 
    /** 
     * Represents the TypeCode for a kind of TK_CHAR.
     */            
    public static final TypeCode TC_CHAR = new TypeCode(TCKind.TK_CHAR);       
    /** 
     * Represents the TypeCode for a kind of TK_OCTET.
     */           
    public static final TypeCode TC_OCTET = new TypeCode(TCKind.TK_OCTET);     
    /** 
     * Represents the TypeCode for a kind of TK_LONGLONG.
     */        
    public static final TypeCode TC_LONGLONG = new TypeCode(TCKind.TK_LONGLONG); 
    /** 
     * Represents the TypeCode for a kind of TK_ULONGLONG.
     */       
    public static final TypeCode TC_ULONGLONG =
        new TypeCode(TCKind.TK_ULONGLONG);                                   
    /** 
     * Represents the TypeCode for a kind of TK_LONGDOUBLE.
     */     
    public static final TypeCode TC_LONGDOUBLE =
        new TypeCode(TCKind.TK_LONGDOUBLE);
    /** 
     * Represents the TypeCode for a kind of TK_WCHAR.
     */        
    public static final TypeCode TC_WCHAR = new TypeCode(TCKind.TK_WCHAR);  
    
    
    /**
     * This id is passed to native code for struct and valuetype members, which carry no ids.
     */
    public static final int MEMBER_ID_INVALID = Integer.MAX_VALUE;
    /**
     * Sparse members may not use this id.
     */
    public static final int MEMBER_ID_SPARSE_UNSPECIFIED = 0;
    
    /**
     * This value is returned by the find methods and by add methods that yield no index.
     */
    public static final int INDEX_INVALID = -1;
    
    
    public static final byte NONKEY_MEMBER = 0;
    public static final byte KEY_MEMBER = 1;
    public static final byte NONKEY_REQUIRED_MEMBER = 2;
    
    /**
     * A bits value of -1 marks a member that is not a bitfield.
     */
    public static final short NOT_BITFIELD = -1;
    
    
    // static member variables
    private static int UNSPECIFIED_DEFAULT_INDEX = -1;
    
    /**
     * This is a member variable of a TypeCode that is shared among the various TypeCode kinds.  
     * A TypeCode's kind will always be this value.
     */
    private final TCKind _kind;
    /**
     * This is a member variable of a TypeCode that is shared among the various TypeCode kinds.  
     * For predefined TypeCodes (such as TC_SHORT), this value is null.  For user-defined Type-
     * Codes, this value can be null (e.g. sequences have a null name) or can be non-null 
     * (e.g. a struct has a non-null name).
     */
    private final String _name;
    /**
     * This is a member variable of an alias TypeCode that indicates whether the underlying 
     * aliased type should be treated as a pointer when serialized.
     */
    private final boolean _isPointer;
    /**
     * This is a member variable of a valuetype TypeCode that indicates, if this is a valuetype,
     * the valuetype's type modifier (e.g. TM_NONE, TM_TRUNCATABLE, ...).
     */
    private final short _typeModifier;
    /**
     * For valuetypes and sparsetypes, this is the TypeCode of the concrete base type
     * (TC_NULL if there is none).  If the TypeCode does not have a TypeCode, this value is null.
     * <p>
     * Additionally, for sequences and arrays, this TypeCode indicates the type of the aggregation.
     * For example, if the TypeCode were for a sequence<long>, then typeCode would refer to a
     * TypeCode whose kind is TK_LONG.
     * <p>
     * For TypeCodes whose kind is TK_ALIAS, this value indicates the underlying type of which
     * the TypeCode is an alias.
     * <p>
     * For unions, this is the TypeCode of the discriminator.
     */
    private final TypeCode _typeCode;    
    /**
     * This is a member variable of a string/sequence TypeCode that indicates the maximum number 
     * of elements that can possibly be in the string/sequence.
     */
    private final int _maximumLength;                                              
    /**
     * This is a member variable of a union TypeCode that indicates the element of the array in 
     * the members list that is a default value for the union
     */
    private final int _default_index;
    /**
     * This is a member variable of an array TypeCode that indicates the dimensions of the array.
     */
    private final int[] _dimensions;
    /**
     * This is a member variable of TypeCodes that indicates the extensibility kind of the TypeCode.
     */
    private ExtensibilityKind _extensibilityKind = 
                 ExtensibilityKind.EXTENSIBLE_EXTENSIBILITY;
    /**
     * This is a member variable of a struct TypeCode that indicates the members of the struct
     * in a StructMember structure.
     */
    private StructMember[] _structMembers = null;                                
    /**
     * This is a member variable of a union TypeCode that indicates the members of the union
     * in a UnionMember structure.
     */
    private UnionMember[] _unionMembers = null;                                 
    /**
     * This is a member variable of an enum TypeCode that indicates the members of the enum
     * in an EnumMember structure.
     */
    private EnumMember[] _enumMembers = null;                                 
    /**
     * This is a member variable of a valuetype TypeCode that indicates the members of the valuetype
     * in a ValueMember structure.
     */
    private ValueMember[] _valueMembers = null;
    /**
     * This is a member variable of a sparsetype TypeCode that indicates the members of the 
     * sparsetype in a SparseMember structure.
     */
    private SparseMember[] _sparseMembers = null;                            
    
    /**
     * Handle of the native TypeCode, created on demand.
     */
    private long _nativeTypeCode = 0;

    private long _nativeTypeObject = 0;
    
    /**
     * This is a member variable used to indicate if new members can be added to 
     * a typecode (only available for typecodes created via constructors).
     */
    private boolean lockTypeCode = false;

    static {
        // Native libraries must be loaded before any native method below is called, including by
        // the static TypeCode constants.
        NativeInterface.getInstance().loadNativeLibraries();
    }

    /**
     * The TypeCode copy constructor -- construct a new TypeCode from an existing TypeCode.
     * 
     * @param tc TypeCode to be copied
     *
     */
    public TypeCode(TypeCode tc)
    {
	
    	// A null source gives a TK_NULL TypeCode and not an exception.
    	if (tc == null) {

		    _kind = TCKind.TK_NULL;			
		    _name = null;
		    _maximumLength = 0;
		    _typeCode = null;		
		    _typeModifier = 0;	
		    _isPointer = false;
		    _default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		    _dimensions = null;
		    
		    return;
		    
		}

		_kind = tc.kind();
		// The extensibility is copied for every kind, including the basic kinds.
		_extensibilityKind = tc.extensibility_kind();
	
		// Basic kinds carry only a kind, so only the compound kinds read the source's other
		// fields.
		if (!(
			_kind.equals(TCKind.TK_NULL)      ||        // basic kinds
	        _kind.equals(TCKind.TK_SHORT)     || 
	        _kind.equals(TCKind.TK_LONG)      || 
	        _kind.equals(TCKind.TK_USHORT)    || 
	        _kind.equals(TCKind.TK_ULONG)     || 
	        _kind.equals(TCKind.TK_FLOAT)     || 
	        _kind.equals(TCKind.TK_DOUBLE)    || 
	        _kind.equals(TCKind.TK_BOOLEAN)   || 
	        _kind.equals(TCKind.TK_CHAR)      ||                      
	        _kind.equals(TCKind.TK_OCTET)     || 
	        _kind.equals(TCKind.TK_LONGLONG)  || 
	        _kind.equals(TCKind.TK_ULONGLONG) ||                      
	        _kind.equals(TCKind.TK_LONGDOUBLE)||                              
	        _kind.equals(TCKind.TK_WCHAR)
	        )) { // Non-basic kinds:
		
		    try {

		        if(_kind.equals(TCKind.TK_ALIAS)) 
		            _isPointer = tc.is_alias_pointer();
				else _isPointer = false;		       		    
		        if(_kind.equals(TCKind.TK_UNION)) 
		            _default_index = tc.default_index();
				else _default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		        
		        if(_kind.equals(TCKind.TK_STRUCT) ||
		                _kind.equals(TCKind.TK_UNION) ||
		                _kind.equals(TCKind.TK_ENUM) ||
		                _kind.equals(TCKind.TK_ALIAS) ||
		                _kind.equals(TCKind.TK_VALUE) || 
		                _kind.equals(TCKind.TK_SPARSE))      	{
		            _name = tc.name();
		        } else {
		            _name = null;
		        }
		        if(_kind.equals(TCKind.TK_SEQUENCE)    ||
		                _kind.equals(TCKind.TK_ARRAY)       ||
		                _kind.equals(TCKind.TK_ALIAS))      	{
		            // Nested TypeCodes are copied through this constructor, so the whole tree is a
		            // deep copy. A recursive type would make this recurse without end.
		            _typeCode = new TypeCode(tc.content_type());
		        } else if(_kind.equals(TCKind.TK_UNION)) {
		            _typeCode = new TypeCode(tc.discriminator_type());
		        } else if(_kind.equals(TCKind.TK_VALUE) || 
		                _kind.equals(TCKind.TK_SPARSE)) {
		            TypeCode tcConcreteBase = tc.concrete_base_type();
		            // concrete_base_type returns null when there is no base, and the null branch
		            // above turns that into a TK_NULL copy.
		            _typeCode = new TypeCode(tcConcreteBase);
		        } else if(_kind.equals(TCKind.TK_STRUCT))
		        	_typeCode= TypeCode.TC_NULL;
		        else {
		            _typeCode = null;
		        }
		        
		        if(_kind.equals(TCKind.TK_STRING) ||
		                _kind.equals(TCKind.TK_WSTRING)||
		                _kind.equals(TCKind.TK_SEQUENCE)) {
		            _maximumLength = tc.length();
		        } else {
		            _maximumLength = 0;
		        }
		        
		        if(_kind.equals(TCKind.TK_ARRAY)) {
		            int dimensionCount = tc.array_dimension_count();
		            _dimensions = new int[dimensionCount];
		            for(int i=0; i<dimensionCount; i++) {
		                _dimensions[i] = tc.array_dimension(i);
		            }
		        } else {
		            _dimensions = null;
		        }
		        
		        if(_kind.equals(TCKind.TK_STRUCT) ||
		                _kind.equals(TCKind.TK_UNION) ||
		                _kind.equals(TCKind.TK_ENUM)||
		                _kind.equals(TCKind.TK_VALUE) ||
		                _kind.equals(TCKind.TK_SPARSE)) {
		            int memberCount = tc.member_count();
		            
		            if(_kind.equals(TCKind.TK_STRUCT)) {
		                _structMembers = new StructMember[memberCount];
		                for(int i = 0; i < memberCount; i++) {
		                    _structMembers[i] =
		                        new StructMember(
		                                tc.member_name(i),
		                                tc.is_member_pointer(i),                                 
		                                tc.member_bitfield_bits(i),
		                                tc.is_member_key(i),
		                                new TypeCode(tc.member_type(i))
		                        );
		                }
		            }
		            if(_kind.equals(TCKind.TK_UNION)) {
		                _unionMembers = new UnionMember[memberCount];
		                for(int i = 0; i < memberCount; i++) {
		                    _unionMembers[i] =
		                        new UnionMember(
		                                tc.member_name(i),
		                                tc.is_member_pointer(i),      
		                                tc._unionMembers[i].labels,
		                                new TypeCode(tc.member_type(i))
		                        );
		                }
		            }
		            if(_kind.equals(TCKind.TK_ENUM)) {
		                _enumMembers = new EnumMember[memberCount];
		                for(int i = 0; i < memberCount; i++) {
		                    _enumMembers[i] = new EnumMember(
		                            tc.member_name(i),
		                            tc.member_ordinal(i)
		                    ); 
		                }
		            }
		            if(_kind.equals(TCKind.TK_VALUE)) {
		                _valueMembers = new ValueMember[memberCount];
		                for(int i = 0; i < memberCount; i++) {
		                    _valueMembers[i] = new ValueMember(tc.member_name(i),
		                            tc.is_member_pointer(i),
		                            tc.member_bitfield_bits(i),
		                            tc.is_member_key(i),
		                            tc.member_visibility(i),
		                            new TypeCode(tc.member_type(i))
		                    );
		                }
		            }
		            if(_kind.equals(TCKind.TK_SPARSE)) {
		                _sparseMembers = new SparseMember[memberCount];
		                for(int i = 0; i < memberCount; i++) {
		        
		                    _sparseMembers[i] = new SparseMember(
		                            tc.member_name(i),
		                            tc._sparseMembers[i].representations,
		                            tc.get_member_flags(i),  
		                            tc.member_visibility(i)
		                    );
		                    
		                    }
		            }
		            
		        }
		        
		        if((_kind.equals(TCKind.TK_VALUE)) ||
		                (_kind.equals(TCKind.TK_SPARSE))) {
		            _typeModifier = tc.type_modifier();
		        } else {
		            _typeModifier = 0;
		        } 
		    } catch (UserException e) {
		        // Getter failures cannot occur for kinds that pass the checks above, so they are
		        // turned into an unchecked error.
		        throw new IllegalStateException(e.getMessage());
		    }
		} else {
		    _name = null;
		    _maximumLength = 0;
		    _typeCode = null;
		    _typeModifier = 0;
		    _isPointer = false;
		    _default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		    _dimensions = null;
		}
	
	
	}

	/**
     * A TypeCode constructor for primitive/basic type codes (and TK_NULL).
     * 
     * @param tcKind TCKind of the type code to create. If the parameter has a
     * compound kind (e.g., TK_STRUCT), BAD_PARAM is raised.
     * @exception com.lornevex.dds.infrastructure.BAD_PARAM if parameter tcKind is of
     * a compound type.
     */
    public TypeCode(TCKind tcKind) 
        throws BAD_PARAM {
	    
	    if(tcKind == null)
		    throw new BAD_PARAM("tcKind is null");
		
		if(!(tcKind.equals(TCKind.TK_SHORT)   || 
				tcKind.equals(TCKind.TK_LONG)    || 
				tcKind.equals(TCKind.TK_USHORT)  || 
				tcKind.equals(TCKind.TK_ULONG)   || 
				tcKind.equals(TCKind.TK_FLOAT)   || 
				tcKind.equals(TCKind.TK_DOUBLE)  || 
				tcKind.equals(TCKind.TK_BOOLEAN) || 
				tcKind.equals(TCKind.TK_CHAR)    || 
				tcKind.equals(TCKind.TK_OCTET)   ||
				tcKind.equals(TCKind.TK_LONGLONG)  ||
				tcKind.equals(TCKind.TK_ULONGLONG) ||
				tcKind.equals(TCKind.TK_LONGDOUBLE)||
				tcKind.equals(TCKind.TK_WCHAR)   ||
				tcKind.equals(TCKind.TK_NULL))) {
		    throw new BAD_PARAM("TCKind is not a basic kind (primitive type or TK_NULL)"); 
		}
		_kind = tcKind;
		// Basic TypeCodes are FINAL, which sets the 0x4000 flag only if they are serialized as a
		// struct, valuetype or enum kind.
		_extensibilityKind = ExtensibilityKind.FINAL_EXTENSIBILITY;

		_name = null;
		_maximumLength = 0;
		_typeCode = null;		
		_typeModifier = 0;
		_isPointer = false;
		_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		_dimensions = null;
		
	}
    
    /**
     * A TypeCode constructor for a struct TypeCode. 
     * 
     * @param name String name of the struct type to create
     * @param extensibilityKind {@link com.lornevex.dds.typecode.ExtensibilityKind} of the type code to create
     * @param members An array of StructMember structures: each
     * element of the array describes a struct member.
     * 
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM if parameter name is null
     */    
    public TypeCode(String name, ExtensibilityKind extensibilityKind,
    		StructMember[] members) 
    		throws BAD_PARAM {

		if(name == null) {
		    throw new BAD_PARAM("name is null");
		}
		
		_kind = TCKind.TK_STRUCT;
		_extensibilityKind = extensibilityKind;
		_name = name;		
		
		if(members != null) {
			_structMembers = new StructMember[members.length];
			for(int i = 0; i < members.length; i++) {
			    
			    if(members[i].name == null) {
			        throw new BAD_PARAM("members[" +
			                i + "].name is null");
			    }
			    if(members[i].type == null) {
			        throw new BAD_PARAM("members[" +
			                i + "].type is null");
			    }
			    // TK_NULL members are rejected because they have no serialized content.
			    if(members[i].type.kind().equals(TCKind.TK_NULL)) {
			        throw new BAD_PARAM("members[" +
			                i + "].type is a TK_NULL type code");
			    }
				
			    // Each member is copied into a new StructMember, but the member's TypeCode is
			    // shared and not copied.
			    _structMembers[i] = new StructMember(members[i].name, 
						members[i].is_pointer,
						members[i].bits,						
						members[i].is_key,
						members[i].type);
			}
		} else {
		    // A null member array gives an empty struct, so member_count returns 0 and does not
		    // throw.
		    _structMembers = new StructMember[0];
		}
	
		_maximumLength = 0;
		// A struct has no base, so TC_NULL is stored. concrete_base_type then reports null.
		_typeCode = TC_NULL;
		_typeModifier = 0;
		_isPointer = false;
		_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		_dimensions = null;
	}
    
    /**
     * A TypeCode constructor for a valuetype TypeCode. 
     * 
     * @param name  String name of the valuetype type to create
     * @param extensibilityKind valuetype {@link com.lornevex.dds.typecode.ExtensibilityKind}
     * @param typeModifier short that indicates the valuetype's modifier (TM_NONE, 
     * TM_ABSTRACT, TM_CUSTOM, or TM_TRUNCATABLE).
     * @param concreteBaseType TypeCode of base type. 
     * @param members An array of ValueMember structures: each
     * element of the array describes a valuetype member.
     * 
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM  
     * if parameter 'name', 'type_modifier', 
     * or 'concrete_base_type' is not valid.
     */    
    public TypeCode(String name, ExtensibilityKind extensibilityKind,
            short typeModifier, TypeCode concreteBaseType, ValueMember[] members)
    throws BAD_PARAM {

    	if(name == null) {
    		throw new BAD_PARAM("name is null");
    	}
    	
    	// Modifiers 0 through 3 are accepted. print_IDL prints 1 as custom, 2 as abstract and 3 as
    	// truncatable.
    	if(typeModifier != 3 && 
    			typeModifier != 0 && 
    			typeModifier != 2 &&
    			typeModifier != 1) {
    		throw new BAD_PARAM("type_modifier is not valid");
    	}
    	
    	// A null base is stored as TC_NULL, so _typeCode is never null for a valuetype.
    	if (concreteBaseType == null) {
    		_typeCode = TC_NULL;
    	}else {
    		// The base may be an alias; is_base_kind follows aliases down to a valuetype or a
    		// struct.
    		if(concreteBaseType.is_base_kind(TCKind.TK_VALUE) || 
    				concreteBaseType.is_base_kind(TCKind.TK_STRUCT) ||
    				concreteBaseType.kind().equals(TCKind.TK_NULL)) {
    			_typeCode = concreteBaseType;
    		}else {
    			throw new BAD_PARAM("concrete_base kind is not valid");	    	
    		}
    	}
    	
    	_kind = TCKind.TK_VALUE;
    	_name = name;
    	
    	_typeModifier = typeModifier;
    	_extensibilityKind = extensibilityKind;

    	if(members != null) {
    		_valueMembers = new ValueMember[members.length];
    		for(int i = 0; i < members.length; i++) {
    			if(members[i].name == null) {
    				throw new BAD_PARAM("members[" +
    						i + "].name is null");
    			}
    			// Access must be 0 (private) or 1 (public), matching how print_IDL prints
    			// visibility.
    			if(members[i].access != 1 && 
    					members[i].access != 0) {
    				throw new BAD_PARAM("members[" +
    						i + "].access is not valid");
    			}
    			if(members[i].type == null) {
    				throw new BAD_PARAM("members[" +
    						i + "].type is null");
    			}
    			if(members[i].type.kind().equals(TCKind.TK_NULL)) {
    				throw new BAD_PARAM("members[" +
    						i + "].type is a TK_NULL type code");
    			}
    			_valueMembers[i] = new ValueMember(members[i].name,
    					members[i].is_pointer,
    					members[i].bits,
    					members[i].is_key,
    					members[i].access,
    					members[i].type);
    		}
    	} else {
    		_valueMembers = new ValueMember[0];
    	}
    	
    	_maximumLength = 0;
    	_isPointer = false;
    	_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
    	_dimensions = null;
    }

    /**
     * A TypeCode constructor for a sparse type code. 
     * 
     * <p>
     * A concrete base type can be specified. It must be a sparse type 
     * (not a struct or valuetype) or TK_NULL.
     * <p>
     * Sparse types are always MUTABLE_EXTENSIBILITY.
     * <p>
     * A BAD_PARAM exception is thrown if the input parameters are not legal.  For 
     * example, the 'name' cannot be NULL, the 'typeModifier' must be one of the 
     * allowable modifiers TM_NONE, TM_TRUNCATABLE, etc..., the 'concreteBaseType' 
     * must be a sparse type, or TK_NULL.
     * </p>
     * 
     * @param name 	   	  name of the sparse type. Must not be NULL
     * 
     * @param typeModifier the modifier (TM_NONE, TM_TRUNCATABLE, etc...)
     * of the type
     * 
     * @param concreteBaseType   the base type. It must be an sparse type or TK_NULL.
     */    
    public TypeCode(String name, short typeModifier, TypeCode concreteBaseType) 
    throws BAD_PARAM {

    	if(name == null) {
    		throw new BAD_PARAM("name is null");
    	}
    	
    	if((typeModifier != 0) &&
    			(typeModifier != 3) &&
    			(typeModifier != 2) &&
    			(typeModifier != 1)) {
    		throw new BAD_PARAM("type_modifier is not valid");
    	}
    	
    	if (concreteBaseType == null) {
    		_typeCode = TC_NULL;
    	}else {
    		// Only a sparse base is allowed, looked through aliases, or TK_NULL.
    		if(concreteBaseType.is_base_kind(TCKind.TK_SPARSE) ||
    				concreteBaseType.kind().equals(TCKind.TK_NULL)) {
    			_typeCode = concreteBaseType;
    		}else {
    			throw new BAD_PARAM("concrete_base kind is not valid");	    	
    		}
    	}
    	
    	_typeModifier = typeModifier; 
    	_kind = TCKind.TK_SPARSE;
    	_name = name;
    	// Members are added later with add_member; until then the sparse type has none.
    	_sparseMembers = new SparseMember[0];
		// Sparse types are always mutable, no matter what the caller wants.
		_extensibilityKind = ExtensibilityKind.MUTABLE_EXTENSIBILITY;
  
		
    	_maximumLength = 0;
    	_isPointer = false;
    	_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
    	_dimensions = null;
    	
    }

    /**
     * A TypeCode constructor for primitive string/wstring type codes.
     * 
     * @param tcKind TCKind of the type code to create
     * @param bound int representing the bound of the string. For an unbounded
     *        string, a bound of zero should be used.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM if parameter tcKind is not a string
     * kind.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM if parameter bound is < 0.
     */    
    public TypeCode(TCKind tcKind, int bound) 
    throws BAD_PARAM {
	    
		if(tcKind == null) {
		    throw new BAD_PARAM("tcKind is null");
		}
		
		if(!(tcKind.equals(TCKind.TK_STRING) || 
				tcKind.equals(TCKind.TK_WSTRING))) {
		    throw new BAD_PARAM("tcKind is not TK_STRING or TK_WSTRING"); 
		}
		
		if(bound < 0) {
		    throw new BAD_PARAM("bound must be equal or greater than 0"); 
		}
	
		_kind = tcKind;
		_maximumLength = bound;
		// Strings are marked MUTABLE. That has no effect on the kind word, which gets flags only
		// for struct, valuetype and enum.
		_extensibilityKind = ExtensibilityKind.MUTABLE_EXTENSIBILITY;

		_name = null;
		_typeCode = null;		
		_typeModifier = 0;
		_isPointer = false;
		_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		_dimensions = null;
		
	}

    /**
     * A TypeCode constructor for sequence type codes.
     * 
     * @param bound integer bound of the sequence. For an unbounded type code,
     *        a bound of zero should be used.
     * @param elementType TypeCode of the sequence element type.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM 
     * if parameter bound is < 0.
     */    
    public TypeCode(int bound, TypeCode elementType) 
        throws BAD_PARAM {
		
		if(elementType == null) {
		    throw new BAD_PARAM("element_type is null");
		}
		if(elementType.kind().equals(TCKind.TK_NULL)) {
		    throw new BAD_PARAM("element_type is a TK_NULL type code");
		}

		if(bound < 0) {
		    throw new BAD_PARAM("bound is negative");
		}
	
	
		_kind = TCKind.TK_SEQUENCE; 
		// A bound of 0 means an unbounded sequence.
		_maximumLength = bound;
		_typeCode = elementType;
		_extensibilityKind = ExtensibilityKind.MUTABLE_EXTENSIBILITY;

		_name = null;
		_typeModifier = 0;
		_isPointer = false;
		_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		_dimensions = null;
		
	}
    
    /**
     * A TypeCode constructor for array type codes.
     * 
     * @param dimensions an array of all the dimensions of the array.
     * @param elementType TypeCode of the array type.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM 
     * if parameter 'dimension_limits[i]' is less than or equal to 0.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM
     * if parameter 'dimension_limits' is null or 0 length.
     */    
    public TypeCode(int[] dimensions, TypeCode elementType)
    throws BAD_PARAM {
    	
    	if(elementType == null) {
    		throw new BAD_PARAM("element_type is null");
    	}
    	
    	if(elementType.kind().equals(TCKind.TK_NULL)) {
    		throw new BAD_PARAM("element_type is a TK_NULL type code");
    	}
    	
    	if(dimensions == null)
    		throw new BAD_PARAM("dimensions is null");
    	
    	if(dimensions.length == 0)
    		throw new BAD_PARAM("dimnesions length is 0");		
    	
		_extensibilityKind = ExtensibilityKind.FINAL_EXTENSIBILITY;
		
		_dimensions = new int[dimensions.length];
		
		for(int i=0; i<dimensions.length; i++) {
		    // Every dimension must be at least 1, so element_count is always positive unless the
		    // product overflows an int.
		    if(dimensions[i] <= 0) {
		        throw new BAD_PARAM(
					"dimensions["+i+"] is <= 0");
		    }
			_dimensions[i] = dimensions[i];
		}				
		_kind = TCKind.TK_ARRAY; 
		// length() on an array reports only the first dimension, and equal and hashCode compare
		// this value as well as all the dimensions.
		_maximumLength = dimensions[0];
		_typeCode = elementType;
		
		_name = null;
		_typeModifier = 0;
		_isPointer = false;
		_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		
	}
    
    /**
     * A TypeCode constructor for alias type codes.
     * 
     * 
     * @param name String name of the alias to create
     * @param originalType TypeCode of the original type.
     * @param isPointer Boolean that indicates if the content 
     * of this typecode should be treated as a pointer 
     * when serialized.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM 
     * if parameter 'originalType' or 'name' are null.
     */    
    public TypeCode(String name, TypeCode originalType, boolean isPointer) 
        throws BAD_PARAM {
		
		if(originalType == null) {
		    throw new BAD_PARAM("original_type is null");
		}
		if(originalType.kind().equals(TCKind.TK_NULL)) {
		    throw new BAD_PARAM("original_type is a TK_NULL type code");
		}
		
		if (name == null) {
			throw new BAD_PARAM("name is null");
		}
			
		_kind = TCKind.TK_ALIAS;
		_name = name;
		_typeCode = originalType;
		_isPointer = isPointer;
		// An alias takes on the extensibility of the type it names.
		_extensibilityKind = originalType.extensibility_kind();
		_maximumLength = 0;
		_typeModifier = 0;
		_default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
		_dimensions = null;		
		
	}
        
    /**
     * A TypeCode constructor for enumeration types.
     * 
     * @param name String name of the enum type to create
     * @param extensibilityKind ExtensibilityKind of the enum
     * @param members An array of enum elements, each of which describes
     * an enumerated value consisting of a name and
     * an ordinal.
     *
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM  
     * if parameter 'name' is null.
     *
     */    
    public TypeCode(String name, 
    		ExtensibilityKind extensibilityKind,
    		EnumMember[] members)
    throws BAD_PARAM {

        if(name == null) {
            throw new BAD_PARAM("name is null");
        }

        _kind = TCKind.TK_ENUM;
        _name = name;
        _extensibilityKind = extensibilityKind;

        if(members != null) {
            _enumMembers = new EnumMember[members.length];
            for(int i = 0; i < members.length; i++) {
                if(members[i].name == null) {
                    throw new BAD_PARAM("members[" +
                            i + "].name is null");
                }
                
                _enumMembers[i] = new EnumMember(members[i].name, 
                		members[i].ordinal);
            }
        } else {
            _enumMembers = new EnumMember[0];
        }

        _maximumLength = 0;
        _typeCode = null;
        _typeModifier = 0;
        _isPointer = false;
        _default_index = TypeCode.UNSPECIFIED_DEFAULT_INDEX;
        _dimensions = null;
    }
  
    /**
     * A TypeCode constructor for union type codes.
     * 
     * @param name String name of the union to create
     * @param extensibilityKind ExtensibilityKind of the union.
     * @param discriminator TypeCode of the union's discriminator type.
     * @param defaultIndex Integer that indicates which union member contains
     * the default case.  Zero indicates the first member.
     * @param members An array of UnionMember objects that describes
     * all the union members.
     * 
     *
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM  
     * if parameter 'name' is null.
     * @throws com.lornevex.dds.infrastructure.BAD_PARAM  
     * if parameter 'discriminator' is not a discriminator type 
     * (valid types are short, long, long long, unsigned short,
     * unsigned long, unsigned long long, char, bool and enum).
     */    
    public TypeCode(String name, ExtensibilityKind extensibilityKind,
            TypeCode discriminator, int defaultIndex, UnionMember[] members) 
            throws BAD_PARAM {

        if(name == null) {
            throw new BAD_PARAM("name is null");
        }

        // The discriminator may be an integer, char, boolean or enum kind, or an alias of one of
        // these.
        if((discriminator == null) ||
                !discriminator.is_discriminator()) {
            throw new BAD_PARAM("Illegal union discriminator type");
        }

        _kind = TCKind.TK_UNION;
        _name = name;
        _typeCode = discriminator;
        // The default index is stored without being checked against the member count. The value -1
        // means there is no default case.
        _default_index = defaultIndex;
        _extensibilityKind = extensibilityKind;
        

        // As in the struct and enum constructors, a null member array gives a union with no
        // members.
        if(members != null) {
            _unionMembers = new UnionMember[members.length];
            for(int i = 0; i < members.length; i++) {
                if(members[i].name == null) {
                    throw new BAD_PARAM("members[" +
                            i + "].name is null");
                }
                if(members[i].labels == null) {
                    throw new BAD_PARAM("members[" +
                            i + "].labels is null");
                }
                if(members[i].labels.length == 0) {
                    throw new BAD_PARAM("members[" +
                            i + "].labels.length is 0");
                }
    			// Labels are copied, so the caller can change its array later without changing
    			// this union.
    			int[] newLabels = new int[members[i].labels.length];
    			System.arraycopy(members[i].labels, 0, newLabels, 0,
    					members[i].labels.length);
                if(members[i].type == null) {
                    throw new BAD_PARAM("members[" +
                            i + "].type is null");
                }
                if(members[i].type.kind().equals(TCKind.TK_NULL)) {
                    throw new BAD_PARAM("members[" +
                            i + "] is a TK_NULL type code");
                }
                _unionMembers[i] = 
                    new UnionMember(members[i].name,
                            members[i].is_pointer,
                            newLabels,
                            members[i].type
                    );

            }
        } else {
            _unionMembers = new UnionMember[0];
        }

        _maximumLength = 0;
        _typeModifier = 0;
        _isPointer = false;
        _dimensions = null;
    }
    
    /**
     * Obtain the TypeCode's kind.
     * 
     * @return TCKind.
     */       
    public TCKind kind() {
        return _kind;
    }

    
    /**
     * Obtain the extensibility kind of the TypeCode.
     * 
     * @return The ExtensibilityKind of the TypeCode.
     */
    public ExtensibilityKind extensibility_kind() {
    	return _extensibilityKind;
    }

    /**
     * Determine if two type codes are of the same type. 
     * Two TypeCodes are equal if they are the same kind, extensibilityKind, and if they
     * are recursively identical in structure. Two TypeCodes are not equal if
     * any of the following are true:
     * <p>
     * - If the kind of the TypeCode parameter is
     * not equal to this TypeCode's kind.
     * 
     * - If the kinds are structure, union, enum, alias, valuetype or sparsetype,
     * and names are not identical.
     * 
     * - If this and the parameter tc are alias type codes, and their alias pointers
     * are not the same.
     * 
     * - If this and the parameter tc are valuetype or sparsetype type codes, and the
     * type modifier are not the same.
     * 
     * - If at this level the TypeCode and the tc parameter have any members of
     * different kind (e.g., one has a member of kind TCKind.tk_short at
     * a given index, while the other has a member of kind
     * TCKind::TK_LONG at the same index).
     * 
     * - If any of the TypeCode's members are not equal (or different in name,
     * order, or number) when compared using this method.
     * <p>Note that this method is a deep compare and might recurse
     * indefinitely on recursive TypeCodes.  
     * <p>Also note that equality also implies equality of isPointer and type modifiers.
     * 
     * @param tc The TypeCode parameter of the equal operator
     * @return true if equal and false otherwise.
     */
    public boolean equal(TypeCode tc) {
        
        try {

            if (tc == null) 
                throw new BAD_PARAM("tc is null");
            
            // A struct and a valuetype may count as equal, so long as all the checks below pass.
            if (!((_kind.equals(TCKind.TK_STRUCT) && (tc.kind().equals(TCKind.TK_VALUE))) ||
                    (_kind.equals(TCKind.TK_VALUE) && (tc.kind().equals(TCKind.TK_STRUCT))) ||
                    _kind.equals(tc.kind()))) {
                return false;
            }

            if(!(_extensibilityKind.equals(tc.extensibility_kind()))) {
                return false;
            }
            
            if(_kind.equals(TCKind.TK_STRUCT)    ||
                    _kind.equals(TCKind.TK_UNION)    || 
                    _kind.equals(TCKind.TK_ENUM)     || 
                    _kind.equals(TCKind.TK_ALIAS)    || 
                    _kind.equals(TCKind.TK_VALUE)    || 
                    _kind.equals(TCKind.TK_SPARSE)) {
                if(!Utilities.equalsNullSafe(_name,tc.name())) { 
            	    return false;
                }
            }

            if(_kind.equals(TCKind.TK_ALIAS) &&
                (tc.is_alias_pointer() != _isPointer)) {
                return false;
            }
            
            if((_kind.equals(TCKind.TK_VALUE)) || 
                    (_kind.equals(TCKind.TK_STRUCT)) || 
                    (_kind.equals(TCKind.TK_SPARSE))) { 
                if(_typeModifier != tc.type_modifier()) {
                    return false;
                }
                // Only the presence of a base type is compared, not the base type itself.
                if(_typeCode.equals(TC_NULL)) {
	            	if(tc.concrete_base_type() != null) {
	            		return false;
	            	}
	            }else {
	            	if(tc.concrete_base_type() == null) {
	            		return false;
	            	}
	            }
            }
            if(_kind.equals(TCKind.TK_SEQUENCE) ||
                    _kind.equals(TCKind.TK_ARRAY)    ||
                    _kind.equals(TCKind.TK_ALIAS)) {

                // Element, aliased and discriminator types are compared deeply, so recursive types
                // can recurse forever.
                if(!_typeCode.equal(tc.content_type())) {
                    return false;
                }
            }

            if(_kind.equals(TCKind.TK_UNION)) {

                if(!_typeCode.equal(tc.discriminator_type())) {
                    return false;
                }
            }

            if(_kind.equals(TCKind.TK_STRING) ||
                    _kind.equals(TCKind.TK_WSTRING) ||
                    _kind.equals(TCKind.TK_SEQUENCE) ||
                    _kind.equals(TCKind.TK_ARRAY)) {
                 if(_maximumLength != tc.length()) {
                     return false;
                 }
            }

            if(_kind.equals(TCKind.TK_STRUCT)   ||
                    _kind.equals(TCKind.TK_UNION)    ||
                    _kind.equals(TCKind.TK_ENUM)||
                    _kind.equals(TCKind.TK_VALUE)||
                    _kind.equals(TCKind.TK_SPARSE)) {

                int memberCount = member_count();
                if(memberCount != tc.member_count()) {
                    return false;
                }
                for(int i=0; i<memberCount; i++) {
                	
                	if (!Utilities.equalsNullSafe(member_name(i),tc.member_name(i))) { 
                		return false;
                    }
                               		
                    if(_kind.equals(TCKind.TK_STRUCT)   || 
                            _kind.equals(TCKind.TK_UNION)    ||
                            _kind.equals(TCKind.TK_VALUE)    ||
                            _kind.equals(TCKind.TK_SPARSE)) {

                    	// Member types are compared with equals, which calls equal again.
                    	if(!Utilities.equalsNullSafe(member_type(i),tc.member_type(i))) { 
                    		return false;
                    	}
    	                          	
    	                if(is_member_pointer(i) != tc.is_member_pointer(i)) {
                		    return false;
                    	}             	
                    }
                    if(_kind.equals(TCKind.TK_STRUCT)    ||
                            _kind.equals(TCKind.TK_VALUE)    ||
                            _kind.equals(TCKind.TK_SPARSE)) {	
                        
	                    if(is_member_bitfield(i) != tc.is_member_bitfield(i)) {
	            		    return false;
	                	}
	                
	                    if(member_bitfield_bits(i) != tc.member_bitfield_bits(i)) {
	            		    return false;
	                    }	
	                	
	                    if(is_member_key(i) != tc.is_member_key(i)) {
	            		    return false;
	                	}	 
	                    
	                    if(_kind.equals(TCKind.TK_SPARSE)){     

	                       if ( is_member_required(i) != tc.is_member_required(i)) {
	                			return false;
	                		}
	                	}
	                    
	                    if(((_kind.equals(TCKind.TK_VALUE)) ||
	                    		(_kind.equals(TCKind.TK_STRUCT)) ||
	                    		(_kind.equals(TCKind.TK_SPARSE)))) { 	                    
	                    	if(member_visibility(i) != tc.member_visibility(i)) {
	            		    return false;
	                    	}
	                    }
	                    
	                    if(_kind.equals(TCKind.TK_SPARSE)){            
	                      // Representations are compared only over this side's count. The member
	                      // count check does not cover representation counts.
	                      for( int j = 0 ; j < _sparseMembers[i].representations.length ; j++ ){

		        			if (!(member_representation(i,j).equal(
		        			        tc.member_representation(i,j)))) {
		                        return false;
		        			}
	                      }
	                    }
	                    
                    }
                                 
                    if(_kind.equals(TCKind.TK_ENUM)) {	                    	                
                       if(member_ordinal(i) != tc.member_ordinal(i)) {
                	       return false;
                       }	                   	                
                    }

                    if(_kind.equals(TCKind.TK_UNION)) {
                        int labelCount = member_label_count(i);
                        if(labelCount != tc.member_label_count(i)) {
                            return false;
                        }
                        for(int j = 0; j < labelCount; j++) {
                            if(member_label(i,j) != 
                                tc.member_label(i,j)) {
                                return false;
                            }
                        }
                    }
                }
            }

            if(_kind.equals(TCKind.TK_UNION)) {
                if(_default_index != tc.default_index()) {
                    return false;
                }
            }

            if(_kind.equals(TCKind.TK_ARRAY)) {

                if(_dimensions.length != 
                    tc.array_dimension_count()) {
                    return false;
                }
                for(int i=0; i<_dimensions.length; i++) {
                    if(_dimensions[i] !=
                        tc.array_dimension(i)){
                        return false;
                    }
                }
            }

            // Reaching this point means every rule for this kind has matched.
            return true;
        } catch (UserException e) {

            /* Should never get here */
            //By returning false in case of exception we are sure we don't lie to the user
            return false;
        }
    }

    /**
     * Determine if a TypeCode is of the same type. The 'equals' method will do
     * the exact same thing as {@link #equal(TypeCode)}
     * 
     * @param obj The parameter to be compared for equality.
     * @return true if equal and otherwise false.
     * @see #equal(TypeCode)
     */
    public boolean equals(Object obj) {

    	// The argument is checked for null before the identity check, so equals(null) is always
    	// false.
    	if(obj == null) 
		    return false;

		if(this == obj) 
		    return true;

		if(obj instanceof TypeCode) {
		    return equal((TypeCode)obj);
        }
		
		return false;
    }
    
    /**
     * Determine if a TypeCode is assignable from another TypeCode.  The check
     * is performed by the native library on the TypeObjects of both TypeCodes.
     * 
     * @param replyTypeCode The TypeCode being checked for assignability
     * @return true if assignable and otherwise false.
     */
    public boolean assignable(TypeCode replyTypeCode) {	
    	return is_native_assignable(get_native_typeobject(), replyTypeCode.get_native_typeobject()); 
    }    
    
    /**
     * Determine if a TypeCode is equivalent to another TypeCode.  The check
     * is performed by the native library on the TypeObjects of both TypeCodes.
     * 
     * @param replyTypeCode The TypeCode being checked for equivalence
     * @return true if equivalent and otherwise false.
     */
    public boolean equivalent(TypeCode replyTypeCode) {	
    	return is_native_equivalent(get_native_typeobject(), replyTypeCode.get_native_typeobject()); 
    }    
    

    
    
    /**
     * Returns the hashcode for the TypeCode
     */
    public int hashCode()
    {
        // Fields are added together, so the hash does not depend on member order. Equal TypeCodes
        // get equal hashes because only fields that equal compares are added.
        int code = 0;
        
		if(_kind.equals(TCKind.TK_STRUCT) 	|| 
		        _kind.equals(TCKind.TK_UNION) 	|| 
		        _kind.equals(TCKind.TK_ENUM)	 	||
		        _kind.equals(TCKind.TK_ALIAS)	|| 
		        _kind.equals(TCKind.TK_VALUE)	|| 
		        _kind.equals(TCKind.TK_SPARSE)) {
            code += Utilities.hashCodeNullSafe(_name);
        }
        
        if(_kind.equals(TCKind.TK_ALIAS)) {
            // The pointer flag adds 1 only when it is true.
            code += _isPointer ? 1 : 0;
        }
        
		if ((_kind.equals(TCKind.TK_VALUE)) || 
		        (_kind.equals(TCKind.TK_SPARSE))) {	    	
            code += _typeModifier;		    
		}
        
        if(_kind.equals(TCKind.TK_SEQUENCE) ||
            _kind.equals(TCKind.TK_ARRAY)    ||
            _kind.equals(TCKind.TK_ALIAS)) {
            code += Utilities.hashCodeNullSafe(_typeCode);
        }

        if(_kind.equals(TCKind.TK_STRING) ||
                _kind.equals(TCKind.TK_WSTRING) ||
                _kind.equals(TCKind.TK_SEQUENCE) ||
                _kind.equals(TCKind.TK_ARRAY)) {
            code += _maximumLength;
        }

        try {

            if(_kind.equals(TCKind.TK_STRUCT)   ||
                    _kind.equals(TCKind.TK_UNION)    ||
                    _kind.equals(TCKind.TK_ENUM)     ||
                    _kind.equals(TCKind.TK_VALUE)    ||
                    _kind.equals(TCKind.TK_SPARSE)) {            
                int memberCount = member_count();
                code += memberCount;
                for(int i=0; i<memberCount; i++) {
                    
                    code += Utilities.hashCodeNullSafe(member_name(i));
                    
                    if(_kind.equals(TCKind.TK_STRUCT)   ||
                            _kind.equals(TCKind.TK_UNION)    ||
                            _kind.equals(TCKind.TK_VALUE)    ||
                            _kind.equals(TCKind.TK_SPARSE)) {      
                    	// Member types are hashed in turn, so the hash recurses through nested
                    	// types.
                    	code += Utilities.hashCodeNullSafe(member_type(i));                 	      
                    	
    	                code += is_member_pointer(i) ? 1 : 0;	               	
                    }
                    if(_kind.equals(TCKind.TK_STRUCT) || 
                            _kind.equals(TCKind.TK_VALUE)||
                            _kind.equals(TCKind.TK_SPARSE)) {
                	
                    	code += (is_member_bitfield(i)) ? 1 : 0; 
    	                code += member_bitfield_bits(i);
    	                code += (is_member_key(i)) ? 1 : 0;
    	                
    	               
    	                if(_kind.equals(TCKind.TK_SPARSE))
    	                	code += (is_member_required(i)) ? 1 : 0; 
    	                
    	                // Structs count too: equal compares a struct's members, always public, with a
    	                // valuetype's.
    	                if(_kind.equals(TCKind.TK_STRUCT)||
    	                		_kind.equals(TCKind.TK_VALUE)||
    	                		_kind.equals(TCKind.TK_SPARSE))
    	                	code += member_visibility(i); 

                        if(_kind.equals(TCKind.TK_SPARSE)){	                    
		                    for(int j=0; j<_sparseMembers[i].representations.length; j++) {
		                    	
		                        code += member_representation(i, j).hashCode();
                                               
	                       	}       	
	                    } 
	               	
                    }
                    if(_kind.equals(TCKind.TK_ENUM)) {	                
                        code += member_ordinal(i);	                
                    }
                    if(_kind.equals(TCKind.TK_UNION)) {
                        int labelCount = member_label_count(i);
                        code += labelCount;
                        for(int j=0; j<labelCount; j++) {
                            code += member_label(i,j);
                        }
                    }
                }
            }

        } catch (UserException e) {
            // Getter failures cannot happen for the kinds tested here.
            throw new IllegalStateException(e.getMessage());
        }

        if(_kind.equals(TCKind.TK_UNION)) {
            code += _default_index;
        }
        
        if(_kind.equals(TCKind.TK_ARRAY)) {
            code += _dimensions.length;
            for(int i=0; i<_dimensions.length; i++) {
                code += _dimensions[i];
            }
        }


        return code;
    }

    /**
     * Obtain the length of a TypeCode.
     * 
     *@return int length of the TypeCode. 
	 *@exception com.lornevex.dds.infrastructure.BadKind 
	 * if TypeCode is not a string, wstring, sequence or array TypeCode.
	 */
    public int length()
        throws BadKind {

        if(!(_kind.equals(TCKind.TK_STRING) ||
                _kind.equals(TCKind.TK_WSTRING) ||
                _kind.equals(TCKind.TK_SEQUENCE) ||
                _kind.equals(TCKind.TK_ARRAY)   )) {
            throw new BadKind();
        }
        return _maximumLength;

    }

    /**
     * Obtain the name of a TypeCode.
     * 
     * @return String name of type when typecode is either struct, union, enum, 
     * typedef, valuetype or sparsetype.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not one of the above kinds.
     */
    public String name()
        throws BadKind {

        if(!(_kind.equals(TCKind.TK_STRUCT) ||
                _kind.equals(TCKind.TK_UNION) ||
                _kind.equals(TCKind.TK_ENUM) ||
                _kind.equals(TCKind.TK_ALIAS) ||
                _kind.equals(TCKind.TK_VALUE) ||
                _kind.equals(TCKind.TK_SPARSE))){
            throw new BadKind();
        }
        return _name;
    }
    
    /**
     * An internal method that determines if the TypeCode has name.
     * 
     * @return boolean that indicates the existance of a name.
     */
    private boolean has_name() {

        if(!(_kind.equals(TCKind.TK_STRUCT) ||
                _kind.equals(TCKind.TK_UNION) ||
                _kind.equals(TCKind.TK_ENUM) ||
                _kind.equals(TCKind.TK_ALIAS) ||
                _kind.equals(TCKind.TK_VALUE) ||
                _kind.equals(TCKind.TK_SPARSE))){
            return false;
        }
        return true;
    }
    
    /**
	 * Determine if the TypeCode is pointer.
	 * 
	 * @return boolean indicating if the tk_alias is pointer.
	 * @exception com.lornevex.dds.infrastructure.BadKind 
	 * if TypeCode is not a tk_alias.
	 */
    public boolean is_alias_pointer()
	throws BadKind {

		if(!(_kind.equals(TCKind.TK_ALIAS))) {
		    throw new BadKind();
		}
		return _isPointer;

	}
    
    /**
	 * Obtain the type modifier of a valuetype, struct or sparsetype TypeCode.
	 * 
	 * @return short that indicates the valuetype's modifier.
	 * @exception com.lornevex.dds.infrastructure.BadKind if the TypeCode is not a valuetype,
	 * struct or sparsetype.
	 */
	public short type_modifier()
    throws BadKind {

    	if(!(_kind.equals(TCKind.TK_VALUE)|| _kind.equals(TCKind.TK_STRUCT) || _kind.equals(TCKind.TK_SPARSE))) {
    		throw new BadKind();
    	}
    	return _typeModifier;
    }

    /**
	 * Obtain the TypeCode of the concrete base of a valuetype, struct or sparsetype TypeCode.
	 * 
	 * @return TypeCode of the concrete base type, or null if there is none.
	 * @exception com.lornevex.dds.infrastructure.BadKind 
	 * if the TypeCode is not a valuetype, struct or sparsetype.
	 */
    public TypeCode concrete_base_type()
    throws BadKind {

    	if(!((_kind.equals(TCKind.TK_VALUE))||
    			(_kind.equals(TCKind.TK_STRUCT)) ||
    			(_kind.equals(TCKind.TK_SPARSE)))) {
    		throw new BadKind();
    	}
    	// No base, stored as null or as TC_NULL, is reported as null.
    	if(_typeCode == null) {
    		return null;
    	}
    	if(_typeCode.kind().equals(TCKind.TK_NULL)) {
    		return null;
    	}
    	return _typeCode;
    }
    
    
    /**
	 * Obtain a TypeCode's contents type.
     * 
	 * @return TypeCode of the content type of the parameter.
	 * @exception com.lornevex.dds.infrastructure.BadKind 
	 * if TypeCode is not a sequence, array, or alias TypeCode.
	 */
    public TypeCode content_type()
        throws BadKind {

        if(!(_kind.equals(TCKind.TK_SEQUENCE) ||
                _kind.equals(TCKind.TK_ARRAY) ||
                _kind.equals(TCKind.TK_ALIAS) )) {
            throw new BadKind();
        }
        return _typeCode;
    }

    /**
     * Obtain the number of array dimensions.
     * 
     * @return int length of the dimension. 
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not an array type.
     * 
     */
    public int array_dimension_count()
    throws BadKind {

    	if(!(_kind.equals(TCKind.TK_ARRAY))) {
    	    throw new BadKind();
    	}
    	return _dimensions.length;
    }

    /**
     * Obtain the dimension of an array TypeCode given an index.
     * 
     * @param index int index of the array TypeCode dimension array.
     * @return int length of the dimension for the given index. 
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not an array type.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if index is out of range.
     */
    public int array_dimension(int index)
    throws BadKind, Bounds {

    	if(!(_kind.equals(TCKind.TK_ARRAY))) {
    	    throw new BadKind();
    	}

    	if(index < 0 || index >= _dimensions.length) {
    	    throw new Bounds();
    	}
    	return _dimensions[index];
    }

    /**
     * Obtain the number of elements for an array type code.  
     * This method is a convenience for:
     * 
     * <blockquote><pre>
     * int elementsCount = 1;
     * for (int i = 0; i < tc.array_dimension_count(); i++) {
     *     elementsCount *= tc.array_dimension(i);
     * }
     * </pre></blockquote>
     * @return int Total number of elements in the array.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not an array type.
     *
     */
    public int element_count() 
    throws BadKind {

        if(!(_kind.equals(TCKind.TK_ARRAY))) {
            throw new BadKind();
        }
        // For example, dimensions {2,3,4} give 24. The product is not checked for int overflow.
        int count = 1;
        try {
	        for(int i=0; i<_dimensions.length; i++) {
	            count *= array_dimension(i);
	        }
        } catch (Bounds ex) {
            // Should never get here
            throw new IllegalStateException(ex.getMessage());
        }
        return count;
    }

    /**
     * Obtain the count of the members in a struct, union, enum, sparsetype, or valuetype.
     * 
     * @return int Count of members in the struct, union, enum, sparsetype, or valuetype.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a struct, union, enum, sparsetype, or valuetype.
     */
   
    public int member_count()
        throws BadKind {

        if(_kind.equals(TCKind.TK_STRUCT)) {
            return _structMembers.length;
        }
        if(_kind.equals(TCKind.TK_UNION)) {
            return _unionMembers.length;
        }
        if(_kind.equals(TCKind.TK_VALUE)){
            return _valueMembers.length;
        }
        if(_kind.equals(TCKind.TK_ENUM)) {
            return _enumMembers.length;
        }
        if(_kind.equals(TCKind.TK_SPARSE)){
            return _sparseMembers.length;
        }

        throw new BadKind();
    }
    
    /**
     * Obtain a member name of a TypeCode at given index.
     * 
     * @param index index of the member
     * @return String member name if no error is detected. 
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a struct, union, enum, 
     * valuetype or sparsetype.
     */
    public String member_name(int index) 
        throws BadKind, Bounds {
		
		// The bounds check comes first, and member_count throws BadKind for kinds without members.
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}
			
		if(_kind.equals(TCKind.TK_STRUCT)) {			
			return _structMembers[index].name;
		}
		if(_kind.equals(TCKind.TK_VALUE))	{
			return _valueMembers[index].name;
		}
		if(_kind.equals(TCKind.TK_UNION)) {
			return _unionMembers[index].name;
		}
		if(_kind.equals(TCKind.TK_ENUM))	{
			return _enumMembers[index].name;	
		}
		if(_kind.equals(TCKind.TK_SPARSE))	{
			return _sparseMembers[index].name;	
		}
		throw new BadKind();
	}
    

    /**
     * Obtain the type of a member.
     * 
     * @param index index of the member
     * @return TypeCode that describes the member.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a struct, union, valuetype or sparsetype.
     */
    
    public TypeCode member_type(int index) 
        throws BadKind, Bounds {
		
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}			
		if(_kind.equals(TCKind.TK_STRUCT)) {
			return _structMembers[index].type;
		}
		if(_kind.equals(TCKind.TK_UNION)) {
			return _unionMembers[index].type;
		}
		if(_kind.equals(TCKind.TK_VALUE))	{
			return _valueMembers[index].type;			
		}
		if(_kind.equals(TCKind.TK_SPARSE))	{
			return _sparseMembers[index].get_type();			
		}
		throw new BadKind();

	}
    
    /**
     * Obtain the representation count of a sparsetype member.
     * 
     * @param index index of the member
     * @return int representation count for a member.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if this TypeCode is not a sparsetype.
     */
    private int member_representation_count(int index) 
        throws BadKind, Bounds {

        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }
        if(_kind.equals(TCKind.TK_SPARSE)) {
            return _sparseMembers[index].member_representation_count();
        }
        throw new BadKind();

    }
    
    /**
     * Obtain the id of a sparsetype member.
     *
     * @param index index of the member
     * @return int id of the member.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a sparsetype.
     */
    public int member_id(int index) 
        throws BadKind, Bounds {

        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }

        if(_kind.equals(TCKind.TK_SPARSE))	{
            // A sparse member's id is the id of its first representation.
            return _sparseMembers[index].member_representation_id(0);	
        }
        throw new BadKind();
    }
    
    /**
     * Obtain the id of a representation of a sparsetype member.
     *
     * @param index index of the member
     * @param repIndex index of the sparsetype member representation
     * @return int id of the representation.
     * @exception com.lornevex.dds.infrastructure.Bounds if the index is out of range
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a sparsetype.
     */
    private int member_representation_id(int index, int repIndex) 
        throws BadKind, Bounds {

        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }

        if(_kind.equals(TCKind.TK_SPARSE))	{
            return _sparseMembers[index].member_representation_id(repIndex);	
        }
        throw new BadKind();
    }
    

    /**
     * Obtain the number of union discriminator labels for a union member.
     *
     * @param index index of the member.
     * @return int Number of labels for a union member.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a union.
     */
    public int member_label_count(int index)
        throws BadKind, Bounds {
		
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}
		if(_kind.equals(TCKind.TK_UNION)) {	
			return _unionMembers[index].labels.length;
		}
		throw new BadKind();
	
	}

    /**
     * Obtain the union discriminator label of a union member. This 
     * is the discriminator's value that implies the corresponding
     * member is active.
     *
     * @param index index of the member.
     * @param labelIndex index of the member's label.
     * @return int Label of a union member.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a union.
     */
    public int member_label(int index, int labelIndex)
    throws BadKind, Bounds {

    	if(index < 0 || index >= member_count()) {
    	    throw new Bounds();
    	}
    	if(_kind.equals(TCKind.TK_UNION)) {		
    		int[] memberLabels = _unionMembers[index].labels;
    		if (labelIndex < 0 || labelIndex >= memberLabels.length) {
    			throw new Bounds();
    		}
    		return memberLabels[labelIndex];
    	}
    	throw new BadKind();
	
    }
    
    /**
     * Obtain the ordinal of enum member. 
     *
     * @param index index of the enum member.
     * @return int Ordinal of the member. 
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not an enum.
     */
    public int member_ordinal(int index)
        throws BadKind, Bounds {
		
		if(!(_kind.equals(TCKind.TK_ENUM))) {
		    throw new BadKind();
		}
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}
	
		return _enumMembers[index].ordinal;
	}

   
    /**
     * Determine if a member of a structure
     * is part of the key. The key is used to uniquely identify 
     * an instance.
     * 
     * @param index int index of the a member within the struct.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if this TypeCode is not a struct nor a 
     * valuetype nor a sparsetype.
     * @return boolean true/false to denote key member.
     */
    
    public boolean is_member_key(int index) 
        throws BadKind, Bounds {
		
		if(!(_kind.equals(TCKind.TK_STRUCT) ||
		        _kind.equals(TCKind.TK_VALUE) ||
		        _kind.equals(TCKind.TK_SPARSE))) {
		    throw new BadKind();
		}
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}
				
		if(_kind.equals(TCKind.TK_VALUE)) {
			return _valueMembers[index].is_key;
		} else if(_kind.equals(TCKind.TK_SPARSE)) {
		    // Only KEY_MEMBER counts as a key. NONKEY_REQUIRED_MEMBER does not.
		    if(_sparseMembers[index].member_flags == KEY_MEMBER) {
		        return true; 
		    } else {
		        return false; 
		    }
		} else {
		      return _structMembers[index].is_key;
		}
	
	}
	
	/**
     * Determine if a member of a compound type is required.   This identifies 
     * locally that member must be present in order to be deserialized.    
     * 
     * @param  index int index of the a member within the struct.
     * 
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if this TypeCode is not a struct nor a 
     * valuetype nor a sparsetype nor a union.
     * @return boolean true/false to denote required member.
     */
	

    public boolean is_member_required(int index) 
    throws BadKind, Bounds {

    	if(!(_kind.equals(TCKind.TK_STRUCT) ||
    			_kind.equals(TCKind.TK_VALUE) ||
    			_kind.equals(TCKind.TK_SPARSE) ||
    			_kind.equals(TCKind.TK_UNION))) {
    	    throw new BadKind();
    	}
    	if(index < 0 || index >= member_count()) {
    	    throw new Bounds();
    	}

    	// Union members are never required. Struct and valuetype members always are. For sparse
    	// members, a key also counts as required.
    	if(_kind.equals(TCKind.TK_UNION)){
    		return false;
    	}else if(_kind.equals(TCKind.TK_STRUCT) ||
    			_kind.equals(TCKind.TK_VALUE)){
    		return true;
    	}else {
    		if((_sparseMembers[index].member_flags == NONKEY_REQUIRED_MEMBER)||
    		   (_sparseMembers[index].member_flags == KEY_MEMBER))
    			return true; 
    		else 
    			return false;
    	}
    }

    /** 
     * Get the flags (KEY_MEMBER, NONKEY_MEMBER, NONKEY_REQUIRED_MEMBER) of a member.
     * 
     * @param index int index of the a member.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if this TypeCode is not a struct, valuetype or sparsetype.
     * @return byte flags of the member.
     */
    public byte get_member_flags(int index) 
            throws BadKind, Bounds {

        if(!(_kind.equals(TCKind.TK_STRUCT) ||
                _kind.equals(TCKind.TK_VALUE) ||
                _kind.equals(TCKind.TK_SPARSE))) {
            throw new BadKind();
        }
        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }

        byte flags;
        // Valuetype and struct members store only a key flag, so they report either KEY_MEMBER or
        // NONKEY_MEMBER and never NONKEY_REQUIRED_MEMBER.
        if (_kind.equals(TCKind.TK_VALUE))  {
            if (_valueMembers[index].is_key){
                flags = KEY_MEMBER; 
            } else {
                flags = NONKEY_MEMBER;                
            }
        } else if (_kind.equals(TCKind.TK_SPARSE))  {
            flags = _sparseMembers[index].member_flags;
        } else {
            if (_structMembers[index].is_key){
                flags = KEY_MEMBER; 
            } else {
                flags = NONKEY_MEMBER;                
            }
        }

        return flags;

    }
    
    /** 
     * Determine if a member at an index is of a pointer type.
     * 
     * @param  index  int index of the member.
     * @return boolean returns true if a member is of type pointer,
     * otherwise false.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if this TypeCode kind is not 
     * struct nor union nor valuetype nor sparsetype.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * 
     */
    
    public boolean is_member_pointer(int index) 
        throws BadKind, Bounds {
		
		if(!(_kind.equals(TCKind.TK_UNION) || 
		        (_kind.equals(TCKind.TK_STRUCT)) ||
		        (_kind.equals(TCKind.TK_VALUE)) ||
		        (_kind.equals(TCKind.TK_SPARSE)))) {
		    throw new BadKind();
		}
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}
			
		if(_kind.equals(TCKind.TK_UNION)) {
			return _unionMembers[index].is_pointer;			
		}
		if(_kind.equals(TCKind.TK_VALUE)) {
			return _valueMembers[index].is_pointer;
		}
		if (_kind.equals(TCKind.TK_SPARSE)){
			return _sparseMembers[index].is_pointer();
		}
		return _structMembers[index].is_pointer;
	
	}

    /** 
     * Determine if the representation at the index is treated as a 
     * logical pointer.
     * 
     * @param  index  int index of the member.
     * @param  repIndex  int index of the representation
     * @return boolean returns true if a member is of type pointer,
     * otherwise false.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if this TypeCode is not at TK_SPARSE
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * 
     */
    private boolean is_member_representation_pointer(int index, int repIndex) 
        throws BadKind, Bounds {

        if(!(_kind.equals(TCKind.TK_SPARSE))) {
            throw new BadKind();
        }
        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }

        return _sparseMembers[index].is_member_representation_pointer(repIndex);
    
    }

    /** 
     * Determine if a member is a bit field.
     * 
     * @param  index  int index of the member.
     * @return boolean returns true if a member is a bit field,
     * otherwise false.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not struct or valuetype or sparsetype.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * 
     */
    
    public boolean is_member_bitfield(int index) 
        throws BadKind, Bounds {
		
		if(!(_kind.equals(TCKind.TK_STRUCT) || 
		        _kind.equals(TCKind.TK_VALUE)  ||
		        _kind.equals(TCKind.TK_SPARSE))) {
		    throw new BadKind();
		}
		if(index < 0 || index >= member_count()) {
		    throw new Bounds();
		}
	
		if(_kind.equals(TCKind.TK_STRUCT)) {
			// A bits value of NOT_BITFIELD (-1) means an ordinary member. Any other value marks a
			// bitfield.
			if (_structMembers[index].bits == TypeCode.NOT_BITFIELD) { 
			    return false;
			}
			return true;
		} else if (_kind.equals(TCKind.TK_SPARSE)){
			return _sparseMembers[index].is_member_bitfield();
		} else {
			return(_valueMembers[index].bits != TypeCode.NOT_BITFIELD);
		}
	}
    
    /** 
     * Determine if a representation is a bit field in the sparse type case.
     * 
     * @param  index  int index of the member.
     * @param  repIndex  int index of the representation
     * @return boolean returns true if a member is a bit field,
     * otherwise false.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not sparsetype.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     * 
     */
    private boolean is_member_representation_bitfield(int index, int repIndex) 
    throws BadKind, Bounds {

    	if(!(_kind.equals(TCKind.TK_SPARSE))) {
    	    throw new BadKind();
    	}
    	if(index < 0 || index >= member_count()) {
    	    throw new Bounds();
    	}

    	return _sparseMembers[index].is_member_representation_bitfield(
    	        repIndex);
    }

    /**
     * Obtain the bit field count of a member. This method will return
     * NOT_BITFIELD if the member is not a bit field.
     * 
     * @param index
     *            int index of the member.
     * @return short returns a short of the bit field count.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a struct or valuetype or sparsetype.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     *  
     */    

   public short member_bitfield_bits(int index) 
            throws BadKind, Bounds {

        if(!(_kind.equals(TCKind.TK_STRUCT) || 
                _kind.equals(TCKind.TK_VALUE)  ||
                _kind.equals(TCKind.TK_SPARSE))) {
            throw new BadKind();
        }
        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }

        if(_kind.equals(TCKind.TK_STRUCT)) { 
            return _structMembers[index].bits;  
        } else if (_kind.equals(TCKind.TK_SPARSE)) {
            return _sparseMembers[index].bits();         
        } else {
            return _valueMembers[index].bits;  
        }

    }   

   /**
    * Obtain the bit field count of a representation of a sparsetype member.
    * 
    * @param index
    *            int index of the member.
    * @param repIndex int index of the representation
    * @return short returns a short of the bit field count.
    * @exception com.lornevex.dds.infrastructure.BadKind 
    * if TypeCode is not sparsetype.
    * @exception com.lornevex.dds.infrastructure.Bounds 
    * if the index is out of range.
    *  
    */    

   private short member_representation_bitfield_bits(int index, int repIndex ) 
           throws BadKind, Bounds {

       if(!(_kind.equals(TCKind.TK_SPARSE))) {
           throw new BadKind();
       }
       if(index < 0 || index >= member_count()) {
           throw new Bounds();
       }

       return _sparseMembers[index].member_representation_bitfield_bits(
               repIndex);  
   }   

   
    /** 
     * Obtain the visibility of a member.
     *
     * @param  index  int index of the member.
     * @return short returns a short for the visibility of member.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a valuetype, struct or sparsetype.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     */

    public short member_visibility (int index) 
        throws BadKind, Bounds {

        if(!(_kind.equals(TCKind.TK_VALUE) || 
                (_kind.equals(TCKind.TK_STRUCT)) ||
                (_kind.equals(TCKind.TK_SPARSE)))) {
            throw new BadKind();
        }
        if(index < 0 || index >= member_count()) {
            throw new Bounds();
        }

        if(_kind.equals(TCKind.TK_STRUCT)) {
            // Struct members have no stored access, so they are always reported as public (1).
            return 1;
        }
        if(_kind.equals(TCKind.TK_SPARSE)) {
        	return _sparseMembers[index].access;
        } else {
        	return _valueMembers[index].access;
        } 
    }

    /** 
     * Obtain the representation of a member.
     * 
     * @param  index  int index of the member.
     * @param  repIndex  int index of the representation.
     * @return TypeCodeRepresentation returns the repIndex representation of the sparse member.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a sparsetype.
     * @exception com.lornevex.dds.infrastructure.Bounds 
     * if the index is out of range.
     */


    private TypeCodeRepresentation member_representation(int index, int repIndex)
    throws BadKind, Bounds {

    	if(!(_kind.equals(TCKind.TK_SPARSE))) {
    	    throw new BadKind();
    	}
    	if(index < 0 || index >= member_count()) {
    	    throw new Bounds();
    	}
    	if((repIndex < 0) || (repIndex >= _sparseMembers[index].
    	        representations.length)) {
    		throw new Bounds();
    	}

    	return _sparseMembers[index].representations[repIndex];
    }

    /**
     * Obtain the type code of the discriminator of a union TypeCode.
     * 
     * @return TypeCode of the union's discriminator.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a union.
     */
    public TypeCode discriminator_type() 
        throws BadKind {	    
		if(!(_kind.equals(TCKind.TK_UNION))) {
		    throw new BadKind();
		}    	
		return _typeCode;
	}

    /**
     * Obtain the default index of a union TypeCode.
     * 
     * @return int default index of a union TypeCode.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a union.
     */
    public int default_index()
        throws BadKind {
		
		if(!(_kind.equals(TCKind.TK_UNION))) {
		    throw new BadKind();
		}
		return _default_index;
	
	}
    
    /**
     * Find a member of a TypeCode that has a specific id. This is
     * only valid for sparsetype.
     * 
     * @param id int that the member's id.
     * @return integer index to the member that has the specific id, 
     * otherwise INDEX_INVALID.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a sparsetype.
     */
    public int find_member_by_id(int id)
        throws BadKind {

        if(!(_kind.equals(TCKind.TK_SPARSE))) {
            throw new BadKind();
        }
        int memberCount = member_count();
        int representationCount = 0;

        // Every representation of every member is searched, so an id that belongs to a later
        // representation still finds its member.
        for(int i=0; i<memberCount; i++) { 

            try {

                representationCount = member_representation_count(i);

                for(int j=0; j<representationCount; j++) { 

                    if(member_representation_id(i,j) == id) {
                        return i;
                    }
                }
            } catch (Bounds e) {
                /* Should never get here */
                throw new IllegalStateException(e.getMessage());
            }         
        }
        return INDEX_INVALID;


    }
    
    /**
     * Use this method to find a member of a TypeCode by its name.
     * 
     * @param name of the member to be found.
     * @return int The index of the member that has the specified name
     * or INDEX_INVALID if not found.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if TypeCode is not a struct, valuetype, union, enum or sparsetype.
     */
    public int find_member_by_name(String name) 
        throws BadKind {
	    
		if(!(_kind.equals(TCKind.TK_STRUCT) || 
		        (_kind.equals(TCKind.TK_VALUE)) ||
		        (_kind.equals(TCKind.TK_UNION)) ||
		        (_kind.equals(TCKind.TK_ENUM)) ||
		        (_kind.equals(TCKind.TK_SPARSE)))) {
		    throw new BadKind();
		}
	
		int count = member_count();
		for(int i=0; i<count; i++) {
			try {
				
				if(!Utilities.equalsNullSafe(member_name(i),name)) {
				    continue;
				}
				return i;
				
			} catch (Bounds e) {
				/* Should never get here */
			    throw new IllegalStateException(e.getMessage());
			}
		}
		return INDEX_INVALID;
	
	}
    /**
     * Use this method to find a member of a union TypeCode by its 
     * the discriminators label value, or to find a member of an 
     * enum by its ordinal value. Only call this method if the TypeCode 
     * represents a union or an enum type. Note that for an enum, 
     * the first argument to this method is actually the ordinal value 
     * for an enumerator in the enum, represented as an 32-bit integer.
     * 
     * @param discriminatorLabel integer value of the tc 
     * representing a union's discriminator. For an enum, 
     * the argument is the ordinal value for an enumerator in the
     * enum.
     * @return int The index of the member that has an ordinal value 
     * of the 'ordinalValue' or the label value of the 'discriminatorLabel'
     *  or
     * INDEX_INVALID if not found.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not union or enum.
     */
    public int find_member_by_label(int discriminatorLabel)
        throws BadKind {
		
		if(!(_kind.equals(TCKind.TK_UNION) || 
		        _kind.equals(TCKind.TK_ENUM))) {
		    throw new BadKind();
		}
	
		int count = member_count();
		int unionCount;
		for(int i=0; i<count; i++) {
			// For an enum, the value is matched against ordinals. For a union, it is matched
			// against every label of each member, and the first match wins.
			if(!_kind.equals(TCKind.TK_UNION)) {
				try {
					if(member_ordinal(i) != discriminatorLabel) {
					    continue;
					}
					return i;
				} catch (Bounds e){
			        /* Should never get here */
				    throw new IllegalStateException(e.getMessage());
			    }
			}
			try {			
				unionCount = member_label_count(i);

				for(int j=0; j<unionCount; j++) {

					if( member_label(i,j) != discriminatorLabel) {
					    continue;
					}
					return i;
				} // inner for loop

			} catch (Bounds e) {
				/* Should never get here */
			    throw new IllegalStateException(e.getMessage());
			}
		}
		return INDEX_INVALID;
	
	}

    /** 
     * A convenience method to determine if a TypeCode represents 
     * a primitive type (e.g. any basic data type (excluding valuetype)).
     * This method also returns TRUE if the TypeCode is of TK_NULL.
     * 
     * @return Boolean value of TRUE if this TypeCode represents a 
     * primitive type.
     * @see #TypeCode(TCKind)
     */
	public boolean is_primitive() {
	    
		// TK_NULL counts as primitive here, but TK_VALUE does not, even though the basic
		// constructor accepts it.
		if(!(kind().equals(TCKind.TK_SHORT)        || 
		        kind().equals(TCKind.TK_LONG)         || 
		        kind().equals(TCKind.TK_USHORT)       || 
		        kind().equals(TCKind.TK_ULONG)        || 
		        kind().equals(TCKind.TK_FLOAT)        || 
		        kind().equals(TCKind.TK_DOUBLE)       || 
		        kind().equals(TCKind.TK_BOOLEAN)      || 
		        kind().equals(TCKind.TK_CHAR)         || 
		        kind().equals(TCKind.TK_OCTET)        ||
		        kind().equals(TCKind.TK_LONGLONG)     ||                      
		        kind().equals(TCKind.TK_ULONGLONG)    ||                      
		        kind().equals(TCKind.TK_LONGDOUBLE)   ||                              
		        kind().equals(TCKind.TK_WCHAR)        ||
		        kind().equals(TCKind.TK_NULL)
		        )) {
			return false;
		}
		return true;
	
	}
	
	/**
	 * Builds the native TypeCode that corresponds to this TypeCode.
	 */
	public long push_to_nativeI() {
	    // The list gathers named types built during this pass, so each named type is built
	    // natively only once. It is deleted again once the root is built.
	    long tcList = create_native_tc_list();
	    long nativeTc = create_native_deserialized_typecode(tcList, this);
	    delete_native_tc_list(tcList);
	    return nativeTc;
	}
	
	private static long create_native_deserialized_typecode(
	        long tcList, TypeCode tc)
	{
	    
	    try{

		    // Primitive kinds map to shared native TypeCodes, chosen by kind ordinal. They are
		    // never added to the name list.
		    if (tc.is_primitive()) {
		        return get_native_primitive_tc(tc.kind().ordinal());
		    }
		    
		    long ntc = 0;
		    
		    // A named type already built in this pass is reused. This also covers the same struct
		    // appearing under several members.
		    if (tc.has_name()) {
		        ntc = lookup_native_tc(tcList, tc.name());
		        if (ntc != 0) {
		            return ntc;
		        }
		    }

		    if (tc.kind().equals(TCKind.TK_ENUM)) {

		        // The extensibility is passed as its enum ordinal, so the native order of
		        // extensibility values must match ExtensibilityKind's declaration order.
		        ntc = create_native_enum_tc(
		                tc.name(),
		                tc.extensibility_kind().ordinal());

		        for (int i = 0; i < tc.member_count(); i++) {
		            add_native_member_to_enum(
		                    ntc, 
		                    tc.member_name(i),
		                    tc.member_ordinal(i));
		        }
		    }

		    else if (tc.kind().equals(TCKind.TK_UNION)) {
		        // The discriminator is built before the union itself, because the native union
		        // needs it at creation.
		        ntc = create_native_union_tc(
		                tc.name(),
		                tc.extensibility_kind().ordinal(),
		                create_native_deserialized_typecode(
		                        tcList, tc.discriminator_type()),
		                tc.default_index());

		        for (int i = 0; i < tc.member_count(); i++) {
		            add_native_member_to_union(
		                    ntc,
		                    tc.member_name(i),
		                    tc._unionMembers[i].labels,
		                    tc.member_label_count(i),
		                    create_native_deserialized_typecode(
		                            tcList, tc.member_type(i)),
		                    tc.is_member_pointer(i));
		        }
		    }

		    else if (tc.kind().equals(TCKind.TK_STRUCT)) {
		        ntc = create_native_struct_tc(
		                tc.name(), 
		                tc.extensibility_kind().ordinal());

		        for (int i = 0; i < tc.member_count(); i++) {
		            // Struct members have no ids here, so MEMBER_ID_INVALID is passed. Visibility
		            // is fixed at public (1), since struct members carry no access field.
		            add_native_member_ex(
		                    ntc, 
		                    tc.member_name(i),
		                    MEMBER_ID_INVALID,
		                    create_native_deserialized_typecode(
		                            tcList, tc.member_type(i)),
		                            tc.get_member_flags(i),
		                            (short) 1,
		                            tc.is_member_pointer(i),
		                            tc.member_bitfield_bits(i));
		        }
		    }

		    else if (tc.kind().equals(TCKind.TK_VALUE)) {
		        long base = 0;
		        // The base type is built before the valuetype, because the native constructor
		        // takes the base handle. A value of 0 means no base.
		        if (tc.concrete_base_type() != null) {
		            base = create_native_deserialized_typecode(
		                    tcList,  tc.concrete_base_type());		
		        }

		        ntc = create_native_value_tc(
		                tc.name(), 
		                tc.extensibility_kind().ordinal(),
		                tc.type_modifier(),
		                base);

		        for (int i = 0; i < tc.member_count(); i++) {
		            add_native_member_ex(
		                    ntc, 
		                    tc.member_name(i),
		                    MEMBER_ID_INVALID,
		                    create_native_deserialized_typecode(
		                            tcList, tc.member_type(i)),
		                            tc.get_member_flags(i),
		                            tc.member_visibility(i),
		                            tc.is_member_pointer(i),
		                            tc.member_bitfield_bits(i));
		        }
		    }

		    else if (tc.kind().equals(TCKind.TK_SPARSE)) {
		        long base = 0;
		        if (tc.concrete_base_type() != null) {
		            base = create_native_deserialized_typecode(
		                    tcList,  tc.concrete_base_type());		
		        }

		        ntc = create_native_sparse_tc(
		                tc.name(), 
		                tc.type_modifier(),
		                base);

		        for (int i = 0; i < tc.member_count(); i++) {
		        	add_native_member_ex(
		                    ntc, 
		                    tc.member_name(i),
		                    tc.member_id(i),
		                    create_native_deserialized_typecode(
		                            tcList, tc.member_type(i)),
		                            tc.get_member_flags(i),
		                            tc.member_visibility(i),
		                            tc.is_member_pointer(i),
		                			tc.member_bitfield_bits(i));
		        }
		    }

		    else if (tc.kind().equals(TCKind.TK_SEQUENCE)) {
		        ntc = create_native_sequence_tc(
		                tc.length(), 
		                create_native_deserialized_typecode(
		                        tcList, tc.content_type()));
		    }
		    else if (tc.kind().equals(TCKind.TK_ARRAY)) {
		        // The dimension array is passed as it stands, together with its count.
		        ntc = create_native_array_tc(
		                tc.array_dimension_count(),
		                tc._dimensions,
		                create_native_deserialized_typecode(
		                        tcList, tc.content_type()));
		    }
		    else if (tc.kind().equals(TCKind.TK_ALIAS)) {
		        ntc = create_native_alias_tc(
		                tc.name(),  
		                create_native_deserialized_typecode(
		                        tcList, tc.content_type()),
		                        tc.is_alias_pointer());
		    }
		    else if (tc.kind().equals(TCKind.TK_WSTRING)) {
		        ntc = create_native_wstring_tc(
		                tc.length());
		    }
		    else if (tc.kind().equals(TCKind.TK_STRING)) {
		        ntc = create_native_string_tc(
		                tc.length());
		    }

		    // The name is recorded only after all members are added, so a lookup never returns a
		    // type that is half-built.
		    if (tc.has_name()) {
		        add_tc_native_library(tcList, ntc, tc.name());
		    }

		    return ntc;
		} catch (UserException e) {
		    // Getter failures here are turned into unchecked errors, because the kind checks above
		    // mean they should not occur.
		    throw new IllegalStateException(e.getMessage());
		}
	        
	}
		
	/**
	 * A convenience method that prints the TypeCode in IDL format to stdout.
	 * 
	 * @param indent int to represent the margin.
	 */
	public void print_IDL(int indent) {
		BufferedWriter buffWriter;		
		
		try {
			// The writer wraps System.out and is flushed but never closed, so stdout stays open.
			buffWriter = new BufferedWriter(new OutputStreamWriter(System.out));
			
			this.print_IDL(indent, buffWriter);
			
			buffWriter.flush();
		}
		catch (IOException ioEx) {
			// Write failures are reported on stdout itself and are not passed on to the caller.
			System.out.println("Error printing TypeCode as IDL");
		}
	} 
	
	/**
	 * A convenience method that prints the TypeCode in IDL format to writer.
	 * 
	 * @param indent int to represent the margin.
	 * @param writer Writer to receive the IDL output.
	 * @exception IOException if you cannot print to the designated writer.
	 */
	public void print_IDL(int indent, Writer writer) 
	    throws IOException {

	    try {
		    
		    int i;
		    int j;
			
		    if(this.kind().equals(TCKind.TK_SPARSE)){
		    	
		    	this.print_indent(indent, writer);
		    	
		    	// Modifier 1 prints as custom and 2 as abstract. Modifier 3 instead marks the base
		    	// as truncatable below.
		    	if (this.type_modifier() == 1){
		    		writer.write("custom ");
		    	} else if (this.type_modifier() == 2){
		    		writer.write("abstract ");
		    	}
		    	
		    	writer.write("sparse struct ");	
		    	writer.write(this.name());
		    	
		    	if (this.concrete_base_type() != null)
		    	{	
		    		if(this.type_modifier() == 3){
		    			writer.write(": truncatable ");	
		    			writer.write(this.concrete_base_type().name());
		    		}
		    		else{
		    			writer.write(": ");
		    			writer.write(this.concrete_base_type().name());
		    		}
		    	}
		    	writer.write(" {\n");
		    	// members
		    	for (i = 0; i < this.member_count(); i++) {
		    		
			    	this.print_indent(indent + 1, writer);
			    	// visibility
			    	if (this.member_visibility(i) == 0)
			    		writer.write("private ");			    	
			    	else
			    		writer.write("public ");
			    	
			    	writer.write(this.member_name(i) + ":");

			    	// keyness
			    	if (this.is_member_key(i))
			    		writer.write(" //@key\n");
			    	else if(this.is_member_required(i))
			    		writer.write(" //@required\n");
		    		else
			    		writer.write("\n");
		
		    		// representations
			    	int count = _sparseMembers[i].member_representation_count();
			    	for (j = 0; j < count; j++ ){
			    		this.print_indent(indent + 2, writer);
						writer.write(""+_sparseMembers[i].member_representation_id(j));
			    		
						writer.write(" = " + _sparseMembers[i].member_representation_type(j).get_type_as_string());
		
			    		// The last representation ends with a semicolon and the others with a
			    		// comma, so all representations of one member form a single declaration.
			    		if (j == _sparseMembers[i].member_representation_count() -1){
			    			if (this.is_member_representation_pointer(i,j))
			    				writer.write(" *;\n");
			    			else if (this.is_member_representation_bitfield(i,j))
			    				writer.write(" : " + this.member_representation_bitfield_bits(i,j) +
			    						";\n");
			    			else
			    				writer.write(";\n");
			    		}
			    		else{
			    			if (this.is_member_representation_pointer(i,j))
			    				writer.write(" *,");
			    			else if (this.is_member_representation_bitfield(i,j))
			    				writer.write(" : " + this.member_representation_bitfield_bits(i,j) +
			    				 ","); 
			    			else
			    				writer.write(",");
			    		}
			    		
			    	}
			    	
		    	}	
		    	
		    	this.print_indent(indent, writer);
		    	writer.write("};\n");

		    	
		    }
		    else if (this.kind().equals(TCKind.TK_STRUCT) || this.kind().equals(TCKind.TK_VALUE))
		    {
		    	this.print_indent(indent, writer);
		    	
		    	// Structs print without a base or modifier. Valuetypes print as "struct" with
		    	// their modifier and base.
		    	if (this.kind().equals(TCKind.TK_STRUCT))
		    		writer.write("struct " + this.name()+ "{\n");
		    	else{	// valuetypes
		    	
			    	if (this.type_modifier() == 1){
			    		writer.write("custom ");
			    	} else if (this.type_modifier() == 2){
			    		writer.write("abstract ");
			    	}
			    	
			    	writer.write("struct " + this.name());
			    	
			    	if (this.concrete_base_type() != null)
			    	{	
			    		if(this.type_modifier() == 3){
				    		writer.write(": truncatable ");	
			    			writer.write(this.concrete_base_type().name());
			    		}
			    		else{
			    			writer.write(": ");
			    			writer.write(this.concrete_base_type().name());
			    		}
			    	}
				    	
			    	writer.write(" {\n");
		    	}
		    	// members
		    	for (i = 0; i < this.member_count(); i++) {

			    	this.print_indent(indent + 1, writer);
			
			    	// visibility for valuetypes
			    	if(this.kind().equals(TCKind.TK_VALUE)){
				    	if (this.member_visibility(i) == 0)
				    		writer.write("private ");			    	
				    	else
				    		writer.write("public ");
			    	}

			    	writer.write(this.member_type(i).get_type_as_string());
									    	
			    	if (this.is_member_pointer(i))
			    		writer.write(" * " + this.member_name(i) + ";");
			    	else if (this.is_member_bitfield(i))
			    		writer.write(" " + this.member_name(i) + " : " +
			    			this.member_bitfield_bits(i) + ";");
			    	else
			    		writer.write(" " + this.member_name(i) + ";");

			    	// keyness
			    	if (this.is_member_key(i))
			    		writer.write(" //@key\n");
		    		else
			    		writer.write("\n");
		
		    	}	
		    	
		    	this.print_indent(indent, writer);
		    	writer.write("};\n");
		    	// Extensibility is printed as an annotation comment after the closing brace.
		    	writer.write("//@Extensibility " 
		    	            + _extensibilityKind.toString() + "\n");
		    }
		    else if(this.kind().equals(TCKind.TK_ALIAS)) 
		    {
		    	this.print_indent(indent, writer);
		    	
		    	writer.write("typedef ");
		    	writer.write(this.content_type().get_type_as_string());
		    	
		    	if (this.is_alias_pointer())
		    		writer.write(" * " +this.name() + ";\n");
		    	else
		    		writer.write(" " +this.name() + ";\n");
		    	
		    }
		    else if (this.kind().equals(TCKind.TK_ENUM))
		    {
		    	this.print_indent(indent, writer);
		    	
		    	writer.write("enum " + this.name() + " {\n");
		    	
		    	for (i = 0; i < this.member_count(); i++) {
				    	this.print_indent(indent + 1, writer); 
				    	
				    	// A comma follows every enumerator except the last one.
				    	if ( i <  this.member_count() -1  )
				       		writer.write(this.member_name(i) + " = " +
				       			this.member_ordinal(i) + ",\n");
					   	else
					   		writer.write(this.member_name(i) +  " = " +
					   			this.member_ordinal(i) + "\n");
							  
		    	}
		    	
				this.print_indent(indent, writer);
		    	writer.write("};\n");
		    	writer.write("//@Extensibility " 
                        + _extensibilityKind.toString() + "\n");
		    	
		    }
		    else if (this.kind().equals(TCKind.TK_UNION))
		    {
		    	this.print_indent(indent, writer);
		    	
		    	writer.write("union " + this.name() + " switch(");
				writer.write(this.discriminator_type().get_type_as_string());
				writer.write(") {\n");
				
				for (i = 0; i < this.member_count(); i++) {
		    	
				  	for (j = 0; j < this.member_label_count(i); j++) {
				       	
				    	this.print_indent(indent + 1, writer); 
							
				       	// don't forget default
				       	if (this.default_index() == i)
				       		writer.write("default:\n");
				       	else
				    		writer.write("case " + this.member_label(i,j) + ":\n");
				  	}
				       	
				    this.print_indent(indent + 2, writer); 
				    writer.write(this.member_type(i).get_type_as_string());
				    if (this.is_member_pointer(i))
				       	writer.write(" * " + this.member_name(i) + ";\n");
				    else
				       	writer.write(" " + this.member_name(i) + ";\n");
				}
				this.print_indent(indent, writer);
				writer.write("};\n"); 
				writer.write("//@Extensibility "
                                + _extensibilityKind.toString() + "\n");

			}
		    else{
		    	// Unnamed kinds print only their type string, with no indent.
		    	writer.write(this.get_type_as_string() + "\n");		    	
		    }
		    
		    } catch (UserException e) {
		        throw new IllegalStateException(e.getMessage());
		    }
	}
	
	
	/**
	 * Adds the definition of a member to a TypeCode, with public visibility,
	 * no pointer and NOT_BITFIELD.
	 *     
	 * Please refer to add_member(String name, int id, TypeCode memberType, byte flags,
	 * short visibility, boolean isPointer, short bitfieldBits) 
	 */
    public int add_member(String memberName, int memberId, TypeCode memberType, byte flags) 
    throws BadKind,BadMemberName, BadMemberId{
		// The defaults are public visibility, no pointer and no bitfield.
		return add_member(memberName,memberId, memberType,flags, (short) 1,false, TypeCode.NOT_BITFIELD);
    }
    
    /**
     * Adds the definition of a member (e.g. struct, union, bitfield, or valuetype member) to a TypeCode.
     *         
     * @param name name of the member. Must be unique to the TypeCode.
     * @param id  ID of the member. For unions it is the label value. For sparsetype, it must
     * not be MEMBER_ID_SPARSE_UNSPECIFIED and must be unique to the TypeCode.
     * @param memberType TypeCode of a member
     * @param flags Flags to indicate if a structure member is a part of the key, or if a compound type member is a required member, 
     * or if the default setting is used.
     * @param visibility  public (1) or private (0)
     * @param isPointer the pointer indicator
     * @param bitfieldBits number of bits of a bitfield, or NOT_BITFIELD.
     * @return  Index of the newly added member, or INDEX_INVALID for unions
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not a struct, valuetype, sparsetype or union.
     * @exception com.lornevex.dds.infrastructure.BadMemberName 
     * if the member's name is not unique.
     * @exception com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION
     *  if the method is called when the typecode has already been used 
     * to create a native typecode
     * @exception com.lornevex.dds.infrastructure.BadMemberId
     * if the member id is invalid (e.g. 0)
     */

    public synchronized int add_member(String name, int id, 
    		                           TypeCode memberType, byte flags,	
    		                           short visibility,
    		                           boolean isPointer, 
    		                           short bitfieldBits)
    		    throws BadKind,BadMemberName, BadMemberId, BAD_PARAM, IllegalStateException
    {
        // Once a native TypeCode exists, members cannot be added, so the Java form cannot drift
        // away from the native one.
        if (lockTypeCode) {
            throw new RETCODE_ILLEGAL_OPERATION("add_member cannot be called after the native typecode is created");
        }

        int index=INDEX_INVALID;

        if (!((_kind.equals(TCKind.TK_STRUCT))||
                (_kind.equals(TCKind.TK_VALUE)) || 
                (_kind.equals(TCKind.TK_SPARSE)) )) {

            // A union member's id is used as its single label. The method returns INDEX_INVALID
            // and not the new index.
            if (_kind.equals(TCKind.TK_UNION)) {
            	if (visibility != 1) { 
            		ModuleLogger.DDS.log(2, this.getClass(), "add_member", "Warning: ignoring non-public visibility");
            	}    		
        		// Union members cannot be keys or required members, and cannot be bitfields. A
        		// non-public visibility only logs a warning.
        		if (flags != TypeCode.NONKEY_MEMBER) { 
        			ModuleLogger.DDS.log(1, this.getClass(), "add_member", "required members and keys not allowed");
            		throw new BAD_PARAM("required members and keys not allowed");
        		}
        		if(bitfieldBits != TypeCode.NOT_BITFIELD ) {
					ModuleLogger.DDS.log(1, this.getClass(), "add_member", "bitfields not allowed");
					throw new BAD_PARAM("bitfields not allowed");
				}
                    add_member_to_union(name, id, 
                                        memberType, isPointer);
                    return index;
            } 
    		throw new BadKind();                   		
        }

        if (_kind.equals(TCKind.TK_SPARSE)) {
            // A sparse id must be neither 0 (MEMBER_ID_SPARSE_UNSPECIFIED) nor -1.
            if (id == MEMBER_ID_SPARSE_UNSPECIFIED) {
	          throw new BadMemberId();
            }
			if(bitfieldBits != NOT_BITFIELD) {
			    ModuleLogger.DDS.log(1, this.getClass(), "add_member", "bitfields not allowed");
				throw new BAD_PARAM("bitfields not allowed");
			}

            
            if (id == -1) {
                // member id invalid
                throw new BadMemberId();
            }
            
            
	
			// A null or empty array is replaced by a one-slot array, so the new member goes at
			// index 0.
			if (( _sparseMembers == null ) || ( _sparseMembers.length == 0 )){
				index = 0;

				_sparseMembers = new SparseMember[1];      
	
				} else {

					for (int i=0; i < _sparseMembers.length; i++) {

						// Names and ids must be unique across all members. An id is compared
						// against every representation, not just the first.
						if (_sparseMembers[i].name.equals(name)) {
						    throw new BadMemberName();
						}
						// reject duplicate ids
						for(int j = 0; j < _sparseMembers[i].representations.length; j++) {
						    try {
						        if(_sparseMembers[i].member_representation_id(j) == id) {
						            throw new BadMemberId();
						        }
						    } catch (Bounds e) {
						        // Should never get here
						        throw new IllegalStateException(e.getMessage());
						    }
						}

				    }
	        
	
				index =  _sparseMembers.length;
	
				// Arrays grow by one slot on each add, so building n members one at a time copies
				// O(n squared) elements in total.
				SparseMember[] buf =
				    new SparseMember[_sparseMembers.length+1];
				    System.arraycopy(_sparseMembers, 0, buf, 0, _sparseMembers.length);
	
				_sparseMembers = buf;
	
			}
			
			// A new sparse member starts with exactly one representation, which carries the id.
			TypeCodeRepresentation[] reps = new TypeCodeRepresentation[1];
	        reps[0] = new TypeCodeRepresentation(id, 
	                                             isPointer,
	                                             bitfieldBits,
	                                             memberType);
			_sparseMembers[index] = new SparseMember(
	                                    name, 
	                                    reps, 
	                                    flags,                                 
	                                    visibility);

            
	    } else if (_kind.equals(TCKind.TK_STRUCT))  {	
		    if (visibility != 1) { 
				ModuleLogger.DDS.log(2, this.getClass(), "add_member", "Warning: ignoring non-public visibility");
		    }
	        // Struct and valuetype members cannot store the required state, so
	        // NONKEY_REQUIRED_MEMBER is stored as a plain non-key member.
	        if (flags == TypeCode.NONKEY_REQUIRED_MEMBER) { 
				flags = TypeCode.NONKEY_MEMBER;
	        }
		    
            if ((_structMembers == null) ||
                (_structMembers.length == 0)) { 

                index = 0;         

                _structMembers = new StructMember[1];
            } else {
                for (int i=0; i < _structMembers.length; i++) {

                    if (_structMembers[i].name.equals(name)) {
                        throw new BadMemberName();
                    }
                }
            
                index = _structMembers.length;
    
                StructMember[] buf = new StructMember[_structMembers.length+1];
                    System.arraycopy(_structMembers, 0, buf, 0, _structMembers.length);
    
                _structMembers = buf;
    
            }
            
  			_structMembers[index] = new StructMember(
	                                               name, 
	                                               isPointer,
	                                               bitfieldBits,						                         
	                                               flags == TypeCode.KEY_MEMBER,
	                                               memberType);   
    	} else if (_kind.equals(TCKind.TK_VALUE))  {		    
	        if(flags == TypeCode.NONKEY_REQUIRED_MEMBER) { 
			    	flags = TypeCode.NONKEY_MEMBER;
			    }
			    
	        if ((_valueMembers == null) || 
	                (_valueMembers.length == 0)) { 
				index = 0;             
			    _valueMembers = new ValueMember[1];
			} else {
			    for (int i=0; i < _valueMembers.length; i++) {
			        if (_valueMembers[i].name.equals(name)) {
			            throw new BadMemberName();
			        }
			    }
			    index = _valueMembers.length;
			    ValueMember[] buf = new ValueMember[_valueMembers.length+1];
			    System.arraycopy(_valueMembers, 0, buf, 0, _valueMembers.length);
			    _valueMembers = buf;
			}
	        _valueMembers[index] = new ValueMember(name, 
	        					isPointer,
	        					bitfieldBits,
	        					flags == TypeCode.KEY_MEMBER,
	                            visibility,
	                            memberType); 
		} 
		return index;
	
	}
    
    
    
    /**
     * Adds an enum member to a TypeCode and sets the enumMember's name to name.
     * Please note, that the ordinal value is not validated in anyway.
     * 
     * @param name String name for the enumMember.
     * @param ordinal  Integer ordinal value for the enumMember.
     * @return  index Index of the newly added enum element.
     * @exception com.lornevex.dds.infrastructure.BadKind 
     * if the TypeCode is not an enum.
     * @exception com.lornevex.dds.infrastructure.BadMemberName 
     * if the name is not unique.
     * @exception com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION 
     * if the method is called when the typecode has already been used 
     * to create a native typecode
     */

    public synchronized int add_member_to_enum(String name, int ordinal)
    throws BadKind,BadMemberName{
        if (lockTypeCode) {
            throw new RETCODE_ILLEGAL_OPERATION("add_member cannot be called after the native typecode is created");
        }
        int index = INDEX_INVALID;
    
        if (!(_kind.equals(TCKind.TK_ENUM))) {
            throw new BadKind();
        }

        if (( _enumMembers == null ) || ( _enumMembers.length == 0 )) {
            index = 0;

            _enumMembers = new EnumMember[1];      

        } else {

            for (int i=0; i < _enumMembers.length; i++) {

                if (_enumMembers[i].name.equals(name)) {
                    throw new BadMemberName();
                }
            }


            index =  _enumMembers.length;

            EnumMember[] buf = new EnumMember[_enumMembers.length+1];
            System.arraycopy(_enumMembers, 0, buf, 0, _enumMembers.length);

            _enumMembers = buf;   
        }

        _enumMembers[index] = new EnumMember(
                name, 
                ordinal);

        // A cached TypeObject would no longer match the new member list, so it is freed and
        // rebuilt on demand.
        if (_nativeTypeObject != 0) {
            delete_native_typeobject(_nativeTypeObject);
            _nativeTypeObject = 0;
        }

        return index;

    }

    /**
     * Adds a union member with a single label to a TypeCode. Please use
     * '{@link com.lornevex.dds.typecode.UnionMember#UnionMember(String, boolean,int[],TypeCode)}'
     * if you want to create a union with multiple label values.
     *
     * @param name
     *            String name for the unionMember.
     * @param labelValue
     *            this is a union discriminator value.
     * @param unionMemberType
     *            TypeCode to be added to the union.
     * @param isPointer
     *            Boolean indicating if the unionMember is pointer.
     *
     * @return index Integer index of the newly added union member.
     * @exception com.lornevex.dds.infrastructure.BadKind
     *                if the TypeCode is not a union.
     * @exception com.lornevex.dds.infrastructure.BadMemberName
     *                if the name is not unique.
     * @exception com.lornevex.dds.infrastructure.BadMemberId
     *                if labelValue already exists.
     * @exception com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION
     *                if the method is called when the typecode has already been used
     * to create a native typecode
     */
    public synchronized int add_member_to_union(String name,
            int labelValue, TypeCode unionMemberType,
            boolean isPointer)
            throws BadKind, BadMemberName, BadMemberId {
        int[] labels = new int[1];
        labels[0] = labelValue;
        return add_member_to_union(name, labels, unionMemberType, isPointer);
    }

    /**
     * Adds a union member to a TypeCode.
     *
     * @param name
     *            String name for the unionMember.
     * @param labels
     *            an array of labels. See
     * {@link com.lornevex.dds.typecode.UnionMember#UnionMember(String, boolean, int[], TypeCode)}.
     * @param unionMemberType
     *            TypeCode to be added to the union.
     * @param isPointer
     *            Boolean indicating if the unionMember is pointer.
     *
     * @return index Integer index of the newly added union member.
     * @exception com.lornevex.dds.infrastructure.BadKind
     *                if the TypeCode is not a union.
     * @exception com.lornevex.dds.infrastructure.BadMemberName
     *                if the name is not unique.
     * @exception com.lornevex.dds.infrastructure.BadMemberId
     *                if any of the labels already exists.
     * @exception com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION
     *                if the method is called when the typecode has already been used
     * to create a native typecode
     */

    public synchronized int add_member_to_union(String name,
            int[] labels, TypeCode unionMemberType,
            boolean isPointer)
            throws BadKind, BadMemberName, BadMemberId {
        
        if (lockTypeCode) {
            throw new RETCODE_ILLEGAL_OPERATION("add_member cannot be called after the native typecode is created");
        }

        int index = INDEX_INVALID;

        if (!(_kind.equals(TCKind.TK_UNION))) {
            throw new BadKind();
        }

        if (( _unionMembers == null ) || ( _unionMembers.length == 0 )) {
            index = 0;

            _unionMembers = new UnionMember[1];      

        } else {

            for (int i=0; i < _unionMembers.length; i++) {

                if (_unionMembers[i].name.equals(name)) {
                    throw new BadMemberName();
                }

                // Every new label is checked against every label of every existing member, so a
                // label value can only belong to one member.
                for (int j = 0; j < _unionMembers[i].labels.length; j++) {
                    for (int k = 0; k < labels.length; k++) {
                        if (_unionMembers[i].labels[j] == labels[k]) {
                            throw new BadMemberId();
                        }
                    }
                }
            }

            index =  _unionMembers.length;

            UnionMember[] buf = new UnionMember[_unionMembers.length+1];
            System.arraycopy(_unionMembers, 0, buf, 0, _unionMembers.length);

            _unionMembers = buf;   
        }

        // The labels are copied so the caller can reuse its array.
        int[] labelsCopy = new int[labels.length];
        for (int i = 0; i < labelsCopy.length; i++) {
            labelsCopy[i] = labels[i];
        }

        _unionMembers[index] = new UnionMember(
                name, 
                isPointer,
                labelsCopy,
                unionMemberType);

        return index;

    }

    /**
     * Adds a representation to a sparsetype member. 
     * 
     * @param fieldName
     *            the name of the sparse member.
     * @param memberId
     *            ID used as a serialisation tag for the sparse value.
     * @param valueTypeCode
     *            TypeCode of the sparse value.
     * @param isPointer
     *            ignored; the representation is never a pointer.
     * @param bitfieldBits
     *            ignored; the representation is never a bitfield.
     * 
     * @return index Integer index of the newly added representation
     * @exception com.lornevex.dds.infrastructure.BadKind
     *                if the TypeCode is not a sparsetype.
     * @exception com.lornevex.dds.infrastructure.BadMemberId
     *                if the id already exists.
     * @exception com.lornevex.dds.infrastructure.BadMemberName
     *                if no sparse member has that name.
     * @exception com.lornevex.dds.infrastructure.RETCODE_ILLEGAL_OPERATION
     *                if the method is called when the typecode has already been used
     * to create a native typecode
     */
    int add_representation(String fieldName, int memberId, TypeCode valueTypeCode, boolean isPointer, 
            short bitfieldBits)
            throws BadKind, BadMemberId, BadMemberName {
    
        if (lockTypeCode) {
            throw new RETCODE_ILLEGAL_OPERATION("add_member cannot be called after the native typecode is created");
        }

        int index = INDEX_INVALID;
      
        if (!(_kind.equals(TCKind.TK_SPARSE))) {
            throw new BadKind();
        }

        // does the id exist? if so, return an error
        for(int i = 0; i < _sparseMembers.length; i++) {
            for(int j = 0; j < _sparseMembers[i].representations.length; j++) {
                try {
                    if(_sparseMembers[i].member_representation_id(j) == memberId) {
                        throw new BadMemberId();
                    }
                } catch (Bounds e) {
                    // Should never get here
                    throw new IllegalStateException(e.getMessage());
                }
            }
        }

        // Find field index
        int selectedIndex = 0;
        // The representation is added to the member whose name matches.
        for (; selectedIndex < _sparseMembers.length; selectedIndex++) {
            if (_sparseMembers[selectedIndex].name.equals(fieldName)) {
                break;
            }
        }
        if (selectedIndex == _sparseMembers.length) {
            throw new BadMemberName();
        }

        // Copy the representations into a larger array
        TypeCodeRepresentation[] reps =
            new TypeCodeRepresentation[_sparseMembers[selectedIndex].representations.length+1];

            System.arraycopy(_sparseMembers[selectedIndex].representations, 
                    0, 
                    reps,
                    0,
                    _sparseMembers[selectedIndex].representations.length);

            _sparseMembers[selectedIndex].representations = reps;

            // The new representation always goes last. It is never a pointer, and -1 marks it as
            // not a bitfield.
            _sparseMembers[selectedIndex].representations[_sparseMembers[selectedIndex].representations.length - 1]
                = new TypeCodeRepresentation(memberId, false, /* isPointer */
                    (short)-1, /* no bitfield */
                    valueTypeCode);

        return _sparseMembers[selectedIndex].representations.length-1;

    }

    

    /**
     * Obtain the MD5 signature of the TypeCode's serialized form, as a 
     * hexadecimal string.
     * 
     * @return String signature of the TypeCode.
     * @exception com.lornevex.dds.infrastructure.RETCODE_ERROR 
     * if the signature cannot be generated.
     * 
     */
    public String signature() throws RETCODE_ERROR {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
    
            // The buffer is sized from offset 0 with isValue true. serialize is then called with
            // the same flag, so the digest covers the valuetype form of structs.
            int bufferSize = get_serialized_size(0, true);
    
            CdrOutputStream os = new CdrOutputStream(bufferSize);
            serialize(os, true);
    
            CdrBuffer cdrBuff = os.getBuffer();
    
            // Only the bytes actually written, up to the current position, are hashed. Unused
            // capacity in the buffer must not affect the signature.
            digest.update(cdrBuff.getBuffer(), 0, cdrBuff.currentPosition());
    
    
            // convert each byte of the digest to hex
            byte [] finalMsg  = digest.digest();
            StringBuffer hexString = new StringBuffer();
    
            for (int i=0; i < finalMsg.length; i++) {
                // Adding 0x100 before converting forces three hex digits, and substring(1,3) keeps
                // the last two. This gives a zero-padded pair per byte, so 0x0A becomes "0a" and
                // never "a".
                hexString.append(
                        Integer.toHexString(0x0100 + (finalMsg[i] & 0x00FF)).substring(1,3));
            }
    
            return hexString.toString();
    
        } catch (Exception e) {
            // Any failure, whether no MD5 provider or a serialization error, is reported as one
            // RETCODE_ERROR. The cause is not carried over.
            throw new RETCODE_ERROR(
                    "error generating type code signature");
        }
       
    }
 
	/**
	 * This is the same as get_type_as_string.
	 * 
     * @return String type of the TypeCode.
     */
	public String toString() {
	    
	    return get_type_as_string();
	}
		
	/**
	 * Releases the native resources of the TypeCode.
	 */
	protected void finalize()
	throws Throwable {
		
		// Native memory is not managed by the garbage collector, so it is released here when the
		// object is collected.
		delete();
		
		super.finalize();
	}
	
	/**
     * Get the type of the TypeCode, as a string.
     * 
     * @return String type of the TypeCode.
     */
    public String get_type_as_string() { 
    	// An empty string is returned for kinds with no case below and for any failure, so this
    	// method never throws.
    	String aux="";
    	try {
	        TCKind tckind = this.kind();
	
	        if (tckind.equals(TCKind.TK_SHORT)) {
	        	aux="short";
	        } else if (tckind.equals(TCKind.TK_LONG)) {
	        	aux="long";
	        } else if (tckind.equals(TCKind.TK_USHORT)) {
	        	aux="unsigned short";
	        } else if (tckind.equals(TCKind.TK_ULONG)) {
	        	aux="unsigned long";
	        } else if (tckind.equals(TCKind.TK_FLOAT)) {
	        	aux="float";
	        } else if (tckind.equals(TCKind.TK_DOUBLE)) {
	        	aux="double";
	        } else if (tckind.equals(TCKind.TK_BOOLEAN)) {
	        	aux="boolean";
	        } else if (tckind.equals(TCKind.TK_CHAR)) {
	        	aux="char";
	        } else if (tckind.equals(TCKind.TK_OCTET)) {
	        	aux="octet";
	        } else if (tckind.equals(TCKind.TK_LONGLONG)) {
	        	aux="long long";
	        } else if (tckind.equals(TCKind.TK_ULONGLONG)) {
	        	aux="unsigned long long";
	        } else if (tckind.equals(TCKind.TK_LONGDOUBLE)) {
	        	aux="long double";
	        } else if (tckind.equals(TCKind.TK_WCHAR)) {
	        	aux="wchar";
	        } else if (tckind.equals(TCKind.TK_STRUCT) ||
	                tckind.equals(TCKind.TK_UNION)||
	                tckind.equals(TCKind.TK_ENUM) ||
	                tckind.equals(TCKind.TK_ALIAS)||
	                tckind.equals(TCKind.TK_VALUE) ||
	                _kind.equals(TCKind.TK_SPARSE)) {
	        	aux=this.name();        	
	        } else if (tckind.equals(TCKind.TK_STRING)  ||
	                tckind.equals(TCKind.TK_WSTRING) ||
	                tckind.equals(TCKind.TK_SEQUENCE)){
	
	                TypeCode someTC;
	
	                if (tckind.equals(TCKind.TK_STRING)){
	                	// For example, a bound of 0 gives "string<0>".
	                	aux += "string<" +
	                        this.length() + ">";
	                }else if (tckind.equals(TCKind.TK_WSTRING)) {
	                	aux += "wstring<" +
	                        this.length() + ">";
	                }else {
	                    someTC = this.content_type();
	                    aux += "sequence<" +
	                        someTC.get_type_as_string() + "," +
	                        this.length() + ">";
	                }
	        } else if (tckind.equals(TCKind.TK_ARRAY)) {
	        	aux+=this.content_type().get_type_as_string();
	            int numDims = this.array_dimension_count();
	            for (int i = 0; i < numDims; i++) {
	                    // For example, long with dimensions {2,3} gives "long[2][3]".
	                    aux =aux + "[" + this.array_dimension(i) + "]" ;
	            }
	        }
    	} catch (Exception e) {
    		aux = "";
    	}
        
        return aux;
        
    }
    
    /**
     * An internal method that determines if the TypeCode is of certain kind.
     * 
     * @param tcKind to determine if this tcKind exits in the TypeCode.
     * @return boolean that indicates the existance of a tcKind in the TypeCode.
     */
    private boolean is_base_kind(TCKind tcKind) {

        if(_kind.equals(tcKind)) {return true;}
        // Aliases are followed down to the type they name, so an alias of a valuetype counts as a
        // valuetype.
        if(_kind.equals(TCKind.TK_ALIAS)) {
            return _typeCode.is_base_kind(tcKind);
        }
        return false;

    }
    
    /**
     * An internal method that determines if the TypeCode is a valid discriminator.
     * 
     * @return boolean that indicates the TypeCode is a valid discriminator.
     */
    private boolean is_discriminator() {

        if(!(_kind.equals(TCKind.TK_SHORT) ||
                _kind.equals(TCKind.TK_LONG) ||
                _kind.equals(TCKind.TK_LONGLONG) ||
                _kind.equals(TCKind.TK_USHORT) ||
                _kind.equals(TCKind.TK_ULONG) ||
                _kind.equals(TCKind.TK_ULONGLONG) ||
                _kind.equals(TCKind.TK_CHAR) ||
                _kind.equals(TCKind.TK_BOOLEAN) ||
                _kind.equals(TCKind.TK_ENUM))) {

            // Aliases are followed down to see whether the aliased type can serve as a
            // discriminator.
            if(_kind.equals(TCKind.TK_ALIAS)) {
                return _typeCode.is_discriminator();
            }

            return false;
        }

        return true;
    }

    /**
     * An internal method that helps pretty-print in print_IDL.
     * 
     * @param indent indent margin.
     * @param writer to output.
	 */
	private void print_indent(int indent, Writer writer) 
	    throws IOException{
	    
		int i;

		for (i = 0; i < indent; i++) {
			// Each indent level is four spaces.
			writer.write("    ");
		}

	}
	
	/**
	 * An internal method that deletes the native_typeObject and the native_TypeCode.
	 */
	void delete() {
		
		// Each native handle is freed at most once and reset to zero, so a second call to delete,
		// for example from finalize, does nothing.
		if (_nativeTypeCode != 0) {
            delete_native_typecode(_nativeTypeCode);
            _nativeTypeCode = 0;
        }
		
		if (_nativeTypeObject != 0) {
            delete_native_typeobject(_nativeTypeObject);
            _nativeTypeObject = 0;
		}

		// The member arrays are dropped along with the native handles. After this call, member
		// queries on this object will fail.
		_structMembers = null;
		_unionMembers = null;
		_enumMembers = null;
		_valueMembers = null;
		_sparseMembers = null;
	}
	
	/**
	 * An internal JNI method that CREATES and returns a C native typecode.	
	 */
	public synchronized long get_native_typecode()
	{
	    // The native TypeCode is built once and cached. From then on the Java form is locked, so
	    // no add_member call can make the two differ.
	    if(_nativeTypeCode == 0) {
            _nativeTypeCode = push_to_nativeI();
            // A zero handle means the native build failed. It is reported here so a zero is never
            // cached as a valid handle.
            if (_nativeTypeCode == 0) {
                throw new RETCODE_ERROR(
                        "failed to allocate native TypeCode");
            }
            lockTypeCode = true;
	    }
	    return _nativeTypeCode;

	}

	/**
	 * The TypeObject is built from the native TypeCode, so creating it also locks this TypeCode.
	 * It is cached until delete or an enum member is added.
	 */
	private synchronized long get_native_typeobject() {
	    if(_nativeTypeObject == 0) {
            _nativeTypeObject = create_native_typeobject(get_native_typecode());
            if (_nativeTypeObject == 0) {
                throw new RETCODE_ERROR(
                        "failed to allocate native TypeObject");
            }
	    }
	    return _nativeTypeObject;

	}


	/**
	 * This method returns a Java Typecode that represents a native typecode. 
	 * <p>
	 * Note that this TypeCode is Java heap allocated. It will be 
	 * garbage-collected and freed automatically.
	 *
	 * @param tc An native TypeCode
	 * @return the Java TypeCode that corresponding to the native TypeCode or null
	 */
	static public TypeCode create_from_native(long tc)
	{

	  // The native TypeCode is rebuilt from its serialized bytes. The stream swaps bytes when the
	  // native platform is little-endian.
	  byte[] serializedTc = get_native_serialized_typecode(tc);
	  boolean mustSwap = NativeInterface.getInstance().isNativeByteOrderLittleEndian();
	   
	  CdrInputStream is = new CdrInputStream(serializedTc, mustSwap);

	  TypeCode ret = TypeCodeFactory.get_instance().create_tc_from_stream(is);

	  return ret;
	}
	

	private static native long create_native_tc_list();
	private static native void delete_native_tc_list(long tcList);

	private static native boolean add_tc_native_library(
	        long tcList, long tc, String name);
    private static native long get_native_primitive_tc(int tcKindOrdinal);
    private static native long create_native_enum_tc(
            String name, long extensibility);
    private static native long create_native_union_tc(
            String name, long extensibility, 
            long discriminatorTypecode, long defaultIndex);
    private static native long lookup_native_tc(long tcList, String name);
    private static native long create_native_struct_tc(
            String name, long extensibility);
    private static native long create_native_value_tc(
            String name, long extensibility, short TypeModifier, 
            long concreteBase);
    private static native long create_native_sparse_tc(
            String name, short TypeModifier, long concreteBase);
    private static native long create_native_string_tc(long maxLength);
    private static native long create_native_wstring_tc(long maxLength);
    private static native long create_native_sequence_tc(
            long maxLength, long elementType);
    private static native long create_native_array_tc(
            long ndim, int[] dimensions, long elementType);
    private static native long create_native_alias_tc(
            String name, long contentType, boolean isPointer);
    private static native long add_native_member_ex(
            long memberCollection, 
            String name, int id, long memberType, byte flags, short visibility,
            boolean isPointer, short bitfieldBits);
    private static native long add_native_member_to_enum(
            long memberCollection, String name, long ordinal);
    private static native long add_native_member_to_union(
            long memberCollection, 
            String name, int[] labels, long labelCount,
            long memberType, boolean isPointer);
    private static native long create_native_typecode(byte[] buffer, int size);
    private static native void delete_native_typecode(long typecode);
    private static native long create_native_typeobject(long typecode);
    private static native void delete_native_typeobject(long typeobject);
    private static native byte[] get_native_serialized_typecode(long typecode);
    private static native boolean is_native_assignable(long replyTypeCode, long tc);
    private static native boolean is_native_equivalent(long replyTypeCode, long tc);
    /*
     * Helper Function to get the serialized size of a TypeCode member,
     * including its name and flags.
     * @param offset int, calling point of value's begin
     * @param index  int, the member's index
     * @return serialized_size int
     */
    private int get_element_serialized_size_field_valueI(int offset,
            int index,
            boolean isValue) {
        
        // The return value is offset minus its start, so the caller gets a size that already
        // includes the alignment padding for this offset.
        int encaps_offset = offset;
        
        try {
            
            // The name is sized as a CDR string with room for its terminator, that is, its length
            // plus one. If the name cannot be read, its size is left out rather than failing the
            // whole estimate.
            offset += CdrPrimitiveType.getStringMaxSizeSerialized(
                              offset, member_name(index).length() + 1 /*longlen*/);
        } catch (UserException ue) {
            // the name size is skipped if the member name cannot be read
        }
            
        // Struct and valuetype members are counted as pointer flag, bits, and key flag. The access
        // short is counted only for valuetypes, or when a struct is being written as a valuetype.
        if ((_kind.equals(TCKind.TK_STRUCT)) || (_kind.equals(TCKind.TK_VALUE)) ) { 
        	offset += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(offset);
        	offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset);
        	offset += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(offset);
        	//If TK_VALUE OR isValue(when TK_STRUCT, we need the SHORT field)
        	if ((_kind.equals(TCKind.TK_VALUE)) || isValue){
        		offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset);
        		if (_kind.equals(TCKind.TK_VALUE)){
        			offset += _valueMembers[index].type.get_serialized_size(offset , isValue);
        		}else {
        			offset += _structMembers[index].type.get_serialized_size(offset , isValue);
        		}
        	} else {
        		offset += _structMembers[index].type.get_serialized_size(offset , isValue);
        	}
        } else if (_kind.equals(TCKind.TK_SPARSE) ) { 
        	// Sparse members are counted as a flags byte, access, and a representation count, then
        	// each representation at the running offset.
        	offset += CdrPrimitiveType.BYTE.getMaxSizeSerialized(offset);
        	offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset);
        	offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset);
            for (int j = 0; j < _sparseMembers[index].representations.length; j++) {
        	   offset +=_sparseMembers[index].representations[j].get_serialized_size(offset, isValue);
            }
        } else if (_kind.equals(TCKind.TK_UNION) ) { //For Union we have an additional Boolean
       	    // Union members are counted as a pointer flag, then the label sequence, then the
       	    // member type.
       	    offset += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(offset);
       	    offset += CdrPrimitiveType.INT.getSequenceMaxSizeSerialized(offset ,_unionMembers[index].labels.length);
       	    offset += _unionMembers[index].type.get_serialized_size(offset , isValue);
        } else { //TK_ENUM TypeCode
           // Enum members are counted as name plus a 4-byte ordinal.
           offset += CdrPrimitiveType.INT.getMaxSizeSerialized(offset);
        }

        return offset - encaps_offset;

    }
    
    /*
     * Function to get the serialized size of the TypeCode's content
     * @param offset int, calling point of value's begin
     * @param isValue boolean, whether a struct is serialized as a valuetype
     * @return serialized_size int
     */
    private int get_serialized_size_field_valueI(int offset, boolean isValue) {
        
        int encaps_offset = offset;

        try {

            // tk_string and tk_wstring are handled in the else branch below
            if ((!_kind.equals(TCKind.TK_STRING)) && (!_kind.equals(TCKind.TK_WSTRING))) {
                // Strings and wstrings skip this block. They take the else branch, which counts
                // only a 32-bit bound.
                if (_kind.equals(TCKind.TK_ARRAY)) {		   
                   // Arrays are counted as an int sequence of dimensions, then the element type.
                   offset += CdrPrimitiveType.INT.getSequenceMaxSizeSerialized(offset , _dimensions.length);		   	   
                   offset += _typeCode.get_serialized_size(offset, isValue); // Recursive Call
                } else if (_kind.equals(TCKind.TK_SEQUENCE)) {
		           offset += CdrPrimitiveType.INT.getMaxSizeSerialized(offset);
		           offset += _typeCode.get_serialized_size(offset, isValue); // Recursive Call
                } else if (_kind.equals(TCKind.TK_ALIAS)) { 
                   offset += CdrPrimitiveType.getStringMaxSizeSerialized(offset, _name.length() + 1 /*longlen*/);
                   offset += CdrPrimitiveType.BOOLEAN.getMaxSizeSerialized(offset);
                   offset += _typeCode.get_serialized_size(offset, isValue); // Recursive Call
			    } else if ((_kind.equals(TCKind.TK_STRUCT)) || (_kind.equals(TCKind.TK_UNION)) || (_kind.equals(TCKind.TK_ENUM)) ||
		                                            (_kind.equals(TCKind.TK_VALUE)) ||
		                                            (_kind.equals(TCKind.TK_SPARSE))) {
                    offset += CdrPrimitiveType.getStringMaxSizeSerialized(offset, _name.length() + 1 /*longlen*/);

                    if (_kind.equals(TCKind.TK_UNION)) {
                        // For unions, the default index and the discriminator are counted before
                        // the member count, the same order serialize writes them.
                        offset += CdrPrimitiveType.INT.getMaxSizeSerialized(offset); // Add Default Index
                        offset += _typeCode.get_serialized_size(offset, isValue); // Recursive Call for additional Discriminator Type
                    }

                    // A struct with isValue set is counted with a modifier and a base type,
                    // because serialize writes it as a valuetype.
                    if ((_kind.equals(TCKind.TK_VALUE)) || (_kind.equals(TCKind.TK_SPARSE)) || ((_kind.equals(TCKind.TK_STRUCT) && isValue))) {
                        offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset); // Add TypeModifier
                        offset += _typeCode.get_serialized_size(offset, isValue); // Recursive Call for additional Base Type
                    }

                    offset += CdrPrimitiveType.INT.getMaxSizeSerialized(offset);

                    /*
                     * Process the Members
                     */
                    int mem_count = member_count();
                    for (int i = 0; i < mem_count; i++) {
                        // Each member is preceded by a 2-byte length, and that short is counted
                        // before the member body at the aligned offset.
                        offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset);
                        offset += get_element_serialized_size_field_valueI(offset, i, isValue);
                    }
                }
            } else
		        offset += CdrPrimitiveType.INT.getMaxSizeSerialized(offset); // 32-bit length
		    
	        return offset - encaps_offset;
       } catch (Exception e) {
			// A failure is passed on: a partial size would come out smaller than the real
			// encoding.
			throw new IllegalStateException(e.getMessage());
	    }	

	}

    /**
     * The header is the 4-byte kind plus a 2-byte length, aligned from the given offset. The body
     * follows. For example, at offset 0 the header takes 6 bytes, and the body begins at offset 6.
     */
    public int get_serialized_size(int offset, boolean isValue) {
        int encaps_offset = offset;

        offset += CdrPrimitiveType.INT.getMaxSizeSerialized(offset);
        offset += CdrPrimitiveType.SHORT.getMaxSizeSerialized(offset);
        offset += get_serialized_size_field_valueI(offset, isValue); // Add size of the values TypeCode

        return offset - encaps_offset;
    }
    
	/**
	 * This is the same as the isValue=false form, where structs keep their own layout.
	 */
	public int get_serialized_size(int offset) {
		return get_serialized_size(offset, false);
	}

    /*
     * Serializes the member at index i: its name, flags and type.
     */
	private void serialize_member(int i, CdrOutputStream os, boolean isValue) { 
		
		// Each member record is written as its name, then kind-specific flags, then its type. The
		// order here must match get_element_serialized_size_field_valueI field by field.
		Object tempSeq=null;
			
			if (_kind.equals(TCKind.TK_STRUCT)) { 						
				    os.writeString(_structMembers[i].name);
				    os.writeBoolean(_structMembers[i].is_pointer);
				    os.writeShort(_structMembers[i].bits);
			        os.writeBoolean(_structMembers[i].is_key);
			        if (isValue){
			        	// A struct written as a valuetype has no access field of its own. A public
			        	// access value of 1 is inserted so the record has the valuetype layout.
			        	os.writeShort((short)1); //accessmode public is inserted
			        }
			        _structMembers[i].type.serialize(os, isValue); 
								
			} else if (_kind.equals(TCKind.TK_VALUE)) {  
				os.writeString(_valueMembers[i].name);
				os.writeBoolean(_valueMembers[i].is_pointer);
				os.writeShort(_valueMembers[i].bits);
			    os.writeBoolean(_valueMembers[i].is_key);
			    os.writeShort(_valueMembers[i].access);
		        _valueMembers[i].type.serialize(os, isValue);     	 
			}  
			else if (_kind.equals(TCKind.TK_SPARSE)){
				// A sparse member writes its flags as a byte, then its access, then the number of
				// representations as a short, then each representation.
				os.writeString(_sparseMembers[i].name); 		os.writeByte((byte)_sparseMembers[i].member_flags); 																								
				os.writeShort(_sparseMembers[i].access);
				// number of representations
				os.writeShort((short)_sparseMembers[i].representations.length);    
				for (int j = 0; j < _sparseMembers[i].representations.length; j++){
					_sparseMembers[i].representations[j].serialize(os,isValue);
				}
				
			}
			else if(_kind.equals(TCKind.TK_UNION)) {  
				os.writeString(_unionMembers[i].name); 		os.writeBoolean(_unionMembers[i].is_pointer);
				
				// Labels are written as a length-prefixed int sequence, so a member with several
				// case labels needs no other framing.
				IntSeq labels = new IntSeq(_unionMembers[i].labels.length);
				labels.addAllInt(_unionMembers[i].labels);
				
		        os.writeIntSeq(labels);
		        
		        _unionMembers[i].type.serialize(os, isValue); 	  
			}
			else { 
				// The enum branch is the fallback for any other kind. Callers only reach it for
				// kinds that have members, and enum is the only such kind left at that point.
				os.writeString(_enumMembers[i].name); os.writeInt(_enumMembers[i].ordinal);
			}
			
	}
	
	/*
     * Serializes the TypeCode, recursively.  When isValue is true, a struct is
     * serialized as a valuetype.
	 */
	public void serialize(CdrOutputStream os, boolean isValue){
		
		Object buff=null;
		Object kindSeq=null;	  
	
	    // The kind is written as its ordinal. With isValue set, a struct is written as a
	    // valuetype, so every later branch tests myTCKind rather than _kind.
	    int mykind = _kind.ordinal(); TCKind myTCKind = _kind;
	   	if ((isValue) && _kind.equals(TCKind.TK_STRUCT)){ // serialize a struct as a valuetype
	   		mykind=TCKind.TK_VALUE.ordinal();
	   		myTCKind=TCKind.TK_VALUE;
	   	} 
	   	// set the kind extension flags
	   	mykind |= 0x80000000;
	   	if(myTCKind.equals(TCKind.TK_STRUCT) ||
	   	        myTCKind.equals(TCKind.TK_VALUE) ||
	   	        myTCKind.equals(TCKind.TK_ENUM)) {
	   	    // Only struct, valuetype and enum carry extensibility bits in the kind word. FINAL
	   	    // adds 0x4000, MUTABLE adds 0x2000, and EXTENSIBLE adds nothing. For example, a final
	   	    // struct written with isValue set gives the valuetype ordinal OR 0x80000000 OR 0x4000.
	   	    if (_extensibilityKind.equals(ExtensibilityKind.FINAL_EXTENSIBILITY)) {
	   	        mykind |= 0x4000;
	   	    } else if (_extensibilityKind.equals(ExtensibilityKind.MUTABLE_EXTENSIBILITY)){
	   	        mykind |= 0x2000;
	   	    }
	   	}

		//calculate the total serialized_size of this typecode		 
		CdrBuffer buffer = os.getBuffer();
		// The size check must start from the current buffer position, because CDR alignment
		// padding depends on the absolute offset. The same type can need a different number of
		// bytes at a different offset.
		int encap_offset=buffer.currentPosition();
		int total_size = 0;
	    // The body size is measured as if the body started after the 4-byte kind (aligned) and the
	    // 2-byte length. That matches the layout written below, so the estimate covers the padding
	    // the real write will use.
	    total_size += get_serialized_size_field_valueI(encap_offset
	            + CdrPrimitiveType.INT.getMaxSizeSerialized(encap_offset)
	            + CdrPrimitiveType.SHORT.size, isValue);
	    total_size += CdrPrimitiveType.INT.getMaxSizeSerialized(encap_offset);
	    total_size += CdrPrimitiveType.SHORT.size;
	    // The length field is a 16-bit short, so a body over 65535 bytes cannot be described. In
	    // that case an int of -1 and a zero length are written in place of the type, and nothing
	    // else is emitted for this TypeCode.
	    if ( total_size > RTI_CDR_TYPE_CODE_MAX_SERIALIZED_SIZE ){
			os.writeInt(-1);
			os.writeShort((short)0);
			return;
		}
	    
		os.writeInt(mykind);

		// The length is computed at the position just after the short, so it covers only the body
		// that follows. It is cast to short, and the check above keeps the total within 16 bits.
		os.writeShort((short)get_serialized_size_field_valueI(buffer.currentPosition() + CdrPrimitiveType.SHORT.size,isValue));

		// For strings only the bound is written. A bound of 0 means unbounded.
		if ((myTCKind.equals(TCKind.TK_STRING) || myTCKind.equals(TCKind.TK_WSTRING))) { // adds upper bound only
		    os.writeInt(_maximumLength);
		} else if (myTCKind.equals(TCKind.TK_ARRAY) ) {
        	// Arrays write all dimensions as an int sequence (a count, then the values), followed
        	// by the element type.
        	IntSeq dimension = new IntSeq(_dimensions.length);
       		dimension.addAllInt(_dimensions);
       		os.writeIntSeq(dimension);
       		
       		_typeCode.serialize(os, isValue);   
        } else if (myTCKind.equals(TCKind.TK_SEQUENCE)) {
			os.writeInt(_maximumLength);
			_typeCode.serialize(os, isValue); 
		} else if (myTCKind.equals(TCKind.TK_ALIAS)) {
		    // The alias name and the pointer flag come before the aliased type, in the same order
		    // the size estimate adds them.
		    os.writeString(_name); os.writeBoolean(_isPointer);
	        _typeCode.serialize(os, isValue); 
        } else if (myTCKind.equals(TCKind.TK_STRUCT) || myTCKind.equals(TCKind.TK_UNION) || myTCKind.equals(TCKind.TK_ENUM)
		                                               || myTCKind.equals(TCKind.TK_VALUE) || myTCKind.equals(TCKind.TK_SPARSE)) {
		    
		    os.writeString(_name);
		    
		    // For a union, the default index and the discriminator type come before the member
		    // list. This order must match get_serialized_size_field_valueI, or the written length
		    // will not match the bytes written.
		    if (myTCKind.equals(TCKind.TK_UNION)){
		    	os.writeInt(_default_index);
		    	_typeCode.serialize(os, isValue); //tk_union only
		        
		    } 
		    // When isValue is set, a struct takes this branch as a valuetype. It gets a modifier
		    // and a base type, and _typeCode is TC_NULL for structs built by the struct
		    // constructor.
		    if ((myTCKind.equals(TCKind.TK_VALUE)) || (myTCKind.equals(TCKind.TK_SPARSE))){
	        	os.writeShort(_typeModifier); //valuetype or sparse only
	        	_typeCode.serialize(os, isValue); //for the concrete base type
		    } 

			try {
			    // The member count is written before the members, and the reader relies on it to
			    // know how many member records follow.
			    os.writeInt(member_count());
	
			    // members, each preceded by its serialized size
			    int mycount=member_count();
			    for(int i=0; i < mycount; i++) {
				    // Each member record starts at a 2-byte boundary. Its length short is computed
				    // for the position right after that short, so the padding inside the member is
				    // counted correctly.
				    os.getBuffer().align(CdrPrimitiveType.SHORT.alignment);
				    os.writeShort((short)get_element_serialized_size_field_valueI(os.getBuffer()
				                    .currentPosition() + CdrPrimitiveType.SHORT.size,i, isValue));
				    serialize_member(i, os, isValue);
				}
	            
			} catch (Exception e) 
			{
				// A failure is passed on: the length written above claims the whole body.
				throw new IllegalStateException(e.getMessage());
			}

	    }
	}

	/**
	 * This is the plain form: a struct keeps its own kind and is not widened to a valuetype.
	 */
	public void serialize(CdrOutputStream os) {
		serialize(os,false); 
	}    
}
