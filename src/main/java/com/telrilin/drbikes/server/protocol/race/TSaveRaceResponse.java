/*
 * Carries the outcome of saving a race as one required RaceResult and plugs it into Thrift's
 * generic struct API. read and write hand off to the scheme factory registered for the protocol's
 * scheme class, and validate rejects a response without a result. Java serialization goes through
 * the compact protocol. Equality, ordering and hashing treat an unset result as a distinct value,
 * and the static block registers the two scheme factories and the field metadata.
 */
package com.telrilin.drbikes.server.protocol.race;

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

public class TSaveRaceResponse implements Serializable, Cloneable, Comparable, TBase {
	static final TStruct structDesc = new TStruct("TSaveRaceResponse");
    /**
     * Field 1 has type 8, Thrift's 32-bit int, which is how the enum result is carried.
     */
    static final TField resultField = new TField("result", (byte) 8, (short) 1);
    /**
     * Maps the standard and tuple scheme classes to their factories. It is filled only in the
     * static block.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemeFactories = new HashMap<>();
    public static final Map<TSaveRaceResponse$_Fields, FieldMetaData> metaDataMap;

	/**
	 * Null means unset, and isSetResult tests just that.
	 */
	RaceResult result;

	/**
	 * Two responses match when both leave result unset or both hold equal results; one unset and
	 * one set differ.
	 */
	public final boolean isEqualTo(TSaveRaceResponse that) {
		if (that == null)
			return false;

        boolean this_present_result = this.isSetResult();
        boolean that_present_result = that.isSetResult();
        if (this_present_result || that_present_result) {
			if (!(this_present_result && that_present_result))
				return false;
			if (!this.result.equals(that.result))
				return false;
		}

		return true;
	}

	private boolean isSetResult() {
		return this.result != null;
	}

	/**
	 * Java deserialization reads through the compact protocol over the object stream. A TException
	 * becomes an IOException with only its message.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException {
		try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	/**
	 * Writes through the compact protocol over the object stream, wrapping TException like
	 * readObject does.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		try {
			write(new TCompactProtocol(new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te.getMessage());
		}
	}

	public final RaceResult getResult() {
		return this.result;
	}

	@Override
	public final void read(TProtocol iprot) throws TException {
        // Dispatches on the protocol's scheme class to the factory registered in the static block.
        schemeFactories.get(iprot.getScheme())
                .getScheme().read(iprot, this);
    }

	@Override
	public final void write(TProtocol oprot) throws TException {
        schemeFactories.get(oprot.getScheme())
                .getScheme().write(oprot, this);
    }

	/**
	 * result is required. The message embeds toString, which shows result:null.
	 */
	public final void validate() throws TProtocolException {
		if (!isSetResult()) {
            throw new TProtocolException("Required field 'result' is unset! Struct:" + this.toString());
        }
	}

	/**
	 * A different class orders by class name. Otherwise an unset result sorts before a set one,
	 * and two set results are compared with TBaseHelper.
	 */
	public int compareTo(Object other) {
        TSaveRaceResponse typedOther = (TSaveRaceResponse) other;

		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

        int lastComparison = Boolean.valueOf(isSetResult()).compareTo(Boolean.valueOf(typedOther.isSetResult()));
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetResult()) {
			lastComparison = TBaseHelper.compareTo(result, typedOther.result);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		return 0;
	}

	public boolean equals(Object that) {
        // A null argument is not an instance, so equals(null) is false without a separate check.
        if (that instanceof TSaveRaceResponse) {
            return this.isEqualTo((TSaveRaceResponse) that);
        }
        return false;
    }

	/**
	 * Hashes the presence flag and, when result is set, its getValue int, matching what isEqualTo
	 * treats as equal.
	 */
	public int hashCode() {
		HashCodeBuilder builder = new HashCodeBuilder();

        boolean present_result = this.isSetResult();
        builder.append(present_result);
        if (present_result) {
			builder.append(this.result.getValue());
		}

		return builder.toHashCode();
	}

	/**
	 * Shows an unset result as null, e.g. TSaveRaceResponse(result:null).
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("TSaveRaceResponse(");
		sb.append("result:");
		if (this.result == null) {
			sb.append("null");
		} else {
			sb.append(this.result);
		}
		sb.append(")");
		return sb.toString();
	}
	
	static {
		// Only these two scheme classes get factories, so read and write work only with protocols
		// reporting one of them.
		schemeFactories.put(StandardScheme.class, new SaveRaceResponseSchemeFactory((byte) 0));
		schemeFactories.put(TupleScheme.class, new SaveRaceResponseTupleSchemeFactory((byte) 0));
		Map tmpMap = new EnumMap(TSaveRaceResponse$_Fields.class);
		tmpMap.put(TSaveRaceResponse$_Fields.RESULT, new FieldMetaData("result", (byte) 1, new EnumMetaData(TType.ENUM, RaceResult.class)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		// Publishes the metadata under TSaveRaceResponse.class in Thrift's global metadata
		// registry.
		FieldMetaData.addStructMetaDataMap(TSaveRaceResponse.class, metaDataMap);
	}

	@Override
	public TFieldIdEnum fieldForId(int fieldId) {
		// Returns null for any id but 1.
		return TSaveRaceResponse$_Fields.findByThriftId(fieldId);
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
		switch ((TSaveRaceResponse$_Fields) fieldId) {
		case RESULT:
			return isSetResult();
		}
		throw new IllegalStateException();
	}

	@Override
	public Object getFieldValue(TFieldIdEnum fieldId) {
		// Returns the result, or null when it is unset.
		switch ((TSaveRaceResponse$_Fields) fieldId) {
		case RESULT:
			return this.result;
		}
		throw new IllegalStateException();
	}

	@Override
	public void setFieldValue(TFieldIdEnum fieldId, Object value) {
		// A null value unsets result, and a value that is not a RaceResult throws
		// ClassCastException.
		switch ((TSaveRaceResponse$_Fields) fieldId) {
		case RESULT:
			if (value == null) {
				this.result = null;
			} else {
				this.result = (RaceResult) value;
			}
			break;
		}
	}

	/**
	 * Starts with result unset, so validate fails until a result is assigned.
	 */
	public TSaveRaceResponse() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public TSaveRaceResponse(TSaveRaceResponse other) {
		// Copies the result reference only when it is set.
		if (other.isSetResult()) {
			this.result = other.result;
		}
	}

	@Override
	public TBase deepCopy() {
		return new TSaveRaceResponse(this);
	}

	@Override
	public void clear() {
		// Unsets result, so validate fails until a new one is assigned.
		this.result = null;
	}
}
