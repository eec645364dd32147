/*
 * Shows a race reward's penalty as a signed points value and a distance row built from the current
 * distance and the player bike's upgrade level, below the parent panel's rows. Field initializers
 * lay widgets out against the inherited panel, row2 and header, and the constructor then hides
 * three inherited widgets. Data enters through link or setResult: the parent fills its part, this
 * class fills the points row, and the upgrade row is then filled from the RacingApi service.
 */
package com.telrilin.bikes.screen.race;

import static cm.common.gdx.app.AppCore.getService;

import cm.common.gdx.api.translation.Translations;
import cm.common.gdx.builder.WidgetFactory;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.race.RaceReward;
import com.telrilin.bikes.ui.components.race2.DistanceRow;

public final class RacePointsComponent extends RaceResultPanel {
	/**
	 * The cell is as wide as the inherited panel, sits just under row2, and starts hidden; the
	 * title and value below align to it, so it must be declared first.
	 */
	private CCell pointsCell = WidgetFactory.builderFor(this, new CCell()).size((int) panel.getWidth(), 40).color(0x00ff0020)
	        .align(row2, Align.OUTSIDE_BOTTOM_LEFT, 0, -5).hide().done();

	private CLabel pointsTitle = WidgetFactory.label(this, Fonts.nulshock_24).text(Translations.getTranslation((short) 227) + ":")
	        .align(pointsCell, Align.CENTER_LEFT, 10, 0).done();

	private CLabel pointsValue = WidgetFactory.label(this, Fonts.nulshock_24).color(-7732993)
	        .align(pointsCell, Align.CENTER_RIGHT, -20, 0).done();

	/**
	 * The icon is placed against the value label, so it follows that label in field order.
	 */
	private CImage pointsIcon = WidgetFactory.image(this, Region.controls.icon_points)
	        .align(pointsValue, Align.OUTSIDE_CENTER_LEFT, -3, 0).done();

	private DistanceRow upgradeList = WidgetFactory.builderFor(this, new DistanceRow()).align(header, Align.CENTER).done();

	@Override
	public void link(Object data) {
		// Any data that is not a RaceReward fails this cast with a ClassCastException.
		setResult((RaceReward) data);
	}

	public RacePointsComponent() {
		// Runs after the field initializers, so the inherited bonus widgets and title are hidden
		// once the points layout exists.
		com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, raceBonusValue, raceBonusLabel, title);
	}

	@Override
	public final void setResult(RaceReward m) {
		super.setResult(m);

		// points
		int color;
		// Zero gets a plain "0" and its own color; otherwise "%+d" always shows a sign, so 5
		// becomes "+5" and -3 becomes "-3", with different colors for negative and positive
		// values.
		if (m.penalty == 0) {
			pointsValue.setText("0");
			color = 0xffffffff;
		} else {
			pointsValue.setText(String.format("%+d", m.penalty));
			color = m.penalty < 0 ? 0xef040fff : 0x00ff00ff;
		}
		com.badlogic.gdx.scenes.scene2d.UiHelper.setColor(color, new CActor[] { pointsValue });

		// The distance and the player bike are read from the service on every call, not cached.
		RacingApi racingApi = getService(RacingApi.class);
		// upgrades
		upgradeList.bindDistance(racingApi.getDistance(), UpgradeHelper.getInstance().getUpgradeLevel(racingApi.getPlayerBike()));
	}

}
