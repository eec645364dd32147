package com.telrilin.bikes.ui.components.upgrades.pages;

import cm.common.gdx.creation.Create;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.logic.upgrade.UpgradeModifier2;
import com.telrilin.bikes.ui.components.upgrades.ModParamComponent;

import java.util.List;

/**
 * Stacks one ModParamComponent per parameter in a column, in list order.
 */
public final class ModParamsPanel extends LinkModelGroup<List<UpgradeModifier2>> {

	private CCell bg = Create.actor(this, new CCell()).sizeRel(220, 90).color(0xff000020).copyDimension().done();
	
	@Override
	public final void link(List<UpgradeModifier2> m) {
		super.link(m);
		// Drops the components from the previous link so that relinking does not stack a second
		// set. clear also removes bg, so it is added back for the components to align to.
		clear();
		addActor(bg);
		// An empty list leaves only bg; without this check paramComponents[0] would fail.
		if (!m.isEmpty()) {
			ModParamComponent[] paramComponents = Create.array(this, ModParamComponent.class, ArrayUtils.toArray(UpgradeModifier2.class, m)).done();
			CreateHelper.alignTo(paramComponents[0], bg, CreateHelper.Align.CENTER_TOP);
			// Each component goes directly below the previous one, so the first stays at the top
			// of bg.
			for (int i = 1; i < paramComponents.length; i++) {
				CreateHelper.alignTo(paramComponents[i], paramComponents[i - 1], CreateHelper.Align.OUTSIDE_CENTER_BOTTOM);
			}
		}
	}

}
