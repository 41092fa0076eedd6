/*
 * Extends the base binding with the remaining views of the full poster item. The super constructor
 * sets the base title, the trailer and the click listener. This constructor then fills the
 * subclass fields, including its own title and trailer fields, which hide the base ones. The
 * year-and-age and premiere-date views use optional lookups and stay null when absent, and the
 * premiere badge uses a plain lookup with the same result.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class EventItemPosterBinder_ViewBinding extends BaseEventItemPosterBinder_ViewBinding {
    private EventItemPosterBinder binder;

    public EventItemPosterBinder_ViewBinding(EventItemPosterBinder binder, View view) {
        super(binder, view);
        this.binder = binder;
        // Assigns through an EventItemPosterBinder reference, so it fills the subclass's hiding
        // field; the super constructor has already set the base one.
        binder.movieTitleTextView = Utils.findRequiredViewAsType(view, R.id.text_movie_title, "field 'movieTitleTextView'", TextView.class);
        binder.textViewGenre = Utils.findRequiredViewAsType(view, R.id.text_genre, "field 'textViewGenre'", TextView.class);
        binder.textViewYearAndAge = Utils.findOptionalViewAsType(view, R.id.text_age, "field 'textViewYearAndAge'", TextView.class);
        binder.premiereButton = view.findViewById(R.id.button_premiere);
        binder.premiereTextView = Utils.findOptionalViewAsType(view, R.id.text_view_premiere, "field 'premiereTextView'", TextView.class);
        binder.trailerView = Utils.findRequiredView(view, R.id.trailer_button, "field 'trailerView'");
        binder.imagePoster = Utils.findRequiredViewAsType(view, R.id.image_poster, "field 'imagePoster'", ImageView.class);
        binder.verdict = Utils.findRequiredViewAsType(view, R.id.verdict, "field 'verdict'", TextView.class);
        binder.afishaRating = Utils.findRequiredViewAsType(view, R.id.rating, "field 'afishaRating'", TextView.class);
    }

    @Override
    public void unbind() {
        EventItemPosterBinder binder = this.binder;
        if (binder == null) throw new IllegalStateException("Bindings already cleared.");
        this.binder = null;
        binder.movieTitleTextView = null;
        binder.textViewGenre = null;
        binder.textViewYearAndAge = null;
        binder.premiereButton = null;
        binder.premiereTextView = null;
        binder.trailerView = null;
        binder.imagePoster = null;
        binder.verdict = null;
        binder.afishaRating = null;
        // Runs after this class's fields are cleared, so the base fields and the click listener
        // are released last; a repeated unbind throws above before it gets here.
        super.unbind();
    }
}
