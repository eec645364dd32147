package com.beltetor.sdk.data.cache;

import android.text.TextUtils;

import com.beltetor.sdk.OnAdAvailableListener;
import com.beltetor.sdk.OnAdExpiredListener;
import com.beltetor.sdk.comm.AdsServiceProxy;
import com.beltetor.sdk.comm.BeaconManager;
import com.beltetor.sdk.comm.BeaconMessage.BeaconType;
import com.beltetor.sdk.comm.CommContext;
import com.beltetor.sdk.comm.GetJarConfig;
import com.beltetor.sdk.comm.ImageServiceProxy;
import com.beltetor.sdk.comm.Operation;
import com.beltetor.sdk.comm.RequestUtilities;
import com.beltetor.sdk.comm.Result;
import com.beltetor.sdk.comm.auth.AuthManager;
import com.beltetor.sdk.comm.auth.AuthManager.AuthListener;
import com.beltetor.sdk.exceptions.CommunicationException;
import com.beltetor.sdk.logging.Area;
import com.beltetor.sdk.logging.Logger;
import com.beltetor.sdk.utilities.StringUtility;
import com.beltetor.sdk.utilities.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the AdManager to fetch, cache, and manage interstitial and rewarded ads.
 */
public class AdManager {
	private static final int _DefaultAdInterstitialImageLRU = 8;

	private static final int _DefaultAdIconImageLRU = 8;

	/* 7 days in seconds (7 * 24 * 60 * 60) */
	private static final int _DefaultAdInterstitialImageTTL = 604800;

	/* 7 days in seconds (7 * 24 * 60 * 60) */
	private static final int _DefaultAdIconImageTTL = 604800;

	/**
	 * A single thread runs fetchAds work one call at a time in submission order. One fetch's flag
	 * reset, request and cache update therefore never overlap another's.
	 */
	private static final ExecutorService _ExecutorServiceAdsWork = Executors.newSingleThreadExecutor();

	/**
	 * Serializes getAd so two callers cannot both pick the same unshown ad before it is marked
	 * SHOWN.
	 */
	private static final Object _GetAdLock = new Object();

	private static volatile AdManager _Instance = null;

	/**
	 * Holds one expired listener per inventory ID; a later put replaces the earlier one. An entry
	 * leaves the map when its callback fires, or when the worker finds the ad no longer cached.
	 */
	static final ConcurrentHashMap<String, OnAdExpiredListener> _InventoryIdToAdExpiredCallback = new ConcurrentHashMap<String, OnAdExpiredListener>();

	/**
	 * The monitor the worker waits on between sweeps; kickWorker notifies it.
	 */
	final Object _adManagementWaitHandle = new Object();

	FileStorage _adImageCache;

	/**
	 * Held by the worker during its sweep and by fetchAds around updateAdsCache, so a sweep never
	 * runs in the middle of a cache update.
	 */
	static final Object _AdCacheLock = new Object();

	BasicCache _incentivizedCache;

	BasicCache _nonIncentivizedCache;

	private final CommContext _commContext;
	
	private final int _iconImageDefaultHeight;
	
	private final int _iconImageDefaultWidth;
	
	private BasicCache _triggeredCache;

	private Thread _workerThread = null;

	private Object _workerThreadLock = new Object();

	/**
	 * Set to true when the worker is trying to exit. This is an additional trigger to the interrupt handler.
	 */
	volatile boolean _workerThreadStopping = false;

	/**
	 * Rebuilt from both ad caches by setCacheInstances, extended by updateAdsCache and pruned by
	 * removeAd. Lookups by inventory ID go only through this map.
	 */
	private final Map<String, String> _inventoryIdToCacheKey = Collections.synchronizedMap(new HashMap<String, String>());

	private final AuthListener _authListener = new AuthListener() {
		// Identity is a random UUID. equals, hashCode and compare all use it, so each instance
		// counts as a distinct registration.
		private final String _id = UUID.randomUUID().toString();

		@Override
		public int compare(AuthListener lhs, AuthListener rhs) {
			return lhs.getUniqueId().compareTo(rhs.getUniqueId());
		}

		@Override
		public boolean equals(Object o) {
			return ((o == null) || !(o instanceof AuthListener))
					? false
					: getUniqueId().equals(((AuthListener) o).getUniqueId());
		}

		@Override
		public String getUniqueId() {
			return this._id;
		}

		@Override
		public int hashCode() {
			return getUniqueId().hashCode();
		}

		@Override
		public void notifyAuthCompleted(boolean isAccountChanged) {
			// Expired callbacks must fire before setCacheInstances. getSpecificAd resolves ads
			// through _inventoryIdToCacheKey and the current caches, and both are replaced by the
			// switch, after which these ads could no longer be found.
			try {
				if (AuthManager.getInstance().isAuthed()) {
					if (isAccountChanged) {
						// Notify all on-going expected ads that they have
						// expired
						for (String inventoryId : AdManager._InventoryIdToAdExpiredCallback.keySet()) {

							// Iterating a ConcurrentHashMap key set while
							// makeAdExpiredCallbackAndUnregister removes from it does not throw
							// ConcurrentModificationException.
							Ad ad = AdManager.this.getSpecificAd(inventoryId);
							if (ad != null) {
								AdManager.this.makeAdExpiredCallbackAndUnregister(ad);
							}
						}

						// Re-initialize the cache instances
						AdManager.this.setCacheInstances();

						Logger.v(Area.STORAGE.value(), "AdManager: AuthListener: notifyAuthCompleted() account changed, switched ads cache");

						AdManager.this.kickWorker();
					}
				}
			} catch (Exception ex) {
				Logger.e(Area.STORAGE.value() | Area.AUTH.value(), ex, "AdManager: AuthListener: notifyAuthCompleted() failed");
			}
		}

		@Override
		public String toString() {
			return getUniqueId();
		}
	};
	
	/**
	 * Is set to true if an asset failure occurred during a fetchAds operation
	 */
	boolean _adFailureAsset = false;
	
	/**
	 * Is set to true if a storage failure occurred during a fetchAds operation
	 */
	boolean _adFailureStorage = false;
	
	/**
	 * Is set to true if a network failure occurred during a fetchAds operation
	 */
	boolean _adFailureNetwork = false;

