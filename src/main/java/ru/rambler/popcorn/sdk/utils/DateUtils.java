/*
 * Turns epoch milliseconds and a time-zone id into a Joda DateTime, as SessionsView does to label
 * a session's start.
 */
package ru.rambler.popcorn.sdk.utils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.rambler.popcorn.sdk.data.model.entity.Session;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The session's start in its own time zone.
     */
    public static DateTime getSessionDate(Session session) {
        return toDateTime(session.getStartTime(), session.getTimezone());
    }

    /**
     * A null time zone is the device's.
     */
    public static DateTime toDateTime(long millis, String timezone) {
        // An unknown zone id makes forID throw IllegalArgumentException.
        return new DateTime(millis, DateTimeZone.forID(timezone));
    }
}
