/*
 * Robolectric tests that drive the bonus-card list inside MainActivity: they open the tab at index
 * 4, add cards through AddBonusCardActivity, scroll, mark a default and remove cards through the
 * confirmation dialog. Each step checks the views and the interactor's stored cards. The second
 * test corrupts the stored cards to reach the error state and then retries.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list

import android.content.Context
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_add_bonus_card.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.rambler.buyticket.presentation.screens.addbonuscard.AddBonusCardActivity
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.di.AppComponent
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BonusCardsScreenTest {

    /**
     * One controller per test instance; openProfile sets it up, and addCard later cycles it
     * through stop and restart.
     */
    private val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)

    private fun openProfile(): MainActivity = controller.setup().get().also {
        // MainActivity uses each tab's index as its menu item id, so 4 selects the fifth
        // configured tab.
        it.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = 4
        idle()
    }

    /**
     * Advances the main looper by one second, running delayed tasks due in that time as well as
     * those already due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    private fun MainActivity.view(id: Int) = findViewById<View>(id)

    private fun MainActivity.text(id: Int) = (view(id) as TextView).text.toString()

    private fun MainActivity.cardRows() = (view(R.id.bonusCardsRecyclerView) as RecyclerView).adapter!!.itemCount

    private fun MainActivity.addCard(number: String, description: String) {
        // The add action is clicked through its view id, so the menu item must be shown as a view
        // in the action bar.
        view(R.id.menu_add_bonus_card).performClick()
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(AddBonusCardActivity::class.java.name, intent.component!!.className)
        val add = Robolectric.buildActivity(AddBonusCardActivity::class.java, intent).setup().get()
        add.numberEditText.setText(number)
        add.descriptionEditText.setText(description)
        add.saveButton.performClick()
        assertEquals(true, add.isFinishing)
        // back on the list: the fragment starts again
        controller.pause().stop().restart().start().resume()
        idle()
    }

    private fun MainActivity.removeShownCard() {
        val recycler = view(R.id.bonusCardsRecyclerView) as RecyclerView
        // The remove button in child 0, the first attached row, opens the confirmation dialog, and
        // its positive button then confirms.
        recycler.getChildAt(0).findViewById<View>(R.id.removeBonusCardButton).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun onboardingAddTwoCardsMakeDefaultRemoveBoth() {
        val activity = openProfile()
        // With no cards, the onboarding block shows with three onboarding pages.
        assertEquals(View.VISIBLE, activity.view(R.id.onboardingRelativeLayout).visibility)
        assertEquals(3, (activity.view(R.id.onboardingRecyclerView) as RecyclerView).adapter!!.itemCount)
        assertEquals("Копите баллы", activity.text(R.id.titleTextView))
        activity.view(R.id.moreButton).performClick()
        // The more button starts an intent whose data is the expected page address.
        assertEquals("http://www.cinema.example/club/rules/", shadowOf(activity).nextStartedActivity.dataString)

        activity.addCard("1111", "Карта кинотеатра")
        activity.addCard("2222", "Семейная карта")
        assertEquals(View.VISIBLE, activity.view(R.id.contentConstraintLayout).visibility)
        assertEquals(View.GONE, activity.view(R.id.onboardingRelativeLayout).visibility)
        // After two adds the content replaces onboarding, the description shows the first card,
        // and the default switch is offered.
        assertEquals(2, activity.cardRows())
        assertEquals("Карта кинотеатра", activity.text(R.id.bonusDescriptionTextView))
        assertEquals(View.VISIBLE, activity.view(R.id.defaultCardSwitchContainer).visibility)

        (activity.view(R.id.bonusCardsRecyclerView) as RecyclerView).smoothScrollToPosition(1)
        idle()
        assertEquals("Семейная карта", activity.text(R.id.bonusDescriptionTextView))
        // choosing a card shows no toast with its number
        assertNull(ShadowToast.getLatestToast())
        // The switch makes the shown card, number 2222, the default; the check finds it by
        // matching defaultBonusCardId among the stored cards.
        activity.view(R.id.setDefaultSwitchCompat).performClick()
        assertEquals("Карта по умолчанию", activity.text(R.id.isDefaultTitleTextView))
        val interactor = AppComponent.get().bonusCardsInteractor()
        assertEquals("2222", interactor.bonusCards.single { it.id() == interactor.defaultBonusCardId }.number())

        activity.removeShownCard()
        // One removal leaves one row and one stored card, and with a single card the default
        // switch is hidden.
        assertEquals(1, activity.cardRows())
        assertEquals(1, interactor.bonusCards.size)
        assertEquals(View.GONE, activity.view(R.id.defaultCardSwitchContainer).visibility)

        activity.removeShownCard()
        assertEquals(0, interactor.bonusCards.size)
        // Removing the last card returns the screen to onboarding and hides the content.
        assertEquals(View.VISIBLE, activity.view(R.id.onboardingRelativeLayout).visibility)
        assertEquals(View.GONE, activity.view(R.id.contentConstraintLayout).visibility)
    }

    @Test
    fun loadFailureShowsTheErrorAndRetryReloads() {
        // The preferences come from the activity before setup, and commit writes synchronously, so
        // the bad value is in place before the screen first reads it.
        val cards = controller.get().getSharedPreferences("bonus_cards", Context.MODE_PRIVATE)
        cards.edit().putString("bonus_cards", "not json").commit()
        val activity = openProfile()
        // Unparsable stored cards bring up the error block with its text, while onboarding stays
        // hidden.
        assertEquals(View.VISIBLE, activity.view(R.id.errorLinearLayout).visibility)
        assertEquals("Не удалось загрузить бонусные карты", activity.text(R.id.errorDescriptionTextView))
        assertEquals(View.GONE, activity.view(R.id.onboardingRelativeLayout).visibility)

        // With the key removed no cards are stored, so retry loads an empty list, which hides the
        // error and shows onboarding.
        cards.edit().remove("bonus_cards").commit()
        activity.view(R.id.retryButton).performClick()
        assertEquals(View.GONE, activity.view(R.id.errorLinearLayout).visibility)
        assertEquals(View.VISIBLE, activity.view(R.id.onboardingRelativeLayout).visibility)
    }
}
