package com.telrilin.bikes.model.trophy;

import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.ResourceValue.ResourceType;

/**
 * Package-private credit amounts. Each constant is one instance shared by every trophy that
 * references it.
 */
final class CreditRewards {
	final static ResourceValue CREDITS_100 = new ResourceValue(ResourceType.CREDITS, 100);
	final static ResourceValue CREDITS_200 = new ResourceValue(ResourceType.CREDITS, 200);
	final static ResourceValue CREDITS_500 = new ResourceValue(ResourceType.CREDITS, 500);
	final static ResourceValue CREDITS_1000 = new ResourceValue(ResourceType.CREDITS, 1000);
	final static ResourceValue CREDITS_2000 = new ResourceValue(ResourceType.CREDITS, 2000);
	final static ResourceValue CREDITS_5000 = new ResourceValue(ResourceType.CREDITS, 5000);
}
