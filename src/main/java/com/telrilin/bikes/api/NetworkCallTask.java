package com.telrilin.bikes.api;

import cm.common.util.profiling.ProfileSection;
import cm.common.util.profiling.Profiler;

/** Runs a network call inside a profiling section and logs its failure. */
abstract class NetworkCallTask implements Runnable {
    @Override
    public final void run() {
        final ProfileSection section = Profiler.begin("N:networkCall");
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
