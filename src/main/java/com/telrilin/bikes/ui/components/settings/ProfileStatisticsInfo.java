/*
 * Renders one total-statistics row: the distance name with its best time or N/A, and the bike that
 * set it, shown either as name and level or as an N/A marker. refresh picks which bike widget to
 * show from whether the model has a bike name. It then finds the row's distance through mapping
 * and writes the text label.
 */
package com.telrilin.bikes.ui.components.settings;

import cm.common.gdx.creation.Create;
import lorvario.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.ui.components.bikes.NameLevelComponent;

public class ProfileStatisticsInfo extends LinkModelGroup<StatisticsApi.TotalStatsItem> {
    private CCell bg = Create.actor(this, new CCell()).hide().alpha(0.3f).done();
    private CLabel text = Create.label(this, Fonts.nulshock_24).align(bg, CreateHelper.Align.CENTER_LEFT).done();

    /**
     * Shared left offset, so bikeNA and name sit in the same spot and only one is shown; it must
     * be declared before them because their initializers read it.
     */
    private int offset = 250;
    private CLabel bikeNA = Create.label(this, Fonts.nulshock_24).color(0xef040fff).text("N/A")
            .align(bg, CreateHelper.Align.CENTER_LEFT, offset, 0).hide().done();
    private NameLevelComponent name = Create.actor(this, new NameLevelComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT, offset, 0).done();

    // pairs of statistic item and the distance it belongs to
    private Object[] mapping = {StatisticsApi.TotalStatsItem.BEST_TIME_1_2_MILE, Distance.HALF,
            StatisticsApi.TotalStatsItem.BEST_TIME_1_4_MILE, Distance.QUARTER,
            StatisticsApi.TotalStatsItem.BEST_TIME_1_8_MILE, Distance.FURLONG};

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        UiHelper.copyDimension(bg, this);
        realign();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Both are hidden first so a reused row never shows both after the model changes.
        UiHelper.setVisible(false, name, bikeNA);

        if (model.getBikeName() == null) {
            UiHelper.setVisible(true, bikeNA);
        } else {
            UiHelper.setVisible(true, name);
            name.setText(model.getBikeName());
            name.setId(model.getBikeLevel());
        }
        // The result is cast to Distance; when it is null the text label keeps what it showed
        // before.
        Distance dist = (Distance) ArrayUtils.findAndShift(model, mapping);
        if (dist != null) {
            if (model.isUnset()) {
                text.setText("[#ff8a00]", dist.text, "[#FFFFFF] - ", "[#ef040f]N/A");
            } else {
                // Divided by 1000 with three decimals, e.g. 12345 becomes 12.345 s, using the
                // default locale's decimal separator.
                String bestTime = String.format("%.3f%s", model.getValue() / 1000f, " s");
                text.setText("[#ff8a00]", dist.text, "[#FFFFFF] - ", bestTime, " - ");
            }
        }
    }
}
