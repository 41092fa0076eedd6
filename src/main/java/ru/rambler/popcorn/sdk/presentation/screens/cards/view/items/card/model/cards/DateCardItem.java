/*
 * Immutable holder of one Joda DateTime for a date entry among the card items.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards;

import org.joda.time.DateTime;

public class DateCardItem {
    private final DateTime date;

    public DateCardItem(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }
}
