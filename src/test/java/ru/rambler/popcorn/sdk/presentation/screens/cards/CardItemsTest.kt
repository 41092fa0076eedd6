/*
 * Robolectric tests that inflate card-list row layouts into a live activity's content view, bind
 * each view holder to model items and read back texts, spans, drawables and clicks. Holder
 * callbacks are counted in local variables, while the global card listener installed before each
 * test records into taps. Tests that fix the Joda clock rely on tearDown to restore it, and clicks
 * handled by ButterKnife's debouncer need the main looper idled before the next click counts.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.event.Event
import ru.rambler.popcorn.sdk.data.model.event.Schedule
import ru.rambler.popcorn.sdk.data.model.event.Venue
import ru.rambler.popcorn.sdk.di.AppComponent
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardDescriptionViewHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardMessageViewHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardMovieDescriptionViewHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.DateCardItem
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.EventCardItem
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.MessageCardItem
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.MovieCardItem
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder_ViewBinding
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener.CardInteractionListener

@RunWith(RobolectricTestRunner::class)
class CardItemsTest {
    /**
     * Content view of a freshly started activity; it is the parent for inflation so rows get
     * layout params, and rows are added to it to live in a window.
     */
    private val window = Robolectric.setupActivity(Activity::class.java).findViewById<ViewGroup>(android.R.id.content)
    /**
     * Holds the global listener's calls in order: the string "date" for date taps and the Venue
     * itself for venue taps; each test gets a new, empty list.
     */
    private val taps = mutableListOf<Any>()

    @Before
    fun setUp() = AppComponent.get().setCardInteractionListener(object : CardInteractionListener {
        override fun onDateClicked() {
            taps.add("date")
        }

        override fun onVenueClicked(venue: Venue) {
            taps.add(venue)
        }
    })

    @After
    fun tearDown() {
        // Joda's fixed clock is global, so without this reset later tests would keep the fixed
        // time.
        DateTimeUtils.setCurrentMillisSystem()
        // ButterKnife's debouncer enables clicks again through the window's looper
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Inflates without attaching so the parent only supplies layout params, then adds the view
     * once; every call adds another child to the window.
     */
    private fun inflate(layout: Int): View = LayoutInflater.from(window.context).inflate(layout, window, false).also { window.addView(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun headerNamesTheDayAndColoursOnlyTheDate() {
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 10, 15, 0).millis)
        val view = inflate(R.layout.list_item_card_header)
        val holder = CardHeaderViewHolder(view)
        fun header(date: DateTime): String {
            holder.bind(DateCardItem(date))
            return view.text(R.id.text_date)
        }
        // With the clock at 15:00, a time later that day and one late the previous evening both
        // read as today, 01:00 next day as tomorrow, and two days ahead as day and month.
        assertEquals("Расписание на сегодня", header(DateTime(2026, 3, 10, 23, 0)))
        assertEquals("Расписание на сегодня", header(DateTime(2026, 3, 9, 23, 0)))
        assertEquals("Расписание на завтра", header(DateTime(2026, 3, 11, 1, 0)))
        assertEquals("Расписание на 12 марта", header(DateTime(2026, 3, 12, 10, 0)))
        // The span is read from the last binding: only the text after the leading word and its
        // space is coloured, through to the end.
        val text = view.findViewById<TextView>(R.id.text_date).text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("Расписание ".length, text.getSpanStart(span))
        assertEquals(text.length, text.getSpanEnd(span))

        // Moving the clock to 02:00 makes an evening time of the previous day read as tonight
        // instead of today.
        DateTimeUtils.setCurrentMillisFixed(DateTime(2026, 3, 10, 2, 0).millis)
        assertEquals("Расписание на сегодняшнюю ночь", header(DateTime(2026, 3, 9, 20, 0)))

        view.findViewById<View>(R.id.text_date).performClick()
        // Lets the debouncer's re-enable run; without it the icon click would be dropped and taps
        // would hold one entry.
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(R.id.calendar_image_view).performClick()
        assertEquals(listOf("date", "date"), taps)
    }

    @Test
    fun descriptionRowsInOrderWithoutEmptyFields() {
        var descriptionTaps = 0
        val view = inflate(R.layout.list_item_card_description)
        // The empty ageRating must produce no row, while the integer duration is shown as text.
        CardDescriptionViewHolder(view) { descriptionTaps++ }.bind(EventCardItem(Event(
                description = "О фильме", releaseDate = "2026", ageRating = "", genres = "драма", cast = "Актёр", duration = 120)))
        // Exact 480 px width with an unspecified height (a spec of 0), then a layout pass, before
        // the rows are read.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
        view.layout(0, 0, 480, view.measuredHeight)
        // The first child is the description TextView; each later one is an info row with a title
        // and a value.
        val rows = (view as ViewGroup).run { (0 until childCount).map { getChildAt(it) } }
        assertEquals("О фильме", (rows[0] as TextView).text.toString())
        assertEquals(listOf("Дата выхода" to "2026", "Жанр" to "драма", "В ролях" to "Актёр", "Продолжительность, мин" to "120"),
                rows.drop(1).map { it.text(R.id.text_info_title) to it.text(R.id.text_info_value) })
        // Tapping the description row calls the holder's lambda exactly once.
        rows[0].performClick()
        assertEquals(1, descriptionTaps)
    }

    @Test
    fun movieDescriptionFallsBackToTheDefaultAndMessageShows() {
        var clicks = 0
        val view = inflate(R.layout.list_item_card_movie_description)
        val holder = CardMovieDescriptionViewHolder(view) { clicks++ }
        holder.bind(MovieCardItem(Event(description = "Сюжет")))
        assertEquals("Сюжет", view.text(R.id.movie_description))
        holder.bind(MovieCardItem(Event()))
        assertEquals("Описание фильма скоро появится", view.text(R.id.movie_description))
        view.performClick()
        assertEquals(1, clicks)

        val message = inflate(R.layout.list_item_card_message)
        CardMessageViewHolder(message).bind(MessageCardItem("Сеансов нет"))
        assertEquals("Сеансов нет", message.text(R.id.text_message))
    }

    @Test
    fun cinemaShowsFavouriteStarDescriptionOrAddressAndReportsTitleTapsWhenSelectable() {
        val favourite = Venue(name = "Октябрь", address = "Ленина, 1", description = "IMAX", isFavorite = true)
        val view = inflate(R.layout.list_item_card_schedules)
        // The second argument makes the cinema title tappable here and not in the holder built
        // with false below.
        val holder = EventCardSchedulesViewHolder(view, true)
        holder.bind(Schedule(Event(), venue = favourite))
        assertEquals("Октябрь", view.text(R.id.text_cinema_name))
        // A venue with a description shows it in the address field; the second bind shows the
        // address when there is no description.
        assertEquals("IMAX", view.text(R.id.text_cinema_address))
        // compoundDrawables[2] is the right-hand drawable, the favourite star; it must be cleared
        // when a non-favourite is bound.
        assertNotNull(view.findViewById<TextView>(R.id.text_cinema_name).compoundDrawables[2])
        view.findViewById<View>(R.id.place_title_linear_layout).performClick()
        assertEquals(listOf<Any>(favourite), taps)

        holder.bind(Schedule(Event(), venue = Venue(name = "Комсомолец", address = "Мира, 2")))
        assertEquals("Мира, 2", view.text(R.id.text_cinema_address))
        assertNull(view.findViewById<TextView>(R.id.text_cinema_name).compoundDrawables[2])

        val plain = inflate(R.layout.list_item_card_schedules)
        EventCardSchedulesViewHolder(plain, false).bind(Schedule(Event(), venue = favourite))
        // Idles first so the debouncer does not swallow the click; the unchanged tap count then
        // shows the holder built with false ignores title taps.
        shadowOf(Looper.getMainLooper()).idle()
        plain.findViewById<View>(R.id.place_title_linear_layout).performClick()
        assertEquals(1, taps.size)
    }

    @Test(expected = IllegalStateException::class)
    fun secondUnbindThrows() {
        val view = inflate(R.layout.list_item_card_schedules)
        // Builds ButterKnife's generated binding directly; a second unbind finds the bindings
        // already cleared and throws.
        val binding = EventCardSchedulesViewHolder_ViewBinding(EventCardSchedulesViewHolder(view, true), view)
        binding.unbind()
        binding.unbind()
    }
}
