package com.telrilin.dragracing.ui.components;

import cm.common.util.Callable;
import cm.common.util.Selection;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

/**
 * A bar of items made by a factory and placed side by side; the progress selects the first items,
 * so the bar fills from the left.
 */
public class FactorySelectionFillingBar<T extends Actor & Selection> extends CGroup {
    protected T[] items;
    Callable.CRPInt<T[]> factory;

    public void setFactory(Callable.CRPInt<T[]> factory) {
        this.factory = factory;
    }

    /**
     * Replaces the items by count new ones from the factory; setFactory must be called first.
     */
    public void setCount(int count) {
        UiHelper.removeActors(items);
        items = factory.call(count);
        UiHelper.addActor(this, items);

        // resolve sizes
        float itemHeight = CreateHelper.maxHeightOf(items);
        float width = CreateHelper.arrangeRowCentered(0.0f, 0.5f * itemHeight, 0.0f, -1.0f, items);
        UiHelper.setSize(this, width, itemHeight);
    }

    /**
     * Selects the first progress items and clears the rest; progress must not exceed the count.
     */
    public void setProgress(int progress) {
        Selection.Methods.setSelected(false, items);
        for (int i = 0; i < progress; i++) {
            items[i].setSelected(true);
        }
    }
}
