package ru.rambler.popcorn.sdk.presentation.screens.featured.current.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.buyticket.presentation.utils.TagViewUtils;
import ru.rambler.kassa.ui.adapter.BaseViewHolder;
import ru.rambler.kassa.sdk.widget.KassaTextView;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.AppComponent;
import ru.rambler.popcorn.sdk.utils.DateUtils;
import ru.rambler.popcorn.sdk.images.ImageLoader;
import ru.rambler.popcorn.sdk.data.model.event.Event;
import ru.rambler.popcorn.sdk.data.model.event.Schedule;
import ru.rambler.popcorn.sdk.data.model.entity.Session;
import ru.rambler.popcorn.sdk.data.model.event.Venue;
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView;

/**
 * Binds one Schedule into a featured card. Holders are recycled, so every bind first undoes what
 * the previous bind appended or attached.
 */
public final class FeaturedViewHolder extends BaseViewHolder {

    private final Context context;

    private final FeaturedListener featuredListener;

    public ImageLoader imageLoader;

    /**
     * Shared by all holders, which works because Joda formatters are immutable and thread-safe. It
     * prints a two-digit day and the full month name in the Russian locale, so day 5 prints as
     * "05" followed by the month.
     */
    private static final DateTimeFormatter dateFormat =
                        DateTimeFormat.forPattern("dd MMMM").withLocale(new Locale("RU"));

    public interface FeaturedListener {
        void onEventClick(Event event);
        void onSessionClick(Session session);
    }

    /**
     * Any item that is not a Schedule fails here with a ClassCastException.
     */
    @Override
    public void bind(Object o) {
        bindSchedule((Schedule) o);
    }

