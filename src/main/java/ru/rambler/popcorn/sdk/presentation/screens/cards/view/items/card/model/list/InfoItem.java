/*
 * One info row: a title and its value, which CardDescriptionAdapter writes into the title and
 * value views of the row.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list;

public class InfoItem implements CardListItem {
    private final String title;
    private final String info;

    public InfoItem(String title, String info) {
        this.title = title;
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
