/*
 * Builds and tears down asynchronous Thrift clients for PurchaseCheckService over a
 * caller-supplied non-blocking transport. createAsync uses the binary protocol with strict read
 * and write and a new TAsyncClientManager for each client. It reports setup failure as a
 * PurchaseCheckException with NO_CONNECTION, and destroyAsync closes the transport and returns
 * whether that worked.
 */
package com.cm.purchase.check;

import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.ErrorCode;
import com.cm.purchase.check.thrift.PurchaseCheckService;

import java.io.IOException;

import org.apache.thrift.async.TAsyncClientManager;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TNonblockingTransport;

final class ServiceClient {

    /**
     * Asynchronous client
     */
    public static PurchaseCheckService.AsyncClient createAsync(TNonblockingTransport transport) throws PurchaseCheckException {
        Logger.logDebug("Client.createAsync()");
        PurchaseCheckService.AsyncClient asyncClient = null;
        try {
            TProtocolFactory protFactory = new TBinaryProtocol.Factory(true, true);
            // Creating the client manager is what can throw IOException here; it is rethrown as a
            // PurchaseCheckException carrying the cause.
            TAsyncClientManager asyncClientManager = new TAsyncClientManager();

            asyncClient = new PurchaseCheckService.AsyncClient(protFactory, asyncClientManager, transport);

            Logger.logDebug("Trying to open async client transport ..");
        }
        catch (IOException e) {
            Logger.logWarn("Can not create service client!", e);
            throw new PurchaseCheckException(ErrorCode.NO_CONNECTION, "Can not create async service client!", e);
        }
        return asyncClient;
    }

    public static boolean destroyAsync(TNonblockingTransport transport) {
        Logger.logDebug("Client.destroyAsync()");
        boolean result = false;
        try {
            Logger.logDebug("Closing async client transport!");
            // Any failure, including a null transport, is logged and reported as false instead of
            // thrown.
            transport.close();
            result = true;
        }
        catch (Exception e) {
            Logger.logWarn("Can not destroy async service client!", e);
        }
        return result;
    }
}
