/*
 * Credit rewards at six levels, shared as constants and visible only within the trophy package.
 */
package com.telrilin.bikes.model.trophy;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;

final class CreditRewards {
	/**
	 * Amounts rise 100, 200, 500, 1000, 2000, 5000, each at least double the one before.
	 */
	final static ResourceValue LEVEL_1 = new ResourceValue(ResourceType.CREDITS, 100);
	final static ResourceValue LEVEL_2 = new ResourceValue(ResourceType.CREDITS, 200);
	final static ResourceValue LEVEL_3 = new ResourceValue(ResourceType.CREDITS, 500);
	final static ResourceValue LEVEL_4 = new ResourceValue(ResourceType.CREDITS, 1000);
	final static ResourceValue LEVEL_5 = new ResourceValue(ResourceType.CREDITS, 2000);
	final static ResourceValue LEVEL_6 = new ResourceValue(ResourceType.CREDITS, 5000);
}
