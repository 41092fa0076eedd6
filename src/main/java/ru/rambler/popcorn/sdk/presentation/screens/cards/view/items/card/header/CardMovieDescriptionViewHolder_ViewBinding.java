/*
 * Finds the movie_description view, checks that it is a KassaTextView and assigns it to the
 * holder. unbind clears that field and the stored target, throwing on a second call so a cleared
 * binding is not reused.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.widget.KassaTextView;
import ru.rambler.popcorn.sdk.R;

public class CardMovieDescriptionViewHolder_ViewBinding implements Unbinder {
    private CardMovieDescriptionViewHolder target;

    public CardMovieDescriptionViewHolder_ViewBinding(CardMovieDescriptionViewHolder target, View source) {
        this.target = target;

        target.movieDescription = Utils.findRequiredViewAsType(source, R.id.movie_description, "field 'movieDescription'", KassaTextView.class);
    }

    @Override
    public void unbind() {
        CardMovieDescriptionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the field makes any later unbind hit the check above.
        this.target = null;

        target.movieDescription = null;
    }
}
