/*
 * Extends the base schedules binding. The superclass constructor binds its own fields first; then
 * this class finds the venue name and address text views and the title layout, and attaches a
 * debounced click listener to the layout that calls onInfoButtonClicked. unbind clears these
 * fields and the listener, then delegates to the base unbind so the inherited bindings are cleared
 * too.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardSchedulesViewHolder_ViewBinding;

public class EventCardSchedulesViewHolder_ViewBinding extends BaseCardSchedulesViewHolder_ViewBinding {
    /**
     * Kept apart from the base class's own reference, so this unbind can check and clear its own
     * fields.
     */
    private EventCardSchedulesViewHolder target;

    private View placeTitleView;

    public EventCardSchedulesViewHolder_ViewBinding(EventCardSchedulesViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.textCinemaName = Utils.findRequiredViewAsType(source, R.id.text_cinema_name, "field 'textCinemaName'", TextView.class);
        target.textCinemaAddress = Utils.findRequiredViewAsType(source, R.id.text_cinema_address, "field 'textCinemaAddress'", TextView.class);

        View view;
        // One lookup serves both the field and the click handler; castView then requires the view
        // to be a LinearLayout.
        view = Utils.findRequiredView(source, R.id.place_title_linear_layout, "field 'placeTitleLinearLayout' and method 'onInfoButtonClicked'");
        target.placeTitleLinearLayout = Utils.castView(view, R.id.place_title_linear_layout, "field 'placeTitleLinearLayout'", LinearLayout.class);
        placeTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInfoButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EventCardSchedulesViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textCinemaName = null;
        target.textCinemaAddress = null;
        target.placeTitleLinearLayout = null;

        placeTitleView.setOnClickListener(null);
        placeTitleView = null;

        // Runs last, after this class's own state is cleared; a second unbind throws above before
        // ever reaching the base class.
        super.unbind();
    }
}
