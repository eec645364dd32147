/*
 * Carries the outcome of a changeUserName call: a boolean success value, or a
 * TDragRacingBEException under unknownUser. success is a primitive, so its presence is kept as bit
 * 0 of __isset_bitfield, which unsetSuccess, setSuccessIsSet, clear, setFieldValue and the copy
 * constructor update; unknownUser counts as present when non-null. read and write delegate to the
 * scheme registered for the protocol's scheme class. Java serialization goes through the same path
 * with a compact protocol.
 */
package com.telrilin.drbikes.server.protocol.user;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TUsersService$changeUserName_result implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("changeUserName_result");
	/**
	 * Field id 0 holds success and id 1 holds the exception. These ids must agree with the _Fields
	 * enum, which fieldForId uses to resolve ids.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 2, (short) 0);
	static final TField UNKNOWN_USER_FIELD_DESC = new TField("unknownUser", (byte) 12, (short) 1);
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	public static final Map<TUsersService$changeUserName_result$_Fields, FieldMetaData> META_DATA_MAP;
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new ChangeUserNameResultStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new ChangeUserNameResultTupleSchemeFactory());
		Map<TUsersService$changeUserName_result$_Fields, FieldMetaData> tmpMap = new EnumMap<TUsersService$changeUserName_result$_Fields, FieldMetaData>(TUsersService$changeUserName_result$_Fields.class);
		tmpMap.put(TUsersService$changeUserName_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new FieldValueMetaData((byte) 2)));
		tmpMap.put(TUsersService$changeUserName_result$_Fields.UNKNOWN_USER, new FieldMetaData("unknownUser", (byte) 3, new FieldValueMetaData((byte) 12)));
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TUsersService$changeUserName_result.class, META_DATA_MAP);
	}
	boolean success;
	TDragRacingBEException unknownUser;
	private static final int __SUCCESS_ISSET_ID = 0;
	/**
	 * One bit per primitive field, and only bit __SUCCESS_ISSET_ID is used, so the byte is 0 when
	 * success is unset and 1 when it is set.
	 */
	private byte __isset_bitfield = 0;

	public TUsersService$changeUserName_result() {}

	public final void unsetSuccess() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SUCCESS_ISSET_ID);
	}

	public final boolean isSetSuccess() {
		return EncodingUtils.testBit(__isset_bitfield, __SUCCESS_ISSET_ID);
	}

	public final boolean isSetUnknownUser() {
		return this.unknownUser != null;
	}

	@Override
	public boolean equals(Object that) {
		boolean result = false;
		if (that != null && that instanceof TUsersService$changeUserName_result) {
			TUsersService$changeUserName_result other = (TUsersService$changeUserName_result) that;
			// success is compared by value alone, without looking at its isset bit; unknownUser is
			// then compared by presence and equals.
			result = this.success == other.success;
			if (result) {
				boolean this_present_unknownUser = this.isSetUnknownUser();
				boolean that_present_unknownUser = other.isSetUnknownUser();
				result = ((!this_present_unknownUser && !that_present_unknownUser) || (this_present_unknownUser && that_present_unknownUser && this.unknownUser.equals(other.unknownUser)));
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		// success is always hashed as present, which matches equals, since equals also ignores the
		// isset bit.
		boolean present_success = true;
		builder.append(present_success);
		if (present_success) {
			builder.append(this.success);
		}
		boolean present_unknownUser = this.isSetUnknownUser();
		builder.append(present_unknownUser);
		if (present_unknownUser) {
			builder.append(this.unknownUser);
		}
		return builder.toHashCode();
	}

	@Override
	public int compareTo(Object o) {
		TUsersService$changeUserName_result other = (TUsersService$changeUserName_result) o;
		int lastComparison = 0;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		// Unlike equals, ordering starts from the isset bit: an instance whose success bit is
		// clear sorts before one whose bit is set, whatever the values.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
		if (lastComparison == 0) {
			if (isSetSuccess()) {
				// Once both bits are set, TBaseHelper orders the booleans with false before true.
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetUnknownUser()).compareTo(other.isSetUnknownUser());
		if (lastComparison == 0) {
			if (isSetUnknownUser()) {
				lastComparison = TBaseHelper.compareTo(this.unknownUser, other.unknownUser);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		return 0;
	}

	/**
	 * An unregistered scheme class finds no factory, and the call fails with a
	 * NullPointerException.
	 */
	@Override
	public final void read(TProtocol iprot) throws TException {
		(SCHEME_FACTORIES.get(iprot.getScheme())).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		(SCHEME_FACTORIES.get(oprot.getScheme())).getScheme().write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("changeUserName_result(");
		sb.append("success:");
		// success is printed as its raw value even when its isset bit is clear, so an unset result
		// shows success:false.
		sb.append(this.success);
		sb.append(", ");
		sb.append("unknownUser:");
		if (this.unknownUser == null) {
			sb.append("null");
		} else {
			sb.append(this.unknownUser);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Checks nothing, so any combination of set and unset fields passes.
	 */
	public static void validate() {}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			// A TException becomes an IOException that carries only its message.
			throw new IOException(te.getMessage());
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			// Clearing the bits first means that, after deserialization, presence comes only from
			// what read records.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final void setSuccessIsSet(boolean value) {
		// Example: starting from 0, setSuccessIsSet(true) gives 1 and setSuccessIsSet(false) gives
		// 0 again; the success value itself is untouched.
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __SUCCESS_ISSET_ID, value);
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TUsersService$changeUserName_result(TUsersService$changeUserName_result other) {
		// The bitfield is copied along with the value, so the copy reports the same presence; the
		// exception goes through its own deepCopy.
		this.__isset_bitfield = other.__isset_bitfield;
		this.success = other.success;
		if (other.isSetUnknownUser()) {
			this.unknownUser = (TDragRacingBEException) other.unknownUser.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TUsersService$changeUserName_result(this);
	}

	@Override
	public void clear() {
		this.setSuccessIsSet(false);
		// The value is reset to false as well as the bit being cleared, so a cleared instance
		// equals a new one.
		this.success = false;
		this.unknownUser = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		switch ((TUsersService$changeUserName_result$_Fields) field) {
		case SUCCESS:
			if (value == null) {
				// A null value only clears the bit and keeps the old boolean. For example, after
				// success is set to true, setting null makes isSetSuccess false while
				// getFieldValue still returns true.
				this.setSuccessIsSet(false);
			} else {
				// A non-null value must be a Boolean; it is unboxed into the field, and then the
				// bit is set.
				this.success = (Boolean) value;
				this.setSuccessIsSet(true);
			}
			break;
		case UNKNOWN_USER:
			if (value == null) {
				this.unknownUser = null;
			} else {
				this.unknownUser = (TDragRacingBEException) value;
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		switch ((TUsersService$changeUserName_result$_Fields) field) {
		case SUCCESS:
			// Boxes the primitive; the result does not show whether the bit is set, so use isSet
			// for that.
			return Boolean.valueOf(this.success);
		case UNKNOWN_USER:
			return this.unknownUser;
		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		// A null field is rejected here instead of failing in the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TUsersService$changeUserName_result$_Fields) field) {
		case SUCCESS:
			return this.isSetSuccess();
		case UNKNOWN_USER:
			return this.isSetUnknownUser();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return TUsersService$changeUserName_result$_Fields.findByThriftId(fieldId);
	}
}
