/*
 * Shows one bike at a time, taken from either the player's own bikes or the garage list, together
 * with a name bar, a price or level line, lock icons with an unlock condition, a scrolling bike
 * image and three stat bars. The constructor stacks the actors top to bottom with UIHelpers and
 * then shows the starting bike through setBike. Arrow taps, horizontal drags and the key handlers
 * all go through SwitchBikeListener, which moves selectedBike, stores it in PlayerInfo or
 * GameState, builds the big image and scrolls to it. refresh re-reads the stored index and redraws
 * without scrolling. setBike calls updateArrowsState, so it can run only once both arrow buttons
 * exist.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.engine.SkinFactory;
import com.telrilin.dragracingbe.game.Bike;
import com.telrilin.dragracingbe.game.BikeGarage;
import com.telrilin.dragracingbe.model.DataFormat;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.screen.popup.BikesListPopUp;
import com.telrilin.dragracingbe.screen.popup.RenameBikePopUp;
import com.telrilin.dragracingbe.ui.control.UIButton;
import com.telrilin.dragracingbe.ui.control.UIComponentScroller;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

import java.util.List;

public class BikeInfoPanel extends UIGroup {
	private PlayerInfo playerInfo = PlayerInfo.get();
	private GameState gameState = GameState.get();
	
	/**
	 * Together with playerBikes this decides whether a price or an upgrade level is shown, and
	 * whether the name can be tapped to rename the bike.
	 */
	private final boolean shop;
	private final boolean playerBikes;
	private List<Bike> bikes;
	/**
	 * Index into bikes that mirrors the index stored in PlayerInfo or GameState. It may arrive
	 * negative, and getSelectedBike then clamps it to 0.
	 */
	private int selectedBike;
	Bike curBike = null;

	/**
	 * updateArrowsState swaps these patches into the arrow images whenever a button's touchable
	 * flag flips.
	 */
	private NinePatch leftArrowActive;
	private NinePatch leftArrowInactive;
	private NinePatch rightArrowActive;
	private NinePatch rightArrowInactive;

	private UITextButton bikeName;
	private UIImage leftLock;
	private UIImage rightLock;
	private UIImage grayBar;
	private UILabel additionalInfo;
	private UILabel specConditionsToBuy;
	private UIComponentScroller bikeScroller;
	
	private UIImage showBikesList;

	private UIImage bikeLeftImg;
	/**
	 * Invisible 60x100 hit area around the arrow image. Its touchable flag doubles as the enabled
	 * state that touchUp and the key handlers check.
	 */
	private UIButton bikeLeft;

	private UIImage bikeRightImg;
	private UIButton bikeRight;
	private BikeStatsPanel bikeStats;
	/** The bike that slid out last; it is released at the next switch, when it is off screen. */
	private Bike slidOutBike;
	
	/**
	 * X of the last touchDown, compared in touchUp to detect a swipe.
	 */
	private float dragStartX = 0f;

	public BikeInfoPanel(final boolean playerBikes, final boolean shop) {
		width = 281;
		this.shop = shop;
		this.playerBikes = playerBikes;

		// The source also decides where the selection is saved: the active bike index for the
		// player's bikes, the shop selection for the garage.
		if (playerBikes) {
			bikes = playerInfo.getBikes();
			selectedBike = playerInfo.getActiveBikeIndex();
		} else {
			bikes = BikeGarage.get().getBikeList();
			selectedBike = gameState.getShopBikeSelected();
		}

		leftArrowActive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "leftArrowActive"));
		leftArrowInactive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "leftArrowInactive"));
		rightArrowActive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "rightArrowActive"));
		rightArrowInactive = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "rightArrowInactive"));

		TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
		tbs.up = new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);
		tbs.font = SkinFactory.getSkin(SkinFactory.MENU_SKIN).getFont("play-regular-30");
		tbs.fontColor = Color.BLACK;
		
		bikeName = new UITextButton("", tbs);
		bikeName.setSize((int) width, 35);

		leftLock = new UIImage(Engine.getTextureRegion("mainMenuTexture", "lock"));
		leftLock.setCoordinates(bikeName.x + 10, bikeName.y + 7);
		leftLock.visible = false;
		rightLock = new UIImage(Engine.getTextureRegion("mainMenuTexture", "lock"));
		rightLock.setCoordinates(bikeName.x + bikeName.width - rightLock.width - 10, bikeName.y + 7);
		rightLock.visible = false;

		NinePatch priceBgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "grayBar"), 7, 7, 7, 7);
		grayBar = new UIImage(priceBgNp);
		grayBar.setSize(178, 35);
		UIHelpers.putUnder(bikeName, grayBar, -4);
		// Centres the bar in the panel width, here (281 - 178) / 2 = 51.5.
		grayBar.x = (width - grayBar.width) / 2;
		addActor(grayBar);

		additionalInfo = new UILabel("", "play-regular-24");
		UIHelpers.putInCenter(grayBar, additionalInfo);
		specConditionsToBuy = new UILabel("", "play-regular-24");
		specConditionsToBuy.setColor(Color.RED);
		UIHelpers.putUnder(grayBar, specConditionsToBuy, -1);
		specConditionsToBuy.x = (width - specConditionsToBuy.width) / 2;
		addActors(additionalInfo, specConditionsToBuy);

		Bike initBike = null;
		// A big image is built only when a bike exists; with an empty list the scroller starts
		// with null.
		if (bikes.size() > 0) {
			initBike = getSelectedBike();
			initBike.createBike(260, 170);
		}
		bikeScroller = new UIComponentScroller(260, 170,  initBike);
		UIHelpers.putUnder(grayBar, bikeScroller, 15);
		bikeScroller.x = (width - bikeScroller.width) / 2 + 5;
		
		UIImage buttonsBg = new UIImage(new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6));
		buttonsBg.setSize((int)width, 35);
		UIHelpers.putUnder(bikeScroller, buttonsBg, 0);
		addActor(buttonsBg);
		
		// The "Inactive" texture is picked when there are zero or one bikes, since there is then
		// nothing to choose between.
		showBikesList = new UIImage(Engine.getTextureRegion("mainMenuTexture", "showList" + (bikes.size() > 1 ? "" : "Inactive")));
		showBikesList.extendSensitivity(40);
		UIHelpers.putInCenter(buttonsBg, showBikesList);
		showBikesList.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				new BikesListPopUp(playerBikes);
			}
		});
		addActor(showBikesList);
		
		bikeLeftImg = new UIImage(leftArrowActive);
		bikeLeftImg.y = showBikesList.y;
		UIHelpers.putLeftTo(bikeLeftImg, showBikesList, 55);
		addActor(bikeLeftImg);
		bikeLeft = new UIButton(new Button.ButtonStyle());
		bikeLeft.setSize(60, 100);
		// Puts the hit area's right edge on the arrow image's right edge and centres it
		// vertically, so it extends outward and around the arrow.
		bikeLeft.setCoordinates(bikeLeftImg.x - bikeLeft.width + bikeLeftImg.width, bikeLeftImg.y - (bikeLeft.height - bikeLeftImg.height) / 2);
		// Direction 1 moves to the previous bike and 2 to the next; the same value is passed on to
		// the scroller.
		bikeLeft.setClickListener(new SwitchBikeListener(1));
		
		bikeRightImg = new UIImage(rightArrowActive);
		bikeRightImg.y = showBikesList.y;
		UIHelpers.putRightTo(showBikesList, bikeRightImg, 55);
		addActor(bikeRightImg);
		bikeRight = new UIButton(new Button.ButtonStyle());
		bikeRight.setSize(60, 100);
		bikeRight.setCoordinates(bikeRightImg.x, bikeRightImg.y - (bikeRight.height - bikeRightImg.height) / 2);
		bikeRight.setClickListener(new SwitchBikeListener(2));
		
		bikeStats = new BikeStatsPanel();
		UIHelpers.putUnder(buttonsBg, bikeStats, 30);
		bikeStats.x = -10;
		
		// Renaming is offered only when browsing your own bikes outside the shop.
		if (!shop && playerBikes) {
			bikeName.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					if (getSelectedBike() != null) {
						new RenameBikePopUp(getSelectedBike());
					}
				}
			});
		}

		// Added after grayBar and buttonsBg, so these actors are drawn on top of them, and the
		// locks on top of the name bar.
		addActors(bikeName, leftLock, rightLock, bikeScroller, bikeLeft, bikeRight, bikeStats);
		
		// Runs last because updateArrowsState dereferences bikeLeft and bikeRight.
		setBike(initBike);
		
		touchable = true;
	}

	private void setName(String bikeName) {
		this.bikeName.setText(bikeName);
	}

	/**
	 * The label's width changes with its text, so it is centred again after every update.
	 */
	private void setPrice(int bikePrice) {
		additionalInfo.setText("$ " + DataFormat.numberWithSpaces.format(bikePrice));
		UIHelpers.putInCenter(grayBar, additionalInfo);
	}
	
	private void setLevel(int bikeLevel) {
		additionalInfo.setText("Level " + String.valueOf(bikeLevel));
		UIHelpers.putInCenter(grayBar, additionalInfo);
	}

	private void setSpecConditionsToBuy(String specConditions) {
		specConditionsToBuy.setText(specConditions);
		UIHelpers.putUnder(grayBar, specConditionsToBuy, -1);
		specConditionsToBuy.x = (width - specConditionsToBuy.width) / 2;
	}

	/**
	 * Clears the lock icons and the condition text first, so a bike that is unlocked never keeps a
	 * previous bike's lock.
	 */
	private void setBike(Bike bike) {
		updateArrowsState();
		setSpecConditionsToBuy("");
		leftLock.visible = false;
		rightLock.visible = false;
		
		if (bike == null) {
			if (bikeName != null) {
				setName("");
			}
			if (additionalInfo != null) {
				additionalInfo.setText("");
			}
			if (bikeStats != null) {
				bikeStats.setPower(0);
				bikeStats.setWeight(0);
				bikeStats.setGrip(0);
			}
		} else {
			if (bikeName != null) {
				setName(bike.getDisplayName());
			}
			// The shop and the garage list show a price; the player's own bikes outside the shop
			// show the upgrade level.
			if (shop || !playerBikes) {
				// Selling price is 80% of the total price with a floor of 7099: a total of 10000
				// gives 8000, while 8000 gives 6400 and is raised to 7099.
				int bikePrice = 7099;
				if (playerBikes) {
					bikePrice = (int) (bike.getTotalPrice() * 0.8f);
					if (bikePrice <= 7099)
						bikePrice = 7099;
				} else
					bikePrice = bike.getPrice();
				
				setPrice(bikePrice);
				
				// Only garage bikes can be locked, and they are locked while the player's
				// experience is below the bike's required amount.
				if (!playerBikes && playerInfo.getExperience() < bike.getRequiredAp()) {
					setSpecConditionsToBuy("Unlock at " + bike.getRequiredAp() + " VP");
					leftLock.visible = true;
					rightLock.visible = true;
				}
			} else
				setLevel(bike.getUpgradeLevel());
			
			if (bikeStats != null) {
				// Upgrade effects are applied to the bike before its power, weight and grip are
				// read.
				bike.getUpgrades().applyEffectsActive(bike);
				// Power is shown in thousands, rounded: 45500 gives 46.
				bikeStats.setPower(Math.round(bike.getMaxPower() / 1000f));
				// Two fixed amounts are taken off the weight before display: 300 shows as 205.
				bikeStats.setWeight((int) bike.getWeight() - 75 - 20);
				bikeStats.setGrip((int) bike.getGripValue());
			}
		}
	}
	
	/**
	 * A button changes only when its state must flip. With 3 bikes and index 2, the left arrow is
	 * enabled and the right one disabled. With an empty list both are disabled, because size - 1
	 * is -1.
	 */
	private void updateArrowsState() {
		if (bikeLeft.touchable && selectedBike <= 0) {
			bikeLeft.touchable = false;
			bikeLeftImg.setPatch(leftArrowInactive);
		} else if (!bikeLeft.touchable && selectedBike > 0) {
			bikeLeft.touchable = true;
			bikeLeftImg.setPatch(leftArrowActive);
		}
		
		if (bikeRight.touchable && selectedBike >= bikes.size() - 1) {
			bikeRight.touchable = false;
			bikeRightImg.setPatch(rightArrowInactive);
		} else if (!bikeRight.touchable && selectedBike < bikes.size() - 1) {
			bikeRight.touchable = true;
			bikeRightImg.setPatch(rightArrowActive);
		}
	}

	private class SwitchBikeListener implements ClickListener {

		private final int direction;

		public SwitchBikeListener(int direction) {
			this.direction = direction;
		}

		@Override
		public void click(Actor actor, float x, float y) {
			
			// No bounds check is made here; the index stays in range only because callers act only
			// while the matching button is touchable.
			int prevSelectedBike = selectedBike;
			if (direction == 1)
				selectedBike--;
			else if (direction == 2)
				selectedBike++;
			
			if (selectedBike != prevSelectedBike) {
				// The previous bike still slides out, so only the one before it is released.
				Bike outgoing = bikes.get(prevSelectedBike);
				if (slidOutBike != null && slidOutBike != outgoing && slidOutBike != bikes.get(selectedBike))
					slidOutBike.disposeBigBike();
				slidOutBike = outgoing;
			}
			
			// The new index is saved right away so other screens see the same selection.
			if (playerBikes)
				playerInfo.setActiveBike(selectedBike);
			else
				gameState.setShopBikeSelected(selectedBike);

			Bike bike = getSelectedBike();
			// The big image must exist before setBike and the scroll animation use it.
			bike.createBike(260, 170);
			setBike(bike);
			
			bikeScroller.scrollTo(bike, direction);
		}
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Returning true claims the touch, so the matching touchUp is delivered to this group.
		super.touchDown(x, y, pointer);
		dragStartX = x;
		return true;
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		// A drag of more than 20 units to the right shows the previous bike, and one to the left
		// shows the next. For example, down at 100 and up at 125 acts like the left arrow.
		if (x > dragStartX + 20 && bikeLeft.touchable) {
			bikeLeft.click(bikeLeft.x, bikeLeft.y);
		} else if (x < dragStartX - 20 && bikeRight.touchable) {
			bikeRight.click(bikeRight.x, bikeRight.y);
		}
	}
	
	public void keyLeftHandler() {
		if (bikeLeft.touchable)
			bikeLeft.click(bikeLeft.x, bikeLeft.y);
	}
	
	public void keyRightHandler() {
		if (bikeRight.touchable)
			bikeRight.click(bikeRight.x, bikeRight.y);
	}

	/**
	 * Writes the clamp back into selectedBike, so a negative stored index becomes 0 on first use.
	 * Returns null for an empty list.
	 */
	public Bike getSelectedBike() {
		if (selectedBike < 0 && bikes.size() > 0)
			selectedBike = 0;
		return bikes != null && bikes.size() > 0 && selectedBike >= 0 ? bikes.get(selectedBike) : null;
	}
	
	/**
	 * Used after the stored selection or the list has changed. It jumps straight to the bike with
	 * putCurrent instead of animating, and leaves slidOutBike as it is.
	 */
	public void refresh() {
		if (playerBikes)
			selectedBike = playerInfo.getActiveBikeIndex();
		else
			selectedBike = gameState.getShopBikeSelected();
		
		showBikesList.setRegion(Engine.getTextureRegion("mainMenuTexture", "showList" + (bikes.size() > 1 ? "" : "Inactive")));
		
		if (bikes.size() <= 0) {
			bikeScroller.putCurrent(null);
			setBike(null);
		} else {
			Bike bike = getSelectedBike();
			bike.createBike(260, 170);
			bikeScroller.putCurrent(bike);
			setBike(bike);
			
			// Repeats the stat update from setBike after updateLabels, so the unit text and the
			// converted values agree.
			if (bikeStats != null && bike != null) {
				bikeStats.updateLabels();
				bike.getUpgrades().applyEffectsActive(bike);
				bikeStats.setPower(Math.round(bike.getMaxPower() / 1000f));
				bikeStats.setWeight((int) bike.getWeight() - 75 - 20);
				bikeStats.setGrip((int) bike.getGripValue());
			}
		}
	}
}
