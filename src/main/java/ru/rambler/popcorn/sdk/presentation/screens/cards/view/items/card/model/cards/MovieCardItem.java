/*
 * Immutable wrapper of one Event, shaped like EventCardItem but a separate class for a movie
 * entry.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards;

import ru.rambler.popcorn.sdk.data.model.event.Event;

public class MovieCardItem {
    private final Event event;

    public MovieCardItem(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
