/*
 * Lets the player repaint the selected car or the rider's costume. The constructor fills a hue
 * strip pixmap once, creates the swatch pixmap, and places the slider, swatch, pickers, corner
 * images and action buttons on the stage. show builds or refreshes the rider window and picks the
 * active car. Touches on the car or rider area go through addToStage, which sets activeTarget,
 * enables or dims the controls and moves the pickers to that target's color. Hue changes rebuild
 * the swatch in updateSwatch, and pickColorFromSwatch applies the pixel under the tone picker to
 * the target. savedColor keeps the car paint from selection time, so hide and selectCar can revert
 * edits that were not applied.
 */
package com.telrilin.dragracingbe.screen.painting;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.messaging.MessageQueue;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.RiderCostumeType;
import com.telrilin.dragracingbe.screen.MenuScreen;

import java.util.ArrayList;
import java.util.List;

public class PaintScreen extends MenuScreen {
	private final int carMode = 0;
	private final int riderMode = 1;

	private Texture swatchTexture;
	private final Pixmap swatchPixmap;
	private Texture hueStripTexture;
	final Pixmap hueStripPixmap;

	private ImageActor windowBackground;
	ImageActor hueSlider;
	ImageActor swatchWidget;
	private StyledLabel titleLabel;
	ColorPicker colorPicker;
	TonePicker tonePicker;
	CarTuning carActor;
	private RiderWindow riderWindow;
	RiderActor riderActor;
	private final ImageActor cornerTopLeftImage;
    private final ImageActor cornerTopRightImage;
    private final ImageActor cornerBottomRightImage;
    private final ImageActor cornerBottomLeftImage;
	boolean carColorChanged = false;
	boolean playerColorChanged = false;

	/**
	 * Ratio of Gdx.b.b() to 800, the layout width that the positions in this class are written
	 * for. It maps the layout rectangles to touch coordinates; for example, a ratio of 2 turns
	 * carBounds x 250 into 500.
	 */
	private final float scaleX = Gdx.b.b() / 800f;
	private final float scaleY = Gdx.b.c() / 480f;

	/**
	 * Both rectangles are in 800x480 layout units; addToStage derives vertical corner positions
	 * from them as 480 minus a bound value.
	 */
	private final Rectangle riderBounds = new Rectangle(50, 130, 150, 340);
	private final Rectangle carBounds = new Rectangle(250, 200, 290, 150);
	/**
	 * Scaled copies used only for hit tests in touchDown and touchUp. The constructor shifts
	 * scaledRiderBounds together with riderBounds.
	 */
	private final Rectangle scaledRiderBounds = new Rectangle(riderBounds.x * scaleX, riderBounds.y * scaleY, riderBounds.width * scaleX, riderBounds.height * scaleY);
	private final Rectangle scaledCarBounds = new Rectangle(carBounds.x * scaleX, carBounds.y * scaleY, carBounds.width * scaleX, carBounds.height * scaleY);
	/**
	 * Cycle area in touch coordinates. The constructor calls a(0, 0) on it when fewer than two
	 * costumes are available.
	 */
	private final Rectangle cycleButtonBounds = new Rectangle(10 * scaleX, 155 * scaleY, 100 * scaleX, 305 * scaleY);
	/**
	 * Base hue written by applyHue and resume, then expanded into the swatch gradient.
	 */
	final Color pickedColor;
	/**
	 * Car paint recorded when a car becomes active; hide and selectCar write it back, which drops
	 * edits that were never applied.
	 */
	final Color savedColor;
	private ActionButtons actionButtons;
	private RiderActor secondRiderActor;
	/**
	 * Costumes that are available or bought, in enum order. The rider cycle walks it modulo its
	 * size.
	 */
	private final List<RiderCostumeType> availableCostumes = new ArrayList<>();

