/*
 * Carries a prices reply, made of a required isUpdated flag and version string plus optional lists
 * of gold purchases and real purchases, and moves it across Thrift protocols. As in TGoldPurchase,
 * read and write hand this object to the scheme registered for the protocol's scheme class, and
 * Java serialization goes through the compact protocol. Only isUpdated has a presence bit, bit 0
 * of __isset_bitfield. version and both lists count as present whenever they are non-null, so an
 * empty list is present. equals delegates to equalsTo, and the copy constructor deep-copies every
 * list element.
 */
package com.telrilin.drbikes.server.protocol.resources;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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
import java.util.ArrayList;
import org.apache.thrift.TFieldIdEnum;

public class TPricesResponse implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct STRUCT_DESC = new TStruct("TPricesResponse");
	/**
	 * Type codes follow Thrift's TType: 2 for bool, 11 for string and 15 for list; the shorts
	 * match the ids in TPricesResponse$_Fields.
	 */
	static final TField IS_UPDATED_FIELD_DESC = new TField("isUpdated", (byte) 2, (short) 1);
	static final TField VERSION_FIELD_DESC = new TField("version", (byte) 11, (short) 2);
	static final TField GOLD_PURCHASES_FIELD_DESC = new TField("goldPurchases", (byte) 15, (short) 3);
	static final TField REAL_PURCHASES_FIELD_DESC = new TField("realPurchases", (byte) 15, (short) 4);
	/**
	 * Same scheme registry as in TGoldPurchase; read and write key it by the protocol's scheme
	 * class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap();

	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new PricesResponseStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new PricesResponseTupleSchemeFactory());
	}

	/**
	 * isUpdated and version are registered as required (byte 1) and the two lists as optional
	 * (byte 2), with each list described as a list of its struct type.
	 */
	public static final Map<TPricesResponse$_Fields, FieldMetaData> metaDataMap;
	boolean isUpdated;
	List<TGoldPurchase> goldPurchases;
	List<TRealPurchase> realPurchases;
	String version;
	private TPricesResponse$_Fields[] optionals = {TPricesResponse$_Fields.GOLD_PURCHASES,
			TPricesResponse$_Fields.REAL_PURCHASES};
	// Bit flags recording which primitive fields have been set
	private byte __isset_bitfield = 0;

	static {
		Map map = new EnumMap(TPricesResponse$_Fields.class);
		map.put(TPricesResponse$_Fields.IS_UPDATED, new FieldMetaData("isUpdated", (byte) 1, new FieldValueMetaData(
				(byte) 2)));
		map.put(TPricesResponse$_Fields.VERSION, new FieldMetaData("version", (byte) 1, new FieldValueMetaData(
				(byte) 11)));
		map.put(TPricesResponse$_Fields.GOLD_PURCHASES, new FieldMetaData("goldPurchases", (byte) 2, new ListMetaData(TType.LIST,
				new StructMetaData(TType.STRUCT, TGoldPurchase.class))));
		map.put(TPricesResponse$_Fields.REAL_PURCHASES, new FieldMetaData("realPurchases", (byte) 2, new ListMetaData(TType.LIST,
				new StructMetaData(TType.STRUCT, TRealPurchase.class))));
		metaDataMap = Collections.unmodifiableMap(map);
		FieldMetaData.addStructMetaDataMap(TPricesResponse.class, metaDataMap);
	}

	/**
	 * Presence of isUpdated is bit 0 and does not depend on its value, so a present false is
	 * possible.
	 */
	private boolean isSetIsUpdated() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	private boolean isSetVersion() {
		return this.version != null;
	}

	/**
	 * Clears the presence bit, then reads with the compact protocol; a TException is rethrown as
	 * an IOException with only its message.
	 */
	private void readObject(ObjectInputStream stream) throws IOException {
		try {
			this.__isset_bitfield = 0;
			this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public final void read(TProtocol protocol) throws TException {
		// Fails with a NullPointerException when the protocol's scheme class is not one of the two
		// registered keys.
		SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
	}

	public final boolean getIsUpdated() {
		return this.isUpdated;
	}

	/**
	 * isUpdated is compared by value without its presence bit. version and each list must first
	 * agree on presence and then be equal; lists use List.equals, which compares elements in order
	 * with their own equals. For example, an empty goldPurchases list and a null one are not
	 * equal, since the empty list counts as present.
	 */
	public final boolean equalsTo(TPricesResponse other) {
		if (other == null) {
			return false;
		} else if (this.isUpdated != other.isUpdated) {
			return false;
		} else {
			boolean thisSet = this.isSetVersion();
			boolean otherSet = other.isSetVersion();
			if (thisSet || otherSet) {
				if (!thisSet || !otherSet || !this.version.equals(other.version)) {
					return false;
				}
			}

			thisSet = this.isSetGoldPurchases();
			otherSet = other.isSetGoldPurchases();
			if (thisSet || otherSet) {
				if (!thisSet || !otherSet || !this.goldPurchases.equals(other.goldPurchases)) {
					return false;
				}
			}

			thisSet = this.isSetRealPurchases();
			otherSet = other.isSetRealPurchases();
			// Both real purchase lists absent means every field matched.
			if (!thisSet && !otherSet) {
				return true;
			} else {
				return thisSet && otherSet && this.realPurchases.equals(other.realPurchases);
			}
		}
	}

	public final void setIsUpdatedIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
	}

	@Override
	public final void write(TProtocol protocol) throws TException {
		SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
	}

	public final String getVersion() {
		return this.version;
	}

	@Override
	public int compareTo(Object object) {
		TPricesResponse other = (TPricesResponse) object;
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int result;
			if ((result = Boolean.valueOf(this.isSetIsUpdated()).compareTo(Boolean.valueOf(other.isSetIsUpdated()))) == 0) {
				if (this.isSetIsUpdated()
						&& (result = TBaseHelper.compareTo(this.isUpdated, other.isUpdated)) != 0) {
					return result;
				} else if ((result = Boolean.valueOf(this.isSetVersion()).compareTo(Boolean.valueOf(other.isSetVersion()))) == 0) {
					if (this.isSetVersion() && (result = TBaseHelper.compareTo(this.version, other.version)) != 0) {
						return result;
					} else if ((result = Boolean.valueOf(this.isSetGoldPurchases()).compareTo(Boolean.valueOf(other.isSetGoldPurchases()))) == 0) {
						if (this.isSetGoldPurchases()
								&& (result = TBaseHelper.compareTo(this.goldPurchases, other.goldPurchases)) != 0) {
							return result;
						} else if ((result = Boolean.valueOf(this.isSetRealPurchases()).compareTo(Boolean.valueOf(other.isSetRealPurchases()))) == 0) {
							if (this.isSetRealPurchases() && (result = TBaseHelper.compareTo(this.realPurchases, other.realPurchases)) != 0) {
								return result;
							} else {
								result = 0;
								return result;
							}
						} else {
							return result;
						}
					} else {
						return result;
					}
				} else {
					return result;
				}
			} else {
				return result;
			}
		}
	}

	public final List<TGoldPurchase> getGoldPurchases() {
		return this.goldPurchases;
	}

	/**
	 * Any non-null list, including an empty one, counts as present.
	 */
	public final boolean isSetGoldPurchases() {
		return this.goldPurchases != null;
	}

	@Override
	public boolean equals(Object object) {
		return object == null ? false : (object instanceof TPricesResponse
				? this.equalsTo((TPricesResponse) object)
				: false);
	}

	public final List<TRealPurchase> getRealPurchases() {
		return this.realPurchases;
	}

	public final boolean isSetRealPurchases() {
		return this.realPurchases != null;
	}

	/**
	 * Only isUpdated and version are required; missing lists never fail validation.
	 */
	public final void validate() throws TProtocolException {
		if (!this.isSetIsUpdated()) {
			throw new TProtocolException("Required field \'isUpdated\' is unset! Struct:" + this.toString());
		} else if (!this.isSetVersion()) {
			throw new TProtocolException("Required field \'version\' is unset! Struct:" + this.toString());
		}
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder;
		(builder = new HashCodeBuilder()).append(true);
		builder.append(this.isUpdated);
		boolean present = this.isSetVersion();
		builder.append(present);
		if (present) {
			builder.append(this.version);
		}

		present = this.isSetGoldPurchases();
		builder.append(present);
		if (present) {
			builder.append(this.goldPurchases);
		}

		present = this.isSetRealPurchases();
		builder.append(present);
		if (present) {
			builder.append(this.realPurchases);
		}

		return builder.toHashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder;
		(builder = new StringBuilder("TPricesResponse(")).append("isUpdated:");
		builder.append(this.isUpdated);
		builder.append(", ");
		builder.append("version:");
		if (this.version == null) {
			builder.append("null");
		} else {
			builder.append(this.version);
		}

		if (this.isSetGoldPurchases()) {
			builder.append(", ");
			builder.append("goldPurchases:");
			if (this.goldPurchases == null) {
				builder.append("null");
			} else {
				builder.append(this.goldPurchases);
			}
		}

		if (this.isSetRealPurchases()) {
			builder.append(", ");
			builder.append("realPurchases:");
			if (this.realPurchases == null) {
				builder.append("null");
			} else {
				builder.append(this.realPurchases);
			}
		}

		builder.append(")");
		return builder.toString();
	}

	/**
	 * Can clear as well as set bit 0; clear and setFieldValue use it to mark isUpdated absent.
	 */
	public final void setIsUpdatedIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	public TPricesResponse() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TPricesResponse(TPricesResponse other) {
		// Presence of isUpdated comes over with the copied bitfield.
		this.__isset_bitfield = other.__isset_bitfield;
		this.isUpdated = other.isUpdated;
		if (other.isSetVersion()) {
			this.version = other.version;
		}
		// Each element is copied through deepCopy into a new ArrayList, so later changes to the
		// copy's list or its elements do not reach the original.
		if (other.isSetGoldPurchases()) {
			List<TGoldPurchase> __this__goldPurchases = new ArrayList<TGoldPurchase>();
			for (TGoldPurchase other_element : other.goldPurchases) {
				__this__goldPurchases.add((TGoldPurchase) other_element.deepCopy());
			}
			this.goldPurchases = __this__goldPurchases;
		}
		if (other.isSetRealPurchases()) {
			List<TRealPurchase> __this__realPurchases = new ArrayList<TRealPurchase>();
			for (TRealPurchase other_element : other.realPurchases) {
				__this__realPurchases.add((TRealPurchase) other_element.deepCopy());
			}
			this.realPurchases = __this__realPurchases;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TPricesResponse(this);
	}

	@Override
	public void clear() {
		this.setIsUpdatedIsSet(false);
		this.isUpdated = false;
		this.version = null;
		this.goldPurchases = null;
		this.realPurchases = null;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		switch ((TPricesResponse$_Fields) field) {
		case IS_UPDATED:
			if (value == null) {
				this.setIsUpdatedIsSet(false);
			} else {
				this.isUpdated = (Boolean) value;
				this.setIsUpdatedIsSet(true);
			}
			break;
		case VERSION:
			if (value == null) {
				this.version = null;
			} else {
				this.version = (String) value;
			}
			break;
		case GOLD_PURCHASES:
			if (value == null) {
				this.goldPurchases = null;
			} else {
				this.goldPurchases = (List<TGoldPurchase>) value;
			}
			break;
		case REAL_PURCHASES:
			if (value == null) {
				this.realPurchases = null;
			} else {
				this.realPurchases = (List<TRealPurchase>) value;
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		switch ((TPricesResponse$_Fields) field) {
		case IS_UPDATED:
			return Boolean.valueOf(this.isUpdated);
		case VERSION:
			return this.version;
		case GOLD_PURCHASES:
			return this.goldPurchases;
		case REAL_PURCHASES:
			return this.realPurchases;
		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		// A null field is rejected before it reaches the switch.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TPricesResponse$_Fields) field) {
		case IS_UPDATED:
			return this.isSetIsUpdated();
		case VERSION:
			return this.isSetVersion();
		case GOLD_PURCHASES:
			return this.isSetGoldPurchases();
		case REAL_PURCHASES:
			return this.isSetRealPurchases();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return TPricesResponse$_Fields.findByThriftId(fieldId);
	}
}
