package com.ironsource.sdk.controller;

import com.ironsource.sdk.data.SdkJsonParams;

/**
 * This class sends messages into the controller.
 */
final class MessageSender {

	/** The web view holder. */
	final ControllerBridge webViewHolder;

	/**
	 * Instantiates a new ironSource message sender.
	 *
	 * @param webViewHolder the holder of webView
	 */
	MessageSender(ControllerBridge webViewHolder) {
		this.webViewHolder = webViewHolder;
	}

	/**
	 * Send a message into the controller callback
	 *
	 * @param isSuccess the is success
	 * @param eventName the event name
	 * @param message the message
	 */
	final void sendMessage(boolean isSuccess,
						   String eventName,
						   String message) {

		SdkJsonParams params = new SdkJsonParams();
		// The success or fail callback key, chosen by isSuccess, holds the event name. The message
		// goes under "data".
		params.put((isSuccess)?IronSourceWebView.SUCCESS_CALLBACK:IronSourceWebView.FAIL_CALLBACK, eventName);
		params.put("data", message);
		webViewHolder.webView.sendCallback(params.toString(), isSuccess, null, null);
	}

	/**
	 * Send a message with event parameters into the controller callback
	 *
	 * @param isSuccess the is success
	 * @param eventName the event name
	 * @param params the parameters
	 */
	final void sendMessageWithData(boolean isSuccess,
								   String eventName,
								   SdkJsonParams params) {

		// The callback key is added to the caller's own params object before it is sent.
		params.put((isSuccess)?IronSourceWebView.SUCCESS_CALLBACK:IronSourceWebView.FAIL_CALLBACK, eventName);
		webViewHolder.webView.sendCallback(params.toString(), isSuccess, null, null);
	}
}
