/*
 * Declares the commands a presenter sends to the bonus-card list screen, each stored or dropped
 * according to its Moxy view-state strategy.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard
import ru.rambler.popcorn.sdk.data.model.onboarding.OnboardingItem

/**
 * AddToEndSingleStrategy keeps only the latest call of each command and replays it to a view that
 * attaches later, for example after rotation.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BonusCardsListView : MvpView {
    fun showLoading(isLoading: Boolean)
    fun showBonusCards(bonusCards: List<BonusCard>, onboardingItems: List<OnboardingItem>)
    fun hideContent()
    fun showError(errorDescription: String)
    fun hideError()
    fun showDefaultCardState(isDefault: Boolean)

    /**
     * SkipStrategy commands are never stored: they run only on a view attached at call time, so
     * navigation, toasts, snackbars and row removals are not replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openAddBonusCard()

    @StateStrategyType(SkipStrategy::class)
    fun showToast(message: String)

    @StateStrategyType(SkipStrategy::class)
    fun showSnackbar(message: String)

    @StateStrategyType(SkipStrategy::class)
    fun onBonusCardRemoved(position: Int)
}
