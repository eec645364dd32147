/*
 * Catalogues purchasable products in the INFOBIP enum, each tying a store SKU to a service key, a
 * unit and an amount. Lookups scan values() in declaration order and return the first match or
 * null.
 */
package com.telrilin;

public final class InfobipApi {

	static String	creditsApiKey	= "YOUR_INFOBIP_CREDITS_SERVICE_KEY";
	static String	bikeApiKey		= "YOUR_INFOBIP_BIKE_SERVICE_KEY";

	private static String secretKeyA = "YOUR_INFOBIP_SECRET_KEY_A";
	private static String secretKeyB = "YOUR_INFOBIP_SECRET_KEY_B";

	public enum INFOBIP {
		/**
		 * The SKU and amount are set independently: CREDITS_80000 uses SKU "cash_160000" but has
		 * amount 80000.
		 */
		CREDITS_25000( "cash_30000", creditsApiKey, "credits", 25000, 0 ),
		CREDITS_80000( "cash_160000", creditsApiKey, "credits", 80000, 1 ),
		CREDITS_180000( "cash_360000", creditsApiKey, "credits", 180000, 2 ),
		CREDITS_310000( "cash_1000000", creditsApiKey, "credits", 310000, 3 ),
		TROPHY( "1949_trophy", bikeApiKey, "Bike", 1, 0 ),
		V92( "v92sc", bikeApiKey, "Bike", 1, 0 ),
		HARLEY( "hd_xl1200", bikeApiKey, "Bike", 1, 0 );

		private String sku;
		private String service;
		private String unit;
		private int amount;
		private int idx;

		/** service definitions */
		private INFOBIP(String sku, String service, String unit, int price, int idx) {
			this.sku = sku;
			this.service = service;
			this.unit = unit;
			this.amount = price;
			this.idx = idx;
		}

		/**
		 * find sku in this enum by @params(amount, unit)
		 */
		public static INFOBIP findINFOBIP(String unit, int amount) {
			// Unit matching is case-sensitive. ("Bike", 1) returns TROPHY, since all three bikes
			// share amount 1 and TROPHY is declared first.
			for ( INFOBIP i: values() ) {
				if ( i.amount == amount && i.unit.equals( unit) ) {
					return i;
				}
			}
			return null;
		}
		/**
		 * A null sku returns null, because equals(null) is false for every entry.
		 */
		public static INFOBIP findINFOBIPbySku(String sku) {
			for ( INFOBIP i: values() ) {
				if ( i.sku.equals( sku ) ) {
					return i;
				}
			}
			return null;
		}

		public final int getAmount() {
			return amount;
		}

		public final int getIdx() {
			return idx;
		}

		public final String getService() {
			return service;
		}

		public final String getSku() {
			return sku;
		}

		public final String getUnit() {
			return unit;
		}

	}


}
