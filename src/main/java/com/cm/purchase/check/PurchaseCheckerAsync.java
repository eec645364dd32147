/*
 * Checks purchases against a remote Thrift service without blocking callers on network work. The
 * constructor starts a background init on the inherited executor es: it checks manifest
 * permissions, stores the advertising id in deviceId and starts an IabHelper whose
 * HistorySetupListener fills purchaseMap. Public calls first confirm the network and create the
 * async client through checkAndReconnect. They then pass the request to an IoAsyncCallWrapper on
 * es, which waits on initLatch before making the Thrift call; replies arrive in the callback
 * fields. syncOnConnect turns purchaseMap into a PurchaseInfo list for a SyncPurchasesWrapper, and
 * destroy releases the helper and the transport.
 */
package com.cm.purchase.check;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cm.purchase.check.exception.PurchaseCheckException;
import com.cm.purchase.check.ref.IabHelper;
import com.cm.purchase.check.ref.Purchase;
import com.cm.purchase.check.thrift.OrderInfo;
import com.cm.purchase.check.thrift.PurchaseCheckService;
import com.cm.purchase.check.thrift.PurchaseInfo;
import com.cm.purchase.check.thrift.ThriftServerException;
import com.cm.purchase.check.thrift.UnsecureOrderInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.transport.TNonblockingSocket;
import org.apache.thrift.transport.TNonblockingTransport;

/**
 * Non-blocking implementation of the purchase check helper
 */
