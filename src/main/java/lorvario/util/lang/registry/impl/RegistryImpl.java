/*
 * Base registry that keeps elements in an ArrayList and hands out pooled iterators. iterator()
 * takes an ElementsIterator from iteratorPool, resets it and records it in iterators; when
 * hasNext() reaches the end, the iterator takes itself out of that list and goes back to the pool,
 * so an iteration stopped early leaves its iterator registered. remove(int) takes the element out,
 * calls the removed() hook for subclasses, then shifts the index of each live iterator that is
 * past the removed slot, so running iterations neither skip nor repeat elements. With assertions
 * enabled, operationElement marks the element under removal, which rejects nested add or remove
 * calls.
 */
package lorvario.util.lang.registry.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lorvario.util.lang.Allocation;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Listeners;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.impl.PoolImpl;
import lorvario.util.lang.registry.Registry;

public abstract class RegistryImpl<E> implements Registry<E>
{
    /**
     * True when assertions are off for this class; remove(int) then skips all its operationElement
     * bookkeeping.
     */
    private static final boolean assertionsDisabled = !RegistryImpl.class.desiredAssertionStatus();

    /**
     * Reference to element while add/remove operation
     * is in progress.
     */
    transient E operationElement;

    boolean duplicatesAllowed = false;

    boolean nullsAllowed = false;

    Listeners<Object> listeners = new Listeners<Object>();

    List<E> elements = new ArrayList<E>();

/** Disposable iterators. */
    transient List iterators = new ArrayList<ElementsIterator>();

    /**
     * The factory builds inner iterators bound to this registry, so each registry needs its own
     * pool.
     */
    transient Pool iteratorPool = new PoolImpl<ElementsIterator>(new Callable.CR<ElementsIterator>()
    {
        public ElementsIterator call()
        {
            return new ElementsIterator();
        }
    });

    /**
     * Clears the marker set by remove(int); the asserts check that the same element ends the
     * operation that started it. Always returns true.
     */
    private boolean endOperation(E e)
    {
        assert (operationElement != null);
        assert (operationElement == e);

        operationElement = null;
        return true;
    }


    /**
     * Hook run after the element has left the list and before iterators are adjusted; empty here.
     */
    protected void removed(E element)
    {
    }

    public final E remove(int idx)
    {
        // An index out of range throws here, before the marker or any list is touched.
        E e = elements.get(idx);
        if (!assertionsDisabled)
        {
            assert (operationElement == null) : "Add/remove operation already in progress, recursive calls not allowed";
            assert (e != null) : "Element must not be null";
            assert (elements.contains(e)) : "Element not in registry: " + e;

            // Set only when assertions are on, so nested calls are caught only then.
            operationElement = e;
        }

        try
        {
            int len = listeners.size();
            if (len > 0)
            {
                for (int i = len - 1; i >= 0; i--)
                {
                    listeners.get(i);
                }
            }

            elements.remove(e);
            removed(e);

/* keep iterators consistent */
            if (!iterators.isEmpty())
            {
                for (Object o : iterators)
                {
                    ElementsIterator it = (ElementsIterator) o;

                    // An iterator whose index equals idx keeps it, because the successor now sits
                    // at idx. Example: an iterator at index 3 after removing slot 1 moves to 2,
                    // the same element shifted left. hasNext is cleared so it is recomputed
                    // against the shorter list.
                    if (idx < it.index)
                    {
                        it.index--;
                        it.hasNext = null;
                    }
                }
            }

            len = listeners.size();
            if (len > 0)
            {
                for (int i = len - 1; i >= 0; i--)
                {
                    listeners.get(i);
                }
            }
        }
        finally
        {
            // Runs even when the hook throws, so the marker never stays set.
            if (!assertionsDisabled)
            {
                endOperation(e);
            }
        }
        return e;
    }

    public Iterator<E> iterator()
    {
        // Unchecked cast, since the pool field is declared without a type argument.
        final RegistryImpl<E>.ElementsIterator it = (ElementsIterator) iteratorPool.get();
        // Resets the state so a reused pooled iterator starts at the first element.
        it.hasNext = null;
        it.index = 0;
        it.next = null;
        // Only registered iterators get their index adjusted by remove(int).
        iterators.add(it);
        return it;
    }

    public String toString()
    {
        return elements.toString();
    }

    final class ElementsIterator implements Iterator<E>
    {
        /**
         * Cached result of the bounds check; null means it must be recomputed for the current
         * index.
         */
        Boolean hasNext;
        /**
         * Index of the next element.
         */
        int index;

        /**
         * The last returned element, to perform remove() operation.
         */
        E next;

        Allocation allocation = Allocation.$();

        public final boolean hasNext()
        {
            boolean ok = false;

            assert (iterators.contains(this));

            if (hasNext == null)
            {
                // Compared against the live size, so removals done during iteration are seen.
                hasNext = index < elements.size();
            }

            if (hasNext)
            {
                ok = true;
            }
            else
            {
                // iteration finished: reset and return this iterator to the pool
                RegistryImpl e = RegistryImpl.this;
                RegistryImpl<E>.ElementsIterator it = this;
                assert (e.iterators.contains(it));

                // From here on the iterator is pooled; any further call trips the asserts that
                // check it is still registered.
                e.iterators.remove(it);
                it.hasNext = null;
                it.index = 0;
                it.next = null;

                e.iteratorPool.put(it);
            }

            return ok;
        }

        public final E next()
        {
            assert (iterators.contains(this));
            assert (hasNext != null && hasNext) : "Called next() without hasNext() check";

            // Clearing the cache makes the next hasNext() recheck the bound for the advanced
            // index.
            hasNext = null;
            return next = elements.get(index++);
        }

        public final void remove()
        {
            assert (next != null) : "No element to remove";

            // The element is looked up by value, since removals may have moved it. Example: after
            // next() returned slot 2, index is 3; removing slot 2 moves index back to 2, which is
            // the following element.
            RegistryImpl.this.remove(elements.indexOf(next));
        }
    }
}
