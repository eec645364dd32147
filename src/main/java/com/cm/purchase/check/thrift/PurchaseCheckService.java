/*
 * Offers a non-blocking Thrift client for the purchase check service. Each public AsyncClient
 * method runs the same steps: checkReady, then build a call object holding the arguments,
 * callback, protocol factory and transport, then record it as the current method and hand it to
 * the client manager. When the reply arrives, the callback receives that call object, and its
 * getResult decodes the typed answer through a method of its base class.
 */
package com.cm.purchase.check.thrift;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.async.TAsyncClient;
import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

/**
 * Holds the AsyncClient. The checkIfOrderExist and checkPurchase argument and result types are named after
 * it.
 */
public final class PurchaseCheckService
{

   /**
    * The non-blocking client: each method queues its call on the client manager, and the
    * callback receives the finished X_call, whose getResult() decodes the reply.
    */
   public static class AsyncClient extends TAsyncClient {
      /**
       * Passes the protocol factory, manager and transport to TAsyncClient; every later call
       * reuses all three.
       */
      public AsyncClient(TProtocolFactory protocolFactory, TAsyncClientManager clientManager, TNonblockingTransport transport) {
         super(protocolFactory, clientManager, transport);
      }

      /**
       * checkReady runs first, so this client cannot start a second call while one is still
       * pending.
       */
      public void getServerTime(AsyncMethodCallback resultHandler) throws TException {
         checkReady();
         getServerTime_call method_call = new getServerTime_call(resultHandler, this, ___protocolFactory, ___transport);
         // Recorded before the manager gets the call, so checkReady turns away further calls until
         // this one ends.
         this.___currentMethod = method_call;
         ___manager.call(method_call);
      }

      public static class getServerTime_call extends GetServerTimeCall {
         public getServerTime_call(AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
            super(resultHandler, client, protocolFactory, transport);
         }

         /**
          * Returns the int decoded by the base class's getServerTimeResult; called from the
          * callback after the call has completed.
          */
         public int getResult() throws TException {
            return getServerTimeResult();
         }
      }

      /**
       * The purchase is handed unchanged to the call object, which carries it into the request;
       * the steps match getServerTime.
       */
      public void checkPurchase(PurchaseInfo purchase, AsyncMethodCallback resultHandler) throws TException {
         checkReady();
         checkPurchase_call method_call = new checkPurchase_call(purchase, resultHandler, this, ___protocolFactory, ___transport);
         this.___currentMethod = method_call;
         ___manager.call(method_call);
      }

      public static class checkPurchase_call extends CheckPurchaseCall {
         public checkPurchase_call(PurchaseInfo purchase, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
            super(purchase, resultHandler, client, protocolFactory, transport);
         }

         /**
          * Yields the boolean answer decoded by the base class.
          */
         public boolean getResult() throws TException {
            return getCheckPurchaseResult();
         }
      }

      /**
       * The order goes to its call object the same way, and the call is queued only after
       * checkReady has passed.
       */
      public void checkIfOrderExist(UnsecureOrderInfo order, AsyncMethodCallback resultHandler) throws TException {
         checkReady();
         checkIfOrderExist_call method_call = new checkIfOrderExist_call(order, resultHandler, this, ___protocolFactory, ___transport);
         this.___currentMethod = method_call;
         ___manager.call(method_call);
      }

      public static class checkIfOrderExist_call extends CheckIfOrderExistCall {
         public checkIfOrderExist_call(UnsecureOrderInfo order, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
            super(order, resultHandler, client, protocolFactory, transport);
         }

         /**
          * Returns the boolean decoded by getCheckIfOrderExistResult of the base class.
          */
         public boolean getResult() throws TException {
            return getCheckIfOrderExistResult();
         }
      }

      /**
       * Takes a SecureOrderInfo rather than an UnsecureOrderInfo, but follows the same ready,
       * record and queue steps.
       */
      public void getOrderPayload(SecureOrderInfo order, AsyncMethodCallback resultHandler) throws TException {
         checkReady();
         getOrderPayload_call method_call = new getOrderPayload_call(order, resultHandler, this, ___protocolFactory, ___transport);
         this.___currentMethod = method_call;
         ___manager.call(method_call);
      }

      public static class getOrderPayload_call extends GetOrderPayloadCall {
         public getOrderPayload_call(SecureOrderInfo order, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
            super(order, resultHandler, client, protocolFactory, transport);
         }

         /**
          * Returns the payload string decoded by the base class.
          */
         public String getResult() throws TException {
            return getOrderPayloadResult();
         }
      }

      /**
       * Same steps as checkIfOrderExist, with the order passed to the storeOrder call object.
       */
      public void storeOrder(UnsecureOrderInfo order, AsyncMethodCallback resultHandler) throws TException {
         checkReady();
         storeOrder_call method_call = new storeOrder_call(order, resultHandler, this, ___protocolFactory, ___transport);
         this.___currentMethod = method_call;
         ___manager.call(method_call);
      }

      public static class storeOrder_call extends StoreOrderCall {
         public storeOrder_call(UnsecureOrderInfo order, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
            super(order, resultHandler, client, protocolFactory, transport);
         }

         /**
          * Returns the boolean decoded by getStoreOrderResult of the base class.
          */
         public boolean getResult() throws TException {
            return getStoreOrderResult();
         }
      }

      /**
       * The whole list goes into a single call object and is sent as one request.
       */
      public void syncPurchases(List<PurchaseInfo> purchases, AsyncMethodCallback resultHandler) throws TException {
         checkReady();
         syncPurchases_call method_call = new syncPurchases_call(purchases, resultHandler, this, ___protocolFactory, ___transport);
         this.___currentMethod = method_call;
         ___manager.call(method_call);
      }

      /**
       * Only passes its arguments on to SyncPurchasesCall.
       */
      public static class syncPurchases_call extends SyncPurchasesCall {
         public syncPurchases_call(List<PurchaseInfo> purchases, AsyncMethodCallback resultHandler, TAsyncClient client, TProtocolFactory protocolFactory, TNonblockingTransport transport) {
            super(purchases, resultHandler, client, protocolFactory, transport);
         }
      }
   }
}
