/*
 * Shared string keys and integer codes for intents, JSON payloads and operation outcomes; the
 * class only holds static constants and cannot be instantiated.
 */
package com.beltetor.sdk;

public class GetjarConstants
{
    public final static String INTENT_KEY = "getjar";
    /**
     * Intent extra keys are built by prefixing INTENT_KEY, so this one reads
     * "getjar.android_account" and the next reads "getjar.sdk_level".
     */
    public final static String ANDROID_ACCOUNT_PROVIDER_KEY = INTENT_KEY + ".android_account";
    public final static String INTENT_SDK_LEVEL_KEY = INTENT_KEY + ".sdk_level";
    public final static String INTENT_CURRENCY_KEY_KEY = INTENT_KEY + ".currency_key";
    public final static String INTENT_CURRENCY_NAME_KEY = INTENT_KEY + ".currency_name";
    public final static String INTENT_CURRENCY_TYPE_KEY = INTENT_KEY + ".currency_type";
    public final static String INTENT_VOUCHER_TOKEN_KEY = INTENT_KEY + ".voucher_token";

    public final static String JSON_VOUCHER_TOKEN_KEY = "voucher_token";

    /**
     * Written out literally rather than built from INTENT_KEY, though it still begins with the
     * same "getjar." prefix.
     */
    public static final String INTENT_TYPE_KEY = "getjar.intent.type";

    public final static String INTENT_TYPE_EARN_NOTIFICATION_VALUE = "earn_notification";
	public final static String INTENT_TYPE_BUY_GOLD_NOTIFICATION_VALUE = "buy_gold_notification";
	public final static String INTENT_TYPE_UPDATE_LICENSE = "update_license";
	public final static String INTENT_TYPE_REDEEM_VOUCHER_VALUE = "redeem_voucher";

	public final static String INTENT_OPERATION_STATUS_KEY = INTENT_KEY + ".operation_status";

	// result codes
	public final static int STATUS_OK = 0;
	/**
	 * Each status code is one above the previous: OK 0, unknown failure 1, auth failure 2,
	 * already-redeemed failure 3.
	 */
	public final static int STATUS_UNKNOWN_FAILURE = 0 + 1;
	public final static int STATUS_AUTH_FAILURE = STATUS_UNKNOWN_FAILURE + 1;
	public final static int STATUS_ALREADY_REDEEMED_FAILURE = STATUS_AUTH_FAILURE + 1;

	/**
	 * A separate sequence that also starts at 1, so a value of 1 can mean either earn-processing
	 * or unknown failure depending on which field it came from.
	 */
	public final static int RESULT_EARN_PROCESSING = 1;
	public final static int RESULT_NO_AD_DISPLAYED = RESULT_EARN_PROCESSING + 1;

    private GetjarConstants()
    {
    }
}
