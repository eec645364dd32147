/*
 * Runs the game's in-app billing. The constructor creates a Handler on the constructing thread, a
 * BillingResponseHandler, a BillingService tied to the activity and a PurchaseDatabase, registers
 * the response handler with BillingNotifier and sends a billing-support check. postPurchase queues
 * a PurchaseTask on that handler. restoreTransactions runs a RestoreTask on a new thread.
 * initializeOwnedItems reads purchased IDs from the database and posts them back to the handler.
 * grantPurchase turns a product ID into cash or bike parts on PlayerModel and records it with
 * updatePurchase, and finalize marks the instance disposed and closes the database and service.
 */
package com.telrilin.billing;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.telrilin.dragracingbe.DragRacingBEActivity;
import com.telrilin.dragracingbe.GameEngine;
import com.telrilin.dragracingbe.R;
import com.telrilin.dragracingbe.collectible.CollectiblesScreen;
import com.telrilin.dragracingbe.engine.GameScreen;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.game.BikeCatalog;
import com.telrilin.dragracingbe.model.PlayerModel;

import java.util.HashSet;
import java.util.Set;

public final class BillingInterface {
    /**
     * Part-pack products, all UNMANAGED; each appears in PRODUCTS and is matched by its productId
     * in grantPurchase, so the ID string here must match the one sent back by billing.
     */
    static final Product hdXl1200SixParts = new Product("hd_xl1200_6parts",
            R.string.HD_XL1200_6parts, BillingInterface$Managed.UNMANAGED);
    static final Product hdXl1200FiveParts = new Product("hd_xl1200_5parts",
            R.string.HD_XL1200_5parts, BillingInterface$Managed.UNMANAGED);
    static final Product hdXl1200FourParts = new Product("hd_xl1200_4parts",
            R.string.HD_XL1200_4parts, BillingInterface$Managed.UNMANAGED);
    static final Product hdXl1200ThreeParts = new Product("hd_xl1200_3parts",
            R.string.HD_XL1200_3parts, BillingInterface$Managed.UNMANAGED);
    static final Product hdXl1200TwoParts = new Product("hd_xl1200_2parts",
            R.string.HD_XL1200_2parts, BillingInterface$Managed.UNMANAGED);
    static final Product hdXl1200OnePart = new Product("hd_xl1200_1parts",
            R.string.HD_XL1200_1parts, BillingInterface$Managed.UNMANAGED);
    static final Product v92scSixParts = new Product("v92sc_6parts", R.string.V92SC_6parts,
            BillingInterface$Managed.UNMANAGED);
    static final Product v92scFiveParts = new Product("v92sc_5parts", R.string.V92SC_5parts,
            BillingInterface$Managed.UNMANAGED);
    static final Product v92scFourParts = new Product("v92sc_4parts", R.string.V92SC_4parts,
            BillingInterface$Managed.UNMANAGED);
    static final Product v92scThreeParts = new Product("v92sc_3parts", R.string.V92SC_3parts,
            BillingInterface$Managed.UNMANAGED);
    static final Product v92scTwoParts = new Product("v92sc_2parts", R.string.V92SC_2parts,
            BillingInterface$Managed.UNMANAGED);
    static final Product v92scOnePart = new Product("v92sc_1parts", R.string.V92SC_1parts,
            BillingInterface$Managed.UNMANAGED);
    static final Product trophy1949SixParts = new Product("1949_trophy_6parts",
            R.string.a1949_Trophy_6parts, BillingInterface$Managed.UNMANAGED);
    static final Product trophy1949FiveParts = new Product("1949_trophy_5parts",
            R.string.a1949_Trophy_5parts, BillingInterface$Managed.UNMANAGED);
    static final Product trophy1949FourParts = new Product("1949_trophy_4parts",
            R.string.a1949_Trophy_4parts, BillingInterface$Managed.UNMANAGED);
    static final Product trophy1949ThreeParts = new Product("1949_trophy_3parts",
            R.string.a1949_Trophy_3parts, BillingInterface$Managed.UNMANAGED);
    static final Product trophy1949TwoParts = new Product("1949_trophy_2parts",
            R.string.a1949_Trophy_2parts, BillingInterface$Managed.UNMANAGED);
    static final Product trophy1949OnePart = new Product("1949_trophy_1parts",
            R.string.a1949_Trophy_1parts, BillingInterface$Managed.UNMANAGED);

