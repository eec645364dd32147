/*
 * Sends a purchase list to the server as the executor task of an IoAsyncCallWrapper. It waits for
 * the owner's init, then makes the syncPurchases call only if a client exists and no sync is in
 * flight. It sets isSyncing first, and the owner's syncPurchasesCallback clears it.
 */
package com.cm.purchase.check;

import java.util.List;
import java.util.concurrent.ExecutorService;

final class SyncPurchasesWrapper extends IoAsyncCallWrapper {
    final PurchaseCheckerAsync owner;
    final List list;

    SyncPurchasesWrapper(PurchaseCheckerAsync owner, ExecutorService executor, List list) {
        super(executor);
        this.owner = owner;
        this.list = list;
    }


    @Override
    void invoke() throws Exception {
        owner.checkIfInitIsDone(null);

        if (owner.service.get() != null && !owner.isSyncing.get()) {
            owner.isSyncing.set(true);
            owner.service.get().syncPurchases(list, owner.syncPurchasesCallback);
        }
    }
}
