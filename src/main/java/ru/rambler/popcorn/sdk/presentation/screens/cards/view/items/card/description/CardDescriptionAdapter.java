/*
 * Fills the event card's description list: a MovieDescriptionItem becomes one tappable text row,
 * and every other item becomes an info row with a title and a value. getItemViewType picks the
 * layout and onBindViewHolder fills it, and both must use the same instanceof test.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardDescriptionViewHolder.DescriptionClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list.CardListItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list.InfoItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list.MovieDescriptionItem;

/**
 * The description row, whose tap goes to the click listener, and the info rows (title and value).
 */
public class CardDescriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DESCRIPTION = 0;
    private static final int TYPE_INFO = 1;

    private final LayoutInflater inflater;
    private final DescriptionClickListener clickListener;
    /**
     * Starts empty, so the list can be drawn before setItems runs.
     */
    private List<CardListItem> items = new ArrayList<>();

    public CardDescriptionAdapter(LayoutInflater inflater, DescriptionClickListener clickListener) {
        this.inflater = inflater;
        this.clickListener = clickListener;
    }

    /**
     * Every row is redrawn on each call, with no diffing; the list must not be null, since
     * getItemCount reads its size.
     */
    public void setItems(List<CardListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a MovieDescriptionItem gets the info type, so it must be an
        // InfoItem, or the cast in onBindViewHolder throws.
        return items.get(position) instanceof MovieDescriptionItem ? TYPE_DESCRIPTION : TYPE_INFO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DESCRIPTION) {
            View view = inflater.inflate(R.layout.list_item_card_description_text, parent, false);
            // The listener is attached once, when the view is created, because a tap carries no
            // row data.
            view.setOnClickListener(v -> clickListener.onClick());
            // Plain anonymous holders are enough, since binding reaches the views through
            // itemView.
            return new RecyclerView.ViewHolder(view) { };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_card_info, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardListItem item = items.get(position);
        // The root view of the description layout must itself be a TextView, because it is cast
        // directly.
        if (item instanceof MovieDescriptionItem) {
            ((TextView) holder.itemView).setText(((MovieDescriptionItem) item).getDescription());
        } else {
            // The title and value views are looked up by id on every bind.
            InfoItem info = (InfoItem) item;
            ((TextView) holder.itemView.findViewById(R.id.text_info_title)).setText(info.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.text_info_value)).setText(info.getInfo());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
