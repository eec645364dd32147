package com.cm.purchase.check;

import android.content.Context;

import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.thrift.ErrorCode;
import com.cm.purchase.check.thrift.PurchaseCheckService;
import com.cm.purchase.check.thrift.PurchaseInfo;
import com.cm.purchase.check.thrift.SignedJson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.transport.TNonblockingSocket;
import org.apache.thrift.transport.TNonblockingTransport;
import org.json.JSONObject;

/**
 * Sends store receipts to the purchase check server (PurchaseCheckService.checkPurchase). The
 * check only reports: the server's answer is logged and nothing is granted or taken on it.
 * Network work runs on one background thread, one call at a time, so start, check and stop may be
 * called from the UI thread. The server's host and port are the system properties
 * {@value #HOST_PROPERTY} and {@value #PORT_PROPERTY}.
 */
public final class PurchaseCheckClient {
    public static final String HOST_PROPERTY = "purchaseCheck.host";
    public static final String PORT_PROPERTY = "purchaseCheck.port";
    private static final String DEFAULT_HOST = "purchase-check.example";
    private static final int DEFAULT_PORT = 9090;
    /** How long one call may take before the next one is sent. */
    private static final long CALL_TIMEOUT_SECONDS = 30;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            final Thread thread = new Thread(r, "PurchaseCheckClient");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Set and read only on the executor's thread. */
    private TNonblockingTransport transport;
    private PurchaseCheckService.AsyncClient service;

    public PurchaseCheckClient(final Context context) throws PurchaseCheckException {
        if (context == null) {
            throw new PurchaseCheckException(ErrorCode.ARGUMENT_IS_NULL, "Context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens the connection to the server, unless it is open. */
    public final void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    /** Closes the connection; a later start or check opens it again. */
    public final void stop() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (transport != null) {
                    ServiceClient.destroyAsync(transport);
                }
                transport = null;
                service = null;
            }
        });
    }

    /**
     * Sends one receipt to the server.
     *
     * @throws PurchaseCheckException if the receipt is missing
     */
    public final void check(final SignedJson receipt) throws PurchaseCheckException {
        if (receipt == null) {
            throw new PurchaseCheckException(ErrorCode.ARGUMENT_IS_NULL, "Receipt is null");
        }
        final PurchaseInfo purchase = toPurchaseInfo(receipt);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!connect()) {
                    Logger.logWarn("Purchase check skipped: no connection to the server");
                    return;
                }
                final CountDownLatch done = new CountDownLatch(1);
                try {
                    service.checkPurchase(purchase, new AsyncMethodCallback<PurchaseCheckService.AsyncClient.checkPurchase_call>() {
                        @Override
                        public void onComplete(final PurchaseCheckService.AsyncClient.checkPurchase_call response) {
                            try {
                                final boolean accepted = response.getResult();
                                Logger.logDebug("Purchase check of order " + purchase.orderId + ": " + (accepted ? "accepted" : "refused"));
                            } catch (final Exception e) {
                                Logger.logWarn("Purchase check failed", e);
                            } finally {
                                done.countDown();
                            }
                        }

                        @Override
                        public void onError(final Exception e) {
                            Logger.logWarn("Purchase check failed", e);
                            // the connection is dropped; the next call opens a new one
                            service = null;
                            done.countDown();
                        }
                    });
                    if (!done.await(CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                        Logger.logWarn("Purchase check timed out");
                        service = null;
                    }
                } catch (final Exception e) {
                    Logger.logWarn("Can not send purchase check", e);
                    service = null;
                }
            }
        });
    }

    /** Runs on the executor's thread. */
    private boolean connect() {
        if (service != null) {
            return true;
        }
        if (transport != null) {
            ServiceClient.destroyAsync(transport);
            transport = null;
        }
        try {
            final String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
            final int port = Integer.parseInt(System.getProperty(PORT_PROPERTY, String.valueOf(DEFAULT_PORT)));
            transport = new TNonblockingSocket(host, port);
            service = ServiceClient.createAsync(transport);
        } catch (final Exception e) {
            Logger.logWarn("Can not create connection to server", e);
            transport = null;
            service = null;
        }
        return service != null;
    }

    /** The receipt, with the order's fields read from its JSON where it has them. */
    private PurchaseInfo toPurchaseInfo(final SignedJson receipt) {
        final PurchaseInfo info = new PurchaseInfo();
        info.originalJson = receipt.getJson();
        info.signature = receipt.getSignature();
        info.packageName = context.getPackageName();
        try {
            final JSONObject o = new JSONObject(receipt.getJson());
            info.orderId = o.optString("orderId", null);
            info.packageName = o.optString("packageName", info.packageName);
            info.productId = o.optString("productId", null);
            info.purchaseToken = o.optString("purchaseToken", o.optString("token", null));
            info.developerPayload = o.optString("developerPayload", null);
        } catch (final Exception e) {
            Logger.logWarn("Receipt is not JSON", e);
        }
        return info;
    }
}