    public FeaturedViewHolder(View itemView, FeaturedListener featuredListener) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(featuredListener, "featuredListener");
        this.featuredListener = featuredListener;
        Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "itemView.context");
        this.context = context;
        // Injection fills imageLoader. If it has not run before the first bind, bindCover throws
        // an uninitialized-property exception.
        AppComponent.get().inject(this);
    }

    /**
     * Event and sessions must be non-null, but place may be null. clearViews has to run first
     * because tags are appended with addView. Without it, a recycled card would keep the previous
     * schedule's tags next to the new ones.
     */
    public void bindSchedule(final Schedule schedule) {
        Intrinsics.checkParameterIsNotNull(schedule, "schedule");
        clearViews();
        Event event = schedule.getEvent();
        Intrinsics.checkExpressionValueIsNotNull((Object) event, "schedule.event");
        bindTitle(event);
        Event event1 = schedule.getEvent();
        Intrinsics.checkExpressionValueIsNotNull((Object) event1, "schedule.event");
        bindCover(event1);
        Event event2 = schedule.getEvent();
        Intrinsics.checkExpressionValueIsNotNull((Object) event2, "schedule.event");
        bindRatingAgeGenres(event2);
        List<Session> list = schedule.getSessions();
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "schedule.sessions");
        bindSessions(list);
        bindPlace(schedule.getVenue());
    }

    /**
     * The cover URL is used when it is non-empty. A null or empty cover falls back to the poster
     * URL, which is passed on unchecked. The screen width and height are given as the target size.
     */
    private final void bindCover(final Event event) {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "context.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        String imageUrl;
        CharSequence coverUrl = event.getCoverUrl();
        if (coverUrl == null || coverUrl.length() == 0) {
            imageUrl = event.getPosterUrl();
        } else {
            imageUrl = event.getCoverUrl();
        }
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        imageLoader.load(imageUrl, (RoundedImageView) view.findViewById(R.id.cover), R.drawable.placeholder,
                                                        displayMetrics.widthPixels, displayMetrics.heightPixels);
        View view2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
        ((RoundedImageView) view2.findViewById(R.id.cover)).setOnClickListener(
                                                                (View.OnClickListener) new View.OnClickListener() {
            // Captures the event of this bind. clearViews detaches it before the next bind, so a
            // stale event is never reported.
            public final void onClick(View view) {
                FeaturedViewHolder.getListener(FeaturedViewHolder.this).onEventClick(event);
            }
        });
    }

    private final void bindTitle(final Event event) {
        View view = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        KassaTextView title = (KassaTextView) view.findViewById(R.id.movie_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "itemView.movie_title");
        title.setText((CharSequence) event.getTitle());
        View view1 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view1, "itemView");
        ((KassaTextView) view1.findViewById(R.id.movie_title)).setOnClickListener(
                                                            (View.OnClickListener) new View.OnClickListener() {
            public final void onClick(View view) {
                FeaturedViewHolder.getListener(FeaturedViewHolder.this).onEventClick(event);
            }
        });
    }

    /**
     * Tags go in a fixed order: rating, then age, then genres. Only the rating tag is added with
     * vertical = true; the others get false through the mask.
     */
    private final void bindRatingAgeGenres(Event event) {
        // A rating of zero or below adds no rating tag.
        if (event.getAfishaRating() > 0) {
            String afishaRating = context.getString(R.string.event_afisha_rating, event.getAfishaRating());
            Intrinsics.checkExpressionValueIsNotNull((Object) afishaRating, "context.getString(R.stri\u2026ting, event.afishaRating)");
            addTag(StringsKt.replace(afishaRating, ",", ".", false), true);
        }
        CharSequence ageText = event.getAgeRating();
        // A null or empty age adds no tag.
        if (ageText != null && ageText.length() != 0) {
            String age = event.getAgeRating();
            Intrinsics.checkExpressionValueIsNotNull((Object) age, "event.age");
            addTag$default(this, age, false, 2, (Object) null);
        }
        CharSequence genreText = event.getGenres();
        if (genreText != null && genreText.length() != 0) {
            String genre = event.getGenres();
            Intrinsics.checkExpressionValueIsNotNull((Object) genre, "event.genre");
            // Genre tags are added in ascending length order. Kotlin's sortedWith is stable, so
            // genres of equal length keep their order from the source string.
            for (Object genreTag : CollectionsKt.sortedWith(
                                    (Iterable) StringsKt.split((CharSequence) genre, new String[]{","}, false, 0),
                                                                    (Comparator) new GenreComparator())) {
                addTag$default(this, (String) genreTag, false, 2, (Object) null);
            }
        }
    }

    /**
     * A null venue hides the place text together with the location icon and distance. Otherwise
     * the name is always shown, and the icon and distance appear only when a distance string is
     * present.
     */
    private final void bindPlace(Venue venue) {
        if (venue != null) {
            View view = itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
            TextView place = (TextView) view.findViewById(R.id.place);
            Intrinsics.checkExpressionValueIsNotNull((Object) place, "itemView.place");
            place.setVisibility(View.VISIBLE);
            View view1 = itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view1, "itemView");
            TextView place2 = (TextView) view1.findViewById(R.id.place);
            Intrinsics.checkExpressionValueIsNotNull((Object) place2, "itemView.place");
            place2.setText((CharSequence) venue.getName());
            boolean z;
            CharSequence distance = venue.getDistance();
            if (distance != null && distance.length() != 0) {
                z = true;
            } else {
                z = false;
            }
            setPlaceIconsVisible(z);
            if (z) {
                View view2 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
                KassaTextView placeDist = (KassaTextView) view2.findViewById(R.id.placeDist);
                Intrinsics.checkExpressionValueIsNotNull((Object) placeDist, "itemView.placeDist");
                placeDist.setText((CharSequence) context.getString(R.string.featured_distance_filter, venue.getDistance()));
            }
            // Favorite venues get an icon at the right of the name. Non-favorites have their
            // compound drawables cleared so a recycled view does not keep the icon.
            if (venue.isFavorite()) {
                View view3 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view3, "itemView");
                TextView place3 = (TextView) view3.findViewById(R.id.place);
                Intrinsics.checkExpressionValueIsNotNull((Object) place3, "itemView.place");
                Drawable drawable = ContextCompat
                                    .getDrawable(place3.getContext(), R.drawable.ic_menu_favorites_active_black);
                View view4 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view4, "itemView");
                TextView place4 = (TextView) view4.findViewById(R.id.place);
                Intrinsics.checkExpressionValueIsNotNull((Object) place4, "itemView.place");
                int dimensionPixelSize = place4.getResources()
                                    .getDimensionPixelSize(R.dimen.favorite_place_icon_size);
                // A missing drawable resource ends here with a NullPointerException.
                if (drawable == null) {
                    Intrinsics.throwNpe();
                }
                View view5 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view5, "itemView");
                TextView place5 = (TextView) view5.findViewById(R.id.place);
                Intrinsics.checkExpressionValueIsNotNull((Object) place5, "itemView.place");
                // SRC_ATOP tints only the icon's opaque pixels, turning the shape white while
                // transparent areas stay clear.
                drawable.setColorFilter(ContextCompat
                                .getColor(place5.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawables uses the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant. Without this square size the icon would not show at
                // the intended size.
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                View view6 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view6, "itemView");
                TextView place6 = (TextView) view6.findViewById(R.id.place);
                Intrinsics.checkExpressionValueIsNotNull((Object) place6, "itemView.place");
                View view7 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view7, "itemView");
                TextView place7 = (TextView) view7.findViewById(R.id.place);
                Intrinsics.checkExpressionValueIsNotNull((Object) place7, "itemView.place");
                place6.setCompoundDrawablePadding(place7.getResources()
                            .getDimensionPixelSize(R.dimen.favorite_place_icon_padding));
                View view8 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view8, "itemView");
                ((TextView) view8.findViewById(R.id.place))
                        .setCompoundDrawables(null, null, drawable, null);
            } else {
                View view9 = itemView;
                Intrinsics.checkExpressionValueIsNotNull((Object) view9, "itemView");
                ((TextView) view9.findViewById(R.id.place))
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            View view10 = itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view10, "itemView");
            TextView place8 = (TextView) view10.findViewById(R.id.place);
            Intrinsics.checkExpressionValueIsNotNull((Object) place8, "itemView.place");
            place8.setVisibility(View.GONE);
            setPlaceIconsVisible(false);
        }
    }

    /**
     * The location icon and distance always share one visibility. GONE rather than INVISIBLE means
     * the hidden pair takes no space.
     */
    private final void setPlaceIconsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        View view = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        ImageView placeLocationIcon = (ImageView) view.findViewById(R.id.placeLocationIcon);
        Intrinsics.checkExpressionValueIsNotNull((Object) placeLocationIcon, "itemView.placeLocationIcon");
        placeLocationIcon.setVisibility(visibility);
        View view1 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view1, "itemView");
        KassaTextView placeDist = (KassaTextView) view1.findViewById(R.id.placeDist);
        Intrinsics.checkExpressionValueIsNotNull((Object) placeDist, "itemView.placeDist");
        placeDist.setVisibility(visibility);
    }

    /**
     * The first session is treated as the nearest one, so callers must pass the list in time
     * order. An empty list hides the date label. The list goes to SessionsView even when it is
     * empty.
     */
    private final void bindSessions(final List<? extends Session> sessions) {
        final Session nearestSession = (Session) CollectionsKt.firstOrNull(sessions);
        if (nearestSession != null) {
            DateTime nearestSessionDate = DateUtils.getSessionDate(nearestSession);
            // Now is expressed in the session's timezone, so "same day" means the same calendar
            // date where the session takes place.
            DateTime currentDate = DateUtils.toDateTime(System.currentTimeMillis(), nearestSession.getTimezone());
            boolean sameDay = nearestSessionDate.toLocalDate()
                    .compareTo((ReadablePartial) currentDate.toLocalDate()) == 0;
            View view = itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
            KassaTextView tvSessionDate = (KassaTextView) view.findViewById(R.id.tvSessionDate);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvSessionDate, "itemView.tvSessionDate");
            // The date is hidden for sessions on today's date. For example, a session on the 14th
            // viewed on the 13th shows its date. The text is set in both cases.
            tvSessionDate.setVisibility(sameDay? View.GONE : View.VISIBLE);
            View view1 = itemView;
            Intrinsics.checkExpressionValueIsNotNull((Object) view1, "itemView");
            KassaTextView tvSessionDate1 = (KassaTextView) view1.findViewById(R.id.tvSessionDate);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvSessionDate1, "itemView.tvSessionDate");
            String date = dateFormat.print((ReadableInstant) nearestSessionDate);
            tvSessionDate1.setText((CharSequence) context.getString(R.string.format_featured_date, date));
        } else {
            ((KassaTextView) itemView.findViewById(R.id.tvSessionDate)).setVisibility(View.GONE);
        }
        View view2 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
        ((SessionsView) view2.findViewById(R.id.view_sessions)).setSessions((List) sessions);
        View view3 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view3, "itemView");
        ((SessionsView) view3.findViewById(R.id.view_sessions)).setOnSelectListener(
                                                                    (SessionsView.OnSelectListener) new SessionsView.OnSelectListener() {
            @Override
            public final void onSelect(Session session) {
                FeaturedListener listener = FeaturedViewHolder.getListener(FeaturedViewHolder.this);
                // A null session from SessionsView fails this check before it reaches the
                // listener.
                Intrinsics.checkExpressionValueIsNotNull((Object) session, "item");
                listener.onSessionClick(session);
            }
        });
    }

    /**
     * Only removes what binding appends or attaches: tags and click listeners. Title, cover, place
     * and sessions are overwritten by the bind itself.
     */
    private final void clearViews() {
        View view = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        ((FlexboxLayout) view.findViewById(R.id.tagsFlexboxLayout)).removeAllViews();
        View view2 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view2, "itemView");
        ((KassaTextView) view2.findViewById(R.id.movie_title)).setOnClickListener(null);
        View view3 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view3, "itemView");
        ((RoundedImageView) view3.findViewById(R.id.cover)).setOnClickListener(null);
        View view4 = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view4, "itemView");
        ((SessionsView) view4.findViewById(R.id.view_sessions)).setOnSelectListener(null);
    }

    // Falls back to vertical = false when bit 2 of the mask is set.
    static void addTag$default(FeaturedViewHolder featuredViewHolder,
                                    String str, boolean vertical, int mask, Object obj) {
        // Every caller in this class passes mask 2, so vertical is always false here whatever
        // value is passed in.
        if ((mask & 2) != 0) {
            vertical = false;
        }
        featuredViewHolder.addTag(str, vertical);
    }

    /**
     * Tags appear in call order, and the flexbox wraps them onto new lines as needed.
     */
    private final void addTag(String str, boolean vertical) {
        View view = itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "itemView");
        ((FlexboxLayout) view.findViewById(R.id.tagsFlexboxLayout))
                                        .addView((View) TagViewUtils.createTagView(context, str, vertical));
    }

    /**
     * Gives the anonymous click listeners access to the holder's listener field.
     */
    public static final FeaturedListener getListener(FeaturedViewHolder holder) {
        return holder.featuredListener;
    }

    // Orders genre tags by their length.
    private static final class GenreComparator implements Comparator<String> {
        @Override
        public int compare(String first, String second) {
            // Shorter strings come first, and equal lengths compare as 0. A null genre piece would
            // throw here.
            return Integer.compare(first.length(), second.length());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
