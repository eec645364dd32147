/*
 * Holds the shop catalogue: two interchangeable sets of cash SKUs, credit packs whose amounts come
 * from INFOBIP, and collectible bike entries. Lookups go through ArrayUtils.find with static
 * comparators, matching by id or amount. The active cash set is chosen on every call from
 * BillingInfo.isProjectX(). For bike purchases, selectSkuForBike must run before
 * getPurchaseCollectible, since it stores the purchaseContext that the latter reads.
 */
package com.telrilin.dragracing.api;

import com.telrilin.InfobipApi.INFOBIP;
import com.telrilin.dragracing.api.billing.BillingInfo;
import com.telrilin.dragracing.model.payment.SkuItemInfo;

import lorvario.util.array.ArrayUtils;
import lorvario.util.array.ArrayUtils.ICompareDIfferent;
import lorvario.util.lang.AbstractIdEntity;

public class ShopStaticData {
	/**
	 * The comparators are stateless and shared by all instances.
	 */
	private static final ICompareDIfferent<SkuItemInfo, String>	skuIdComparator			= new SkuIdComparator();
	private static final ICompareDIfferent<SkuItemInfo, Integer>	skuAmountComparator		= new SkuAmountComparator();
	private static final ICompareDIfferent<CollectibleBikeInfo, String>	bikeInfoIdComparator	= new BikeInfoIdComparator();
	/**
	 * getBasePrice returns the same 1.99 literal without needing an instance.
	 */
	public final float													basePrice				= 1.99f;

	public static class CollectibleBikeInfo extends AbstractIdEntity {
		public final float	price;
		public final int	bikeId;
		public final int	maxPartsRemains;
		public final int	infoBipPrice;

		/**
		 * Whatever the arguments, infoBipPrice is fixed at 16500 for every collectible.
		 */
		public CollectibleBikeInfo(String id, int bikeId, int maxParts, float price) {
			super();
			this.id = id;
			this.bikeId = bikeId;
			this.maxPartsRemains = maxParts;
			this.price = price;
			this.infoBipPrice = 16500;
		}

	}

	/**
	 * Cash items
	 */
	private SkuItemInfo[]		cashSkus	= new SkuItemInfo[] {
			new SkuItemInfo( "cash_30000", 25000, true, basePrice ),
			new SkuItemInfo( "cash_160000", 160000, true, 9.99f ),
			new SkuItemInfo( "cash_360000", 360000, true, 19.99f ),
			new SkuItemInfo( "cash_1000000", 1000000, true, 49.99f ),
			new SkuItemInfo( "cash_2200000", 2200000, true, 99.99f ),
			new SkuItemInfo( "cash_30000_ref", 0, true, basePrice ),
			new SkuItemInfo( "cash_160000_ref", 0, true, 9.99f ),
			new SkuItemInfo( "cash_360000_ref", 0, true, 19.99f ),
			new SkuItemInfo( "cash_1000000_ref", 0, true, 49.99f ),
			new SkuItemInfo( "cash_2200000_ref", 0, true, 99.99f ),

	};
	/**
	 * Cash alternative items
	 */
	private SkuItemInfo[]		altCashSkus	= new SkuItemInfo[] {
			new SkuItemInfo( "cash_30000_x", 25000, true, basePrice ),
			new SkuItemInfo( "cash_160000_x", 160000, true, 9.99f ),
			new SkuItemInfo( "cash_360000_x", 360000, true, 19.99f ),
			new SkuItemInfo( "cash_1000000_x", 1000000, true, 49.99f ),
			new SkuItemInfo( "cash_2200000_x", 2200000, true, 99.99f ),
			new SkuItemInfo( "cash_30000_ref_x", 0, true, basePrice ),
			new SkuItemInfo( "cash_160000_ref_x", 0, true, 9.99f ),
			new SkuItemInfo( "cash_360000_ref_x", 0, true, 19.99f ),
			new SkuItemInfo( "cash_1000000_ref_x", 0, true, 49.99f ),
			new SkuItemInfo( "cash_2200000_ref_x", 0, true, 99.99f ),

	};

	/**
	 * Credit items
	 */
	public final SkuItemInfo[]	creditPackSkus		= new SkuItemInfo[] {
				new SkuItemInfo( "cash_30000", INFOBIP.CREDITS_25000.
					getAmount(), true, basePrice, 2200 ),
				new SkuItemInfo( "cash_160000", INFOBIP.CREDITS_80000.
					getAmount(), true, 9.99f, 5500 ),
				new SkuItemInfo( "cash_360000", INFOBIP.CREDITS_180000.
					getAmount(), true, 19.99f, 11000 ),
				new SkuItemInfo( "cash_1000000", INFOBIP.CREDITS_310000.
					getAmount(), true, 49.99f, 16500 ),

		};