public final class PurchaseCheckerAsync extends PurchaseCheckerBase implements AsyncObservable {
    /**
     * Context to use for service operations
     */
    private Activity context;
    /**
     * Count of one, released by the init task; checkIfInitIsDone waits on it.
     */
    CountDownLatch initLatch;
    /**
     * Service client instance
     */
    AtomicReference<PurchaseCheckService.AsyncClient> service;
    /**
     * Helper for purchase history support
     */
    IabHelper mHelper;
    /**
     * Owned purchases keyed by order id; null until a history query succeeds, and written from the
     * billing setup callback.
     */
    AtomicReference<Map<String, Purchase>> purchaseMap;
    /**
     * Advertising id; stays null when Play services are unavailable or no id was returned, which
     * blocks syncOnConnect.
     */
    private AtomicReference<String> deviceId;
    /**
     * Guarded by monitor; dispatch copies it under that lock.
     */
    private List<PurchaseCheckCallback> observers = new ArrayList<>();
    /**
     * Construction time in milliseconds, used only to log how long init took.
     */
    private long start;
    /**
     * Set just before the latch is released, so checkIfInitIsDone can skip waiting once init has
     * finished.
     */
    AtomicBoolean isInitDone = new AtomicBoolean();
    /**
     * True while a syncPurchases call is in flight; SyncPurchasesWrapper sets it and
     * syncPurchasesCallback clears it, so only one sync runs at a time.
     */
    AtomicBoolean isSyncing = new AtomicBoolean();
    /**
     * Set only when the server answers a sync with true; from then on isHistoryLoaded returns
     * false.
     */
    private AtomicBoolean isSynced = new AtomicBoolean();
    private Object monitor = new Object();
    /**
     * Obtained lazily by isNetworkConnected and then reused.
     */
    private ConnectivityManager connectManager;
    private boolean isPlayServicesAvailable;
    /**
     * Socket behind the current async client; destroy closes it.
     */
    private TNonblockingTransport transport;
    /**
     * Callback for 'purchase validation sync' operation
     */
    AsyncMethodCallback<Boolean> syncPurchasesCallback = new AsyncMethodCallback<Boolean>() {
        // Clears isSyncing on both outcomes so a later sync can start; only a true response marks
        // the history as synced.
        @Override
        public void onComplete(Boolean response) {
            isSyncing.set(false);
            if (response) {
                isSynced.set(true);
            }
            Logger.logDebug("syncPurchasesCallback.onComplete " + response);
        }

        @Override
        public void onError(Exception e) {
            isSyncing.set(false);
            Logger.logDebug("syncPurchasesCallback.onError " + e);
        }
    };
    /**
     * Each IoAsyncCallback below is tagged with a CallbackId and unwraps its Thrift call object
     * into a typed result with getResult; storeOrder passes storeOrderCallback to the service.
     */
    private IoAsyncCallback<PurchaseCheckService.AsyncClient.checkIfOrderExist_call, Boolean> checkIfOrderExistCallback = new IoAsyncCallback<PurchaseCheckService.AsyncClient.checkIfOrderExist_call, Boolean>(this, CallbackId.CheckIfOrderExist) {

        @Override
        Boolean unwrap(Object response) throws TException, ThriftServerException {
            return ((PurchaseCheckService.AsyncClient.checkIfOrderExist_call) response).getResult();
        }
    };
    private IoAsyncCallback<PurchaseCheckService.AsyncClient.storeOrder_call, Boolean> storeOrderCallback = new IoAsyncCallback<PurchaseCheckService.AsyncClient.storeOrder_call, Boolean>(this, CallbackId.StoreOrder) {

        @Override
        Boolean unwrap(Object response) throws TException, ThriftServerException {
            return ((PurchaseCheckService.AsyncClient.storeOrder_call) response).getResult();
        }
    };
    private IoAsyncCallback<PurchaseCheckService.AsyncClient.getOrderPayload_call, String> getOrderPayloadCallback = new IoAsyncCallback<PurchaseCheckService.AsyncClient.getOrderPayload_call, String>(this, CallbackId.GetOrderPayload) {

        @Override
        String unwrap(Object response) throws TException, ThriftServerException {
            return ((PurchaseCheckService.AsyncClient.getOrderPayload_call) response).getResult();
        }
    };
    private IoAsyncCallback<PurchaseCheckService.AsyncClient.checkPurchase_call, Boolean> checkPurchaseCallback = new IoAsyncCallback<PurchaseCheckService.AsyncClient.checkPurchase_call, Boolean>(this, CallbackId.CheckPurchase) {

        @Override
        Boolean unwrap(Object response) throws TException, ThriftServerException {
            return ((PurchaseCheckService.AsyncClient.checkPurchase_call) response).getResult();
        }
    };
    private IoAsyncCallback<PurchaseCheckService.AsyncClient.getServerTime_call, Integer> getServerTimeCallback = new IoAsyncCallback<PurchaseCheckService.AsyncClient.getServerTime_call, Integer>(this, CallbackId.GetServerTime) {

        @Override
        Integer unwrap(Object response) throws TException, ThriftServerException {
            return ((PurchaseCheckService.AsyncClient.getServerTime_call) response).getResult();
        }
    };
    /**
     * Only logs the outcome; no state depends on a ping.
     */
    private AsyncMethodCallback<Void> pingCallback = new AsyncMethodCallback<Void>() {
        @Override
        public void onComplete(Void response) {
            Logger.logDebug("ping.onComplete " + response);
        }

        @Override
        public void onError(Exception e) {
            Logger.logDebug("ping.onError " + e);
        }
    };

