/*
 * Holds a rating category made of a TDistance and a TBikeLevel, both required, and plugs it into
 * Thrift's generic struct API. read and write look up the scheme factory registered for the
 * protocol's scheme class and let that scheme do the work, and validate rejects a struct missing
 * either field. Java serialization is routed through the compact protocol. Equality, ordering and
 * hashing treat an unset field as a value of its own. The static block registers the two scheme
 * factories and the field metadata keyed by TRatingType$_Fields.
 */
package com.telrilin.drbikes.server.protocol.race;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;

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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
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

public class TRatingType implements Serializable, Cloneable, Comparable, TBase {
	/**
	 * Descriptors name the struct and its two fields with ids 1 and 2 and type 8, the 32-bit int
	 * that Thrift enums are carried as.
	 */
	static final TStruct structDesc = new TStruct("TRatingType");
    static final TField distanceField = new TField("distance", (byte) 8, (short) 1);
    static final TField bikeLevelField = new TField("bikeLevel", (byte) 8, (short) 2);
    /**
     * Maps a scheme class, standard or tuple, to the factory that builds the matching scheme. It
     * is filled only in the static block.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    /**
     * Field metadata keyed by TRatingType$_Fields. It is read-only once the static block wraps it.
     */
    public static final Map<TRatingType$_Fields, FieldMetaData> metaDataMap;

    public TRatingType() {
    }

    /**
     * Sets both fields as given. A null leaves that field unset, so validate would then fail.
     */
    public TRatingType(TDistance distance, TBikeLevel bikeLevel) {
		this();
		this.distance = distance;
		this.bikeLevel = bikeLevel;
	}

