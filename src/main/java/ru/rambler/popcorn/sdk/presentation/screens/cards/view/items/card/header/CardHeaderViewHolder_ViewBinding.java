/*
 * Wires the header holder to its layout. It finds the date text view and stores it in the holder,
 * then attaches debounced click listeners to that view and to the calendar icon, each calling its
 * own click method on the holder. The views are kept in fields so unbind can detach the listeners
 * and drop the references; unbind may run only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardHeaderViewHolder_ViewBinding implements Unbinder {
    private CardHeaderViewHolder target;

    private View dateView;
    private View calendarView;

    public CardHeaderViewHolder_ViewBinding(CardHeaderViewHolder target, View source) {
        this.target = target;

        View view;
        // The date view serves both the field and the click handler, so it is looked up once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.text_date, "field 'textViewDate' and method 'dateItemClicked'");
        target.textViewDate = Utils.castView(view, R.id.text_date, "field 'textViewDate'", TextView.class);
        dateView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // dateItemClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateItemClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.calendar_image_view, "method 'calendarItemClicked'");
        calendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calendarItemClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CardHeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewDate = null;

        // The listeners are cleared so the views stop referencing the holder through the anonymous
        // listener classes.
        dateView.setOnClickListener(null);
        dateView = null;
        calendarView.setOnClickListener(null);
        calendarView = null;
    }
}
