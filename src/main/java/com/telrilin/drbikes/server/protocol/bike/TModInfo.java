/*
 * Holds one bike mod entry as a Thrift struct with three required fields: an action, a type and a
 * double value. Action and type count as present when non-null. The double's presence is a bit
 * that the full constructor sets and that setFieldValue or clear can reset. Decoding and encoding
 * are delegated to the scheme registered for the protocol's scheme class, and Java serialization
 * reuses them with the compact protocol. TBike holds a list of these entries and deep-copies it
 * element by element.
 */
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class TModInfo implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("TModInfo");
	/**
	 * The type bytes are Thrift TType codes: 8 marks the two enums, which travel as 32-bit
	 * integers, and 4 marks the double.
	 */
	static final TField ACTION_FIELD_DESC = new TField("action",
			(byte) 8, (short) 1);
	static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8,
			(short) 2);
	static final TField VALUE_FIELD_DESC = new TField("value",
			(byte) 4, (short) 3);
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	TModAction action;
	TModType type;
	double value;
	// Bit 0: value
	private byte __isset_bitfield = 0;

	public static final Map<TModInfo$_Fields, FieldMetaData> metaDataMap;

	public TModInfo() {
	}

	/**
	 * Takes all three required values and marks value present, so a value of 0.0 still counts as
	 * given.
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
		return EncodingUtils.testBit(__isset_bitfield, 0);
	}

	public final void setValueIsSet() {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, true);
	}

	/**
	 * Action and type must be present on both sides or absent on both before their values are
	 * compared. value is compared by number alone and its presence bit is ignored. So two entries
	 * with the same action and type, one holding an unset 0.0 and one a set 0.0, are equal.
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

	@Override
	public int hashCode() {
		// Each enum adds its integer value only when present. value is always treated as present,
		// matching equals, which ignores its bit.
		HashCodeBuilder builder = new HashCodeBuilder();
		boolean present_action = isSetAction();
		builder.append(present_action);
		if (present_action)
			builder.append(action.getValue());
		boolean present_type = isSetType();
		builder.append(present_type);
		if (present_type)
			builder.append(type.getValue());
		builder.append(true);
		builder.append(value);
		return builder.toHashCode();
	}

	@Override
	public int compareTo(Object o) {
		TModInfo other = (TModInfo) o;
		if (!getClass().equals(other.getClass()))
			return getClass().getName().compareTo(other.getClass().getName());
		int lastComparison = 0;
		// Unlike equals, this ordering also consults value's presence bit, so an entry with value
		// unset sorts before an otherwise identical one with it set. Fields go in id order: action
		// decides before type, and type before value.
		boolean present_action = isSetAction();
		lastComparison = Boolean.valueOf(present_action).compareTo(
				other.isSetAction());
		if (lastComparison != 0)
			return lastComparison;
		if (present_action) {
			lastComparison = TBaseHelper.compareTo(action, other.action);
			if (lastComparison != 0)
				return lastComparison;
		}
		boolean present_type = isSetType();
		lastComparison = Boolean.valueOf(present_type).compareTo(
				other.isSetType());
		if (lastComparison != 0)
			return lastComparison;
		if (present_type) {
			lastComparison = TBaseHelper.compareTo(type, other.type);
			if (lastComparison != 0)
				return lastComparison;
		}
		boolean present_value = isSetValue();
		lastComparison = Boolean.valueOf(present_value).compareTo(
				other.isSetValue());
		if (lastComparison != 0)
			return lastComparison;
		if (present_value) {
			lastComparison = TBaseHelper.compareTo(value, other.value);
			if (lastComparison != 0)
				return lastComparison;
		}
		return 0;
	}

	@Override
	public final void read(TProtocol iprot) throws TException {
		// The protocol's scheme class must be one of the two registered in the static block; the
		// matching factory does the decoding.
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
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

	/**
	 * All three fields are required, so unlike TBike there is no optional field to skip. Each
	 * message embeds toString.
	 */
	public final void validate() throws TProtocolException {
		if (!isSetAction())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'action' is unset! Struct:")
							.append(toString()).toString());
		if (!isSetType())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'type' is unset! Struct:")
							.append(toString()).toString());
		if (!isSetValue())
			throw new TProtocolException(
					(new StringBuilder())
							.append("Required field 'value' is unset! Struct:")
							.append(toString()).toString());
	}

	/**
	 * Serializes through Thrift's compact encoding, and a TException is rethrown as an IOException
	 * that carries only its message.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(oos)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private void readObject(ObjectInputStream ois) throws IOException {
		try {
			// Cleared first so the value bit is set only if the incoming data provides it.
			__isset_bitfield = 0;
			read(new TCompactProtocol(new TIOStreamTransport(ois)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	static {
		schemes.put(StandardScheme.class, new ModInfoStandardSchemeFactory((byte) 0));
		schemes.put(TupleScheme.class, new ModInfoTupleSchemeFactory((byte) 0));
		// Every field carries requirement byte 1, Thrift's required marker, which matches
		// validate. The map is then frozen and registered globally for metadata lookups by class.
		Map tmpMap = new EnumMap(TModInfo$_Fields.class);
		tmpMap.put(
				TModInfo$_Fields.ACTION,
				new FieldMetaData(
						"action",
						(byte) 1,
						new EnumMetaData(TType.ENUM, TModAction.class)));
		tmpMap.put(
				TModInfo$_Fields.TYPE,
				new FieldMetaData(
						"type",
						(byte) 1,
						new EnumMetaData(TType.ENUM, TModType.class)));
		tmpMap.put(TModInfo$_Fields.VALUE, new FieldMetaData("value", (byte) 1,
				new FieldValueMetaData((byte) 4)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(
				TModInfo.class,
				metaDataMap);
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for ids other than 1 to 3.
		return TModInfo$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		switch ((TModInfo$_Fields) fieldId) {
		case ACTION:
			return isSetAction();
		case TYPE:
			return isSetType();
		case VALUE:
			return isSetValue();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		switch ((TModInfo$_Fields) fieldId) {
		case ACTION:
			return this.action;
		case TYPE:
			return this.type;
		case VALUE:
			return Double.valueOf(this.value);
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// Null clears action or type outright, but for value it only clears the presence bit and
		// leaves the number. A non-null value must be a Double, so passing an Integer throws
		// ClassCastException.
		switch ((TModInfo$_Fields) fieldId) {
		case ACTION:
			if (value == null) {
				this.action = null;
			} else {
				this.action = (TModAction) value;
			}
			break;
		case TYPE:
			if (value == null) {
				this.type = null;
			} else {
				this.type = (TModType) value;
			}
			break;
		case VALUE:
			if (value == null) {
				this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
			} else {
				this.value = (Double) value;
				this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
			}
			break;
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TModInfo(TModInfo other) {
		// No deep work is needed: the enums are shared constants, and the double is copied along
		// with its presence bit.
		this.__isset_bitfield = other.__isset_bitfield;
		if (other.isSetAction()) {
			this.action = other.action;
		}
		if (other.isSetType()) {
			this.type = other.type;
		}
		this.value = other.value;
	}

	@Override
	public TBase deepCopy() {
		return new TModInfo(this);
	}

	@Override
	public void clear() {
		// Returns the entry to the state the no-argument constructor leaves, so validate then
		// fails on action first.
		this.action = null;
		this.type = null;
		this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
		this.value = 0.0;
	}
}
