/*
 * Runs a menu screen where the player picks one of three wheels, ids 17 to 19, and then sees a
 * sixteen-sector wheel for that id. show() chooses the path: a profile wheel state of 1 is
 * switched to 2 and a random wheel opens at once, and any other state shows the choice panel. The
 * choice panel and the wheel overlay replace each other through the spinsPanel and wheelOverlay
 * fields, so building either one first removes both. The sector objects and listeners are handed
 * this screen, and keyDown reads canSpin and the overlay's stage to decide whether Back leaves the
 * wheel.
 */
package com.telrilin.dragracingbe.collectible;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.offers.OffersManager;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.actors.ActorLayout;
import com.telrilin.dragracingbe.ui.actors.ImageActor;
import com.telrilin.dragracingbe.ui.actors.StyledLabel;

public class SpinTheWheelScreen extends MenuScreen {
   final GameModel profile;
   /**
    * Array order is the sector index: index i is drawn at rotation -22.5 * i and is the value
    * passed to spinResult.isUsed(i).
    */
   WheelSector[] sectors;
   ActorGroup wheelGroup;
   /**
    * Built from the wheel id in showWheel; when it is null every sector counts as available.
    */
   WheelSpinResult spinResult;
   private ActorGroup spinsPanel;
   private ActorGroup wheelOverlay;
   boolean canSpin;
   /**
    * Cleared each time a wheel is built and set to true when Back or Escape leaves the wheel for
    * the choice panel.
    */
   boolean spinPending;

   public SpinTheWheelScreen() {
      this.profile = GameModel.getInstance();
      this.sectors = new WheelSector[]{
         new WheelNitro100Sector(this, Colors.PRIMARY, "wheelIcon100nitro"),
         new WheelSteererSector(this, Colors.SECONDARY, "wheelIconSteerer"),
         new WheelWheelSector(this, Colors.TERTIARY, "wheelIconWheel"),
         new WheelNitro50Sector(this, Colors.QUATERNARY, "wheelIcon50nitro"),
         new WheelCash10kSector(this, Colors.PRIMARY, "wheelIcon10k"),
         new WheelWheelBonusSector(this, Colors.SECONDARY, "wheelIconWheel"),
         new WheelNitro50BonusSector(this, Colors.TERTIARY, "wheelIcon50nitro"),
         new WheelFuelSector(this, Colors.QUATERNARY, "wheelIconFuel"),
         new WheelCash20kSector(this, Colors.PRIMARY, "wheelIcon20k"),
         new WheelSeatSector(this, Colors.SECONDARY, "wheelIconSeat"),
         new WheelExhaustSector(this, Colors.TERTIARY, "wheelIconExhaust"),
         new WheelCash10kBonusSector(this, Colors.QUATERNARY, "wheelIcon10k"),
         new WheelCash20kBonusSector(this, Colors.PRIMARY, "wheelIcon20k"),
         new WheelNitro100BonusSector(this, Colors.SECONDARY, "wheelIcon100nitro"),
         new WheelEngineSector(this, Colors.TERTIARY, "wheelIconEngine"),
         new WheelCash10kGoldSector(this, Colors.QUATERNARY, "wheelIcon10k")
      };
      this.canSpin = true;
      this.spinPending = false;
      this.addMainMenuBackground();
      this.setTitle("SPIN THE WHEEL");
      super.buildBackground();
   }