	/**
	 * Rebuilds both textures that pause disposed. The swatch texture is redrawn from pickedColor
	 * through updateSwatch, and the hue texture comes from the retained hueStripPixmap.
	 */
	@Override
	public void resume() {
		swatchTexture = new Texture(128, 128, Pixmap.Format.RGBA8888);
		TextureRegion swatchTextureRegion = new TextureRegion(swatchTexture, 0, 0, 107, 107);
		NinePatch swatchBezelNinePatch = new NinePatch(swatchTextureRegion, 3, 3, 3, 3);
		swatchWidget.setNinePatch(swatchBezelNinePatch);

		// updateSwatch with live set calls pickColorFromSwatch, which sets a change flag. Saving
		// and restoring both flags keeps a resume from counting as a user edit.
		boolean playerColorChanged = this.playerColorChanged;
		boolean carColorChanged = this.carColorChanged;
		updateSwatch(pickedColor, true);
		this.playerColorChanged = playerColorChanged;
		this.carColorChanged = carColorChanged;

		hueStripTexture = new Texture(hueStripPixmap);
		TextureRegion hueSliderTextureRegion = new TextureRegion(hueStripTexture, 0, 0, 366, 36);
		NinePatch hueSliderNinePatch = new NinePatch(hueSliderTextureRegion, 3, 3, 3, 3);
		hueSlider.setNinePatch(hueSliderNinePatch);
	}

	/**
	 * Only the textures are disposed; both pixmaps stay alive so resume can rebuild the textures
	 * from them.
	 */
	@Override
	public void pause() {
		if (swatchTexture != null) swatchTexture.dispose();
		if (hueStripTexture != null) hueStripTexture.dispose();
	}

	@Override
	public void dispose() {
		if (swatchTexture != null) swatchTexture.dispose();
		if (hueStripTexture != null) hueStripTexture.dispose();
	}

	/**
	 * True after construction and after hide, so the next show builds a new RiderWindow. show
	 * clears it, so a repeat show only refreshes.
	 */
	private boolean reinitRequired = true;

