/*
 * Base holding a poster's title view, trailer view, the bound movie and the list item that handles
 * its clicks.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.TextView;

import ru.rambler.popcorn.sdk.data.models.events.Event;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventItem;

/**
 * Base of the movie poster binders: the title, the trailer button and the click on the movie.
 */
public abstract class BaseEventItemPosterBinder {
    TextView movieTitleTextView;
    View trailerView;

    protected EventItem eventItem;
    protected Event event;

    /**
     * Hands the bound movie to the list's item.
     */
    void onMovieClicked() {
        // Uses the event stored at the time of the click, so eventItem and event must both be set
        // before a click arrives.
        eventItem.onMovieClicked(event);
    }
}
