package com.telrilin.bikes.android.payment;

/**
 * Normal path is PURCHASED, CONSUMED, PAYLOAD_VERIFIED, SERVER_VERIFIED, NOTIFIED, and every
 * failed state ends processing. Values are stored with writeEnum, so changing them affects reading
 * saved records.
 */
enum PurchaseState {
    /**
     * Purchased on the client
     */
    STATE_PURCHASED,
    /**
     * Consumed (for sure) on the client
     */
    STATE_CONSUMED,
    /**
     * Failed consumed
     */
    STATE_CONSUME_FAILED,
    /**
     * Verified by the client from the client, by the developer's payload
     */
    STATE_PAYLOAD_VERIFIED,
    /**
     * Failed to verify the developers payload (fraud)
     */
    STATE_PAYLOAD_FAILED,
    /**
     * Purchase verified on the server
     */
    STATE_SERVER_VERIFIED,
    /**
     * Failed to verify on the server (fraud)
     */
    STATE_SERVER_FAILED,
    /**
     * Purchase processed on the client
     */
    STATE_NOTIFIED;

    public boolean isCompleted() {
        return this == STATE_NOTIFIED;
    }

    public boolean isFailed() {
        return this == STATE_PAYLOAD_FAILED
                || this == STATE_SERVER_FAILED
                || this == STATE_CONSUME_FAILED;
    }

    public boolean isConsumeRequired() {
        return this == STATE_PURCHASED;
    }

    public boolean isPayloadVerifyRequired() {
        return this == STATE_CONSUMED;
    }

    public boolean isServerVerifyRequired() {
        return this == STATE_PAYLOAD_VERIFIED;
    }

    public boolean isServerVerifyed() {
        return this == STATE_SERVER_VERIFIED;
    }
}
