/*
 * Decides whether the current local time falls in the hours that belong to the previous cinema
 * day.
 */
package ru.rambler.popcorn.sdk.config;

import org.joda.time.DateTime;

import javax.inject.Inject;

public class Settings {
    /**
     * Sessions up to this hour belong to the previous cinema day.
     */
    private static final int CINEMA_DAY_END_HOUR = 6;

    @Inject
    public Settings() {
    }

    /**
     * True after midnight, before the cinema day ends.
     */
    public boolean isLateNight() {
        // Uses the device's default time zone: 05:59 gives true and 06:00 gives false.
        return new DateTime().getHourOfDay() < CINEMA_DAY_END_HOUR;
    }
}