	public PaintScreen() {
		super();
		pickedColor = new Color();
		savedColor = new Color();

		addMainMenuBackground();
		setTitle("PAINTING");
		buildBackground();

		// Pixmap and Texture for the hue strip image
		hueStripPixmap = new Pixmap(366+3*2+140, 64, Pixmap.Format.RGBA8888);
		// Each column x from 0 to 360 gets hue x/360 at full saturation and value, 30 rows tall,
		// offset by 3 for the border. The packing shifts the 0xff-led word left by 8, which drops
		// that byte and leaves r, g and b in the top three bytes with 0xff in the lowest.
		for (int x = 0; x <= 360; ++x) {
			for (int y = 0; y < 30; ++y) {
				int r = 0, g = 0, b = 0;

				// HSV to RGB conversion
				float h = (float)(x) / 360f;
				float s = 1;
				float v = 1;
				// i is the hue sector. For x = 60, h = 1/6, i = 1 and f = 0, so q = 1 and case 1
				// gives r = 255, g = 255, b = 0. At x = 360, i = 6 and i % 6 wraps to case 0,
				// repeating the colour at x = 0.
				int i = (int)Math.floor(h * 6);
				float f = h * 6 - i;
				float p = v * (1 - s);
				float q = v * (1 - f * s);
				float t = v * (1 - (1 - f) * s);

				switch (i % 6) {
					case 0: r = (int)(v * 255 + 0.5f); g = (int)(t * 255 + 0.5f); b = (int)(p * 255 + 0.5f); break;
					case 1: r = (int)(q * 255 + 0.5f); g = (int)(v * 255 + 0.5f); b = (int)(p * 255 + 0.5f); break;
					case 2: r = (int)(p * 255 + 0.5f); g = (int)(v * 255 + 0.5f); b = (int)(t * 255 + 0.5f); break;
					case 3: r = (int)(p * 255 + 0.5f); g = (int)(q * 255 + 0.5f); b = (int)(v * 255 + 0.5f); break;
					case 4: r = (int)(t * 255 + 0.5f); g = (int)(p * 255 + 0.5f); b = (int)(v * 255 + 0.5f); break;
					case 5: r = (int)(v * 255 + 0.5f); g = (int)(p * 255 + 0.5f); b = (int)(q * 255 + 0.5f); break;
				}

				// ARGB shifted into RGBA8888
				hueStripPixmap.a(x + 3, y + 3,
						((0xff << 24) |
								(r << 16) |
								(g << 8) |
								(b << 0)) << 8 | 0xff);
			}
		}
		hueStripTexture = new Texture(hueStripPixmap);
		TextureRegion hueSliderTextureRegion = new TextureRegion(hueStripTexture, 0, 0, 366, 36);
		NinePatch hueSliderNinePatch = new NinePatch(hueSliderTextureRegion, 3, 3, 3, 3);
		hueSlider = new HueSlider(this , hueSliderNinePatch);
		hueSlider.setBorderColor(Color.b);
		hueSlider.setBorderSize(3);
		// 726 is about twice the 366-wide region. syncPickersToColor relies on this by scaling the
		// hue by 720.
		hueSlider.setWidth(726);
		// Centers the slider in the 800 layout: (800 - 726) / 2 = 37.
		hueSlider.setPosition((800-hueSlider.getWidth())/2, 355);
		hueSlider.setAlignment(-1);
		hueSlider.setClickListener(new HueListener(this));
		getStage().addActor(hueSlider);

		// Pixmap and Texture for the color swatch image
		swatchPixmap = new Pixmap(101, 101, Pixmap.Format.RGBA8888);
		swatchTexture = new Texture(128, 128, Pixmap.Format.RGBA8888);
		TextureRegion swatchTextureRegion = new TextureRegion(swatchTexture, 0, 0, 107, 107);
		NinePatch swatchBezelNinePatch = new NinePatch(swatchTextureRegion, 3, 3, 3, 3);
		swatchWidget = new SwatchWidget(this, swatchBezelNinePatch);
		swatchWidget.setBorderColor(Color.b);
		swatchWidget.setBorderSize(3);
		// About twice the 107 region, so pickColorFromSwatch halves picker offsets to reach pixmap
		// pixels. At this size, x = 800 - 206 - 20 = 574.
		swatchWidget.setSize(206, 206);
		
		swatchWidget.setPosition(800-swatchWidget.getWidth()-20, 80);
		swatchWidget.setAlignment(-1);
		swatchWidget.setClickListener(new SwatchListener(this));

		// colored background behind actual color selection
		NinePatch windowBgNinePatch = Assets.getNinePatch("mainMenuTexture", "windowBg");
		windowBackground = new ImageActor(windowBgNinePatch);
		// Four units wider and 40 taller than the swatch, which leaves room above it for
		// titleLabel.
		windowBackground.setSize(swatchWidget.getWidth() + 4, swatchWidget.getHeight() + 40);
		windowBackground.setPosition(swatchWidget.getX() - 2, swatchWidget.getY());
		getStage().addActor(windowBackground);
		getStage().addActor(swatchWidget);

		titleLabel = new StyledLabel("Color", "play-regular-24");
		titleLabel.setPosition(windowBackground.getX() + 15,
				windowBackground.getY() + windowBackground.getHeight() - titleLabel.getHeight() - 7);
		getStage().addActor(titleLabel);

		colorPicker = new ColorPicker(this, Assets.getRegion("mainMenuTexture", "colorPicker"));
		tonePicker = new TonePicker(this, Assets.getRegion("mainMenuTexture", "tonePicker"));

		GameModel model = GameModel.getInstance();

		riderActor = new RiderActor(200, 330);
		riderActor.setX(70);
		riderActor.setY(18);
		getStage().addActor(riderActor);

		// All four corners use the same region with rotations of 0, 90, 270 and 180. The positions
		// set here are replaced by the actions addToStage adds.
		cornerTopLeftImage = new ImageActor(Assets.getRegion("mainMenuTexture", "cornerLeftTop"));
		cornerTopLeftImage.setPosition(300, 300);
		getStage().addActor(cornerTopLeftImage);

		cornerTopRightImage = new ImageActor(Assets.getRegion("mainMenuTexture", "cornerLeftTop"));
		cornerTopRightImage.setRotation(90);
		cornerTopRightImage.setPosition(300 + cornerTopRightImage.getWidth(), 250);
		getStage().addActor(cornerTopRightImage);

		cornerBottomRightImage = new ImageActor(Assets.getRegion("mainMenuTexture", "cornerLeftTop"));
		cornerBottomRightImage.setRotation(270);
		cornerBottomRightImage.setPosition(350, 300 + cornerBottomRightImage.getWidth());
		getStage().addActor(cornerBottomRightImage);

		cornerBottomLeftImage = new ImageActor(Assets.getRegion("mainMenuTexture", "cornerLeftTop"));
		cornerBottomLeftImage.setRotation(180);
		cornerBottomLeftImage.setPosition(350 + cornerBottomLeftImage.getWidth(), 250 + cornerBottomLeftImage.getWidth());
		getStage().addActor(cornerBottomLeftImage);

		actionButtons = new ActionButtons(new CancelListener(this), new ApplyListener(this, model));
		actionButtons.setPosition(330, 15);
		getStage().addActor(actionButtons);

		// Added last so the pickers draw above the slider and swatch.
		getStage().addActor(colorPicker);
		getStage().addActor(tonePicker);

		carColorChanged = playerColorChanged = false;

		for(RiderCostumeType costumeType : RiderCostumeType.values()) {
			if(costumeType.isAvailable() || costumeType.isBought()) {
				availableCostumes.add(costumeType);
			}
		}
		// With more than one costume, the main rider moves 55 units right, along with both of its
		// bounds. A faded second rider previews the next costume in the list.
		if(availableCostumes.size() > 1) {
			riderActor.setX(riderActor.getX() + 55);
			scaledRiderBounds.x += 55 * scaleX;
			riderBounds.x += 55;

			secondRiderActor = new RiderActor(105, 305);
			secondRiderActor.setPosition(10, 30);
			secondRiderActor.setOpacity(0.4f);
			addActor2(secondRiderActor);
		} else {
			cycleButtonBounds.a(0, 0);
		}
	}

