/*
 * A tickets screen built on TicketsFragment with its own toolbar and app bar, an add-ticket menu
 * action, and a one-time tap-target hint pointing at that action. Settings are injected in
 * onCreate. The toolbar is styled and handed to the host activity in onViewCreated, which also
 * enables the options menu. That in turn triggers onCreateOptionsMenu, where the menu is inflated
 * into this fragment's toolbar and the hint is shown if the stored flag is unset. Every onStart
 * collapses the app bar without animation. The host activity must implement AppBarLayoutSetup, or
 * onViewCreated throws on the cast.
 */
package ru.rambler.popcorn.sdk.presentation.screens.htmltickets

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_html_tickets.*
import kotlinx.android.synthetic.main.fragment_html_tickets.view.*
import ru.rambler.buyticket.presentation.screens.tickets.TicketsFragment
import ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket.AddBonusTicketActivity
import ru.rambler.kassa.sdk.settings.KassaSettings
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.di.AppComponent
import ru.rambler.popcorn.sdk.domain.ToolbarUtils
import ru.rambler.popcorn.sdk.presentation.screens.main.AppBarLayoutSetup
import ru.rambler.popcorn.sdk.utils.ViewUtils

class HtmlTicketsFragment : TicketsFragment() {

    /**
     * Filled by injection in onCreate; it holds the persisted flag for whether the add-ticket hint
     * was already shown, so it must not be read before onCreate runs.
     */
    @Inject
    lateinit var settings: KassaSettings

    companion object {

        /**
         * Builds the fragment with an empty arguments bundle; no parameters are passed in.
         */
        fun newInstance(): HtmlTicketsFragment {
            val args = Bundle()
            val fragment = HtmlTicketsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so settings is ready before any menu or view
        // callback reads it.
        AppComponent.get().inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from another screen, so the app bar is always
        // shown collapsed, with no animation.
        collapseAppBar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_html_tickets, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logo and black tint are applied only when ToolbarUtils decides the logo should be
        // used; otherwise the toolbar keeps its layout styling.
        if (ToolbarUtils.shouldUseLogo(context)) {
            ToolbarUtils.setLogoAndColor(view.toolbar, R.drawable.toolbar_logo, R.color.black)
        }

        (activity as AppBarLayoutSetup).setupAppBarLayout(view.appbar)
        // Without this call the menu callbacks below are never invoked, so neither the add-ticket
        // item nor the hint would appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)

        // Items go into the fragment's own toolbar, not into the menu passed in; the isAdded check
        // avoids touching views or resources once the fragment is detached.
        if (isAdded) {
            toolbar.inflateMenu(R.menu.menu_html_ticket)
            // The add-ticket hint is shown only once
            if (!settings.isAddTicketHintShown()) {
                // The flag is stored before the hint is drawn. If showAddTicketHint then bails out
                // because there is no activity, the hint is not retried on a later menu creation.
                settings.setAddTicketHintShown()
                showAddTicketHint()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
            when (item?.itemId) {
                R.id.menu_add_ticket -> {
                    // Returns true to mark the tap as handled; any other item falls through to the
                    // superclass.
                    AddBonusTicketActivity.start(context, null, null)
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }

    private fun showAddTicketHint() {
        // Bails out when the fragment has no activity, since TapTargetView needs one to draw over.
        val activity = this.activity ?: return
        // Waits until the toolbar is laid out, because the tap target is placed over the menu
        // item's on-screen view, which has no position before layout.
        ViewUtils.whenLaidOut(toolbar!!, Runnable {
            TapTargetView.showFor(
                    activity,
                    TapTarget.forToolbarMenuItem(
                            toolbar!!,
                            R.id.menu_add_ticket,
                            getString(R.string.add_ticket_toolbar_title),
                            getString(R.string.add_ticket_toolbar_sub_title)
                    )
                            .outerCircleColor(R.color.kassa_brend_color)
                            .outerCircleAlpha(.95f)
                            .targetCircleColor(R.color.white)
                            .titleTextSize(24)
                            .descriptionTextSize(16)
                            .textColor(R.color.white)
                            .textTypeface(Typeface.SANS_SERIF)
                            .dimColor(R.color.black)
                            .drawShadow(true)
                            .cancelable(true)
                            .tintTarget(true)
                            .transparentTarget(false)
                            .targetRadius(30)
            )
        })
    }

    private fun collapseAppBar() {
        // The second false skips the animation, so the collapse is instant.
        appbar.setExpanded(false, false)
    }

    override fun onDestroyView() {
        // Adds nothing beyond the superclass cleanup.
        super.onDestroyView()
    }

}
