/*
 * Wraps one mods pack at a given level as a bank item. The constructor stores both and calls
 * loadPrices, which first asks getGoldPack for a server pack; only PACK_MODS_3 and PACK_MODS_4 at
 * levels 1 to 10 have one. With a GoldPack, price and offer come from BankApi, with local
 * fallbacks; without one, the local price is scaled by the level. purchase forwards the GoldPack
 * (possibly null), the pack, the level and the price computed here to PlayerApi.
 */
package com.telrilin.bikes.model.bank;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.AppCore;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.gen.Region.bank;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;
import com.telrilin.drbikes.server.protocol.resources.GoldPack;
import lombok.Getter;

/** Bank item for purchasing Mods packs */
public final class ModsBankItem extends BankItem {
	/**
	 * Level chosen by the caller; it scales the local price and, for packs 3 and 4, selects the
	 * GoldPack.
	 */
	public final int level;
	private final ModsPack pack;

	public ModsBankItem(ModsPack pack, int level) {
		super(pack.category);
		this.level = level;
		this.pack = pack;
		// Runs last so that pack and level are already set when prices are computed.
		loadPrices();
	}

	@Override
	protected final void loadPrices() {
		GoldPack goldPack = getGoldPack();
		PurchasePack purchasePack = pack;

		if (goldPack != null) {
			// price
			ResourceValue price = AppCore.getService(BankApi.class).getPrice(goldPack);
			// Without a server price the local amount is multiplied by level + 5, e.g. PACK_MODS_3
			// at level 2: 5 gold × 7 = 35 gold.
			this.price = price == null ? new ResourceValue(purchasePack.getLocalPrice().type, purchasePack.getLocalPrice().amount.getValue() * (level + 5))
					: new ResourceValue(price.type, price.amount.getValue());
			// offer
			ResourceValue offer = AppCore.getService(BankApi.class).getOffer(goldPack);
			// ModsPack.getLocalOffer returns null, so offer stays null when BankApi has none.
			this.offer = offer == null ? purchasePack.getLocalOffer() : offer;
			this.offerBonus = EMPTY_BONUS;
		} else {
			// Packs without a GoldPack use level + 1 as the multiplier, e.g. PACK_MODS_1 at level
			// 3: 1000 credits × 4 = 4000 credits; reward packs priced at 0 stay at 0.
			this.price = new ResourceValue(purchasePack.getLocalPrice().type, purchasePack.getLocalPrice().amount.getValue() * (level + 1));
			this.offer = EMPTY_BONUS;
			this.offerBonus = purchasePack.getLocalOfferBonus();
		}
	}
	@Override
	public final PurchasePack getPurchasePack() {
		return pack;
	}
	@Override
	public final GoldPack getGoldPack() {
		// Any other pack, or a level outside 1 to 10, such as 11, falls through to null.
		switch (pack) {
			case PACK_MODS_3:
				switch (level) {
					case 1: return GoldPack.BUY_MODS_RACE_PACK_3_01;
					case 2: return GoldPack.BUY_MODS_RACE_PACK_3_02;
					case 3: return GoldPack.BUY_MODS_RACE_PACK_3_03;
					case 4: return GoldPack.BUY_MODS_RACE_PACK_3_04;
					case 5: return GoldPack.BUY_MODS_RACE_PACK_3_05;
					case 6: return GoldPack.BUY_MODS_RACE_PACK_3_06;
					case 7: return GoldPack.BUY_MODS_RACE_PACK_3_07;
					case 8: return GoldPack.BUY_MODS_RACE_PACK_3_08;
					case 9: return GoldPack.BUY_MODS_RACE_PACK_3_09;
					case 10: return GoldPack.BUY_MODS_RACE_PACK_3_10;
				}
				break;
			case PACK_MODS_4:
				switch (level) {
					case 1: return GoldPack.BUY_MODS_RACE_PACK_4_01;
					case 2: return GoldPack.BUY_MODS_RACE_PACK_4_02;
					case 3: return GoldPack.BUY_MODS_RACE_PACK_4_03;
					case 4: return GoldPack.BUY_MODS_RACE_PACK_4_04;
					case 5: return GoldPack.BUY_MODS_RACE_PACK_4_05;
					case 6: return GoldPack.BUY_MODS_RACE_PACK_4_06;
					case 7: return GoldPack.BUY_MODS_RACE_PACK_4_07;
					case 8: return GoldPack.BUY_MODS_RACE_PACK_4_08;
					case 9: return GoldPack.BUY_MODS_RACE_PACK_4_09;
					case 10: return GoldPack.BUY_MODS_RACE_PACK_4_10;
				}
				break;
			default:
				break;
		}
		return null;
	}

	@Override
	public final void purchase() {
		GoldPack goldPack = getGoldPack();
		// Uses the price field loaded in the constructor rather than recomputing it.
		AppCore.getService(PlayerApi.class).buyGoldPackWithValue(goldPack, pack, level, price);
	}

	/**
	 * Mods pack definitions: image, localized title and description, base price per level step and
	 * a top label.
	 */
	public static enum ModsPack implements PurchasePack {
		PACK_MODS_1(bank.mod0, (short) 62, (short) 68, new ResourceValue(ResourceType.CREDITS, 1000), ""),
		PACK_MODS_2(bank.mod1, (short) 64, (short) 69, new ResourceValue(ResourceType.CREDITS, 9000), ""),
		PACK_MODS_3(bank.mod3, (short) 65, (short) 70, new ResourceValue(ResourceType.GOLD, 5), ""),
		PACK_MODS_4(bank.mod4, (short) 66, (short) 73, new ResourceValue(ResourceType.GOLD, 45), ""),
		/**
		 * Reward packs have a NONE price of 0 and a non-empty topTitle; the buyable packs have an
		 * empty one.
		 */
		PACK_REWARD_TOP_20_PERCENT(bank.mod1, (short) 63, (short) 72, new ResourceValue(ResourceType.NONE, 0), "Top 20%"),
		PACK_REWARD_TOP_10_PERCENT(bank.mod5, (short) 67, (short) 71, new ResourceValue(ResourceType.NONE, 0), "Top 10%"),

		PACK_REWARD_TOP_10(bank.mod4, (short) 66, (short) 73, new ResourceValue(ResourceType.NONE, 0), "Top 10"),
		;

		final BankCategory category = BankCategory.MODS;
		private final RegionAssetDescriptor image;
		/**
		 * Lombok generates getTitle and getDescription from these fields, which satisfies the
		 * PurchasePack methods not written out here.
		 */
		@Getter private final String title, description;
		private final ResourceValue price;
		public final String topTitle;

		ModsPack(RegionAssetDescriptor image, short titleId, short descriptionId, ResourceValue price, String topTitle) {
			this.image = image;
			// Resolved once when the enum is initialized, so the locale must be loaded before
			// ModsPack is first used, and later locale changes do not reach these strings.
			this.title = LocaleManager.getString(titleId);
			this.description = LocaleManager.getString(descriptionId);
			this.price = price;
			this.topTitle = topTitle;
		}
		@Override
		public final String getButtonText() {
			return "";
		}
		@Override
		public final RegionAssetDescriptor getImage() {
			return image;
		}

		@Override
		public final ResourceValue getLocalOffer() {
			// No local offer; callers of loadPrices can receive null from this.
			return null;
		}

		@Override
		public final ResourceValue getLocalOfferBonus() {
			return EMPTY_BONUS;
		}

		@Override
		public final ResourceValue getLocalPrice() {
			return price;
		}

		@Override
		public final RegionAssetDescriptor getRibbon() {
			return null;
		}
	}
}
