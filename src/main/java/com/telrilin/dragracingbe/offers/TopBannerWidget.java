/*
 * Shows or removes a banner button along the top edge in response to offer events. The constructor
 * registers the widget as an event consumer of the offers manager, and consumeEvent reacts to
 * banner-visibility events. A hidden result, or a forced hide under FORTUMO billing, removes any
 * existing button. A visible result creates the button once, unless the project-X check holds, and
 * every button it creates reuses the same listener instance.
 */
package com.telrilin.dragracingbe.offers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.scenes.scene2d.utils.h;
import com.telrilin.dragracing.api.billing.BillingInfo;
import com.telrilin.dragracing.api.billing.BillingInfo.BillingTypes;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.StageScreen;
import com.telrilin.dragracingbe.screen.widgets.drawables.PatchDrawable;
import com.telrilin.dragracingbe.ui.actors.ArrowButton;

import lorvario.util.lang.event.Event;

public class TopBannerWidget extends StageScreen {
	private final static Color grayColor = new Color(0.14f, 0.14f, 0.14f, 1);
	
	BannerActor bannerActor; 
	boolean bannerShown = false;
	private boolean bannerRequested = false;
	
	public TopBannerWidget() {
		ServiceLocator.getService(OffersManager.class).addEventConsumer(this);
	}
	
	private ArrowButton bannerWidget; 
	
	public float bannerOffset = 0;

	h bannerListener = new BannerListener(this);

	@Override
	protected final void update(float delta) {
	}
	
	@Override
	public void consumeEvent(Event event) {
		if (event.is(OffersManager.BANNER_SHOW)) {
			event.getArg(Boolean.class, 0).booleanValue();
		} else if (event.is(OffersManager.BANNER_VISIBILITY)) {
			boolean bannerVisible = event.getArg(Boolean.class, 0);
			// A visible request is overridden to hidden whenever the current billing type is
			// FORTUMO.
			if (ServiceLocator.getService(BillingInfo.class).isCurrentBilling(BillingTypes.FORTUMO)) bannerVisible = false;

			// Clearing the field after removal lets a later visible event rebuild the button, and
			// the null check makes repeated hide events harmless.
			if (!bannerVisible || (bannerRequested && bannerActor == null)) {
				if (bannerWidget != null) {
					bannerWidget.remove();
					bannerWidget = null;
				}
			} else {
				// The null check keeps repeated visible events from stacking duplicate buttons on
				// the stage.
				if (bannerWidget == null && !BillingInfo.isProjectX()) {
					g bannerImage = Assets.getTextureRegion("mainMenuTexture", "banner-bg");
					PatchDrawable bannerDrawable = new PatchDrawable(bannerImage);
					bannerWidget = new ArrowButton(bannerDrawable);
					bannerWidget.setSize(526, 75);
					bannerWidget.addListener(bannerListener);
					bannerWidget.setIndent(15);
					// Top-aligns the banner on a 480-unit-high layout: 480 - 75 = 405.
					bannerWidget.setPosition(0, 480 - bannerWidget.getHeight());
					stage.addActor(bannerWidget);
				}
			}
		}
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}
}
