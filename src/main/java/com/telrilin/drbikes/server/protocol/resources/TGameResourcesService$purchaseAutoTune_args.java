/*
 * Carries the two arguments of a purchaseAutoTune call: a password string under field id 1 and a
 * GoldPack value under id 2, each unset while null. Callers fill it through the setters or
 * setFieldValue. read and write hand it to the scheme registered for the protocol's scheme class,
 * and Java serialization takes the same path with the compact protocol. The static block prepares
 * the scheme table and field metadata once at class load. Comparison, equality and hashing look at
 * password first, then bikeUpgradePrice, checking presence before value.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TFieldIdEnum;

public class TGameResourcesService$purchaseAutoTune_args implements Serializable,
        Cloneable, Comparable, TBase {
    /**
     * Field descriptors give each argument its Thrift type code: 11 for a string and 8 for a
     * 32-bit integer, which is how an enum travels on the wire.
     */
    static final TStruct STRUCT_DESC = new TStruct("purchaseAutoTune_args");
    static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 1);
    static final TField BIKE_UPGRADE_PRICE_FIELD_DESC = new TField("bikeUpgradePrice", (byte) 8,
            (short) 2);
    /**
     * Scheme-class to factory table used by read and write; its initializer runs before the static
     * block that fills it because it appears earlier.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEME_FACTORIES = new HashMap<>();
    public static final Map<TGameResourcesService$purchaseAutoTune_args$_Fields, FieldMetaData> META_DATA_MAP;
    /**
     * Both fields may be null, and null is the only unset state.
     */
    GoldPack bikeUpgradePrice;
    String password;

    /**
     * Decodes Java-serialized state with the compact protocol; a TException becomes an IOException
     * carrying only its message.
     */
    private void readObject(ObjectInputStream objectinputstream)
            throws IOException {
        try {
            read(new TCompactProtocol(
                    new TIOStreamTransport(objectinputstream)));
        } catch (TException texception) {
            throw new IOException(texception.getMessage());
        }
    }

    /**
     * Must use the same protocol as readObject so a serialized object reads back.
     */
    private void writeObject(ObjectOutputStream objectoutputstream)
            throws IOException {
        try {
            write(new TCompactProtocol(
                    new TIOStreamTransport(objectoutputstream)));
        } catch (TException texception) {
            throw new IOException(texception.getMessage());
        }
    }

    /**
     * Passing null unsets the field, since there is no separate unset method.
     */
    public final void setBikeUpgradePrice(GoldPack gold) {
        bikeUpgradePrice = gold;
    }

    public final void setPassword(String s) {
        password = s;
    }

    @Override
    public final void read(TProtocol tprotocol) throws TException {
        // Only StandardScheme and TupleScheme are registered. Any other class from tprotocol.getScheme()
        // yields null here and a NullPointerException.
        SCHEME_FACTORIES.get(tprotocol.getScheme()).getScheme().read(tprotocol, this);
    }

    public final boolean isSetPassword() {
        return password != null;
    }

    /**
     * Writer lookup mirrors read, so both directions use one factory per scheme.
     */
    @Override
    public final void write(TProtocol tprotocol) throws TException {
        SCHEME_FACTORIES.get(tprotocol.getScheme()).getScheme()
                .write(tprotocol, this);
    }

    public final boolean isSetBikeUpgradePrice() {
        return bikeUpgradePrice != null;
    }

    @Override
    public int compareTo(Object obj) {
        // Compares password presence, then password through TBaseHelper.compareTo, then
        // bikeUpgradePrice presence and value. An unset field sorts first: with password set here
        // and not in obj, k is 1 and is returned. A different runtime class compares by class
        // name, and an object of an unrelated type fails the cast with ClassCastException.
        TGameResourcesService$purchaseAutoTune_args bikeupgrade = (TGameResourcesService$purchaseAutoTune_args) obj;
        if (getClass().equals(bikeupgrade.getClass())) {
            int k = Boolean.valueOf(isSetPassword()).compareTo(
                    Boolean.valueOf(bikeupgrade.isSetPassword()));
            // A presence mismatch leaves k nonzero and skips the remaining checks.
            if (k == 0) {
                if (isSetPassword()) {
                    k = TBaseHelper.compareTo(password, bikeupgrade.password);
                    if (k != 0)
                        return k;
                }
                k = Boolean.valueOf(isSetBikeUpgradePrice())
                        .compareTo(
                                Boolean.valueOf(bikeupgrade
                                        .isSetBikeUpgradePrice()));
                if (k == 0) {
                    if (isSetBikeUpgradePrice()) {
                        k = TBaseHelper.compareTo(bikeUpgradePrice,
                                bikeupgrade.bikeUpgradePrice);
                        if (k != 0)
                            return k;
                    }
                    // All checks tied, so the result is zero.
                    k = 0;
                }
            }
            return k;
        } else {
            return getClass().getName().compareTo(
                    bikeupgrade.getClass().getName());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null
                || !(obj instanceof TGameResourcesService$purchaseAutoTune_args))
            return false;
        TGameResourcesService$purchaseAutoTune_args bikeupgrade = (TGameResourcesService$purchaseAutoTune_args) obj;
        if (bikeupgrade == null)
            return false;
        // Two unset fields match, one set and one unset differ, and two set ones use equals, so
        // password compares by String content.
        boolean flag = isSetPassword();
        boolean flag1 = bikeupgrade.isSetPassword();
        if (flag || flag1) {
            if (!flag || !flag1 || !password
                    .equals(bikeupgrade.password))
                return false;
        }
        flag = isSetBikeUpgradePrice();
        flag1 = bikeupgrade.isSetBikeUpgradePrice();
        if (flag || flag1) {
            if (!flag || !flag1
                    || !bikeUpgradePrice
                    .equals(bikeupgrade.bikeUpgradePrice))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Presence flags go in ahead of values, matching equals. The price is hashed through
        // getValue rather than as an object, so its part of the hash depends only on that value.
        HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
        boolean flag = isSetPassword();
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(password);
        flag = isSetBikeUpgradePrice();
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(bikeUpgradePrice.getValue());
        return hashcodebuilder.toHashCode();
    }

    @Override
    public String toString() {
        // Gives purchaseAutoTune_args(password:..., bikeUpgradePrice:...), with null for unset
        // fields and the password as it is stored.
        StringBuilder stringbuilder = new StringBuilder("purchaseAutoTune_args(");
        stringbuilder.append("password:");
        if (password == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(password);
        }
        stringbuilder.append(", ");
        stringbuilder.append("bikeUpgradePrice:");
        if (bikeUpgradePrice == null) {
            stringbuilder.append("null");
        } else {
            stringbuilder.append(bikeUpgradePrice);
        }
        stringbuilder.append(")");
        return stringbuilder.toString();
    }

    public TGameResourcesService$purchaseAutoTune_args() {
    }

    public static void noOp() {
    }

    static {
        // Registers the standard and tuple scheme factories that read and write look up.
        SCHEME_FACTORIES.put(StandardScheme.class,
                new PurchaseAutoTuneArgsStandardSchemeFactory((byte) 0));
        SCHEME_FACTORIES.put(TupleScheme.class,
                new PurchaseAutoTuneArgsTupleSchemeFactory((byte) 0));
        // Metadata for both fields uses Thrift's DEFAULT requirement (3), and the price is
        // described as a GoldPack enum. The map is made read-only and then published in
        // FieldMetaData's global registry under this class.
        Map<TGameResourcesService$purchaseAutoTune_args$_Fields, FieldMetaData> enummap = new EnumMap<>(TGameResourcesService$purchaseAutoTune_args$_Fields.class);
        enummap.put(TGameResourcesService$purchaseAutoTune_args$_Fields.PASSWORD,
                new FieldMetaData("password", (byte) 3,
                        new FieldValueMetaData((byte) 11)));
        enummap.put(TGameResourcesService$purchaseAutoTune_args$_Fields.BIKE_UPGRADE_PRICE,
                new FieldMetaData("bikeUpgradePrice", (byte) 3,
                        new EnumMetaData(TType.ENUM, GoldPack.class)));
        META_DATA_MAP = Collections.unmodifiableMap(enummap);
        FieldMetaData.addStructMetaDataMap(
                com.telrilin.drbikes.server.protocol.resources.TGameResourcesService$purchaseAutoTune_args.class, META_DATA_MAP);
    }

        /**
         * Performs a deep copy on <i>other</i>.
         */
        public TGameResourcesService$purchaseAutoTune_args(TGameResourcesService$purchaseAutoTune_args other) {
                // Copies references: password is an immutable String, and bikeUpgradePrice is
                // assigned as it is instead of through deepCopy; unset fields stay null.
                if (other.isSetPassword()) {
                        this.password = other.password;
                }
                if (other.isSetBikeUpgradePrice()) {
                        this.bikeUpgradePrice = other.bikeUpgradePrice;
                }
        }

        @Override
        public TBase deepCopy() {
                // Builds a new object through the copy constructor.
                return new TGameResourcesService$purchaseAutoTune_args(this);
        }

        @Override
        public void clear() {
                // Returns both fields to the unset state.
                this.password = null;
                this.bikeUpgradePrice = null;
        }

        @Override
        public void setFieldValue(TFieldIdEnum field, Object value) {
                // Casts field to this struct's _Fields, so another TFieldIdEnum throws
                // ClassCastException and null throws NullPointerException. A null value unsets the
                // field, and a value of the wrong type throws ClassCastException.
                switch ((TGameResourcesService$purchaseAutoTune_args$_Fields) field) {
                case PASSWORD:
                        if (value == null) {
                                this.password = null;
                        } else {
                                this.password = (String) value;
                        }
                        break;
                case BIKE_UPGRADE_PRICE:
                        if (value == null) {
                                this.bikeUpgradePrice = null;
                        } else {
                                this.bikeUpgradePrice = (GoldPack) value;
                        }
                        break;
                }
        }

        @Override
        public Object getFieldValue(TFieldIdEnum field) {
                // Returns the stored reference, null when unset.
                switch ((TGameResourcesService$purchaseAutoTune_args$_Fields) field) {
                case PASSWORD:
                        return this.password;
                case BIKE_UPGRADE_PRICE:
                        return this.bikeUpgradePrice;
                }
                // Only reachable for an enum constant with no case; the switch lacks a default, so
                // the compiler requires this.
                throw new IllegalStateException();
        }

        /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
        @Override
        public boolean isSet(TFieldIdEnum field) {
                // Null is rejected up front with IllegalArgumentException.
                if (field == null) {
                        throw new IllegalArgumentException();
                }

                switch ((TGameResourcesService$purchaseAutoTune_args$_Fields) field) {
                case PASSWORD:
                        return this.isSetPassword();
                case BIKE_UPGRADE_PRICE:
                        return this.isSetBikeUpgradePrice();
                }
                throw new IllegalStateException();
        }

        @Override
        public TFieldIdEnum fieldForId(int fieldId) {
                // Ids other than 1 and 2 yield null.
                return TGameResourcesService$purchaseAutoTune_args$_Fields.findByThriftId(fieldId);
        }
}