	/**
	 * The first show, or any show after hide, builds a fresh RiderWindow, takes its selected car
	 * as the target and records its paint. Other shows refresh the window and reselect through
	 * selectCar.
	 */
	@Override
	public void show() {
		super.show();
        if(riderWindow != null && !reinitRequired) {
            riderWindow.refresh();
            selectCar(riderWindow.getSelectedCar());
        } else {
            if(riderWindow != null) {
                riderWindow.remove();
            }

            riderWindow = new RiderWindow(true);
            riderWindow.setPosition(250, 305);
            addActor2(riderWindow);
            carActor = riderWindow.getSelectedCar();
            refreshFromModel();
            savedColor.a(carActor.getPaintColor());

            riderWindow.setSelectListener(new CarSelectListener(this));

            colorPicker.setY(hueSlider.getY() - 7);

            addToStage(carActor);
        }
        reinitRequired = false;
		// pause followed by resume rebuilds both textures and recomputes the swatch from
		// pickedColor.
		pause();
		resume();
	}

	/**
	 * For each pixel, each of the u, v and w channels first moves toward 1 by (100 - x)/100 of its
	 * gap, then is scaled by (1 - y/100). Example: a channel of 0.2 at x = 50 becomes 0.2 + 50 *
	 * 0.008 = 0.6, and at y = 25 it becomes 0.45. Column 100 is the hue itself, and row 100 is 0.
	 */
	private void updateSwatch(Color hue, boolean live) {
		Color pixelColor = new Color();
		float lightnessIncrement = (1 - hue.u)/100;
		float lightnessBlueIncrement = (1 - hue.v)/100;
		float darknessIncrement = (1 - hue.w)/100;
		for (int x = 0; x <= 100; ++x) {
			int lightness = 100-x;
			for (int y = 0; y <= 100; ++y) {
				pixelColor.u = hue.u + lightness*lightnessIncrement;
				pixelColor.v = hue.v + lightness*lightnessBlueIncrement;
				pixelColor.w = hue.w + lightness*darknessIncrement;

				float darkness = y;
				pixelColor.u -= (pixelColor.u/100)*darkness;
				pixelColor.v -= (pixelColor.v/100)*darkness;
				pixelColor.w -= (pixelColor.w/100)*darkness;
				pixelColor.x = 1;

				// Each field is scaled by 255 and truncated, then packed from the high byte down
				// in u, v, w, x order.
				swatchPixmap.a(x, y,
						((int)(pixelColor.u*255) << 24) |
								((int)(pixelColor.v*255) << 16) |
								((int)(pixelColor.w*255) << 8) |
								((int)(pixelColor.x*255) << 0));
			}
		}
		// Drawn at offset 3 so the texture's 3-pixel nine-patch border area is kept.
		swatchTexture.draw(swatchPixmap, 3, 3);
		// When live is set, a hue change also recolours the active target at once.
		if (live) pickColorFromSwatch();
	}