   /**
    * Each call starts from scratch, removing any panel or overlay already shown so only one of
    * them is on the stage.
    */
   private void showWheel(int wheelId) {
      ServiceLocator.getService(OffersManager.class).load();
      if(this.spinsPanel != null) {
         this.spinsPanel.remove();
      }

      if(this.wheelOverlay != null) {
         this.wheelOverlay.remove();
      }

      this.spinPending = false;
      this.wheelOverlay = new ActorGroup();
      this.spinResult = WheelSpinResult.fromIndex(wheelId);
      ImageActor border = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelBorder"));
      // Centres the border in an 800 by 480 layout; for example, a 400 by 400 border lands at
      // (200, 40).
      border.setPosition((800.0F - border.getWidth()) / 2.0F, (480.0F - border.getHeight()) / 2.0F);
      ImageActor arrow = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelArrow"));
      arrow.setOriginX(arrow.getWidth() / 2.0F);
      // Both origin coordinates use the width, so the arrow turns about a point half its width in
      // from the left and the same distance up from its bottom.
      arrow.setOriginY(arrow.getWidth() / 2.0F);
      // The arrow's top edge ends 10 units above the border's top edge.
      arrow.setPosition((800.0F - arrow.getWidth()) / 2.0F, border.getY() + border.getHeight() - arrow.getHeight() + 10.0F);
      ImageActor dimBackground = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture", "transparentBlackBg"), 1, 1, 1, 1));
      dimBackground.setSize(1000.0F, 505.0F);
      dimBackground.setPosition(-100.0F, -100.0F);
      // Disabled so the dim layer is never the hit target itself, while the border, wheel and
      // arrow added after it stay touchable.
      dimBackground.setTouchable(Touchable.disabled);
      this.wheelOverlay.addActor(dimBackground);
      this.wheelOverlay.addListener(new WheelSpinListener(this, wheelId, arrow));
      this.wheelOverlay.addActor(border);
      this.wheelGroup = new ActorGroup();
      // The group origin is the layout centre (400, 240), so every sector group rotates about the
      // middle of the screen.
      this.wheelGroup.setPosition(400.0F, 240.0F);

      for(int sectorIndex = 0; sectorIndex < this.sectors.length; ++sectorIndex) {
         WheelSector sector = this.sectors[sectorIndex];
         sector.setAvailable(this.spinResult == null || !this.spinResult.isUsed(sectorIndex));
         ActorGroup sectorGroup = new ActorGroup();
         ImageActor sectorImage = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelSector"));
         sectorImage.getColor().a(sector.getColor());
         // The wedge starts 19.5 units above the group origin and points straight up at rotation
         // 0, towards the arrow at the top.
         sectorImage.setPosition(-sectorImage.getWidth() / 2.0F, 19.5F);
         sectorGroup.addActor(sectorImage);
         ImageActor icon = sector.getIcon();
         // The icon sits 3 units below the wedge's top edge; the cross below sits 4 units below
         // it.
         icon.setPosition(-icon.getWidth() / 2.0F, sectorImage.getY() + sectorImage.getHeight() - icon.getHeight() - 3.0F);
         sectorGroup.addActor(icon);
         if(!sector.isAvailable()) {
            ImageActor cross = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelCross"));
            float crossX = -cross.getWidth() / 2.0F;
            float sectorY = sectorImage.getY();
            cross.setPosition(crossX, sectorImage.getHeight() + sectorY - cross.getHeight() - 4.0F);
            sectorGroup.addActor(cross);
         }

         // 16 sectors, 22.5 degrees each
         sectorGroup.setRotation((float)sectorIndex * -22.5F);
         this.wheelGroup.addActor(sectorGroup);
      }

      this.wheelOverlay.addActor(this.wheelGroup);
      // Added last so the arrow is drawn over the wheel.
      this.wheelOverlay.addActor(arrow);
      this.addActor2(this.wheelOverlay);
   }