	/**
	 * Initializes a new instance of the AdManager object
	 * 
	 * @param context
	 *            The current Android context
	 */
	private AdManager(final CommContext context) {
		// Order matters. AuthManager is initialized and awaited first because setCacheInstances
		// throws when there is no user access ID. The auth listener is registered only once the
		// caches exist. The worker starts last, after every field it reads is set.
		if (context == null) {
			throw new IllegalArgumentException("'commContext' can not be NULL");
		}

		this._commContext = context;

		Logger.v(Area.STORAGE.value(), "AdManager: waitOnAuth() START [%1$s]", Logger.getShortStack());
		// Make sure the AuthManager is created
		AuthManager.initialize(context.getApplicationContext());
		AuthManager.getInstance().waitOnAuth();
		Logger.v(Area.STORAGE.value(), "AdManager: waitOnAuth() DONE");
		setCacheInstances();
		
		AuthManager.getInstance().registerCallbacks(this._authListener);

		// The directive is read as "width,height"; for example "100,80" gives width 100 and height
		// 80. A missing second value or a non-integer throws here, so construction fails and
		// initialize() leaves _Instance null.
		String[] iconImageDefaultSizes = GetJarConfig.getInstance(context, true).getDirectiveValue("ads.asset.icon.size").split(",");
		this._iconImageDefaultWidth = Integer.parseInt(iconImageDefaultSizes[0].trim());
		this._iconImageDefaultHeight = Integer.parseInt(iconImageDefaultSizes[1].trim());

		startWorker();
	}

	/**
	 * Returns an Ad object matching the currency key and image type if one is available.
	 * 
	 * @param currencyKey
	 *            The key of the currency for which an ad is being requested
	 * @param imageType
	 *            Filters ad results based on the existence of this image type
	 * @return The first available Ad object matching the provided currency key. Null is returned if no ad is available.
	 */
	private Ad getAdInternal(final String currencyKey, final String imageType) {
		if (StringUtility.isNullOrEmpty(currencyKey)) {
			throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
		}

		Ad result = null;
		int expiredAdCount = 0;
		List<CacheEntry> entries = null;
		// The key "none" selects the non-incentivized cache and any other key the incentivized
		// cache. updateAdsCache and resolveFailureCode apply the same rule.
		entries = (("none".equals(currencyKey)) ? this._nonIncentivizedCache : this._incentivizedCache).getAllCacheEntries();
		for (CacheEntry entry : entries) {
			if (!entry.hasTtlExpired()) {
				Ad ad = loadAdFromCacheEntry(entry);
				// Only unexpired ads that were never shown qualify. The first match in cache entry
				// order is returned.
				if ((ad != null) && ((ad.getState() == null) || !ad.getState().wasShown())) {
					// Ads without the requested image type are skipped without being counted
					if (!StringUtility.isNullOrEmpty(imageType) && !ad.hasImageType(imageType)) {
						continue;
					}
					result = ad;
					Logger.v(Area.STORAGE.value(), "AdManager: getAdInternal() Cached ad found [currencyKey: %1$s]", currencyKey);
					break;
				}
			}
			expiredAdCount++;
		}

		if (result == null) {
			if (expiredAdCount == 0) {
				Logger.v(Area.STORAGE.value(), "AdManager: getAdInternal() There are no cached ads [currencyKey: %1$s]", currencyKey);
			} else {
				Logger.v(Area.STORAGE.value(), "AdManager: getAdInternal() All ads have expired [currencyKey: %1$s adCount:%2$d]", currencyKey, expiredAdCount);
			}
		}

		return result;
	}

	/**
	 * Gets the singleton instance of the ad manager
	 * 
	 * @return The singleton instance of the ad manager
	 */
	public synchronized static AdManager getInstance() {
		// This does not create the instance lazily, because construction needs a CommContext.
		if (AdManager._Instance == null) {
			throw new IllegalStateException("initialize() must be called before using AdManager");
		}

		return AdManager._Instance;
	}

	/**
	 * Initializes the AdManager singleton
	 * 
	 * @param commContext
	 *            The current Android context
	 */
	public synchronized static void initialize(final CommContext commContext) {
		if (commContext == null) {
			throw new IllegalArgumentException("'commContext' can not be NULL");
		}

		// Later calls are ignored, so the first context stays in use.
		if (AdManager._Instance == null) {
			AdManager._Instance = new AdManager(commContext);
		}
	}

	/**
	 * Wakes up the ads management worker
	 */
	final void kickWorker() {
		Logger.v(Area.STORAGE.value(), "AdManager: kicking worker thread");
		// The caller must hold this monitor or notify() throws IllegalMonitorStateException. Only
		// the worker waits on it, so notify() is enough. If the worker is mid-sweep, this blocks
		// until it reaches wait().
		synchronized (this._adManagementWaitHandle) {
			this._adManagementWaitHandle.notify();
			Logger.v(Area.STORAGE.value(), "AdManager: worker thread kicked");
		}
	}

	/**
	 * Constructs an Ad object from a CacheEntry object
	 * 
	 * @param entry
	 *            The cache entry containing JSON representing an Ad
	 * @return A fully populated Ad object, or null if the entry contains bad JSON
	 */
	final Ad loadAdFromCacheEntry(final CacheEntry entry) {
		// Throws on a null or empty entry, but returns null for bad JSON, including a missing
		// "images" array.
		if ((entry == null) || StringUtility.isNullOrEmpty(entry.getValue())) {
			throw new IllegalArgumentException("'entry' cannot be NULL and must contain a value");
		}

		Ad ad = null;

		try {

			ad = new Ad(new JSONObject(entry.getValue()), entry);
			ad.setImages(ad.getAdJson().getJSONArray("images"));
		} catch (JSONException ex) {
			Logger.e(Area.STORAGE.value(), "AdManager: loadAdFromCacheEntry() Cache entry found with bad JSON [cache key: %1$s]", entry.getName());
		}

		return ad;
	}