	/**
	 * A field counts as equal when both sides leave it unset or both hold equal values; unset on
	 * one side only makes the structs differ. Example: (distance D, bikeLevel null) equals another
	 * (D, null) but not (D, L).
	 */
	public final boolean isEqualTo(TRatingType otherRatingType) {
		if (otherRatingType == null) {
			return false;
		} else {
			boolean thisDistance = isSetDistance();
			boolean otherDistance = otherRatingType.isSetDistance();
			if (thisDistance || otherDistance) {
				if (!thisDistance || !otherDistance) {
					return false;
				} else if (!distance.equals(otherRatingType.distance)) {
					return false;
				}
			}
			// The same two flags are reused here to hold bikeLevel's presence on each side.
			thisDistance = isSetBikeLevel();
			otherDistance = otherRatingType.isSetBikeLevel();
			if (thisDistance || otherDistance) {
				if (!thisDistance || !otherDistance) {
					return false;
				} else if (!bikeLevel.equals(otherRatingType.bikeLevel)) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean isSetDistance() {
		return distance != null;
	}

	/**
	 * Java deserialization reads the state back with the compact protocol over the object stream.
	 * A TException becomes an IOException carrying only its message.
	 */
	private void readObject(ObjectInputStream in) throws IOException {
		try {
			read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	private boolean isSetBikeLevel() {
		return bikeLevel != null;
	}

	/**
	 * Mirror of readObject: the compact protocol writes over the object stream, and TException is
	 * wrapped the same way.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final TDistance getDistance() {
		return distance;
	}

	@Override
	public final void read(TProtocol iprot) throws TException {
		// Dispatches on the protocol's scheme class to the factory registered in the static block.
		// Only the standard and tuple scheme classes are registered.
		schemeFactories.get(iprot.getScheme()).getScheme()
				.read(iprot, this);
	}

	public final TBikeLevel getBikeLevel() {
		return bikeLevel;
	}

	@Override
	public final void write(TProtocol oprot) throws TException {
		schemeFactories.get(oprot.getScheme()).getScheme()
				.write(oprot, this);
	}

	/**
	 * Both fields are required, and a missing distance is reported first. The message includes the
	 * toString output, so the partial struct is visible.
	 */
	public final void validate() throws TProtocolException {
		if (!isSetDistance()) {
			throw new TProtocolException(
					(new StringBuilder(
							"Required field 'distance' is unset! Struct:"))
							.append(toString()).toString());
		}
		if (!isSetBikeLevel()) {
			throw new TProtocolException(
					(new StringBuilder(
							"Required field 'bikeLevel' is unset! Struct:"))
							.append(toString()).toString());
		}
	}

	/**
	 * Instances of different classes are ordered by class name. Otherwise each field is compared
	 * in turn: unset sorts before set, then set values are compared with TBaseHelper. Example:
	 * (null, L) sorts before (D, L) whatever L is.
	 */
	public int compareTo(Object obj) {
		TRatingType otherRatingType = (TRatingType) obj;
		if (getClass().equals(obj.getClass())) {
			int lastComparison = Boolean.valueOf(isSetDistance()).compareTo(Boolean.valueOf(otherRatingType.isSetDistance()));
			if (lastComparison != 0) {
				return lastComparison;
			}
			if (isSetDistance()) {
				lastComparison = TBaseHelper.compareTo(distance, otherRatingType.distance);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
			lastComparison = Boolean.valueOf(isSetBikeLevel()).compareTo(Boolean.valueOf(otherRatingType.isSetBikeLevel()));
			if (lastComparison != 0) {
				return lastComparison;
			}
			if (isSetBikeLevel()) {
				lastComparison = TBaseHelper.compareTo(bikeLevel, otherRatingType.bikeLevel);
				if (lastComparison != 0) {
					return lastComparison;
				}
			}
			return 0;
		} else {
			return getClass().getName().compareTo(obj.getClass().getName());
		}
	}

	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (other instanceof TRatingType) {
			return isEqualTo((TRatingType) other);
		}
		else {
            return false;
        }
	}

	/**
	 * Hashes each field's presence flag and, when the field is set, its getValue int, so structs
	 * equal by isEqualTo get equal hashes.
	 */
	public int hashCode() {
		HashCodeBuilder hcb = new HashCodeBuilder();
		boolean flag = isSetDistance();
		hcb.append(flag);
		if (flag) {
			hcb.append(distance.getValue());
		}
		flag = isSetBikeLevel();
		hcb.append(flag);
		if (flag) {
			hcb.append(bikeLevel.getValue());
		}
		return hcb.toHashCode();
	}

	/**
	 * Prints unset fields as null; for example, a new instance gives TRatingType(distance:null,
	 * bikeLevel:null).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("TRatingType(");
		sb.append("distance:");
		if (distance == null) {
			sb.append("null");
		} else {
			sb.append(distance);
		}
		sb.append(", ");
		sb.append("bikeLevel:");
		if (bikeLevel == null) {
			sb.append("null");
		} else {
			sb.append(bikeLevel);
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Null means unset, and isSetDistance and isSetBikeLevel test exactly that, so there are no
	 * separate presence flags.
	 */
	TDistance distance;
	TBikeLevel bikeLevel;
	static {
		// Registers the factories that read and write look up; a protocol whose scheme class is
		// not one of these two keys finds no factory.
		schemeFactories.put(StandardScheme.class, new RatingTypeSchemeFactory((byte) 0));
		schemeFactories.put(TupleScheme.class, new RatingTypeTupleSchemeFactory((byte) 0));
		Map tmpMap = new EnumMap(TRatingType$_Fields.class);
		tmpMap.put(TRatingType$_Fields.DISTANCE, new FieldMetaData("distance", (byte) 1, new EnumMetaData(TType.ENUM, TDistance.class)));
		tmpMap.put(TRatingType$_Fields.BIKE_LEVEL, new FieldMetaData("bikeLevel", (byte) 1, new EnumMetaData(TType.ENUM, TBikeLevel.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Publishes the metadata under TRatingType.class in Thrift's global metadata registry.
		FieldMetaData.addStructMetaDataMap(TRatingType.class, metaDataMap);
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Unknown ids give null, as findByThriftId does.
		return TRatingType$_Fields.findByThriftId(fieldId);
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	 */
	@Override
	public boolean isSet(TFieldIdEnum fieldId) {
		// A null id throws IllegalArgumentException, and an id from another struct's enum fails
		// the cast.
		if (fieldId == null) {
			throw new IllegalArgumentException();
		}
		switch ((TRatingType$_Fields) fieldId) {
		case DISTANCE:
			return isSetDistance();
		case BIKE_LEVEL:
			return isSetBikeLevel();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Returns the enum value, or null when the field is unset. A field id of another type
		// fails the cast.
		switch ((TRatingType$_Fields) fieldId) {
		case DISTANCE:
			return this.distance;
		case BIKE_LEVEL:
			return this.bikeLevel;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// A null value unsets the field, and a value of the wrong type throws ClassCastException.
		switch ((TRatingType$_Fields) fieldId) {
		case DISTANCE:
			if (value == null) {
				this.distance = null;
			} else {
				this.distance = (TDistance) value;
			}
			break;
		case BIKE_LEVEL:
			if (value == null) {
				this.bikeLevel = null;
			} else {
				this.bikeLevel = (TBikeLevel) value;
			}
			break;
		}
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TRatingType(TRatingType other) {
		// Copies the references of the set fields; unset ones stay null.
		if (other.isSetDistance()) {
			this.distance = other.distance;
		}
		if (other.isSetBikeLevel()) {
			this.bikeLevel = other.bikeLevel;
		}
	}

	@Override
	public TBase deepCopy() {
		// Copies through the copy constructor above.
		return new TRatingType(this);
	}

	@Override
	public void clear() {
		// Leaves both fields unset, so validate fails until they are set again.
		this.distance = null;
		this.bikeLevel = null;
	}
}
