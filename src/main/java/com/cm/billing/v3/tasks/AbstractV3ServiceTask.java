/*
 * Base class for billing tasks that run against the in-app billing service interface. It reads the
 * numeric response code out of a result Bundle and records that code together with an error
 * message through the inherited setErrorMessage. Numeric codes are matched to BillingResponceCodes
 * constants by ordinal, so the enum's declaration order is the code table. The static connected,
 * busy and debugMode flags are class-wide, so every task instance shares them.
 */
package com.cm.billing.v3.tasks;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.cm.billing.common.tasks.AbstractTask;
import com.cm.billing.config.BillingConfig;

public abstract class AbstractV3ServiceTask extends AbstractTask<IInAppBillingService> {

    protected static boolean connected = true;
    public static boolean busy = false;
    public static boolean debugMode = false;

    /**
     * Builds one "key:value" line per Bundle entry, in keySet order; String.valueOf writes a null
     * value as "null".
     */
    protected static String bundleToString(Bundle bundle) {
        StringBuilder result = new StringBuilder();
        for (String key : bundle.keySet()) {
            result.append(key).append(":");
            result.append(String.valueOf(bundle.get(key))).append("\n");
        }
        return result.toString();
    }

    /**
     * A missing RESPONSE_CODE counts as success (ordinal 0). Integer and Long values are accepted.
     * Any other type, or a null bundle, yields BILLING_NO_CODE_DEFINED (2).
     */
    protected static int parseResponseCode(Bundle bundle) {
        if (bundle != null) {
            Object code =
                bundle.get("RESPONSE_CODE");
            if (code == null) {
                return BillingResponceCodes.BILLING_RESPONSE_RESULT_OK.ordinal();
            } else if (code instanceof Integer) {
                return (Integer) code;
            } else if (code instanceof Long) {
                // Narrowing cast keeps only the low 32 bits of the long.
                return (int) (long) (Long) code;
            }
        }
        return BillingResponceCodes.BILLING_NO_CODE_DEFINED.ordinal();
    }

    private int                       responseCode;

    /** Possible errors during execution */
    public enum BillingResponceCodes {
        /**
         * Each constant's ordinal is its numeric code, e.g. USER_CANCELED is 1 and
         * ITEM_ALREADY_OWNED is 7, so inserting or reordering constants changes what every code
         * means.
         */
        BILLING_RESPONSE_RESULT_OK,
        BILLING_RESPONSE_RESULT_USER_CANCELED,
        BILLING_NO_CODE_DEFINED,
        BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
        BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
        BILLING_RESPONSE_RESULT_DEVELOPER_ERROR,
        BILLING_RESPONSE_RESULT_ERROR,
        BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
        BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED,
        SERVER_VALIDATION_FAILED,
        SERVER_VALIDATION_NO_NETWORK;

        public static String getErrorDescription(int code) {
            BillingResponceCodes[] values = BillingResponceCodes.values();
            // Codes outside 0..10, e.g. -1 or 11, give "UNKNOWN ERROR" instead of throwing.
            if (code >= 0 && code < values.length) {
                return values[code].toString();
            } else {
                return "UNKNOWN ERROR";
            }
        }

        public static boolean isResultOk(int responseCode) {
            return responseCode == 0;
        }

        public final boolean is(int responseCode) {
            return ordinal() == responseCode;
        }
    }

    /**
     * The message is the constant's name, e.g. code 4 stores
     * "BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE".
     */
    protected final void setErrorCode(int responseCode) {
        this.responseCode = responseCode;
        setErrorMessage(BillingResponceCodes.getErrorDescription(responseCode));
    }

    /**
     * Unlike setErrorCode, the caller supplies the message text and only the ordinal is kept as
     * the code.
     */
    protected final void setError(BillingResponceCodes responseCode, String message) {
        this.responseCode = responseCode.ordinal();
        setErrorMessage(message);
    }

    /**
     * @return the responseCode
     */
    public final int getResponseCode() {
        return responseCode;
    }

    protected final void logDebug(String message) {
        // Gated on BillingConfig.debug, not on this class's debugMode flag.
        if (BillingConfig.debug) {
            System.out.println("BillingV3Impl " + this.getClass().getSimpleName() + " " + message);
        }
    }
}
