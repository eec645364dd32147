/*
 * Shows one bike at a time from either the player's bikes or the shop garage, with a name bar, an
 * optional level bar, left and right arrows and a button that opens the bike list. selectedBike
 * indexes the browsed list, which a level filter may have narrowed. Each switch, whether from an
 * arrow, a key handler or a horizontal swipe, moves that index, writes the matching full-list
 * index back to PlayerInfo or GameState, and then updates the name, level, arrows and scroller.
 * refresh reads the selection back from those shared objects, and filterByLevel rebuilds the list
 * before calling refresh.
 */
package com.telrilin.dragracingbe.screen.painting;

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
import com.telrilin.dragracingbe.model.ActionListener;
import com.telrilin.dragracingbe.model.GameState;
import com.telrilin.dragracingbe.model.PlayerInfo;
import com.telrilin.dragracingbe.screen.popup.BikesListPopUp;
import com.telrilin.dragracingbe.screen.popup.RenameBikePopUp;
import com.telrilin.dragracingbe.screen.ui.UIGroup;
import com.telrilin.dragracingbe.ui.control.UIButton;
import com.telrilin.dragracingbe.ui.control.UIComponentScroller;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;
import com.telrilin.dragracingbe.ui.control.UITextButton;

import java.util.ArrayList;
import java.util.List;

public class BikeScrollPanel extends UIGroup {
	
	/**
	 * Starts as the list from PlayerInfo or BikeGarage; filterByLevel replaces it with a new
	 * filtered list. selectedBike always indexes this list, not the full one.
	 */
	private List<Bike> bikes;
	private UIComponentScroller bikeScroller;
	private UITextButton bikeName;
	private UILabel levelLabel;
	private PlayerInfo playerInfo = PlayerInfo.get();
	private GameState gameState = GameState.get();
	/**
	 * Index into bikes; the arrows are enabled only while a bike exists on that side of it.
	 */
	private int selectedBike;	
	/**
	 * x of the latest touchDown, compared in touchUp to tell swipe direction.
	 */
	private float dragStartX = 0;
	private NinePatch leftArrowActive;
	private NinePatch leftArrowInactive;
	private NinePatch rightArrowActive;
	private NinePatch rightArrowInactive;
	/**
	 * Last level given to filterByLevel, forwarded to the list popup; it stays 0 until that method
	 * is called.
	 */
	private int levelFilter;
	private UIImage bikeLeftImg;
	private UIImage bikeRightImg;
	private UIButton bikeLeft;
	private UIButton bikeRight;
	private UIImage showBikesList;
	private UIImage grayBar;
	/**
	 * true browses the player's own bikes and false the shop garage; this decides where selection
	 * changes are written back.
	 */
	private final boolean playerBikes;
	/**
	 * Called with the new bike after each arrow switch; null means nobody listens.
	 */
	private ActionListener bikeSwitchedListener;
	
	public BikeScrollPanel(boolean playerBikes) {
		this(playerBikes, false);
	}

	public BikeScrollPanel(boolean playerBikes, boolean showLevel) {
		this(playerBikes, showLevel, false);
	}

	public BikeScrollPanel(boolean playerBikes, boolean showLevel, boolean canRename) {
		// Fixed panel width; the name bar, level bar and scroller are centred against it.
		width = 281;
		this.playerBikes = playerBikes;
		
		if (playerBikes) {
			bikes = playerInfo.getBikes();
			selectedBike = playerInfo.getActiveBikeIndex();
		} else {
			bikes = BikeGarage.get().getBikeList();
			selectedBike = gameState.getShopBikeSelected();			
		}
		
		leftArrowActive 	= new NinePatch(Engine.getTextureRegion("mainMenuTexture", "leftArrowActive"));
		leftArrowInactive 	= new NinePatch(Engine.getTextureRegion("mainMenuTexture", "leftArrowInactive"));
		rightArrowActive 	= new NinePatch(Engine.getTextureRegion("mainMenuTexture", "rightArrowActive"));
		rightArrowInactive 	= new NinePatch(Engine.getTextureRegion("mainMenuTexture", "rightArrowInactive"));
		
		TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
		tbs.up = new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);
		tbs.font = SkinFactory.getSkin(SkinFactory.MENU_SKIN).getFont("play-regular-30");
		tbs.fontColor = Color.BLACK;
		bikeName = new UITextButton("", tbs);
		bikeName.setSize((int)width, 35);
		
		Actor topActor = bikeName;
		
		// With showLevel, a gray level bar sits under the name and the scroller goes under that
		// bar. Otherwise grayBar and levelLabel stay null, which setBike checks before setting a
		// level.
		if (showLevel) {
			NinePatch priceBgNp = new NinePatch(Engine.getTextureRegion("mainMenuTexture", "grayBar"), 7, 7, 7, 7);
			grayBar = new UIImage(priceBgNp);
			grayBar.setSize(178, 35);
			UIHelpers.putUnder(bikeName, grayBar, -4);
			grayBar.x = (width - grayBar.width) / 2;
			addActor(grayBar);
			
			topActor = grayBar;
			
			levelLabel = new UILabel("", "play-regular-24");
			UIHelpers.putInCenter(grayBar, levelLabel);
			addActor(levelLabel);
		}
		
