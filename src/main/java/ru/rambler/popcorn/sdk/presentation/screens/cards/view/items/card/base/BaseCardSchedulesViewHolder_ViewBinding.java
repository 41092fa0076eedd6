/*
 * Unbinder paired with BaseCardSchedulesViewHolder for ButterKnife; it holds only the target
 * reference, and unbind drops it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * The base holder binds no views of its own; it keeps the target so a second unbind throws.
 */
public class BaseCardSchedulesViewHolder_ViewBinding implements Unbinder {
    private BaseCardSchedulesViewHolder target;

    public BaseCardSchedulesViewHolder_ViewBinding(BaseCardSchedulesViewHolder target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
