/*
 * Reads and writes the reply of purchaseCollectible in Thrift's tagged standard encoding. Field 0
 * carries the TResourceContainer returned on success, and field 1 carries a
 * TDragRacingBEException. read fills whichever field arrives, delegating each nested struct to its
 * own read, skips anything else, and validates once the stop marker is reached. write validates
 * first, then emits the non-null fields and a stop marker.
 */
package com.telrilin.drbikes.server.protocol.resources;

import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.scheme.StandardScheme;

final class PurchaseCollectibleResultStandardScheme extends StandardScheme
{

    @Override
    public final void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_result purchasecollectible_result = (TGameResourcesService$purchaseCollectible_result)tbase;
        tprotocol.readStructBegin();
        do
        {
            TField tfield;
            if ((tfield = tprotocol.readFieldBegin()).type == 0)
            {
                break;
            }
            switch (tfield.id)
            {
            default:
                TProtocolUtil.skip(tprotocol, tfield.type);
                break;

            case 0:
                // Type 12 is STRUCT; a fresh container is created and then reads itself from the
                // same protocol position.
                if (tfield.type == 12)
                {
                    purchasecollectible_result.success = new TResourceContainer();
                    purchasecollectible_result.success.read(tprotocol);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;

            case 1:
                if (tfield.type == 12)
                {
                    // The exception is rebuilt the same way as the success value, as a new
                    // instance reading its own nested struct.
                    purchasecollectible_result.dragRacingException = new TDragRacingBEException();
                    purchasecollectible_result.dragRacingException.read(tprotocol);
                } else
                {
                    TProtocolUtil.skip(tprotocol, tfield.type);
                }
                break;
            }
        } while (true);
        tprotocol.readStructEnd();
        // Validation runs only after the whole struct, including readStructEnd, has been consumed.
        purchasecollectible_result.validate();
    }

    @Override
    public final void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        TGameResourcesService$purchaseCollectible_result purchasecollectible_result = (TGameResourcesService$purchaseCollectible_result)tbase;
        // Validating before any write call means a struct that fails produces no partial output.
        purchasecollectible_result.validate();
        TStruct tstruct = TGameResourcesService$purchaseCollectible_result.STRUCT_DESC;
        tprotocol.writeStructBegin(TGameResourcesService$purchaseCollectible_result.STRUCT_DESC);
        // If both fields are non-null, both are written; the client's recv methods then return the
        // success value.
        if (purchasecollectible_result.success != null)
        {
            tprotocol.writeFieldBegin(TGameResourcesService$purchaseCollectible_result.SUCCESS_FIELD_DESC);
            purchasecollectible_result.success.write(tprotocol);
        }
        if (purchasecollectible_result.dragRacingException != null)
        {
            tprotocol.writeFieldBegin(TGameResourcesService$purchaseCollectible_result.DRAG_RACING_EXCEPTION_FIELD_DESC);
            purchasecollectible_result.dragRacingException.write(tprotocol);
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    private PurchaseCollectibleResultStandardScheme()
    {
    }

    /**
     * The byte argument is unused; this constructor exists so the factory can create instances.
     */
    PurchaseCollectibleResultStandardScheme(byte byte0)
    {
        this();
    }
}
