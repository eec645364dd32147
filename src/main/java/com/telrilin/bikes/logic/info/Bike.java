/*
 * Holds a bike: its shared BikeInfo definition plus its own name, colors, one Upgrade per
 * UpgradeType and TuneData. The BikeInfo constructor seeds these from the definition, and the copy
 * constructor clones another bike. Level is not stored; UpgradeHelper works it out from this bike
 * on each call.
 */
package com.telrilin.bikes.logic.info;

import com.telrilin.bikes.logic.upgrade.Upgrade;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.logic.upgrade.UpgradeType;

/** Bike has a bike info, upgrades, tune data, name and color */
public class Bike {
	/** unique id */
	public long uid;
	/** default Bike info object */
	public BikeInfo bikeInfo;
	/** current bike name */
	private String name;
	/** current bike color */
	private int color;
	
	/**
	 * -1 is the starting value; the BikeInfo constructor resets it to -1 and the copy constructor
	 * carries it over.
	 */
	private int costumeColor = -1;
	
	/** order is key = ordinal */
	public Upgrade[] upgrades;
	/** physics tune */
	public TuneData tuneData;
	
	public Bike() {
	}

	/**
	 * Needs copy.upgrades and copy.tuneData to be non-null. The upgrades array is new but holds
	 * the same Upgrade objects as copy, while tuneData goes through TuneData's copy constructor.
	 */
	public Bike(Bike copy) {
		this.bikeInfo = copy.bikeInfo;
		this.name = copy.name;
		this.color = copy.color;
		this.costumeColor = copy.costumeColor;
		upgrades = new Upgrade[copy.upgrades.length];
		for (int i = 0; i < upgrades.length; i++) {
			upgrades[i] = copy.upgrades[i];
		}
		tuneData = new TuneData(copy.tuneData);
	}

	public Bike(BikeInfo bikeInfo) {
		this.bikeInfo = bikeInfo;
		name = bikeInfo.name;
		color = bikeInfo.uiInfo.color;
		costumeColor = -1;
		upgrades = new Upgrade[bikeInfo.upgrades.length];
		for (int i = 0; i < upgrades.length; i++) {
			upgrades[i] = new Upgrade(null, bikeInfo.upgrades[i]);
		}
		tuneData = new TuneData(bikeInfo.physicsInfo);
	}

	public final String getName() {
		return name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final int getLevel() {
		return UpgradeHelper.getInstance().getUpgradeLevel(this);
	}

	public final int getColor() {
		return color;
	}

	public final void setColor(final int color) {
		this.color = color;
	}
	
	public final void setCostumeColor(int color) {
		this.costumeColor = color;
	}
	
	public final int getCostumeColor() {
		return costumeColor;
	}

	@Override
	public String toString() {
		return String.format("%s; level:%d", bikeInfo.name, UpgradeHelper.getInstance().getUpgradeLevel(this));
	}
	
	public final Upgrade getUpgrade(final UpgradeType type) {
		// Relies on upgrades being ordered by UpgradeType ordinal; a bike with fewer entries than
		// the enum throws ArrayIndexOutOfBoundsException here.
		return upgrades[type.ordinal()];
	}

}
