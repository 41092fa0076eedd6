/*
 * Robolectric test of the ticket tab in MainActivity: selecting it shows a toolbar logo, a fully
 * collapsed app bar and one hint overlay, and a stored flag keeps the hint from returning, even
 * after the application is created again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.htmltickets

import android.os.Looper
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.view.ViewGroup
import android.widget.Toolbar
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HtmlTicketsScreenTest {

    private fun openTab(activity: MainActivity, index: Int) {
        // Uses the index as the menu item id, so the items' ids must equal their positions.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = index
        // Three seconds of looper time let delayed posts such as the hint appear.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
    }

    private fun hints(activity: MainActivity): Int {
        val decor = activity.window.decorView as ViewGroup
        // Hints are counted as TapTargetView children added directly to the decor view.
        return (0 until decor.childCount).count { decor.getChildAt(it) is TapTargetView }
    }

    @Test
    fun toolbarActionAndHintShownOnce() {
        val activity = Robolectric.setupActivity(MainActivity::class.java)
        openTab(activity, 3)
        val appBar = activity.findViewById<AppBarLayout>(R.id.appbar)
        assertNotNull(activity.findViewById<Toolbar>(R.id.toolbar).logo)
        // A top of minus the total scroll range means the app bar is fully collapsed.
        assertEquals(-appBar.totalScrollRange, appBar.top)
        assertEquals(1, hints(activity))

        openTab(activity, 4)
        openTab(activity, 3)
        assertEquals(1, hints(activity))

        // after a restart the stored flag still holds
        RuntimeEnvironment.getApplication().onCreate()
        val restarted = Robolectric.setupActivity(MainActivity::class.java)
        openTab(restarted, 3)
        assertEquals(0, hints(restarted))

        restarted.findViewById<android.view.View>(R.id.menu_add_ticket).performClick()
        // The add-ticket action must start the bonus ticket activity; Robolectric only records the
        // start, nothing is launched.
        assertEquals(AddBonusTicketActivity::class.java.name, shadowOf(restarted).nextStartedActivity.component!!.className)
    }
}
