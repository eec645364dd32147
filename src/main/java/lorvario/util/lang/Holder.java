/*
 * Holds one value that can be read, replaced and observed, with optional encoding of what is
 * stored. Impl runs each new value through the encoder before storing it and through the decoder
 * when reading it back. It calls registered listeners before and after a real change, and setting
 * an equal value does nothing. ImmutableImpl reads through another holder, passes on its
 * notifications and refuses writes. SynchronizedImpl locks reads, writes and listener access on
 * the holder itself. waitForValue blocks the caller until a listener sees the expected value or
 * the timeout ends.
 */
package lorvario.util.lang;

/**
 * RW object holder with notifications
 */
public interface Holder<T> extends HolderView<T> {

    /**
     * does not create object by itself
     */
    void set(T value);

    void setFrom(Holder<T> value);

    void setValue(T value);

    /**
     * locks current thread until the holder has expected value by notify mechanism, waits without timeout, returns
     * true (fine), false (woken up without expected value)
     */
    boolean waitForValue(T value);

    /**
     * locks current thread until the holder has expected value by notify mechanism, returns true (fine), false (timeout
     * expired)
     */
    boolean waitForValue(T value, long timeout);

    /**
     * 
     * Connected to target holder, but makes it freeze so set operation has no effect
     * 
     * 
     */
    class ImmutableImpl<T> extends Impl<T> implements HolderView.Listener<T> {

        /**
         * Holder whose value this wrapper reads; its changes reach this wrapper's listeners
         * through afterSet and beforeSet below.
         */
        Holder<T> target;

        public ImmutableImpl(Holder<T> target) {
            this.target = target;
            // Registering here is what lets listeners of the wrapper hear about changes made
            // through the target.
            target.listeners().add(this);
        }

        @Override
        public void afterSet(HolderView<T> view, T previousValue) {
            // The null and empty check is needed because fireAfterSet reads the listeners field
            // directly; listeners receive this wrapper as the view, not the target.
            if (listeners != null && !listeners.isEmpty()) {
                fireAfterSet(previousValue);
            }
        }

        @Override
        public void beforeSet(HolderView<T> view, T newValue) {
            if (listeners != null && !listeners.isEmpty()) {
                fireBeforeSet(newValue);
            }
        }

        public T get() {
            return target.get();
        }

        public T getValue() {
            return target.getValue();
        }

        @Override
        public boolean isEmpty() {
            // Tests the decoded value from target.get(), while Impl.isEmpty tests the stored
            // field.
            return target.get() == null;
        }

        @Override
        public void set(T value) {
            // Writes through the wrapper are refused; the value changes only through the target.
            LangHelper.throwNotAllowed();
        }

        @Override
        public void setValue(T value) {
            LangHelper.throwNotAllowed();
        }

    }

    class Impl<T> extends IdAware.Impl<String> implements Holder<T> {

        /**
         * XORs an Integer with a fixed mask and passes null through; XOR undoes itself, so the
         * same instance can serve as both encoder and decoder.
         */
        public static final Callable.CRP<Integer, Integer> CODEC_INT = new Callable.CRP<Integer, Integer>() {
            final static int MASK = 0x7a573923;

            @Override
            public final Integer call(Integer value) {
                return value == null ? null : value ^ MASK;
            }
        };

        protected Listeners<HolderView.Listener<T>> listeners;
        /**
         * Stored in encoded form when an encoder is set; read it through getValue to get the
         * decoded value.
         */
        protected T value;
        protected Callable.CRP<T, T> encoder;
        protected Callable.CRP<T, T> decoder;

        public Impl() {
        }

        public Impl(T initialValue) {
            setValue(initialValue);
        }

        public Impl(T initialValue, Callable.CRP<T, T> encoder, Callable.CRP<T, T> decoder) {
            // Encoder and decoder are assigned before setValue so that the initial value is stored
            // already encoded.
            this.encoder = encoder;
            this.decoder = decoder;
            setValue(initialValue);
        }

        /**
         * A null current value counts as zero: with value 5 and delta 3 the holder gets 8, and
         * with null it gets 3.
         */
        public static void addInt(Holder<Integer> holder, int delta) {
            Integer value = holder.get();
            holder.set(value != null ? (value + delta) : delta);
        }

        public static void addLong(Holder<Long> holder, long delta) {
            Long value = holder.get();
            holder.set(value != null ? (value + delta) : delta);
        }

        /**
         * holder.setValue=view.getValue
         */
        public static <T> HolderView.Listener<T> sync(HolderView<T> view, final Holder<T> holder) {
            HolderView.Listener<T> l;
            // After every change of view, holder receives view.get(), the current decoded value,
            // not the previous value passed to afterSet.
            view.listeners().add(l = new HolderView.Listener.Adapter<T>() {
                @Override
                public final void afterSet(HolderView<T> view, T value) {
                    holder.set(view.get());
                }
            });
            // Copies once right away so that holder matches view before any change; the returned
            // listener lets the caller detach the sync later.
            holder.set(view.get());

            return l;
        }

        @Override
        public void addListener(HolderView.Listener<T> listener) {
            addListener(listener, false);
        }

        @Override
        public void addListener(HolderView.Listener<T> listener, boolean notifyNow) {
            listeners().add(listener);
            if (notifyNow) {
                // Immediate notification passes null as the previous value.
                listener.afterSet(this, null);
            }
        }

        protected Listeners<HolderView.Listener<T>> createListeners() {
            return new Listeners<HolderView.Listener<T>>();
        }

