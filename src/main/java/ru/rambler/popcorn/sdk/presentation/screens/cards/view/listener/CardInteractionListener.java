/*
 * Callbacks for taps on an event card's date and venue items; a venue tap passes the tapped Venue.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener;

import ru.rambler.popcorn.sdk.data.model.event.Venue;

/**
 * Receives the taps of an event card's items; the card screen hands it to AppComponent.
 */
public interface CardInteractionListener {
    void onDateClicked();

    void onVenueClicked(Venue venue);
}
