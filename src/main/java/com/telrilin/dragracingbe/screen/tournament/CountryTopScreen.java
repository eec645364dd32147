/*
 * Builds a menu screen with the player's country and its points on the left of a framed panel, and
 * a scrollable table of all countries on the right under a fixed column header. The constructor
 * lays out the actors once and calls buildRows to fill the table from CountryLeaderboard. show
 * starts a daemon RefreshThread bound to this screen, and hide interrupts it and drops the
 * reference. The static updateCountdown computes a clamped days/hours/minutes remainder and posts
 * a CountdownTask for the screen through ServiceLocator.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.graphics.g2d.v;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.leaderboard.CountryLeaderboard;
import com.telrilin.dragracingbe.leaderboard.CountryScore;
import com.telrilin.dragracingbe.leaderboard.CountryTable;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.time.ServerClock;
import com.telrilin.dragracingbe.ui.Colors;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Country top screen
 */
public class CountryTopScreen extends MenuScreen {
    /**
     * Package-private so the static updateCountdown can reach it; that method detaches each actor
     * in this list from the stage before posting a new countdown.
     */
    final List<ImageActor> entryActors = new ArrayList(5);
    private final ActorGroup rowContainer;
    private final FlickScrollPane flickPane;
    /**
     * Set by show and cleared by hide, so a later show always starts a fresh thread.
     */
    private Thread refreshThread;

    public CountryTopScreen() {
        addMainMenuBackground();
        setTitle("COUNTRY CHART");
        super.buildBackground();
        g background = Assets.getImage("mainMenuTexture", "windowBg");
        ImageActor imageActor = new ImageActor(background);
        // The 773x276 panel is split into a 265-px summary column on the left and the country
        // table on the right.
        imageActor.setPosition(15, 105);
        imageActor.setSize(773, 276);
        addActor2(imageActor);
        StyledLabel styledLabel = new StyledLabel("You play for", "play-regular-24");
        // Centres the label in the 265-px left column: x = panelX + (265 - width) / 2, so a 165-px
        // label lands at 15 + 50 = 65.
        addActorAt(styledLabel, imageActor.getX() + (265 - styledLabel.getWidth()) / 2, 240);
        final CountryScore myCountry = CountryLeaderboard.getPlayerCountry();
        v flag = Assets.getRegion("flags", myCountry.getName());
        // The flag is optional, but the name label still sits at +140, so a missing region only
        // leaves a gap.
        if (flag != null) {
            addActorAt(new ImageActor(flag), imageActor.getX() + 100, 210);
        }
        styledLabel = new StyledLabel(myCountry.getName(), "play-regular-24");
        styledLabel.setColor(Colors.HIGHLIGHT);
        addActorAt(styledLabel, imageActor.getX() + 140, 210);

        styledLabel = new StyledLabel("and you have earned", "play-regular-24");
        addActorAt(styledLabel, imageActor.getX() + (265 - styledLabel.getWidth()) / 2, 180);

        styledLabel = new StyledLabel(String.valueOf(myCountry.getPoints()), "play-regular-24");
        styledLabel.setColor(Colors.HIGHLIGHT);
        addActorAt(styledLabel, imageActor.getX() + (265 - styledLabel.getWidth()) / 2, 150);

        styledLabel = new StyledLabel("points!", "play-regular-24");
        addActorAt(styledLabel, imageActor.getX() + (265 - styledLabel.getWidth()) / 2, 120);
        // list of all countries
        rowContainer = new ActorGroup();
        flickPane = new FlickScrollPane(rowContainer);
        flickPane.a(true, false);
        flickPane.setWidth(784);
        flickPane.setHeight(276);
        // X = 15 + 265 + 4 = 284 puts the pane just right of the summary column. The height and Y
        // set here are provisional, because buildRows replaces both from the row count.
        flickPane.setX(imageActor.getX() + 265 + 4);
        flickPane.setY(imageActor.getY() + 3);
        addActor2(flickPane);
        // Must run after flickPane exists, since buildRows resizes and repositions it.
        buildRows();

        // header
        ActorGroup headerContainer = new ActorGroup();
        // The header's children below are placed in the group's own coordinates, with the group
        // moved to the panel top at the end.
        headerContainer.setSize(501, 37);
        styledLabel = new StyledLabel("Tournament time", "play-regular-24");
        styledLabel.setPosition((265 - styledLabel.getWidth()) / 2, 0);
        headerContainer.addActor(styledLabel);
        ImageActor imageActor2 = new ImageActor(Assets.getRegion("trophy", "line"));
        imageActor2.setHeight(271);
        imageActor2.setWidth(2);
        imageActor2.setX(265);
        // The 271-high divider starts 237 below the header origin, so it runs from the header down
        // through the table area.
        imageActor2.setY(-237);
        headerContainer.addActor(imageActor2);
        styledLabel = new StyledLabel("#", "play-regular-24");
        // Columns are 33 (#), 328 (Country) and 140 (Points) wide. The dividers fall at x 265, 298
        // and 626, and each label is centred as dividerX + (columnWidth - labelWidth) / 2.
        styledLabel.setPosition(imageActor2.getX() + (33 - styledLabel.getWidth()) / 2, 0);
        headerContainer.addActor(styledLabel);
        ImageActor imageActor3 = new ImageActor(Assets.getRegion("trophy", "line"));
        imageActor3.setHeight(40);
        imageActor3.setWidth(2);
        imageActor3.setX(imageActor2.getX() + 33);
        imageActor3.setY(imageActor3.getY() - 6);
        headerContainer.addActor(imageActor3);
        styledLabel = new StyledLabel("Country", "play-regular-24");
        styledLabel.setPosition(imageActor3.getX() + (328 - styledLabel.getPrefWidth()) / 2, 0);
        headerContainer.addActor(styledLabel);
        ImageActor imageActor4 = new ImageActor(Assets.getRegion("trophy", "line"));
        imageActor4.setHeight(40);
        imageActor4.setWidth(2);
        imageActor4.setX(imageActor3.getX() + 328);
        imageActor4.setY(imageActor4.getY() - 6);
        headerContainer.addActor(imageActor4);
        styledLabel = new StyledLabel("Points", "play-regular-24");
        styledLabel.setPosition(imageActor4.getX() + (140 - styledLabel.getPrefWidth()) / 2, 0);
        headerContainer.addActor(styledLabel);

        // The header goes to the panel's top edge: x = 15 + 4 = 19, y = 105 + 276 - 37 = 344.
        headerContainer.setPosition(imageActor.getX() + 4, imageActor.getY() + imageActor.getHeight() - 37);
        addActor2(headerContainer);
    }