    /**
     * Constructor; starts the initialization in background.
     *
     * @param context activity used for service operations
     */
    public PurchaseCheckerAsync(Activity context) {
        super();

        // Checked before any field is set, so a null activity throws IllegalArgumentException and
        // no background task is started.
        if (context == null) {
            throw new IllegalArgumentException("Activity can not be null");
        }
        this.context = context;

        //
        // Init code
        //
        start = System.currentTimeMillis();
        // The latch and the atomic references are created before the init task is submitted, so
        // that task and any early caller see them.
        initLatch = new CountDownLatch(1);
        deviceId = new AtomicReference<>();
        service = new AtomicReference<>();
        purchaseMap = new AtomicReference<>();

        // This local variable shadows the service field; the field remains the AtomicReference
        // created above. The thread factory is installed only when the pool really is a
        // ThreadPoolExecutor.
        ExecutorService service = Executors.newCachedThreadPool();
        if (service instanceof ThreadPoolExecutor) {
            ((ThreadPoolExecutor) service).setThreadFactory(new SpecialThreadFactory());
        }
        es = service;

        if (es != null) {
            es.execute(new Runnable() {
                @Override
                public void run() {
                    Logger.logDebug("PurchaseCheckerAsync.init()");

                    Logger.logDebug("PurchaseCheckerAsync.checkAvailablePermissions()");
                    PermissionCheck permissionCheck = new PermissionCheck(context);

                    // Check available permission
                    boolean isBillingAvailable = permissionCheck.isBilingAvailable();
                    // A missing billing permission is only logged; init continues.
                    if (!isBillingAvailable) {
                        Logger.logInternal("Permission com.android.vending.BILLING not found");
                    }

                    boolean isInetAvailable = permissionCheck.isInetAvailable();
                    // These throws end the task before the latch is released, so isInitDone stays
                    // false and each checkIfInitIsDone waits its full 20 seconds.
                    if (!isInetAvailable) {
                        throw new IllegalStateException("Add permision android.permission.INTERNET to Android Manifest");
                    }

                    boolean isAnsAvailable = permissionCheck.isAnsAvailable();
                    if (!isAnsAvailable) {
                        throw new IllegalStateException("Add permision android.permission.ACCESS_NETWORK_STATE to Android Mabifest");
                    }

                    try {
                        // Any exception here is logged by the catch below and init still
                        // completes, leaving deviceId, mHelper and purchaseMap unset as far as it
                        // got.
                        isPlayServicesAvailable = PurchaseCheckUtil.isGooglePlayAvailable(context);
                        if (isPlayServicesAvailable) {
                            String advertisingId = PurchaseCheckUtil.getAdvertisingId(context);
                            if (advertisingId != null) {
                                deviceId.set(advertisingId);
                            }

                            //
                            // Init IAP helper
                            Activity activity = context;
                            Logger.logInternal("PurchaseCheckerAsync.query()");

                            mHelper = new IabHelper(activity);
                            // The history query runs in HistorySetupListener, so purchaseMap is
                            // filled when that listener runs, not necessarily before the latch is
                            // released below.
                            mHelper.startSetup(new HistorySetupListener(PurchaseCheckerAsync.this, activity));
                        } else {
                            Logger.logWarn("Google Play services are not available!");
                        }
                    } catch (Exception e) {
                        Logger.logWarn("Can not init purchase check helper", e);
                    }

                    // Reached on success and after caught errors, so callers stop waiting even
                    // when Play services are missing.
                    isInitDone.set(true);
                    initLatch.countDown();

                    Logger.logInternal("Init time is " + (System.currentTimeMillis() - PurchaseCheckerAsync.this.start) + " ms");
                }
            });
        }
    }

