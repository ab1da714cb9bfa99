/*
 * Wraps one native dynamic-data object in a Java class: each public method passes the stored
 * native address to a static native function, and most pass the returned status to
 * RETCODE_ERROR.check_return_codeI. Each instance holds three native handles: the data object and
 * two scratch buffers for info and member info. The private constructor allocates the scratch
 * buffers, and delete() releases all three, whether called directly, by finalize, or by a
 * constructor that fails partway. The Java-side TypeCode in _typeCode is set by the constructors,
 * bind_type and unbind_type. It is rebuilt from CDR-encoded type bytes when wrapping a native
 * object, and member types are decoded the same way. Array getters learn how many elements were
 * written through a shared one-element buffer, while sequence getters hand native code the
 * sequence object together with its backing array.
 */
package com.lornevex.dds.dynamicdata;

import com.lornevex.dds.cdr.CdrInputStream;
import com.lornevex.dds.infrastructure.AbstractNativeObject;
import com.lornevex.dds.infrastructure.BooleanSeq;
import com.lornevex.dds.infrastructure.ByteSeq;
import com.lornevex.dds.infrastructure.CharSeq;
import com.lornevex.dds.infrastructure.Copyable;
import com.lornevex.dds.infrastructure.DoubleSeq;
import com.lornevex.dds.infrastructure.FloatSeq;
import com.lornevex.dds.infrastructure.IntSeq;
import com.lornevex.dds.infrastructure.LongSeq;
import com.lornevex.dds.infrastructure.RETCODE_BAD_PARAMETER;
import com.lornevex.dds.infrastructure.RETCODE_ERROR;
import com.lornevex.dds.infrastructure.RETCODE_OUT_OF_RESOURCES;
import com.lornevex.dds.infrastructure.ShortSeq;
import com.lornevex.dds.typecode.TCKind;
import com.lornevex.dds.typecode.TypeCode;
import com.lornevex.dds.typecode.TypeCodeFactory;
import com.lornevex.dds.util.NativeInterface;
import com.lornevex.dds.util.Utilities;

import java.io.File;

/**
 * Copyable works through copy_from, which copies native contents into this instance's own native
 * object rather than sharing the source's pointer.
 */
public class DynamicData implements Copyable
{
    /**
     * Java-side type reported by get_type without asking native code, so only the constructors,
     * bind_type and unbind_type keep it in step with the native binding; it is null after delete,
     * after unbind_type, and for instances built with no type.
     */
    private TypeCode _typeCode;
    /**
     * Address of the native data object that every instance method passes to native code; nonzero
     * from construction until delete or clear_native_pointer sets it to zero.
     */
    private long native_dynamic_data;
    /**
     * True only for instances built by the package-private constructor that wraps an existing
     * native address; clear_native_pointer checks it and refuses to zero the pointer of an
     * instance that allocated its own native object.
     */
    private final boolean _created_by_factory;
    /**
     * Scratch native buffer reused by every get_info call: native code fills it, then the caller's
     * DynamicDataInfo reads from it, so each call overwrites what the previous call left there.
     */
    private long native_dynamic_data_info;
    /**
     * Scratch buffer shared by get_member_info and get_member_info_by_index in the same way; it is
     * allocated once per instance and freed in delete.
     */
    private long native_dynamic_data_member_info;
    
    /**
     * Fixed once at class load from the native byte order and handed to each CdrInputStream that
     * decodes type bytes returned by native code.
     */
    private static final boolean _swapByteOrder;

    /**
     * A single exception instance created at class load and handed to Utilities.rethrow by
     * check_for_null_argumentI for every null argument, instead of a new object per call.
     */
    private static final RuntimeException NULL_ARGUMENT =
        new RETCODE_BAD_PARAMETER("null argument");

    /**
     * One-element out-parameter that the array getters pass to native code, which stores the
     * number of elements written; the getter then returns slot 0, so all array getters on one
     * instance share this slot.
     */
    private final int[] _actualLength = new int[1];

    /**
     * Zero constant offered for the member_id argument taken by the name/id accessors.
     */
    public static final int MEMBER_ID_UNSPECIFIED
        = 0;


    /**
     * Shared property object built with its no-arg constructor; the no-arg and copy constructors
     * use it, and create_native_dynamic_data reads its three buffer fields.
     */
    public static final DynamicDataProperty_t PROPERTY_DEFAULT
        = new DynamicDataProperty_t();

    static {
        // Native libraries are loaded here, before the byte-order query on the next line and
        // before any native method of this class can run, since a static initializer completes
        // before any instance is built.
        NativeInterface.getInstance().loadNativeLibraries();
        // True on little-endian native hosts; every type decode in this class then builds its
        // CdrInputStream with this flag.
        _swapByteOrder = NativeInterface.getInstance().isNativeByteOrderLittleEndian();
    }


