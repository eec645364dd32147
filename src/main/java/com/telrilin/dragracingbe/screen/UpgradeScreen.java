/*
 * Shows the current car's upgrade trees for one upgrade type at a time, chosen by a row of type
 * buttons across the top. selectType removes the previous nodes and arrows and lays out up to two
 * trees from the car's UpgradeCatalog through layoutUpgradeTree. It also queues a
 * RefreshUpgradesAction on the cost label. upgradeNodes and arrows hold every actor built for the
 * current type so the next selectType can remove them. addArrows draws connectors from each node
 * towards its dependents, and show reapplies the remembered type, rebuilding the trees each time
 * the screen opens.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.g;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.telrilin.dragracingbe.ui.widgets.ImageActor;
import com.telrilin.dragracingbe.ui.widgets.MenuButton2;
import com.telrilin.dragracingbe.ui.widgets.StyledLabel;
import com.telrilin.dragracingbe.ui.widgets.UpgradeNode;
import com.telrilin.dragracingbe.engine.Assets;
import com.telrilin.dragracingbe.engine.ScreenEvent;
import com.telrilin.dragracingbe.game.Upgrade;
import com.telrilin.dragracingbe.game.Upgrade.UpgradeType;
import com.telrilin.dragracingbe.game.UpgradeCatalog;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.screen.widgets.ActorGroup;
import com.telrilin.dragracingbe.screen.widgets.UpgradeLegendPanel;

import java.util.ArrayList;
import java.util.List;

public class UpgradeScreen extends MenuScreen {

    /**
     * Remembered between visits; null until selectType first runs, and show falls back to ENGINE.
     */
    private UpgradeType selectedType;

    private final ActorGroup upgradeList = new ActorGroup();
    /**
     * Every node on screen for the selected type; addArrows and refreshNodes walk it.
     */
    List<UpgradeNode> upgradeNodes = new ArrayList<UpgradeNode>();
    private List<ImageActor> arrows = new ArrayList<ImageActor>();

    private final int cellWidth = 30;
    private final int cellHeight = 30;
    private StyledLabel costLabel;
    private StyledLabel descriptionLabel;

    public UpgradeScreen() {
        this.buildFrame();
        super.setTitle("UPGRADE");
        super.buildBackground();

        // Upgrade tree actor
        getStage().addActor(upgradeList);

        // Title bar
        g titleBarTex = new g(Assets.getTexture("mainMenuTexture2", "mainButton"), 50, 50, 6, 6);
        ImageActor titleBar = new ImageActor(titleBarTex);
        titleBar.setSize(900, 47);
        titleBar.setPosition(-50, 359);
        getStage().addActor(titleBar);

        UpgradeType[] types = UpgradeType.values();
        MenuButton2[] buttons = new MenuButton2[types.length];
        float buttonY = titleBar.getY() + 8;
        float buttonX = 10;
        // Buttons run left to right, each advancing by its preferred width plus a 26-pixel gap;
        // every listener receives the same buttons array.
        for (int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
            final UpgradeType type = types[typeIndex];
            final MenuButton2 button = new MenuButton2(type.name(), "medium");
            button.setPosition(buttonX, buttonY);
            button.setPadding(20, 0, 20, 0);
            button.addListener(new UpgradeTypeListener(this, button, type, buttons));
            buttons[typeIndex] = button;
            buttonX += button.getPrefWidth() + 26f;
            getStage().addActor(button);
        }
        // Only the first button gets the orange style here, before the constructor selects ENGINE.
        buttons[0].setStyleName("medium-orange");

        // Cost label
        costLabel = new StyledLabel(GameModel.getInstance().getCarTuning().getCost(), "play-regular-24");
        costLabel.setPosition(5, 333);
        getStage().addActor(costLabel);

        // Upgrade legend panel
        UpgradeLegendPanel legendPanel = new UpgradeLegendPanel();
        legendPanel.setPosition(12, 29);
        getStage().addActor(legendPanel);

        // Description label
        descriptionLabel = new StyledLabel("Chain and sprocket upgrades replace\n" +
        		"your current tuning setup!\n\n" +
                "Some upgrades are designed for long or\n" +
                " short races - choose the one that works best for you.", "play-regular-24");
        descriptionLabel.setAlignment(1);
        descriptionLabel.setPosition(200, 25);
        descriptionLabel.setVisible(false);
        getStage().addActor(descriptionLabel);

        selectType(UpgradeType.ENGINE);
    }

    private void selectType(UpgradeType type) {
        // Clearing first drops any refresh still queued from an earlier selection, so it cannot
        // run after the nodes below are replaced.
        costLabel.clearActions(); // stop running actions
        selectedType = type;

        // Clear out the current upgrade nodes
        for (UpgradeNode node : upgradeNodes) {
            node.remove();
        }
        upgradeNodes.clear();

        // Build out a structure to track the upgrade dependencies.
        UpgradeCatalog upgradeCatalog = GameModel.getInstance().getCarTuning().getUpgradeCatalog();
        int[] typeIds = type.getCategoryIds();

        // Up to two trees are displayed for each category.
        for (int typeIndex = 0; typeIndex < 2 && typeIndex < typeIds.length; ++typeIndex) {
            int row = typeIndex + 1;
            layoutUpgradeTree(upgradeCatalog.getRootUpgrade(typeIds[typeIndex]), row * 1.5f, typeIndex + 0);
        }

        // Remove the arrow actors, we create new ones with each selectType call.
        for (ImageActor arrow : arrows) {
            arrow.remove();
        }
        arrows.clear();

        // Animate the cost label, then refresh the upgrades.
        costLabel.addAction(a.a(1f, 0.65f, null));
        costLabel.addAction(a.b(new RefreshUpgradesAction(this)));

        // Description label only visible for gearbox upgrades
        descriptionLabel.setVisible(type == UpgradeType.GEARBOX);
    }

    private void layoutUpgradeTree(Upgrade node, float row, int col) {
        // Follows the first dependent by recursion and the second by looping on the same variable.
        // With one dependent, or more than two, only the first is followed.
        while (null != node) {
            final UpgradeNode box = new UpgradeNode(node, this);

            // Position and animate
            float modX = (UpgradeType.getTypeById(box.getUpgrade().getType()) == UpgradeType.GEARBOX) ? 15 : 95;
            // The (col + 1) * 800 term is the same amount passed negated to the action below.
            // Example: a 50-wide non-gearbox node in column 1 gets 95 + 80 + 1600 = 1775, or 175
            // without that term.
            box.setX(modX + col * (box.getWidth() + 30) + (col + 1) * 800);
            // Y drops by a node height plus 30 for each row past row 1. Example: a 50-high node at
            // row 1.5 gets 250 - 0.5 * 80 = 210.
            box.setY(250 - ((row - 1) * (box.getHeight() + 30)));
            box.addAction(a.a((col + 1) * -800, 0, 0.1f * (col + 1), null));
            getStage().addActor(box);

            upgradeNodes.add(box);
            if (null == node.dependents || node.dependents.size() == 0) {
                break;
            }
            if (node.dependents.size() == 2) {
                // With two dependents the first child goes half a row up and the second, after the
                // +1 below, half a row down, so they straddle the parent's row; both use the next
                // column.
                row -= 0.5;
            }

            // Recursively add child nodes
            layoutUpgradeTree(node.dependents.get(0), row, col + 1);
            // Continue with the second dependent.
            if (node.dependents.size() == 2) {
                row += 1;
                node = node.dependents.get(1);
                col += 1;
            } else {
                break;
            }
        }
    }

    // Adds arrows from each node towards its dependents.
    static void addArrows(UpgradeScreen screen) {
        for (UpgradeNode node : screen.upgradeNodes) {
            // One dependent gets a straight arrow from the right edge, centred on the node's
            // height; two get 45-degree arrows at the top-right and bottom-right corners; other
            // counts get none.
            int size = node.getUpgrade().dependents.size();
            if (size == 1) {
                ImageActor arrow = screen.addArrow("shortArrow");
                float x = node.getX() + node.getWidth();
                float y = node.getY();
                arrow.setPosition(x, (node.getHeight() - arrow.getHeight()) / 2f + y);
                continue;
            }
            if (size == 2) {
                screen.addArrow("shortArrow45Up")
                        .setPosition(node.getX() + node.getWidth() - 3f, node.getY() + node.getHeight() - 5f);
                ImageActor arrow = screen.addArrow("shortArrow45Down");
                arrow.setPosition(node.getX() + node.getWidth() - 3f, node.getY() - arrow.getHeight() + 5f);
            }
        }
    }

    final ImageActor addArrow(String imageName) {
        ImageActor actor = new ImageActor(Assets.getTexture("mainMenuTexture", imageName));

        actor.getColor().x = 0f;
        actor.addAction(a.a(1f, 0.3f, null));
        // Tracked in arrows so the next selectType removes it, and added to upgradeList rather
        // than straight to the stage.
        arrows.add(actor);
        upgradeList.addActor(actor);
        return actor;
    }

    @Override public final void onScreenEvent(ScreenEvent event) {
    }

    public final void refreshNodes() {
        for (UpgradeNode node : upgradeNodes) {
            // Reaches only the nodes of the selected type, since upgradeNodes holds no others.
            node.refresh();
        }
    }

    @Override public void show() {
        super.show();
        // The cost is read again on every visit, and the remembered type is rebuilt with new nodes
        // and arrows.
        costLabel.setText(GameModel.getInstance().getCarTuning().getCost());
        this.selectType(selectedType == null ? UpgradeType.ENGINE : selectedType);
    }
}
