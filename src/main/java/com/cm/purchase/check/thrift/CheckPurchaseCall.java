/*
 * Carries one asynchronous checkPurchase request for a PurchaseInfo. write_args wraps the stored
 * purchase in the args struct behind a CALL message header. After the reply frame arrives,
 * getCheckPurchaseResult turns it into a boolean by replaying it through
 * PurchaseCheckServiceClient over a memory transport.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TNonblockingTransport;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncMethodCall;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TMemoryInputTransport;

public class CheckPurchaseCall extends TAsyncMethodCall {
   private PurchaseInfo purchase;

   @Override
   public final void write_args(TProtocol prot) throws TException {
      // Message type 1 marks a Thrift CALL, and the sequence id is fixed at 0.
      prot.writeMessageBegin(new TMessage("checkPurchase", (byte)1, 0));
      PurchaseCheckService$checkPurchase_args args = new PurchaseCheckService$checkPurchase_args();
      args.purchase = this.purchase;
      args.write(prot);
   }

   public final boolean getCheckPurchaseResult() throws TException {
      // The frame buffer only holds the reply once the state is RESPONSE_READ; any earlier call
      // throws IllegalStateException.
      if(this.getState() != TAsyncMethodCall.State.RESPONSE_READ) {
         throw new IllegalStateException("Method call not finished!");
      } else {
         TMemoryInputTransport memoryTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
         TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
         // A server-declared exception or a missing result is thrown from here as a TException
         // rather than returned.
         return (new PurchaseCheckServiceClient(prot)).checkPurchase();
      }
   }

   public CheckPurchaseCall(PurchaseInfo purchase, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
      // Passing false as the oneway flag makes the async client wait for and read a reply.
      super(client, protocolFactory, transport, resultHandler, false);
      this.purchase = purchase;
   }
}