    /**
     * Releases the data object and both scratch buffers, zeroing each field after release so a
     * later call, such as from finalize after an explicit delete, skips handles already freed;
     * constructors also call it to undo a partial allocation.
     */
    public void 
    delete()
    {
        _typeCode = null;
        
        // Zero means the handle was never set or was already freed, or, for the data object, that
        // clear_native_pointer handed it off; in each case nothing is released.
        if (native_dynamic_data != 0) {
            DDS_DynamicData_delete(native_dynamic_data);
            native_dynamic_data = 0;
        }
        
        // The scratch buffers are checked separately because the private constructor can fail
        // after allocating only one of them.
        if (native_dynamic_data_info != 0) {
            DDS_DynamicData_info_delete(native_dynamic_data_info);
            native_dynamic_data_info = 0;
        }
        
        if (native_dynamic_data_member_info != 0) {
            DDS_DynamicData_member_info_delete(native_dynamic_data_member_info);
            native_dynamic_data_member_info = 0;
        }
    }

    /**
     * Rejects null and different runtime classes before the cast, short-cuts on identity, and
     * otherwise leaves the decision to a native comparison of the two objects' contents.
     */
    public boolean 
    equals(Object other)
    {
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        DynamicData local = (DynamicData) other;
        if (this == local) {
            return true;
        }
        // Compares native contents, so two distinct Java wrappers over equal data return true.
        return DDS_DynamicData_equal(native_dynamic_data, local.get_native_pointer());
    }


    /**
     * Hash computed by native code from the same native object that equals compares, not from the
     * Java object's identity.
     */
    public int 
    hashCode()
    {

        return DDS_DynamicData_get_hashcodeI(native_dynamic_data);
    }

    /**
     * Copyable entry point: a non-DynamicData argument fails with ClassCastException at the cast,
     * a null one fails when copy calls src.get_native_pointer(), and this is returned so calls can
     * be chained.
     */
    public Object 
    copy_from(Object src)
    {
        copy((DynamicData) src);

        return this;
    }


    /**
     * Copies only native contents from src into this object's existing native allocation;
     * _typeCode on this side is left as it was.
     */
    public void 
    copy(DynamicData src)
    {
        copy_native(native_dynamic_data, src.get_native_pointer());
    }

