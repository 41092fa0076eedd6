/*
 * Robolectric tests of EventItemPosterBinder and SoonMoviePosterBinder: each binder is applied to
 * a real layout attached to an activity's content view. The tests then read texts, visibilities,
 * started intents and the events recorded by the receiver. One test fixes Joda's clock, which
 * tearDown restores, and the last checks the unbind rule of the poster binding.
 */
package ru.rambler.popcorn.sdk.presentation.binders

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.models.events.Event
import ru.rambler.popcorn.sdk.di.AppComponent
import ru.rambler.popcorn.sdk.images.ImageLoader
import ru.rambler.popcorn.sdk.presentation.helpers.RatingBinder
import ru.rambler.popcorn.sdk.presentation.helpers.TrailerBinder
import ru.rambler.popcorn.sdk.presentation.screens.events.EventItem

@RunWith(RobolectricTestRunner::class)
class PosterBindersTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every receiver built here appends the clicked Event, so a test can check that one click
     * arrived with the same instance.
     */
    private val clicked = mutableListOf<Event>()

    @After
    fun tearDown() {
        // Undoes setCurrentMillisFixed, because Joda's clock is global to the JVM.
        DateTimeUtils.setCurrentMillisSystem()
        // ButterKnife's debouncer enables clicks again through the window's looper
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val window = Robolectric.setupActivity(Activity::class.java).findViewById<ViewGroup>(android.R.id.content)

    private fun inflate(layout: Int): View = LayoutInflater.from(window.context).inflate(layout, window, false).also { window.addView(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.visibility(id: Int) = findViewById<View>(id).visibility

    private fun poster(movie: Event, trailerMode: Boolean = true): View = inflate(R.layout.list_item_event_poster).also {
        EventItemPosterBinder(context, ImageLoader(), RatingBinder(), TrailerBinder(), AppComponent.get().eventBus()).apply {
            bindWithMode(it, EventItem { movie -> clicked.add(movie) }, trailerMode)
            bindMovie(movie)
        }
    }

    @Test
    fun posterShowsTitleGenresYearAgeRatingAndExternalVerdict() {
        val movie = Event(title = "Мир", genres = arrayOf("Drama", "Comedy"), year = 2015, ageRestriction = "16+",
                rating = 7.5f, verdict = "своя оценка", externalVerdict = "Хорошо", trailerUrl = "https://video.example/t")
        val view = poster(movie)
        assertEquals("Мир", view.text(R.id.text_movie_title))
        // Each genre is followed by a comma and a space, and that last separator stays when year
        // or age text follows; year and age are joined with a comma.
        assertEquals("Drama, Comedy, ", view.text(R.id.text_genre))
        assertEquals("2015, 16+", view.text(R.id.text_age))
        // 7.5f prints as 7.5, and the external verdict is shown rather than the verdict field.
        assertEquals("7.5", view.text(R.id.rating))
        assertEquals("Хорошо", view.text(R.id.verdict))

        // The trailer button starts an ACTION_VIEW intent with the trailer URL as its data;
        // Robolectric records the intent instead of launching it.
        view.findViewById<View>(R.id.trailer_button).performClick()
        val trailer = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, trailer.action)
        assertEquals("https://video.example/t", trailer.dataString)

        view.findViewById<View>(R.id.movie_container).performClick()
        // single() also proves that the container tap reached the receiver exactly once, with the
        // same Event instance.
        assertSame(movie, clicked.single())
    }

    @Test
    fun currentYearNoRatingNoTrailerAndEmptyVerdictAreHidden() {
        // A year equal to the current one is left out, so the age text holds only the restriction.
        val view = poster(Event(genres = arrayOf("Drama"), year = DateTime.now().year, ageRestriction = "12+"))
        assertEquals("12+", view.text(R.id.text_age))
        // With no rating, no trailer URL and no verdicts, each of those views is GONE rather than
        // empty.
        assertEquals(View.GONE, view.visibility(R.id.rating))
        assertEquals(View.GONE, view.visibility(R.id.trailer_button))
        assertEquals(View.GONE, view.visibility(R.id.verdict))
        // no year or age text: no trailing separator
        assertEquals("Drama", poster(Event(genres = arrayOf("Drama"))).text(R.id.text_genre))
    }

    @Test
    fun premiereButtonInTrailerModeAndStartDateOtherwise() {
        // PREMIERE status shows the premiere button in trailer mode; an event without it has the
        // button GONE.
        val premiere = Event(timeStatus = MovieTimeStatus.PREMIERE, startDate = DateTime(2026, 3, 5, 10, 0))
        assertEquals(View.VISIBLE, poster(premiere).visibility(R.id.button_premiere))
        assertEquals(View.GONE, poster(Event(startDate = DateTime(2026, 3, 5, 10, 0))).visibility(R.id.button_premiere))
        // Without trailer mode, the start date is written as text into text_view_premiere.
        assertEquals("в кино с 5 марта", poster(premiere, trailerMode = false).text(R.id.text_view_premiere))
    }

    @Test
    fun soonMovieReadsTomorrowOrItsDate() {
        // The clock is fixed at 15:00, and the premieres below are 29 and 33 hours later. Only the
        // first reads as tomorrow, so the binder goes by calendar day, not by a 24-hour span.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 10, 15, 0).millis)
        fun soon(premiere: DateTime) = inflate(R.layout.list_item_soon_movie).also {
            SoonMoviePosterBinder(ImageLoader(), TrailerBinder()).apply {
                bind(it, EventItem { movie -> clicked.add(movie) })
                bindMovie(Event(title = "Скоро", premiereDate = premiere))
            }
        }
        assertEquals("Премьера завтра", soon(DateTime(2026, 3, 11, 20, 0)).text(R.id.extra_info))
        assertEquals("Премьера 12 марта", soon(DateTime(2026, 3, 12, 0, 0)).text(R.id.extra_info))
        val view = soon(DateTime(2026, 4, 1, 0, 0))
        assertEquals("Скоро", view.text(R.id.text_movie_title))
        view.findViewById<View>(R.id.movie_container).performClick()
        assertEquals("Скоро", clicked.single().title)
    }

    @Test(expected = IllegalStateException::class)
    fun secondUnbindThrows() {
        // The binding is built directly on a poster view; the first unbind nulls the binder's
        // bound fields, and the second throws the expected IllegalStateException.
        val binder = EventItemPosterBinder(context, ImageLoader(), RatingBinder(), TrailerBinder(), AppComponent.get().eventBus())
        val binding = EventItemPosterBinder_ViewBinding(binder, inflate(R.layout.list_item_event_poster))
        binding.unbind()
        assertNull(binder.textViewGenre)
        binding.unbind()
    }
}
