/*
 * Encodes checkPurchase arguments in Thrift's tuple form. It writes a one-bit presence mask,
 * followed, when the bit is set, by the PurchaseInfo struct with no field tag.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class CheckPurchaseArgsTupleScheme extends TupleScheme {
	private CheckPurchaseArgsTupleScheme() {
	}

	CheckPurchaseArgsTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_args args = (PurchaseCheckService$checkPurchase_args)base;
		TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
		// Bit 0 records whether purchase is set. With no purchase, the output is just the one-bit
		// mask.
		BitSet bitSet = new BitSet();
		if(args.isSetPurchase()) {
			bitSet.set(0);
		}
		tupleProtocol.writeBitSet(bitSet, 1);
		if(args.isSetPurchase()) {
			args.purchase.write(tupleProtocol);
		}
	}

	@Override
	public final void read(TProtocol protocol, TBase base) throws TException {
		PurchaseCheckService$checkPurchase_args args = (PurchaseCheckService$checkPurchase_args)base;
		TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
		// Reads a one-bit mask to mirror the writer. When the bit is clear, the purchase field is
		// left untouched.
		BitSet bitSet = tupleProtocol.readBitSet(1);
		if(bitSet.get(0)) {
			args.purchase = new PurchaseInfo();
			args.purchase.read(tupleProtocol);
		}
	}
}
