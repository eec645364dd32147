/*
 * Draws a countdown clock as six digit images, two each for days, hours and minutes, when run.
 * RefreshThread computes the values once a minute and queues this task through
 * AppContext.postEvent. Each image is both added to the screen and recorded in screen.clockActors,
 * so the next refresh can remove it before new digits are drawn.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.ui2.BorderedImage;

final class ClockUpdater implements Runnable {
    final CountryTopScreen screen;
    final int days;
    final int hours;
    final int minutes;

    ClockUpdater(CountryTopScreen screen, int days, int hours, int minutes) {
        this.screen = screen;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public final void run() {
        // Integer division and remainder split each value into its tens and ones digits. For
        // example, 17 days gives region "1" here and region "7" below. One image per digit needs
        // values from 0 to 99, which is why RefreshThread caps days at 31.
        BorderedImage dayTens = new BorderedImage(ResourceCache.findRegion2("clock", String.valueOf(this.days / 10)));
        dayTens.setCoordinates(25.0F, 280.0F);
        screen.clockActors.add(dayTens);
        BorderedImage dayOnes = new BorderedImage(ResourceCache.findRegion2("clock", String.valueOf(this.days % 10)));
        // Each ones digit sits 2 px right of its tens digit, so its x depends on the tens image's
        // width. The three groups start at fixed x positions of 25, 114 and 210.
        dayOnes.setCoordinates(dayTens.x + dayTens.width + 2.0F, 280.0F);
        screen.clockActors.add(dayOnes);
        BorderedImage hourTens = new BorderedImage(ResourceCache.findRegion2("clock", String.valueOf(this.hours / 10)));
        hourTens.setCoordinates(114.0F, 280.0F);
        screen.clockActors.add(hourTens);
        BorderedImage hourOnes = new BorderedImage(ResourceCache.findRegion2("clock", String.valueOf(this.hours % 10)));
        hourOnes.setCoordinates(hourTens.x + hourTens.width + 2.0F, hourTens.y);
        screen.clockActors.add(hourOnes);
        BorderedImage minuteTens = new BorderedImage(ResourceCache.findRegion2("clock", String.valueOf(this.minutes / 10)));
        minuteTens.setCoordinates(210.0F, 280.0F);
        screen.clockActors.add(minuteTens);
        BorderedImage minuteOnes = new BorderedImage(ResourceCache.findRegion2("clock", String.valueOf(this.minutes % 10)));
        minuteOnes.setCoordinates(minuteTens.x + minuteTens.width + 2.0F, minuteTens.y);
        screen.clockActors.add(minuteOnes);
        screen.addActors(dayTens, dayOnes, hourTens, hourOnes, minuteTens, minuteOnes);
    }
}
