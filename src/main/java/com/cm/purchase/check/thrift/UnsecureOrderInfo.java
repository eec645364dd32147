/*
 * Thrift struct holding three optional strings, where a null field counts as unset. read and write
 * look up a scheme factory by the protocol's scheme class, so one struct serves both the standard
 * and tuple encodings. Java serialization reuses that path through a compact protocol over the
 * object stream. Equality, ordering and hashing treat unset fields alike and compare only set
 * values.
 */
package com.cm.purchase.check.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class UnsecureOrderInfo implements Serializable, Cloneable, Comparable,
		TBase {
	/**
	 * These fields are public and mutable, and the schemes assign them directly; null means the
	 * field is absent on the wire.
	 */
	public String advertisingId;
	public String originalJson;
	public String signature;
	/**
	 * Unmodifiable per-field metadata, also registered with FieldMetaData in the static block.
	 */
	public static final Map<UnsecureOrderInfo$_Fields, FieldMetaData> META_DATA;
	private static final UnsecureOrderInfo$_Fields ALL_FIELDS[];
	/**
	 * Maps StandardScheme and TupleScheme to their factories; read and write index it by the
	 * protocol's scheme class.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES;
	static final TStruct STRUCT_DESC = new TStruct("UnsecureOrderInfo");
	/**
	 * Type 11 is Thrift STRING, and the ids 1 to 3 must match UnsecureOrderInfo$_Fields.
	 */
	static final TField ADVERTISING_ID_FIELD_DESC = new TField(
			"advertisingId", (byte) 11, (short) 1);
	static final TField ORIGINAL_JSON_FIELD_DESC = new TField(
			"originalJson", (byte) 11, (short) 2);
	static final TField SIGNATURE_FIELD_DESC = new TField("signature",
			(byte) 11, (short) 3);

	/**
	 * Java deserialization hook: the state comes from compact-protocol bytes, not default field
	 * serialization, and a TException is rethrown as an IOException.
	 */
	private void readObject(ObjectInputStream objectinputstream)
			throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(objectinputstream)));
		} catch (TException texception) {
			throw new IOException(texception);
		}
	}

	/**
	 * Counterpart of readObject; both must use the same protocol, or serialized objects cannot be
	 * restored.
	 */
	private void writeObject(ObjectOutputStream objectoutputstream)
			throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(objectoutputstream)));
		} catch (TException texception) {
			throw new IOException(texception);
		}
	}

	/**
	 * The protocol reports its scheme family; for example a TTupleProtocol selects the tuple
	 * factory, which builds a new scheme for this call.
	 */
	@Override
	public final void read(TProtocol tprotocol) throws TException {
		((SchemeFactory) SCHEME_FACTORIES.get(tprotocol
				.getScheme())).getScheme().read(tprotocol, this);
	}

	public final boolean isSetAdvertisingId() {
		return advertisingId != null;
	}

	/**
	 * The fields are checked in id order. Two unset fields are equal, one set and one unset are
	 * unequal, and two set fields are compared with String.equals. The first mismatch returns
	 * false.
	 */
	public final boolean isEqualTo(UnsecureOrderInfo unsecureorderinfo) {
		if (unsecureorderinfo == null)
			return false;
		boolean flag = isSetAdvertisingId();
		boolean flag1 = unsecureorderinfo.isSetAdvertisingId();
		if (flag || flag1) {
			if (!flag || !flag1)
				return false;
			if (!advertisingId.equals(unsecureorderinfo.advertisingId))
				return false;
		}
		flag = isSetOriginalJson();
		flag1 = unsecureorderinfo.isSetOriginalJson();
		if (flag || flag1) {
			if (!flag || !flag1)
				return false;
			if (!originalJson.equals(unsecureorderinfo.originalJson))
				return false;
		}
		flag = isSetSignature();
		flag1 = unsecureorderinfo.isSetSignature();
		// The last field is folded into one expression: it is true when both signatures are unset,
		// or both are set and equal.
		return !flag && !flag1 || flag && flag1
				&& signature.equals(unsecureorderinfo.signature);
	}

	@Override
	public final void write(TProtocol tprotocol) throws TException {
		((SchemeFactory) SCHEME_FACTORIES.get(tprotocol
				.getScheme())).getScheme().write(tprotocol, this);
	}

	public final boolean isSetOriginalJson() {
		return originalJson != null;
	}

	public final boolean isSetSignature() {
		return signature != null;
	}

	/**
	 * Objects whose runtime classes differ are ordered by class name. Otherwise fields are
	 * compared in id order: an unset field sorts before a set one, because Boolean false precedes
	 * true, and two set strings compare lexicographically. For example, an object with only
	 * signature set sorts before one with advertisingId set.
	 */
	@Override
	public int compareTo(Object obj) {
		UnsecureOrderInfo unsecureorderinfo = (UnsecureOrderInfo) obj;
		int j;
		if (!getClass().equals(unsecureorderinfo.getClass()))
			return getClass().getName().compareTo(
					unsecureorderinfo.getClass().getName());
		j = Boolean.valueOf(isSetAdvertisingId()).compareTo(
				Boolean.valueOf(unsecureorderinfo.isSetAdvertisingId()));
		if (j != 0)
			return j;
		if (isSetAdvertisingId()) {
			j = TBaseHelper.compareTo(advertisingId,
					unsecureorderinfo.advertisingId);
			if (j != 0)
				return j;
		}
		j = Boolean.valueOf(isSetOriginalJson()).compareTo(
				Boolean.valueOf(unsecureorderinfo.isSetOriginalJson()));
		if (j != 0)
			return j;
		if (isSetOriginalJson()) {
			j = TBaseHelper.compareTo(originalJson,
					unsecureorderinfo.originalJson);
			if (j != 0)
				return j;
		}
		j = Boolean.valueOf(isSetSignature()).compareTo(
				Boolean.valueOf(unsecureorderinfo.isSetSignature()));
		if (j != 0)
			return j;
		if (isSetSignature()) {
			j = TBaseHelper.compareTo(signature,
					unsecureorderinfo.signature);
			if (j != 0)
				return j;
		}
		j = 0;
		return j;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null && (obj instanceof UnsecureOrderInfo))
			return isEqualTo((UnsecureOrderInfo) obj);
		else
			return false;
	}

	/**
	 * Presence flags and set values are added in field order, so objects equal under isEqualTo
	 * hash alike; an unset field adds only its false flag.
	 */
	@Override
	public int hashCode() {
		List list = new ArrayList();
		boolean flag = isSetAdvertisingId();
		list.add(Boolean.valueOf(flag));
		if (flag)
			list.add(advertisingId);
		flag = isSetOriginalJson();
		list.add(Boolean.valueOf(flag));
		if (flag)
			list.add(originalJson);
		boolean flag1 = isSetSignature();
		list.add(Boolean.valueOf(flag1));
		if (flag1)
			list.add(signature);
		return list.hashCode();
	}

	@Override
	public String toString() {
		// flag stays true until a field is printed and decides whether a comma goes first; unset
		// fields are left out, so an empty struct prints UnsecureOrderInfo().
		StringBuilder stringbuilder = new StringBuilder("UnsecureOrderInfo(");
		boolean flag = true;
		if (isSetAdvertisingId()) {
			stringbuilder.append("advertisingId:");
			if (advertisingId == null) {
				stringbuilder.append("null");
			} else {
				stringbuilder.append(advertisingId);
			}
			flag = false;
		}
		if (isSetOriginalJson()) {
			if (!flag)
				stringbuilder.append(", ");
			stringbuilder.append("originalJson:");
			if (originalJson == null) {
				stringbuilder.append("null");
			} else {
				stringbuilder.append(originalJson);
			}
			flag = false;
		}
		if (isSetSignature()) {
			if (!flag)
				stringbuilder.append(", ");
			stringbuilder.append("signature:");
			if (signature == null) {
				stringbuilder.append("null");
			} else {
				stringbuilder.append(signature);
			}
		}
		stringbuilder.append(")");
		return stringbuilder.toString();
	}

	public static void initialize() {
	}

	static {
		// The map is filled once at class load with only these two scheme classes, so read and
		// write serve only standard and tuple protocols.
		SCHEME_FACTORIES = new HashMap();
		SCHEME_FACTORIES.put(StandardScheme.class,
				new UnsecureOrderInfoStandardSchemeFactory((byte) 0));
		SCHEME_FACTORIES.put(TupleScheme.class,
				new UnsecureOrderInfoTupleSchemeFactory((byte) 0));
		ALL_FIELDS = (new UnsecureOrderInfo$_Fields[] {
				UnsecureOrderInfo$_Fields.ADVERTISING_ID,
				UnsecureOrderInfo$_Fields.ORIGINAL_JSON,
				UnsecureOrderInfo$_Fields.SIGNATURE });
		// Requirement type 2 is Thrift OPTIONAL, which matches the empty validate, and value type
		// 11 is STRING.
		Map<UnsecureOrderInfo$_Fields, FieldMetaData> map = new EnumMap(
				UnsecureOrderInfo$_Fields.class);
		map.put(UnsecureOrderInfo$_Fields.ADVERTISING_ID,
				new FieldMetaData("advertisingId", (byte) 2,
						new FieldValueMetaData((byte) 11)));
		map.put(UnsecureOrderInfo$_Fields.ORIGINAL_JSON,
				new FieldMetaData("originalJson", (byte) 2,
						new FieldValueMetaData((byte) 11)));
		map.put(UnsecureOrderInfo$_Fields.SIGNATURE,
				new FieldMetaData("signature", (byte) 2,
						new FieldValueMetaData((byte) 11)));
		META_DATA = Collections.unmodifiableMap(map);
		// This registration lets Thrift look up these metadata entries by class.
		FieldMetaData.addStructMetaDataMap(com.cm.purchase.check.thrift.UnsecureOrderInfo.class,
				META_DATA);
	}

		public UnsecureOrderInfo() {
		}

		/**
		 * Performs a deep copy on <i>other</i>.
		 */
		public UnsecureOrderInfo(UnsecureOrderInfo other) {
				// Strings are immutable, so copying the references gives an independent copy;
				// unset fields stay null.
				if (other.isSetAdvertisingId()) {
						this.advertisingId = other.advertisingId;
				}
				if (other.isSetOriginalJson()) {
						this.originalJson = other.originalJson;
				}
				if (other.isSetSignature()) {
						this.signature = other.signature;
				}
		}

		@Override
		public TBase deepCopy() {
				return new UnsecureOrderInfo(this);
		}

		@Override
		public void clear() {
				// Because presence is derived from non-null, nulling the fields makes every one
				// unset.
				this.advertisingId = null;
				this.originalJson = null;
				this.signature = null;
		}

		@Override
		public void setFieldValue(TFieldIdEnum field, Object value) {
				// A null value clears the field. A non-String value, or a field id that is not an
				// UnsecureOrderInfo$_Fields, throws ClassCastException.
				switch ((UnsecureOrderInfo$_Fields) field) {
				case ADVERTISING_ID:
						if (value == null) {
								this.advertisingId = null;
						} else {
								this.advertisingId = (String) value;
						}
						break;
				case ORIGINAL_JSON:
						if (value == null) {
								this.originalJson = null;
						} else {
								this.originalJson = (String) value;
						}
						break;
				case SIGNATURE:
						if (value == null) {
								this.signature = null;
						} else {
								this.signature = (String) value;
						}
						break;
				}
		}

		@Override
		public Object getFieldValue(TFieldIdEnum field) {
				// An unset field comes back as null, since presence here is simply a non-null
				// value.
				switch ((UnsecureOrderInfo$_Fields) field) {
				case ADVERTISING_ID:
						return this.advertisingId;
				case ORIGINAL_JSON:
						return this.originalJson;
				case SIGNATURE:
						return this.signature;
				}
				throw new IllegalStateException();
		}

		/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
		@Override
		public boolean isSet(TFieldIdEnum field) {
				// A null field is rejected with IllegalArgumentException before the switch is
				// reached.
				if (field == null) {
						throw new IllegalArgumentException();
				}

				switch ((UnsecureOrderInfo$_Fields) field) {
				case ADVERTISING_ID:
						return this.isSetAdvertisingId();
				case ORIGINAL_JSON:
						return this.isSetOriginalJson();
				case SIGNATURE:
						return this.isSetSignature();
				}
				throw new IllegalStateException();
		}

		@Override
		public TFieldIdEnum fieldForId(int fieldId) {
				// Returns null for any id other than 1, 2 or 3.
				return UnsecureOrderInfo$_Fields.findByThriftId(fieldId);
		}

	/**
	 * Every field is optional, so there is nothing to check.
	 */
	public static void validate() {
	}
}
