/*
 * Shows the user's bonus cards as a horizontal, one-card-per-page carousel, or an onboarding
 * carousel when there are none. An MVP presenter injected by the library drives the screen through
 * the BonusCardsListView callbacks: it is started in onStart and pushes loading, error, card-list,
 * default-state and removal results, while the fragment reports adding, retrying, making a card
 * default and confirmed removals back to it. The bonusCards list and selectedPosition are shared
 * state: the scroll listener, removal handling and the default switch all work on the card at
 * selectedPosition. Views and adapters are built in onViewCreated, which runs before onStart, so
 * the lateinit adapters exist before any presenter callback can use them.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import kotlinx.android.synthetic.main.fragment_bonus_cards_list.*
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard
import ru.rambler.buyticket.navigation.router.BonusCardsRouter
import ru.rambler.buyticket.presentation.screens.addbonuscard.AddBonusCardActivity
import ru.rambler.popcorn.sdk.AppConfig
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.onboarding.OnboardingItem
import ru.rambler.popcorn.sdk.domain.SdkSettings
import ru.rambler.popcorn.sdk.domain.bonuscards.BonusCardsInteractor
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.cards.BonusCardClickListener
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.cards.BonusCardsAdapter
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.cards.BonusCardsDiffCallback
import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.onboarding.BonusCardsOnboardingAdapter
import ru.rambler.popcorn.sdk.presentation.screens.main.AppBarLayoutSetup
import ru.rambler.popcorn.sdk.utils.IntentUtils

/**
 * A fragment representing a list of bonus cards.
 */
class BonusCardsListFragment : MvpAppCompatFragment(), BonusCardsListView, RemoveBonusCardDialogFragment.Listener {

    companion object

    @InjectPresenter
    lateinit var presenter: BonusCardsListPresenter
    lateinit var interactor: BonusCardsInteractor
    lateinit var appConfig: AppConfig
    lateinit var sdkSettings: SdkSettings
    lateinit var bonusCardsRouter: BonusCardsRouter