		Bike initBike = null;
		
		// The bike is built at the scroller's 260x170 size before the scroller is made; with an
		// empty list the scroller starts with null.
		if (bikes.size() > 0) {
			initBike = getSelectedBike();
			initBike.createBike(260, 170);
		}
		
		bikeScroller = new UIComponentScroller(260, 170, initBike);
		UIHelpers.putUnder(topActor, bikeScroller, 15);
		bikeScroller.x = ((width - bikeScroller.width) / 2) + 5;
				
		UIImage buttonsBg = new UIImage(new NinePatch(Engine.getTextureRegion("mainMenuTexture2", "mainButton"), 50, 50, 6, 6));
		buttonsBg.setSize((int)width, 35);
		UIHelpers.putUnder(bikeScroller, buttonsBg,	0);
		addActor(buttonsBg);
		
		// The list icon uses the Inactive texture when there is at most one bike, though its click
		// listener still opens the popup.
		showBikesList = new UIImage(Engine.getTextureRegion("mainMenuTexture", "showList" + (bikes.size() > 1 ? "" : "Inactive")));
		showBikesList.extendSensitivity(40);
		UIHelpers.putInCenter(buttonsBg, showBikesList);
		
		showBikesList.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				new BikesListPopUp(playerBikes, levelFilter);
			}
		});		
		addActor(showBikesList);
		
		bikeLeftImg = new UIImage(leftArrowActive);
		bikeLeftImg.y = showBikesList.y;
		UIHelpers.putLeftTo(bikeLeftImg, showBikesList, 55);
		addActor(bikeLeftImg);
		bikeLeft = new UIButton(new Button.ButtonStyle());
		bikeLeft.setSize(60, 100);
		// The 60x100 hit areas are larger than the arrow images. The left one is right-aligned to
		// its image, and both are centred vertically on their images.
		bikeLeft.setCoordinates(bikeLeftImg.x - bikeLeft.width + bikeLeftImg.width, bikeLeftImg.y - (bikeLeft.height - bikeLeftImg.height)/2);
		// Direction 1 steps to the previous bike and 2 to the next, as mapped in
		// SwitchBikeListener.
		bikeLeft.setClickListener(new SwitchBikeListener(1));				
		
		bikeRightImg = new UIImage(rightArrowActive);
		bikeRightImg.y = showBikesList.y;
		UIHelpers.putRightTo(showBikesList, bikeRightImg, 55);
		addActor(bikeRightImg);
		bikeRight = new UIButton(new Button.ButtonStyle());
		bikeRight.setSize(60, 100);
		bikeRight.setCoordinates(bikeRightImg.x, bikeRightImg.y - (bikeRight.height - bikeRightImg.height)/2);
		bikeRight.setClickListener(new SwitchBikeListener(2));
		
		// Renaming is offered only for the player's own bikes and only when canRename is set.
		if (playerBikes && canRename) {
			bikeName.setClickListener(new ClickListener() {
				@Override
				public void click(Actor actor, float x, float y) {
					if (getSelectedBike() != null) {
						new RenameBikePopUp(getSelectedBike());
					}
				}
			});
		}
		
		addActors(bikeName, bikeScroller, bikeLeft, bikeRight);
		// Must run after the arrow buttons exist, because setBike calls updateArrowsState, which
		// reads them.
		setBike(initBike);
		
		touchable = true;
	}
	
	private void setName(String bikeName) {
		this.bikeName.setText(bikeName);
	}
	
	private void setLevel(int bikeLevel) {
		levelLabel.setText("Level " + bikeLevel);
		UIHelpers.putInCenter(grayBar, levelLabel);
	}
	
	private void setBike(Bike bike) {
		updateArrowsState();
		
		if (bike == null) {
			if (this.bikeName != null) {
				setName("");
			}
		} else {
			if (this.bikeName != null) {
				setName(bike.getDisplayName());
			}
			
			if (this.levelLabel != null) {
				setLevel(bike.getUpgradeLevel());				
			}
		}
	}
	
	private void updateArrowsState() {
		// State changes only when it differs from the current one. Example: with 3 bikes at index
		// 0, left turns off and right stays on; at index 2, right turns off.
		if (bikeLeft.touchable && selectedBike <= 0) {
			bikeLeft.touchable = false;
			bikeLeftImg.setPatch(leftArrowInactive);
		} else if ((!bikeLeft.touchable) && selectedBike > 0) {
			bikeLeft.touchable = true;
			bikeLeftImg.setPatch(leftArrowActive);
		}
		
		if (bikeRight.touchable && selectedBike >= bikes.size() - 1) {
			bikeRight.touchable = false;
			bikeRightImg.setPatch(rightArrowInactive);
		} else if ((!bikeRight.touchable) && selectedBike < bikes.size() - 1) {
			bikeRight.touchable = true;
			bikeRightImg.setPatch(rightArrowActive);
		}		
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		super.touchDown(x, y, pointer);
		dragStartX = x;
		// Claiming the touch only while touchable and visible is what lets touchUp arrive and turn
		// a drag into a switch.
		return touchable && visible;
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		// A drag to the right (x grows) shows the previous bike and a drag to the left shows the
		// next; equal x does nothing. Going through the arrow buttons' click keeps the edge
		// limits.
		if (x > dragStartX &&  bikeLeft.touchable) {
			bikeLeft.click(bikeLeft.x, bikeLeft.y);
		} else if (x < dragStartX && bikeRight.touchable) {			
			bikeRight.click(bikeRight.x, bikeRight.y);
		}
	}
	
	public void keyLeftHandler() {
		if (bikeLeft.touchable) {
			bikeLeft.click(bikeLeft.x, bikeLeft.y);
		}
	}
	
	public void keyRightHandler() {
		if (bikeRight.touchable) {
			bikeRight.click(bikeRight.x, bikeRight.y);
		}
	}
	
	public void setBikeSwitchedListener(ActionListener bikeSwitchedListener) {
		this.bikeSwitchedListener = bikeSwitchedListener;
	}
	
	public Bike getSelectedBike() {
		// Null for a missing or empty list; otherwise selectedBike has to be in range.
		return bikes != null && bikes.size() > 0 ? bikes.get(selectedBike) : null;
	}
	
	/**
	 * If the active or shop bike is not in the current, possibly filtered, list, indexOf gives -1
	 * and the first bike is shown instead.
	 */
	public void refresh() {
		if (this.playerBikes) {
			selectedBike = bikes.indexOf(playerInfo.getActiveBike());			
		} else {
			selectedBike = bikes.indexOf(BikeGarage.get().getBikeList().get(gameState.getShopBikeSelected()));
		}
		
		if (selectedBike < 0) {
			selectedBike = 0;
		}
		
		showBikesList.setRegion(Engine.getTextureRegion("mainMenuTexture", "showList" + (bikes.size() > 1 ? "" : "Inactive")));
		
		if (bikes.size() > 0) {
			Bike bike = getSelectedBike();
			bike.createBike(260, 170);
			bikeScroller.putCurrent(bike);
			setBike(bike);
		} else {
			bikeScroller.putCurrent(null);
			setBike(null);
		}
	}
	
	public void filterByLevel(int levelFilter) {
		this.levelFilter = levelFilter;
		// A new list is built, so the list held by PlayerInfo or BikeGarage is only read here.
		bikes = new ArrayList<Bike>();

		List<Bike> bikesToSort;
		
		if (this.playerBikes) {
			bikesToSort = playerInfo.getBikes();			
		} else {
			bikesToSort = BikeGarage.get().getBikeList();
		}
		
		for (Bike nextBike: bikesToSort) {
			if (nextBike.getUpgradeLevel() == levelFilter) {
				bikes.add(nextBike);
			}
		}
		
		// The first match becomes active or shop-selected, so refresh finds it again. With no
		// match, the shared selection stays unchanged and the panel shows nothing.
		selectedBike = 0;						
		if (bikes.size() > 0) {
			switchActiveBike();
		}
		refresh();
	}
	
	private void switchActiveBike() {
		if (playerBikes) {
			// Maps the filtered index back to a full-list index, because PlayerInfo and GameState
			// hold indices into the full lists.
			int selectedIndex = playerInfo.getBikes().indexOf(bikes.get(selectedBike));
			playerInfo.setActiveBike(selectedIndex);
		} else {
			int selectedIndex = BikeGarage.get().getBikeList().indexOf(bikes.get(selectedBike));
			gameState.setShopBikeSelected(selectedIndex);			
		}
	}
	
	private class SwitchBikeListener implements ClickListener {

		private final int direction;

		public SwitchBikeListener(int direction) {
			this.direction = direction;
		}

		@Override
		public void click(Actor actor, float x, float y) {
			if (direction == 1) {
				selectedBike--;
			} else
				if (direction == 2) {
					selectedBike++;
				}
			// The index is written back before the bike is built at scroller size, and only then
			// is the scroller moved, with the same direction code passed through.
			switchActiveBike();
			Bike bike = getSelectedBike();
			bike.createBike(260, 170);
			setBike(bike);
			bikeScroller.scrollTo(bike, direction);
			
			if (bikeSwitchedListener != null) {
				bikeSwitchedListener.actionPerformed(getSelectedBike());
			}
		}
	}
}
