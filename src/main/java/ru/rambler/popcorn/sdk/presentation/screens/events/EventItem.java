/*
 * Forwards a movie row's click: onMovieClicked passes the Event straight to the Receiver. The
 * tests build it from a lambda that records each movie.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events;

import ru.rambler.popcorn.sdk.data.models.events.Event;

/**
 * A movie row of the events lists; its clicks go to the list's receiver.
 */
public class EventItem {

    public interface Receiver {
        void onMovieClicked(Event movie);
    }

    private final Receiver receiver;

    public EventItem(Receiver receiver) {
        this.receiver = receiver;
    }

    public void onMovieClicked(Event movie) {
        receiver.onMovieClicked(movie);
    }
}
