package com.cm.purchase.check;

/** Async Callback interface for server call*/
public interface PurchaseCheckCallback {
}