   /**
    * Re-enables spinning and rebuilds the choice panel: a spin counter with a hint, then three
    * spin buttons for ids 17, 18 and 19.
    */
   final void showSpinPanel() {
      this.canSpin = true;
      if(this.spinsPanel != null) {
         this.spinsPanel.remove();
      }

      if(this.wheelOverlay != null) {
         this.wheelOverlay.remove();
      }

      this.spinsPanel = new ActorGroup();
      ImageActor background = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture", "transparentBlackBg"), 1, 1, 1, 1));
      background.getColor().x = 0.8F;
      background.setSize(250.0F, 55.0F);
      // The 250-wide panel starts at x = (800 - 250) / 2 = 275.
      background.setPosition((800.0F - background.getWidth()) / 2.0F, 345.0F);
      this.spinsPanel.addActor(background);
      ActorGroup spinsRow = new ActorGroup();
      StyledLabel spinsLabel = new StyledLabel("Available Spins: ", "play-regular-24");
      spinsLabel.setColor(Color.b);
      spinsRow.addActor(spinsLabel);
      StyledLabel spinsValue = new StyledLabel(String.valueOf(this.profile.getAvailableSpins()), "play-regular-24");
      spinsValue.setColor(Colors.HIGHLIGHT);
      ActorLayout.arrange(0, new Actor[]{spinsLabel, spinsValue});
      spinsRow.addActor(spinsValue);
      // The row width is set by hand to the two label widths so the centring on the next line has
      // a width to work with.
      spinsRow.setWidth(spinsLabel.getWidth() + spinsValue.getWidth());
      spinsRow.setPosition(background.getX() + (background.getWidth() - spinsRow.getWidth()) / 2.0F + 3.0F, background.getY() + 26.0F);
      this.spinsPanel.addActor(spinsRow);
      StyledLabel hintLabel = new StyledLabel("Choose a wheel to spin", "play-regular-18");
      hintLabel.setColor(Color.b);
      hintLabel.setPosition(background.getX() + (background.getWidth() - hintLabel.getWidth()) / 2.0F, background.getY() + 4.0F);
      this.spinsPanel.addActor(hintLabel);
      // Buttons run left to right from x = 20 with a 25-unit gap; each wheel image is centred over
      // its button at y = 240.
      SpinButton firstSpinButton = new SpinButton(17);
      firstSpinButton.setPosition(20.0F, 5.0F);
      this.spinsPanel.addActor(firstSpinButton);
      ImageActor firstWheel = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelButton"));
      firstWheel.setPosition(firstSpinButton.getX() + (firstSpinButton.getWidth() - firstWheel.getWidth()) / 2.0F, 240.0F);
      firstWheel.addClickListener(new WheelButtonListener(this, 17));
      SpinButton secondSpinButton = new SpinButton(18);
      float firstX = firstSpinButton.getX();
      secondSpinButton.setPosition(firstSpinButton.getWidth() + firstX + 25.0F, 5.0F);
      this.spinsPanel.addActor(secondSpinButton);
      ImageActor secondWheel = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelButton"));
      secondWheel.setPosition(secondSpinButton.getX() + (secondSpinButton.getWidth() - secondWheel.getWidth()) / 2.0F, 240.0F);
      secondWheel.addClickListener(new WheelButtonListener(this, 18));
      SpinButton thirdSpinButton = new SpinButton(19);
      float secondX = secondSpinButton.getX();
      thirdSpinButton.setPosition(secondSpinButton.getWidth() + secondX + 25.0F, 5.0F);
      this.spinsPanel.addActor(thirdSpinButton);
      ImageActor thirdWheel = new ImageActor(Assets.getRegion("wheelOfFortune", "wheelButton"));
      float thirdX = thirdSpinButton.getX();
      thirdWheel.setPosition((thirdSpinButton.getWidth() - thirdWheel.getWidth()) / 2.0F + thirdX, 240.0F);
      thirdWheel.addClickListener(new WheelButtonListener(this, 19));
      // The wheels can only be picked while spins are left
      if(this.profile.getAvailableSpins() > 0) {
         // The spin buttons are on the panel either way; only the clickable wheel images depend on
         // the count.
         this.spinsPanel.addActors(firstWheel, secondWheel, thirdWheel);
      }

      this.addActor2(this.spinsPanel);
   }

   @Override
   public final void onScreenEvent(ScreenEvent event) {
   }

   @Override
   public void hide() {
      super.hide();
      // Pairs with the load call at the top of showWheel.
      ServiceLocator.getService(OffersManager.class).unload();
   }

   @Override
   public boolean keyDown(int keycode) {
      boolean handled;
      // Back (4) or Escape (131) while a wheel is shown returns to the wheel choice
      if(keycode != 4 && keycode != 131 || this.wheelOverlay == null || this.wheelOverlay.getStage() == null || this.profile.getWheelState() == 2 && this.canSpin) {
         handled = super.keyDown(keycode);
      } else {
         this.showSpinPanel();
         // Reports the key as handled and marks that the wheel was left with Back.
         handled = this.spinPending = true;
      }

      return handled;
   }

   @Override
   public void show() {
      if(this.profile.getWheelState() == 1) {
         this.profile.setWheelState(2);
         // MathUtils.random includes both bounds, so any of 17, 18 or 19 can be picked.
         int wheelId = MathUtils.random(17, 19);
         this.showWheel(wheelId);
      } else {
         this.showSpinPanel();
      }
   }
}
