package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list;

/**
 * A row of the event card's description list.
 */
public interface CardListItem {
}
