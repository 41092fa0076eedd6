/*
 * Binds each bonus card into a row showing its number and a remove button, whose tap reaches the
 * click listener with the card id and position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.cards

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.list_item_bonus_card.view.*
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard
import ru.rambler.popcorn.sdk.R

/**
 * Shows the very list setItems gives it, and removeItem edits that list.
 */
class BonusCardsAdapter(private val clickListener: BonusCardClickListener) : RecyclerView.Adapter<BonusCardsAdapter.ViewHolder>() {

    private var cards: MutableList<BonusCard> = mutableListOf()

    fun getItems(): List<BonusCard> = cards

    /**
     * Only the reference is stored and no change is notified, so the caller refreshes the rows
     * itself.
     */
    fun setItems(value: MutableList<BonusCard>) {
        cards = value
    }

    /**
     * Edits the shared list and animates only that row; a position outside 0 until size throws.
     */
    fun removeItem(position: Int) {
        cards.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_bonus_card, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cards[position]
        holder.itemView.bonusCardNumberTextView.text = card.number()
        holder.itemView.removeBonusCardButton.setOnClickListener {
            // adapterPosition is read at tap time, not bind time, so it stays right after earlier
            // rows were removed without rebinding this one.
            clickListener.onRemoveBonusCard(card.id(), holder.adapterPosition)
        }
    }

    override fun getItemCount() = cards.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
