/*
 * Fills a list item for an upcoming movie. bind attaches the views through ButterKnife and records
 * the item. bindMovie, which must follow, sets up the trailer and loads the horizontal poster, the
 * title and a premiere line. The premiere line reads "tomorrow" or a formatted date, wrapped in
 * the movie_premiere_format string.
 */
package ru.rambler.popcorn.sdk.presentation.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.images.ImageLoader;
import ru.rambler.popcorn.sdk.data.models.events.Event;
import ru.rambler.popcorn.sdk.presentation.helpers.TrailerBinder;
import ru.rambler.popcorn.sdk.presentation.screens.events.EventItem;

public class SoonMoviePosterBinder extends BaseEventItemPosterBinder {

    /**
     * "dd MMMM" prints a two-digit day, then the full month name in Russian.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM").withLocale(new Locale("RU"));

    @BindView(R.id.image_horizontal_poster) ImageView horizontalPoster;
    @BindView(R.id.extra_info) TextView extraInfo;

    private final ImageLoader imageLoader;
    private final TrailerBinder trailerBinder;

    public SoonMoviePosterBinder(ImageLoader imageLoader, TrailerBinder trailerBinder) {
        this.imageLoader = imageLoader;
        this.trailerBinder = trailerBinder;
    }

    /**
     * Unlike the full poster binder, this one registers with no event bus and keeps no trailer
     * mode.
     */
    public void bind(View view, EventItem eventItem) {
        ButterKnife.bind(this, view);
        this.eventItem = eventItem;
    }

    public void bindMovie(Event movie) {
        this.event = movie;

        trailerBinder.bind(movie, trailerView);

        imageLoader.load(movie.getHorizontalPosterUrl(), horizontalPoster,
                R.drawable.placeholder,
                horizontalPoster.getResources().getDimensionPixelSize(R.dimen.movie_soon_width),
                horizontalPoster.getResources().getDimensionPixelSize(R.dimen.movie_soon_height));

        movieTitleTextView.setText(movie.getTitle());
        extraInfo.setText(formatPremiereDate(movie));
    }

    private String formatPremiereDate(Event movie) {
        DateTime movieDate = movie.getPremiereDate();
        // roundFloorCopy on dayOfMonth moves each value to midnight. At 15:00 on the 10th, this
        // gives 00:00 on the 11th and 00:00 on the 12th. A premiere at 20:00 on the 11th therefore
        // counts as tomorrow, while one at 00:00 on the 12th, or later on the 10th, gets a date.
        DateTime tomorrow = new DateTime()
                .plusDays(1)
                .dayOfMonth().roundFloorCopy();
        DateTime dayAfter = new DateTime()
                .plusDays(2)
                .dayOfMonth().roundFloorCopy();
        // a premiere falling within tomorrow is shown as "tomorrow", any other as a date
        String premiereDate = (movieDate.isAfter(tomorrow) || movieDate.equals(tomorrow)) && movieDate.isBefore(dayAfter) ? extraInfo.getContext().getResources().getString(R.string.tomorrow) : dateFormatter.print(movieDate);
        return extraInfo.getContext().getString(R.string.movie_premiere_format, premiereDate);
    }
}
