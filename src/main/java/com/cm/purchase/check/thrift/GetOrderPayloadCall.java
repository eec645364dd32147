/*
 * Carries one asynchronous getOrderPayload request for a SecureOrderInfo. write_args sends the
 * order inside a CALL message. Once the reply has been read, getOrderPayloadResult decodes the
 * returned string by running PurchaseCheckServiceClient over an in-memory transport built on the
 * received frame.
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

public class GetOrderPayloadCall extends TAsyncMethodCall {
   private SecureOrderInfo order;

   public final String getOrderPayloadResult() throws TException {
      // The result is available only in the RESPONSE_READ state; asking earlier throws
      // IllegalStateException.
      if(this.getState() != TAsyncMethodCall.State.RESPONSE_READ) {
         throw new IllegalStateException("Method call not finished!");
      } else {
         TMemoryInputTransport memoryTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
         TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
         // The server's declared exception, or a TApplicationException when the reply has no
         // result, is thrown from here.
         return (new PurchaseCheckServiceClient(prot)).getOrderPayload();
      }
   }

   @Override
   public final void write_args(TProtocol prot) throws TException {
      // Message type 1 is a Thrift CALL and the sequence id is 0.
      prot.writeMessageBegin(new TMessage("getOrderPayload", (byte)1, 0));
      PurchaseCheckService$getOrderPayload_args args = new PurchaseCheckService$getOrderPayload_args();
      args.order = this.order;
      args.write(prot);
   }

   public GetOrderPayloadCall(SecureOrderInfo order, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
      // The false oneway flag tells the async client that a response frame follows.
      super(client, protocolFactory, transport, resultHandler, false);
      this.order = order;
   }
}
