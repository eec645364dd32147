/*
 * Builds one child view per linked model and lays the views out in a row or a column over a
 * background cell sized to fit them. link replaces any earlier views with new ones made from the
 * view class or the optional factory, adds them as children, wires their clicks and then lays them
 * out. The border, itemsOffset and mode setters each re-run the layout, which does nothing until
 * link has made views. Models passed to call go on to an optional Callback.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.link.LinkableModel;
import cm.common.util.link.Linkables;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

/**
 * 控件子物的复制和排列，排列方式由 AlignMode 决定<br/>
 * @see AlignMode
 *
 */
public class ViewItemsMenu<T, V extends Actor & LinkableModel<T>> extends LinkMultipleGroup<T> implements Callback<T> {

    /** 子控件的类型 */
    private Class<V> clazz;
    /** 如果有提供工厂方法，使用该方法创建，否则使用 #{@link #clazz} 创建子控件 */
    private Supplier<V> factory;
    protected CCell cellBg;
    /** 创建出来的子控件 */
    private V[] newArrays;
    /** item 之间的相互偏移量 */
    int itemsOffset;
    /** 边框，该值的一半用于 x 或 y 轴偏移，用于设定一个偏移量 */
    int border;
    /** 子控件的排列方式 */
    AlignMode mode;
    private Callback<T> callback;

    public ViewItemsMenu(Class<V> clz) {
    	this(clz, null);
	}

    public ViewItemsMenu(Class<V> clz, Supplier<V> factory){
        border = 0;
        itemsOffset = 0;
        // The background cell is attached disabled and hidden, and refreshItems resizes it to
        // cover the arranged views plus the border.
        cellBg = Widgets.wrapActorOn(this, new CCell()).disable().hide().copyDimension().done();
        mode = AlignMode.VERTICAL;
        this.clazz = clz;
        this.factory = factory;
    }

    /**
     * Applies one mode to several menus and re-lays out each.
     */
    public static void setMode(AlignMode mode, @SuppressWarnings("rawtypes") ViewItemsMenu... vims) {
        for (ViewItemsMenu vim : vims) {
            vim.setMode(mode);
        }
    }

    @Override
    public void call(T t) {
        if (callback != null) {
            callback.call(t);
        }
    }

    @SuppressWarnings("unchecked")
    public V getViewItem(T model) {
        // Searches only the views made by the latest link.
        return Linkables.findByModel(model, newArrays);
    }

    /** 获取界面上所有的视图 */
    public V[] getViewItems() {
    	return newArrays;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void link(T... ts) {
        super.link(ts);
        // Old views are removed before new ones are made, so repeated links don't pile up
        // children.
        removeButtons();
        if (factory == null) {
            newArrays = Linkables.newLinkedArray(clazz, ts);
        }else {
            newArrays = Linkables.newLinkedArray(clazz, factory, ts);
        }
        UiHelper.addActor(this, newArrays);
        Click.setCallableClick(this, newArrays);
        refreshItems();
    }

    protected void refreshItems(){
        if(newArrays != null){
            switch(mode){
            case HORIZONTAL:
                {
                    // Items start at x = border/2 with integer division and are centred half the
                    // tallest item above y = border/2. With border 10 and tallest item 40, the row
                    // starts at x 5 and centres at y 25, and the background becomes the row width
                    // + 10 by 50.
                    float maxHeight = CreateHelper.maxHeightOf(newArrays);
                    CreateHelper.arrangeRowCentered(border / 2, border / 2 + maxHeight / 2.0F, itemsOffset, -1F, newArrays);
                    float width = CreateHelper.measureRowWidth(itemsOffset, newArrays) + border;
                    UiHelper.setSizeAbs(cellBg, width, maxHeight + border);
                    break;
                }

            case VERTICAL:
                {
                    // 排列前反转顺序，排列后恢复
                    ArrayUtils.reverse(newArrays);
                    CreateHelper.arrangeColumn(border / 2, border / 2, itemsOffset, newArrays);
                    ArrayUtils.reverse(newArrays);
                    int maxWidth_ = CreateHelper.maxIntWidth(newArrays);
                    float height = CreateHelper.measureColumnHeight(itemsOffset, newArrays);
                    UiHelper.setSizeAbs(cellBg, maxWidth_ + border, height + border);
                    break;
                }
            }
            realign();
        }
    }

    public void removeButtons(){
        UiHelper.removeActors(newArrays);
        newArrays = null;
    }

    /**
     * 设置边框，该值一半用于X或Y轴偏移，一般用于加入背景后周围空出来的大小<br/>
     * @param border
     */
    public void setBorder(int border) {
		this.border = border;
		refreshItems();
    }

    public void setCallback(Callback<T> callback) {
        this.callback = callback;
    }

    /**
     * 设置每2个控件之间的偏移量 <br/>
     * @param itemsOffset
     */
    public void setItemsOffset(int itemsOffset){
        this.itemsOffset = itemsOffset;
        refreshItems();
    }

    /** 设置排列方式 */
    public void setMode(AlignMode mode) {
        this.mode = mode;
        refreshItems();
    }

    /**
     * 子控件的排列方式
     *
     */
    public enum AlignMode {
    	VERTICAL,
    	HORIZONTAL
    }

}
