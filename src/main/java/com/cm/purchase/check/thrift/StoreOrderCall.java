/*
 * Carries one asynchronous storeOrder request for an UnsecureOrderInfo. The constructor keeps the
 * order, and write_args frames it in the args struct behind a CALL header. After the reply frame
 * is read, getStoreOrderResult decodes the boolean reply through PurchaseCheckServiceClient over
 * an in-memory transport.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TNonblockingTransport;

public class StoreOrderCall extends TAsyncMethodCall {
   private UnsecureOrderInfo order;

   public StoreOrderCall(UnsecureOrderInfo order, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
      // False is the oneway flag, so the async client waits for and reads a reply.
      super(client, protocolFactory, transport, resultHandler, false);
      this.order = order;
   }

   @Override
   public final void write_args(TProtocol prot) throws TException {
      // Message type 1 is a Thrift CALL; every request uses sequence id 0.
      prot.writeMessageBegin(new TMessage("storeOrder", (byte)1, 0));
      PurchaseCheckService$storeOrder_args args = new PurchaseCheckService$storeOrder_args();
      args.order = this.order;
      args.write(prot);
   }

   public final boolean getStoreOrderResult() throws TException {
      // Only in the RESPONSE_READ state does the frame buffer hold a complete reply; earlier calls
      // throw.
      if(this.getState() != TAsyncMethodCall.State.RESPONSE_READ) {
         throw new IllegalStateException("Method call not finished!");
      } else {
         TMemoryInputTransport memoryTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
         TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
         // A server-declared exception, or a missing result, is thrown from here as a TException.
         return (new PurchaseCheckServiceClient(prot)).storeOrder();
      }
   }
}