	/**
	 * Collectible bike items
	 */
	public final CollectibleBikeInfo[]	bikeCollectibles	= new CollectibleBikeInfo[] {
			new CollectibleBikeInfo( "hd_xl1200_6parts", 19, 6, 14.99f ),
			new CollectibleBikeInfo( "hd_xl1200_5parts", 19, 5, 12.99f ),
			new CollectibleBikeInfo( "hd_xl1200_4parts", 19, 4, 10.49f ),
			new CollectibleBikeInfo( "hd_xl1200_3parts", 19, 3, 7.99f ),
			new CollectibleBikeInfo( "hd_xl1200_2parts", 19, 2, 5.19f ),
			new CollectibleBikeInfo( "hd_xl1200_1parts", 19, 1, 2.59f ),

			new CollectibleBikeInfo( "1949_trophy_6parts", 17, 6, 14.99f ),
			new CollectibleBikeInfo( "1949_trophy_5parts", 17, 5, 12.99f ),
			new CollectibleBikeInfo( "1949_trophy_4parts", 17, 4, 10.49f ),
			new CollectibleBikeInfo( "1949_trophy_3parts", 17, 3, 7.99f ),
			new CollectibleBikeInfo( "1949_trophy_2parts", 17, 2, 5.19f ),
			new CollectibleBikeInfo( "1949_trophy_1parts", 17, 1, 2.59f ),

			new CollectibleBikeInfo( "v92sc_6parts", 18, 6, 14.99f ),
			new CollectibleBikeInfo( "v92sc_5parts", 18, 5, 12.99f ),
			new CollectibleBikeInfo( "v92sc_4parts", 18, 4, 10.49f ),
			new CollectibleBikeInfo( "v92sc_3parts", 18, 3, 7.99f ),
			new CollectibleBikeInfo( "v92sc_2parts", 18, 2, 5.19f ),
			new CollectibleBikeInfo( "v92sc_1parts", 18, 1, 2.59f ),
	};

	/**
	 * Currently selected bike purchase context info
	 */
	private String			purchaseContext			= null;

	/**
	 * Get base purchase price
	 */
	public static float getBasePrice() {
		return 1.99f;
	}

	/**
	 * Searches only the active cash set. For example, 160000 finds "cash_160000" (or
	 * "cash_160000_x") and returns 9.99. An amount with no entry gives 0.0f rather than null.
	 */
	public final float getPriceForAmount(Integer amount) {
		SkuItemInfo skuItemInfo = ArrayUtils.find(getActiveSkus(), amount, skuAmountComparator);
		return skuItemInfo != null ? skuItemInfo.price : 0.0f;
	}

	public final CollectibleBikeInfo findCollectibleBike(String skuId) {
		CollectibleBikeInfo collectibleBikeInfo = ArrayUtils.find(
			bikeCollectibles, skuId, bikeInfoIdComparator);
		return collectibleBikeInfo;
	}

	/**
	 * @return "regular" or "alt" cash SKUs
	 */
	public final SkuItemInfo[] getActiveSkus() {
		// Evaluated on each call, so results from the lookup methods follow any change in
		// isProjectX().
		return BillingInfo.isProjectX() ? altCashSkus : cashSkus;
	}

	public final SkuItemInfo findSkuById(String id) {
		return ArrayUtils.find(getActiveSkus(), id, skuIdComparator);
	}

	/**
	 * Collectible of the stored purchase context
	 */
	public final CollectibleBikeInfo getPurchaseCollectible() {
		// Throws when no context is stored. A stored context always matched a collectible when
		// selectSkuForBike saved it, because failed selections clear it.
		if (purchaseContext != null) {
			return ArrayUtils.find(bikeCollectibles, purchaseContext, bikeInfoIdComparator);
		} else {
			throw new IllegalStateException("No valid Tequila purchase context found");
		}
	}

	/**
	 * Store purchase context for successive transaction
	 */
	public final SkuItemInfo selectSkuForBike(String bikeId) {
		// The context is stored first and cleared below if no SKU can be chosen.
		this.purchaseContext = bikeId;
		CollectibleBikeInfo find = ArrayUtils.find(bikeCollectibles, bikeId, bikeInfoIdComparator);
		SkuItemInfo selectedSku = null;
		if (find != null) {
			// Remaining parts pick the active SKU index: 1-2 gives index 0, 3-4 gives index 1, and
			// 5-6 gives index 2. For example, "v92sc_4parts" has 4 parts, which selects index 1,
			// "cash_160000" in the regular set. Any other count leaves selectedSku null.
			switch ( find.maxPartsRemains ) {
			case 1:
			case 2:
				selectedSku = getActiveSkus()[0];
				break;
			case 3:
			case 4:
				selectedSku = getActiveSkus()[1];
				break;
			case 5:
			case 6:
				selectedSku = getActiveSkus()[2];
				break;
			}
		}

		// An unknown bike id or an unmapped part count clears the context, so a later
		// getPurchaseCollectible throws instead of using a stale bike.
		if (selectedSku == null) {
			this.purchaseContext = null;
		}

		return selectedSku;
	}

}