	final void makeAdExpiredCallbackAndUnregister(final Ad ad) {
		// If a callback is registered for this ad
		if (AdManager._InventoryIdToAdExpiredCallback.containsKey(ad.getAdInventoryId())) {
			try {
				// Fires at most once per registration. The finally removes the registration even
				// if the listener throws.
				AdManager._InventoryIdToAdExpiredCallback.get(ad.getAdInventoryId()).onAdExpired(ad);
				Logger.v(Area.STORAGE.value(), "AdManager: makeAdExpiredCallback() notifyAdExpired() callback made [inventoryId:%1$s]", ad.getAdInventoryId());
			} catch (Exception ex) {
				Logger.e(Area.STORAGE.value(), ex, "AdManager: makeAdExpiredCallback() notifyAdExpired() callback failed [inventoryId:%1$s]", ad.getAdInventoryId());
			} finally {
				// Scoped to make sure this is always called
				AdManager._InventoryIdToAdExpiredCallback.remove(ad.getAdInventoryId());
			}
		}

		else {
			Logger.v(Area.STORAGE.value(), "AdManager: makeAdExpiredCallback() notifyAdExpired() no callback registered [inventoryId:%1$s]", ad.getAdInventoryId());
		}
	}

	/**
	 * Removes an ad from the incentivized and non-incentivized caches.
	 * 
	 * @param inventoryId
	 *            The Inventory ID of the Ad to remove
	 * @param kickWorker
	 *            Whether to wake up the worker thread after the removal
	 */
	final void removeAd(final String inventoryId, final boolean kickWorker) {
		if (StringUtility.isNullOrEmpty(inventoryId)) {
			throw new IllegalArgumentException("'inventoryId' can not be NULL or empty");
		}

		// The mapping is dropped before the caches are checked, so the inventory ID is forgotten
		// even when no cache entry exists. The entry is removed from both caches because the key
		// may live in either.
		String cacheKey = this._inventoryIdToCacheKey.get(inventoryId);
		this._inventoryIdToCacheKey.remove(inventoryId);

		if (StringUtility.isNullOrEmpty(cacheKey)) {
			Logger.e(Area.STORAGE.value(), "AdManager: consumeAd() No cache key found for inventory ID %1$s", inventoryId);
		} else {
			// Check that an entry exists before removing it
			CacheEntry existingEntry = this._incentivizedCache.getCacheEntry(cacheKey);

			if ((existingEntry == null) || StringUtility.isNullOrEmpty(existingEntry.getValue())) {
				existingEntry = this._nonIncentivizedCache.getCacheEntry(cacheKey);
				if ((existingEntry == null) || StringUtility.isNullOrEmpty(existingEntry.getValue())) {
					Logger.e(Area.STORAGE.value(), "AdManager: consumeAd() No cache entry found for cache key %1$s", cacheKey);
					return;
				}
			}

			this._incentivizedCache.removeCacheEntry(cacheKey);
			this._nonIncentivizedCache.removeCacheEntry(cacheKey);

			if (kickWorker) {
				kickWorker();
			}
		}
	}

	/**
	 * beaconData is modified in place, so callers must pass a mutable map. A null placement is
	 * sent as an empty string.
	 */
	final void reportBeacon(final BeaconType beaconType, final AdType adType, final String placementTag, final HashMap<String, String> beaconData) {
		if (adType != null) {
			beaconData.put("ads.layout_type", adType.name());
		}

		beaconData.put("ads.placement", (placementTag == null) ? "" : placementTag);

		BeaconManager beaconManager = BeaconManager.getInstance(this._commContext.getApplicationContext());

		beaconManager.initiateBeaconMessage(this._commContext, beaconType, beaconData);
	}

	/**
	 * Makes a request through the Comm Subsystem to get Ad Definitions for a given currency key from the Ads service. This method will cause a remote API
	 * execution in order to retrieve data.
	 * 
	 * @param currencyKey
	 *            The key of the currency for which ads are being fetched
	 * @return A list of Ad objects matching the provided currencyKey or an empty list if no Ads are available.
	 * @throws CommunicationException
	 *             If the ads request fails or returns a bad JSON response
	 */
	final List<Ad> requestAds(final String currencyKey) {
		if (StringUtility.isNullOrEmpty(currencyKey)) {
			throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
		}

		List<Ad> ads = new ArrayList<Ad>();
		Operation getAdsOperation = null;

		try {

			int adCount = GetJarConfig.getInstance(this._commContext, true).getIntegerValue("ads.cache.ad_count", 1);

			try {
				getAdsOperation = AdsServiceProxy.getInstance().getAds(this._commContext, adCount, currencyKey, true);
			} catch (Exception ex) {
				throw new CommunicationException(ex);
			}

			if (getAdsOperation != null) {
				// If there's at least one network failure we consider it a
				// failure
				this._adFailureNetwork = (this._adFailureNetwork || RequestUtilities.isNetworkException(getAdsOperation.getException()));

				Result response = getAdsOperation.get();

				// Translate the API response
				// ===============================================================
				if (response != null) {
					if (response.isSuccessfulResponse()) {
						JSONObject responseJson = response.getResponseJson();

						if ((responseJson != null) && responseJson.has("return")) {

							// Pull virtual currency data
							// =============
							JSONObject responseBodyJson = responseJson.getJSONObject("return");
							JSONObject virtualCurrencyJson = responseBodyJson.getJSONObject("virtual_currency");
							JSONArray adsArray = responseBodyJson.getJSONArray("result");

							// Pull ads data
							// =============
							if ((adsArray != null) && (adsArray.length() > 0)) {
								// The currency fields are copied onto every ad. An ad that fails
								// to parse is reported as AD_BAD and skipped; the rest are still
								// returned.
								for (int i = 0; i < adsArray.length(); i++) {

									JSONObject adJson = null;
									try {
										adJson = adsArray.getJSONObject(i);
										adJson.put("virtual_currency_type", virtualCurrencyJson.getString("type"));
										adJson.put("virtual_currency_key", virtualCurrencyJson.getString("key"));
										adJson.put("virtual_currency_name", virtualCurrencyJson.getString("name"));
										ads.add(new Ad(adJson, null));
									} catch (Exception ex) {

										HashMap<String, String> beaconData = new HashMap<String, String>();
										if ((adJson != null) && adJson.has("inventory_id") && !TextUtils.isEmpty(adJson.getString("inventory_id"))) {
											beaconData.put("legacy.tracking.inventory_id", adJson.getString("inventory_id"));
										}
										reportBeacon(BeaconType.AD_BAD, null, null, beaconData);
										Logger.e(Area.CONFIG.value(), ex, "Ad load failed");
									}
								}
							}
						}

					} else if (response.getErrorResponseSubcode().equalsIgnoreCase("currency_not_associated")) {
						Logger.e(Area.CONFIG.value(), "The provided currency key (%1$s) is not associated with this application.", currencyKey);
					}
				}
			}

		} catch (InterruptedException ex) {
			// Beacon failures are swallowed so the CommunicationException below still propagates.
			try {
				reportBeacon(BeaconType.AD_FETCH_BAD, null, null, new HashMap<String, String>(1));
			} catch (Exception beaconEx) {
				Logger.e(Area.CONFIG.value(), beaconEx, "Beacon failed");
			}
			throw new CommunicationException(ex);
		} catch (ExecutionException ex) {
			try {
				reportBeacon(BeaconType.AD_FETCH_BAD, null, null, new HashMap<String, String>(1));
			} catch (Exception beaconEx) {
				Logger.e(Area.CONFIG.value(), beaconEx, "Beacon failed");
			}
			throw new CommunicationException(ex);
		} catch (JSONException ex) {
			try {
				reportBeacon(BeaconType.AD_FETCH_BAD, null, null, new HashMap<String, String>(1));
			} catch (Exception beaconEx) {
				Logger.e(Area.CONFIG.value(), beaconEx, "Beacon failed");
			}
			throw new CommunicationException("AdManager: getAds() failed, recieved bad JSON response", ex);
		}

		return ads;
	}
	