    /**
     * offset = server time minus local time corrects the device clock, and secondsLeft is the
     * fixed end time minus the corrected current time in seconds. Because Java's % keeps the sign,
     * a negative remainder clamps every field to 0, and days are also capped at 31. Example:
     * secondsLeft 90061 gives days 1, hours 90061 % 86400 / 3600 = 1, minutes 90061 % 3600 / 60 =
     * 1.
     */
    static void updateCountdown(CountryTopScreen screen) {
        for (ImageActor actor : screen.entryActors) {
            actor.remove();
        }
        ServerClock clock = ServiceLocator.get(ServerClock.class);
        long offset = clock.getServerTime() - clock.getLocalTime();
        // seconds left until the fixed end time
        long secondsLeft = 1350100652L - (System.currentTimeMillis() / 1000L + offset);
        int days = Math.max(Math.min((int) secondsLeft / 86400, 31), 0);
        int hours = Math.max((int) secondsLeft % 86400 / 3600, 0);
        int minutes = Math.max((int) secondsLeft % 3600 / 60, 0);
        ServiceLocator.post(new CountdownTask(screen, days, hours, minutes));
    }

    /**
     * Each row is 33 px tall, and the container height is entries × 33. A blank row sits at y =
     * height, above the data. Data rows then run from height - 33 downward, and a blank trailing
     * row goes below the last one. The cond toggle shades the 1st, 3rd, 5th... data rows, and the
     * trailing row is shaded only when the last data row was not, which keeps the stripes
     * alternating. Example with 3 entries: height 99, blank at 99, rows at 66 (shaded), 33, 0
     * (shaded), trailing blank at -33 unshaded. With an empty table, blanks sit at 0 and -33 and
     * the trailing one is shaded.
     */
    private void buildRows() {
        rowContainer.clear();
        rowContainer.setHeight(0);
        CountryTable lb = CountryLeaderboard.getCountryTable();
        rowContainer.setHeight(lb.size() * 33);
        int y = (int) rowContainer.getHeight() - 33;
        CountryRow countryRow = new CountryRow(this);
        countryRow.setY(y + 33);
        rowContainer.addActor(countryRow);
        boolean cond = false;
        for (int i = 0; i < lb.size(); i++) {
            countryRow = new CountryRow(this, lb.getRank(i), lb.getName(i), lb.getPoints(i));
            countryRow.setY(y);
            cond = !cond;
            if (cond) {
                countryRow.setShaded(cond);
            }
            rowContainer.addActor(countryRow);
            y -= 33;
        }
        countryRow = new CountryRow(this);
        countryRow.setY(y);
        if (!cond) {
            countryRow.setShaded(true);
        }
        rowContainer.addActor(countryRow);
        // The cap of 231 makes longer lists scroll. y = 339 - height keeps the top edge at 339: 5
        // entries give 165 and y 174, while 10 entries give 330, capped to 231, and y 108.
        flickPane.setHeight(Math.min(rowContainer.getHeight(), 231));
        flickPane.setY(339 - flickPane.getHeight());
        flickPane.invalidate();
    }

    @Override
    public void hide() {
        // The interrupt lets RefreshThread stop, and nulling the field lets a later show create a
        // new thread.
        if (refreshThread != null) refreshThread.interrupt();
        refreshThread = null;
        super.hide();
    }

    @Override
    public void show() {
        super.show();
        refreshThread = new RefreshThread(this);
        // As a daemon, the thread will not keep the JVM alive on exit.
        refreshThread.setDaemon(true);
        refreshThread.start();
    }

    @Override
    public final void onScreenEvent(ScreenEvent screenEvent) {
    }
}
