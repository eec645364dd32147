/*
 * Used as a callback, it sets the loading screen's readyToContinue flag to true and never clears
 * it.
 */
package com.telrilin.dragracingbe.screen;

final class MainMenuLoadingReadyRunnable implements Runnable {
    final MainMenuLoadingSceen screen;

    @Override
    public final void run() {
        screen.readyToContinue = true;
    }

    MainMenuLoadingReadyRunnable(MainMenuLoadingSceen mainmenuloadingsceen) {
        screen = mainmenuloadingsceen;
    }
}
