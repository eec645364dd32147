/*
 * Builds the player profile screen. It shows a panel with the name, rank, experience, a trophy
 * row, the eighth, quarter and half mile records, top speed and best bike, plus a five-star
 * rating, the rider actor, a right-hand scroll list and a strip of last-event trophies. addRow and
 * the TrophyRow placement share the rowIndex counter, so each row lands 31 pixels below the
 * previous one in call order. The screen registers as a GameModel listener to re-center the name
 * when the player changes. show() refreshes the top-speed and best-bike labels.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.game.CarTuning;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.GameModelListener;
import com.telrilin.dragracingbe.model.RecordEntry;
import com.telrilin.dragracingbe.model.TimeFormatter;
import com.telrilin.dragracingbe.model.TrophyItem;
import com.telrilin.dragracingbe.model.TrophyManager;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.screen.components.ScrollList;
import com.telrilin.dragracingbe.settings.GameSettings;
import com.telrilin.dragracingbe.text.TextFormatter;
import com.telrilin.dragracingbe.ui.widget.ActorLayout;
import com.telrilin.dragracingbe.ui.widget.ImageActor;
import com.telrilin.dragracingbe.ui.widget.StyledLabel;

import java.util.List;

public class LoungeScreen extends MenuScreen implements GameModelListener {
    // views
    ImageActor profilePanel;
    ActorGroup eventStrip;

    // vars
    private final int maxRows = 3;
    /**
     * Next row slot; each use post-increments it.
     */
    private int rowIndex = 0;
    private StyledLabel nameLabel, bestSpeedLabel, bestBikeLabel;
    private ScrollList scrollList;

    public LoungeScreen() {
        addMainMenuBackground();

        setTitle("RACER");

        super.buildBackground();

        // background pane
        profilePanel = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture", "profileBg"), 50, 50, 46, 11));
        profilePanel.setSize(358, 320);
        profilePanel.setPosition(180, 20);
        getStage().addActor(profilePanel);

        // profile
        ImageActor cabinetRamka = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture", "transparentBlackBg"), 1, 1, 1, 1));
        cabinetRamka.setSize(328, 1);
        GameModel gameModel = GameModel.getInstance();
        nameLabel = new StyledLabel(TextFormatter.truncate(gameModel.getPlayerName(), 16), "play-regular-24");
        nameLabel.setColor(Color.WHITE);
        ActorLayout.center(profilePanel, nameLabel);
        nameLabel.setY(profilePanel.getY() + profilePanel.getHeight() - nameLabel.getHeight() - 15);
        getStage().addActor(nameLabel);

        addRow("iconRank", new StyledLabel(gameModel.getRankName(), "play-bold-18"));
        addRow("iconAP", new StyledLabel(String.valueOf(gameModel.getExperience()), "play-bold-18"));

        // various trophies
        TrophyRow trophyRow = new TrophyRow(this);
        // Takes row slot 2, between the experience row and the record rows, using the same y
        // formula as addRow.
        trophyRow.setPosition(210, 263 - (rowIndex++) * 31 + (30 - trophyRow.getHeight()) / 2 - 3);
        getStage().addActor(trophyRow);

        RecordEntry record = gameModel.getEighthMileRecord();
        // The time is truncated to whole milliseconds before formatting: 7.12389 s becomes 7123
        // and then 7.123.
        addRow("icon18a", new StyledLabel(TimeFormatter.SECONDS_FORMAT.format((int) (record.getTime() * 1000) / 1000f) + " sec, " + record.getBikeName(), "play-regular-18"));
        record = gameModel.getQuarterMileRecord();
        addRow("icon14a", new StyledLabel(TimeFormatter.SECONDS_FORMAT.format((int) (record.getTime() * 1000) / 1000f) + " sec, " + record.getBikeName(), "play-regular-18"));
        record = gameModel.getHalfMileRecord();
        addRow("icon12a", new StyledLabel(TimeFormatter.SECONDS_FORMAT.format((int) (record.getTime() * 1000) / 1000f) + " sec, " + record.getBikeName(), "play-regular-18"));
        // max speed
        record = gameModel.getTopSpeedRecord();
        bestSpeedLabel = new StyledLabel(GameSettings.formatSpeed((float) record.getSpeed()) + " " + GameSettings.getSpeedUnit() + ", " + record.getBikeName(), "play-regular-18");
        addRow("iconBestSpeed", bestSpeedLabel);
        // best bike
        CarTuning bestBike = gameModel.getBestBike();
        // Starts empty and is filled in by show(), so it stays blank until the screen is shown.
        bestBikeLabel = new StyledLabel("", "play-regular-18");
        addRow("iconBestBike", bestBikeLabel);
        // star rating
        int starCount = bestBike != null ? bestBike.getStarRating() : 0;
        for (int s = 0; s < 5; s++) {
            ImageActor star = new ImageActor(Assets.getRegion("mainMenuTexture", s < starCount ? "iconStarActive" : "iconStarInactive"));
            // The stars sit side by side from x 415 at y 47, close to the best-bike row, whose
            // base y is 263 - 7 * 31 = 46.
            star.setPosition(415 + s * star.getWidth(), 47);
            getStage().addActor(star);
        }

        Actor bloodyActor = GameModel.getInstance().createRiderActor(200, 600);
        bloodyActor.setPosition(-0, -190);
        getStage().addActor(bloodyActor);

        this.scrollList = new ScrollList();
        scrollList.setWidth(213);
        // Right-aligned at x = 800 - 213 = 587, with its top edge at y 330.
        scrollList.setPosition(800 - scrollList.getWidth(), 330 - scrollList.getHeight());
        getStage().addActor(scrollList);

        // last event trophies strip on top of the panel
        eventStrip = buildEventStrip(profilePanel.getWidth());
        eventStrip.setX(profilePanel.getX() + (profilePanel.getWidth() - eventStrip.getWidth())/2);
        eventStrip.setY(profilePanel.getY() + profilePanel.getHeight()-3);
        getStage().addActor(eventStrip);

        ImageActor scrollListBg = new ImageActor(Assets.getRegion("mainMenuTexture", "menuVertBar"));
        // Child coordinates are relative to the list, so y = -listY - 10 puts the bar at stage y
        // -10 whatever the list's height, flush with its right edge.
        scrollListBg.setPosition(scrollList.getWidth() - scrollListBg.getWidth(), -scrollList.getY() -10);
        scrollList.addActor(scrollListBg);

        ExitButton exitButton = new ExitButton(this, 760, 1200);
        exitButton.setPosition(760 - exitButton.getWidth(), 25);

        getStage().addActor(exitButton);

        // Registered last, after nameLabel and profilePanel exist, since onPlayerChanged uses
        // both.
        gameModel.addListener(this);
    }

    /**
     * Centers an icon in a 30-pixel column starting at x 207, then places the label after it,
     * vertically centered on the icon. Row n has base y 263 - 31 * n, so a 24-high icon in row 0
     * lands at 263 + 3 - 3 = 263 and in row 1 at 232.
     */
    private void addRow(String icon, StyledLabel label) {
        ImageActor iconActor = new ImageActor(Assets.getRegion("mainMenuTexture", icon));
        iconActor.setX(207 + (30 - iconActor.getWidth()) / 2);
        iconActor.setY(263 - (rowIndex++) * 31 + (30 - iconActor.getHeight()) / 2 - 3);
        getStage().addActor(iconActor);

        label.setX(iconActor.getX() + iconActor.getWidth() + (30 - iconActor.getWidth()) / 2 + 3);
        label.setY(iconActor.getY() + (iconActor.getHeight() - label.getHeight()) / 2);
        getStage().addActor(label);
    }

    /**
     * Lays the last event's trophy actors left to right with a 3-pixel gap before each, widening
     * the strip and taking the tallest item's height. It stops at the first item that would exceed
     * maxWidth: with 40-wide items and 358 pixels, eight fit (8 * 43 = 344) and the ninth would
     * need 387. An empty list gives a zero-size strip.
     */
    private static ActorGroup buildEventStrip(float maxWidth) {
        ActorGroup strip = new ActorGroup();
        List<TrophyItem> list = TrophyManager.getInstance().getTrophies(Event.getLastEvent());
        for (int i = 0; i < list.size(); i++) {
            Actor item = list.get(i).createActor();
            if (strip.getWidth() + 3 + item.getWidth() > maxWidth) break;
            item.setX(strip.getWidth() + 3);
            strip.addActor(item);
            strip.setWidth(strip.getWidth() + (item.getWidth() + 3));
            strip.setHeight(Math.max(strip.getHeight(), item.getHeight()));
        }
        return strip;
    }

    @Override
    public final void onEvent(ScreenEvent screenEvent) {

    }

    @Override
    public final void onPlayerChanged(GameModel model) {
        // Same truncation and placement as in the constructor, redone because a new name can
        // change the label width.
        String name = TextFormatter.truncate(model.getPlayerName(), 16);
        nameLabel.setText(name);
        ActorLayout.center(profilePanel, nameLabel);
        nameLabel.setY(profilePanel.getY() + profilePanel.getHeight() - nameLabel.getHeight() - 15);
    }

    @Override
    public boolean keyDown(int keycode) {
        boolean used = true;
        // 19 / 20: up / down arrow keys
        if (keycode == 19) {
            scrollList.scrollUp();
        } else if (keycode == 20) {
            scrollList.scrollDown();
        } else {
            // Arrow keys are handled here and report true; all other keys go to MenuScreen.
            used = super.keyDown(keycode);
        }
        return used;
    }

    @Override
    public void show() {
        super.show();
        // record
        RecordEntry entry = GameModel.getInstance().getTopSpeedRecord();
        bestSpeedLabel.setText(GameSettings.formatSpeed((float) entry.getSpeed()) + " " + GameSettings.getSpeedUnit() + ", " + entry.getBikeName());
        // best bike
        CarTuning bestBike = GameModel.getInstance().getBestBike();
        String bestBikeString;
        if (bestBike != null) bestBikeString = bestBike.getName();
        else bestBikeString = "undefined";
        bestBikeLabel.setText(bestBikeString);
    }
}
