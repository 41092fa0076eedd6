/*
 * Adds the horizontal poster and the extra-info text to the base binding, so a layout used here
 * needs those two ids as well as the base title, trailer and container ids. unbind clears these
 * two first, then lets the base release its views and listener.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SoonMoviePosterBinder_ViewBinding extends BaseEventItemPosterBinder_ViewBinding {
    private SoonMoviePosterBinder binder;

    public SoonMoviePosterBinder_ViewBinding(SoonMoviePosterBinder binder, View view) {
        super(binder, view);
        this.binder = binder;
        binder.horizontalPoster = Utils.findRequiredViewAsType(view, R.id.image_horizontal_poster, "field 'horizontalPoster'", ImageView.class);
        binder.extraInfo = Utils.findRequiredViewAsType(view, R.id.extra_info, "field 'extraInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        SoonMoviePosterBinder binder = this.binder;
        if (binder == null) throw new IllegalStateException("Bindings already cleared.");
        this.binder = null;
        binder.horizontalPoster = null;
        binder.extraInfo = null;
        super.unbind();
    }
}