    lateinit var bonusCardsAdapter: BonusCardsAdapter
    lateinit var onboardingAdapter: BonusCardsOnboardingAdapter
    /**
     * Kept from the last showBonusCards call so that onBonusCardRemoved can show onboarding after
     * the last card goes, without a new load; it stays null until the first call.
     */
    private var onboardingItems: List<OnboardingItem>? = null
    /**
     * Index into bonusCards of the card whose description is shown and which the default switch
     * acts on; it changes only through showBonusCard.
     */
    private var selectedPosition: Int = 0
    private var bonusCards: ArrayList<BonusCard> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the add-card menu item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bonus_cards_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppBar()
        setupBonusCardsRecycler()
        setupOnboarding()
        setupRetryButton()
        setupDefaultSwitch()
    }

    override fun onStart() {
        super.onStart()

        presenter.start()
    }

    override fun showLoading(isLoading: Boolean) {
        contentLoadingProgressBar.showLoading(isLoading)
    }

    /**
     * An empty list shows only the onboarding pages and leaves the card container as it was. A
     * non-empty list replaces the cards, returns the carousel to the first card and selects it.
     * For example, one card hides the default switch, while two or more show it.
     */
    override fun showBonusCards(bonusCards: List<BonusCard>, onboardingItems: List<OnboardingItem>) {
        this.onboardingItems = onboardingItems

        if (bonusCards.isEmpty()) {
            onboardingRelativeLayout.visibility = View.VISIBLE
            onboardingAdapter.setItems(onboardingItems)
        } else {
            contentConstraintLayout.visibility = View.VISIBLE

            // The old list is read from the adapter, so the diff has to be computed before
            // setItems replaces it; dispatchUpdatesTo then applies the changes as item animations.
            val diffCallback: BonusCardsDiffCallback = BonusCardsDiffCallback(bonusCardsAdapter.getItems(), bonusCards)
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)

            this.bonusCards = ArrayList(bonusCards)
            bonusCardsAdapter.setItems(this.bonusCards)
            diffResult.dispatchUpdatesTo(bonusCardsAdapter)

            // This matches the showBonusCard(0) call below, so the visible page and
            // selectedPosition agree.
            bonusCardsRecyclerView.scrollToPosition(0)

            showBonusCard(0)
            setDefaultSwitchHidden(bonusCards.size == 1)
        }
    }

    /**
     * Hides both the card and onboarding containers; the error panel has its own show and hide
     * methods.
     */
    override fun hideContent() {
        contentConstraintLayout.visibility = View.GONE
        onboardingRelativeLayout.visibility = View.GONE
    }

    override fun showError(errorDescription: String) {
        errorDescriptionTextView.text = errorDescription
        errorLinearLayout.visibility = View.VISIBLE
    }

    override fun hideError() {
        errorLinearLayout.visibility = View.GONE
    }

    override fun openAddBonusCard() {
        AddBonusCardActivity.start(context)
    }

    private fun setupAppBar() {
        (activity as AppBarLayoutSetup).setupAppBarLayout(appBarLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.menu_bonus_cards_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_add_bonus_card -> {
                presenter.onAddBonusCardClick()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showSnackbar(message: String) {
        // view is null once the view is destroyed, and then no snackbar is shown.
        view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A default card's switch is checked and made unclickable, so the user cannot switch it off;
     * any other card gets a clickable, unchecked switch.
     */
    override fun showDefaultCardState(isDefault: Boolean) {
        if (isDefault) {
            setDefaultSwitchCompat.isClickable = false
            setDefaultSwitchCompat.isChecked = true
            isDefaultTitleTextView.setText(R.string.bonus_card_default_state)
        } else {
            setDefaultSwitchCompat.isClickable = true
            setDefaultSwitchCompat.isChecked = false
            isDefaultTitleTextView.setText(R.string.bonus_card_make_default)
        }
    }

    /**
     * If cards remain and the selection was past the first card, it moves back one; for example,
     * selectedPosition 2 becomes 1. When no cards remain, the stored onboarding items are shown;
     * if they were never set, the onboarding adapter is left unchanged.
     */
    override fun onBonusCardRemoved(position: Int) {
        bonusCardsAdapter.removeItem(position)

        // This checks this fragment's own bonusCards list, the same instance that showBonusCards
        // passed to the adapter's setItems.
        if (bonusCards.isNotEmpty()) {
            if (selectedPosition > 0) {
                showBonusCard(selectedPosition - 1)
            }

            setDefaultSwitchHidden(bonusCards.size == 1)
        } else {
            onboardingRelativeLayout.visibility = View.VISIBLE
            contentConstraintLayout.visibility = View.GONE
            onboardingItems?.let {
                onboardingAdapter.setItems(it)
            }
        }
    }

    /**
     * Called through RemoveBonusCardDialogFragment.Listener once the user confirms; it forwards
     * the card id and adapter position unchanged.
     */
    override fun removeBonusCard(bonusCardId: String, position: Int) {
        presenter.removeBonusCard(bonusCardId, position)
    }

    private fun setDefaultSwitchHidden(isHidden: Boolean) {
        if (isHidden) {
            dividerSwitchTop.visibility = View.GONE
            defaultCardSwitchContainer.visibility = View.GONE
            dividerSwitchBottom.visibility = View.GONE
        } else {
            dividerSwitchTop.visibility = View.VISIBLE
            defaultCardSwitchContainer.visibility = View.VISIBLE
            dividerSwitchBottom.visibility = View.VISIBLE
        }
    }

    private fun setupBonusCardsRecycler() {
        // A tap on a card's remove action only opens a confirmation dialog; the presenter is asked
        // to remove the card only after confirmation, through removeBonusCard.
        bonusCardsAdapter = BonusCardsAdapter(object : BonusCardClickListener {
            override fun onRemoveBonusCard(bonusCardId: String, position: Int) {
                showRemoveConfirmationDialog(bonusCardId, position)
            }
        })
        bonusCardsRecyclerView.adapter = bonusCardsAdapter
        bonusCardsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        bonusCardsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling stops does the first visible item become the selection. With
                // the snap helper below, that is the card the carousel settled on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = bonusCardsRecyclerView.layoutManager as LinearLayoutManager
                    showBonusCard(layoutManager.findFirstVisibleItemPosition())
                }
            }
        })
        PagerSnapHelper().attachToRecyclerView(bonusCardsRecyclerView)
    }

    private fun showRemoveConfirmationDialog(bonusCardId: String, position: Int) {
        val dialog: RemoveBonusCardDialogFragment =
                RemoveBonusCardDialogFragment.newInstance(bonusCardId, position, this)
        // This fragment is passed as the listener, and the dialog is added to the child fragment
        // manager.
        dialog.show(childFragmentManager, "RemoveBonusCardConfirmationDialogFragment")
    }

    private fun setupOnboarding() {
        onboardingAdapter = BonusCardsOnboardingAdapter()
        onboardingRecyclerView.adapter = onboardingAdapter
        onboardingRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(onboardingRecyclerView)
        // The page indicator follows the onboarding recycler and is never attached to the card
        // carousel.
        scrollingPagerIndicator.attachToRecyclerView(onboardingRecyclerView)
        moreDetailsButton.setOnClickListener { openClubRules() }
        moreButton.setOnClickListener { openClubRules() }
    }

    private fun openClubRules() {
        // NEW_TASK is added to the view intent, and launching is left to
        // IntentUtils.startActivity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.cinema.example/club/rules/"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        IntentUtils.startActivity(context, intent)
    }

    private fun setupRetryButton() {
        retryButton.setOnClickListener { presenter.onRetryClick() }
    }

    private fun setupDefaultSwitch() {
        // The click is delivered after the switch toggles, so isChecked being true means the user
        // has just switched it on, and the selected card is sent to the presenter to become the
        // default. Switching it off does nothing here, and the switch is unclickable for the
        // current default card anyway.
        setDefaultSwitchCompat.setOnClickListener {
            if (setDefaultSwitchCompat.isChecked) {
                presenter.setDefaultBonusCard(bonusCards[selectedPosition].id())
            }
        }
    }

    /**
     * position must be a valid index into bonusCards, because the card's description is read from
     * that list.
     */
    private fun showBonusCard(position: Int) {
        selectedPosition = position

        bonusDescriptionTextView.text = bonusCards[selectedPosition].description()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
