/*
 * Unpacks replies from the purchase-check service; none of these methods sends a request. Each
 * creates the result struct for its method and fills it through receiveBase with the expected
 * method name. A result whose success value is set is returned; otherwise a non-null exc is
 * thrown; otherwise a TApplicationException reports that no result came back. The async call
 * classes use these methods to decode frames they have already received.
 */
package com.cm.purchase.check.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class PurchaseCheckServiceClient extends TServiceClient {
   public PurchaseCheckServiceClient(TProtocol prot) {
      // One protocol serves as both input and output, because the caller only reads one received
      // frame through it.
      super(prot, prot);
   }

   public final int getServerTime() throws TException {
      PurchaseCheckService$getServerTime_result result = new PurchaseCheckService$getServerTime_result();
      // receiveBase reads the message header, throws a TApplicationException when the server
      // replied with an exception message, and otherwise reads the result struct.
      this.receiveBase(result, "getServerTime");
      // The isSet flag is tested instead of the value because an unset int stays 0, which is also
      // a valid time.
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.exc != null) {
            throw result.exc;
         } else {
            // Code 5 is Thrift's MISSING_RESULT: the reply carried neither a success value nor the
            // declared exception.
            throw new TApplicationException(5, "getServerTime failed: unknown result");
         }
      }
   }

   public final String getOrderPayload() throws TException {
      PurchaseCheckService$getOrderPayload_result result = new PurchaseCheckService$getOrderPayload_result();
      this.receiveBase(result, "getOrderPayload");
      // A set flag, not a non-null check, decides success, so the flag alone determines whether
      // the string is returned.
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.exc != null) {
            throw result.exc;
         } else {
            throw new TApplicationException(5, "getOrderPayload failed: unknown result");
         }
      }
   }

   public final boolean checkPurchase() throws TException {
      PurchaseCheckService$checkPurchase_result result = new PurchaseCheckService$checkPurchase_result();
      this.receiveBase(result, "checkPurchase");
      // The isSet flag tells a real false apart from a boolean that was never filled in, since
      // both read as false.
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.exc != null) {
            throw result.exc;
         } else {
            throw new TApplicationException(5, "checkPurchase failed: unknown result");
         }
      }
   }

   public final boolean checkIfOrderExist() throws TException {
      PurchaseCheckService$checkIfOrderExist_result result = new PurchaseCheckService$checkIfOrderExist_result();
      this.receiveBase(result, "checkIfOrderExist");
      // A reply that says the order does not exist arrives as a set success of false; it is not
      // treated as an error.
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.exc != null) {
            throw result.exc;
         } else {
            throw new TApplicationException(5, "checkIfOrderExist failed: unknown result");
         }
      }
   }

   public final boolean storeOrder() throws TException {
      PurchaseCheckService$storeOrder_result result = new PurchaseCheckService$storeOrder_result();
      this.receiveBase(result, "storeOrder");
      // The same success, exc, then MISSING_RESULT order applies to storeOrder replies.
      if(result.isSetSuccess()) {
         return result.success;
      } else {
         if(result.exc != null) {
            throw result.exc;
         } else {
            throw new TApplicationException(5, "storeOrder failed: unknown result");
         }
      }
   }
}
