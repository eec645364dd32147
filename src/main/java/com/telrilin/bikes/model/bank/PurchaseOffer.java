/*
 * Describes one store offer as three resource amounts: what is paid, what is given and an extra
 * bonus. It can be built directly or from either of two server messages: gold purchases fill price
 * and offer, real-money purchases fill offer and bonus. Each slot holds a single resource kind,
 * chosen as the first nonzero count in a fixed order.
 */
package com.telrilin.bikes.model.bank;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.drbikes.server.protocol.resources.TGoldPurchase;
import com.telrilin.drbikes.server.protocol.resources.TRealPurchase;

public class PurchaseOffer {
    /**
     * Every slot starts as NONE with amount 0, and it keeps that value wherever a constructor
     * leaves it unassigned, such as bonusOffer for gold purchases and price for real-money
     * purchases.
     */
    private ResourceValue price = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
    private ResourceValue offer = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
    private ResourceValue bonusOffer = new ResourceValue(ResourceValue.ResourceType.NONE, 0);

    public PurchaseOffer(ResourceValue price, ResourceValue offer, ResourceValue bonusOffer) {
        this.price = price;
        this.offer = offer;
        this.bonusOffer = bonusOffer;
    }

    public PurchaseOffer(TGoldPurchase tGoldPrice) {
        price = new ResourceValue(ResourceValue.ResourceType.GOLD, tGoldPrice.getGoldPrice());

        int shields = tGoldPrice.getShields();
        int tickets = tGoldPrice.getTickets();
        int nitro = tGoldPrice.getNitro();
        // Checked in the order shields, tickets, nitro, and only the first nonzero count is kept;
        // with shields 5 and tickets 3 the offer is 5 SHIELD and the tickets are ignored.
        if (shields != 0) {
            offer = new ResourceValue(ResourceValue.ResourceType.SHIELD, shields);
        } else if (tickets != 0) {
            offer = new ResourceValue(ResourceValue.ResourceType.TICKET, tickets);
        } else if (nitro != 0) {
            offer = new ResourceValue(ResourceValue.ResourceType.NITRO, nitro);
        } else  {
            offer = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
        }
    }

    public PurchaseOffer(TRealPurchase tRealPurchase) {
        int gold = tRealPurchase.getGold();
        int credits = tRealPurchase.getCredits();
        if (gold != 0) {
            offer = new ResourceValue(ResourceValue.ResourceType.GOLD, gold);
        } else if (credits != 0) {
            offer = new ResourceValue(ResourceValue.ResourceType.CREDITS, credits);
        } else  {
            offer = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
        }

        int bonusGold = tRealPurchase.getBonusGold();
        int bonusCredits = tRealPurchase.getBonusCredits();
        // Same order as the offer: bonus gold is chosen over bonus credits.
        if (bonusGold != 0) {
            bonusOffer = new ResourceValue(ResourceValue.ResourceType.GOLD, bonusGold);
        } else if (bonusCredits != 0) {
            bonusOffer = new ResourceValue(ResourceValue.ResourceType.CREDITS, bonusCredits);
        } else  {
            bonusOffer = new ResourceValue(ResourceValue.ResourceType.NONE, 0);
        }
    }

    public final ResourceValue getOffer() {
        return offer;
    }

    public final ResourceValue getPrice() {
        return price;
    }

    public final ResourceValue getBonusOffer() {
        return bonusOffer;
    }

    @Override public String toString() {
        // Only amounts are printed, not resource types, so a 5 SHIELD offer and a 5 NITRO offer
        // print the same.
        return String.format("price: %d; offer: %d; bonus: %d", price.amount.getValue(),
                offer.amount.getValue(), bonusOffer.amount.getValue());
    }
}