	// Sets the hue from a packed color value and rebuilds the swatch
	void applyHue(int packedColor, boolean live) {
		Color.b(pickedColor, packedColor);
		// live is passed straight through, so the caller decides whether the target is recoloured.
		updateSwatch(pickedColor, live);
	}

	@Override
	public final void handleEvent(ScreenEvent busEvent) {

	}
	
	/**
	 * Writes savedColor back onto the old car and reloads the rider before switching. Doing this
	 * first matters, because savedColor is then overwritten with the new car's paint. The new car
	 * is also stored in the game model.
	 */
	private void selectCar(Object carType) {
		carActor.setPaintColor(savedColor);
		refreshFromModel();
		carColorChanged = false;
		playerColorChanged = false;
		
		carActor = (CarTuning) carType;
		GameModel.getInstance().setSelectedCar(carActor.getCar());
		savedColor.a(carActor.getPaintColor());
		addToStage(carActor);
	}
	
	/**
	 * When disabled, the slider colour's x field drops to 0.4, touches are blocked and the hue
	 * marker is hidden.
	 */
	private void setHueEnabled(boolean enabled) {
		if (enabled) {
			hueSlider.getColor().x = 1;
			hueSlider.setTouchable(Touchable.enabled);
			
			colorPicker.setVisible(true);
		} else {
			hueSlider.getColor().x = .4f;
			hueSlider.setTouchable(Touchable.disabled);
			
			colorPicker.setVisible(false);
		}
	}
	
	/**
	 * Same dimming as setHueEnabled, applied to the swatch, its background and its title, with the
	 * tone marker hidden.
	 */
	private void setToneEnabled(boolean enabled) {
		if (enabled) {
			windowBackground.getColor().x = 1;
			swatchWidget.getColor().x = 1;
			swatchWidget.setTouchable(Touchable.enabled);
			titleLabel.getColor().x = 1;
			
			tonePicker.setVisible(true);
		} else {
			windowBackground.getColor().x = .4f;
			swatchWidget.getColor().x = .4f;
			swatchWidget.setTouchable(Touchable.disabled);
			titleLabel.getColor().x = .4f;
			
			tonePicker.setVisible(false);
		}
	}
	
	/**
	 * Either carActor or riderActor; every check compares it by identity.
	 */
	private com.badlogic.gdx.scenes.scene2d.b activeTarget;
	
