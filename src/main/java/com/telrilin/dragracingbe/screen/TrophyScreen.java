/*
 * Shows the player's trophies in a scrollable window. The list holds one row per trophy aggregate,
 * filtered by whether it is complete, or, when both filters are off, the special trophies grouped
 * under event headings. The constructor builds the fixed frame, count label, scroll pane, arrows
 * and four filter buttons whose listeners are handed this screen, then fills the list once.
 * loadTrophies is the one place that rebuilds the list, and it stores its two flags so show can
 * rebuild the same view later. render updates the scroll arrows from the list's scroll position on
 * every frame.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.MenuButton2;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.Trophy;
import com.telrilin.dragracingbe.model.TrophyAggregator;
import com.telrilin.dragracingbe.model.TrophyItem;
import com.telrilin.dragracingbe.model.TrophyManager;
import com.telrilin.dragracingbe.screen.widgets.ActorGroup;

import java.util.Collections;
import java.util.List;

public class TrophyScreen extends MenuScreen {

    /**
     * Height of one list row in pixels; the special-trophy view also uses it as the cell size when
     * centring icons.
     */
    private final int rowHeight = 60;
    private final int scrollWidth = 784;

    private final StyledLabel countLabel;
    /**
     * Last filter applied, written only by loadTrophies so show can repeat it; both false selects
     * the special-trophy view.
     */
    private boolean showComplete = true;
    private boolean showIncomplete = true;

    // Scrollable list
    private ActorGroup trophyList;
    /**
     * Wraps trophyList, so loadTrophies only rebuilds that group and its height and then
     * invalidates the pane.
     */
    private FlickScrollPane scrollPane;
    private ImageActor scrollUpArrow;
    private ImageActor scrollDownArrow;

    public TrophyScreen() {
        buildFrame();
        setTitle("TROPHIES");
        super.buildBackground();

        g windowBg = Assets.getTextureRegion("mainMenuTexture", "windowBg");
        ImageActor box = new ImageActor(windowBg);
        box.setPosition(5, 54);
        box.setSize(790, 346);
        addActor(box);

        // Header label
        countLabel = new StyledLabel("Trophies: " + Trophy.getCompletedTrophies().size() + "/" + (Trophy.values().length), "play-regular-24");
        // Placed 20 pixels in from the window box's left edge and 37 below its top.
        countLabel.setPosition(box.getX() + 20, box.getY() + box.getHeight() - 37);
        addActor(countLabel);

        // Scrollable trophy list
        trophyList = new ActorGroup();
        // The 300-pixel viewport sits inside the window box; loadTrophies raises its Y when the
        // list is shorter than that.
        scrollPane = new FlickScrollPane(trophyList);
        scrollPane.a(true, false);
        scrollPane.setSize(scrollWidth, 300);
        scrollPane.setPosition(9, 57);
        addActor(scrollPane);

        // Scroll arrows
        scrollUpArrow = new ImageActor(Assets.getTexture("mainMenuTexture", "scrollArrowUp"));
        scrollUpArrow.setPosition(350, 350);
        addActor(scrollUpArrow);
        scrollDownArrow = new ImageActor(Assets.getTexture("mainMenuTexture", "scrollArrowDown"));
        scrollDownArrow.setPosition(350, 50);
        addActor(scrollDownArrow);

        // Show/Hide incomplete button
        final MenuButton2 incompleteButton = new MenuButton2("Incomplete", "menu-button");
        incompleteButton.setHeight(45);
        incompleteButton.setWidth(incompleteButton.getWidth() - 50);
        incompleteButton.setPosition(15, 5);
        addActor(incompleteButton);

        // Show/Hide complete button
        final MenuButton2 completeButton = new MenuButton2("Complete", "menu-button");
        completeButton.setHeight(45);
        completeButton.setWidth(completeButton.getWidth() - 50);
        completeButton.setPosition(220, 5);
        addActor(completeButton);

        // Show all button (hidden)
        final MenuButton2 showAllButton = new MenuButton2("Show All", "menu-button");
        showAllButton.setHeight(45);
        showAllButton.setPosition(35, 5);
        showAllButton.setVisible(false);
        addActor(showAllButton);
        
        final MenuButton2 specialButton = new MenuButton2("Special", "menu-button");
        specialButton.setHeight(45);
        specialButton.setWidth(specialButton.getWidth() - 50); 
        specialButton.setPosition(520, 5);
        specialButton.setVisible(true);
        addActor(specialButton);
        
        incompleteButton.addListener(new IncompleteFilterListener(this, incompleteButton, completeButton, showAllButton));
        completeButton.addListener(new CompleteFilterListener(this, incompleteButton, completeButton, showAllButton));
        showAllButton.addListener(new ShowAllFilterListener(this, incompleteButton, completeButton, specialButton, showAllButton));
        specialButton.addListener(new SpecialFilterListener(this, incompleteButton, completeButton, specialButton, showAllButton));
        
        /**
         * Add a Share icon
         */
        ImageActor shareIcon = new ImageActor(Assets.getTexture("mainMenuTexture", "iconShare"));
        // Right-aligned on the 800-wide layout with a 10-pixel margin; its listener is given the
        // window box.
        shareIcon.setPosition(800-shareIcon.getWidth()-10, 5);
        shareIcon.addListener(new ShareClickListener(this, box));
        addActor(shareIcon);
        // The first view shows complete and incomplete trophies together.
        loadTrophies(true, true);
    }

    /**
     * Fills the ScrollPane with TrophyAggregators that match the show/hide filters, or with the
     * special trophies when both filters are off. Also resets the label that shows the trophy count.
     */
    private void loadTrophies(boolean showComplete, boolean showIncomplete) {
        this.showComplete = showComplete;
        this.showIncomplete = showIncomplete;
        // Special trophies are shown when both are false
        if (showComplete || showIncomplete) {
            countLabel.setText("Trophies: "+Trophy.getCompletedTrophies().size() + "/" + (Trophy.values().length));                                                
            trophyList.clear();
            trophyList.setHeight(0);
            int columns=0;
            float rowY=0;
            TrophyAggregator[] aggregators = TrophyAggregator.values();
            // Walks the aggregators from last to first while rowY grows, so the first constant
            // ends up at the highest Y.
            for (int index = aggregators.length - 1; index >= 0; index--) {
                TrophyAggregator trophy = aggregators[index];
                // Do we want complete or incomplete trohpies only?
                if ((!showComplete || !trophy.isComplete()) &&
                    (!showIncomplete || trophy.isComplete())) {
                    continue;
                }

                trophyList.setHeight(trophyList.getHeight() + rowHeight);
                final TrophyAggregatorRow row = new TrophyAggregatorRow(this, trophy);

                row.setY(rowY);
                // columns counts the rows added so far, so the first, third, fifth and later odd
                // rows are highlighted, giving alternating bands.
                if (columns % 2 == 0) {
                    row.setHighlighted(true);
                }
                trophyList.addActor(row);
                rowY += rowHeight;
                columns++;
            }
            // columns is reused as the unfilled part of the 300-pixel viewport, floored at 0.
            // Example: 3 rows give 300 - 180 = 120, so the pane moves up to Y 177, while five or
            // more rows leave it at 57.
            columns = 300 - columns*rowHeight;
            if (columns<0) {
                columns = 0;
            }

            scrollPane.setY(columns+57);
            scrollPane.invalidate();
        } 
        else {
            /**
             * Show special trophies grouped by event.
             */
            countLabel.setText("Special Trophies: "+TrophyManager.getInstance().getSpecialTrophies().size());
            trophyList.clear();
            trophyList.setHeight(0);
            float rowY=0;

            for (final Event e : Event.values()) {
                // NO_EVENT and events with no trophies get neither icons nor a heading.
                if (e == Event.NO_EVENT) {continue;}
                final List<TrophyItem> list = TrophyManager.getInstance().getTrophies(e);
                if (list.size() == 0) {continue;}

                // Sort the list
                Collections.sort(list, new TrophyComparator(this));

                // Create rows and add the trophies to the rows, 12 per row
                int rowCount = (12-(list.size())%12)%12;
                // Items are taken from the last index down and placed right to left, so each row
                // reads in sorted order from left to right, and item 0 lands at X 40 in the
                // event's highest row.
                int i=list.size()-1;
                int startCol = 700-rowCount*60;
                while (i>=0) {
                    final TrophyItem item = list.get(i);

                    // A full row moves up one row height and restarts at X 700. The event's first
                    // row is placed at the current rowY without this step, and its height is added
                    // after the loop.
                    if (rowCount==12) {                                                                                                  
                        trophyList.setHeight(trophyList.getHeight() + rowHeight);
                        rowY += rowHeight;
                        startCol = 700;
                        rowCount=0;
                    }
                    
                    Actor actor = item.getActor();
                    // Centres the icon in a 60-pixel cell, matching the 60-pixel step of startCol.
                    actor.setX(startCol + ((rowHeight-actor.getWidth())/2));
                    actor.setY(rowY + ((rowHeight-actor.getHeight())/2));
                    startCol -= 60;
                    trophyList.addActor(actor);
                    rowCount++;
                    i--;
                }

                // Add the row
                trophyList.setHeight(trophyList.getHeight() + rowHeight);
                rowY += rowHeight;

                // Add a label with the event name describing the trophy group
                final StyledLabel eventLabel = new StyledLabel(e.getDescription(), "play-regular-30");
                eventLabel.setPosition(30, rowY +((rowHeight-eventLabel.getHeight())/2));
                trophyList.addActor(eventLabel);
                trophyList.setHeight(trophyList.getHeight() + rowHeight);
                rowY += rowHeight;
            }
            // Same short-list shift as in the filtered view: 57 plus whatever part of the
            // 300-pixel viewport the list leaves empty.
            scrollPane.setY(57+Math.max(0, 300-trophyList.getHeight()));
            scrollPane.invalidate();
        }
    }

    @Override
    public void show() {
        // Rebuilds with the last filter so trophies earned since the previous load appear.
        loadTrophies(showComplete, showIncomplete);
    }

    @Override public final void onScreenEvent(ScreenEvent event) {}

    @Override
    public void render(float delta) {
        super.render(delta);

        final Actor body = scrollPane.h();
        final float bodyHeight = body.getHeight();
        final float scrollHeight = scrollPane.getHeight();
        // Arrows are only shown when the content is taller than the pane; otherwise both are
        // hidden. Example: body 420, pane 300: the down arrow shows while body Y is
        // below 0, the up arrow while it is above -120.
        if (bodyHeight > scrollHeight) {
            final float scrollY = body.getY();
            scrollDownArrow.setVisible(scrollY < 0);
            scrollUpArrow.setVisible(scrollHeight - bodyHeight < scrollY);
        } else {
            scrollDownArrow.setVisible(false);
            scrollUpArrow.setVisible(false);
        }
    }
}
