/*
 * Immutable wrapper of one Event for an event entry; MovieCardItem wraps the same type.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards;

import ru.rambler.popcorn.sdk.data.model.event.Event;

public class EventCardItem {
    private final Event event;

    public EventCardItem(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
