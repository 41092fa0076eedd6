/*
 * Binds one featured Schedule into a recycled list card: the title, a cover image, rating, age and
 * genre tags, a row of sessions with an optional date label, and the venue with its distance and
 * favourite mark. bind casts its item to Schedule and passes it to bindSchedule. bindSchedule
 * first clears what the previous item left behind, then runs each bind step, and every step looks
 * up its views in itemView by id. Clicks on the title or cover report the Event, and a session
 * picked in SessionsView reports that Session, all through the FeaturedListener given to the
 * constructor.
 */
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

public final class FeaturedViewHolder extends BaseViewHolder {

    private final Context context;

    private final FeaturedListener featuredListener;

    /**
     * Public and never assigned in this class. bindCover throws if it is still null, so it must be
     * set before the first bind; the injection call in the constructor is the hook for that.
     */
    public ImageLoader imageLoader;

    /**
     * Prints the day number and full month name in Russian. Joda formatters are immutable, so one
     * static instance serves all holders.
     */
    private static final DateTimeFormatter dateFormat =
                        DateTimeFormat.forPattern("dd MMMM").withLocale(new Locale("RU"));

    public interface FeaturedListener {
        void onEventClick(Event event);
        void onSessionClick(Session session);
    }

    @Override
    public void bind(Object o) {
        // Any item that is not a Schedule fails here with a ClassCastException.
        bindSchedule((Schedule) o);
    }

