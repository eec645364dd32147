/*
 * A selectable shop tile that stacks a title, a 133×134 nine-patch frame with the item image
 * centered in it, and a price with a cash icon. Selecting the tile gives the frame a 3-pixel
 * orange border; deselecting removes it.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.engine.Engine;
import com.telrilin.dragracingbe.ui.GameColors;
import com.telrilin.dragracingbe.ui.control.UIHelpers;
import com.telrilin.dragracingbe.ui.control.UIImage;
import com.telrilin.dragracingbe.ui.control.UILabel;

public class SelectableItemPanel extends SelectablePanel {
	private final UILabel title;
	private final Actor image;
	private final UILabel price;
	private final UIImage background;
	private UIImage moneyImg;
	
	public SelectableItemPanel(String title, Actor image, String price) {
		this.title = new UILabel(title, "play-regular-30");
		this.image = image;
		this.price = new UILabel(price, "play-regular-30");
		background = new UIImage(new NinePatch(Engine.getTextureRegion("mainMenuTexture", "nitroBg"),
				5, 5, 5, 5));
		background.setSize(133, 134);
		moneyImg = new UIImage(Engine.getTextureRegion("mainMenuTexture", "cashIcon"));
		// The tile height is the title text height plus the frame height plus the icon height. The
		// width equals the frame width.
		int calcHeight = (int)(this.title.getTextBounds().height + background.height + moneyImg.height);
		setSize((int)background.width, calcHeight);
		this.title.setCoordinates((width - this.title.width) / 2, height - this.title.height);
		UIHelpers.putUnder(this.title, background, 10);
		UIHelpers.putInCenter(background, image);
		this.price.x = 45;
		// The price sits 7 below the frame. The icon is placed 2 to the left of the price and
		// centered vertically on it.
		this.price.y = background.y - this.price.height - 7;
		moneyImg.setCoordinates(this.price.x - moneyImg.width - 2,
				this.price.y + (this.price.height - moneyImg.height) / 2);
		addActors(this.title, background, image, moneyImg, this.price);
	}
	
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// The state is read back after super stores it. Deselecting only zeroes the border size
		// and leaves the color as it was.
		if (isSelected()) {
			background.setBorderSize(3);
			background.setBorderColor(GameColors.ORANGE);
		} else {
			background.setBorderSize(0);
		}
	}
}
