/*
 * Makes RegistryImpl usable from several threads by overriding public operations as synchronized
 * methods that delegate to the superclass, so each such call holds this registry's monitor for its
 * whole duration. Whatever the superclass does inside such a call, including any listener
 * callbacks it makes, runs while that lock is held. Locking covers single calls only; a sequence
 * such as size followed by get is not atomic unless the caller synchronizes on the registry
 * itself.
 */
package lorvario.util.lang.registry.impl;

import lorvario.util.lang.registry.RegistryImpl;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.Callable;
import lorvario.util.lang.registry.RegistryListener;

public class SynchronizedRegistryImpl<E> extends RegistryImpl<E> {

	@Override
	public synchronized void add(E element) {
		super.add(element);
	}

	@Override
	public synchronized void add(E element, int index) {
		super.add(element, index);
	}

	@Override
	public synchronized void add(E element, Comparator<E> comparator) {
		super.add(element, comparator);
	}

	@Override
	public synchronized void addAll(Collection<E> collection) {
		super.addAll(collection);
	}

	@Override
	public synchronized void addFirst(E element) {
		super.addFirst(element);
	}

	@Override
	public synchronized void addListener(RegistryListener<E> listener) {
		super.addListener(listener);
	}

	/**
	 * These protected hooks, like removed below, are declared without synchronized and take no
	 * lock of their own.
	 */
	@Override
	protected void added(E element, int index) {
		super.added(element, index);
	}

	@Override
	public synchronized boolean contains(E element) {
		return super.contains(element);
	}

	@Override
	public synchronized E findNext(E element) {

		return super.findNext(element);
	}

	@Override
	public synchronized E findPrev(E element) {

		return super.findPrev(element);
	}

	@Override
	public synchronized void forEach(Callable.CP<E> command) {
		// The command runs for each element under the lock, so no call on this registry from
		// another thread can interleave with the walk.
		super.forEach(command);
	}

	@Override
	public synchronized E get(int index) {
		return super.get(index);
	}

	@Override
	public synchronized Comparator<E> getComparator() {
		return super.getComparator();
	}

	@Override
	public synchronized int indexOf(E element) {
		return super.indexOf(element);
	}

	@Override
	public synchronized boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public synchronized boolean iterating() {
		return super.iterating();
	}

	@Override
	public synchronized Iterator<E> iterator() {
		// Only creating the iterator is locked; its hasNext and next calls do not pass through
		// these methods.
		return super.iterator();
	}

	@Override
	public synchronized List<E> readOnlyList() {
		return super.readOnlyList();
	}

	@Override
	public synchronized E remove(int index) {
		return super.remove(index);
	}

	@Override
	public synchronized boolean remove(E element) {
		return super.remove(element);
	}

	@Override
	public synchronized void removeAll() {
		super.removeAll();
	}

	@Override
	public synchronized void removeListener(RegistryListener<E> listener) {
		super.removeListener(listener);
	}

	@Override
	protected void removed(E element, int index) {
		super.removed(element, index);
	}

	@Override
	public synchronized void setComparator(Comparator<E> sortComparator) {
		super.setComparator(sortComparator);
	}

	@Override
	public synchronized int size() {
		return super.size();
	}

	@Override
	public synchronized void sort(Comparator<? super E> comparator) {
		super.sort(comparator);
	}

	/**
	 * @see lorvario.util.lang.registry.RegistryView#terminateIterator(java.util.Iterator)
	 */
	@Override
	public synchronized void terminateIterator(Iterator<E> iterator) {
		super.terminateIterator(iterator);
	}

	@Override
	public synchronized E[] toArray(Class<E> elementType) {
		return super.toArray(elementType);
	}

}
