/*
 * Ties a poster binder to a view tree: the constructor finds the title text, trailer view and
 * movie container under the root, stores the first two on the binder, and gives the container a
 * debounced click listener that calls onMovieClicked. unbind clears those fields and the listener.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class BaseEventItemPosterBinder_ViewBinding implements Unbinder {
    private BaseEventItemPosterBinder binder;
    private View movieContainer;

    public BaseEventItemPosterBinder_ViewBinding(final BaseEventItemPosterBinder binder, View view) {
        this.binder = binder;
        binder.movieTitleTextView = Utils.findRequiredViewAsType(view, R.id.text_movie_title, "field 'movieTitleTextView'", TextView.class);
        binder.trailerView = Utils.findRequiredView(view, R.id.trailer_button, "field 'trailerView'");
        // Required lookups fail when the id is absent, so every layout passed here needs all three
        // ids.
        movieContainer = Utils.findRequiredView(view, R.id.movie_container, "method 'onMovieClicked'");
        movieContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onMovieClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BaseEventItemPosterBinder binder = this.binder;
        // Because binder is cleared first, a second unbind throws here instead of touching views
        // that were already released.
        if (binder == null) throw new IllegalStateException("Bindings already cleared.");
        this.binder = null;
        binder.movieTitleTextView = null;
        binder.trailerView = null;
        movieContainer.setOnClickListener(null);
        movieContainer = null;
    }
}