    /**
     * Waits (up to 20 seconds) for the background initialization to finish
     */
    void checkIfInitIsDone(CallbackId callbackId) {
        // Returns whether or not init finished: after at most about 20 seconds the caller goes on,
        // and each caller checks the service reference itself.
        long waitStart = System.currentTimeMillis();
        if (!isInitDone.get()) {
            try {
                initLatch.await(20L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.logWarn("Waiting on latch failed", e);
            }
        }
        long pause = System.currentTimeMillis() - waitStart;
        Logger.logDebug("PurchaseCheckerAsync.checkIfInitIsDone(" + callbackId + ") pause: " + pause);
    }

    @Override
    public void dispatch(CallbackId callbackId) {
        // Observers are copied under monitor so the lock is not held while the switch below runs.
        PurchaseCheckCallback[] observersCopy;
        synchronized (monitor) {
            observersCopy = new PurchaseCheckCallback[observers.size()];
            observers.toArray(observersCopy);
        }

        if (callbackId != null) {
            switch (callbackId) {
                case CheckIfOrderExist:
                    break;
                case StoreOrder:
                    break;
                case GetOrderPayload:
                    break;
                case CheckPurchase:
                    break;
                case GetServerTime:
                    break;
                default:
                    Logger.logWarn("Unknown callback id: " + callbackId);
                    break;
            }
        }
    }

    /**
     * Create connection to server
     * @return true - if service state changed false - otherwise
     */
    private synchronized boolean createServiceConnection() {
        // Synchronized so that attempts from checkAndReconnect on several threads, and destroy,
        // cannot interleave; only the first caller to find service null creates a client.
        boolean serviceCreated = false;
        try {
            if (service.get() == null) {
                transport = new TNonblockingSocket("purchase-check.example");
                // If createAsync throws, service is not set, the catch logs it and the method
                // returns false.
                PurchaseCheckService.AsyncClient newService = ServiceClient.createAsync(transport);
                service.set(newService);
                serviceCreated = true;

                Thread.sleep(15);
            }
        }
        catch (Exception e) {
            Logger.logWarn("Can not create connection to server", e);
        }

        Logger.logDebug("Is server connected: " + isServiceConnected() + ", state changed: " + serviceCreated);

        // True only when this call created the client; it is false both when one already existed
        // and when creation failed.
        return serviceCreated;
    }

    private boolean isServiceConnected() {
        // Only tests that a client object exists; it does not check the socket.
        return service.get() != null;
    }

    private boolean isNetworkConnected() {
        boolean netStatus = false;
        try {
            // The system service is looked up once and cached; any exception, including a missing
            // manager, yields false.
            if (connectManager == null) {
                connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
            // Connected only when an active network exists and reports isConnected.
            netStatus = activeNetInfo != null && activeNetInfo.isConnected();

        }
        catch (Exception e) {
            Logger.logWarn("Can not check if network is connected", e);
        }

        Logger.logInternal("PurchaseCheckerAsync.isNetworkConnected() : " + netStatus);

        return netStatus;
    }

    /**
     * True while a non-empty history exists that the server has not yet confirmed; a null or empty
     * map counts as not loaded.
     */
    private synchronized boolean isHistoryLoaded() {
        return purchaseMap.get() != null &&
                !purchaseMap.get().isEmpty() &&
                !isSynced.get();
    }

    /**
     * With no history loaded, this returns whether a client already exists without trying to
     * connect; the network check means no reconnect is attempted while offline.
     */
    public boolean connect() {
        if (isHistoryLoaded()) {
            if (isNetworkConnected()) {
                checkAndReconnect();
            }

            Logger.logDebug("PurchaseCheckerAsync.connect() " + isServiceConnected());

            //
            // Sync if connection established
            //
            if (isServiceConnected()) {
                syncOnConnect();
            }
        }

        return isServiceConnected();
    }

    /**
     * Makes up to 3 attempts to create the service connection and waits briefly for the result.
     */
    private boolean checkAndReconnect() {
        // The pre-decrement allows three loop passes (numAttemts 2, 1, 0), and a pass runs only
        // while no client exists.
        int numAttemts = 3;
        final CountDownLatch latch = new CountDownLatch(1);
        while (--numAttemts >= 0 && !isServiceConnected()) {
            boolean inMainThread = Looper.getMainLooper() == Looper.myLooper();
            // On the main thread each attempt is posted to es, and the loop moves on without
            // waiting. It can therefore post several attempts, and createServiceConnection lets
            // only the first create a client.
            if (inMainThread) {
                // Do not block the main thread with the connection creation
                es.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (createServiceConnection()) {
                            latch.countDown();
                        }
                    }
                });
            }
            else {
                // Off the main thread the attempt runs inline, so the loop ends as soon as a
                // client exists.
                if (createServiceConnection()) {
                    latch.countDown();
                }
            }
        }
        try {
            // The latch is released early only if an attempt in this call created the client;
            // otherwise the wait ends after 350 ms.
            latch.await(350, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e) {
            Logger.logWarn("Can not await for connection creation", e);
        }

        // Read after the wait, so a posted attempt still running after 350 ms makes this call
        // return false.
        boolean connected = isServiceConnected();
        Logger.logDebug("PurchaseCheckerAsync.checkAndReconnect() connected: " + connected);
        return connected;
    }

    /**
     * Simple check if we can call service
     */
    private void checkNetwork() throws IllegalStateException {
        // Both failures throw IllegalStateException; storeOrder and syncOnConnect catch it and log
        // instead of propagating.
        if (!isNetworkConnected()) {
            throw new IllegalStateException("No network connection available");
        }
        if (!checkAndReconnect()) {
            throw new IllegalStateException("No service connection available");
        }
    }

    /**
     * @throws PurchaseCheckException if the argument is null
     */
    private static void checkArgument(Object arg) throws PurchaseCheckException {
        if (arg == null) {
            throw new PurchaseCheckException("Argument can not be null");
        }
    }

