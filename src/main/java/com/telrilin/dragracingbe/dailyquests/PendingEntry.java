/*
 * Holds a slot, label and count tied to one DailyQuestManager; only the owner reference is fixed
 * after construction.
 */
package com.telrilin.dragracingbe.dailyquests;

final class PendingEntry {
    final DailyQuestManager owner;
    int count;
    String label;
    int slot;

    public PendingEntry(DailyQuestManager owner, int slot, String label, int count) {
        this.owner = owner;
        this.slot = slot;
        this.label = label;
        this.count = count;
    }
}
