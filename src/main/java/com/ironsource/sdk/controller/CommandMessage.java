package com.ironsource.sdk.controller;

import org.json.JSONObject;

/**
 * A command message.
 */
final class CommandMessage {
    
    /** The name. */
    String name;

    /** The params. */
    JSONObject params;

    /** The callback name. */
    String callbackName;

    /** The success callback. */
    String successCallback;
}
