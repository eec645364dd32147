package com.ironsource.sdk.controller;

import org.json.JSONObject;

/**
 * A command response.
 */
final class CommandResponse {
    
    /** The name. */
    String name;

    /** The params. */
    JSONObject params;

    /** The callback name. */
    String callbackName;

    /** The success callback. */
    String successCallback;
}
