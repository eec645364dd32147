/*
 * Builds the cash shop screen: widget fields come from ActorFactory, then the constructor lays out
 * credit packs, picks which free-credit and hide-ads controls appear from the billing type,
 * feature flags and owned items, and hooks up a rewarded video offer. Afterwards the screen reacts
 * to events: a hide-ads purchase hides those controls, a price update refreshes each SkuItemView
 * and the hide-ads price, and a video reward adds nitro or credits, shows a notice and logs
 * analytics. show adds and hide removes the screen as a BillingEvents consumer.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.NinePatchImage;
import com.telrilin.dragracing.api.Analytics;
import com.telrilin.dragracing.api.ApiRegistry;
import com.telrilin.dragracing.api.FeatureFlags;
import com.telrilin.dragracing.api.HideAdsPurchaser;
import com.telrilin.dragracing.api.OfferAvailability;
import com.telrilin.dragracing.api.ShopStaticData;
import com.telrilin.dragracing.api.ads.VideoOffers;
import com.telrilin.dragracing.api.billing.BillingEvents;
import com.telrilin.dragracing.api.billing.BillingInfo;
import com.telrilin.dragracing.api.billing.BillingInfo.BillingTypes;
import com.telrilin.dragracing.api.pricing.PriceCatalog;
import com.telrilin.dragracing.model.payment.SkuItemInfo;
import com.telrilin.dragracingbe.GameEvents;
import com.telrilin.dragracingbe.Notifications;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.SystemSettings;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.profile.PlayerProfile;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.widget.ImageActor;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;
import com.telrilin.dragracingbe.engine.Asset;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.offers.OffersManager;
import com.telrilin.dragracingbe.screen.shop.items.SkuItemView;
import com.telrilin.reflection.ActorFactory;
import com.telrilin.reflection.CreateItem;
import com.telrilin.reflection.CreateItem.Align;
import com.telrilin.reflection.CreateItem.CAlign;

import java.util.HashMap;

import lorvario.common.gdx.GdxHelper;
import lorvario.common.gdx.api.billing.IPaymentProvider;
import lorvario.common.gdx.util.ActorHelper;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.EventProducer;

public class ShopCashScreen extends MenuScreen {

	private StyledLabel creditsLabel;

	/**
	 * Panel the other widgets are positioned against; unlike the other annotated fields it is
	 * initialised here, so its region is looked up when the screen object is constructed.
	 */
	@CreateItem(o = -1000,
			f = 30, g = 30, h = 740, i = 360)
	public ImageActor windowBg = new ImageActor(Assets.findRegion("mainMenuTexture", "windowBg"));

	@CreateItem(k = "MORE FREE CREDITS", m = "play-regular-24-white")
	public StyledLabel earnForFreeLabel;
	@CreateItem(j = "shop>button", o = -100,
			f = 400, g = 50, h = 360, i = 40)
	public NinePatchImage earnForFree;

	@CreateItem(k = "Get Free Credits", m = "play-regular-24-white")
	public StyledLabel payWithGoldLabel;
	// Hide Ads
	@CreateItem(j = "shop>hide-adds-slot", f = 0, g = 407)
	public Image hideAdsSlot;
	@CreateItem(k = "Not enough money for a bike?", m = "play-regular-24")
	public StyledLabel title;

	@CreateItem(j = "shop>bg-picture", o = 5, e = "windowBg",
			c = Align.BOTTOM_LEFT, f = 5, g = 5)
	public Image stripeImage;

	@CreateItem(j = "shop>picture", o = 6, e = "windowBg",
			c = Align.BOTTOM_LEFT, f = 5, g = 5)
	public Image videoImage;

	@CreateItem(m = "play-bold-30", o = 10,
			c = Align.CENTER, d = CAlign.CENTER,
			g = -80, h = 355, e = "videoImage", i = 10)
	public StyledLabel videoLabel;

	/**
	 * Assigned in this file only by the hide-ads branch of the constructor, so it is never created
	 * for the tequila skin, project X or an already owned hide_ads item outside NOOK.
	 */
	public NinePatchImage hideAdsButton;
	/**
	 * Non-null only after the hide-ads branch runs; the PRICES_UPDATED handler checks it for null
	 * to decide whether there is a price to refresh.
	 */
	private StyledLabel hideAdsPriceLabel;
	private StyledLabel hideAdsLabel;

	public ShopCashScreen() {
		super();
		registerConsumers(new Class[]{BillingEvents.class});
		addMainMenuBackground();
		setTitle("GET CASH");
		super.buildBackground();

		// The annotated fields are used right after this call without being assigned in the
		// constructor, so this call has to come before any of them is touched.
		ActorFactory.build(this);

		videoLabel.setAlignment(1);
		videoLabel.setWrap(true);
		videoLabel.setStyle(new LabelStyle(Asset.skin(Asset.path("uiskin"))
				.get("play-regular-30_white", LabelStyle.class)));
		// The video picture starts hidden; updateVideoOffer later decides whether it or the stripe
		// image is shown.
		videoImage.setVisible(false);

		title.setPosition(windowBg.getX() + 20, windowBg.getY()
				+ windowBg.getHeight() - 37);

		// Stripe and video image share one spot 5 units inside the window's bottom-left corner,
		// because updateVideoOffer always shows one and hides the other.
		stripeImage.setPosition(windowBg.getX() + 5, windowBg.getY() + 5);
		videoImage.setPosition(windowBg.getX() + 5, windowBg.getY() + 5);
		videoLabel.setPosition(windowBg.getX() + 177, windowBg.getY() + 50);

		int top = 340;
		ShopStaticData shopData = ServiceLocator.get(ApiRegistry.class).get(ShopStaticData.class);

		BillingInfo billingInfo = ServiceLocator.get(BillingInfo.class);
		boolean amazon = billingInfo.getCurrentBilling() == BillingTypes.AMAZON;
		boolean nook = billingInfo.getCurrentBilling() == BillingTypes.NOOK;
		boolean tequilaSkin = (billingInfo.getCurrentBilling() == BillingTypes.TEQUILA);
		// gatewaySkin is true for every billing type except NOOK; it turns on the price check for
		// credit packs below and is passed to each SkuItemView.
		boolean gatewaySkin = !nook;

		boolean showGetJar = ServiceLocator.get(FeatureFlags.class).isEnabled("GetJar_Button");

		// When the flag is on, the offer's own availability overrides it if an OfferAvailability
		// service exists; without the service the flag value stands.
		if (showGetJar) { // also require the offer to be available
			OfferAvailability offerAvailability = ServiceLocator.get(OfferAvailability.class);
			if (offerAvailability != null) {
				showGetJar = offerAvailability.isAvailable();
			}
		}

		PriceCatalog priceCatalog = ServiceLocator.get(PriceCatalog.class);
		// Reads the first four SKUs, so the chosen array must hold at least four entries. A
		// skipped SKU does not move top, so shown items stack 60 units apart with no gaps: from
		// 340 they sit at 280, 220, 160 and 100.
		for (int i = 0; i < 4; i++) {

			// The Indonesian locale uses creditPackSkus and shows all four with no price check.
			if (SystemSettings.isIndonesianLocale()) {
				SkuItemInfo skuItemInfo = shopData.creditPackSkus[i];

				SkuItemView skuItemView = addActor2(new SkuItemView(skuItemInfo, true));
				top -= 60;
				skuItemView.setPosition(410, top);

			} else {
				SkuItemInfo skuItemInfo = shopData.getActiveSkus()[i];
				// if no prices provided then skip showing of credit items
				if (gatewaySkin && !priceCatalog.isAvailable(skuItemInfo.id)) {
					continue;
				}

				SkuItemView skuItemView = addActor2(new SkuItemView(skuItemInfo, gatewaySkin));
				top -= 60;
				skuItemView.setPosition(410, top);
			}

		}

		// The free-credits button shows only when OfferAvailability is registered and the check
		// above passed; its label is centred on it, nudged up 4 units and made untouchable so
		// clicks reach the button's listener.
		if (ServiceLocator.has(OfferAvailability.class) && showGetJar) {
			ActorHelper.center(payWithGoldLabel, earnForFree);
			ActorHelper.offsetY(payWithGoldLabel, 4);

			payWithGoldLabel.setTouchable(Touchable.disabled);
			earnForFree.addListener(new EarnFreeClickListener(this));

			GdxHelper.setVisible(true, earnForFree, payWithGoldLabel);
			earnForFreeLabel.setVisible(false);
		} else if (tequilaSkin) {
			earnForFree.setVisible(false);
			earnForFreeLabel.setVisible(false);
			payWithGoldLabel.setVisible(false);
		} else if (amazon || nook) {
			if (amazon) {
				earnForFree.setVisible(false);
				earnForFreeLabel.setVisible(false);
				payWithGoldLabel.setVisible(false);
			}
		} else {
			earnForFree.setVisible(false);
			earnForFreeLabel.setVisible(false);
			payWithGoldLabel.setVisible(false);
		}

		// Hide-ads controls are hidden for the tequila skin or project X, and when hide_ads is
		// already owned, except under NOOK, where the purchase button is still built.
		if (tequilaSkin || BillingInfo.isProjectX()) {
			GdxHelper.setVisible(false, hideAdsSlot, hideAdsPriceLabel, hideAdsButton);
		} else if (ServiceLocator.get(IPaymentProvider.class).hasPersistenItem("hide_ads") && !nook) {
			GdxHelper.setVisible(false, hideAdsSlot, hideAdsPriceLabel, hideAdsButton);
		} else {
			HideAdsPurchaser hideAdsPurchaser = ServiceLocator.get(HideAdsPurchaser.class);
			hideAdsPurchaser.prepare();

			// The Indonesian locale shows a fixed price text; elsewhere the price comes from the
			// catalog.
			String hideAdsPrice = SystemSettings.isIndonesianLocale() ? "IDR 2200" : priceCatalog.getPrice("hide_ads");
			hideAdsButton = new HideAdsButton(this, Assets.findRegion("shop", "button"));
			hideAdsButton.setX(360);
			hideAdsButton.setY(425);
			hideAdsButton.setWidth(140);
			hideAdsButton.setHeight(40);
			addActor2(hideAdsButton);
			hideAdsPriceLabel = addActor2(new StyledLabel(hideAdsPrice, "play-regular-30_white"));
			hideAdsPriceLabel.setTouchable(Touchable.disabled);
			// The price label is centred on the button and made untouchable, so a click on the
			// price reaches the button's click listener.
			ActorHelper.center(hideAdsPriceLabel, hideAdsButton);
			hideAdsButton.addListener(new HideAdsClickListener(this, hideAdsPurchaser));

			hideAdsLabel = addActor2(new StyledLabel("HIDE ADS", "play-regular-36"));
			hideAdsLabel.setColor(Colors.HIDE_ADS);
			ActorHelper.center(hideAdsLabel, hideAdsSlot);
			// HIDE ADS is centred on the slot image and then shifted 75 units left and 3 up.
			ActorHelper.offset(hideAdsLabel, -75, 3);
		}

		// video offer
		VideoOffers videoOffers = ServiceLocator.get(VideoOffers.class);
		// No video offer on Amazon or without a VideoOffers service. Any exception while wiring it
		// up is printed and the offer is hidden, leaving the stripe image in its place.
		if (!amazon && videoOffers != null) {
			try {
				videoOffers.getRewards().add(new VideoOfferListener(this, videoOffers));

				updateVideoOffer(videoOffers.isReady(), videoOffers.getRewardKey());
				videoOffers.addEventConsumer(this);
				videoImage.addListener(new VideoImageClickListener(this, videoOffers));
			} catch (Exception e) {
				e.printStackTrace();
				updateVideoOffer(false, null);
			}
		}
	}

	/**
	 * extract reward amount value for a case
	 * input values for rewarding could be: credits_10000, nitro_9
	 *
	 * @param rewardType prefix of corresponded reward
	 * @return such as: 10000
	 */
	private static int parseRewardAmount(String rewardKey, String rewardType) {
		int result = 0;
		// A null key or one not starting with the prefix gives 0; a suffix that is not a whole
		// number prints the error and also gives 0.
		if (rewardKey != null && rewardKey.startsWith(rewardType)) {
			String amount = rewardKey.substring(rewardType.length());
			try {
				result = Integer.parseInt(amount);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Swaps the stripe against the video picture and label: true shows the video offer, false the
	 * stripe. nitro_ keys read as a Nitro amount; any other key, credits_ included, is shown as a
	 * credit amount after the symbol, e.g. credits_500 gives 500.
	 */
	private void updateVideoOffer(boolean show, String rewardKey) {
		videoImage.setVisible(show);
		stripeImage.setVisible(!show);
		videoLabel.setVisible(show);
		if (show) {
			String rewardType = getRewardType(rewardKey);
			videoLabel.setText("nitro_".equals(rewardType) ?
					("Watch this video\nto earn " + parseRewardAmount(rewardKey, rewardType) + " Nitro")
					: ("Watch this video\nto earn ζ" + parseRewardAmount(rewardKey, rewardType)));
		}
		ActorFactory.refresh(this, videoImage, stripeImage, videoLabel);
	}

	/**
	 * Returns the prefix that parseRewardAmount strips, credits_ or nitro_; null or any other key
	 * returns an empty string.
	 */
	private static String getRewardType(String rewardKey) {
		if (rewardKey == null) {
			return "";
		}
		if (rewardKey.startsWith("credits_")) {
			return "credits_";
		}
		if (rewardKey.startsWith("nitro_")) {
			return "nitro_";
		}
		return "";
	}

	@Override
	public void consumeEvent(Event event) {
		super.consumeEvent(event);

		// On a hide-ads purchase the controls are hidden only once the payment provider reports
		// hide_ads as owned.
		if (event.is(GameEvents.HIDE_ADS_PURCHASED)) {
			IPaymentProvider payment = ServiceLocator.get(IPaymentProvider.class);
			if (payment.hasPersistenItem("hide_ads")) {
				// remove the Hide Ads stuff on the shop screen after Hide Ads purchasing
				GdxHelper.setVisible(false, hideAdsPriceLabel, hideAdsButton, hideAdsSlot, hideAdsLabel, creditsLabel);
			}
		} else if (event.is(GameEvents.PRICES_UPDATED)) {
			// refresh the prices
			for (Actor actor : stage.getActors()) {
				// Every SkuItemView on the stage re-reads its price; the hide-ads label is updated
				// only if it was built, then re-centred because the new text can change its width.
				if (actor instanceof SkuItemView) {
					((SkuItemView) actor).refresh();
				}
			}

			if (hideAdsPriceLabel != null) {

				PriceCatalog priceCatalog = ServiceLocator.get(PriceCatalog.class);
				ShopStaticData shopData = ServiceLocator.get(ApiRegistry.class).get(ShopStaticData.class);

				String hideAdsPrice = priceCatalog.getPrice("hide_ads");

				hideAdsPriceLabel.setText(hideAdsPrice);
				ActorHelper.center(hideAdsPriceLabel, hideAdsButton);
			}
		} else if (event.is(VideoOffers.REWARD_EVENT)) {
			// process the reward for watching a video offer
			String rewardKey = event.getArg(String.class, 0);
			// Argument 0 carries the reward key, e.g. nitro_9 adds 9 nitro; any key not starting
			// with nitro_ is paid out as credits, and as 0 when no amount can be parsed.
			String rewardType = getRewardType(rewardKey);
			int amount = parseRewardAmount(rewardKey, rewardType);
			boolean nitro = "nitro_".equals(rewardType);
			if (nitro) {
				GameModel.getInstance().addNitro(amount, "ApplifierReward", "NONE");
			} else {
				GameModel.getInstance().addCredits(amount, "ApplifierReward", "NONE");
			}
			ServiceLocator.get(Notifications.class).show(
					"You received " + amount + (nitro ? " Nitro" : "CR"),
					1000);
			ServiceLocator.refresh();
			// The analytics event name and its amount parameter follow the reward type chosen
			// above.
			HashMap<String, String> params = new HashMap<String, String>(3);
			params.put("amount", String.valueOf(amount));
			ServiceLocator.get(Analytics.class).logEvent(
					"Applifier video offer " + (nitro ? " nitro" : "credits") + " received",
					params);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void hide() {
		// Stops billing events from reaching the screen while hidden; the membership check skips
		// removal when the screen is not a consumer.
		BillingEvents billingEvents = ServiceLocator.get(BillingEvents.class);
		if (billingEvents instanceof EventProducer) {
			EventProducer eventProducer = (EventProducer) billingEvents;
			if (eventProducer.consumers().contains(this)) {
				eventProducer.removeEventConsumer(this);
			}
		}
		super.hide();
	}

	@Override
	public void resume() {
		// Saves the player profile whenever the app resumes on this screen.
		PlayerProfile.save();
	}

	@Override
	public void show() {
		// Offers are refreshed on every show; the screen is added as a billing consumer only if it
		// is not one already, so repeated show calls do not register it twice.
		ServiceLocator.get(OffersManager.class).refresh();

		BillingEvents billingEvents = ServiceLocator.get(BillingEvents.class);
		if (billingEvents instanceof EventProducer) {
			EventProducer eventProducer = (EventProducer) billingEvents;
			if (!eventProducer.consumers().contains(this)) {
				eventProducer.addEventConsumer(this);
			}
		}
		super.show();
	}
}