    /**
     * Each mutating wrapper like this one passes the native status code to
     * RETCODE_ERROR.check_return_codeI for checking instead of returning it.
     */
    public void 
    clear_all_members() 
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_clear_all_members(native_dynamic_data));
    }

    public void
    clear_nonkey_members() 
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_clear_nonkey_members(native_dynamic_data));
    }

    /**
     * The index argument is passed in the native function's member_id position.
     */
    public void
    clear_member(String name, int index)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_clear_member(native_dynamic_data, name, index));
    }


    public void
    compact()
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_compact(native_dynamic_data));
    }

    /**
     * A null File becomes a null file name for native code; otherwise the path string from
     * File.getPath is passed, along with the indent unchanged.
     */
    public void
    print(File file, int indent)
    {
        String file_name
        = (file == null) ? null : file.getPath();

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_print(native_dynamic_data, file_name, indent));
    }

    /**
     * Returns the native size directly; no status code is checked for this call.
     */
    public int 
    get_serialized_size()
    {
        return DDS_DynamicData_get_serialized_size(native_dynamic_data);
    }

    /**
     * The null check comes first because dst is only used after the native call; native code fills
     * the scratch buffer, with no status returned, and dst then reads from it through
     * pull_from_nativeI.
     */
    public void 
    get_info(DynamicDataInfo dst) 
    {
        check_for_null_argumentI(dst);
        
        DDS_DynamicData_get_info(native_dynamic_data,
        native_dynamic_data_info);

        dst.pull_from_nativeI(native_dynamic_data_info);
    }


    /**
     * _typeCode is assigned only after the native status has been checked, so when
     * check_return_codeI raises, the Java-side type keeps its previous value.
     */
    public void 
    bind_type(TypeCode type)
    {
        check_for_null_argumentI(type);

        // Native code receives the TypeCode's own native handle, not a serialized copy.
        long native_type
        = type.get_native_typecode();

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_bind_type(native_dynamic_data, native_type));

        _typeCode = type;
    }

    /**
     * As in bind_type, the cached type is cleared only after the native status has been checked.
     */
    public void
    unbind_type()
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_unbind_type(native_dynamic_data));

        _typeCode = null;
    }

    /**
     * member must wrap a native object of its own; its address, the name and the id are passed to
     * native code, which binds it to the selected member of this object.
     */
    public void
    bind_complex_member(DynamicData member, String name, int member_id)
    {
        check_for_null_argumentI(member);

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_bind_complex_member(native_dynamic_data, member
            .get_native_pointer(), name, member_id));
    }

    /**
     * Null members are rejected before any native call, because the wrapper dereferences member to
     * get its native address.
     */
    public void
    unbind_complex_member(DynamicData member)
    {
        check_for_null_argumentI(member);

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_unbind_complex_member(native_dynamic_data, member
            .get_native_pointer()));
    }

    public TypeCode 
    get_type()
    {
        return _typeCode;
    }

    /**
     * The native kind is an int that TCKind.valueOf maps back to the enum.
     */
    public TCKind
    get_type_kind()
    {
        int kindValue
        = DDS_DynamicData_get_type_kind(native_dynamic_data);

        return TCKind.valueOf(kindValue);
    }

    public int
    get_member_count()
    {
        return DDS_DynamicData_get_member_count(native_dynamic_data);
    }

    /**
     * Returns the native answer directly; no status is checked, so a failed lookup is
     * indistinguishable from an absent member.
     */
    public boolean 
    member_exists(String name, int member_id)
    {
        return DDS_DynamicData_member_exists(
            native_dynamic_data,
            name,
            member_id);
    }

    /**
     * Same shape as member_exists but calls the native function that checks the member against the
     * bound type.
     */
    public boolean 
    member_exists_in_type(String name, int member_id)
    {
        return DDS_DynamicData_member_exists_in_type(
            native_dynamic_data,
            name,
            member_id);
    }



    /**
     * The scratch buffer is read into member_info only after the status check, so a failed lookup
     * leaves member_info unchanged.
     */
    public void
    get_member_info(
        DynamicDataMemberInfo member_info, String name, int id)
    {
        check_for_null_argumentI(member_info);

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_get_member_info(native_dynamic_data, native_dynamic_data_member_info, name, id));

        member_info.pull_from_nativeI(native_dynamic_data_member_info);
    }

    /**
     * Same flow as get_member_info with the member chosen by position instead of by name and id.
     */
    public void
    get_member_info_by_index(
        DynamicDataMemberInfo member_info, int index)
    {
        check_for_null_argumentI(member_info);

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_get_member_info_by_index(native_dynamic_data, native_dynamic_data_member_info, index));

        member_info.pull_from_nativeI(native_dynamic_data_member_info);
    }

    /**
     * Native code returns the member's type as encoded bytes or null. Null yields a null result
     * rather than an exception; otherwise the bytes go through a CdrInputStream using
     * _swapByteOrder into the shared TypeCodeFactory.
     */
    public TypeCode 
    get_member_type(String name, int member_id)
    {
        byte[] serializedType
        = DDS_DynamicData_get_member_type(native_dynamic_data, name, member_id);

        TypeCode typecode = null;
        if (serializedType != null) { 
            CdrInputStream typecode_in
            = new CdrInputStream(serializedType, _swapByteOrder);

            typecode
            = TypeCodeFactory.TheTypeCodeFactory.create_tc_from_stream(typecode_in);
        }
        return typecode;
    }

    /**
     * Native boolean returned as is, with no status check.
     */
    public boolean
    is_member_key(String name, int member_id)
    {
        return DDS_DynamicData_is_member_key(
            native_dynamic_data,
            name,
            member_id);
    }



    public boolean  
    is_zero_copy_supported()
    {
        return DDS_DynamicData_is_zero_copy_supported(native_dynamic_data);
    }

    /**
     * The Java int maps to the 32-bit native function named get_long; scalar getters return the
     * native value directly and check no status.
     */
    public int  
    get_int(String name, int member_id) 
    {
        return DDS_DynamicData_get_long(native_dynamic_data, name, member_id);
    }



    /**
     * A null array is sent as length 0. Native code writes the stored count into _actualLength[0],
     * which is returned after the status check; for a 10-element array, len is 10 and the result
     * is whatever count native code stored.
     */
    public int  
    get_int_array(int[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_long_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    /**
     * Passes the sequence object itself together with its backing array, current size and maximum,
     * so native code has both the storage and the object; the null check runs before dst is
     * dereferenced.
     */
    public void 
    get_int_seq(IntSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        // The cast assumes IntSeq.getPrimitiveArray returns an int[]; each typed sequence getter
        // below makes the matching assumption for its own element type.
        int [] primitive_array = (int [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_long_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }



    /**
     * Java short maps to the native short accessors.
     */
    public short 
    get_short(String name, int member_id) 
    {
        return DDS_DynamicData_get_short(native_dynamic_data, name, member_id);
    }



    /**
     * Same count-returning pattern as get_int_array, sharing the single _actualLength slot.
     */
    public int 
    get_short_array(short[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_short_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    /**
     * Same sequence flow as get_int_seq for short elements.
     */
    public void 
    get_short_seq(ShortSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        short [] primitive_array = (short [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_short_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }





    /**
     * Java float maps to the native float accessors.
     */
    public float 
    get_float(String name, int member_id) 
    {
        return DDS_DynamicData_get_float(native_dynamic_data, name, member_id);
    }



    /**
     * A null array is sent with length 0; the count written by native code is returned from
     * _actualLength.
     */
    public int 
    get_float_array(float[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_float_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    public void 
    get_float_seq(FloatSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        float [] primitive_array = (float [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_float_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }




    /**
     * Java double maps to the native double accessors.
     */
    public double 
    get_double(String name, int member_id) 
    {
        return DDS_DynamicData_get_double(native_dynamic_data, name, member_id);
    }



    public int  
    get_double_array(double[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_double_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    /**
     * Sequence object, backing double[] array, size and maximum all go to native code in one call.
     */
    public void 
    get_double_seq(DoubleSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        double [] primitive_array = (double [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_double_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }


    /**
     * Java boolean maps to the native boolean accessors.
     */
    public boolean 
    get_boolean(String name, int member_id) 
    {
        return DDS_DynamicData_get_boolean(native_dynamic_data, name, member_id);
    }



    public int  
    get_boolean_array(boolean[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_boolean_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    /**
     * Sequence flow for boolean elements, mirroring get_int_seq.
     */
    public void 
    get_boolean_seq(BooleanSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        boolean [] primitive_array = (boolean [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_boolean_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }




    /**
     * Java char maps to the native char accessors.
     */
    public char 
    get_char(String name, int member_id) 
    {
        return DDS_DynamicData_get_char(native_dynamic_data, name, member_id);
    }



    public int  
    get_char_array(char[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_char_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    public void 
    get_char_seq(CharSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        char [] primitive_array = (char [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_char_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }



    /**
     * Java byte maps to the native functions named octet.
     */
    public byte 
    get_byte(String name, int member_id) 
    {
        return DDS_DynamicData_get_octet(native_dynamic_data, name, member_id);
    }



    /**
     * A null array is sent with length 0, and the byte count comes back through _actualLength.
     */
    public int  
    get_byte_array(byte[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_octet_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    public void 
    get_byte_seq(ByteSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        byte [] primitive_array = (byte [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_octet_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }



    /**
     * Java long, 64 bits, maps to the native functions named longlong, while Java int uses the
     * ones named long.
     */
    public long 
    get_long(String name, int member_id) 
    {
        return DDS_DynamicData_get_longlong(native_dynamic_data, name, member_id);
    }



    public int  
    get_long_array(long[] array, String name, int member_id)
    {
        int len = (array == null) ? (0) : (array.length);
        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_longlong_array(
            native_dynamic_data, name, member_id, array, len, _actualLength));
        return _actualLength[0];
    }




    public void 
    get_long_seq(LongSeq dst, String name, int member_id) 
    {
        check_for_null_argumentI(dst);

        long [] primitive_array = (long [])dst.getPrimitiveArray();
        int len = dst.size();
        int max = dst.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_get_longlong_seq(
            native_dynamic_data, name, member_id, dst, primitive_array,  len, max));
    }

    /**
     * The string comes straight from native code; no status is checked, as with the other scalar
     * getters.
     */
    public String 
    get_string(String name, int member_id)
    {
        return DDS_DynamicData_get_string(native_dynamic_data, name, member_id);
    }

    /**
     * Fills the caller's DynamicData with the selected complex member by passing its native
     * address; member must already wrap a native object.
     */
    public void
    get_complex_member(DynamicData member, String name, int member_id)
    {
        check_for_null_argumentI(member);

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_get_complex_member(native_dynamic_data, member
            .get_native_pointer(), name, member_id));
    }

    




    /**
     * Java int goes to the native set_long; the status is checked after the call.
     */
    public void 
    set_int(String name, int member_id,
    int val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_long(native_dynamic_data, name, member_id, val));
    }

    /**
     * A null array is passed through with length 0, leaving it to native code to handle.
     */
    public void 
    set_int_array(String name, int member_id,
    int val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_long_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Unlike the sequence getters, only the backing array, size and maximum go to native code, not
     * the sequence object.
     */
    public void 
    set_int_seq(String name, int member_id,
    IntSeq val)
    {
        check_for_null_argumentI(val);

        int [] primitive_array = (int [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_long_seq(native_dynamic_data,
        name, member_id, primitive_array, len, max));
    }



    public void 
    set_short(String name, int member_id,
    short val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_short(native_dynamic_data, name, member_id, val));
    }




    /**
     * Array length is taken from the Java array, or 0 for null.
     */
    public void 
    set_short_array(String name, int member_id,
    short val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_short_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Same sequence flow as set_int_seq for short elements.
     */
    public void 
    set_short_seq(String name, int member_id,
    ShortSeq val)
    {
        check_for_null_argumentI(val);

        short [] primitive_array = (short [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_short_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }





    public void 
    set_float(String name, int member_id,
    float val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_float(native_dynamic_data, name, member_id, val));
    }




    /**
     * As with the other array setters, the full Java array length is sent.
     */
    public void 
    set_float_array(String name, int member_id,
    float val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_float_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Sends the backing float[] array with size and maximum; the sequence object stays on the Java
     * side.
     */
    public void 
    set_float_seq(String name, int member_id,
    FloatSeq val)
    {
        check_for_null_argumentI(val);

        float [] primitive_array = (float [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_float_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }




    public void 
    set_double(String name, int member_id,
    double val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_double(native_dynamic_data, name, member_id, val));
    }



    public void 
    set_double_array(String name, int member_id,
    double val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_double_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Sends the backing double[] array with size and maximum.
     */
    public void 
    set_double_seq(String name, int member_id,
    DoubleSeq val)
    {
        check_for_null_argumentI(val);

        double [] primitive_array = (double [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_double_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }




    public void 
    set_boolean(String name, int member_id, boolean val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_boolean(native_dynamic_data, name, member_id, val));
    }




    public void 
    set_boolean_array(String name, int member_id,
    boolean val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_boolean_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Sends the backing boolean[] array with size and maximum.
     */
    public void 
    set_boolean_seq(String name, int member_id,
    BooleanSeq val)
    {
        check_for_null_argumentI(val);

        boolean [] primitive_array = (boolean [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_boolean_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }




    public void 
    set_char(String name, int member_id,
    char val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_char(native_dynamic_data, name, member_id, val));
    }



    public void 
    set_char_array(String name, int member_id,
    char val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_char_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Sends the backing char[] array with size and maximum.
     */
    public void 
    set_char_seq(String name, int member_id,
    CharSeq val)
    {
        check_for_null_argumentI(val);

        char [] primitive_array = (char [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_char_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }



    /**
     * Java byte goes to the native octet setter.
     */
    public void 
    set_byte(String name, int member_id,
    byte val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_octet(native_dynamic_data, name, member_id, val));
    }




    public void 
    set_byte_array(String name, int member_id,
    byte val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_octet_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Sends the backing byte[] array with size and maximum to the native octet sequence setter.
     */
    public void 
    set_byte_seq(String name, int member_id,
    ByteSeq val)
    {
        check_for_null_argumentI(val);

        byte [] primitive_array = (byte [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_octet_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }



    /**
     * Java long goes to the native longlong setter.
     */
    public void 
    set_long(String name, int member_id,
    long val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_longlong(native_dynamic_data, name, member_id, val));
    }




    public void 
    set_long_array(String name, int member_id,
    long val[])
    {
        int len = (val == null) ? (0) : (val.length);
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_longlong_array(
            native_dynamic_data, name, member_id, val, len));
    }




    /**
     * Sends the backing long[] array with size and maximum to the native longlong sequence setter.
     */
    public void 
    set_long_seq(String name, int member_id,
    LongSeq val)
    {
        check_for_null_argumentI(val);

        long [] primitive_array = (long [])val.getPrimitiveArray();
        int len = val.size();
        int max = val.getMaximum();

        RETCODE_ERROR.check_return_codeI(DDS_DynamicData_set_longlong_seq(native_dynamic_data,
            name, member_id, primitive_array, len, max));
    }


    /**
     * val is passed to native code without a Java-side null check, unlike the sequence and
     * complex-member setters.
     */
    public void 
    set_string(String name, int member_id, String val)
    {
        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_string(native_dynamic_data, name, member_id, val));
    }



    /**
     * member is checked for null first because its native address is read to copy it into the
     * selected member.
     */
    public void
    set_complex_member(String name, int member_id, DynamicData member)
    {
        check_for_null_argumentI(member);

        RETCODE_ERROR.check_return_codeI(
            DDS_DynamicData_set_complex_member(
            native_dynamic_data, name, member_id, member.get_native_pointer()));
    }

    /**
     * Copies from the given native address into this object; copy_native rejects a zero address on
     * either side.
     */
    void 
    pull_from_nativeI(long rhsDynamicData)
    {
        copy_native(native_dynamic_data, rhsDynamicData);
    }

    /**
     * Reverse of pull_from_nativeI: this object's contents are copied into the given native
     * address.
     */
    void 
    push_to_nativeI(long dstDynamicData)
    {
        copy_native(dstDynamicData, native_dynamic_data);
    }

    /**
     * Returns the raw address, zero after delete or clear_native_pointer; copy and the
     * complex-member methods read it from their argument.
     */
    protected long 
    get_native_pointer()
    {
        return native_dynamic_data;
    }


    /**
     * Allowed only for factory-created instances; zeroing the field means delete no longer frees
     * the data object but still frees both scratch buffers.
     */
    protected void 
    clear_native_pointer()
    {
        if (!_created_by_factory) {
            throw new IllegalStateException("can't clear pointer: memory leak");
        }
        native_dynamic_data = 0;
    }

    /**
     * Runs delete when the object is collected; since delete zeroes each handle it frees, an
     * earlier explicit delete makes this a no-op on the native side.
     */
    protected void 
    finalize() throws Throwable
    {
        delete();
        super.finalize();
    }

    /**
     * With a null type, create_native_dynamic_data passes 0 as the native type handle.
     */
    public DynamicData()
    {
        this(null, PROPERTY_DEFAULT);
    }

    /**
     * The delegated call allocates the native object and marks it as not factory-created; the type
     * is recorded only once allocation has succeeded.
     */
    public DynamicData(TypeCode type, DynamicDataProperty_t property)
    {
        this(create_native_dynamic_data(type, property), false);
        _typeCode = type;
    }

    /**
     * A null src fails at src.get_type() before anything is allocated; if the copy fails, delete
     * frees the new native memory before the exception propagates.
     */
    public DynamicData(DynamicData src)
    {
        this(src.get_type(), PROPERTY_DEFAULT);

        try {
            copy_from(src);
        } catch (RuntimeException fex) {
            delete();
            throw fex;
        }
    }





    /**
     * Wraps an address made elsewhere, so the instance is marked factory-created and _typeCode is
     * rebuilt by decoding the type bytes native code reports for that object.
     */
    DynamicData(long dynamic_native_data)
    {
        this(dynamic_native_data, true); // created by factory

        byte[] serializedType
        = DDS_DynamicData_get_type(dynamic_native_data);

        CdrInputStream typecode_in
        = new CdrInputStream(serializedType, _swapByteOrder);

        _typeCode
        = TypeCodeFactory.TheTypeCodeFactory.create_tc_from_stream(typecode_in);
    }

    /**
     * Stores the address before allocating the scratch buffers so that, on failure, delete in the
     * catch block frees the data object along with any buffer already allocated.
     */
    private DynamicData(long dynamic_native_data, boolean created_by_factory)
    {
        super();

        // A zero address is rejected before any field is set, so no native handle needs releasing
        // on this path.
        if (dynamic_native_data == 0) {
            throw new IllegalStateException("null native dynamic data");
        }

        native_dynamic_data = dynamic_native_data;
        _created_by_factory = created_by_factory;

        try {
            native_dynamic_data_info
               = DDS_DynamicData_info_new();
            native_dynamic_data_member_info
               = DDS_DynamicData_member_info_new();
               
           // Either buffer returning zero counts as allocation failure; delete then frees
           // whichever one did succeed, because zero handles are skipped.
           if (native_dynamic_data_info == 0 || native_dynamic_data_member_info == 0) {
               throw new RETCODE_OUT_OF_RESOURCES("unable to allocate DynamicDataInfo or DynamicDataMemberInfo");
           }
        } catch(RuntimeException fex) {
            delete();
            throw fex;
        }
    }

    /**
     * Builds a new native object from the type's native handle, or 0 when type is null, plus the
     * three buffer sizes from prop; a zero result raises RETCODE_ERROR.
     */
    private static long create_native_dynamic_data(
        TypeCode type, DynamicDataProperty_t prop)
    {
        long dynamic_native_data = 0;

        if (type != null) {
            dynamic_native_data = DDS_DynamicData_new(
                type.get_native_typecode(), prop.buffer_initial_size,
                prop.buffer_max_size, prop.buffer_max_size_increment);
        } else {
            dynamic_native_data = DDS_DynamicData_new(
                0, prop.buffer_initial_size,
                prop.buffer_max_size, prop.buffer_max_size_increment);
        }

        if (dynamic_native_data == 0) {
            throw new RETCODE_ERROR();
        }

        return dynamic_native_data;
    }

    /**
     * Both addresses go to AbstractNativeObject.check_for_zeroI before the native copy, whose
     * argument order is destination then source.
     */
    private static void
    copy_native(long dst, long src)
    {
        AbstractNativeObject.check_for_zeroI(dst);
        AbstractNativeObject.check_for_zeroI(src);
        RETCODE_ERROR.check_return_codeI(
        DDS_DynamicData_copy(dst, src));
    }

    /**
     * Null arguments are handed, as the shared NULL_ARGUMENT exception, to Utilities.rethrow
     * before any native address is read.
     */
    private final void check_for_null_argumentI(Object object) {
        if (object == null) {
            Utilities.rethrow(NULL_ARGUMENT);
        }
    }


    // --- Native methods: ---------------------------------------------------

    private static native long
    DDS_DynamicData_new(
        long type,
        int buffer_initial_size,
        int buffer_max_size,
        int buffer_max_size_increment);

    /**
     * Returns the address of a new info scratch buffer, or 0, which the private constructor treats
     * as allocation failure.
     */
    private static native long
    DDS_DynamicData_info_new();

    private static native long
    DDS_DynamicData_member_info_new();

    private static native void
    DDS_DynamicData_delete(long dynamic_data);

    private static native void
    DDS_DynamicData_info_delete(long info);

    private static native void
    DDS_DynamicData_member_info_delete(long member_info);

    private static native boolean 
    DDS_DynamicData_equal(
        long dynamic_data1, 
        long dynamic_data2);

    /**
     * Destination comes first, source second; copy_native keeps that order.
     */
    private static native int 
    DDS_DynamicData_copy(long dst, long src);


    private static native int 
    DDS_DynamicData_clear_all_members(
        long dynamic_data);
    
    private static native int
    DDS_DynamicData_clear_nonkey_members(
        long dynamic_data);    
    
    private static native int
    DDS_DynamicData_clear_member(
        long dynamic_data, 
        String name,
        int member_id);

    private static native int
    DDS_DynamicData_compact(
        long dynamic_data);
    
    private static native int
    DDS_DynamicData_print(
        long dynamic_data,
        String name, 
        int indent);

    private static native int 
    DDS_DynamicData_get_serialized_size(
        long dynamic_data);

    private static native int 
    DDS_DynamicData_bind_type(long dst, long src);

    private static native int 
    DDS_DynamicData_unbind_type(long dynamic_data);

    private static native int
    DDS_DynamicData_bind_complex_member(
        long dynamic_data, 
        long member, 
        String name, 
        int member_id);

    private static native int
    DDS_DynamicData_unbind_complex_member(
        long dynamic_data, 
        long member);

    /**
     * Returns the bound type as encoded bytes that the wrapping constructor decodes with
     * CdrInputStream.
     */
    private static native byte[]
    DDS_DynamicData_get_type(
        long dynamic_data);

    private static native int
    DDS_DynamicData_get_type_kind(
        long dynamic_data);

    private static native int
    DDS_DynamicData_get_member_count(
        long dynamic_data);

    private static native boolean
    DDS_DynamicData_member_exists(
        long dynamic_data, 
        String name, 
        int member_id);

    private static native boolean
    DDS_DynamicData_member_exists_in_type(
        long dynamic_data, 
        String name, 
        int member_id);




    private static native byte[]
    DDS_DynamicData_get_member_type(
        long dynamic_data, 
        String name, 
        int member_id);

    private static native boolean
    DDS_DynamicData_is_member_key(
        long dynamic_data, 
        String name, 
        int member_id);

    private static native boolean
    DDS_DynamicData_is_zero_copy_supported(long dynamic_data);

    private static native int
    DDS_DynamicData_get_hashcodeI(long dynamic_data);

    private static native int
    DDS_DynamicData_get_long(long dynamic_data, String name, int member_id);    


    /**
     * length bounds how many elements native code may write into array; the count written goes to
     * actual_length[0].
     */
    private static native int
    DDS_DynamicData_get_long_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        int array[], 
        int length,
        int actual_length[]);


    /**
     * j_seq is the Java sequence object, passed alongside its backing array, current length and
     * maximum.
     */
    private static native int
    DDS_DynamicData_get_long_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        int array[], 
        int length,
        int maximum);

    private static native short
    DDS_DynamicData_get_short(long dynamic_data, String name, int member_id);
    
    
    private static native int
    DDS_DynamicData_get_short_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        short array[], 
        int length,
        int actual_length[]);


    private static native int
    DDS_DynamicData_get_short_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        short array[], 
        int length,
        int maximum);


    private static native float
    DDS_DynamicData_get_float(long dynamic_data, String name, int member_id);

    private static native int
    DDS_DynamicData_get_float_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        float array[], 
        int length,
        int actual_length[]);


    private static native int
    DDS_DynamicData_get_float_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        float array[], 
        int length,
        int maximum);

    private static native double
    DDS_DynamicData_get_double(long dynamic_data, String name, int member_id);


    private static native int
    DDS_DynamicData_get_double_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        double array[], 
        int length,
        int actual_length[]);

    private static native int
    DDS_DynamicData_get_double_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        double array[], 
        int length,
        int maximum);

    private static native boolean
    DDS_DynamicData_get_boolean(long dynamic_data, String name, int member_id);

    private static native int
    DDS_DynamicData_get_boolean_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        boolean array[], 
        int length,
        int actual_length[]);

    private static native int
    DDS_DynamicData_get_boolean_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        boolean array[], 
        int length,
        int maximum);

    private static native char
    DDS_DynamicData_get_char(long dynamic_data, String name, int member_id);

    private static native int
    DDS_DynamicData_get_char_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        char array[], 
        int length,
        int actual_length[]);

    private static native int
    DDS_DynamicData_get_char_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        char array[], 
        int length,
        int maximum);

    private static native byte
    DDS_DynamicData_get_octet(long dynamic_data, String name, int member_id);

    private static native int
    DDS_DynamicData_get_octet_array(
         long dynamic_data, 
         String name, 
         int member_id, 
         byte array[], 
         int length,
         int actual_length[]);            

    private static native int
    DDS_DynamicData_get_octet_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        byte array[], 
        int length,
        int maximum);

    private static native long
    DDS_DynamicData_get_longlong(long dynamic_data, String name, int member_id);


    private static native int
    DDS_DynamicData_get_longlong_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        long array[], 
        int length,
        int actual_length[]);

    private static native int
    DDS_DynamicData_get_longlong_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        Object j_seq, 
        long array[], 
        int length,
        int maximum);


    private static native String
    DDS_DynamicData_get_string(long dynamic_data, String name, int member_id);

    private static native int
    DDS_DynamicData_get_complex_member(
        long dynamic_data, 
        long member, 
        String name, 
        int member_id);   

    private static native int
    DDS_DynamicData_set_long(
        long dynamic_data, 
        String name, 
        int member_id, 
        int val);

    /**
     * The setter array functions take no out-parameter; only the array and its length are sent.
     */
    private static native int
    DDS_DynamicData_set_long_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        int array[], 
        int length);

    /**
     * The sequence setters receive the backing array, length and maximum but not the sequence
     * object.
     */
    private static native int
    DDS_DynamicData_set_long_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        int array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_short(
        long dynamic_data, 
        String name, 
        int member_id, 
        short val);

    private static native int
    DDS_DynamicData_set_short_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        short array[], 
        int length);

    private static native int
    DDS_DynamicData_set_short_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        short array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_float(
        long dynamic_data, 
        String name, 
        int member_id, 
        float val);

    private static native int
    DDS_DynamicData_set_float_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        float array[], 
        int length);

    private static native int
    DDS_DynamicData_set_float_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        float array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_double(
        long dynamic_data, 
        String name, 
        int member_id, 
        double val);

    private static native int
    DDS_DynamicData_set_double_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        double array[], 
        int length);

    private static native int
    DDS_DynamicData_set_double_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        double array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_boolean(
        long dynamic_data, 
        String name, 
        int member_id, 
        boolean val);

    private static native int
    DDS_DynamicData_set_boolean_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        boolean array[], 
        int length);

    private static native int
    DDS_DynamicData_set_boolean_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        boolean array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_char(
        long dynamic_data, 
        String name, 
        int member_id, 
        char val);

    private static native int
    DDS_DynamicData_set_char_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        char array[], 
        int length);

    private static native int
    DDS_DynamicData_set_char_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        char array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_octet(
        long dynamic_data, 
        String name, 
        int member_id, 
        byte val);

    private static native int
    DDS_DynamicData_set_octet_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        byte array[], 
        int length);

    private static native int
    DDS_DynamicData_set_octet_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        byte array[], 
        int length,
        int maximum);
 
    private static native int
    DDS_DynamicData_set_longlong(
        long dynamic_data, 
        String name, 
        int member_id, 
        long val);

    private static native int
    DDS_DynamicData_set_longlong_array(
        long dynamic_data, 
        String name, 
        int member_id, 
        long array[], 
        int length);

    private static native int
    DDS_DynamicData_set_longlong_seq(
        long dynamic_data, 
        String name, 
        int member_id, 
        long array[], 
        int length,
        int maximum);

    private static native int
    DDS_DynamicData_set_string(
        long dynamic_data, 
        String name, 
        int member_id, 
        String val);


    private static native int
    DDS_DynamicData_set_complex_member(
        long dynamic_data, 
        String name, 
        int member_id, 
        long member);


    /**
     * Returns nothing, so get_info has no status to check after calling it.
     */
    private static native void
    DDS_DynamicData_get_info(long dynamic_data, long dst_info);

    /**
     * Fills the member_info scratch buffer for the member chosen by name and id and returns a
     * status code.
     */
    private static native int
    DDS_DynamicData_get_member_info(
        long dynamic_data, 
        long member_info,
        String member_name,
        int member_id);

    /**
     * Same as get_member_info with the member chosen by position.
     */
    private static native int
    DDS_DynamicData_get_member_info_by_index(
        long dynamic_data, 
        long member_info,
        int member_index);


}
