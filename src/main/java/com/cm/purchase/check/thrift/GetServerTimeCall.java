/*
 * Carries one asynchronous getServerTime request, which takes no arguments. write_args sends an
 * empty args struct after a CALL header. After the reply frame is read, getServerTimeResult
 * decodes the int result through PurchaseCheckServiceClient over an in-memory transport.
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

public class GetServerTimeCall extends TAsyncMethodCall {
   public final int getServerTimeResult() throws TException {
      // Reading before RESPONSE_READ throws, because the frame buffer has no complete reply yet.
      if(this.getState() != TAsyncMethodCall.State.RESPONSE_READ) {
         throw new IllegalStateException("Method call not finished!");
      } else {
         TMemoryInputTransport memoryTransport = new TMemoryInputTransport(this.getFrameBuffer().array());
         TProtocol prot = client.getProtocolFactory().getProtocol(memoryTransport);
         // This only decodes the received reply; no request is sent from here.
         return (new PurchaseCheckServiceClient(prot)).getServerTime();
      }
   }

   @Override
   public final void write_args(TProtocol prot) throws TException {
      prot.writeMessageBegin(new TMessage("getServerTime", (byte)1, 0));
      PurchaseCheckService$getServerTime_args args = new PurchaseCheckService$getServerTime_args();
      // The args struct has no fields, but it is still written so the message body has the struct
      // framing the server reads.
      args.write(prot);
   }

   public GetServerTimeCall(AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
      // A oneway flag of false means a reply frame is expected.
      super(client, protocolFactory, transport, resultHandler, false);
   }
}