    /**
     * The products sold as in-app purchases.
     */
    public static final Product[] PRODUCTS = new Product[] {
            new Product("disable_ads", R.string.disable_ads, BillingInterface$Managed.MANAGED),
            new Product("cash_30000", R.string.cash_30000, BillingInterface$Managed.UNMANAGED),
            new Product("cash_160000", R.string.cash_160000, BillingInterface$Managed.UNMANAGED),
            new Product("cash_360000", R.string.cash_360000, BillingInterface$Managed.UNMANAGED),
            new Product("cash_1000000", R.string.cash_1000000, BillingInterface$Managed.UNMANAGED),
            new Product("cash_2200000", R.string.cash_2200000, BillingInterface$Managed.UNMANAGED),
            hdXl1200SixParts, hdXl1200FiveParts, hdXl1200FourParts, hdXl1200ThreeParts,
            hdXl1200TwoParts, hdXl1200OnePart, v92scSixParts, v92scFiveParts, v92scFourParts,
            v92scThreeParts, v92scTwoParts, v92scOnePart, trophy1949SixParts, trophy1949FiveParts,
            trophy1949FourParts, trophy1949ThreeParts, trophy1949TwoParts, trophy1949OnePart };

    String pendingRequestId = null;
    /**
     * The activity given to the constructor; restoreDatabase reads its preferences.
     */
    Activity activity;

    public boolean subscriptionsSupported;

    /**
     * A handler for code that needs to execute on the UI thread.
     */
    Handler handler;

    /**
     * The database that persists the transaction information.
     */
    PurchaseDatabase purchaseDatabase;

    /**
     * The BillingService used for sending billing requests.
     */
    BillingService billingService;

    /**
     * Receives the billing updates; registered with the BillingNotifier.
     */
    private BillingResponseHandler responseHandler;

    /**
     * True after finalize() until transactions are restored again.
     */
    boolean disposed;
    /**
     * Starts empty; initializeOwnedItems does not write to it but collects IDs in a new set and
     * posts that set in an UpdateOwnedItemsTask.
     */
    Set<String> ownedItems = new HashSet<String>();

    /**
     * The response handler is registered before checkBillingSupported is called, so it is already
     * in place when the check goes out; setContext is likewise called before the service is used.
     */
    public BillingInterface(Activity context) {

        activity = context;
        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // constructor must run on a thread with a Looper, and every task posted here runs on that
        // same thread.
        handler = new Handler();

        responseHandler = new BillingResponseHandler(this, handler);
        billingService = new BillingService();
        billingService.setContext(context);
        purchaseDatabase = new PurchaseDatabase(context);

        // Register the response handler for billing callbacks
        BillingNotifier.register(responseHandler);

        // The returned support flag is discarded here; isBillingSupported sends the check again
        // and returns its result.
        billingService.checkBillingSupported();
    }

    /**
     * Registers the response handler again and restores the transactions.
     */
    public final void restoreTransactions() {
        // Clears the flag that finalize sets, then re-registers the same responseHandler created
        // in the constructor.
        disposed = false;
        // Restore transactions on a background thread since it is a potentially
        // long-running operation that requires no UI updates.
        BillingNotifier.register(responseHandler);
        // Each call starts a fresh thread running RestoreTask with this instance, so the caller's
        // thread is not held up.
        new Thread(new RestoreTask(this)).start();
    }

