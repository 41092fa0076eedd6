/*
 * ButterKnife binds the message TextView in the constructor, and bind writes a MessageCardItem's
 * message into it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.adapter.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.MessageCardItem;

public class CardMessageViewHolder extends BaseViewHolder {
    @BindView(R.id.text_message)
    TextView textViewMessage;

    public CardMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        // The item must be a MessageCardItem, or the cast throws.
        textViewMessage.setText(((MessageCardItem) item).getMessage());
    }
}
