/*
 * newInstance packs the card id and list position into the arguments Bundle, which survives
 * recreation, while the listener lives only in a field. onCreateDialog builds the alert from those
 * arguments, and its positive button sends them on; the negative button just closes.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import ru.rambler.popcorn.sdk.R

/**
 * Asks to confirm the removal of a bonus card and hands the confirmed card to the listener.
 */
class RemoveBonusCardDialogFragment : DialogFragment() {

    interface Listener {
        fun removeBonusCard(bonusCardId: String, position: Int)
    }

    /**
     * Set only by newInstance and not kept in the arguments, so it is null in a fragment rebuilt
     * from saved state.
     */
    private var listener: Listener? = null

    companion object {
        private const val ARG_BONUS_CARD_ID = "bonus_card_id"
        private const val ARG_POSITION = "position"

        fun newInstance(bonusCardId: String, position: Int, listener: Listener) =
                RemoveBonusCardDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_BONUS_CARD_ID, bonusCardId)
                        putInt(ARG_POSITION, position)
                    }
                    this.listener = listener
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // newInstance always sets the arguments; a fragment created any other way fails here. The
        // position is the adapter position at the tap, so the listener can remove that row.
        val args = arguments!!
        return AlertDialog.Builder(requireContext())
                .setMessage(R.string.bonus_card_remove_question)
                .setPositiveButton(R.string.bonus_card_remove) { _, _ ->
                    // A dialog restored after recreation reaches its parent, the list fragment
                    (listener ?: parentFragment as Listener).removeBonusCard(args.getString(ARG_BONUS_CARD_ID)!!, args.getInt(ARG_POSITION))
                }
                .setNegativeButton(R.string.cancel, null)
                .create()
    }
}
