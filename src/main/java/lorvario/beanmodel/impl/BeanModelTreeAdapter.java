/*
 * Mirrors the manager's bean model tree into an ITree. init clears the tree, copies it from the
 * root and then registers for events; each added, changed or removed event re-synchronises the
 * affected node.
 */
package lorvario.beanmodel.impl;

import lorvario.beanmodel.BeanModel;
import lorvario.beanmodel.BeanModelListener;
import lorvario.beanmodel.BeanModelManager;
import lorvario.util.lang.tree.ITree;

public class BeanModelTreeAdapter implements BeanModelListener {

	protected BeanModelManager beanModelManager;
	protected ITree<BeanModel> tree;

	/**
	 * A detached node is removed from the tree. An attached node that is missing is inserted under
	 * its parent at its index; tree children no longer in the model are then dropped by descending
	 * index, and missing model children are synchronised recursively.
	 */
	private void syncTree(BeanModel beanModel) {
		if (beanModel.isDetached()) {
			if (tree.contains(beanModel)) {
				tree.remove(beanModel);
			}
		} else {
			if (!tree.contains(beanModel)) {
				assert (beanModel.getParent() == null || tree.contains(beanModel.getParent()));
				tree.add(beanModel, beanModel.getParent(), beanModel.getParent() == null ? 0 : beanModel.indexOf());
			}
			for (int i = tree.getElementCount(beanModel) - 1; i >= 0; i--) {
				BeanModel child = tree.get(beanModel, i);
				if (!beanModel.containsChild(child)) {
					tree.remove(child);
				}
			}
			for (int i = 0, i_len = beanModel.getSize(); i < i_len; i++) {
				BeanModel child = beanModel.getChild(i);
				if (!tree.contains(child)) {
					syncTree(child);
				}
			}
		}
	}

	@Override
	public void beanModelAdded(BeanModel model) {
		syncTree(model);
	}

	@Override
	public void beanModelChanged(BeanModel model) {
		syncTree(model);
		// The parent is refreshed as well as the node itself.
		tree.elementUpdated(model);
		if (model.getParent() != null) {
			tree.elementUpdated(model.getParent());
		}
	}

	@Override
	public void beanModelRemoved(BeanModel model, BeanModel parent, int index) {
		syncTree(model);
	}

	public BeanModelManager getBeanModelManager() {
		return beanModelManager;
	}

	public ITree<BeanModel> getTree() {
		return tree;
	}

	public void init() {
		tree.clear();
		syncTree(beanModelManager.getRoot());
		// Registration is queued by the manager, so events arrive only from its next fire call.
		beanModelManager.addListener(this);
	}

	public void setBeanModelManager(BeanModelManager beanModelManager) {
		this.beanModelManager = beanModelManager;
	}

	public void setTree(ITree<BeanModel> tree) {
		this.tree = tree;
	}

}
