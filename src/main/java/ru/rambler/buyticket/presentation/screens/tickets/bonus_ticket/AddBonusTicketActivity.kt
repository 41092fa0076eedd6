/*
 * Opens a form whose order number and cinema name come from two intent extras. start packs the
 * extras under private keys, and onCreate unpacks them under the same keys into the edit texts, so
 * both sides must keep using these constants.
 */
package ru.rambler.buyticket.presentation.screens.tickets.bonus_ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_add_bonus_ticket.*
import ru.rambler.popcorn.sdk.R

/**
 * The add-ticket screen: the order number and the cinema, filled in when given.
 */
class AddBonusTicketActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_ORDER_NUMBER = "order_number"
        private const val EXTRA_CINEMA_NAME = "cinema_name"

        fun start(context: Context?, orderNumber: String?, cinemaName: String?) {
            // A null context starts nothing; null values are still put as extras.
            context?.startActivity(Intent(context, AddBonusTicketActivity::class.java)
                    .putExtra(EXTRA_ORDER_NUMBER, orderNumber)
                    .putExtra(EXTRA_CINEMA_NAME, cinemaName))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bonus_ticket)
        // A missing extra reads back as null, which leaves the field empty for the user to type
        // in.
        orderNumberEditText.setText(intent.getStringExtra(EXTRA_ORDER_NUMBER))
        cinemaNameEditText.setText(intent.getStringExtra(EXTRA_CINEMA_NAME))
    }
}
