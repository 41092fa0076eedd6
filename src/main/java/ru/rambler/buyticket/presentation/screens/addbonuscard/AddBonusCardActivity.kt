/*
 * Screen with two text fields and a save button. A tap reads the number and description, hands
 * them to BonusCardsInteractor.addBonusCard, which stores them under a fresh random id, and then
 * closes the screen.
 */
package ru.rambler.buyticket.presentation.screens.addbonuscard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_add_bonus_card.*
import ru.rambler.popcorn.sdk.R
import ru.rambler.popcorn.sdk.di.AppComponent

/**
 * Saves the bonus card the user enters; the list shows it when it starts again.
 */
class AddBonusCardActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, AddBonusCardActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_bonus_card)
        // The fields are read only at the moment of the tap, so whatever the user typed last is
        // what gets stored.
        saveButton.setOnClickListener {
            AppComponent.get().bonusCardsInteractor()
                    .addBonusCard(numberEditText.text.toString(), descriptionEditText.text.toString())
            // Finishing right after the save returns the user to the screen that started this one.
            finish()
        }
    }
}
