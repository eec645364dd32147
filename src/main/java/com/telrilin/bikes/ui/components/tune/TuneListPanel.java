/*
 * Shows a scrollable vertical list of saved tunes with up and down arrows. Each link call clears
 * the scroll list and fills it with one new TuneDataButtonComponent per tune. Clicking a row calls
 * the load listener with that tune, and the delete listener is passed down to the rows that exist
 * when it is set.
 */
package com.telrilin.bikes.ui.components.tune;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.link.LinkHelper;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.TuneData;

import java.util.List;

public final class TuneListPanel extends LinkModelGroup<List<TuneData>> {
    private CCell bg = Create.actor(this, new CCell()) //
                    .sizeRel(460, 470) //
                    .color(0x7f) //
                    .copyDimension() //
                    .done();

    private ModelItemList scroll = Create.actor(this, new ModelItemList()) //
                    .sizeRel(460, 450) //
                    .align(bg, Align.CENTER_TOP) //
                    .done();

    private Image top = Create.image(this, Region.controls.arrow_top) //
                    .align(bg, Align.BORDER_CENTER_LEFT) //
                    .done();

    private Image bottom = Create.image(this, Region.controls.arrow_bottom) //
                    .align(bg, Align.BORDER_CENTER_RIGHT) //
                    .done();

    /**
     * Its callback is set in the constructor, but link places the rows into scroll, not into this
     * menu.
     */
    private ItemsMenu<TuneData> tuneList = Create.actor(this, new ItemsMenu(TuneDataButtonComponent.class)) //
                    .align(bg, Align.CENTER_TOP, 0, 20) //
                    .done();

    /**
     * Read only when a click happens, so it can be set before or after link; while it is null,
     * clicks do nothing.
     */
    Callable.CP<TuneData> tuneLoadListener;

    public TuneListPanel() {
        scroll.setPageScroll(false);
        scroll.setSmoothScroll(true);
        scroll.setHorisontalMode(false);
        // The bottom and top arrow images are handed to the scroll list so that it can drive
        // scrolling from them.
        scroll.setArrows(0, -5, bottom, top);
        tuneList.setItemsOffset((int) UiHelper.getH(25));
        tuneList.setMode(ViewItemsMenu.AlignMode.VERTICAL);
        tuneList.setCallback(new Callback<TuneData>() {
            @Override
            public void call(TuneData p) {
                if (tuneLoadListener != null) {
                    tuneLoadListener.call(p);
                }
            }
        });

    }

    public final void setTuneLoadListener(Callable.CP<TuneData> cp) {
        this.tuneLoadListener = cp;
    }

    private TuneDataButtonComponent[] components;

    @Override
    public final void link(List<TuneData> model) {
        super.link(model);
        // Old rows are cleared first; otherwise each relink would add the new rows after the
        // previous ones.
        scroll.clearListItems();
        // A fresh array is built on every link, so any per-row state, such as the delete listener,
        // is lost on relink.
        components = LinkHelper.newArray(TuneDataButtonComponent.class, model);
        // One shared click callable serves every row; it casts its argument to TuneData and
        // forwards it to the load listener.
        Click.setCallableClick(new Callable.CP() {

            @Override
            public void call(Object p) {
                TuneData tune = (TuneData) p;
                if (tuneLoadListener != null) {
                    tuneLoadListener.call(tune);
                }
            }
        }, components);
        scroll.addItems(components);
    }

    /**
     * Reaches only the rows built by the latest link: call it after link, and again after every
     * relink, because components is null before the first link.
     */
    public final void setDeleteTuneListener(Callable.CP<TuneData> cp) {
        for (TuneDataButtonComponent c : components) {
            c.setDeleteTuneListener(cp);
        }
    }
}
