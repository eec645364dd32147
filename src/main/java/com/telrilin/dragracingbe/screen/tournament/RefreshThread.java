package com.telrilin.dragracingbe.screen.tournament;

import com.telrilin.dragracingbe.AppContext;
import com.telrilin.dragracingbe.platform.StartupTimes;
import com.telrilin.dragracingbe.ui2.BorderedImage;

/**
 * Recomputes the countdown once a minute until interrupted by CountryTopScreen.hide.
 */
final class RefreshThread extends Thread {
    final CountryTopScreen screen;

    RefreshThread(CountryTopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        while (!isInterrupted()) {
            // The old digits are removed on the render thread, like the new ones are added there.
            AppContext.postEvent(new Runnable() {
                @Override
                public void run() {
                    for (BorderedImage actor : screen.clockActors) {
                        actor.remove();
                    }
                }
            });
            StartupTimes startupTimes = AppContext.getService(StartupTimes.class);
            // Moves the local clock onto server time before subtracting from the end time.
            long serverOffset = startupTimes.getLastSyncTime() - startupTimes.getServerEventTime();
            // tournament end as Unix time in seconds
            long remainingSeconds = 1350100652L - (System.currentTimeMillis() / 1000L - serverOffset);
            // The cast applies before the division. For 90061 seconds left: 1 day, 1 hour, 1
            // minute. Days are held to 0..31 and negative parts to 0.
            int days = Math.max(Math.min((int) remainingSeconds / 86400, 31), 0);
            int hours = Math.max((int) remainingSeconds % 86400 / 3600, 0);
            int minutes = Math.max((int) remainingSeconds % 3600 / 60, 0);
            // Actors are built in ClockUpdater through AppContext.postEvent rather than on this
            // thread.
            AppContext.postEvent(new ClockUpdater(screen, days, hours, minutes));
            try {
                sleep(60000L);
            } catch (InterruptedException e) {
                // restore the flag cleared by the exception so the loop ends
                interrupt();
            }
        }
    }
}