	/**
	 * Makes target the one being painted. A car enables every control and the rider window. The
	 * rider locks the rider window and enables the controls only when its costume is paintable.
	 */
	private void addToStage(com.badlogic.gdx.scenes.scene2d.b target) {
		activeTarget = target;
		
		Rectangle bounds;
		if (activeTarget instanceof CarTuning) {
			bounds = carBounds;
			riderWindow.setTouchable(Touchable.enabled);
			
			setHueEnabled(true);
			setToneEnabled(true);
			actionButtons.setButtonsEnabled(true);
		} else {
			bounds = riderBounds;
			riderWindow.setTouchable(Touchable.disabled);
			
			setHueEnabled(riderActor.getCostume().isPaintable());
			setToneEnabled(riderActor.getCostume().isPaintable());
			actionButtons.setButtonsEnabled(riderActor.getCostume().isPaintable());
		}

		cornerTopLeftImage.addAction(a.a(bounds.x, 480 - bounds.b() - cornerTopLeftImage.getHeight(), 0.2f));
		cornerTopRightImage.addAction(a.a(bounds.a() + cornerTopRightImage.getWidth(), 480 - (bounds.b() + bounds.d()), 0.2f));
		cornerBottomRightImage.addAction(a.a(bounds.a() + bounds.c() - cornerBottomRightImage.getWidth(), 480 - bounds.y, 0.2f));
		cornerBottomLeftImage.addAction(a.a(bounds.a() + bounds.width, 480 - (bounds.b() + bounds.d() - cornerBottomLeftImage.getHeight()), 0.2f));

		// Moves the pickers to the new target's existing colour.
		syncPickersToColor();
	}

	/**
	 * Loads the rider costume and colour from the model. The faded rider shows the next listed
	 * costume, wrapping: with 3 costumes and index 2, it shows index (2 + 1) % 3 = 0. A costume
	 * missing from the list gives indexOf -1, which selects index 0.
	 */
	private void refreshFromModel() {
		GameModel model = GameModel.getInstance();
		riderActor.setCostume(model.getRiderCostume());
		riderActor.setColor(model.getRiderColor());

		if(secondRiderActor != null) {
			int activeIndex = availableCostumes.indexOf(model.getRiderCostume());
			RiderCostumeType secondActiveCostume = availableCostumes.get((activeIndex + 1) % availableCostumes.size());
			secondRiderActor.setCostume(secondActiveCostume);
			secondRiderActor.setColor(model.getCostumeColor(secondActiveCostume));
		}
	}

	/**
	 * Converts the target's colour to HSV from 0..255 integers. Example: R = 255, G = 128, B = 0
	 * gives saturation 1, brightness 1, c_b = 1 and c_g ≈ 0.498, so hue ≈ 0.502 / 6 ≈ 0.084.
	 */
	private void syncPickersToColor() {
		Color color;
		if (activeTarget == carActor) {
			color = carActor.getPaintColor();
		} else {
			color = riderActor.getColor();
		}

		float[] ret = new float[3];
		int max; // maximum RGB component
		int R = (int)(color.u * 255);
		int G = (int)(color.v * 255);
		int B = (int)(color.w * 255);
		max = R > G ? R : G; if (B > max) max = B;
		int min = R < G ? R : G; if (B < min) min = B;

		// compute HSV
		float hue = 0;
		// When max is 0 or every channel is equal, saturation is 0 and the hue block is skipped,
		// which avoids dividing by max - min = 0.
		float saturation = (max != 0 ? ((float)(max - min)/(float)max) : 0);
		float brightness = max / 255f;
		if (saturation != 0) {
			float c_r = (float)(max - R)/(float)(max - min);
				float c_g = (float)(max - G)/(float)(max - min);
				float c_b = (float)(max - B)/(float)(max - min);

				if (R == max) hue = c_b - c_g;
				else if (G == max) hue = 2 + c_r - c_b;
				else hue = 4 + c_g - c_r;

				hue /= 6;
				if (hue < 0) hue += 1;
		}
		float[] r = ret;
		if (r == null) {
			r = new float[3];
		}
		r[0] = hue;
		r[1] = saturation;
		r[2] = brightness;
		
		
		// Hue 0..1 maps across 720 units of the slider, past its 3-unit border. A hue of 0.084
		// lands about 60 units in.
		colorPicker.setPickerX(hueSlider.getX() + 3 + ret[0] * 360*2 - colorPicker.getWidth()/2 + 5, false);
		
		// Saturation sets x and brightness sets y, each scaled to 0..200 across the 206-unit
		// swatch.
		float newX = swatchWidget.getX() - tonePicker.getWidth()/2 + ret[1] * 100*2 + 4;
		float newY = swatchWidget.getY() - tonePicker.getHeight()/2 + ret[2] * 100*2 + 3;		
		tonePicker.setPickerPosition(newX, newY, false);
	}