	/**
	 * Worked outcomes of the checks below. Network plus asset gives could_not_fetch_ad_asset.
	 * Network alone gives could_not_fetch_ad_definition. Storage without network gives
	 * could_not_store. Asset alone gives ad_assets_unavailable. With no flags set: no entries
	 * gives ad_definitions_unavailable; 3 of 3 entries expired gives ads_expired; 2 of 3 expired
	 * gives ad_definitions_unavailable.
	 */
	private String resolveFailureCode(final String currencyKey) {
		/*
		 *  Determine the most likely cause for the Ad Fetch failure, in the following order:
		 *  
		 *   - Previous response issue with Network
		 *   - Previous response issue with Assets
		 *   - Previous response issue with Storage
		 *   - Zero Ads came back
		 *   - Ads have expired
		 */
		
		String failureCode = null;
		
		if(this._adFailureAsset || this._adFailureNetwork || this._adFailureStorage) {	
    		if(this._adFailureNetwork){
    			failureCode = 
    				(this._adFailureAsset) // Asset download failure
    				? "could_not_fetch_ad_asset"
    				: "could_not_fetch_ad_definition";  // Ad Service Fetch failure
    		} else {
    			failureCode = 
    				(this._adFailureStorage) // Storage issue
    				? "could_not_store"
    				: "ad_assets_unavailable"; // Unknown Asset Failure (Storage, or otherwise)
    		}
		} else {	// Zero ads came back, or the ones that did were filtered out by Storage/Asset failue
			ArrayList<CacheEntry> entries = ("none".equals(currencyKey)) 
					? AdManager.this._nonIncentivizedCache.getAllCacheEntries()
							: AdManager.this._incentivizedCache.getAllCacheEntries();
							
					if(entries.size() <= 0) {
						failureCode = "ad_definitions_unavailable";
					} else {
						int expiredCount = 0;
						for (CacheEntry entry : entries) {		
							expiredCount += (entry.hasTtlExpired()) ? 1 : 0;
						}
						failureCode = (entries.size() == expiredCount)
								? "ads_expired"
										: "ad_definitions_unavailable";
					}
		}
		return failureCode;
	}

	/**
	 * Prepares cache instances for incentivized, non-incentivized and triggered ads and for ad images.
	 */
	final void setCacheInstances() {
		
		String userAccessId = AuthManager.getInstance().getUserAccessId();

		
		if (StringUtility.isNullOrEmpty(userAccessId)) {
			throw new IllegalStateException("User access ID cannot be NULL");
		}

		this._adImageCache = new FileStorage(this._commContext.getApplicationContext(), "ad_images", 1);
		this._incentivizedCache = new BasicCache(this._commContext.getApplicationContext(), "incentivized_ads", 1, true);
		this._nonIncentivizedCache = new BasicCache(this._commContext.getApplicationContext(), "non_incentivized_ads", 1, true);
		this._triggeredCache = new BasicCache(this._commContext.getApplicationContext(), "triggered_ads", 1, true);

		// The index is rebuilt from scratch. If an inventory ID is in both caches, the
		// non-incentivized key wins because it is put last.
		this._inventoryIdToCacheKey.clear();

		for (CacheEntry entry : this._incentivizedCache.getAllCacheEntries()) {
			Ad ad = loadAdFromCacheEntry(entry);
			if (ad != null) {
				this._inventoryIdToCacheKey.put(ad.getAdInventoryId(), ad.getCacheKey());
			}
		}

		for (CacheEntry entry : this._nonIncentivizedCache.getAllCacheEntries()) {
			Ad ad = loadAdFromCacheEntry(entry);
			if (ad != null) {
				this._inventoryIdToCacheKey.put(ad.getAdInventoryId(), ad.getCacheKey());
			}
		}

		kickWorker();
	}

	/**
	 * Starts the ads management worker thread
	 */
	private void startWorker() {
		Logger.i(Area.STORAGE.value(), "AdManager: startWorker()");

		synchronized (this._workerThreadLock) {
			this._workerThreadStopping = false;

			// A thread object is created only when none exists. The stopping flag is cleared under
			// the same lock.
			if (this._workerThread == null) {
				this._workerThread = new Thread(new AdManagementRunnable(this), "CommManager Worker Thread");
			}

			if (!this._workerThread.isAlive()) {
				this._workerThread.start();
				Logger.i(Area.STORAGE.value(), "AdManager: Thread started");
			} else {
				Logger.v(Area.STORAGE.value(), "AdManager: Thread already running");
			}
		}
	}

