/*
 * Groups upgrade category ids under seven upgrade kinds; each constant holds one or more ids, and
 * getTypeById returns the first kind whose list contains a given id.
 */
package com.telrilin.dragracingbe.game;

public enum Upgrade$UpgradeType {
	ENGINE(0, 1),
	EXHAUST(10),
	NITRO(4),
	TURBO(2, 3),
	WEIGHT(5, 6),
	WHEELS(7, 8),
	GEARBOX(9);

	private final int[] categoryIds;

	private Upgrade$UpgradeType(int... categoryIds) {
		this.categoryIds = categoryIds;
	}

	public final int[] getCategoryIds() {
		return categoryIds;
	}

	public static Upgrade$UpgradeType getTypeById(int categoryId) {
		for (Upgrade$UpgradeType category : values()) {
			if (category.isIdFromThisCategory(categoryId)) {
				return category;
			}
		}
		// Reached only for an id no constant lists, such as 11, so callers get null.
		return null;
	}

	public final boolean isIdFromThisCategory(int categoryId) {
		for (int i = 0; i < categoryIds.length; i++) {
			if (categoryIds[i] == categoryId) {
				return true;
			}
		}
		return false;
	}
}
