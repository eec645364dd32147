/*
 * Gives objects a selected flag and adds static helpers that act on groups of them: select exactly
 * one, set or invert flags, find the first selected item, and select items by model value or by a
 * filter. Several helpers deselect the whole group before selecting one item, so that item ends
 * selected even when it is part of the group.
 */
package cm.common.util;

import cm.common.util.array.ArrayUtils;
import cm.common.util.array.EachElementAction;
import cm.common.util.link.LinkModel;
import cm.common.util.link.ModelProvider;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 选择接口(选择该接口的实现会置选择标记)
 * @ClassName Selection
 * @Action 
 * 	1isSelected();
 *	2setSelected(boolean selected);
 */
public interface Selection extends Selectable {

    /**
     * 判断是否选中
     * @Function: Selection::isSelected
     * @Description: 
     * @param:
     * @return：Z
     */
	boolean isSelected();

    /**
     * 设置是否选中
     * @Function: Selection::setSelected
     * @Description: 
     * @param: @param selected 
     * @return：void
     */
	void setSelected(boolean selected);

    public static final class Methods {

        /**
         * 有选择的设置
         * @Function: Selection.Methods::setSelected
         * @Description: 
         * @param:@param selected 
         * @param:@param items   
         * @return：void
         */
        public static void setSelected(Selection selected, Selection... items) {
            // Clearing every item before selecting keeps the selected item true even if it appears
            // in items.
            for (Selection s : items) {
                s.setSelected(false);//依次放弃被选择
            }
            selected.setSelected(true);//选择对象
        }

        /**
         * 设置是否选择
         * @Function: Selection.Methods::setSelected
         * @Description: 
         * @param:@param selected
         * @param:@param items   
         * @return：void
         */
        public static void setSelected(boolean selected, Selection... items) {
            for (Selection s : items) {
                s.setSelected(selected);//设置全部选择效果
            }
        }

        /**
         * 获取selected
         * @Function: Selection.Methods::getSelected
         * @Description: 
         * @param:@param items
         * @param:@return   
         * @return：T
         */
        public static <T extends Selection> T getSelected(T... items) {
            // Returns the first selected item in array order, or null when none is selected or the
            // array is empty.
            for (T t : items) {
                if (t.isSelected()) {//若在是一项在被选中
                    return t;//直接返回这一项被选中的
                }
            }
            return null;
        }

        /**
         * Compares each item's model with value and, at the first match, selects that item by
         * index, which deselects all the others; if nothing matches, no flags change, and a null
         * value throws NullPointerException.
         */
        public static <M, T extends Selection & LinkModel<M>> void setSelected(M value, T... items) {
            int idx = 0;
            for (T item : items) {
                if (value.equals(((ModelProvider) item).getModel())) {//判断寻找的那一条被选中的是否存在
                    setSelected(idx, items);//select the item
                    break;
                }
                idx++;
            }
        }

        /**
         * 获取有선택的model
         * @Function: Selection.Methods::getSelectedModel
         * @Description: 
         * @param:@param itemsKlass
         * @param:@param items
         * @param:@return   
         * @return：M[]
         */
        public static <M, T extends Selection & ModelProvider<M>> M[] getSelectedModel(Class<M> itemsKlass, T... items) {
        	//寻找有选择标记的
            int size = 0;
            if (items != null) {
                for (T item : items) {
                    if (item.isSelected()) {
                        size++;
                    }
                }
            }
            // Array.newInstance creates an array whose runtime type really is M[], so the
            // unchecked cast holds, and the first pass sizes it exactly.
            final M[] models = (M[]) Array.newInstance(itemsKlass, size);
            
            // The second pass copies the models in item order: selected flags [true, false, true]
            // give a two-element array holding the models of items 0 and 2.
            for (int i = 0, idx = 0,length=items.length; i < length; i++) {
                if (items[i].isSelected()) {//寻到有选择标记
                	models[idx++] = items[i].getModel();
                }
            }
            return models;
        }

        /**
         * 在过滤出来的几项中进行有选择的设置
         * @Function: Selection.Methods::setSelected
         * @Description: 
         * @param:@param f
         * @param:@param items   
         * @return：void
         */
        public static <T extends Selection> void setSelected(EachElementAction<T> f, T... items) {
            // Only matching items are set to true; items the filter rejects keep their current
            // flag.
            for (T model : items) {
                if (f.run(model)) {//进行过滤
                    model.setSelected(true);//将模型中的选择变为true
                }
            }
        }

        /**
         * Works like the array version: every element of the list is cleared first, then selected
         * is set to true.
         */
        public static <T extends Selection> void setSelected(Selection selected, List<T> items) {
            final int size = items.size();
            for (int i = 0; i < size; i++) {
                items.get(i).setSelected(false);//放弃选择
            }
            selected.setSelected(true);//设置为选中
        }

        public static void invertSelection(final Selection ms) {//对已选择的转换为未选择的 ，未选择的转换为选择
            ms.setSelected(!ms.isSelected());
        }

        /**
         * An empty array does nothing; the assert runs only when assertions are enabled, and
         * without it an index outside the array makes e[idx] throw ArrayIndexOutOfBoundsException.
         */
        public static void setSelected(final int idx, Selection... e) {
        	//数组使长度大于0
            if (e.length > 0) {
            	//判断索引是不是在可用的范围内
	            assert ArrayUtils.isValidIndex(e, idx):"index is out or range. id = "+idx+" size "+e.length;
                setSelected(e[idx], e);//设置为选择
            }
        }

    }

}
