/*
 * Runs the ad manager's background sweep that expires cached ads and their images. Each pass holds
 * the wait handle and then the shared cache lock. It loads every incentivized and non-incentivized
 * entry; for each ad past its TTL it fires the expired callback and a beacon, then removes the ad.
 * It then drops callbacks for inventory IDs no longer cached and deletes expired images no live ad
 * uses, and waits for the shortest remaining TTL or a kickWorker notify.
 */
package com.beltetor.sdk.data.cache;

import com.beltetor.sdk.comm.BeaconMessage.BeaconType;
import com.beltetor.sdk.logging.Area;
import com.beltetor.sdk.logging.Logger;
import com.beltetor.sdk.utilities.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AdManagementRunnable implements Runnable {
	final AdManager adManager;

	/**
	 * Creates a new instance of the AdManagementRunnable
	 * 
	 * @param adManager
	 *            The ad manager whose caches are managed
	 */
	AdManagementRunnable(final AdManager adManager) {
		this.adManager = adManager;
	}

	public void run() {
		Logger.i(Area.STORAGE.value(), "AdManager: AdManagementRunnable: Worker Thread started");

		// The volatile stop flag is checked before each pass and again after each wake, so setting
		// it and then kicking ends the loop without another sweep.
		while (!this.adManager._workerThreadStopping) {
			try {
				// kickWorker locks this same handle, so a kick sent mid-sweep blocks until this
				// thread reaches wait() and is not lost.
				synchronized (adManager._adManagementWaitHandle) {
					// Only positive remainders lower this, so wait never gets 0; with nothing live
					// left it stays Long.MAX_VALUE and the thread sleeps until kicked.
					long shortestTtl = Long.MAX_VALUE;

					synchronized (AdManager._AdCacheLock) {
						ArrayList<String> allActiveImages = new ArrayList<String>();

						List<CacheEntry> entries = adManager._incentivizedCache.getAllCacheEntries();

						entries.addAll(adManager._nonIncentivizedCache.getAllCacheEntries());

						List<String> cachedInventoryIds = new ArrayList<String>(entries.size());

						for (CacheEntry entry : entries) {

							Ad ad = adManager.loadAdFromCacheEntry(entry);

							cachedInventoryIds.add(ad.getAdInventoryId());
							Logger.v(Area.STORAGE.value(), "AdManager: AdManagementRunnable: cachedInventoryIds.add(%1$s)", ad.getAdInventoryId());

							// Example: created at 1000 ms with TTL 500, it expires at 1500; at
							// 1600 the remainder is -100, so the expired branch runs.
							long entryExpiration = (entry.getCreateTimestamp() + entry.getTtl());
							long timeUntilExpiration = (entryExpiration - System.currentTimeMillis());

							if (timeUntilExpiration <= 0) {
								// If the current ad expired
								adManager.makeAdExpiredCallbackAndUnregister(ad);
								try{
									// A SHOWN ad reports not-triggered, any other untriggered,
									// uncancelled state reports not-shown.
									if(!Ad.State.TRIGGERED.equals(ad.getState()) && !Ad.State.CANCELLED.equals(ad.getState())){	// Fire missed beacons
										HashMap<String, String> beacondata = Utility.jsonArrayStringToMap(ad.getTrackingMetadata());
										BeaconType beaconType = BeaconType.AD_EXPIRED_NOT_SHOWN;
										
										if(Ad.State.SHOWN.equals(ad.getState())){
											beaconType =  BeaconType.AD_EXPIRED_NOT_TRIGGERED;
										}
										
										adManager.reportBeacon(beaconType, ad.getType(), ad.getAdPlacementTag(), beacondata);
									}
								}catch(Exception ex){
									Logger.e(Area.UI.value(), ex, "InterstitialAdsSubActivity: onBackPressed() failed");
								}

								// Passing false skips the kick, since this thread sets its own
								// next wake time below.
								adManager.removeAd(ad.getAdInventoryId(), false);

								Logger.v(Area.STORAGE.value(), "AdManager: AdManagementRunnable: Expired ad removed [inventoryId:%1$s]", ad.getAdInventoryId());

							}

							else {
								shortestTtl = (shortestTtl < timeUntilExpiration) ? shortestTtl : timeUntilExpiration;

								allActiveImages.addAll(ad.getImageIds());
							}
						}

						// ConcurrentHashMap's key-set iteration tolerates the removals made inside
						// this loop.
						for (String inventoryId : AdManager._InventoryIdToAdExpiredCallback.keySet()) {
							if (!cachedInventoryIds.contains(inventoryId)) {
								AdManager._InventoryIdToAdExpiredCallback.remove(inventoryId);
								Logger.v(Area.STORAGE.value(), "AdManager: AdManagementRunnable: Expired ad callback removed [inventoryId:%1$s]", inventoryId);
							}
						}

						List<CacheEntry> oldImageCacheEntries = adManager._adImageCache.getAllCacheEntries();

						for (CacheEntry entry : oldImageCacheEntries) {
							long entryExpiration = (entry.getCreateTimestamp() + entry.getTtl());
							long timeUntilExpiration = (entryExpiration - System.currentTimeMillis());

							if (timeUntilExpiration <= 0) {
								String imageKey = entry.getName();

								// An expired image stays while any unexpired ad still lists its
								// ID.
								if (!allActiveImages.contains(imageKey)) {
									adManager._adImageCache.removeCacheEntry(imageKey);
								}
							}

							else {
								shortestTtl = (shortestTtl < timeUntilExpiration) ? shortestTtl : timeUntilExpiration;
							}
						}
					}

					Logger.v(Area.STORAGE.value(), "AdManager: AdManagementRunnable: Worker Thread is waiting to be notified [sleepTime:%1$d]", shortestTtl);
					adManager._adManagementWaitHandle.wait(shortestTtl);
					Logger.v(Area.STORAGE.value(), "AdManager: AdManagementRunnable: Worker Thread is awake");
				}

				if (this.adManager._workerThreadStopping) {
					break;
				}
			} catch (Exception ex) {
				// After any failure the thread pauses 5 seconds before the next pass, so a
				// repeating error does not spin it.
				Logger.e(Area.STORAGE.value(), ex, "AdManager: AdManagementRunnable: failure");

				try {
					Thread.sleep(5000);
				} catch (Exception innerEx) {
					// Do nothing
				}
			}
		}

		Logger.i(Area.STORAGE.value(), "AdManager: AdManagementRunnable: Worker Thread exited");
	}
}
