/*
 * Reads and writes the three arguments of the purchaseCollectible call in Thrift's field-tagged
 * standard encoding. The arguments are a password string and two enum values sent as 32-bit
 * integers. read walks the tagged fields until the stop marker and fills the args struct, skipping
 * unknown ids or mismatched types. write emits only the non-null fields, then a stop marker.
 * Instances are built through PurchaseCollectibleArgsStandardSchemeFactory.
 */
package com.telrilin.drbikes.server.protocol.resources;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class PurchaseCollectibleArgsStandardScheme extends StandardScheme
{

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_args purchasecollectible_args = (TGameResourcesService$purchaseCollectible_args)tbase;
        tprotocol.readStructBegin();
        do
        {
            TField tfield;
            // Type 0 is Thrift's STOP marker, which ends the field list of this struct.
            if ((tfield = tprotocol.readFieldBegin()).type == 0)
            {
                break;
            }
            switch (tfield.id)
            {
            // Unknown field ids are skipped according to their declared type, so extra fields from
            // another schema revision do not break parsing.
            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 1:
                // Type 11 is STRING; a password field arriving with any other type is skipped and
                // the field stays as it was.
                if (tfield.type == 11)
                {
                    purchasecollectible_args.password = tprotocol.readString();
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 2:
                if (tfield.type == 8)
                {
                    // Type 8 is I32; the raw integer is turned into a GoldPack constant through
                    // its findByValue.
                    purchasecollectible_args.collectible = GoldPack.findByValue(tprotocol.readI32());
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 3:
                if (tfield.type == 8)
                {
                    // The amount is read the same way as the collectible, but mapped through
                    // Quantity.findByValue.
                    purchasecollectible_args.amount = Quantity.findByValue(tprotocol.readI32());
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;
            }
        } while (true);
        tprotocol.readStructEnd();
        TGameResourcesService$purchaseCollectible_args.validate();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_args purchasecollectible_args = (TGameResourcesService$purchaseCollectible_args)tbase;
        TGameResourcesService$purchaseCollectible_args.validate();
        TStruct tstruct = TGameResourcesService$purchaseCollectible_args.STRUCT_DESC;
        tprotocol.writeStructBegin(TGameResourcesService$purchaseCollectible_args.STRUCT_DESC);
        // Null fields are left out entirely, so a reader sees them as absent; with only password
        // set, the output is one STRING field and then the stop marker.
        if (purchasecollectible_args.password != null)
        {
            tprotocol.writeFieldBegin(TGameResourcesService$purchaseCollectible_args.PASSWORD_FIELD_DESC);
            tprotocol.writeString(purchasecollectible_args.password);
        }
        if (purchasecollectible_args.collectible != null)
        {
            tprotocol.writeFieldBegin(TGameResourcesService$purchaseCollectible_args.COLLECTIBLE_FIELD_DESC);
            tprotocol.writeI32(purchasecollectible_args.collectible.getValue());
        }
        if (purchasecollectible_args.amount != null)
        {
            tprotocol.writeFieldBegin(TGameResourcesService$purchaseCollectible_args.AMOUNT_FIELD_DESC);
            tprotocol.writeI32(purchasecollectible_args.amount.getValue());
        }
        // The stop marker is what ends the reader's loop; without it a reader would keep parsing
        // field headers past this struct.
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    private PurchaseCollectibleArgsStandardScheme()
    {
    }

    /**
     * The byte argument is unused; this package-visible constructor lets the factory create
     * instances while the no-argument constructor stays private.
     */
    PurchaseCollectibleArgsStandardScheme(byte byte0)
    {
        this();
    }
}
