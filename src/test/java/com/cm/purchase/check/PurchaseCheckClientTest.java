package com.cm.purchase.check;

import static org.junit.Assert.assertEquals;

import com.cm.purchase.check.standin.PurchaseCheckServerStandIn;
import com.cm.purchase.check.thrift.PurchaseInfo;
import com.cm.purchase.check.thrift.SignedJson;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The receipt check goes to the server the properties name (the loopback stand-in, never the
 * code's own host), and the stand-in's refusal reaches the client without an error.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckClientTest {
    private PurchaseCheckServerStandIn server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(PurchaseCheckClient.HOST_PROPERTY);
        System.clearProperty(PurchaseCheckClient.PORT_PROPERTY);
    }

    @Test
    public void receiptIsSentToTheStandInWhichRefusesIt() throws Exception {
        server = PurchaseCheckServerStandIn.start();
        PurchaseCheckClient client = new PurchaseCheckClient(RuntimeEnvironment.getApplication());
        client.start();
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.telrilin.dragracingbe\",\"productId\":\"gold_450\","
                + "\"purchaseToken\":\"t-1\",\"developerPayload\":\"p\"}";
        client.check(new SignedJson(json, "sig"));
        client.check(new SignedJson(json, "sig"));

        List<PurchaseInfo> checked = server.getChecked();
        long end = System.currentTimeMillis() + 10000;
        while (checked.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            checked = server.getChecked();
        }
        assertEquals(2, checked.size());
        PurchaseInfo info = checked.get(0);
        assertEquals("GPA.1", info.orderId);
        assertEquals("gold_450", info.productId);
        assertEquals("t-1", info.purchaseToken);
        assertEquals(json, info.originalJson);
        assertEquals("sig", info.signature);
        client.stop();
    }
}
