/*
 * Pairs a provider with its manager and a ready flag that toggleProvider flips.
 */
package com.telrilin.dragracingbe.offers;

class AdSlot<T> {

    final AdManager owner;
    T provider;
    boolean ready;

    public AdSlot(AdManager adManager, T provider) {
        owner = adManager;
        this.provider = provider;
    }
}
