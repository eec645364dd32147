/*
 * Carries the outcome of a registerUser call: a TUser under success or a TDragRacingBEException
 * under generationFailed, each counted as present when non-null. read and write hand the object to
 * the scheme registered for the protocol's scheme class, and Java serialization goes through them
 * with a compact protocol. equals, hashCode and compareTo take success first and generationFailed
 * second, treating two absent fields as equal and ordering absent before present. validate and the
 * copy constructor call into the nested TUser.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TUsersService$registerUser_result implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("registerUser_result");
	/**
	 * Both descriptors carry the same type code. Their ids 0 and 1 must match the _Fields enum
	 * that fieldForId resolves through.
	 */
	static final TField SUCCESS_FIELD_DESC = new TField("success", (byte) 12, (short) 0);
	static final TField GENERATION_FAILED_FIELD_DESC = new TField("generationFailed", (byte) 12, (short) 1);
	/**
	 * Only the standard and tuple scheme classes are registered. Any other scheme class finds
	 * null, and read or write fails with a NullPointerException.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	public static final Map<TUsersService$registerUser_result$_Fields, FieldMetaData> META_DATA_MAP;
	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new RegisterUserResultStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class, new RegisterUserResultTupleSchemeFactory((byte) 0));
		Map<TUsersService$registerUser_result$_Fields, FieldMetaData> tmpMap = new EnumMap<TUsersService$registerUser_result$_Fields, FieldMetaData>(TUsersService$registerUser_result$_Fields.class);
		// success names TUser through StructMetaData, so metadata readers can reach the nested
		// struct's fields; generationFailed is recorded only by its type code.
		tmpMap.put(TUsersService$registerUser_result$_Fields.SUCCESS, new FieldMetaData("success", (byte) 3, new StructMetaData(TType.STRUCT, TUser.class)));
		tmpMap.put(TUsersService$registerUser_result$_Fields.GENERATION_FAILED, new FieldMetaData("generationFailed", (byte) 3, new FieldValueMetaData((byte) 12)));
		META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(TUsersService$registerUser_result.class, META_DATA_MAP);
	}
	TUser success;
	TDragRacingBEException generationFailed;

	public TUsersService$registerUser_result() {}

	public final boolean isSetSuccess() {
		return this.success != null;
	}

	public final boolean isSetGenerationFailed() {
		return this.generationFailed != null;
	}

	@Override
	public boolean equals(Object that) {
		boolean result = false;
		if (that != null && that instanceof TUsersService$registerUser_result) {
			TUsersService$registerUser_result other = (TUsersService$registerUser_result) that;
			boolean this_present_success = this.isSetSuccess();
			boolean that_present_success = other.isSetSuccess();
			// TUser is compared through its isEqualTo and the exception through equals;
			// generationFailed matters only once success matches.
			result = ((!this_present_success && !that_present_success) || (this_present_success && that_present_success && this.success.isEqualTo(other.success)));
			if (result) {
				boolean this_present_generationFailed = this.isSetGenerationFailed();
				boolean that_present_generationFailed = other.isSetGenerationFailed();
				result = ((!this_present_generationFailed && !that_present_generationFailed) || (this_present_generationFailed && that_present_generationFailed && this.generationFailed.equals(other.generationFailed)));
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_success = this.isSetSuccess();
		// Each presence flag goes in before its value, so absent and present fields hash apart;
		// nested objects contribute their own hashCode.
		builder.append(present_success);
		if (present_success) {
			builder.append(this.success);
		}
		boolean present_generationFailed = this.isSetGenerationFailed();
		builder.append(present_generationFailed);
		if (present_generationFailed) {
			builder.append(this.generationFailed);
		}
		return builder.toHashCode();
	}

	@Override
	public int compareTo(Object o) {
		TUsersService$registerUser_result other = (TUsersService$registerUser_result) o;
		int lastComparison = 0;
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}
		// Presence is compared first, false before true. For example, a result without success
		// against one with it returns -1 at once.
		lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(other.isSetSuccess());
		if (lastComparison == 0) {
			if (isSetSuccess()) {
				// With both present, the two TUser objects are ordered by TBaseHelper, and
				// generationFailed is consulted only if they compare equal.
				lastComparison = TBaseHelper.compareTo(this.success, other.success);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		lastComparison = Boolean.valueOf(isSetGenerationFailed()).compareTo(other.isSetGenerationFailed());
		if (lastComparison == 0) {
			if (isSetGenerationFailed()) {
				lastComparison = TBaseHelper.compareTo(this.generationFailed, other.generationFailed);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
		} else {
			return lastComparison;
		}
		return 0;
	}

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
		StringBuilder sb = new StringBuilder("registerUser_result(");
		sb.append("success:");
		if (this.success == null) {
			sb.append("null");
		} else {
			// Nested values print through their own toString and absent ones as null, so a new
			// instance prints registerUser_result(success:null, generationFailed:null).
			sb.append(this.success);
		}
		sb.append(", ");
		sb.append("generationFailed:");
		if (this.generationFailed == null) {
			sb.append("null");
		} else {
			sb.append(this.generationFailed);
		}
		sb.append(")");
		return sb.toString();
	}

	public final void validate() throws TProtocolException {
		// Only a present TUser is checked, through its own validate. Any problem surfaces as the
		// TProtocolException it throws, and generationFailed is never checked.
		if (this.success != null) {
			this.success.validate();
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			// A TException is rethrown as an IOException that keeps only its message; readObject
			// reads the same compact format back.
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void readObject(ObjectInputStream in) throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TUsersService$registerUser_result(TUsersService$registerUser_result other) {
		// Each present nested object is replaced by the result of its own deepCopy, and absent
		// ones stay null.
		if (other.isSetSuccess()) {
			this.success = (TUser) other.success.deepCopy();
		}
		if (other.isSetGenerationFailed()) {
			this.generationFailed = (TDragRacingBEException) other.generationFailed.deepCopy();
		}
	}

	@Override
	public TBase deepCopy() {
		return new TUsersService$registerUser_result(this);
	}

	@Override
	public void clear() {
		// Both fields return to null, the same state as a new instance.
		this.success = null;
		this.generationFailed = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		// The cast throws ClassCastException for a field id of another struct. null clears the
		// field, and a value of the wrong type fails the cast to TUser or TDragRacingBEException.
		switch ((TUsersService$registerUser_result$_Fields) field) {
		case SUCCESS:
			if (value == null) {
				this.success = null;
			} else {
				this.success = (TUser) value;
			}
			break;
		case GENERATION_FAILED:
			if (value == null) {
				this.generationFailed = null;
			} else {
				this.generationFailed = (TDragRacingBEException) value;
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		switch ((TUsersService$registerUser_result$_Fields) field) {
		case SUCCESS:
			return this.success;
		case GENERATION_FAILED:
			return this.generationFailed;
		}
		// Both constants return above, and a null field fails in the switch, so neither constant
		// reaches this throw.
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		// A null field is rejected up front with IllegalArgumentException.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TUsersService$registerUser_result$_Fields) field) {
		case SUCCESS:
			return this.isSetSuccess();
		case GENERATION_FAILED:
			return this.isSetGenerationFailed();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Ids other than 0 and 1 return null.
		return TUsersService$registerUser_result$_Fields.findByThriftId(fieldId);
	}
}