    /**
     * Unregisters the response handler.
     */
    public final void unregisterObserver() {
        BillingResponseHandler localResponseHandler = responseHandler;
        // unregister takes no argument; the handler object stays referenced in responseHandler, so
        // restoreTransactions can register it again later.
        BillingNotifier.unregister();
    }

    /**
     * Public, so it can be called directly as well as by the garbage collector;
     * restoreTransactions later clears disposed but does not reopen the database or rebind the
     * service closed here.
     */
    @Override
    public final void finalize() {
        disposed = true;
        // Free up other resources used
        purchaseDatabase.close();
        billingService.unbind();
    }

    /**
     * Logs at info level with tag "BillingInterface"; for example ("cash_30000", "purchased") logs
     * "cash_30000 purchased". The activity parameter hides the field of the same name.
     */
    void logProductActivity(String product, String activity) {
        Log.i("BillingInterface", product + " " + activity);
    }

    /**
     * Restores the transactions if the purchase database has not been
     * initialized yet.
     */
    void restoreDatabase() {
        // getPreferences(0) opens the activity's private preferences; a missing "db_initialized"
        // key reads as false, so the restore request is sent until that key is set to true, which
        // nothing in this class does.
        if (!activity.getPreferences(0).getBoolean("db_initialized", false)) {
            billingService.restoreTransactions();
        }
    }

    /**
     * Reads the purchased item IDs from the database and hands them to the UI
     * thread.
     */
    void initializeOwnedItems() {
        // A null cursor means nothing is posted to the handler at all.
        Cursor cursor = purchaseDatabase.queryPurchasedItems();
        if (cursor != null) {
            Set<String> itemIds = new HashSet<String>();
            try {
                // getColumnIndexOrThrow throws if the query has no "_id" column; the finally block
                // still closes the cursor in that case.
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                while (cursor.moveToNext()) {
                    itemIds.add(cursor.getString(idColumn));
                }
            } finally {
                cursor.close();
            }
            // Posted only after the cursor is closed; the HashSet drops duplicate IDs, and an
            // empty result still posts an empty set.
            handler.post(new UpdateOwnedItemsTask(this, itemIds));
        }
    }