        /**
         * caller ensures listeners is not null
         */
        void fireAfterSet(T previousValue) {
            Listeners<HolderView.Listener<T>> lst = listeners;
            int size = lst.size();
            if (size > 0) {
                // Listeners are called from the highest index down to index zero.
                for (int i = size - 1; i >= 0; i--) {
                    lst.get(i).afterSet(this, previousValue);
                }
            }
        }

        /**
         * caller ensures listeners is not null
         */
        void fireBeforeSet(T newValue) {
            Listeners<HolderView.Listener<T>> lst = listeners;
            int size = lst.size();
            if (size > 0) {
                for (int i = size - 1; i >= 0; i--) {
                    lst.get(i).beforeSet(this, newValue);
                }
            }
        }

        @Override
        public T get() {
            return getValue();
        }

        public Callable.CRP<T, T> getDecoder() {
            return decoder;
        }

        public Callable.CRP<T, T> getEncoder() {
            return encoder;
        }

        public T getValue() {
            return decoder == null ? value : decoder.call(value);
        }

        public boolean isEmpty() {
            return value == null;
        }

        @Override
        public Listeners<HolderView.Listener<T>> listeners() {
            // The registry is created lazily through the overridable createListeners; the fire
            // methods read the field directly, so their callers check it first.
            if (listeners == null) {
                listeners = createListeners();
            }
            return listeners;
        }

        @Override
        public void removeListener(HolderView.Listener<T> listener) {
            listeners().remove(listener);
        }

        @Override
        public void set(T value) {
            setValue(value);
        }

        public void setDecoder(Callable.CRP<T, T> decoder) {
            this.decoder = decoder;
        }

        public void setEncoder(Callable.CRP<T, T> encoder) {
            this.encoder = encoder;
        }

        @Override
        public void setFrom(Holder<T> holder) {
            setValue(holder.getValue());
        }

        public void setValue(T newValue) {
            // Equality is checked on encoded values, so setting a value equal to the current one
            // stores nothing and fires no notifications.
            T encodedValue = encoder != null ? encoder.call(newValue) : newValue;
            if (!LangHelper.equals(encodedValue, value)) {

                T previousValue = null;
                if (listeners != null && !listeners.isEmpty()) {
                    // beforeSet receives the raw, unencoded new value; the previous value is read
                    // decoded, and only when listeners exist, otherwise it stays null.
                    fireBeforeSet(newValue);
                    previousValue = getValue();

                }
                // Stored before afterSet, so listeners calling get() see the new value.
                value = encodedValue;

                if (listeners != null && !listeners.isEmpty()) {
                    fireAfterSet(previousValue);
                }
            }
        }

        @Override
        public String toString() {
            // Prints the stored encoded value, not the decoded one.
            return String.valueOf(value);
        }

        @Override
        public boolean waitForValue(final T value) {
            // A timeout of 0 is passed to Object.wait, where it means waiting with no time limit.
            return waitForValue(value, 0);
        }

        @Override
        public boolean waitForValue(final T value, long timeout) {
            boolean result = true;
            // If the current value already matches, true is returned without registering anything.
            if (!LangHelper.equals(get(), value)) {
                final boolean[] resultHolder = { false };
                HolderView.Listener<T> listener;
                // The listener is registered before the value is checked again, so a change made
                // after the first check is either seen here or reported to the listener. The flag
                // is read under the listener's monitor, so a notify that follows is not lost.
                listener = new HolderView.Listener.Adapter<T>() {

                    @Override
                    public void afterSet(HolderView view, Object newValue) {
                        // get() here belongs to the enclosing holder, so the decoded current value
                        // is compared, not the newValue argument.
                        if (LangHelper.equals(get(), value)) {
                            resultHolder[0] = true;
                            synchronized (this) {
                                this.notify();
                            }
                        }
                    }
                };
                listeners().add(listener);
                try {
                    if (LangHelper.equals(get(), value)) {
                        resultHolder[0] = true;
                    }
                    synchronized (listener) {
                        if (!resultHolder[0]) {
                            try {
                                // wait releases the listener's monitor, so afterSet on another
                                // thread can take it and call notify.
                                listener.wait(timeout);
                            } catch (InterruptedException e) {
                                // The interrupt status is restored and the wait ends; the result
                                // is then whatever the flag holds.
                                Thread.currentThread().interrupt();
                            }
                        }
                        result = resultHolder[0];
                    }
                } finally {
                    // Removing the listener in finally keeps it from staying registered after a
                    // timeout or an interrupt.
                    removeListener(listener);
                }
            }

            return result;
        }
    }

    /**
     * getValue, setValue and listeners are synchronized
     * 
     */
    class SynchronizedImpl<T> extends Impl<T> {

        static public <X> Listeners<HolderView.Listener<X>> newListenersRegistry() {
            return new Listeners<HolderView.Listener<X>>();
        }

        @Override
        protected Listeners<HolderView.Listener<T>> createListeners() {
            return newListenersRegistry();
        }

        /**
         * get() delegates here, so reads through get() are locked too.
         */
        @Override
        public synchronized T getValue() {
            return super.getValue();
        }

        @Override
        public synchronized Listeners<HolderView.Listener<T>> listeners() {
            return super.listeners();
        }

        /**
         * Listener notifications run inside super.setValue, so they execute while this holder's
         * lock is held.
         */
        @Override
        public synchronized void setValue(T newValue) {
            super.setValue(newValue);
        }

    }
}
