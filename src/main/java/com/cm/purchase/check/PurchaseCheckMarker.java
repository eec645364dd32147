package com.cm.purchase.check;

/**
 * 标记接口
 * 
 */
public interface PurchaseCheckMarker {
}
