/*
 * Base for recycler holders whose subclasses fill their views from an untyped item in bind.
 */
package ru.rambler.kassa.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item);
}