    /**
     * Grants the purchased product to the player and records it in the
     * database. Returns false for unknown products or if the parts could not
     * be granted.
     */
    protected final boolean grantPurchase(String productId) {
        // Starts true, so the cash branches always return true; only the parts branches and the
        // final else change it.
        boolean isProductPurchased = true;
        // Analytics
        com.flurry.android.f.a("Bought " + productId, DragRacingBEActivity.analyticsParams);

        // Cash packs are matched by position in PRODUCTS, so reordering that array changes what
        // each ID grants: "cash_160000" is PRODUCTS[2] and adds 160000. PRODUCTS[0],
        // "disable_ads", is not matched by any branch and falls through to the else, returning
        // false.
        if (productId.equals(PRODUCTS[1].productId)) {
            PlayerModel.getInstance().addMoney(30000);
            GameEngine.instance.showMessage("You received $30000!");
            // Every purchase, cash or parts, is recorded with 0 as the second argument.
            purchaseDatabase.updatePurchase(productId, 0);
        } else if (productId.equals(PRODUCTS[2].productId)) {
            PlayerModel.getInstance().addMoney(160000);
            GameEngine.instance.showMessage("You received $160000!");
            purchaseDatabase.updatePurchase(productId, 0);
        } else if (productId.equals(PRODUCTS[3].productId)) {
            PlayerModel.getInstance().addMoney(360000);
            GameEngine.instance.showMessage("You received $360000!");
            purchaseDatabase.updatePurchase(productId, 0);
        } else if (productId.equals(PRODUCTS[4].productId)) {
            PlayerModel.getInstance().addMoney(1000000);
            GameEngine.instance.showMessage("You received $1000000!");
            purchaseDatabase.updatePurchase(productId, 0);
        } else if (productId.equals(PRODUCTS[5].productId)) {
            PlayerModel.getInstance().addMoney(2200000);
            GameEngine.instance.showMessage("You received $2200000!");
            purchaseDatabase.updatePurchase(productId, 0);
        } else if (productId.equals(hdXl1200SixParts.productId)) { // HD PARTS
            // The item ID is what goes to addParts and BikeCatalog.getName, and the count matches
            // the pack name; for example "hd_xl1200_6parts" becomes grantPartsPurchase(id, 19, 6).
            isProductPurchased = grantPartsPurchase(productId, 19, 6);
        } else if (productId.equals(hdXl1200FiveParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 19, 5);
        } else if (productId.equals(hdXl1200FourParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 19, 4);
        } else if (productId.equals(hdXl1200ThreeParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 19, 3);
        } else if (productId.equals(hdXl1200TwoParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 19, 2);
        } else if (productId.equals(hdXl1200OnePart.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 19, 1);
        } else if (productId.equals(v92scSixParts.productId)) { // V92SC PARTS
            // Same pattern with item ID 18; for example "v92sc_3parts" grants 3 parts of item 18.
            isProductPurchased = grantPartsPurchase(productId, 18, 6);
        } else if (productId.equals(v92scFiveParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 18, 5);
        } else if (productId.equals(v92scFourParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 18, 4);
        } else if (productId.equals(v92scThreeParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 18, 3);
        } else if (productId.equals(v92scTwoParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 18, 2);
        } else if (productId.equals(v92scOnePart.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 18, 1);
        } else if (productId.equals(trophy1949SixParts.productId)) { // 1949 PARTS
            // Same pattern with item ID 17; for example "1949_trophy_1parts" grants 1 part of item
            // 17.
            isProductPurchased = grantPartsPurchase(productId, 17, 6);
        } else if (productId.equals(trophy1949FiveParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 17, 5);
        } else if (productId.equals(trophy1949FourParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 17, 4);
        } else if (productId.equals(trophy1949ThreeParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 17, 3);
        } else if (productId.equals(trophy1949TwoParts.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 17, 2);
        } else if (productId.equals(trophy1949OnePart.productId)) {
            isProductPurchased = grantPartsPurchase(productId, 17, 1);
        } else
            isProductPurchased = false;
        // An unknown ID returns false without a database write or a message; only the analytics
        // event above has run.
        return isProductPurchased;
    }

    /**
     * Grants {@code countParts} parts of item {@code itemId} and records the
     * purchase in the database.
     */
    final boolean grantPartsPurchase(String productId, int itemId, int countParts) {
        // The boolean from addParts decides both whether the message is shown and what this method
        // returns.
        boolean isProductPurchased = PlayerModel.getInstance().addParts(itemId, countParts);
        if (isProductPurchased) {
            // The message is the catalog name of the item followed by " purchased!".
            GameEngine.instance.showMessage(new StringBuilder(String.valueOf(BikeCatalog.getInstance().getName(itemId))).append(" purchased!")
                    .toString());
        }
        // The purchase is recorded even when addParts returned false.
        purchaseDatabase.updatePurchase(productId, 0);

        // If the collectibles screen is showing, it is told about the item, whether or not
        // addParts succeeded.
        GameScreen currentScreen = ScreenManager.getInstance().getCurrentScreen();
        if (currentScreen != null && currentScreen instanceof CollectiblesScreen) {
            ((CollectiblesScreen) currentScreen).onPartsPurchased(itemId);
        }
        return isProductPurchased;
    }

    /**
     * Posts a purchase request to be executed on the UI thread.
     * 
     * @param productId the id of the product
     */
    public final void postPurchase(String productId) {
        // Safe to call from any thread because it only posts; the PurchaseTask runs later on the
        // handler's thread with this instance and the product ID.
        handler.post(new PurchaseTask(this, productId));
    }

    public final boolean isBillingSupported() {
        // Sends a new support check on each call rather than caching the result.
        return billingService.checkBillingSupported();
    }

}
