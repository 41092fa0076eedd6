/*
 * Robolectric tests for the featured card holder: each test builds one list_item_featured view and
 * one holder, binds Schedule objects and checks texts, visibilities, flexbox tags and recorded
 * clicks. The listener copies tapped events and sessions into lists, and the image loader is
 * swapped for one that only records requested URLs, so no image is fetched. Sessions are built
 * relative to now in one fixed zone.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.entity.Session
import ru.rambler.popcorn.sdk.data.model.event.Event
import ru.rambler.popcorn.sdk.data.model.event.Schedule
import ru.rambler.popcorn.sdk.data.model.event.Venue
import ru.rambler.popcorn.sdk.images.ImageLoader
import ru.rambler.popcorn.sdk.presentation.screens.featured.carousel.SessionsView
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.card.FeaturedViewHolder

// Russian resources format the rating as "7,5"
@Config(qualifiers = "ru")
@RunWith(RobolectricTestRunner::class)
class FeaturedViewHolderTest {
    private val window = Robolectric.setupActivity(Activity::class.java).findViewById<ViewGroup>(android.R.id.content)
    private val view = LayoutInflater.from(window.context).inflate(R.layout.list_item_featured, window, false).also { window.addView(it) }
    private val events = mutableListOf<Event>()
    private val sessions = mutableListOf<Session>()
    private val loaded = mutableListOf<String?>()
    private val holder = FeaturedViewHolder(view, object : FeaturedViewHolder.FeaturedListener {
        override fun onEventClick(event: Event) {
            events.add(event)
        }

        override fun onSessionClick(session: Session) {
            sessions.add(session)
        }
    })

    /**
     * Checks that the holder comes with a loader before replacing it; the replacement records the
     * URL and ignores the view and sizes.
     */
    init {
        assertNotNull(holder.imageLoader)
        holder.imageLoader = object : ImageLoader() {
            override fun load(url: String?, view: ImageView, placeholderRes: Int, width: Int, height: Int) {
                loaded.add(url)
            }
        }
    }

    /**
     * Computes the instant in ZONE and passes ZONE along, so the day offset holds in the zone the
     * session carries.
     */
    private fun session(daysFromNow: Int) =
            Session(DateTime.now(DateTimeZone.forID(ZONE)).plusDays(daysFromNow).millis, ZONE)

    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun visibility(id: Int) = view.findViewById<View>(id).visibility

    /**
     * Texts of the tag chips in child order; rebinding must leave only the new chips.
     */
    private fun tags() = view.findViewById<FlexboxLayout>(R.id.tagsFlexboxLayout)
            .run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }

    @Test
    fun cardShowsTitleTagsSessionsAndPlaceAndReportsTaps() {
        val event = Event(title = "Дюна", coverUrl = "", posterUrl = "https://img.example/p.jpg", afishaRating = 7.5f,
                ageRating = "16+", genres = "триллер,драма,ужасы")
        val later = session(2)
        // The first session is two days ahead, so the date label must be visible; the favourite
        // venue gets the end-side star drawable.
        holder.bind(Schedule(event, listOf(later, session(3)), Venue(name = "Октябрь", distance = "1,2", isFavorite = true)))

        assertEquals("Дюна", text(R.id.movie_title))
        assertEquals(listOf("7.5", "16+", "драма", "ужасы", "триллер"), tags())
        assertEquals(listOf("https://img.example/p.jpg"), loaded)
        assertEquals(View.VISIBLE, visibility(R.id.tvSessionDate))
        assertEquals("Октябрь", text(R.id.place))
        assertEquals("1,2 км", text(R.id.placeDist))
        assertEquals(View.VISIBLE, visibility(R.id.placeLocationIcon))
        assertNotNull(view.findViewById<TextView>(R.id.place).compoundDrawables[2])

        val sessionsView = view.findViewById<SessionsView>(R.id.view_sessions)
        assertEquals(2, sessionsView.childCount)
        // Child 0 is the first session in the list, and the listener must receive that very
        // object.
        sessionsView.getChildAt(0).performClick()
        assertSame(later, sessions.single())
        view.findViewById<View>(R.id.movie_title).performClick()
        view.findViewById<View>(R.id.cover).performClick()
        assertEquals(listOf(event, event), events)
    }

    @Test
    fun rebindShowsCoverTodayPlaceWithoutDistanceOrNoPlace() {
        // This first bind leaves a rating and a genre that the second bind must clear.
        holder.bind(Schedule(Event(afishaRating = 8f, genres = "драма"), listOf(session(1)), Venue(name = "Октябрь")))
        holder.bind(Schedule(Event(coverUrl = "https://img.example/c.jpg", posterUrl = "p", genres = "комедия"),
                listOf(session(0)), Venue(name = "Комсомолец", distance = "")))
        assertEquals(listOf("комедия"), tags())
        assertEquals("https://img.example/c.jpg", loaded.last())
        // A session today hides the date label; an empty distance hides both the distance and its
        // icon but keeps the place name.
        assertEquals(View.GONE, visibility(R.id.tvSessionDate))
        assertEquals(View.VISIBLE, visibility(R.id.place))
        assertEquals(View.GONE, visibility(R.id.placeLocationIcon))
        assertEquals(View.GONE, visibility(R.id.placeDist))

        // A null venue hides the place row entirely.
        holder.bind(Schedule(Event(), listOf(session(1)), null))
        assertEquals(View.GONE, visibility(R.id.place))
        assertEquals(View.GONE, visibility(R.id.placeLocationIcon))

        // a schedule without sessions shows no date
        holder.bind(Schedule(Event(), emptyList(), null))
        assertEquals(View.GONE, visibility(R.id.tvSessionDate))
    }

    companion object {
        /**
         * One zone for all sessions keeps the day of each session fixed relative to now.
         */
        const val ZONE = "Asia/Sakhalin"
    }
}
