/*
 * Looks up the text_message view as a TextView and stores it in the holder's textViewMessage
 * field, failing at once if the view is missing or of another type. unbind nulls the field and
 * throws if it is called a second time.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CardMessageViewHolder_ViewBinding implements Unbinder {
    private CardMessageViewHolder target;

    public CardMessageViewHolder_ViewBinding(CardMessageViewHolder target, View source) {
        this.target = target;

        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textViewMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        CardMessageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewMessage = null;
    }
}
