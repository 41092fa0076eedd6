/*
 * Robolectric tests that check whether text colours from a backend colour scheme reach bound
 * views. ColorsTest serves a scheme JSON from a temporary file through ColorSchemeServer and
 * points the SDK at it with a system property. One test waits for the colours on a poster and then
 * expects a newly bound cinema row to get them at once; the other serves nothing and expects the
 * layout colours to stay.
 */
package ru.rambler.popcorn.sdk

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rambler.popcorn.sdk.data.model.event.Venue
import ru.rambler.popcorn.sdk.data.models.events.Event
import ru.rambler.popcorn.sdk.di.AppComponent
import ru.rambler.popcorn.sdk.images.ImageLoader
import ru.rambler.popcorn.sdk.presentation.binders.EventItemPosterBinder
import ru.rambler.popcorn.sdk.presentation.helpers.RatingBinder
import ru.rambler.popcorn.sdk.presentation.helpers.TrailerBinder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener.CardInteractionListener
import ru.rambler.popcorn.sdk.presentation.screens.events.EventItem
import standin.ColorSchemeServer
import java.io.File

/** The app starts against the stand-in backend, started on a local port before the app. */
abstract class ColorsTest {
    private val context = RuntimeEnvironment.getApplication()

    fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    fun bindPoster(): View = inflate(R.layout.list_item_event_poster).also {
        EventItemPosterBinder(context, ImageLoader(), RatingBinder(), TrailerBinder(), AppComponent.get().eventBus()).apply {
            bind(it, EventItem { })
            bindMovie(Event(title = "Фильм", genres = arrayOf("драма")))
        }
    }

    fun bindCinema(): View = inflate(R.layout.list_item_card_schedules).also {
        AppComponent.get().setCardInteractionListener(object : CardInteractionListener {
            override fun onDateClicked() = Unit
            override fun onVenueClicked(venue: Venue?) = Unit
        })
        EventCardSchedulesViewHolder(it, true).bindSchedule(ru.rambler.popcorn.sdk.data.model.event.Schedule(
                ru.rambler.popcorn.sdk.data.model.event.Event(), venue = Venue(name = "Октябрь", address = "Ленина, 1")))
    }

    /**
     * currentTextColor is the ARGB int actually applied to the TextView.
     */
    fun View.color(id: Int) = findViewById<TextView>(id).currentTextColor

    /**
     * Runs the pending main-looper tasks up to 30 times and stops as soon as done() holds,
     * sleeping 100 ms between rounds so other threads can progress, about 3 seconds at most. A
     * condition that never holds always uses all 30 rounds.
     */
    fun idleUntil(done: () -> Boolean) {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    companion object {
        lateinit var server: ColorSchemeServer

        /**
         * Writes the scheme to a temporary file removed on JVM exit; with null the file is deleted
         * at once, so the server gets a path that holds no file.
         */
        fun startBackend(scheme: String?) {
            val file = File.createTempFile("scheme", ".json")
            file.deleteOnExit()
            if (scheme == null) file.delete() else file.writeText(scheme)
            // Port 0 is passed and the URL is built from server.port, so the address uses whatever
            // port the server reports.
            server = ColorSchemeServer(0, file.toPath())
            System.setProperty(PopcornSdk.BACKEND_URL_PROPERTY, "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server.stop()
            System.clearProperty(PopcornSdk.BACKEND_URL_PROPERTY)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class ColorsFromBackendTest : ColorsTest() {

    companion object {
        /**
         * Hex colours without alpha; the assertions expect them opaque, so #112233 becomes
         * 0xFF112233, and toInt turns that Long literal into the Int -15654349.
         */
        const val SCHEME = """{"title": "#112233", "subtitle": "#445566", "genre": "#778899"}"""

        @BeforeClass
        @JvmStatic
        fun start() = startBackend(SCHEME)
    }

    @Test
    fun servedColoursReachRegisteredViewsAndLaterOnes() {
        val poster = bindPoster()
        // The colours arrive after binding, so the test idles until the title takes the served
        // colour.
        idleUntil { poster.color(R.id.text_movie_title) == 0xFF112233.toInt() }
        assertEquals(0xFF112233.toInt(), poster.color(R.id.text_movie_title))
        // The genre key colours the genre text; further down, the title key also colours the
        // cinema name, and the subtitle key colours the address.
        assertEquals(0xFF778899.toInt(), poster.color(R.id.text_genre))

        // registers after the colours arrived
        val cinema = bindCinema()
        assertEquals(0xFF112233.toInt(), cinema.color(R.id.text_cinema_name))
        assertEquals(0xFF445566.toInt(), cinema.color(R.id.text_cinema_address))
    }
}

@RunWith(RobolectricTestRunner::class)
class ColorsBackendFailureTest : ColorsTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = startBackend(null)
    }

    @Test
    fun failedLoadLeavesTheLayoutColours() {
        val poster = bindPoster()
        val cinema = bindCinema()
        val title = poster.color(R.id.text_movie_title)
        val address = cinema.color(R.id.text_cinema_address)
        // Uses every round, so a failed load has time to complete before the colours are compared
        // again.
        idleUntil { false }
        assertEquals(title, poster.color(R.id.text_movie_title))
        assertEquals(address, cinema.color(R.id.text_cinema_address))
    }
}
