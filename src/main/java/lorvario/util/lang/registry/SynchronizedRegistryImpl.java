/*
 * Makes a registry usable from several threads. Each public operation of RegistryImpl is
 * overridden as a synchronized method that delegates to the superclass, so all of them lock the
 * same instance monitor. Java monitors are reentrant, so if a superclass method calls another of
 * these overrides on the same thread, it does not block itself.
 */
package lorvario.util.lang.registry;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.Callable;

public class SynchronizedRegistryImpl<E> extends RegistryImpl<E> {

	@Override
	public synchronized void addListener(Listener<E> listener) {
		super.addListener(listener);
	}

	@Override
	public synchronized void removeListener(Listener<E> listener) {
		super.removeListener(listener);
	}

	/**
	 * The added and removed hooks take no lock of their own; they only pass through to the
	 * superclass.
	 */
	@Override
	protected void removed(E element, int index) {
		super.removed(element, index);
	}

	@Override
	protected void added(E element, int index) {
		super.added(element, index);
	}

	@Override
	public synchronized void add(E element, int index) {
		super.add(element, index);
	}

	@Override
	public synchronized void add(E element) {
		super.add(element);
	}

	@Override
	public synchronized void add(E element, Comparator<E> comparator) {
		super.add(element, comparator);
	}

	@Override
	public synchronized void addFirst(E element) {
		super.addFirst(element);
	}

	@Override
	public synchronized void addAll(Collection<E> elements) {
		super.addAll(elements);
	}

	@Override
	public synchronized void remove(E element) {
		super.remove(element);
	}

	@Override
	public synchronized E remove(int index) {
		return super.remove(index);
	}

	@Override
	public synchronized void removeAll() {
		super.removeAll();
	}

	@Override
	public synchronized boolean contains(E element) {
		return super.contains(element);
	}

	/**
	 * The monitor is held only while the iterator is obtained; advancing it afterwards happens
	 * outside this object's lock.
	 */
	@Override
	public synchronized Iterator<E> iterator() {
		return super.iterator();
	}

	@Override
	public synchronized void terminateIterator(Iterator<E> iterator) {
		super.terminateIterator(iterator);
	}

	/**
	 * The lock stays held for the whole traversal, including every callback. Other threads wait
	 * until it returns, while callbacks on this thread may still call back into the registry.
	 */
	@Override
	public synchronized void forEach(Callable.CP<E> cp) {
		super.forEach(cp);
	}

	@Override
	public synchronized boolean iterating() {
		return super.iterating();
	}

	@Override
	public synchronized int size() {
		return super.size();
	}

	@Override
	public synchronized E get(int index) {
		return super.get(index);
	}

	@Override
	public synchronized int indexOf(E value) {
		return super.indexOf(value);
	}

	@Override
	public synchronized boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public synchronized E findPrev(E element) {
		return super.findPrev(element);
	}

	@Override
	public synchronized E findNext(E element) {
		return super.findNext(element);
	}

	@Override
	public synchronized void sort(Comparator<? super E> c) {
		super.sort(c);
	}

	@Override
	public synchronized E[] toArray(Class<E> componentType) {
		return super.toArray(componentType);
	}

	@Override
	public synchronized Comparator<E> getComparator() {
		return super.getComparator();
	}

	@Override
	public synchronized void setComparator(Comparator<E> comparator) {
		super.setComparator(comparator);
	}

	/**
	 * Only obtaining the list is synchronized; reads through the returned list do not take this
	 * monitor.
	 */
	@Override
	public synchronized List<E> readOnlyList() {
		return super.readOnlyList();
	}

}
