package com.cm.billing.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote interface to the billing service. Every call crosses a process boundary and can throw
 * RemoteException. apiVersion and packageName are passed with each call so the service can check
 * them per request.
 */
public interface BillingService extends IInterface
{

    /**
     * Checks support for the requested billing API version, package and in-app
     * type.
     */
    int isSupported(int apiVersion, String packageName, String type) throws RemoteException;

    /**
     * Provides details of the SKUs given in the skusBundle.
     */
    Bundle fetchDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
                    throws RemoteException;

    /**
     * Returns the current SKUs owned by the user of the type and package name
     * specified along with purchase information.
     */
    Bundle fetchPurchases(int apiVersion, String packageName, String type, String continuationToken)
                    throws RemoteException;

    /**
     * 发起对指定商品的购买
     */
    Bundle startPurchase(int apiVersion, String packageName, String type, String item,
                    String developerPayload) throws RemoteException;

    /**
     * Consumes the purchase identified by the given purchase token.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken)
                    throws RemoteException;
}
