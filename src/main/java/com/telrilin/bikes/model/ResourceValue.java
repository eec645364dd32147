/*
 * Pairs a resource kind with an integer amount, and writes itself to and reads itself from a
 * storage stream as the enum followed by the int. Two values are equal when kind and amount match,
 * and they print as the amount followed by the kind. The nested ResourceType enum holds, for each
 * kind, its icons, bank data, colour, server-sync flag and ad type.
 */
package com.telrilin.bikes.model;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.serial.Persistable;
import cm.common.serial.StorageInputStream;
import cm.common.serial.StorageOutputStream;
import lorvario.util.lang.value.IntValue;

import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.drbikes.server.protocol.resources.WatchAd;

import java.io.IOException;

public class ResourceValue implements Persistable {
	public ResourceType type = ResourceType.NONE;
	/**
	 * These defaults are what the no-argument constructor leaves in place before readFrom fills
	 * the fields.
	 */
	public IntValue amount = new IntValue(0);

	public ResourceValue(ResourceType type, int amount) {
		this.type = type;
		this.amount = new IntValue(amount);
	}

	public ResourceValue() {
	}

	// sums the amounts of the first four values that share the type of the first one
	public ResourceValue(ResourceValue ... list) {
		// Takes its type from the first element, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		type = list[0].type;
		int total = 0;
		// Always reads exactly four elements: fewer throws, and any beyond the fourth are ignored.
		// For GOLD 5, GOLD 3, CREDITS 7, GOLD 2 the result is GOLD 10.
		for (int i = 0; i < 4; i++) {
			ResourceValue item = list[i];
			if (item.type == type) {
				total += item.amount.getValue();
			}
		}
		amount = new IntValue(total);
	}

	@Override
	public final void readFrom(StorageInputStream storage) throws IOException {
		// Must read in the same order writeTo writes, enum first and then the int.
		type = storage.readEnum(ResourceType.class);
		amount = new IntValue(storage.readInt());
	}

	@Override
	public final void writeTo(StorageOutputStream storage) throws IOException {
		storage.writeEnum(type);
		storage.writeInt(amount.getValue());
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ResourceValue) {
			ResourceValue v = (ResourceValue) o;
			// Amounts are compared as ints, not as IntValue objects.
			return v.type == type && v.amount.getValue() == amount.getValue();
		}
		return false;
	}

	@Override
	public String toString() {
		return amount.getValue() + " " + type;
	}

	/**
	 * Only GOLD through TICKET have a bank picture and category, and only SHIELD and TICKET have a
	 * button action. NONE, RACE and the four mod kinds leave these null.
	 */
	public enum ResourceType {
		NONE(null, null, null, null, null, (short) 329, 0, false, null),
		GOLD(Region.controls.icon_big_gold, Region.controls.icon_gold, Region.bank.gold2, BankCategory.GOLD, null, (short) 18, 0xffc000ff, true, WatchAd.WATCH_GOLD),
		CREDITS(Region.controls.icon_big_credits, Region.controls.icon_credits, Region.bank.cr2, BankCategory.CREDITS, null, (short) 19, 0xffffffff, false, null),
		NITRO(Region.controls.icon_big_nitro, Region.controls.icon_nitro, Region.bank.nitro2, BankCategory.NITRO, null, (short) 20, 0x00c6ffff,
				false, WatchAd.WATCH_NITROUS),
		SHIELD(Region.controls.icon_big_shield, Region.controls.icon_shield, Region.bank.shield2, BankCategory.SHIELDS, MenuButtonType.BANK_SCREEN_SHIELDS, (short)239, 0xffffffff, true, WatchAd.WATCH_SHIELD),
		TICKET(Region.controls.icon_big_ticket, Region.controls.icon_ticket, Region.bank.ticket2, BankCategory.TICKETS, MenuButtonType.BANK_SCREEN_TICKETS, (short)237, 0xffffffff, true, WatchAd.WATCH_TICKET),
		/**
		 * The mod kinds carry icons and a colour but no bank data or ad.
		 */
		STREET_MOD(Region.controls.icon_big_street, Region.controls.icon_street, null, null, null, (short)402, 0x96ff00ff, false, null),
		RACE_MOD(Region.controls.icon_big_race, Region.controls.icon_race, null, null, null, (short)403, 0x41ccffff, false, null),
		PRO_MOD(Region.controls.icon_big_pro, Region.controls.icon_pro, null, null, null, (short)404, 0xdb4cffff, false, null),
		PROT_MOD(Region.controls.icon_big_prot, Region.controls.icon_prot, null, null, null, (short)405, 0xff9600ff, false, null),
		/**
		 * RACE has no icons or bank data, but it does carry an ad type.
		 */
		RACE(null, null, null, null, null, (short) 329, 0, false, WatchAd.WATCH_NITROUS),
		;

		public final RegionAssetDescriptor icon;
		public final RegionAssetDescriptor iconSmall;
		public final RegionAssetDescriptor picture;
		public final BankCategory category;
		public final MenuButtonType buttonActionType;
		public final short nameId;
		public final int color;
		/**
		 * True for GOLD, SHIELD and TICKET only.
		 */
		public final boolean serverSync;
		public final WatchAd watchAd;

		ResourceType(RegionAssetDescriptor icon, RegionAssetDescriptor iconSmall, RegionAssetDescriptor picture, BankCategory category,
				MenuButtonType buttonActionType, short nameId, int color, boolean serverSync, WatchAd watchAd) {
			this.icon = icon;
			this.iconSmall = iconSmall;
			this.picture = picture;
			this.category = category;
			this.buttonActionType = buttonActionType;
			this.nameId = nameId;
			this.color = color;
			this.serverSync = serverSync;
			this.watchAd = watchAd;
		}
	}
}
