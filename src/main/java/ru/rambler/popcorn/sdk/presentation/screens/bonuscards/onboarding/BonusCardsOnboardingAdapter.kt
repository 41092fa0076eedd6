/*
 * Shows a list of onboarding cards, each with a title, an optional description and an image. The
 * list is swapped in whole through setItems, which forces a full rebind. Each view holder then
 * fills its row through bind. When an item's description is empty, bind hides the description view
 * and gives the title wider side and bottom margins. Otherwise it shows the text and zeroes those
 * margins, so a recycled row never keeps the layout of its previous item.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.onboarding

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.list_item_bonus_cards_onboarding.view.*
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.data.model.onboarding.OnboardingItem

class BonusCardsOnboardingAdapter : RecyclerView.Adapter<BonusCardsOnboardingAdapter.ViewHolder>() {

    private var items: List<OnboardingItem> = emptyList()

    /**
     * Keeps the given list as passed and calls notifyDataSetChanged, so every visible row is
     * rebound and no per-item change animations run.
     */
    fun setItems(value: List<OnboardingItem>) {
        items = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params from the XML are resolved.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_bonus_cards_onboarding, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(model: OnboardingItem) {
            bindTitle(model)
            // Both branches set visibility because holders are reused: a row hidden for one item
            // must be made visible again for the next one that has a description.
            if (model.description.isEmpty()) {
                itemView.descriptionTextView?.visibility = View.GONE
            } else {
                itemView.descriptionTextView?.visibility = View.VISIBLE
                itemView.descriptionTextView?.text = model.description
            }

            itemView.imageView?.setImageResource(model.imageRes)
        }

        // Without a description the title gets extra side and bottom margins
        private fun bindTitle(item: OnboardingItem) {
            itemView.titleTextView?.text = item.title
            // An empty description takes the dimension value, and a non-empty one gets 0, which
            // clears any margin a recycled holder applied before.
            val marginHor = if (item.description.isEmpty()) {
                itemView.resources.getDimensionPixelOffset(R.dimen.bonus_cards_onboarding_title_margin_horizontal)
            } else {
                0
            }
            val marginBottom = if (item.description.isEmpty()) {
                itemView.resources.getDimensionPixelOffset(R.dimen.bonus_cards_onboarding_title_margin_bottom)
            } else {
                0
            }
            applyTitleMargins(marginHor, marginBottom)
        }

        private fun applyTitleMargins(marginHor: Int, marginBottom: Int) {
            // Assumes the title sits directly in a ConstraintLayout; the cast fails otherwise.
            // Only the side and bottom margins change, and the top margin is carried over from the
            // current params.
            val params = itemView.titleTextView?.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                marginHor,
                params.topMargin,
                marginHor,
                marginBottom
            )

            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout with the new margins.
            itemView.titleTextView?.layoutParams = params
        }
    }
}
