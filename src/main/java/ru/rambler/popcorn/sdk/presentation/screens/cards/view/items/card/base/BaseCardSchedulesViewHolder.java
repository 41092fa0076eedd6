/*
 * Base for holders of a venue schedule row: bind casts the untyped item to Schedule and hands it
 * to bindSchedule, which subclasses implement.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base;

import android.view.View;

import ru.rambler.kassa.ui.adapter.BaseViewHolder;
import ru.rambler.popcorn.sdk.data.model.event.Schedule;

/**
 * A card row of one venue's schedule.
 */
public abstract class BaseCardSchedulesViewHolder extends BaseViewHolder {

    public BaseCardSchedulesViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item) {
        // Any item other than a Schedule throws ClassCastException.
        bindSchedule((Schedule) item);
    }

    public abstract void bindSchedule(Schedule schedule);
}
