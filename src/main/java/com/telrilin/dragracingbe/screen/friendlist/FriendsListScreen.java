/*
 * Builds a friends screen with a scrolling list of friend groups on the left, filled by
 * reloadList, and ten per-level result rows on the right, rebuilt by showFriendResults for one
 * group. The static selectedGroup outlives each screen instance and is passed to reloadList both
 * at construction and in show, so the last selection comes back. When FriendManager is not
 * connected, a header icon is shown and spins in update while loading. When it is connected and
 * the data is stale, the constructor starts an update and registers a listener. The sort, refresh,
 * tab and action buttons each get a listener that holds this screen.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.friends.FriendEntry;
import com.telrilin.dragracingbe.friends.FriendGroup;
import com.telrilin.dragracingbe.friends.FriendManager;
import com.telrilin.dragracingbe.screen.MenuScreen;
import com.telrilin.dragracingbe.screen.components.ActorGroup;
import com.telrilin.dragracingbe.screen.components.ResultsHeader;
import com.telrilin.dragracingbe.ui.widgets.ActorLayout;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.MenuButton;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;

import java.util.ArrayList;
import java.util.List;

public class FriendsListScreen extends MenuScreen {
    /**
     * Static, so every instance shares it, and it keeps its value after the screen is left.
     */
    static FriendGroup selectedGroup = null;

    LoadingIndicator loadingIndicator;

    int listWidth = 309;
    /**
     * Height of each friend row; reloadList grows the content and places rows in steps of this.
     */
    int rowHeight = 54;

    /**
     * Chooses whether reloadList shows all groups or only online groups.
     */
    boolean showAllFriends = true;
    ImageActor highlightImage = new ImageActor(new NinePatch(Assets.getRegion("mainMenuTexture2", "orangeHighlight"), 1, 1, 1, 1));

    List<OpponentRow> rowList = new ArrayList<OpponentRow>();

    StyledLabel titleLabel;
    ImageActor facebookIcon;
    SortButton sortButton;

    private ActorGroup listContent;
    private FlickScrollPane listScroll;

    MenuButton removeButton;

    public FriendsListScreen() {
        addMainMenuBackground();

        setTitle("FRIENDS");
        super.buildBackground();

        final ResultsHeader resultsHeader = new ResultsHeader();

        final NinePatch bg2 = Assets.loadRegion("mainMenuTexture", "windowBg");
        final ImageActor bg = new ImageActor(bg2);
        bg.setPosition(70, 77);
        bg.setSize(660f, 315f);
        addActor2(bg);

        final NinePatch divider = new NinePatch(Assets.getRegion("mainMenuTexture", "vertDivider"), 10, 0, 0, 0);
        final ImageActor vertDivider = new ImageActor(divider);
        vertDivider.setPosition(382f, bg.getY() + 3);
        vertDivider.setSize(345f, 268f);
        addActor2(vertDivider);

        final ActorGroup tableTitleGroup = new ActorGroup();
        titleLabel = new StyledLabel("Friends", "play-regular-24");
        titleLabel.setPosition(15, 0);
        tableTitleGroup.addActor(titleLabel);

        if (!FriendManager.isConnected()) {
            facebookIcon = new ImageActor(Assets.getRegion("mainMenuTexture", "facebookIcon"));
            facebookIcon.setSize(30, 30);
            // The origin is the centre of the 30-by-30 icon, so the rotation applied in update
            // spins it in place.
            facebookIcon.setOrigin(15, 15);

            // If a load is already running when the screen is built, the icon starts as a tinted
            // loader instead.
            if (FriendManager.loading) {
                facebookIcon.setRegion(Assets.getRegion("mainMenuTexture2", "circleLoader"));
                facebookIcon.getColor().a(new Color(.3f, .3f, 1, 1));
            }

            facebookIcon.setPosition(273f, -1);
            tableTitleGroup.addActor(facebookIcon);
            facebookIcon.addListener(new FacebookIconListener(this));
        } else {
            // The product is 86,400,000 ms, which is 24 hours; a stored time of 0 also forces an
            // update, so the first visit always fetches.
            if (System.currentTimeMillis() >= FriendManager.getLastTimeUpdated() + 1000l * 600 * 144 || FriendManager.getLastTimeUpdated() == 0) {
                System.out.println("FACEBOOK FriendManager.getLastTimeUpdated(): " + FriendManager.getLastTimeUpdated() + " current: " + System.currentTimeMillis());
                // The timestamp is stored before the update starts, so building the screen again
                // right away sees a recent time and starts no second update.
                FriendManager.setLastTimeUpdated(System.currentTimeMillis());
                FriendManager.update();

                FriendManager.addUpdateListener(new FriendsUpdateListener(this));
            }
        }

        System.out.println("FACEBOOK FriendManager.getLastTimeUpdated(): " + FriendManager.getLastTimeUpdated());

        ImageActor line = new ImageActor(Assets.getRegion("trophy", "line"));
        line.setSize(2, 40);
        line.setPosition(308, line.getY() - 6);
        tableTitleGroup.addActor(line);

        sortButton = new SortButton();
        sortButton.setPosition(line.getX() + 28, 0);
        sortButton.addListener(new SortListener(this));
        tableTitleGroup.addActor(sortButton);

        ImageActor refreshButton = new ImageActor(Assets.getRegion("mainMenuTexture", "refreshButton"));
        refreshButton.setPadding(20);
        // Right-aligns the button 14 in from the 660-wide window's edge; a 40-wide button lands at
        // x 606.
        refreshButton.setPosition(660 - refreshButton.getWidth() - 14, -5);
        tableTitleGroup.addActor(refreshButton);
        refreshButton.addListener(new RefreshListener(this));

        tableTitleGroup.setPosition(bg.getX() + 4, bg.getY() + bg.getHeight() - 37);
        addActor2(tableTitleGroup);

        listContent = new ActorGroup();
        listScroll = new FlickScrollPane(listContent);
        listScroll.a(true, false);
        // Matches reloadList's full-size case: x 73, y 80, 315 wide and 270 tall.
        listScroll.setSize(listWidth + 6, 270f);
        listScroll.setPosition(bg.getX() + 3, bg.getY() + 3);
        addActor2(listScroll);

        final ArrayList<MenuButton> filterGroup = new ArrayList<MenuButton>();

        MenuButton playersButton = new MenuButton("PLAYERS MET", "menu-button", "menu-button-selected");
        playersButton.addToGroup(filterGroup);
        playersButton.setSize(playersButton.getWidth() - 50, 45);
        playersButton.setPosition(20, 10);
        addActor2(playersButton);

        MenuButton addButton = new MenuButton("ADD", "menu-button", "menu-button-selected");
        addButton.addToGroup(filterGroup);
        addButton.setSize(addButton.getWidth() - 30, 45);
        addActor2(addButton);
        addButton.setIndex(-1);
        addButton.addListener(new AddFriendListener(this));

        removeButton = new MenuButton("REMOVE", "menu-button", "menu-button-selected");
        removeButton.addToGroup(filterGroup);
        removeButton.setHeight(45);
        removeButton.setWidth(removeButton.getWidth() - 50);
        removeButton.setIndex(-1);
        addActor2(removeButton);
        removeButton.addListener(new RemoveFriendListener(this));

        ActorLayout.arrange(7, new com.badlogic.gdx.scenes.scene2d.b[]{playersButton, addButton, removeButton});

        MenuButton raceButton = new MenuButton("RACE", "menu-button", "menu-button-selected");
        raceButton.addToGroup(filterGroup);
        raceButton.setHeight(45);
        raceButton.setWidth(raceButton.getWidth() - 20);
        // Right-aligned 20 in from x 800; a 120-wide button gets x = 660.
        raceButton.setPosition(800 - raceButton.getWidth() - 20, 10);
        addActor2(raceButton);
        raceButton.setChecked(true);
        raceButton.setIndex(-1);
        raceButton.addListener(new RaceListener(this));

        playersButton.addListener(new PlayersListener(this, playersButton));

        reloadList(selectedGroup);
    }

    // Rebuilds the per-level result rows for the given group
    void showFriendResults(FriendGroup group) {
        // Old rows are removed and the list emptied first, so a repeated call replaces rows
        // instead of stacking them; a null group leaves the column empty.
        for (OpponentRow row : rowList) {
            row.remove();
        }
        rowList.clear();

        if (group != null) {
            for (int level = 10; level > 0; level--) {
                // The sort button's current value chooses which entry of the group each level
                // shows.
                FriendEntry entry = group.getEntry(level, sortButton.getValue());
                OpponentRow row = new OpponentRow(this, level, entry);
                // Rows step 27 apart from y 80: level 10 sits at 80 and level 1 at 9 * 27 + 80 =
                // 323.
                row.setPosition(395, (10 - level) * 27 + 80);
                addActor2(row);
                rowList.add(row);
            }

            // keep the loading indicator above the new rows
            if (loadingIndicator != null && loadingIndicator.getStage() != null) {
                addActor2(loadingIndicator);
            }
        }
    }

    @Override
    protected final void update(float delta) {
        super.update(delta);

        if (FriendManager.loading && facebookIcon != null) {
            // Rotation grows by 80 degrees per second; at a delta of 0.016 the icon turns about
            // 1.3 degrees per frame.
            facebookIcon.setRotation(facebookIcon.getRotation() + 80 * delta);
        }
    }

    final void reloadList(FriendGroup selected) {
        listContent.clear();
        listContent.setHeight(0);

        final List<FriendGroup> groups;
        if (showAllFriends) {
            groups = FriendManager.getAllGroups();
        } else {
            groups = FriendManager.getOnlineGroups();
        }

        // A null list leaves the content cleared and the pane's size and position unchanged.
        if (groups != null) {
            FriendRow selectedRow = null;

            // Walks the groups from last to first, so the last group gets y 0 and the first gets
            // (n - 1) * 54.
            int i = groups.size() - 1;
            int row = 0;
            boolean shaded = false;

            while (i >= 0) {
                final FriendGroup group = groups.get(i);

                listContent.setHeight(listContent.getHeight() + rowHeight);
                final FriendRow friendRow = new FriendRow(this, group);
                // && binds tighter than ||: with no selection the first group is chosen, otherwise
                // the group equal to selected; if none matches, no row is selected.
                if (i == 0 && selected == null || selected != null && group.equals(selected)) {
                    selectedRow = friendRow;
                }
                friendRow.setY(row);
                // The flag flips before the check, so the first row built, which holds the last
                // group, is shaded, and so is every second row after it.
                shaded = !shaded;

                if (shaded) {
                    friendRow.setShaded(true);
                }

                listContent.addActor(friendRow);
                row += rowHeight;
                i--;
            }

            if (selectedRow != null) {
                FriendRow.select(selectedRow);
            }

            // Short lists shrink the pane from below while its top stays at 350: 3 groups give y =
            // 270 - 162 + 80 = 188 and a height of 162, exactly the rows; 5 or more give y 80 and
            // a height of 270, and the list scrolls.
            listScroll.setY(Math.max(0, 270 - groups.size() * rowHeight) + 80);
            listScroll.setHeight(270f - (listScroll.getY() - 80));

            listScroll.invalidate();
        }
    }

    void refreshList() {
        // Passing null selects the first group in the list.
        reloadList(null);
    }

    @Override
    public final void onEvent(ScreenEvent event) {
        // do nothing
    }

    @Override
    public void resume() {
        super.resume();

        // The indicator is restarted on resume only if it is on a stage.
        if (loadingIndicator != null && loadingIndicator.getStage() != null) {
            loadingIndicator.restart();
        }
    }

    @Override
    public void show() {
        super.show();

        // Rebuilds the list every time the screen is shown, restoring the static selection.
        reloadList(selectedGroup);
    }
}
