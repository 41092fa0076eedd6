/*
 * Immutable holder of the text that CardMessageViewHolder shows.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards;

public class MessageCardItem {
    private final String message;

    public MessageCardItem(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
