/*
 * Android payment layer where purchase and persistent-item calls pass through the base class and
 * are then republished as events carrying their arguments, for listeners to handle. The
 * single-argument purchase treats the item as consumable.
 */
package lorvario.common.gdx.api.impl;

import java.util.ArrayList;

import lorvario.util.lang.LangHelper;

public class AndroidPaymentApiImpl extends PaymentApiImpl
{
	public AndroidPaymentApiImpl()
	{
	}

	@Override
	public void requestPurchase(String itemId)
	{
		requestPurchase(itemId, true);
	}

	@Override
	public void requestPurchase(String itemId, boolean consumable)
	{
		super.requestPurchase(itemId, consumable);
		fireEvent(EVENT_REQUEST_PURCHASE, itemId, consumable);
	}

	@Override
	public void checkPersistentItem(String itemId)
	{
		super.checkPersistentItem(itemId);
		fireEvent(EVENT_CHECK_PERSISTENT_ITEM, itemId);
	}

	@Override
	public void requestInfo(String[] items)
	{
		// requestInfo never calls the base class. An array that LangHelper.isEmpty rejects fires
		// no event; otherwise the ids are copied in order, e.g. {"a","b"} becomes [a, b].
		if (!LangHelper.isEmpty(items))
		{
			ArrayList<String> list = new ArrayList<String>(items.length);
			for (String item : items)
			{
				list.add(item);
			}

			fireEvent(EVENT_REQUEST_PURCHASE_INFO, list);
		}
	}
}
