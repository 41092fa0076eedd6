/*
 * Renders the schedule date header of the cards screen: a fixed prefix followed by a relative or
 * formatted date drawn in a highlight color. Taps on the date text or the calendar icon are
 * forwarded to the injected CardInteractionListener. Injection must finish before any bind call,
 * since bindDate reads the injected context and formatDate reads the injected settings.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.kassa.ui.adapter.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.config.Settings;
import ru.rambler.popcorn.sdk.di.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.DateCardItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener.CardInteractionListener;

public class CardHeaderViewHolder extends BaseViewHolder {

    @Inject
    Settings settings;
    @Inject
    Context context;
    @Inject
    CardInteractionListener clickListener;

    @BindView(R.id.text_date)
    TextView textViewDate;

    /**
     * Shared by all instances, since Joda formatters are immutable; the pattern prints the day
     * without padding, followed by the full month name in the Russian locale.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d MMMM")
            .withLocale(new Locale("RU"));
    /**
     * Resolved once per holder, because the color does not change between binds.
     */
    private final int highlightColor;

    @OnClick(R.id.text_date)
    void dateItemClicked() {
        clickListener.onDateClicked();
    }

    @OnClick(R.id.calendar_image_view)
    void calendarItemClicked() {
        clickListener.onDateClicked();
    }

    public CardHeaderViewHolder(View itemView) {
        super(itemView);
        // Injection comes before view binding, so settings, context and clickListener are set
        // before any bind or click can reach them.
        AppComponent.get().inject(this);
        ButterKnife.bind(this, itemView);

        highlightColor = ContextCompat.getColor(itemView.getContext(), R.color.card_date_picker);
    }

    @Override
    public void bind(Object item) {
        DateCardItem dateCardItem = (DateCardItem) item;

        bindDate(dateCardItem);
    }

    public void bindDate(DateCardItem dateCardItem) {
        String prefix = context.getString(R.string.schedule_text);
        String date = formatDate(context, dateCardItem);
        // The prefix is joined directly to the date text, so the span below starts at the first
        // character of the date.
        String fullText = prefix + date;

        SpannableString spannableString = new SpannableString(fullText);
        // Only the date part, from prefix.length() to the end, takes the highlight color; the
        // prefix keeps the view's own text color.
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), prefix.length(), fullText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewDate.setText(spannableString);
    }

    /**
     * Every value is floored to midnight, so the comparisons work by calendar day. The order
     * matters: the late-night check runs first, so when isLateNight is true a past date reads as
     * tonight; otherwise any date before tomorrow, past dates included, reads as today. Example:
     * if today is the 10th, a date on the 11th is after today and before the 12th, so it reads as
     * tomorrow; the 13th falls through to the formatted branch.
     */
    private String formatDate(Context context, DateCardItem dateCardItem) {
        DateTime date = dateCardItem.getDate().dayOfMonth().roundFloorCopy();
        DateTime today = new DateTime().dayOfMonth().roundFloorCopy();
        DateTime tomorrow = new DateTime().plusDays(1).dayOfMonth().roundFloorCopy();
        DateTime dayAfterTomorrow = new DateTime().plusDays(2).dayOfMonth().roundFloorCopy();
        if (settings.isLateNight() && date.isBefore(today)) {
            return context.getString(R.string.schedule_tonight);
        } else if (date.isBefore(tomorrow)) {
            return context.getString(R.string.schedule_today);
        } else if (date.isAfter(today) && date.isBefore(dayAfterTomorrow)) {
            return context.getString(R.string.schedule_tomorrow);
        } else {
            return context.getString(R.string.schedule_date, dateFormatter.print(date));
        }
    }
}
