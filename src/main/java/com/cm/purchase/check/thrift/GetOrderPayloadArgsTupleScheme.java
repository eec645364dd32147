/*
 * Serializes getOrderPayload_args with Thrift's tuple protocol. write sends a one-bit presence
 * mask for order, then the order struct only if it is set, and read consumes the same mask before
 * rebuilding order. The tuple encoding carries no field ids, so both sides must agree on bit
 * layout and value order.
 */
package com.cm.purchase.check.thrift;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

final class GetOrderPayloadArgsTupleScheme extends TupleScheme {
	private GetOrderPayloadArgsTupleScheme() {
	}

	/**
	 * The byte argument is ignored; this constructor lets package code create the scheme while the
	 * no-arg constructor stays private.
	 */
	GetOrderPayloadArgsTupleScheme(byte b) {
		this();
	}

	@Override
	public final void write(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_args args = (PurchaseCheckService$getOrderPayload_args) tbase;
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = new BitSet();
		if (args.isSetOrder())
			bitset.set(0);
		// Width 1 must match readBitSet(1) in read, or every following byte is misread.
		ttupleprotocol.writeBitSet(bitset, 1);
		if (args.isSetOrder())
			args.order.write(ttupleprotocol);
	}

	@Override
	public final void read(TProtocol tprotocol, TBase tbase)
			throws TException {
		PurchaseCheckService$getOrderPayload_args args = (PurchaseCheckService$getOrderPayload_args) tbase;
		TTupleProtocol ttupleprotocol = (TTupleProtocol) tprotocol;
		BitSet bitset = ttupleprotocol.readBitSet(1);
		if (bitset.get(0)) {
			// When bit 0 is clear, order keeps whatever value it already had.
			args.order = new SecureOrderInfo();
			args.order.read(ttupleprotocol);
		}
	}
}
