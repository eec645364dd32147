/*
 * Lets the player adjust the current car's tuning with sliders in two modes. Basic mode covers
 * front and rear sprocket, nitro duration and tire pressure; gearbox mode pages through the
 * gear-ratio sliders four at a time. The constructor builds every slider from GameModel's
 * CarTuning, applies any one-shot values left in the static saved fields, and adds all of them to
 * the stage, leaving visibility to updateVisibility. gearboxMode and firstVisibleGear are the
 * state the toggle and arrow listeners receive this screen to work with. clampGearRatios keeps the
 * ratios between 0.4 and 5 and non-increasing from gear to gear, and hide reloads every slider
 * from the tuning.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.m;
import com.telrilin.dragracingbe.ui.widgets.ActorLayout;
import com.telrilin.dragracingbe.ui.widgets.ArrowButton;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.engine.ScreenManager;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.model.GameModel;

public class TuningScreen extends MenuScreen {

    ////////////////////////////////////////////////////////////////////////////
    // RECENTLY TUNED THINGS //
    ////////////////////////////////////////////////////////////////////////////

    static int savedFrontSprocket = 0;
    /**
     * Static so the values outlive a screen instance. The constructor applies each one only above
     * its threshold (sprockets above 0, nitro and tire above 0.5, gear ratios above 0.3) and then
     * zeroes it, so a saved value is used once.
     */
    static int savedRearSprocket = 0;
    static float savedNitroDuration = 0f;
    static float savedTirePressure = 0f;
    /**
     * Null means no saved ratios; when set, the constructor indexes it by every gear of the car,
     * so it needs at least that many entries.
     */
    static float savedGearRatios[] = null;

    ////////////////////////////////////////////////////////////////////////////
    // TUNING SETTINGS //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Switches between the basic settings and the gearbox.
     */
    ModeToggleButton modeToggle;
    /**
     * Index of the first visible gear slider. Four gear sliders are visible at the same time.
     */
    int firstVisibleGear = 0;
    /**
     * 0 means the base setting is active, 1 means the gearbox is in effect.
     */
    int gearboxMode = 0;
    /**
     * The dial view
     */
    final DialView dialView;
    /**
     * Header label
     */
    StyledLabel headerLabel;
    /**
     * One slider per gear ratio.
     */
    SliderSetting[] gearSliders;
    /**
     * A slider for the front and rear sprockets.
     */
    SliderSetting frontSprocketSlider;
    SliderSetting rearSprocketSlider;
    /**
     * The nitro slider shows the tuning's duration divided by 1000 and the tire slider shows
     * pressure times 100; hide applies the same scaling when it reloads them.
     */
    SliderSetting nitroSlider;
    SliderSetting tireSlider;
    /**
     * Background texture.
     */
    private ImageActor background;
    /**
     * The up arrow
     */
    private ArrowButton gearUpButton;
    /**
     * The down arrow
     */
    private ArrowButton gearDownButton;

    public TuningScreen() {
        this.buildFrame();
        super.setTitle("TUNE");
        super.buildBackground();

        // Base/Gearbox
        gearboxMode = GameModel.getInstance().isGearboxEnabled() ? 1 : 0;       

        // Dial
        dialView = new DialView(this);
        dialView.setPosition(500f, 360f);
        getStage().addActor(dialView);           

        // Gauge panel frame
        GaugePanel gaugePanel = new GaugePanel(this);
        gaugePanel.setWidth(213f);
        // Puts the panel's top edge at Y 285 and its right edge at 800. Example: a 200-high panel
        // gets Y 85.
        float y = 285f - gaugePanel.getHeight();
        gaugePanel.setPosition(800f - gaugePanel.getWidth(), y);
        getStage().addActor(gaugePanel);

        // Vertical bar
        ImageActor vertBar = new ImageActor(Assets.getTexture("mainMenuTexture", "menuVertBar"));
        // The bar's local Y is the panel's Y negated, so it starts at the stage's Y 0; with the
        // panel at Y 85 the bar sits at local -85.
        vertBar.setPosition(gaugePanel.getWidth() - vertBar.getWidth(), -gaugePanel.getY());
        gaugePanel.addActor(vertBar);

        g windowBgTex = Assets.getTextureRegion("mainMenuTexture", "windowBg");
        background = new ImageActor(windowBgTex);
        background.setPosition(5, 55);
        background.setSize(580, 280);
        getStage().addActor(background);

        // Common tuning settings
        CarTuning tuning = GameModel.getInstance().getCarTuning();
        // One slider per gear (but only 4 will be visible)
        gearSliders = new SliderSetting[tuning.getGearRatios().length];

        // Header label (car name)
        headerLabel = new StyledLabel(tuning.getCarName(), "play-regular-24");
        headerLabel.setPosition(background.getX() + 20, background.getY() + background.getHeight() - 37);
        getStage().addActor(headerLabel);

        // Base settings
        frontSprocketSlider = new SprocketSlider(this, -1, "Front\nsprocket", tuning.getFrontSprocket(), 10f, 19f, 1f);
        // A saved value overrides the tuning value once and is then cleared, so a later instance
        // starts from the tuning again.
        if (savedFrontSprocket > 0) {
            frontSprocketSlider.setValue(savedFrontSprocket);
            savedFrontSprocket = 0;
        }
        frontSprocketSlider.setPosition(background.getX(), background.getY() + background.getHeight() - 105f);

        rearSprocketSlider = new SprocketSlider(this, -2, "Rear\nsprocket", tuning.getRearSprocket(), 35f, 55f, 1f);
        if (savedRearSprocket > 0) {
            rearSprocketSlider.setValue(savedRearSprocket);
            savedRearSprocket = 0;
        }

        // Range 2 to 5 in 0.001 steps; the 0.5 threshold below separates a saved duration from the
        // zero default.
        nitroSlider = new SprocketSlider(this, -3, "Nitro\nduration", tuning.getNitroDuration() / 1000f, 2f, 5f, 0.001f);
        if (savedNitroDuration > 0.5) {
            nitroSlider.setValue(savedNitroDuration);
            savedNitroDuration = 0;
        }

        tireSlider = new SprocketSlider(this, -4, "Tire\npressure", tuning.getTirePressure() * 100f, 90f, 110f, 1f);
        if (savedTirePressure > 0.5) {
            tireSlider.setValue(savedTirePressure);
            savedTirePressure = 0;
        }

        // Gearbox settings
        float[] gearRatios = tuning.getGearRatios();
        for (int gear = 0; gear < gearSliders.length; ++gear) {
            // Labels count gears from 1 while the id is the 0-based index; the range 0.4 to 5
            // matches the bounds clampGearRatios enforces.
            gearSliders[gear] = new SprocketSlider(this, gear, (gear + 1) + " Gear", gearRatios[gear], 0.4f, 5f, 0.001f);
            if (null != savedGearRatios) {
                if (savedGearRatios[gear] > 0.3) {
                    gearSliders[gear].setValue(savedGearRatios[gear]);
                    savedGearRatios[gear] = 0;
                }
            }
            // Every gear slider starts hidden; in gearbox mode layoutGearSliders shows four of
            // them.
            gearSliders[gear].setVisible(false);
            getStage().addActor(gearSliders[gear]);
        }

        // The four base sliders form one row after the front slider was positioned above; gear
        // mode reuses that slider's position.
        ActorLayout.layoutRow(4, frontSprocketSlider, rearSprocketSlider, nitroSlider, tireSlider);
        getStage().addActor(frontSprocketSlider);
        getStage().addActor(rearSprocketSlider);
        getStage().addActor(nitroSlider);
        getStage().addActor(tireSlider);

        // The label names the mode a press switches to, so it reads GEARBOX while the basic
        // settings are shown.
        modeToggle = new ModeToggleButton(this, gearboxMode == 0 ? "GEARBOX" : "BASIC", 187, 38, new ModeToggleListener(this));
        modeToggle.setPosition(800 - modeToggle.getWidth() - 10, 20);
        getStage().addActor(modeToggle);

        // Gear list scrolling buttons
        ButtonStyle upArrowStyle = new ButtonStyle();
        g upArrowTexture = new g(Assets.getTexture("mainMenuTexture", "scrollArrowUp"));
        upArrowStyle.up = new m(upArrowTexture);
        gearUpButton = new ArrowButton(upArrowStyle);
        gearUpButton.addListener(new GearUpListener(this));
        gearUpButton.setPadding(40, 20, 0, 40);
        gearUpButton.setPosition(275f, 284f);
        // Both gear arrows start hidden; only layoutGearSliders shows them, and basic mode hides
        // them again.
        gearUpButton.setVisible(false);
        getStage().addActor(gearUpButton);

        ButtonStyle downArrowStyle = new ButtonStyle();
        g downArrowTexture = new g(Assets.getTexture("mainMenuTexture", "scrollArrowDown"));
        downArrowStyle.up = new m(downArrowTexture);
        gearDownButton = new ArrowButton(downArrowStyle);
        gearDownButton.addListener(new GearDownListener(this));
        gearDownButton.setPadding(0, 50, 50, 50);
        gearDownButton.setPosition(275f, 48f);
        gearDownButton.setVisible(false);
        getStage().addActor(gearDownButton);

        // Runs last because it touches every slider and both arrows, which must all exist by now.
        updateVisibility();
    }

    /**
     * Check slider values and ensure no gear ratio is above the ratio of the gear before it.
     */
    final void clampGearRatios(int startIndex) {
        // Clamp all gear ratios between min and max.
        if (gearSliders != null) {
            // Set once a gear has been raised to match the next one; from then on each remaining
            // step rescans recursively so the raise can ripple back towards gear 0.
            boolean clampAgain = false;
            for (int i = 0; i < gearSliders.length; ++i) {
                if (gearSliders[i] != null) {
                    // Forces each ratio into 0.4 to 5 before the order checks compare neighbours.
                    if (gearSliders[i].getValue() < 0.4f) {
                        gearSliders[i].setValue(0.4f);
                    }
                    if (gearSliders[i].getValue() > 5f) {
                        gearSliders[i].setValue(5f);
                    }

                    // Any gear lower than the gear after it is raised to match, whatever
                    // startIndex is.
                    if (i > 0 && 
                        gearSliders[i-1].getValue() < gearSliders[i].getValue()) {
                        gearSliders[i-1].setValue(gearSliders[i].getValue());
                        clampAgain = true;
                    }

                    // Later gears are pulled down only from startIndex on. Example with 3, 2.5,
                    // 2.8: startIndex 1 lowers gear 2 to give 3, 2.5, 2.5, while startIndex 2
                    // raises gear 1 to give 3, 2.8, 2.8, so the gear at startIndex keeps its
                    // value.
                    if (i < gearSliders.length-1 && 
                        i >= startIndex && 
                        gearSliders[i+1] != null &&
                        gearSliders[i+1].getValue() > gearSliders[i].getValue()) {
                        gearSliders[i+1].setValue(gearSliders[i].getValue());
                    }
                    if (clampAgain) {
                        this.clampGearRatios(startIndex);
                    }
                }
            }
        }
    }

    /**
     * Updates the visibility of actors based on the current mode.
     */
    final void updateVisibility() {
        // A gearboxMode other than 0 or 1 leaves every visibility unchanged.
        if (gearboxMode == 1) {
            frontSprocketSlider.setVisible(false);
            rearSprocketSlider.setVisible(false);
            nitroSlider.setVisible(false);
            tireSlider.setVisible(false);
            // Gear sliders and arrows are left to layoutGearSliders, which hides every gear and
            // shows the current four.
            this.layoutGearSliders();
        } 
        else if (gearboxMode == 0) {
            frontSprocketSlider.setVisible(true);
            rearSprocketSlider.setVisible(true);
            nitroSlider.setVisible(true);
            tireSlider.setVisible(true);
            for (SliderSetting slider : gearSliders) {
                slider.setVisible(false);
            }
            gearUpButton.setVisible(false);
            gearDownButton.setVisible(false);
        }
    }

    /**
     * Shows four gear sliders starting at firstVisibleGear and updates the scroll arrows.
     */
    final void layoutGearSliders() {
        if (gearboxMode == 1) {
            for (SliderSetting slider : gearSliders) {
                slider.setVisible(false);
            }

            // Needs at least four gears and firstVisibleGear from 0 to length - 4; otherwise the
            // loop indexes past the array.
            SliderSetting[] visibleGearSliders = new SliderSetting[4];
            // The first visible gear takes the front sprocket slider's place, the same start the
            // base row uses.
            gearSliders[firstVisibleGear].setPosition(frontSprocketSlider.getX(), frontSprocketSlider.getY());
            {
                for (int i = firstVisibleGear; i < firstVisibleGear + 4; ++i) {
                    gearSliders[i].setVisible(true);
                    visibleGearSliders[i - firstVisibleGear] = gearSliders[i];
                }
            }
            ActorLayout.layoutRow(4, visibleGearSliders);
            // Example with 6 gears: firstVisibleGear 0 shows only the down arrow, 1 shows both, 2
            // shows only the up arrow.
            gearUpButton.setVisible(firstVisibleGear > 0); 
            gearDownButton.setVisible(firstVisibleGear < gearSliders.length - 4);
        } 
    }

    @Override public final void onScreenEvent(ScreenEvent event) {
    }

    @Override public void hide() {
        super.hide();

        // Reset the sliders to the current tuning values
        CarTuning tuning = GameModel.getInstance().getCarTuning();
        // Reloads every slider from the stored tuning, so slider changes not written to the tuning
        // are gone when the screen returns.
        frontSprocketSlider.setValue(tuning.getFrontSprocket());
        rearSprocketSlider.setValue(tuning.getRearSprocket());
        nitroSlider.setValue(tuning.getNitroDuration() / 1000f);
        // The scaled pressure is cut to a whole number here, while the constructor passes the
        // float.
        tireSlider.setValue((int) (tuning.getTirePressure() * 100f));

        // Gears
        float[] gearRatios = tuning.getGearRatios();
        for (int gear = 0; gear < gearSliders.length; ++gear) {
            gearSliders[gear].setValue(gearRatios[gear]);
        }
    }

    @Override public boolean keyDown(int keyCode) {
        boolean result = super.keyDown(keyCode);

        // Back or Escape key goes back to the previous screen
        if (keyCode == 4 || keyCode == 131) {
            ScreenManager.getInstance().goBack();
        }

        // Returns the base class's result whether or not the screen went back.
        return result;
    }

    @Override public void show() {
        // Only defers to the base class; slider values come from the constructor and the reset in
        // hide.
        super.show();
    }
}
