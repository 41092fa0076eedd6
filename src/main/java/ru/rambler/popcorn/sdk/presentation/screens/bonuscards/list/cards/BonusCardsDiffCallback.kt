/*
 * Lets DiffUtil match cards by id and treat them as unchanged only when BonusCard's equals holds,
 * so a card edited under the same id is rebound in place rather than removed and added.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.cards

import android.support.v7.util.DiffUtil
import ru.rambler.buyticket.data.vo.bonuscard.BonusCard

class BonusCardsDiffCallback(private val oldItems: List<BonusCard>, private val newItems: List<BonusCard>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition].id() == newItems[newPosition].id()

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldItems[oldPosition] == newItems[newPosition]
}
