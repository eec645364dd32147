/*
 * Walks the tree in pre-order through getNext, keeping the cursor one element ahead so hasNext
 * only checks it for null. With a null root it covers the whole tree. With a root it returns only
 * that root's descendants, stopping at the first element no deeper than the root. Removal is
 * refused.
 */
package lorvario.util.lang.tree;

import java.util.Iterator;

import lorvario.util.lang.LangHelper;

public class TreeIterator implements Iterator {

	final TreeImpl treeImpl;

	ITree tree;
	
	Object root;
	
	Object cursor;
	
	public TreeIterator(TreeImpl treeImpl, ITree tree, Object rootElement) {
		super();
		this.treeImpl = treeImpl;
		this.tree = tree;
		this.root = rootElement;
		cursor = rootElement;
		// Primes the cursor: for a null root it becomes the first element, otherwise the root's
		// successor, so the root itself is never returned.
		moveCursor();
	}
	
	private void moveCursor() {
		if (cursor == null) {
			cursor = tree.getFirst();
		} else {
			cursor = tree.getNext(cursor);
		}
		// A cursor equal to root, or past root's subtree (no deeper than root), ends iteration.
		if (LangHelper.equals(root, cursor) || root != null && cursor != null && tree.getDepth(cursor) <= tree.getDepth(root)) {
			cursor = null;
		}
	}

	@Override
	public boolean hasNext() {
		return cursor != null;
	}

	@Override
	public Object next() {
		if (cursor == null) LangHelper.throwNotAllowed();
		Object result = cursor;
		moveCursor();
		return result;
	}

	@Override
	public void remove() {
		LangHelper.throwNotAllowed();
	}

}