	/**
	 * Stops the worker thread.
	 */
	@SuppressWarnings("unused")
	private void stopWorker() {
		Logger.i(Area.STORAGE.value(), "AdManager: stopWorker()");

		synchronized (this._workerThreadLock) {
			if (this._workerThread == null) {
				Logger.v(Area.STORAGE.value(), "AdManager: Thread already stopped");
			} else {
				// Set the flag and kick so the worker leaves its wait and exits. After 2 s,
				// interrupt breaks a remaining wait or back-off sleep, and the final join waits
				// without limit.
				this._workerThreadStopping = true;

				try {
					kickWorker();

					this._workerThread.join(2000);

					this._workerThread.interrupt();
					this._workerThread.join();
				} catch (InterruptedException ex) {
					Logger.e(Area.STORAGE.value(), ex, "AdManager: Thread '%1$s' received an interrupt", Thread.currentThread().getName());
				} catch (Exception ex) {
					Logger.e(Area.STORAGE.value(), ex, "AdManager: failed");
				} finally {
					this._workerThread = null;
					Logger.i(Area.STORAGE.value(), "AdManager: Thread stopped");
				}
			}
		}
	}

	/**
	 * Updates one or more ads in the cache
	 * 
	 * @param ads
	 *            The ads to store in the cache
	 * @param currencyKey
	 *            The key for the virtual currency associated with the ad
	 * @param listener
	 *            Specify an OnAdAvailableListener to be notified when an ad becomes available.
	 * @return True if the OnAdAvailableListener callback was made; otherwise, false
	 */
	final boolean updateAdsCache(final List<Ad> ads, final String currencyKey, final OnAdAvailableListener listener) {
		// An empty list is rejected; fetchAds calls this only when at least one ad came back.
		if ((ads == null) || (ads.size() <= 0)) {
			throw new IllegalArgumentException("'ads' can not be NULL or empty");
		}
		if (StringUtility.isNullOrEmpty(currencyKey)) {
			throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
		}

		BasicCache adCache = ("none".equals(currencyKey)) ? this._nonIncentivizedCache : this._incentivizedCache;

		boolean onAdAvailableCallbackMade = false;

		for (Ad ad : ads) {
			boolean storageSuccess = false;

			try {

				// Only images that were resolved are collected, and setImages replaces the ad's
				// image list with them.
				List<JSONObject> activeAdImages = new ArrayList<JSONObject>(2);
				for (String imageId : ad.getImageIds()) {
					/*
					 * Download each image associated with the Ad and store it in the local image cache. Icon images are scaled down to the
					 * default icon width when they are wider.
					 */

					boolean isIconImage = false;
					int imageWidth = this._iconImageDefaultWidth;
					int imageHeight = this._iconImageDefaultHeight;
					JSONArray allImages = ad.getAdJson().getJSONArray("images");

					// Icon scaling works like this. With a default width of 100, a 200x150 icon
					// becomes 100 wide and (150 / 200) * 100 = 75 high. The scaled size is also
					// written back into the ad JSON. An icon no wider than the default keeps its
					// own size. Images with no matching ICON entry are fetched at their original
					// size.
					for (int i = 0; i < allImages.length(); i++) {

						if (imageId.equalsIgnoreCase(allImages.getJSONObject(i).getString("id"))&& 
								"ICON".equalsIgnoreCase(allImages.getJSONObject(i).getString("type"))) {
							
							
							int imageWidthTemp = allImages.getJSONObject(i).getInt("width");
							int imageHeightTemp = allImages.getJSONObject(i).getInt("height");
							imageHeight = imageHeightTemp;

							isIconImage = true;

							imageWidth = ((imageWidthTemp < this._iconImageDefaultWidth) ? imageWidthTemp : this._iconImageDefaultWidth);
							
							if (imageWidth != imageWidthTemp) {
								imageHeight = (int) (((float) imageHeightTemp / (float) imageWidthTemp) * imageWidth);
								allImages.getJSONObject(i).put("width", imageWidth);
								allImages.getJSONObject(i).put("height", imageHeight);
							}
						} 
					}

					
					// A cached image skips the download, and its TTL and LRU position are left as
					// they are.
					CacheEntry adImageCacheEntry = this._adImageCache.getCacheEntry(imageId);
					if (adImageCacheEntry == null) {
						Operation getImageOperation = null;

						if (isIconImage) {
							getImageOperation = ImageServiceProxy.getInstance().getImage(this._commContext, imageId, imageWidth, imageHeight, true);
						} else {
							getImageOperation = ImageServiceProxy.getInstance().getImage(this._commContext, imageId, true);
						}

						if (getImageOperation == null) {
							Logger.e(Area.COMM.value(), "AdManager: updateAdsCache() image service request failed for image ID '%1$s', skipping image", imageId);
							// A missing operation skips only this image, not the ad.
							continue;
						}

						// If there's at least one network failure, consider it
						// a failure
						this._adFailureNetwork = (this._adFailureNetwork || RequestUtilities.isNetworkException(getImageOperation.getException()));

						Result getImageResponse = getImageOperation.get();

						// Each of these throws is caught below, which skips the whole ad, sets the
						// asset flag and fires AD_FETCH_BAD.
						if ((getImageResponse == null) || !getImageResponse.isSuccessfulResponse()) {
							throw new IllegalStateException(String.format(Locale.US, "Failed to get image for image ID '%1$s'", imageId));
						}

						if ((getImageResponse.getResponseBytes() == null) || (getImageResponse.getResponseBytes().length <= 0)) {
							throw new IllegalStateException(String.format(Locale.US, "Failed to get image data for image ID '%1$s'", imageId));
						}

						String fileExt = null;
						if (getImageResponse.getHeaders() != null) {
							List<String> contentType = getImageResponse.getHeaders().get("Content-Type");
							if (contentType != null) {
								for (String value : contentType) {
									// The first recognised Content-Type value wins. Both
									// image/jpeg and image/jpg map to ".jpeg".
									if (value.toLowerCase(Locale.US).contains("image/png")) {
										fileExt = ".png";
										break;
									} else if (value.toLowerCase(Locale.US).contains("image/jpeg") || value.toLowerCase(Locale.US).contains("image/jpg")) {
										fileExt = ".jpeg";
										break;
									}
								}
							}
						}

						if (StringUtility.isNullOrEmpty(fileExt)) {
							throw new IllegalStateException(String.format(Locale.US, "Unsupported image type returned for image ID '%1$s' [must be PNG or JPEG]", imageId));
						}

						boolean iconImageStorageSuccess = false;
						String iconImageFileName = String.format("%1$s%2$s", imageId, fileExt);
						try {

							// TTLs are configured in seconds and stored in milliseconds. The
							// default gives 604800 * 1000 = 604,800,000 ms. The image TTL is
							// raised to the ad's TTL, so an image never expires before its ad.
							long ttl = 0;
							int lruCap = 0;

							if (isIconImage) {
								ttl = GetJarConfig.getInstance(AdManager.this._commContext, true).getIntegerValue("ads.asset.icon.cache.ttl", AdManager._DefaultAdIconImageTTL) * 1000;
								lruCap = GetJarConfig.getInstance(AdManager.this._commContext, true).getIntegerValue("ads.asset.icon.cache.lru_cap", AdManager._DefaultAdIconImageLRU);
							}else {
								ttl = GetJarConfig.getInstance(AdManager.this._commContext, true).getIntegerValue("ads.asset.interstitial.cache.ttl", AdManager._DefaultAdInterstitialImageTTL) * 1000;
								lruCap = GetJarConfig.getInstance(AdManager.this._commContext, true).getIntegerValue("ads.asset.interstitial.cache.lru_cap", AdManager._DefaultAdInterstitialImageLRU);
							}

							ttl = Math.max(ad.getCacheTTL(), ttl);
							// The LRU cap is never below the configured ad count. For example,
							// ad_count 10 with lru_cap 8 keeps 10 images.
							lruCap = Math.max(GetJarConfig.getInstance(AdManager.this._commContext, true).getIntegerValue("ads.cache.ad_count", 1), lruCap);

							iconImageStorageSuccess = this._adImageCache.updateCache(imageId, iconImageFileName, getImageResponse.getResponseBytes(), Long.valueOf(ttl), null, null);

							// Trim on LRU
							this._adImageCache.trimLruEntries(lruCap);
						} finally {
							// Inside finally, so the storage flag is also set when updateCache or
							// trimLruEntries throws.
							this._adFailureStorage = this._adFailureStorage || !iconImageStorageSuccess;
						}

					}

					JSONArray images = ad.getAdJson().getJSONArray("images");

					for (int i = 0; i < images.length(); i++) {

						if (imageId.equalsIgnoreCase(images.getJSONObject(i).getString("id"))) {
							CacheEntry entry = this._adImageCache.getCacheEntry(imageId);

							// The image's url becomes the value of the local image cache entry.
							images.getJSONObject(i).putOpt("url", entry.getValue());
							activeAdImages.add(images.getJSONObject(i));
						}

					}
				}
				
				ad.setImages(activeAdImages);
			} catch (Exception ex) {
				Logger.e(Area.COMM.value(), ex, "AdManager: updateAdsCache() failed to get an image for ad %1$s, skipping ad", ad.getCacheKey());
				// The asset flag is set before resolveFailureCode runs, so the reported code
				// reflects this asset failure.
				this._adFailureAsset = true;
				try {
					HashMap<String, String> beacondata = Utility.jsonArrayStringToMap(ad.getTrackingMetadata());
					beacondata.put("ad.failure_code", resolveFailureCode(currencyKey));
					reportBeacon(BeaconType.AD_FETCH_BAD, ad.getType(), ad.getAdPlacementTag(), beacondata);
				} catch (Exception beaconEx) {
					Logger.e(Area.CONFIG.value(), beaconEx, "Beacon failed");
				}				
				continue;
			}

			try {

				storageSuccess = adCache.updateCache(ad.getCacheKey(), ad.getAdJson().toString(), Long.valueOf(ad.getCacheTTL()), null, null);
				if(!storageSuccess){
					HashMap<String, String> beacondata = Utility.jsonArrayStringToMap(ad.getTrackingMetadata());
					beacondata.put("ad.failure_code", "could_not_store");
					reportBeacon(BeaconType.AD_FETCH_BAD, ad.getType(), ad.getAdPlacementTag(), beacondata);
				}
				
			} catch (Exception ex) {
				Logger.e(Area.CONFIG.value(), ex, "Failure");
			} finally {
				this._adFailureStorage = this._adFailureStorage || !storageSuccess;
			}

			this._inventoryIdToCacheKey.put(ad.getAdInventoryId(), ad.getCacheKey());

			// The listener is called at most once here, and only with true. fetchAds makes the
			// call otherwise.
			if ((listener != null) && !onAdAvailableCallbackMade) {
				try {
					boolean adAvailableInStorage = isAdAvailable(currencyKey);

					if (adAvailableInStorage) {
						Logger.v(Area.COMM.value(), "AdManager: updateAdsCache() making OnAdAvailableListener.onAdAvailable(%1$s) callback", adAvailableInStorage);
						listener.onAdAvailable(adAvailableInStorage);
						onAdAvailableCallbackMade = true;
					}
				} catch (Exception ex) {
					Logger.e(Area.COMM.value(), ex, "AdManager: updateAdsCache() OnAdAvailableListener.onAdAvailable() failed");
				}
			}
		}

		// Wakes the worker so it recomputes its wait from the new TTLs.
		kickWorker();

		return onAdAvailableCallbackMade;
	}

