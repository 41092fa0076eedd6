/*
 * Reports a tap on a card row's remove button, with the card's id and its adapter position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.cards

interface BonusCardClickListener {
    fun onRemoveBonusCard(bonusCardId: String, position: Int)
}
