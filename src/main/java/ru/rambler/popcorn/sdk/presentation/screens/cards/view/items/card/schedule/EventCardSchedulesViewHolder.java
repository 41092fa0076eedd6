/*
 * Renders the venue header of an event's schedule block: the venue name with an optional tinted
 * favorite icon, plus the venue description or address. At construction it registers with the
 * injected EventBus, so onColorsChanged can recolor the two texts when the color scheme changes.
 * The selectable flag is fixed at construction and decides two things: the ripple background, and
 * whether a tap reaches the interaction listener with the last bound venue.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.rambler.popcorn.sdk.EventBus;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Schedule;
import ru.rambler.popcorn.sdk.data.model.event.Venue;
import ru.rambler.popcorn.sdk.data.model.theme.ColorScheme;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeInfo;
import ru.rambler.popcorn.sdk.di.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base.BaseCardSchedulesViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener.CardInteractionListener;

public class EventCardSchedulesViewHolder extends BaseCardSchedulesViewHolder implements EventBus.ColorAware {

    @Inject
    CardInteractionListener interactionListener;
    @Inject
    EventBus eventBus;
    @BindView(R.id.text_cinema_name)
    TextView textCinemaName;
    @BindView(R.id.text_cinema_address)
    TextView textCinemaAddress;
    @BindView(R.id.place_title_linear_layout)
    LinearLayout placeTitleLinearLayout;

    /**
     * Set by each bindSchedule call and read by the click handler, so a tap reports the venue
     * currently shown.
     */
    private Venue venue;
    private boolean selectable;

    public EventCardSchedulesViewHolder(View itemView, boolean selectable) {
        super(itemView);
        AppComponent.get().inject(this);
        ButterKnife.bind(this, itemView);

        this.selectable = selectable;

        // Registration comes after view binding, so the text views exist whenever onColorsChanged
        // runs.
        eventBus.register(this);

        if (selectable) {
            // Selectable headers get the theme's selectableItemBackground for touch feedback; the
            // others lose any background, so they show no pressed state.
            placeTitleLinearLayout.setBackgroundResource(getSelectableBackgroundRes());
        } else {
            placeTitleLinearLayout.setBackground(null);
        }
    }

    @Override
    public void bindSchedule(Schedule schedule) {
        venue = schedule.getVenue();
        String description = venue.getDescription();
        // A non-empty description wins; otherwise the address is shown.
        textCinemaAddress.setText(TextUtils.isEmpty(description) ? venue.getAddress() : description);

        textCinemaName.setText(venue.getName());
        if (venue.isFavorite()) {
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set
            // explicitly to a square of favorite_place_icon_size; the icon is tinted with the
            // brand color.
            Drawable favoriteIcon = ContextCompat.getDrawable(textCinemaName.getContext(), R.drawable.ic_menu_favorites_active_black);
            favoriteIcon.setColorFilter(ContextCompat.getColor(textCinemaName.getContext(), R.color.kassa_brend_color), PorterDuff.Mode.SRC_ATOP);
            int size = getDimension(R.dimen.favorite_place_icon_size);
            favoriteIcon.setBounds(0, 0, size, size);
            textCinemaName.setCompoundDrawablePadding(getDimension(R.dimen.favorite_place_icon_padding));
            textCinemaName.setCompoundDrawables(null, null, favoriteIcon, null);
        } else {
            // Clears the icon so a recycled holder that last showed a favorite venue does not keep
            // it.
            textCinemaName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Converts a dimension resource to whole pixels for the current screen density.
     */
    private int getDimension(int dimensionId) {
        return textCinemaName.getResources().getDimensionPixelSize(dimensionId);
    }

    private int getSelectableBackgroundRes() {
        TypedValue outValue = new TypedValue();
        itemView.getContext().getTheme().
                resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // Passing true resolves references, so resourceId holds the final drawable resource rather
        // than an attribute id.
        return outValue.resourceId;
    }

    @Override
    public void onColorsChanged(ColorScheme colorScheme, ThemeInfo themeInfo) {
        textCinemaName.setTextColor(colorScheme.getTitleColor());
        textCinemaAddress.setTextColor(colorScheme.getSubtitleColor());
    }

    @OnClick(R.id.place_title_linear_layout)
    void onInfoButtonClicked() {
        // Non-selectable headers ignore taps, even though the click listener is still attached.
        if (selectable) {
            interactionListener.onVenueClicked(venue);
        }
    }
}