	/**
	 * Reverses the picker mapping. The picker centre's offset from the swatch is halved to pixmap
	 * pixels, minus the border. For example, an offset of 100 gives column 48. The row is measured
	 * back from swatchPixmap.b(). The pixel found is then applied to the active target.
	 */
	final void pickColorFromSwatch() {
		int x = (int)((tonePicker.getX() - swatchWidget.getX() + tonePicker.getWidth()/2)/2 - 2);
		int y = (int)(swatchPixmap.b() - (tonePicker.getY() - swatchWidget.getY() + tonePicker.getHeight()/2)/2 + 1);
		Color c = new Color();
		Color.b(c, swatchPixmap.a(x, y));

		if (activeTarget == carActor) {
			carActor.setPaintColor(c);
			playerColorChanged = true;
		} else {
			riderActor.setColor(c);
			carColorChanged = true;
		}
	}

	/**
	 * Drops unapplied edits by restoring the car paint and clearing both flags, and forces a
	 * rebuild on the next show.
	 */
	@Override
	public void hide() {
		carActor.setPaintColor(savedColor);
		carColorChanged = false;
		playerColorChanged = false;
		reinitRequired = true;
	}

	/**
	 * The touch is claimed when the parent handles it or when the point is in one of the three
	 * scaled areas, so the matching touchUp can act on it.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return super.touchDown(screenX, screenY, pointer, button) ||
				scaledCarBounds.b(screenX, screenY) || scaledRiderBounds.b(screenX, screenY)
				|| cycleButtonBounds.b(screenX, screenY);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean ret = super.touchUp(screenX, screenY, pointer, button);

		// The screen handles the area itself only when the parent did not handle the release.
		if (!ret && scaledCarBounds.b(screenX, screenY)) {

			// Play the switch sound only when the target changes
			if (activeTarget != carActor) {
				ServiceLocator.get(MessageQueue.class).post(-2);
			}

			addToStage(carActor);
			return true;
		}
		if (!ret && scaledRiderBounds.b(screenX, screenY)) {

			// Play the switch sound only when the target changes
			if (activeTarget != riderActor) {
				ServiceLocator.get(MessageQueue.class).post(-2);
			}

			addToStage(riderActor);
			return true;
		} else if(!ret && cycleButtonBounds.b(screenX, screenY)) {
			GameModel gameModel = GameModel.getInstance();
			int activeIndex = availableCostumes.indexOf(riderActor.getCostume());
			RiderCostumeType newActiveCostume = availableCostumes.get((activeIndex + 1) % availableCostumes.size());
			riderActor.setCostume(newActiveCostume);
			riderActor.setColor(gameModel.getCostumeColor(newActiveCostume));

			ServiceLocator.get(MessageQueue.class).post(-2);

			RiderCostumeType newSecondActiveCostume = availableCostumes.get((activeIndex + 2) % availableCostumes.size());
			secondRiderActor.setCostume(newSecondActiveCostume);
			secondRiderActor.setColor(gameModel.getCostumeColor(newSecondActiveCostume));

			// The controls follow the new costume's paintability only while the rider is the
			// active target.
			if(activeTarget == riderActor) {
				setHueEnabled(newActiveCostume.isPaintable());
				setToneEnabled(newActiveCostume.isPaintable());
				actionButtons.setButtonsEnabled(newActiveCostume.isPaintable());
			}
			syncPickersToColor();
			return true;
		}

		return ret;
	}
}
