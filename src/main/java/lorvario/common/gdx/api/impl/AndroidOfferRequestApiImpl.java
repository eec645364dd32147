/*
 * Adds a resume listener to the injected game activity during init. The listener calls the base
 * class's tryToGetAccruals each time the activity resumes, so the activity must be injected before
 * init runs.
 */
package lorvario.common.gdx.api.impl;

import lorvario.common.gdx.android.GdxContextGameActivity;
import lorvario.common.gdx.android.GdxContextGameActivity.Listener.Adapter;
import lorvario.context.impl.annotations.Autowired;

public class AndroidOfferRequestApiImpl extends OfferRequestApiImpl
{
	@Autowired
	public GdxContextGameActivity activity;

	public AndroidOfferRequestApiImpl()
	{
	}

	@Override
	public void init()
	{
		super.init();
		activity.listeners().add(new Adapter()
		{
			@Override
			public void onResume()
			{
				super.onResume();
				tryToGetAccruals();
			}
		});
	}
}
