/*
 * Drives the bonus-card list screen over BonusCardsInteractor. start and retry both go through
 * loadBonusCards, which reads the stored cards and passes them, with onboarding pages built from
 * resource arrays, to the view. Removing a card and setting the default update storage first and
 * then the view; a read failure becomes an error message.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import org.json.JSONException
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.onboarding.OnboardingItem
import ru.rambler.popcorn.sdk.di.AppComponent

@InjectViewState
class BonusCardsListPresenter : MvpPresenter<BonusCardsListView>() {

    /**
     * Both are read when the presenter is created, so AppComponent.init must have run by then.
     */
    private val interactor = AppComponent.get().bonusCardsInteractor()
    private val resources = AppComponent.get().context().resources

    fun start() = loadBonusCards()

    fun onRetryClick() = loadBonusCards()

    fun onAddBonusCardClick() = viewState.openAddBonusCard()

    fun setDefaultBonusCard(bonusCardId: String) {
        interactor.setDefaultBonusCard(bonusCardId)
        // Always shows the default state as on, with no re-read of storage.
        viewState.showDefaultCardState(true)
    }

    fun removeBonusCard(bonusCardId: String, position: Int) {
        try {
            interactor.removeBonusCard(bonusCardId)
            // The view removes the row by position, so the position must match the card removed
            // from storage.
            viewState.onBonusCardRemoved(position)
            viewState.showSnackbar(resources.getString(R.string.bonus_card_removed))
        } catch (e: JSONException) {
            viewState.showSnackbar(resources.getString(R.string.bonus_cards_error))
        }
    }

    /**
     * Content and error stay hidden while loading; the view then shows the cards or the onboarding.
     */
    private fun loadBonusCards() {
        viewState.hideError()
        viewState.hideContent()
        viewState.showLoading(true)
        try {
            val bonusCards = interactor.getBonusCards()
            viewState.showLoading(false)
            // The onboarding pages go along even when there are cards, and the view chooses
            // between them.
            viewState.showBonusCards(bonusCards, onboardingItems())
            if (bonusCards.isNotEmpty()) {
                // Only the first card is compared; if the default id belongs to the second card,
                // the state shows as off.
                viewState.showDefaultCardState(bonusCards[0].id() == interactor.defaultBonusCardId)
            }
        } catch (e: JSONException) {
            viewState.showLoading(false)
            viewState.showError(resources.getString(R.string.bonus_cards_error))
        }
    }

    private fun onboardingItems(): List<OnboardingItem> {
        val titles = resources.getStringArray(R.array.bonus_cards_onboarding_titles)
        val descriptions = resources.getStringArray(R.array.bonus_cards_onboarding_descriptions)
        val images = resources.obtainTypedArray(R.array.bonus_cards_onboarding_images)
        // Indexes follow the titles array, so the other two arrays need at least as many entries;
        // a missing image gives 0.
        val items = titles.indices.map { OnboardingItem(titles[it], descriptions[it], images.getResourceId(it, 0)) }
        // The TypedArray is released right after its ids are copied into the items, so it cannot
        // be used past this point.
        images.recycle()
        return items
    }
}
