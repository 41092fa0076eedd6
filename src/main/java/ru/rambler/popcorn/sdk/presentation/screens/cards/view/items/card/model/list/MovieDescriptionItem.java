/*
 * The description row; CardDescriptionAdapter gives it its own tappable layout, unlike the info
 * rows.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list;

public class MovieDescriptionItem implements CardListItem {
    private final String description;

    public MovieDescriptionItem(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
