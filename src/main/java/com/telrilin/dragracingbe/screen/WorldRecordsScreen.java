/*
 * Builds a best-races screen with a title bar that starts hidden, a window background, a fixed
 * five-column header row, and a vertical scroll pane whose content populateRecords fills with one
 * row per level and distance. A BIKES tab and a hidden OVERALL tab share one tab group, and both
 * tab listeners receive the same screen and actors. The filter panel covers the window, starts
 * hidden, and is refreshed each time show runs. The column widths 75, 70, 105, 304 and 230 add up
 * to 784, which is the width of both the header group and the scroll pane, so the header lines up
 * with the rows.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.records.RaceRecord;
import com.telrilin.dragracingbe.records.RaceRecords;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.screen.components.ResultsHeader;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.MenuButton;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;

import java.util.ArrayList;

public class WorldRecordsScreen extends MenuScreen {
    ImageActor highlightImage = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture2", "orangeHighlight"), 1, 1, 1, 1));

    RecordsTitleBar titleBar;
    private ActorGroup recordsTable;
    FlickScrollPane recordsScroll;

    FilterPanel filterPanel;

    @Override
    public final void onEvent(ScreenEvent event) {
        // do nothing
    }

    public WorldRecordsScreen() {
        addMainMenuBackground();

        setTitle("BEST RACES");
        super.buildBackground();

        final ResultsHeader resultsHeader = new ResultsHeader();
        titleBar = new RecordsTitleBar(this);
        titleBar.setPosition(0, 369);
        titleBar.setVisible(false);
        getStage().addActor(titleBar);

        NinePatch bg2 = Assets.loadRegion("mainMenuTexture", "windowBg");
        ImageActor bg = new ImageActor(bg2);
        bg.setPosition(5, 70);
        bg.setSize(790f, 321f);
        getStage().addActor(bg);

        NinePatch divider = new NinePatch(Assets.getRegion("mainMenuTexture", "vertDivider"), 10, 0, 0, 0);
        final ImageActor vertDivider = new ImageActor(divider);
        vertDivider.setPosition(384f, 73);
        vertDivider.setSize(378f, 249f);
        vertDivider.setVisible(false);
        getStage().addActor(vertDivider);

        final ActorGroup tableTitleGroup = new ActorGroup();
        tableTitleGroup.setSize(784, 37);
        StyledLabel player = new StyledLabel("Level", "play-regular-24");
        // Each label is centred in its column as column start plus half the spare width; a 40-wide
        // label in the 70-wide Dist column, which starts at 75, gets x = 75 + (70 - 40) / 2 = 90.
        player.setPosition((75 - player.getWidth()) / 2, 0);
        tableTitleGroup.addActor(player);

        ImageActor line = new ImageActor(Assets.getRegion("trophy", "line"));
        line.setHeight(40);
        line.setWidth(2);
        line.setX(75);
        // Lowered by 6, so the 40-tall divider runs from y -6 to 34 within the 37-tall header.
        line.setY(line.getY() - 6);
        tableTitleGroup.addActor(line);

        player = new StyledLabel("Dist.", "play-regular-24");
        player.setPosition(line.getX() + (70 - player.getPrefWidth()) / 2, 0);
        tableTitleGroup.addActor(player);

        ImageActor line2 = new ImageActor(Assets.getRegion("trophy", "line"));
        line2.setHeight(40);
        line2.setWidth(2);
        // Each divider sits at the previous divider's x plus the previous column's width, so the
        // dividers fall at 75, 145, 250 and 554.
        line2.setX(line.getX() + 70);
        line2.setY(line2.getY() - 6);
        tableTitleGroup.addActor(line2);

        player = new StyledLabel("Time", "play-regular-24");
        player.setPosition(line2.getX() + (105 - player.getPrefWidth()) / 2, 0);
        tableTitleGroup.addActor(player);

        ImageActor line3 = new ImageActor(Assets.getRegion("trophy", "line"));
        line3.setHeight(40);
        line3.setWidth(2);
        line3.setX(line2.getX() + 105);
        line3.setY(line3.getY() - 6);
        tableTitleGroup.addActor(line3);

        player = new StyledLabel("Player", "play-regular-24");
        player.setPosition(line3.getX() + (304 - player.getPrefWidth()) / 2, 0);
        tableTitleGroup.addActor(player);

        ImageActor line4 = new ImageActor(Assets.getRegion("trophy", "line"));
        line4.setHeight(40);
        line4.setWidth(2);
        line4.setX(line3.getX() + 304);
        line4.setY(line4.getY() - 6);
        tableTitleGroup.addActor(line4);

        player = new StyledLabel("Bike Name", "play-regular-24");
        player.setPosition(line4.getX() + (230 - player.getPrefWidth()) / 2, 0);
        tableTitleGroup.addActor(player);

        // Pins the header to the top of the window: y = 70 + 321 - 37 = 354, and x = 9, the same x
        // as the scroll pane.
        tableTitleGroup.setPosition(bg.getX() + 4, bg.getY() + bg.getHeight() - 37);
        getStage().addActor(tableTitleGroup);

        recordsTable = new ActorGroup();
        recordsScroll = new FlickScrollPane(recordsTable);
        recordsScroll.a(true, false);
        recordsScroll.setWidth(784f);
        // The pane spans y 73 to 348, just below the header at 354, so it shows five 55-tall rows
        // at a time.
        recordsScroll.setHeight(275f);
        recordsScroll.setX(9);
        recordsScroll.setY(73);

        getStage().addActor(recordsScroll);

        final ArrayList<MenuButton> tabGroup = new ArrayList<MenuButton>();

        MenuButton bikesButton = new MenuButton("BIKES", "menu-button", "menu-button-selected");
        bikesButton.addToGroup(tabGroup);
        bikesButton.setHeight(45);
        bikesButton.setPosition(40, 10);
        getStage().addActor(bikesButton);

        filterPanel = new FilterPanel(this);
        filterPanel.setPosition(bg.getX(), bg.getY());
        filterPanel.setVisible(false);
        getStage().addActor(filterPanel);

        MenuButton overAllButton = new MenuButton("OVERALL", "menu-button", "menu-button-selected");
        overAllButton.addToGroup(tabGroup);
        overAllButton.setHeight(45);
        overAllButton.setPosition(40, 10);
        overAllButton.setVisible(false);
        getStage().addActor(overAllButton);

        // Both listeners get the same divider, header, OVERALL button and background, so each tab
        // acts on one shared set of actors.
        bikesButton.addListener(new BikesTabListener(this, bikesButton, vertDivider, tableTitleGroup, overAllButton, bg));
        overAllButton.addListener(new OverallTabListener(this, bikesButton, vertDivider, tableTitleGroup, overAllButton, bg));

        populateRecords();
    }

    private void populateRecords() {
        // Clearing and zeroing the height first keeps a repeated call from stacking new rows on
        // old ones or growing the content past 30 rows.
        recordsTable.clear();
        recordsTable.setHeight(0);

        int[] distances = {200, 400, 800};

        boolean shaded = false;
        int i = 0;

        // 10 levels times 3 distances give 30 rows of 55, so the content ends 1650 tall; level 10
        // at 200 gets y 0, and level 1 at 800 gets y 29 * 55 = 1595.
        for (int level = 10; level > 0; level--) {
            for (int j = 0; j < 3; j++) {
                final RaceRecord record = RaceRecords.find(level, distances[j]);

                recordsTable.setHeight(recordsTable.getHeight() + 55);

                final RecordRow recordRow = new RecordRow(this, level, distances[j], record);
                recordRow.setY(i);
                // The flag flips before the check, so the first row is shaded, and so is every
                // second row after it.
                shaded = !shaded;

                if (shaded) {
                    recordRow.setShaded(true);
                }

                recordsTable.addActor(recordRow);

                i += 55;
            }
        }

        // Invalidating makes the scroll pane lay out again against the new content height.
        recordsScroll.invalidate();
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show on every show, so the filter panel is current each time the screen
        // returns.
        filterPanel.refresh();
    }
}
