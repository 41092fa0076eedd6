/*
 * Finds the view with id recycler in the item layout, checks that it is a RecyclerView and assigns
 * it to the holder's field, failing at construction if it is missing or of another type. unbind
 * clears the field and may run only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardDescriptionViewHolder_ViewBinding implements Unbinder {
    private CardDescriptionViewHolder target;

    public CardDescriptionViewHolder_ViewBinding(CardDescriptionViewHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardDescriptionViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of quietly succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
    }
}
