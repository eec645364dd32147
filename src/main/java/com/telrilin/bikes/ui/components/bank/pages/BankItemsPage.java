/*
 * Builds one bank page: a hidden frame, a description label above it, and a centered row of
 * purchase cards with one card per item. getCategoryPage picks the page subclass for a category.
 * Each subclass builds its item list and passes it to link. link replaces the cards, choosing each
 * card's class from the item's category through getCategoryComponent. Subclasses share the frame
 * field bg for alignment and may override setLevel.
 */
package com.telrilin.bikes.ui.components.bank.pages;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.creation.Create;
import cm.common.util.link.LinkHelper;
import cm.common.util.reflect.ReflectHelper;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.bank.BankItem;
import com.telrilin.bikes.model.bank.BankCategory;
import com.telrilin.bikes.ui.components.bank.components.BankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.CreditsBankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.GoldBankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.ModsBankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.NitroBankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.OfferBankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.ShieldsBankItemComponent;
import com.telrilin.bikes.ui.components.bank.components.TicketsBankItemComponent;

import java.util.List;

public class BankItemsPage extends LinkModelGroup<List<BankItem>> {

	/**
	 * Hidden cell sized 1200 by 440 in relative units; it is not drawn and only serves as the
	 * frame that the description and subclass widgets align to.
	 */
	protected CCell bg = Create.<CCell>actor(this, new CCell()).sizeRel(1200, 440).color(0x7F).copyDimension().hide().done();

	private CLabel description = Create.label(this, Fonts.nulshock_24).
			align(bg, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 17).done();
	/**
	 * Cards from the latest link call, in item order; the whole array is replaced on each call.
	 */
	private BankItemComponent[] components;
	

	/**
	 * Returns a newly built page for the category, or null for a category with no case here.
	 */
	public static CGroup getCategoryPage(BankCategory category) {
		switch (category) {
			case GOLD: return new GoldBankItemsPage();
			case CREDITS: return new CreditsBankItemsPage();
			case NITRO: return new NitroBankItemsPage();
			case MODS: return new ModsBankItemsPage();
			case OFFERS: return new OffersBankItemsPage();
			case TICKETS: return new TicketsBankItemsPage();
			case SHIELDS: return new ShieldBankItemsPage();
            default: return null;
		}
	}
	
	/**
	 * The card class of each category (BankCategory.clazz names the BankItemView cards that
	 * BankScreen's panels use). Any category not listed here returns null.
	 */
	public static Class<? extends BankItemComponent> getCategoryComponent(BankCategory category) {
		switch (category) {
			case GOLD: return GoldBankItemComponent.class;
			case CREDITS: return CreditsBankItemComponent.class;
			case NITRO: return NitroBankItemComponent.class;
			case MODS: return ModsBankItemComponent.class;
			case OFFERS: return OfferBankItemComponent.class;
			case TICKETS: return TicketsBankItemComponent.class;
			case SHIELDS: return ShieldsBankItemComponent.class;
            default: return null;
		}
	}
	
	@Override
	public final void link(List<BankItem> m) {
		super.link(m);
		
		// Clears the previous call's cards from the group before the array is replaced, so
		// relinking leaves no old cards on screen.
		UiHelper.removeActors(components);
		// A null list fails here on size; an empty list gives an empty array and no cards.
		components = LinkHelper.newEmptyArray(BankItemComponent.class, m.size());
		for (int i = 0; i < m.size(); i++) {
			BankItem item = m.get(i);
			// The card class comes from the item's category, so every category must name a
			// BankItemComponent subclass.
			components[i] = (BankItemComponent) Create.actor(this, ReflectHelper.newInstance(getCategoryComponent(item.category))).done();	
			components[i].link(item);
		}
		
		// Places the cards in one row centered across the relative 1200 width at relative height
		// 220, with 15 between neighbours.
		CreateHelper.arrangeRowCentered(0f, UiHelper.getRelY(220f), 15f, UiHelper.getW(1200), components);
	}
	
	/**
	 * The base page has no levels; only overriding pages react to a level.
	 */
	public void setLevel(int level) {
		//do nothing
	}
	
	public final void setDefaultDescription() {
		this.setDescription(LocaleApi.get((short) 254));
	}
	
	public final void setDescription(String text) {
		description.setText(text);
	}
	
}
