/*
 * Holds one gold purchase offer, made of a purchase id, a name, a gold price and optional tickets,
 * shields and nitro ints, and moves it across Thrift protocols. read and write pick a scheme from
 * SCHEME_FACTORIES using the protocol's scheme class and hand it this object. The five int fields
 * record presence in __isset_bitfield: bit 0 for purchase id, 1 for gold price, 2 for tickets, 3
 * for shields and 4 for nitro. name counts as present when it is non-null. equals, hashCode,
 * compareTo, toString and validate read these flags, so an int assigned without its setXIsSet call
 * counts as absent wherever presence is checked. Java serialization goes through the compact
 * protocol.
 */
package com.telrilin.drbikes.server.protocol.resources;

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
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TFieldIdEnum;

public class TGoldPurchase implements Serializable, Cloneable, Comparable, TBase {
	/**
	 * The byte is Thrift's TType code, 8 for a 32-bit int and 11 for a string, and the short is
	 * the field id, matching the ids in TGoldPurchase$_Fields.
	 */
	static final TStruct STRUCT_DESC = new TStruct("TGoldPurchase");
	static final TField PURCHASE_ID_FIELD_DESC = new TField("purchaseId", (byte) 8, (short) 1);
	static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 2);
	static final TField GOLD_PRICE_FIELD_DESC = new TField("goldPrice", (byte) 8, (short) 3);
	static final TField TICKETS_FIELD_DESC = new TField("tickets", (byte) 8, (short) 4);
	static final TField SHIELDS_FIELD_DESC = new TField("shields", (byte) 8, (short) 5);
	static final TField NITRO_FIELD_DESC = new TField("nitro", (byte) 8, (short) 6);
	/**
	 * Keyed by scheme class so read and write can find the scheme for the protocol they are given;
	 * only the standard and tuple schemes are registered.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();

	static {
		SCHEME_FACTORIES.put(StandardScheme.class, new GoldPurchaseStandardSchemeFactory());
		SCHEME_FACTORIES.put(TupleScheme.class, new GoldPurchaseTupleSchemeFactory());
	}

	/**
	 * Field metadata keyed by field enum. The requirement byte is 1 for the required fields
	 * (purchase id, name, gold price) and 2 for the optional ones, and the map is registered with
	 * FieldMetaData under this class.
	 */
	public static final Map<TGoldPurchase$_Fields, FieldMetaData> metaDataMap;
	int goldPrice;
	int nitro;
	String name;
	int purchaseId;
	int shields;
	int tickets;
	private TGoldPurchase$_Fields[] optionals = {TGoldPurchase$_Fields.TICKETS, TGoldPurchase$_Fields.SHIELDS,
			TGoldPurchase$_Fields.NITRO};
	// Bit flags recording which primitive fields have been set
	private byte __isset_bitfield = 0;

	static {
		Map map = new EnumMap(TGoldPurchase$_Fields.class);
		map.put(TGoldPurchase$_Fields.PURCHASE_ID, new FieldMetaData("purchaseId", (byte) 1, new FieldValueMetaData(
				(byte) 8)));
		map.put(TGoldPurchase$_Fields.NAME, new FieldMetaData("name", (byte) 1, new FieldValueMetaData((byte) 11)));
		map.put(TGoldPurchase$_Fields.GOLD_PRICE, new FieldMetaData("goldPrice", (byte) 1, new FieldValueMetaData(
				(byte) 8)));
		map.put(TGoldPurchase$_Fields.TICKETS, new FieldMetaData("tickets", (byte) 2, new FieldValueMetaData(
				(byte) 8)));
		map.put(TGoldPurchase$_Fields.SHIELDS, new FieldMetaData("shields", (byte) 2, new FieldValueMetaData(
				(byte) 8)));
		map.put(TGoldPurchase$_Fields.NITRO, new FieldMetaData("nitro", (byte) 2,
				new FieldValueMetaData((byte) 8)));
		metaDataMap = Collections.unmodifiableMap(map);
		FieldMetaData.addStructMetaDataMap(TGoldPurchase.class, metaDataMap);
	}

	/**
	 * Clears every presence bit, then reads the struct with the compact protocol over the object
	 * stream; a TException becomes an IOException that keeps only its message.
	 */
	private void readObject(ObjectInputStream stream) throws IOException {
		try {
			this.__isset_bitfield = 0;
			this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * True once bit 0 is set; the stored id is not consulted, so 0 can be a present id.
	 */
	private boolean isSetPurchaseId() {
		return EncodingUtils.testBit(this.__isset_bitfield, 0);
	}

	/**
	 * name has no bit: null means absent, and any non-null string, even an empty one, counts as
	 * present.
	 */
	private boolean isSetName() {
		return this.name != null;
	}

	/**
	 * Writes the struct with the compact protocol into the object stream, converting a TException
	 * into an IOException.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		try {
			this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
		} catch (TException e) {
			throw new IOException(e.getMessage());
		}
	}

	private boolean isSetGoldPrice() {
		return EncodingUtils.testBit(this.__isset_bitfield, 1);
	}

	/**
	 * Only turns bit 0 on; nothing here writes the id, so the value must already be assigned.
	 */
	public final void setPurchaseIdIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, true);
	}

	@Override
	public final void read(TProtocol protocol) throws TException {
		// If the protocol's scheme class is neither of the two registered keys, get returns null
		// and the call fails with a NullPointerException.
		SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().read(protocol, this);
	}

	public final String getName2() {
		return this.name;
	}

	@Override
	public final void write(TProtocol protocol) throws TException {
		SCHEME_FACTORIES.get(protocol.getScheme()).getScheme().write(protocol, this);
	}

	public final int getGoldPrice() {
		return this.goldPrice;
	}

	@Override
	public int compareTo(Object object) {
		TGoldPurchase other = (TGoldPurchase) object;
		if (!this.getClass().equals(other.getClass())) {
			return this.getClass().getName().compareTo(other.getClass().getName());
		} else {
			int result;
			if ((result = Boolean.valueOf(this.isSetPurchaseId()).compareTo(Boolean.valueOf(other.isSetPurchaseId()))) == 0) {
				if (this.isSetPurchaseId()
						&& (result = TBaseHelper.compareTo(this.purchaseId, other.purchaseId)) != 0) {
					return result;
				} else if ((result = Boolean.valueOf(this.isSetName()).compareTo(Boolean.valueOf(other.isSetName()))) == 0) {
					if (this.isSetName() && (result = TBaseHelper.compareTo(this.name, other.name)) != 0) {
						return result;
					} else if ((result = Boolean.valueOf(this.isSetGoldPrice()).compareTo(Boolean.valueOf(other.isSetGoldPrice()))) == 0) {
						if (this.isSetGoldPrice() && (result = TBaseHelper.compareTo(this.goldPrice, other.goldPrice)) != 0) {
							return result;
						} else if ((result = Boolean.valueOf(this.isSetTickets()).compareTo(Boolean.valueOf(other.isSetTickets()))) == 0) {
							if (this.isSetTickets() && (result = TBaseHelper.compareTo(this.tickets, other.tickets)) != 0) {
								return result;
							} else if ((result = Boolean.valueOf(this.isSetShields()).compareTo(Boolean.valueOf(other.isSetShields()))) == 0) {
								if (this.isSetShields() && (result = TBaseHelper.compareTo(this.shields, other.shields)) != 0) {
									return result;
								} else if ((result = Boolean.valueOf(this.isSetNitro()).compareTo(Boolean.valueOf(other.isSetNitro()))) == 0) {
									if (this.isSetNitro() && (result = TBaseHelper.compareTo(this.nitro, other.nitro)) != 0) {
										return result;
									} else {
										// Every field has matching presence and, where set, equal
										// values.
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
				} else {
					return result;
				}
			} else {
				return result;
			}
		}
	}

	public final void setGoldPriceIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, true);
	}

	public final int getTickets() {
		return this.tickets;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		} else if (object instanceof TGoldPurchase) {
			TGoldPurchase other;
			if ((other = (TGoldPurchase) object) != null) {
				if (this.purchaseId != other.purchaseId) {
					return false;
				} else {
					boolean thisSet = this.isSetName();
					boolean otherSet = other.isSetName();
					if (thisSet || otherSet) {
						if (!thisSet || !otherSet || !this.name.equals(other.name)) {
							return false;
						}
					}

					if (this.goldPrice != other.goldPrice) {
						return false;
					} else {
						thisSet = this.isSetTickets();
						otherSet = other.isSetTickets();
						if (thisSet || otherSet) {
							if (!thisSet || !otherSet || this.tickets != other.tickets) {
								return false;
							}
						}

						thisSet = this.isSetShields();
						otherSet = other.isSetShields();
						if (thisSet || otherSet) {
							if (!thisSet || !otherSet || this.shields != other.shields) {
								return false;
							}
						}

						thisSet = this.isSetNitro();
						otherSet = other.isSetNitro();
						if (thisSet || otherSet) {
							if (!thisSet || !otherSet || this.nitro != other.nitro) {
								return false;
							}
						}

						return true;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Presence of tickets is bit 2; shields and nitro use bits 3 and 4 the same way.
	 */
	public final boolean isSetTickets() {
		return EncodingUtils.testBit(this.__isset_bitfield, 2);
	}

	public final void setTicketsIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, true);
	}

	public final int getShields() {
		return this.shields;
	}

	@Override
	public int hashCode() {
		HashCodeBuilder builder;
		(builder = new HashCodeBuilder()).append(true);
		builder.append(this.purchaseId);
		boolean present = this.isSetName();
		builder.append(present);
		if (present) {
			builder.append(this.name);
		}

		builder.append(true);
		builder.append(this.goldPrice);
		present = this.isSetTickets();
		builder.append(present);
		if (present) {
			builder.append(this.tickets);
		}

		present = this.isSetShields();
		builder.append(present);
		if (present) {
			builder.append(this.shields);
		}

		present = this.isSetNitro();
		builder.append(present);
		if (present) {
			builder.append(this.nitro);
		}

		return builder.toHashCode();
	}

	public final boolean isSetShields() {
		return EncodingUtils.testBit(this.__isset_bitfield, 3);
	}

	public final void setShieldsIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, true);
	}

	public final int getNitro() {
		return this.nitro;
	}

	public final boolean isSetNitro() {
		return EncodingUtils.testBit(this.__isset_bitfield, 4);
	}

	public final void setNitroIsSet() {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, true);
	}

	/**
	 * Checks only the three required fields, in the order id, name, gold price, and throws for the
	 * first one missing, with the struct's toString in the message; optional fields are never
	 * checked.
	 */
	public final void validate() throws TProtocolException {
		if (!this.isSetPurchaseId()) {
			throw new TProtocolException("Required field \'purchaseId\' is unset! Struct:" + this.toString());
		} else if (!this.isSetName()) {
			throw new TProtocolException("Required field \'name\' is unset! Struct:" + this.toString());
		} else if (!this.isSetGoldPrice()) {
			throw new TProtocolException("Required field \'goldPrice\' is unset! Struct:" + this.toString());
		}
	}

	@Override
	public String toString() {
		StringBuilder builder;
		(builder = new StringBuilder("TGoldPurchase(")).append("purchaseId:");
		builder.append(this.purchaseId);
		builder.append(", ");
		builder.append("name:");
		if (this.name == null) {
			builder.append("null");
		} else {
			builder.append(this.name);
		}

		builder.append(", ");
		builder.append("goldPrice:");
		builder.append(this.goldPrice);
		if (this.isSetTickets()) {
			builder.append(", ");
			builder.append("tickets:");
			builder.append(this.tickets);
		}

		if (this.isSetShields()) {
			builder.append(", ");
			builder.append("shields:");
			builder.append(this.shields);
		}

		if (this.isSetNitro()) {
			builder.append(", ");
			builder.append("nitro:");
			builder.append(this.nitro);
		}

		builder.append(")");
		return builder.toString();
	}

	/**
	 * Unlike the no-argument forms, these setters can also clear a bit; clear and setFieldValue
	 * use them to mark a field absent.
	 */
	public final void setPurchaseIdIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
	}

	public final void setGoldPriceIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
	}

	public final void setTicketsIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
	}

	public final void setShieldsIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
	}

	public final void setNitroIsSet(boolean value) {
		this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
	}

	/**
	 * Starts with every presence bit off and name null, so validate fails until the required
	 * fields are filled in.
	 */
	public TGoldPurchase() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TGoldPurchase(TGoldPurchase other) {
		// Copying the whole bitfield carries over all five int presence flags at once.
		this.__isset_bitfield = other.__isset_bitfield;
		this.purchaseId = other.purchaseId;
		// A String is immutable, so sharing the reference is enough for a deep copy.
		if (other.isSetName()) {
			this.name = other.name;
		}
		this.goldPrice = other.goldPrice;
		// Optional values are copied even when unset; presence still comes from the copied
		// bitfield.
		this.tickets = other.tickets;
		this.shields = other.shields;
		this.nitro = other.nitro;
	}

	@Override
	public TBase deepCopy() {
		return new TGoldPurchase(this);
	}

	@Override
	public void clear() {
		this.setPurchaseIdIsSet(false);
		this.purchaseId = 0;
		this.name = null;
		this.setGoldPriceIsSet(false);
		this.goldPrice = 0;
		this.setTicketsIsSet(false);
		this.tickets = 0;
		this.setShieldsIsSet(false);
		this.shields = 0;
		this.setNitroIsSet(false);
		this.nitro = 0;
	}

	@Override
	public void setFieldValue(TFieldIdEnum field, Object value) {
		switch ((TGoldPurchase$_Fields) field) {
		case PURCHASE_ID:
			if (value == null) {
				this.setPurchaseIdIsSet(false);
			} else {
				this.purchaseId = (Integer) value;
				this.setPurchaseIdIsSet(true);
			}
			break;
		case NAME:
			if (value == null) {
				this.name = null;
			} else {
				this.name = (String) value;
			}
			break;
		case GOLD_PRICE:
			if (value == null) {
				this.setGoldPriceIsSet(false);
			} else {
				this.goldPrice = (Integer) value;
				this.setGoldPriceIsSet(true);
			}
			break;
		case TICKETS:
			if (value == null) {
				this.setTicketsIsSet(false);
			} else {
				this.tickets = (Integer) value;
				this.setTicketsIsSet(true);
			}
			break;
		case SHIELDS:
			if (value == null) {
				this.setShieldsIsSet(false);
			} else {
				this.shields = (Integer) value;
				this.setShieldsIsSet(true);
			}
			break;
		case NITRO:
			if (value == null) {
				this.setNitroIsSet(false);
			} else {
				this.nitro = (Integer) value;
				this.setNitroIsSet(true);
			}
			break;
		}
	}

	@Override
	public Object getFieldValue(TFieldIdEnum field) {
		switch ((TGoldPurchase$_Fields) field) {
		case PURCHASE_ID:
			return Integer.valueOf(this.purchaseId);
		case NAME:
			return this.name;
		case GOLD_PRICE:
			return Integer.valueOf(this.goldPrice);
		case TICKETS:
			return Integer.valueOf(this.tickets);
		case SHIELDS:
			return Integer.valueOf(this.shields);
		case NITRO:
			return Integer.valueOf(this.nitro);
		}
		throw new IllegalStateException();
	}

	/** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
	@Override
	public boolean isSet(TFieldIdEnum field) {
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch ((TGoldPurchase$_Fields) field) {
		case PURCHASE_ID:
			return this.isSetPurchaseId();
		case NAME:
			return this.isSetName();
		case GOLD_PRICE:
			return this.isSetGoldPrice();
		case TICKETS:
			return this.isSetTickets();
		case SHIELDS:
			return this.isSetShields();
		case NITRO:
			return this.isSetNitro();
		}
		throw new IllegalStateException();
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		return TGoldPurchase$_Fields.findByThriftId(fieldId);
	}
}
