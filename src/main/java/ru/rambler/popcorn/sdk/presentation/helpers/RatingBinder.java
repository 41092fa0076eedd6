/*
 * Shows a movie rating as text with one decimal.
 */
package ru.rambler.popcorn.sdk.presentation.helpers;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class RatingBinder {

    /**
     * Shows the rating with one decimal, or hides the view when there is none.
     */
    public void bind(Float rating, TextView view) {
        // Null, zero and negative values all count as no rating.
        if (rating == null || rating <= 0) {
            view.setVisibility(View.GONE);
        } else {
            // Locale.US fixes a dot as the separator; for example, 8.46 shows as "8.5".
            view.setText(String.format(Locale.US, "%.1f", rating));
            view.setVisibility(View.VISIBLE);
        }
    }
}
