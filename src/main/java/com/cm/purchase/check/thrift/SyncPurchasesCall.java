/*
 * Carries one asynchronous syncPurchases request holding a list of PurchaseInfo. write_args places
 * the list in the args struct after a CALL header. A oneway flag of false tells the client that a
 * reply frame is expected.
 */
package com.cm.purchase.check.thrift;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

public class SyncPurchasesCall extends TAsyncMethodCall {
   private List<PurchaseInfo> purchases;

   public SyncPurchasesCall(List<PurchaseInfo> purchases, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
      super(client, protocolFactory, transport, resultHandler, false);
      // Only the list reference is stored, so changes made to the list before write_args runs are
      // what get sent.
      this.purchases = purchases;
   }

   @Override
   public final void write_args(TProtocol prot) throws TException {
      // Message type 1 is a Thrift CALL, and the sequence id is 0.
      prot.writeMessageBegin(new TMessage("syncPurchases", (byte)1, 0));
      PurchaseCheckService$syncPurchases_args args = new PurchaseCheckService$syncPurchases_args();
      args.purchases = this.purchases;
      args.write(prot);
   }
}
