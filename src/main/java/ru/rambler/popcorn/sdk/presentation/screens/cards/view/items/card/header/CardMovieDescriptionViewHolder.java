/*
 * Shows a movie card's event description, falling back to a default string when the description is
 * empty or null. The whole row forwards taps to the listener given at construction.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.widget.KassaTextView;
import ru.rambler.kassa.ui.adapter.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.MovieCardItem;

public class CardMovieDescriptionViewHolder extends BaseViewHolder {
    @BindView(R.id.movie_description)
    KassaTextView movieDescription;
    MovieDescriptionClickListener listener;

    public CardMovieDescriptionViewHolder(View itemView, MovieDescriptionClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void bind(Object item) {
        MovieCardItem movieCardItem = (MovieCardItem) item;

        bindMovie(movieCardItem);
    }

    public void bindMovie(MovieCardItem movieCardItem) {
        Event event = movieCardItem.getEvent();

        // Null and empty descriptions both get the default text.
        if (TextUtils.isEmpty(event.getDescription())) {
            movieDescription.setText(R.string.event_default_description);
        } else {
            movieDescription.setText(event.getDescription());
        }

        // The click listener is set again on every bind, and each call replaces the previous one
        // on itemView, so rebinding does not stack listeners.
        itemView.setOnClickListener(view -> listener.onClick());
    }

    public interface MovieDescriptionClickListener {
        void onClick();
    }
}
