/*
 * Shows or hides a movie's trailer button and sets the tap to open the trailer URL through
 * IntentUtils.
 */
package ru.rambler.popcorn.sdk.presentation.helpers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ru.rambler.popcorn.sdk.data.models.events.Event;
import ru.rambler.popcorn.sdk.utils.IntentUtils;

public class TrailerBinder {

    /**
     * Shows the trailer button only for a movie with a trailer; a tap opens the trailer.
     */
    public void bind(Event movie, View trailerView) {
        String trailerUrl = movie.getTrailerUrl();
        // A null or empty url both hide the button.
        if (TextUtils.isEmpty(trailerUrl)) {
            trailerView.setVisibility(View.GONE);
            // Clears any listener from an earlier bind, so a reused view cannot open the previous
            // movie's trailer.
            trailerView.setOnClickListener(null);
        } else {
            trailerView.setVisibility(View.VISIBLE);
            // opens the viewer in its own task, whatever context the list was inflated with
            trailerView.setOnClickListener(view -> IntentUtils.startActivity(view.getContext(),
                    new Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }
    }
}
