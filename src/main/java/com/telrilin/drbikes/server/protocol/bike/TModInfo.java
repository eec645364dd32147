package com.telrilin.drbikes.server.protocol.bike;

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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

/**
 * One entry of TBike.mods. action, type and value are all required. action and type count as
 * present when non-null, and value through bit 0 of __isset_bitfield.
 */
public class TModInfo implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("TModInfo");
	static final TField ACTION_FIELD_DESC = new TField("action",
			(byte) 8, (short) 1);
	static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8,
			(short) 2);
	/**
	 * Type code 4 is Thrift's double.
	 */
	static final TField VALUE_FIELD_DESC = new TField("value",
			(byte) 4, (short) 3);
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	TModAction action;
	TModType type;
	double value;
	// Bit 0: value
	private byte __isset_bitfield = 0;

	public static final Map<TModInfo$_Fields, FieldMetaData> metaDataMap;

	/**
	 * Leaves value unflagged, so validate rejects the object until setValueIsSet is called.
	 */
	public TModInfo() {
	}

	/**
	 * Raises the value flag, so an object built here passes the value check in validate.
	 */
	public TModInfo(TModAction action, TModType type, double value) {
		this();
		this.action = action;
		this.type = type;
		this.value = value;
		setValueIsSet();
	}

	public final TModAction getAction() {
		return action;
	}

	private boolean isSetAction() {
		return action != null;
	}

	public final TModType getType() {
		return type;
	}

	private boolean isSetType() {
		return type != null;
	}

	public final double getValue() {
		return value;
	}

	private boolean isSetValue() {
		return EncodingUtils.a(__isset_bitfield, 0);
	}

	public final void setValueIsSet() {
		__isset_bitfield = EncodingUtils.b(__isset_bitfield, 0);
	}

	/**
	 * action and type match only when both are unset, or both are set and equal. value is compared
	 * by number alone, without its flag.
	 */
	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (!(that instanceof TModInfo))
			return false;
		TModInfo other = (TModInfo) that;
		boolean this_present_action = isSetAction();
		boolean that_present_action = other.isSetAction();
		if (this_present_action || that_present_action) {
			if (!(this_present_action && that_present_action))
				return false;
			if (!action.equals(other.action))
				return false;
		}
		boolean this_present_type = isSetType();
		boolean that_present_type = other.isSetType();
		if (this_present_type || that_present_type) {
			if (!(this_present_type && that_present_type))
				return false;
			if (!type.equals(other.type))
				return false;
		}
		if (value != other.value)
			return false;
		return true;
	}

	/**
	 * Follows the same presence rules as equals, so equal entries hash alike. Enums enter by their
	 * integer value.
	 */
	@Override
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_action = isSetAction();
		builder.a(present_action);
		if (present_action)
			builder.a(action.getValue());
		boolean present_type = isSetType();
		builder.a(present_type);
		if (present_type)
			builder.a(type.getValue());
		builder.a(true);
		builder.a(value);
		return builder.a();
	}

	/**
	 * Orders by action, then type, then value. An unset side sorts first, and values are compared
	 * only when both are set.
	 */
	@Override
	public int compareTo(Object o) {
		TModInfo other = (TModInfo) o;
		if (!getClass().equals(other.getClass()))
			return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = 0;
		boolean present_action = isSetAction();
		lastComparison = Boolean.valueOf(present_action).compareTo(
				other.isSetAction());
		if (lastComparison != 0)
			return lastComparison;
		if (present_action) {
			lastComparison = TBaseHelper.a(action, other.action);
			if (lastComparison != 0)
				return lastComparison;
		}
		boolean present_type = isSetType();
		lastComparison = Boolean.valueOf(present_type).compareTo(
				other.isSetType());
		if (lastComparison != 0)
			return lastComparison;
		if (present_type) {
			lastComparison = TBaseHelper.a(type, other.type);
			if (lastComparison != 0)
				return lastComparison;
		}
		boolean present_value = isSetValue();
		lastComparison = Boolean.valueOf(present_value).compareTo(
				other.isSetValue());
		if (lastComparison != 0)
			return lastComparison;
		if (present_value) {
			lastComparison = TBaseHelper.a(value, other.value);
			if (lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	@Override
	public final void a(TProtocol iprot) throws TException {
		// Same lookup as in TBike; only StandardScheme and TupleScheme keys are registered.
		schemes.get(iprot.t()).a().b(iprot, this);
	}

	@Override
	public final void b(TProtocol oprot) throws TException {
		schemes.get(oprot.t()).a().a(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("TModInfo(");
		sb.append("action:");
		if (action == null)
			sb.append("null");
		else
			sb.append(action);
		sb.append(", ");
		sb.append("type:");
		if (type == null)
			sb.append("null");
		else
			sb.append(type);
		sb.append(", ");
		sb.append("value:");
		sb.append(value);
		sb.append(")");
		return sb.toString();
	}

	public final void validate() throws TProtocolException {
		if (!isSetAction())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'action' is unset! Struct:")
							.append(toString()).toString(), (byte) 0);
		if (!isSetType())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'type' is unset! Struct:")
							.append(toString()).toString(), (byte) 0);
		if (!isSetValue())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'value' is unset! Struct:")
							.append(toString()).toString(), (byte) 0);
	}

	/**
	 * Compact-protocol bytes replace default Java serialization. Only a TException's message
	 * reaches the IOException.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		try {
			b(new TCompactProtocol(new TIOStreamTransport(oos), (byte) 0));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void readObject(ObjectInputStream ois) throws IOException {
		try {
			// Reset so value counts as present only if the stream carries it.
			__isset_bitfield = 0;
			a(new TCompactProtocol(new TIOStreamTransport(ois), (byte) 0));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	static {
		schemes.put(StandardScheme.class, new TModInfoStandardSchemeFactory((byte) 0));
		schemes.put(TupleScheme.class, new TModInfoTupleSchemeFactory((byte) 0));
		Map tmpMap = new EnumMap(TModInfo$_Fields.class);
		tmpMap.put(
				TModInfo$_Fields.ACTION,
				new FieldMetaData(
						"action",
						(byte) 1,
						new EnumMetaData(TModAction.class)));
		tmpMap.put(
				TModInfo$_Fields.TYPE,
				new FieldMetaData(
						"type",
						(byte) 1,
						new EnumMetaData(TModType.class)));
		tmpMap.put(TModInfo$_Fields.VALUE, new FieldMetaData("value", (byte) 1,
				new FieldValueMetaData((byte) 4)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.a(
				TModInfo.class,
				metaDataMap);
	}
}
