package lorvario.util.lang.tree;

import java.io.Serializable;
import java.util.List;

/**
 * A node of TreeImpl: the element, its parent node and its child nodes (null until the first
 * child is added).
 */
public class TreeNode<E> implements Serializable {

	private static final long serialVersionUID = 1L;

	private E element;

	private TreeNode<E> parentNode;

	private List<TreeNode<E>> childNodes;

	public E getElement() {
		return element;
	}

	public void setElement(E element) {
		this.element = element;
	}

	public TreeNode<E> getParentNode() {
		return parentNode;
	}

	public void setParentNode(TreeNode<E> parentNode) {
		this.parentNode = parentNode;
	}

	public List<TreeNode<E>> getChildNodes() {
		return childNodes;
	}

	public void setChildNodes(List<TreeNode<E>> childNodes) {
		this.childNodes = childNodes;
	}
}
