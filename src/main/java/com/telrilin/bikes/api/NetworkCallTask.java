package com.telrilin.bikes.api;

import cm.common.util.profile.Profiler;

/** Runs a network call inside a profiling section and logs its failure. */
abstract class NetworkCallTask implements Runnable {
    @Override
    public final void run() {
        final Profiler.Event section = Profiler.begin("N:networkCall");
        try {
            execute();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            Profiler.end(section);
        }
    }

    public abstract void execute();
}
