/*
 * Carries one asynchronous checkIfOrderExist request. The constructor stores the order, and the
 * async client calls write_args to frame it as a call message. Once the response frame has been
 * read, getCheckIfOrderExistResult decodes the boolean reply by running the synchronous
 * PurchaseCheckServiceClient over an in-memory copy of that frame.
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

public class CheckIfOrderExistCall extends TAsyncMethodCall {
   private UnsecureOrderInfo order;

   @Override
   public final void write_args(TProtocol prot) throws TException {
      // Message type 1 is a Thrift CALL; the sequence id is always 0 here.
      prot.writeMessageBegin(new TMessage("checkIfOrderExist", (byte)1, 0));
      PurchaseCheckService$checkIfOrderExist_args args = new PurchaseCheckService$checkIfOrderExist_args();
      args.order = this.order;
      args.write(prot);
   }

   public final boolean getCheckIfOrderExistResult() throws TException {
      // Before the state reaches RESPONSE_READ the frame buffer holds no reply, so the call fails
      // fast instead of decoding partial data.
      if(this.getState() != TAsyncMethodCall.State.RESPONSE_READ) {
         throw new IllegalStateException("Method call not finished!");
      } else {
         TMemoryInputTransport memoryTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
         TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
         // The client method used here only receives and unpacks the reply; it sends nothing.
         return (new PurchaseCheckServiceClient(prot)).checkIfOrderExist();
      }
   }

   public CheckIfOrderExistCall(UnsecureOrderInfo order, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
      // The last argument is TAsyncMethodCall's oneway flag; false means a response frame is
      // expected and read.
      super(client, protocolFactory, transport, resultHandler, false);
      this.order = order;
   }
}