    /**
     * In theory, before calling this, service has been initialized
     */
    private synchronized void syncOnConnect() {
        // Needs an advertising id and uses the isHistoryLoaded state at the moment of the call.
        if (deviceId.get() != null && !isHistoryLoaded()) {

            Map<String, Purchase> inventory = purchaseMap.get();
            String advertisingId = deviceId.get();

            Logger.logInternal("PurchaseCheckerAsync.preparePurchases()");
            List<PurchaseInfo> purchases = null;
            // An empty or null map leaves purchases null, and then no sync request is made.
            if (inventory != null && inventory.size() > 0) {
                Collection<Purchase> ownedItems = inventory.values();

                purchases = new ArrayList<>();
                for (Purchase purc : ownedItems) {
                    PurchaseInfo pi = new PurchaseInfo();
                    pi.orderId = purc.getOrderId();
                    pi.packageName = purc.getPackageName();
                    pi.productId = purc.getSku();
                    pi.advertisingId = advertisingId;
                    pi.purchaseToken = purc.getToken();
                    pi.developerPayload = purc.getDeveloperPayload();
                    Logger.logInternal(pi.toString());

                    purchases.add(pi);
                }
            }

            if (purchases != null) {
                try {
                    checkArgument(purchases);

                    // The wrapper runs on es and waits for init before sending; the reply goes to
                    // syncPurchasesCallback.
                    IoAsyncCallWrapper ioAsyncWrapper = new SyncPurchasesWrapper(this, es, purchases);

                    try {
                        checkNetwork();
                        ioAsyncWrapper.callAsync();
                    } catch (Exception e) {
                        Logger.logWarn("Can not sync purchases", e);
                    }
                } catch (Exception e) {
                    Logger.logWarn("Can not sync", e);
                }
            }
        }
    }

    /**
     * Adds {@link OrderInfo} to tracking storage
     *
     * @param orderInfo must contain original json and signature
     * @return true if the store request was sent, false - otherwise
     * @throws PurchaseCheckException if orderInfo is null
     */
    public boolean storeOrder(final OrderInfo orderInfo) throws PurchaseCheckException {
        // A null orderInfo throws PurchaseCheckException to the caller; all later failures are
        // only logged.
        Logger.logDebug("PurchaseCheckerAsync.storeOrder()");
        checkArgument(orderInfo);

        // Runs on es: it waits for init, then sends the order only if a client exists; with no
        // client it does nothing and storeOrderCallback is never called.
        IoAsyncCallWrapper ioAsyncWrapper = new IoAsyncCallWrapper(es) {
            @Override
            void invoke() throws Exception {
                checkIfInitIsDone(CallbackId.StoreOrder);

                if (PurchaseCheckerAsync.this.service.get() != null) {
                    final UnsecureOrderInfo unsecureOrder = new UnsecureOrderInfo();
                    unsecureOrder.originalJson = orderInfo.getOriginalJson();
                    unsecureOrder.signature = orderInfo.getSignature();
                    // The advertising id may be null when Play services were unavailable.
                    unsecureOrder.advertisingId = deviceId.get();
                    PurchaseCheckerAsync.this.service.get().storeOrder(unsecureOrder, storeOrderCallback);
                }
            }
        };

        // True means the request was handed to the executor, not that the server stored the order;
        // the server's answer arrives in storeOrderCallback.
        boolean ioSuccess = false;
        try {
            checkNetwork();
            ioAsyncWrapper.callAsync();
            ioSuccess = true;
        } catch (Exception e) {
            Logger.logWarn("Can not store order", e);
        }
        return ioSuccess;
    }

    /**
     * Synchronized on the same lock as createServiceConnection, so a client cannot be created
     * while it is being torn down.
     */
    public synchronized void destroy() {
        Logger.logDebug("PurchaseCheckerAsync.destroy()");

        // Dispose of billing helper
        try {
            if (mHelper != null) mHelper.dispose();
            mHelper = null;

            if (service.get() != null) {
                // The transport is closed only when a client exists.
                ServiceClient.destroyAsync(transport);

                Thread.sleep(15);
            }
            // Clearing the reference lets a later checkAndReconnect create a new client.
            service.set(null);
        }
        catch (Exception e) {
            Logger.logWarn("destroy", e);
        }
    }
}
