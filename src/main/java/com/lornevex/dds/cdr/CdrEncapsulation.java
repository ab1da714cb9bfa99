package com.lornevex.dds.cdr;

import com.lornevex.dds.util.NativeInterface;

/**
 * @ingroup CdrValueTypeModule
 * A class that represents the header contained at the beginning of a 
 * serialized CDR stream to indicate Plain or Parameter List encoding, 
 * RoS (BE) or RoS (LE) encoding, and any other relevant encoding options.
 */
public class CdrEncapsulation 
{
	/**
     * Represents the encoding "kind" as being RoS (BE)
     * <p>
     * @see CdrEncapsulation#CDR_ENCAPSULATION_ID_CDR_LE
     */
    public static final short CDR_ENCAPSULATION_ID_CDR_BE = 0;
        
    /**
     * Represents the encoding "kind" as being RoS (LE)
     * <p>
     * @see CdrEncapsulation#CDR_ENCAPSULATION_ID_CDR_BE
     */
    public static final short CDR_ENCAPSULATION_ID_CDR_LE = 1;
    
    /**
     * The parameter-list kinds are rejected by isValidEncapsulationKind.
     */
    public static final short CDR_ENCAPSULATION_ID_PL_CDR_BE = 2;

    public static final short CDR_ENCAPSULATION_ID_PL_CDR_LE = 3;

    public static final short CDR_ENCAPSULATION_MEMBER_ID_EXTENDED = (short)0x3F01;

    public static final short CDR_ENCAPSULATION_MEMBER_ID_LIST_END = (short)0x3F02;

    /**
     * The cast is needed because 0x8000 exceeds the short range; the stored value is negative
     * (-32768).
     */
    public static final short CDR_ENCAPSULATION_MEMBER_ID_FLAG_IMPL_EXTENSION = (short)0x8000;

    public static final short CDR_ENCAPSULATION_MEMBER_ID_FLAG_MUST_UNDERSTAND = (short)0x4000;

    /**
     * The 32-bit forms of the same two flag bits, used with extended member IDs.
     */
    public static final int CDR_ENCAPSULATION_EXTENDED_MEMBER_ID_FLAG_IMPL_EXTENSION = 0x80000000;

    public static final int CDR_ENCAPSULATION_EXTENDED_MEMBER_ID_FLAG_MUST_UNDERSTAND = 0x40000000;

    /**
     * Parameter boundaries fall on multiples of 4 bytes.
     */
    public static final int CDR_ENCAPSULATION_PARAMETER_ID_ALIGNMENT = 4;

    static short GetNativeEncapsulationKind() 
    {
        // The BE and LE constants are compile-time constants, so they are already set when this
        // runs during static initialization.
        short encapsulationKind=CDR_ENCAPSULATION_ID_CDR_BE;
        if ( NativeInterface.getInstance().isNativeByteOrderLittleEndian() ) 
        {
            encapsulationKind = CDR_ENCAPSULATION_ID_CDR_LE;
        }
        return encapsulationKind;
    }
    
    /**
     * @ingroup CdrValueTypeModule
     * The RoS (BE) or RoS (LE) encoding "kind" that is native to this node.
     */
    public static final short CDR_ENCAPSULATION_ID_CDR_NATIVE = CdrEncapsulation.GetNativeEncapsulationKind();
    
    public static final short CDR_ENCAPSULATION_OPTIONS_NONE = 0;
    
    /**
     * @ingroup CdrValueTypeModule
     * Check if a variable points to a valid serialized data encoding kind. 
     * Possible values include CDR_ENCAPSULATION_ID_CDR_BE and CDR_ENCAPSULATION_ID_CDR_LE.
     * <p>
     * @param encapsulation Encoding to be checked.
     * @return true if the parametrized encoding is a valid, recognized serialized data encoding kind; false if it is not.
     *        
     */
    public static boolean isValidEncapsulationKind(short encapsulation)
    {
        switch (encapsulation)
        {
        // Only the plain BE (0) and LE (1) kinds pass. The parameter-list kinds 2 and 3 return
        // false.
        case CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE:
        case CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_LE:
            return true;
        default:
            return false;
        }
    }
    
    private short _identifier;
    
    private short _options;

    /**
     * Construct an encapsulation object with RoS (BE) encoding and no options.
     * Other identifiers have to be passed in explicitly through the other
     * constructor.
     */
    public CdrEncapsulation()
    {
        // Always big-endian here, not the native kind.
        _identifier = CdrEncapsulation.CDR_ENCAPSULATION_ID_CDR_BE;
        _options = CdrEncapsulation.CDR_ENCAPSULATION_OPTIONS_NONE;
    }
    
    /**
     * Construct and encapsulation object with the specified identifier.
     * 
     * @param identifier The identifier used for encapsulation
     * @param options Options used for encapsulation
     */
    public CdrEncapsulation(short identifier, short options)
    {
        // Both values are stored without validation.
        _identifier = identifier;
        _options = options;
    }

    /**
     * @ingroup CdrValueTypeModule
     * Obtain the encoding kind in use.
     *  
     * <p>
     * @return Serialized data encoding kind in use.
     *
     */
    public short getEncapsulationKind() 
    {
        return _identifier;
    }
    
    /**
     * @ingroup CdrValueTypeModule
     * Obtain the encoding options in use.
     *  
     * <p>
     * @return Encoding options in use.
     *
     */
    public short getEncapsulationOptions() 
    {
        return _options;
    }

    /**
     * @ingroup CdrValueTypeModule
     * Set the encoding kind to the value provided. The value is stored
     * without validation.
     * <p>
     * @param encapsulation Value used to set the encoding. 
     */
    public void setEncapsulationKind(short encapsulation)
    {
        _identifier = encapsulation;
    }

    /**
     * @ingroup CdrValueTypeModule
     * Set the encoding options.
     *  
     * <p>
     * @param encapsulationOptions Options to be stored
     *
     */
    public void setEncapsulationOptions(short encapsulationOptions)
    {
        _options = encapsulationOptions;
    }

}
