/*
 * Checks that the application under test is SahKinoApp, that starting it sets the colour-loading
 * preference and shares one Kassa dependency object with KassaInjector, and that the launcher
 * activity shows five tabs and swaps in the bonus cards list when the profile tab is chosen.
 */
package ru.rambler.sahkino

import android.os.Looper
import android.preference.PreferenceManager
import android.support.design.widget.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.rambler.kassa.di.KassaInjector
import ru.rambler.popcorn.sdk.di.AppComponent
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.BonusCardsListFragment
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SahKinoAppTest {

    @Test
    fun startShowsTheTabsAndTheProfileTabShowsBonusCards() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SahKinoApp)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_LOAD_COLORS_FROM_BACKEND", false))
        assertSame(AppComponent.get().getKassaDependencies(), KassaInjector.get())

        // The launch intent comes from the manifest; !! fails the test if no launcher activity is
        // declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        assertEquals(listOf("Афиша", "Фильмы", "Кинотеатры", "Билеты", "Профиль"),
                (0 until navigation.menu.size()).map { navigation.menu.getItem(it).title.toString() })
        assertTrue(navigation.menu.getItem(4).icon != null)
        // the first tab has no screen in this code
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))

        // Item id 4 is the fifth item here, the profile tab; idling lets the fragment transaction
        // run before the container is checked.
        navigation.selectedItemId = 4
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is BonusCardsListFragment)
    }
}
