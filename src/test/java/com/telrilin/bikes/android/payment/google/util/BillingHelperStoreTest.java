package com.telrilin.bikes.android.payment.google.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.standin.PlayStoreStandIn;

import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's billing helper against the Play store stand-in: unpaid by default, a purchase only
 * when the test sets one, and the store's signature checked with the licence key.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperStoreTest {
    private static final String GOLD = "gold_450";

    private Activity activity;
    private BillingHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (helper != null) {
            helper.dispose();
        }
        System.clearProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY);
    }

    private IabResult setUpHelper(String licenceKey) {
        helper = new BillingHelper(activity, licenceKey);
        final AtomicReference<IabResult> setup = new AtomicReference<IabResult>();
        helper.startSetup(new SetupListener() {
            @Override
            public void onSetupFinished(IabResult result) {
                setup.set(result);
            }
        });
        return await(setup);
    }

    private static <T> T await(AtomicReference<T> ref) {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ref.get() == null) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return ref.get();
    }

    private static final class Finished implements PurchaseFinishedListener {
        final AtomicReference<IabResult> result = new AtomicReference<IabResult>();
        Purchase purchase;

        @Override
        public void onPurchaseFinished(IabResult r, Purchase p) {
            purchase = p;
            result.set(r);
        }
    }

    @Test
    public void withoutStoreSetupReportsBillingUnavailable() {
        IabResult setup = setUpHelper("key");
        assertNotNull(setup);
        assertEquals(BillingHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, setup.getResponse());
    }

    @Test
    public void unpaidStoreCancelsPurchaseAndOwnsNothing() {
        PlayStoreStandIn store = PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        IabResult setup = setUpHelper(System.getProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY));
        assertTrue(String.valueOf(setup), setup.isSuccess());

        Finished finished = new Finished();
        helper.launchPurchaseFlow(activity, GOLD, "inapp", finished, "payload");
        assertNotNull(finished.result.get());
        assertEquals(BillingHelper.BILLING_RESPONSE_RESULT_USER_CANCELED, finished.result.get().getResponse());
        assertNull(finished.purchase);
        assertNull(shadowOf(activity).getLastIntentSenderRequest());

        final AtomicReference<Inventory> inventory = new AtomicReference<Inventory>();
        helper.queryInventoryAsync(Arrays.asList(GOLD, "credits_45000"), new InventoryListener() {
            @Override
            public void onInventoryLoaded(IabResult result, Inventory inv) {
                assertTrue(String.valueOf(result), result.isSuccess());
                inventory.set(inv);
            }
        });
        Inventory inv = await(inventory);
        assertNotNull(inv);
        assertTrue(inv.getAllPurchases().isEmpty());
        assertEquals("$0.99", inv.getSkuDetails(GOLD).getPrice());
        assertEquals(0, store.ownedCount());
    }

    @Test
    public void setPurchaseGivesSignedPurchaseWithItsSkuThatCanBeConsumed() {
        PlayStoreStandIn store = PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        setUpHelper(System.getProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY));
        store.setPurchase(GOLD);

        Finished finished = new Finished();
        helper.launchPurchaseFlow(activity, GOLD, "inapp", finished, "payload-1");
        // the store's purchase screen is open: nothing is decided yet
        assertNull(finished.result.get());
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(request);

        assertTrue(helper.handleActivityResult(request.requestCode, Activity.RESULT_OK, store.takePurchaseResult()));
        assertTrue(String.valueOf(finished.result.get()), finished.result.get().isSuccess());
        assertEquals(GOLD, finished.purchase.getSku());
        assertEquals("payload-1", finished.purchase.getDeveloperPayload());
        assertEquals(1, store.ownedCount());

        final AtomicReference<IabResult> consumed = new AtomicReference<IabResult>();
        helper.consumeAsync(finished.purchase, new ConsumeListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                consumed.set(result);
            }
        });
        assertTrue(String.valueOf(await(consumed)), consumed.get().isSuccess());
        assertEquals(0, store.ownedCount());
        assertEquals(Arrays.asList(finished.purchase.getToken()), store.consumedTokens());
    }

    @Test
    public void purchaseSignedWithAnotherKeyIsRefused() throws Exception {
        PlayStoreStandIn store = PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String wrongKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        setUpHelper(wrongKey);
        store.setPurchase(GOLD);

        Finished finished = new Finished();
        helper.launchPurchaseFlow(activity, GOLD, "inapp", finished, "payload-2");
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        helper.handleActivityResult(request.requestCode, Activity.RESULT_OK, store.takePurchaseResult());
        assertFalse(finished.result.get().isSuccess());
        assertEquals(BillingHelper.IABHELPER_VERIFICATION_FAILED, finished.result.get().getResponse());
    }

    @Test
    public void cancelledPurchaseScreenIsUserCancelled() {
        PlayStoreStandIn store = PlayStoreStandIn.install(RuntimeEnvironment.getApplication());
        setUpHelper(System.getProperty(PlayStoreStandIn.LICENCE_KEY_PROPERTY));
        store.setPurchase(GOLD);

        Finished finished = new Finished();
        helper.launchPurchaseFlow(activity, GOLD, "inapp", finished, "payload-3");
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        helper.handleActivityResult(request.requestCode, Activity.RESULT_CANCELED, new android.content.Intent());
        assertEquals(BillingHelper.IABHELPER_USER_CANCELLED, finished.result.get().getResponse());
        assertNull(finished.purchase);
    }
}
