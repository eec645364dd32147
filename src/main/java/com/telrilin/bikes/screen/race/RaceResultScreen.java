/*
 * Base race result screen. The constructor builds the coloured strips, the result banner, the win
 * and lose panels and the bottom buttons once. Each show() reads the RaceResultHolder from the
 * KEY_RACE_RESULT param, picks win or lose styling and binds both panels. Subclasses align extra
 * panels to resultCell and extend show(), calling this version first. getButtons exposes only the
 * buttons that are visible after show().
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.race.RaceResultHolder;
import com.telrilin.bikes.screen.BaseMenuScreen;
import com.telrilin.bikes.screen.ButtonProvider;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.race.WinResultPanel;
import com.telrilin.bikes.ui.components.race.LoseResultPanel;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;

public class RaceResultScreen extends BaseMenuScreen implements ButtonProvider {
    //Widgets
    protected CImage leftColor, rightColor;
    /**
     * Area below the strips; subclasses align their reward panels to its top right.
     */
    protected CCell resultCell;
    protected CImage resultImage; //text_you_win or text_you_lose

    protected WinResultPanel detailsPanel;
    protected LoseResultPanel pointsPanel;
    protected CTextButton continueButton;
    protected MenuButton upgradeButton;
    protected MenuButton shareButton;
    //Logic

    protected RaceResultHolder raceResult;
    protected RacingApi racingApi;

    public RaceResultScreen() {
        // Both strips use the same region, with the right one mirrored, and both hang off the
        // bottom of the top bar.
        leftColor = Widgets.newImageWithAsset(this, Region.race.result_color)
                .align(topBar, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, 11)
                .addBefore(topBar)
                .done();
        rightColor = Widgets.newImageWithAsset(this, Region.race.result_color)
                .flipX()
                .align(topBar, CreateHelper.Align.OUTSIDE_BOTTOM_RIGHT, 0, 11)
                .addBefore(topBar)
                .done();
        resultCell = Widgets.wrapActor(this, new CCell())
                .sizeRel(ViewportConfig.portraitWidth, 420)
                .color(0x7f)
                .align(leftColor, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT)
                .done();
        resultImage = Widgets.newImage(this)
                .align(topBar, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -15)
                .done();

        continueButton = Widgets.newTextButtonWithKey(this, Region.controls.menu_button_attention_tPATCH,
                Fonts.nulshock_32, (short) 162)
                .sizeRel(250, 0)
                .bounce()
                .captureListener(ClickSound.BTN_SOUND)
                .align(bottomBar, CreateHelper.Align.CENTER_RIGHT, -40, 0)
                .done();
        // Continue only navigates back through screenApi.
        continueButton.addListener(new Click() {
            @Override
            public void click() {
                screenApi.goBack();
            }
        });

        // The details panel hangs below the left strip and the points panel below it, so moving
        // one shifts the other.
        detailsPanel = Widgets.wrapActor(this, new WinResultPanel())
                .align(leftColor, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT, 0, -20)
                .done();
        pointsPanel = Widgets.wrapActor(this, new LoseResultPanel())
                .align(detailsPanel, CreateHelper.Align.OUTSIDE_BOTTOM_LEFT)
                .done();

        upgradeButton = Widgets.wrapActor(this, new MenuButton())
                .align(bottomBar, CreateHelper.Align.CENTER)
                .done(MenuButtonType.UPGRADE_PLAYER_BIKE_SCREEN);

        shareButton = Widgets.wrapActor(this, new MenuButton())
                .align(bottomBar, CreateHelper.Align.CENTER_LEFT, 20, 0)
                .done(MenuButtonType.SHARE);

        // Looked up once when the screen is built and kept for subclasses.
        racingApi = AppCore.getService(RacingApi.class);
    }

    @Override
    public void show() {
        super.show();
        // Passes this screen on under CLOSED_SCREEN as a parameter for the next screen.
        storage.setNextParams("CLOSED_SCREEN", this);
        raceResult = (RaceResultHolder) storage.getCurrentParam("KEY_RACE_RESULT");
        // Only RaceResult.WIN counts as a win. Every other result gets the lose colours and image
        // and hides the share button.
        boolean win = raceResult.result == RaceResult.WIN;

        // visible only while win
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(win, shareButton);

        //Set color
        com.badlogic.gdx.scenes.scene2d.UiHelper.setColor(win ? 13041663 : -284946433, new CActor[]{leftColor, rightColor});
        //Set image
        resultImage.setImage(win ? Region.race.text_you_win : Region.race.text_you_lose);
        //Set details

        detailsPanel.bindResult(raceResult);

        // <---------- CHECK FOR THE ERROR FROM SERVER ----------->
        com.telrilin.drbikes.api.Error serviceError = (com.telrilin.drbikes.api.Error) storage.getCurrentParam("KEY_RACE_RESPONSE_ERROR");
        // The error param is optional. The null check is needed because a switch on a null enum
        // throws NullPointerException. Any error other than the two validation cases leaves the
        // details panel as it was bound.
        if (serviceError != null) {
            switch (serviceError) {
                case VALIDATION_BIKE_INCORRECT_TIME:
                case VALIDATION_NO_RACE_DATA:
                    detailsPanel.showNoNitroText();
                    break;
            }
        }

        //Set points result
        pointsPanel.bindResult(raceResult);
    }

    /**
     * Returns share, top bar, continue and upgrade in that order, leaving out any that are not
     * visible, so after a loss the share button is dropped.
     */
    @Override
    public final com.badlogic.gdx.scenes.scene2d.Actor[] getButtons() {
        return CreateHelper.filterVisible(shareButton, topBar, continueButton, upgradeButton);
    }
}