    public FeaturedViewHolder(View itemView, FeaturedListener featuredListener) {
        super(itemView);
        // A null view or listener fails here with an exception before any field is set.
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(featuredListener, "featuredListener");
        this.featuredListener = featuredListener;
        Context context = itemView.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "itemView.context");
        this.context = context;
        AppComponent.get().inject(this);
    }

    public void bindSchedule(final Schedule schedule) {
        Intrinsics.checkParameterIsNotNull(schedule, "schedule");
        // Clearing must come first. addTag only appends to the flexbox, so without it a recycled
        // card would keep the previous item's tags, and stale listeners would still point at the
        // old event or session.
        clearViews();
        Event event = schedule.getEvent();
        bindTitle(event);
        bindCover(event);
        bindRatingAgeGenres(event);
        bindSessions(schedule.getSessions());
        bindPlace(schedule.getVenue());
    }

    private final void bindCover(final Event event) {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull((Object) resources, "context.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        String imageUrl;
        CharSequence coverUrl = event.getCoverUrl();
        // A missing or empty cover falls back to the poster URL, which is passed on as it is even
        // if it is also empty.
        if (coverUrl == null || coverUrl.length() == 0) {
            imageUrl = event.getPosterUrl();
        } else {
            imageUrl = event.getCoverUrl();
        }
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // The image is requested at the screen's full width and height in pixels.
        imageLoader.load(imageUrl, (RoundedImageView) itemView.findViewById(R.id.cover), R.drawable.placeholder,
                                                        displayMetrics.widthPixels, displayMetrics.heightPixels);
        ((RoundedImageView) itemView.findViewById(R.id.cover)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The closure captures the event that was bound at that moment; clearViews removes
                // this listener when the card is rebound.
                FeaturedViewHolder.getListener(FeaturedViewHolder.this).onEventClick(event);
            }
        });
    }

    private final void bindTitle(final Event event) {
        KassaTextView title = (KassaTextView) itemView.findViewById(R.id.movie_title);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "itemView.movie_title");
        title.setText((CharSequence) event.getTitle());
        title.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FeaturedViewHolder.getListener(FeaturedViewHolder.this).onEventClick(event);
            }
        });
    }

    /**
     * Tags go in a fixed order: rating, then age, then genres. Only the rating tag is added with
     * vertical = true; the others get false.
     */
    private final void bindRatingAgeGenres(Event event) {
        // A rating of zero or below means no rating tag at all. Commas in the formatted string
        // become dots, so a result such as 7,5 is shown as 7.5.
        if (event.getAfishaRating() > 0) {
            String afishaRating = context.getString(R.string.event_afisha_rating, event.getAfishaRating());
            Intrinsics.checkExpressionValueIsNotNull((Object) afishaRating, "context.getString(R.stri\u2026ting, event.afishaRating)");
            addTag(StringsKt.replace(afishaRating, ",", ".", false), true);
        }
        String age = event.getAgeRating();
        if (age != null && age.length() != 0) {
            addTag(age, false);
        }
        String genre = event.getGenres();
        if (genre != null && genre.length() != 0) {
            // Splitting is on bare commas with no trimming. "Drama, Comedy" yields "Drama" (length
            // 5) and " Comedy" (length 7, leading space included), so that order is kept. An empty
            // piece from ",," has length 0, sorts first and becomes an empty tag. Equal lengths
            // keep their split order because sortedWith is stable.
            for (String genreTag : CollectionsKt.sortedWith(
                                    StringsKt.split(genre, new String[]{","}, false, 0), new GenreComparator())) {
                addTag(genreTag, false);
            }
        }
    }

    private final void bindPlace(Venue venue) {
        if (venue != null) {
            TextView place = (TextView) itemView.findViewById(R.id.place);
            Intrinsics.checkExpressionValueIsNotNull((Object) place, "itemView.place");
            // Visibility is set back to VISIBLE because an earlier null venue on this recycled
            // view may have set it to GONE.
            place.setVisibility(View.VISIBLE);
            place.setText(venue.getName());
            CharSequence distance = venue.getDistance();
            boolean hasDistance;
            if (distance != null && distance.length() != 0) {
                hasDistance = true;
            } else {
                hasDistance = false;
            }
            // The location icon and the distance text are shown or hidden together, and only when
            // a non-empty distance exists.
            setPlaceIconsVisible(hasDistance);
            if (hasDistance) {
                KassaTextView placeDist = (KassaTextView) itemView.findViewById(R.id.placeDist);
                Intrinsics.checkExpressionValueIsNotNull((Object) placeDist, "itemView.placeDist");
                placeDist.setText(context.getString(R.string.featured_distance_filter, venue.getDistance()));
            }
            if (venue.isFavorite()) {
                Drawable drawable = ContextCompat
                                    .getDrawable(place.getContext(), R.drawable.ic_menu_favorites_active_black);
                int dimensionPixelSize = place.getResources()
                                    .getDimensionPixelSize(R.dimen.favorite_place_icon_size);
                if (drawable == null) {
                    Intrinsics.throwNpe();
                }
                drawable.setColorFilter(ContextCompat
                                .getColor(place.getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to the
                // square icon size first. A drawable with empty bounds would not be drawn.
                drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                place.setCompoundDrawablePadding(place.getResources()
                            .getDimensionPixelSize(R.dimen.favorite_place_icon_padding));
                place.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Removes any favourite icon left over from a previously bound venue.
                place.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            ((TextView) itemView.findViewById(R.id.place)).setVisibility(View.GONE);
            // With no venue, the location icon and the distance text are hidden together with the
            // name.
            setPlaceIconsVisible(false);
        }
    }

    private final void setPlaceIconsVisible(boolean visible) {
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        ImageView placeLocationIcon = (ImageView) itemView.findViewById(R.id.placeLocationIcon);
        Intrinsics.checkExpressionValueIsNotNull((Object) placeLocationIcon, "itemView.placeLocationIcon");
        placeLocationIcon.setVisibility(visibility);
        KassaTextView placeDist = (KassaTextView) itemView.findViewById(R.id.placeDist);
        Intrinsics.checkExpressionValueIsNotNull((Object) placeDist, "itemView.placeDist");
        placeDist.setVisibility(visibility);
    }

    /**
     * The first session is treated as the nearest one, so callers must pass the list in time
     * order. An empty list hides the date label. The list goes to SessionsView even when it is
     * empty.
     */
    private final void bindSessions(final List<Session> sessions) {
        final Session nearestSession = CollectionsKt.firstOrNull(sessions);
        if (nearestSession != null) {
            DateTime nearestSessionDate = DateUtils.getSessionDate(nearestSession);
            // Now is expressed in the session's own timezone, so both dates compare as calendar
            // days in that zone. A session at 23:30 on the 5th and now at 10:00 on the 5th count
            // as the same day and hide the label. A session on the 6th shows it.
            DateTime currentDate = DateUtils.toDateTime(System.currentTimeMillis(), nearestSession.getTimezone());
            boolean sameDay = nearestSessionDate.toLocalDate()
                    .compareTo(currentDate.toLocalDate()) == 0;
            KassaTextView tvSessionDate = (KassaTextView) itemView.findViewById(R.id.tvSessionDate);
            Intrinsics.checkExpressionValueIsNotNull((Object) tvSessionDate, "itemView.tvSessionDate");
            // The label is hidden for today's sessions, but its text is still set on the next
            // lines either way.
            tvSessionDate.setVisibility(sameDay? View.GONE : View.VISIBLE);
            String date = dateFormat.print(nearestSessionDate);
            tvSessionDate.setText(context.getString(R.string.format_featured_date, date));
        } else {
            ((KassaTextView) itemView.findViewById(R.id.tvSessionDate)).setVisibility(View.GONE);
        }
        ((SessionsView) itemView.findViewById(R.id.view_sessions)).setSessions(sessions);
        ((SessionsView) itemView.findViewById(R.id.view_sessions)).setOnSelectListener(new SessionsView.OnSelectListener() {
            @Override
            public final void onSelect(Session session) {
                FeaturedListener listener = FeaturedViewHolder.getListener(FeaturedViewHolder.this);
                // A null session from SessionsView throws here instead of reaching the listener.
                Intrinsics.checkExpressionValueIsNotNull((Object) session, "item");
                listener.onSessionClick(session);
            }
        });
    }

    /**
     * Only the tags and the three click handlers are reset here. Text, visibility and icons are
     * overwritten by each bind step instead, because every step sets them in both of its branches.
     */
    private final void clearViews() {
        ((FlexboxLayout) itemView.findViewById(R.id.tagsFlexboxLayout)).removeAllViews();
        ((KassaTextView) itemView.findViewById(R.id.movie_title)).setOnClickListener(null);
        ((RoundedImageView) itemView.findViewById(R.id.cover)).setOnClickListener(null);
        ((SessionsView) itemView.findViewById(R.id.view_sessions)).setOnSelectListener(null);
    }

    /**
     * Each call appends one view, so tags appear in the order of the calls, after any tags already
     * present.
     */
    private final void addTag(String str, boolean vertical) {
        ((FlexboxLayout) itemView.findViewById(R.id.tagsFlexboxLayout))
                                        .addView(TagViewUtils.createTagView(context, str, vertical));
    }

    /**
     * Static accessor that the anonymous click and select listeners use to reach the holder's
     * listener.
     */
    public static final FeaturedListener getListener(FeaturedViewHolder holder) {
        return holder.featuredListener;
    }

    // Orders genre tags by their length.
    private static final class GenreComparator implements Comparator<String> {
        @Override
        public int compare(String first, String second) {
            // Compares only character counts, so two different genres of equal length compare as
            // equal.
            return Integer.compare(first.length(), second.length());
        }
    }

    /**
     * Holds no members. Its only instance is the static field below, and the marker constructor
     * just delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
