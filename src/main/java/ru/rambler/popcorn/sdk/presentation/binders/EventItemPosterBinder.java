/*
 * Fills a poster-style movie list item from an Event. bind or bindWithMode must come first: it
 * attaches the views through ButterKnife, registers the object with the event bus, and records the
 * item and whether trailer mode is on. bindMovie then puts the poster, trailer, title, rating,
 * year and age, genres, premiere state and verdict into those views. Views that may be missing
 * from a layout are null-checked, and trailer mode chooses between a premiere badge and a dated
 * premiere line.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus;
import ru.rambler.popcorn.sdk.EventBus;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.images.ImageLoader;
import ru.rambler.popcorn.sdk.data.model.theme.ColorScheme;
import ru.rambler.popcorn.sdk.data.models.colors.TextColors;
import ru.rambler.popcorn.sdk.data.models.events.Event;
import ru.rambler.popcorn.sdk.presentation.helpers.RatingBinder;
import ru.rambler.popcorn.sdk.presentation.helpers.TrailerBinder;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventItem;

public class EventItemPosterBinder extends BaseEventItemPosterBinder implements EventBus.ColorAware {

    /**
     * Joda formatters are immutable, so one static instance serves every item; "d MMMM" prints the
     * day without a leading zero, then the full month name in Russian.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("d MMMM").withLocale(new Locale("RU"));

    // These fields hide the ones declared in BaseEventItemPosterBinder
    @BindView(R.id.text_movie_title) TextView movieTitleTextView;
    @BindView(R.id.text_genre) TextView textViewGenre;
    /**
     * The layout may lack this view, so it can be null; bindMovie and updateGenre check for that.
     */
    @BindView(R.id.text_age) TextView textViewYearAndAge;
    @BindView(R.id.button_premiere) View premiereButton;
    @BindView(R.id.text_view_premiere) TextView premiereTextView;
    @BindView(R.id.trailer_button) View trailerView;
    @BindView(R.id.image_poster) ImageView imagePoster;
    @BindView(R.id.verdict) TextView verdict;
    @BindView(R.id.rating) TextView afishaRating;

    private final Context context;
    private final ImageLoader imageLoader;
    private final RatingBinder ratingBinder;
    private final TrailerBinder trailerBinder;

    private final EventBus eventBus;
    /**
     * Set in bindWithMode. When true, the premiere badge is shown; when false, the start-date line
     * is shown.
     */
    private boolean trailerMode;

    public EventItemPosterBinder(Context context,
                                 ImageLoader imageLoader,
                                 RatingBinder ratingBinder,
                                 TrailerBinder trailerBinder,
                                 EventBus eventBus) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.ratingBinder = ratingBinder;
        this.trailerBinder = trailerBinder;
        this.eventBus = eventBus;
    }

    public void bind(View view, EventItem eventItem) {
        // Plain bind always uses trailer mode.
        bindWithMode(view, eventItem, true);
    }

    public void bindWithMode(View view, EventItem eventItem, boolean trailerMode) {
        // Must run before bindMovie, since it sets every view field that bindMovie reads.
        ButterKnife.bind(this, view);
        eventBus.register(this);
        this.eventItem = eventItem;
        this.trailerMode = trailerMode;
    }

    public void bindMovie(Event movie) {
        this.event = movie;

        trailerBinder.bind(movie, trailerView);
        imageLoader.load(movie.getPosterUrl(), imagePoster,
                R.drawable.placeholder,
                imagePoster.getResources().getDimensionPixelSize(R.dimen.poster_width),
                imagePoster.getResources().getDimensionPixelSize(R.dimen.poster_height));

        if (textViewYearAndAge != null) {
            updateYearAndAge();
        }

        // Runs after updateYearAndAge because it reads the year-and-age text to decide whether the
        // genres end with a separator.
        updateGenre();
        updatePremiereState();
        ratingBinder.bind(movie.getRating(), afishaRating);
        movieTitleTextView.setText(movie.getTitle());

        // The package of the host app decides the source: outside the listed apps, the external
        // verdict is shown.
        setVerdict(isExternalHostApp(verdict.getContext()) ? movie.getExternalVerdict() : movie.getVerdict());
    }

    private void setVerdict(String value) {
        // Null or empty hides the view with GONE, so it takes no space; any text makes it visible
        // again, undoing an earlier hide.
        if (TextUtils.isEmpty(value)) {
            verdict.setVisibility(View.GONE);
        } else {
            verdict.setText(value);
            verdict.setVisibility(View.VISIBLE);
        }
    }

    private void updatePremiereState() {
        // If trailer mode is on but the layout has no badge, or it is off and there is no date
        // line, nothing changes.
        if (premiereButton != null && trailerMode) {
            boolean premiereState = event.getTimeStatus() == MovieTimeStatus.PREMIERE;
            premiereButton.setVisibility(premiereState ? View.VISIBLE : View.GONE);
        } else if (premiereTextView != null && !trailerMode) {
            // Takes the date from getPremiereDate, which a subclass may override, and puts the
            // formatted day into the movie_start_date string.
            String date = dateFormatter.print(getPremiereDate());
            premiereTextView.setText(context.getString(R.string.movie_start_date, date));
        }
    }

    private void updateYearAndAge() {
        // Year 2015 and age "16+" give "2015, 16+". A year of 0 or the current year is dropped. If
        // there is neither, the view is emptied.
        StringBuilder builder = new StringBuilder();
        int year = event.getYear();
        // the current year is not shown
        if (year != 0 && year != (DateTime.now().getYear())) {
            builder.append(year);
        }
        String age = event.getAgeRestriction();
        if (age != null) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(age);
        }
        textViewYearAndAge.setText(builder);
    }

    private void updateGenre() {
        textViewGenre.setText(
                joinGenres(
                        event.getGenres(),
                        textViewYearAndAge != null && !TextUtils.isEmpty(textViewYearAndAge.getText())
                )
        );
    }

    /**
     * Joins the genres with ", " and, when hasAge is true, adds one more ", " after the last one.
     * ["Drama", "Comedy"] gives "Drama, Comedy", or "Drama, Comedy, " when hasAge is true. Null or
     * empty input gives an empty string whatever hasAge is.
     */
    private String joinGenres(String[] genres, boolean hasAge) {
        String text;
        if ((genres != null) && (genres.length != 0)) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < genres.length; i++) {
                String genre = genres[i];
                builder.append(genre);
                if ((i + 1) != genres.length) {
                    builder.append(", ");
                } else if (hasAge) {
                    builder.append(", ");
                }
            }
            text = builder.toString();
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Supplies the date for the non-trailer premiere line; because it is protected, a subclass can
     * pick another date.
     */
    protected DateTime getPremiereDate() {
        return event.getStartDate();
    }

    @Override
    public void applyTextColors(TextColors textColors, ColorScheme colorScheme) {
        // Only the title and genre views take the supplied colours.
        movieTitleTextView.setTextColor(textColors.getTitleColor());
        textViewGenre.setTextColor(textColors.getGenreColor());
    }

    // true when the SDK runs inside an application other than the ones listed here
    private boolean isExternalHostApp(Context context) {
        String package_name = getPackageName(context);
        return !TextUtils.equals("ru.rambler.kassa", package_name)
                && !TextUtils.equals("ru.rambler.kassa.dev", package_name);

    }

    private static String getPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }
}