	/**
	 * Call to prepare Ads with the specified currency key.
	 * 
	 * @param currencyKey
	 *            The key of the currency for which ads are being fetched
	 * @return A Future that resolves to whether an ad is available once the fetch has finished.
	 */
	public Future<Boolean> fetchAds(final String currencyKey) {
		return fetchAds(currencyKey, null);
	}

	/**
	 * Call to prepare Ads with the specified currency key.
	 * 
	 * @param currencyKey
	 *            The key of the currency for which ads are being fetched
	 * @param onAdAvailableListener
	 *            Receives a true or false callback indicating whether ads are available.
	 * @return A Future that resolves to whether an ad is available once the fetch has finished.
	 */
	public Future<Boolean> fetchAds(final String currencyKey, final OnAdAvailableListener onAdAvailableListener) {
		if (StringUtility.isNullOrEmpty(currencyKey)) {
			throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
		}

		Future<Boolean> result = AdManager._ExecutorServiceAdsWork.submit(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				Logger.v(Area.COMM.value(), "AdManager: fetchAds() call() START");

				boolean onAdAvailableCallbackMade = false;

				try {
					// If an ad is already available we don't request more.
					if (!isAdAvailable(currencyKey)) {
						
						// Reset the failure fields
						AdManager.this._adFailureAsset = false;
						AdManager.this._adFailureNetwork = false;
						AdManager.this._adFailureStorage = false;


						List<Ad> ads = requestAds(currencyKey);
						Logger.d(Area.COMM.value(), "AdManager: fetchAds() call() recieved %1$d ads for currency key %2$s", ads.size(), currencyKey);

						if (ads.size() > 0) {
							synchronized (AdManager._AdCacheLock) {
								onAdAvailableCallbackMade = updateAdsCache(ads, currencyKey, onAdAvailableListener);
							}
							Logger.d(Area.COMM.value(), "AdManager: fetchAds() call() cached %1$d ads for currency key %2$s", ads.size(), currencyKey);
						}
					}
				} catch (Exception ex) {
					Logger.e(Area.COMM.value(), ex, "AdManager: fetchAds() call() failed");
				} finally {
					try {
						// This guarantees a non-null listener is called exactly once per fetch:
						// true from updateAdsCache, or the current availability here.
						if ((onAdAvailableListener != null) && !onAdAvailableCallbackMade) {
							boolean adAvailableInStorage = isAdAvailable(currencyKey);
							Logger.v(Area.COMM.value(), "AdManager: fetchAds() call() making OnAdAvailableListener.onAdAvailable(%1$s) callback", adAvailableInStorage);
							onAdAvailableListener.onAdAvailable(adAvailableInStorage);
						}
					} catch (Exception ex) {
						Logger.e(Area.COMM.value(), ex, "AdManager: fetchAds() call() OnAdAvailableListener.onAdAvailable() failed");
					}

					Logger.v(Area.COMM.value(), "AdManager: fetchAds() call() FINISH");
				}
				// Exceptions are only logged; the Future always yields availability after the work
				// finishes.
				return isAdAvailable(currencyKey);
			}
		});

		return result;
	}

	/**
	 * Gets the list of the active usage areas from the getjar config key "interstitial_scope.usage.request.send.areas". The values are separated by '|';
	 * empty values and duplicates are skipped.
	 * 
	 * @param context
	 *            The comm context used to read the configuration
	 * @return The distinct, non-empty usage areas in configuration order
	 */
	public List<String> getActiveUsageAreas(CommContext context) {
		List<String> usageAreaList = new ArrayList<String>();
		String directiveValue = GetJarConfig.getInstance(context, true).getDirectiveValue("interstitial_scope.usage.request.send.areas");

		// '|' is escaped because split takes a regex. For example "a||b|a" gives [a, b]. Values
		// are not trimmed, so " a" and "a" are both kept.
		String[] usageAreas = directiveValue.split("\\|");

		for (String usageArea : usageAreas) {
			if ((usageArea == null) || (usageArea.trim().length() <= 0)) {
				continue;
			} else if (usageAreaList.contains(usageArea)) {
				// Skip duplicates
				continue;
			} else {
				usageAreaList.add(usageArea);
			}
		}

		return usageAreaList;
	}

	/**
	 * Returns an Ad object matching the currency key.
	 * 
	 * @param placementTag
	 *            The placement tag to assign to the returned ad
	 * @param currencyKey
	 *            The key of the currency for which an ad is being requested
	 * @param onAdExpiredListener
	 *            This will hold only one listener per inventory ID. Any subsequent calls with the same inventory ID will cause the former listener to be
	 *            overwritten.
	 * @return The first available Ad object matching the provided currency key or null if no ad is available.
	 */
	public Ad getAd(final String placementTag, final String currencyKey, final OnAdExpiredListener onAdExpiredListener) {
		if (StringUtility.isNullOrEmpty(currencyKey)) {
			throw new IllegalArgumentException("'currencyKey' can not be NULL or empty");
		}

		Ad result = null;

		// Serialize ad retrieval across callers
		synchronized (AdManager._GetAdLock) {
			result = getAdInternal(currencyKey, null);

			if (result != null) {
				// The ad is marked SHOWN in the cache before it is returned, so the next getAd
				// skips it.
				updateAd(result.getAdInventoryId(), Ad.State.SHOWN, placementTag);
				result.setState(Ad.State.SHOWN);
				result.setPlacementTag(placementTag);
				// fetchAds only queues work and returns at once, so the lock is not held during
				// the fetch.
				if (GetJarConfig.getInstance(this._commContext, true).getBooleanValue("ads.cache.prepare_on_get", false)) {
					fetchAds(currencyKey);
				}
				if (onAdExpiredListener != null) {
					AdManager._InventoryIdToAdExpiredCallback.put(result.getAdInventoryId(), onAdExpiredListener);

					Logger.v(Area.STORAGE.value(), "AdManager: getAd() callback registered [inventoryId:%1$s]", result.getAdInventoryId());
				}
			} else {
				
				// With no ad to return, AD_NOT_SHOWN carries the likely cause.
				HashMap<String, String> beacondata = new HashMap<String, String>(2);
				
				beacondata.put("ad.show_failure_code", resolveFailureCode(currencyKey));
				
				reportBeacon(BeaconType.AD_NOT_SHOWN, null, placementTag, beacondata);
			}
		}

		return result;

	}

	/**
	 * Returns an Ad object matching the inventory ID.
	 * 
	 * @param inventoryId
	 *            The unique identifier of the ad
	 * @return The Ad object matching the provided inventory ID
	 */
	public Ad getSpecificAd(final String inventoryId) {
		if (StringUtility.isNullOrEmpty(inventoryId)) {
			throw new IllegalArgumentException("'inventoryId' can not be NULL or empty");
		}

		Ad result = null;

		String cacheKey = this._inventoryIdToCacheKey.get(inventoryId);

		if (StringUtility.isNullOrEmpty(cacheKey)) {
			Logger.d(Area.STORAGE.value(), "AdManager: getSpecificAd() No cache key found for inventory ID %1$s", inventoryId);
		} else {
			CacheEntry entry = this._incentivizedCache.getCacheEntry(cacheKey);

			if ((entry == null) || StringUtility.isNullOrEmpty(entry.getValue())) {
				entry = this._nonIncentivizedCache.getCacheEntry(cacheKey);
				if ((entry == null) || StringUtility.isNullOrEmpty(entry.getValue())) {
					Logger.d(Area.STORAGE.value(), "AdManager: getSpecificAd() No cache entry found for cache key %1$s", cacheKey);
					return null;
				}
			}

			result = loadAdFromCacheEntry(entry);
		}

		return result;
	}

	/**
	 * After an ad has been triggered this will return the triggered ad.
	 * 
	 * @param packageName
	 *            The package name for which an ad has been triggered
	 * @return The Ad object matching the provided package name or null if no ad is available.
	 */
	public Ad getTriggeredAd(final String packageName) {
		if (StringUtility.isNullOrEmpty(packageName)) {
			throw new IllegalArgumentException("'packageName' can not be NULL or empty");
		}

		Ad result = null;

		// The triggered cache is keyed by package name.
		CacheEntry entry = this._triggeredCache.getCacheEntry(packageName);

		if (entry != null) {
			result = loadAdFromCacheEntry(entry);
		}

		return result;
	}

	/**
	 * Checks if an ad is available for the specified currency key.
	 * 
	 * @param currencyKey
	 *            The key of the currency for which ads are being fetched
	 * @return True if an ad is available for the provided currency key; otherwise, false
	 */
	public boolean isAdAvailable(final String currencyKey) {
		return getAdInternal(currencyKey, null) != null;
	}

	/**
	 * Checks if an ad matching the currency key and image type is available.
	 * 
	 * @param currencyKey
	 *            The key of the currency for which an ad is being requested
	 * @param imageType
	 *            Filters ad results based on the existence of this image type
	 * @return True if a matching ad is available; otherwise, false
	 */
	public boolean isAdAvailable(final String currencyKey, final String imageType) {
		return getAdInternal(currencyKey, imageType) != null;
	}

	/**
	 * Removes the triggered ad for the given package name from the triggered cache. Call this method when you have finished showing a triggered reward for the
	 * provided package.
	 */
	public void removeTriggeredAd(final String packageName) {
		if (StringUtility.isNullOrEmpty(packageName)) {
			throw new IllegalArgumentException("'packageName' can not be NULL or empty");
		}

		this._triggeredCache.removeCacheEntry(packageName);
	}

	/**
	 * Update the state an ad in cache. Note that this will also delete and ad from cache if it was triggered or cancelled.
	 * 
	 * @param inventoryId
	 *            The inventory ID of the Ad to update
	 * @param newState
	 *            The new state to assign to the Ad
	 */
	public void updateAd(final String inventoryId, final Ad.State newState, final String placementTag) {
		updateAd(inventoryId, newState, null, placementTag);
	}
	
	/**
	 * Update the state an ad in cache. Note that this will also delete and ad from cache if it was triggered or cancelled.
	 * 
	 * @param inventoryId
	 *            The inventory ID of the Ad to update
	 * @param newState
	 *            The new state to assign to the Ad
	 */
	public void updateAdState(final String inventoryId, final Ad.State newState, final AdType adType) {
		updateAd(inventoryId, newState, adType, null);
	}
	
	/**
	 * Update the state an ad in cache. Note that this will also delete and ad from cache if it was triggered or cancelled.
	 * 
	 * @param inventoryId
	 *            The inventory ID of the Ad to update
	 * @param newState
	 *            The new state to assign to the Ad
	 * @param adType
	 *            The new adType to update the Ad with
	 */
	public void updateAd(final String inventoryId, final Ad.State newState, final AdType adType, String placementTag) {
		if (StringUtility.isNullOrEmpty(inventoryId)) {
			throw new IllegalArgumentException("'inventoryId' can not be NULL or empty");
		}

		if (newState == null) {
			throw new IllegalArgumentException("'newState' can not be NULL");
		}

		String cacheKey = this._inventoryIdToCacheKey.get(inventoryId);

		if (StringUtility.isNullOrEmpty(cacheKey)) {
			Logger.e(Area.STORAGE.value(), "AdManager: updateAdState() No cache key found for inventory ID %1$s", inventoryId);
		} else {
			Ad ad = null;
			Ad incentivizedAd = null;
			Ad nonIncentivizedAd = null;

			CacheEntry existingEntry;
			existingEntry = this._incentivizedCache.getCacheEntry(cacheKey);

			if (existingEntry != null) {
				incentivizedAd = loadAdFromCacheEntry(existingEntry);

				if (incentivizedAd != null) {
					incentivizedAd.setState(newState);
					if (placementTag != null) {
						incentivizedAd.setPlacementTag(placementTag);
					}

					this._incentivizedCache.updateCache(incentivizedAd.getCacheKey(), incentivizedAd.getAdJson().toString(), Long.valueOf(incentivizedAd.getCacheTTL()), null, null);

					// Both caches are updated for the key. The returned ad is the one whose
					// inventory ID matches, ignoring case.
					if (inventoryId.equalsIgnoreCase(incentivizedAd.getAdInventoryId())) {
						ad = incentivizedAd;
					}
				}
			}

			existingEntry = this._nonIncentivizedCache.getCacheEntry(cacheKey);
			if (existingEntry != null) {
				nonIncentivizedAd = loadAdFromCacheEntry(existingEntry);

				if (nonIncentivizedAd != null) {
					nonIncentivizedAd.setState(newState);
					if (placementTag != null) {
						nonIncentivizedAd.setPlacementTag(placementTag);
					}
					this._nonIncentivizedCache.updateCache(nonIncentivizedAd.getCacheKey(), nonIncentivizedAd.getAdJson().toString(), Long.valueOf(nonIncentivizedAd.getCacheTTL()), null, null);

					if (inventoryId.equalsIgnoreCase(nonIncentivizedAd.getAdInventoryId())) {
						ad = nonIncentivizedAd;
					}
				}
			}

			if (Ad.State.TRIGGERED.equals(newState)) {
				// A triggered ad leaves both ad caches and the index, then moves to the triggered
				// cache under its package name. The adType is applied only on this path.
				removeAd(inventoryId, true);

				if (ad != null) {
					ad.setType(adType);
					
					String packageName = ad.getPackageName();
					if(TextUtils.isEmpty(packageName)){
						Logger.e(Area.STORAGE.value(), "AdManager: updateAdState() failed to get package name for ad [inventoryId:%1$s]", inventoryId);
					}
					else {
						this._triggeredCache.updateCache(packageName, ad.getAdJson().toString(), Long.valueOf(ad.getCacheTTL()), null, null);

						// Keeps at most 10 triggered ads.
						this._triggeredCache.trimLruEntries(10);
					}
				}
			} else if (Ad.State.CANCELLED.equals(newState)) {
				removeAd(inventoryId, true);
			}
		}

	}

}
