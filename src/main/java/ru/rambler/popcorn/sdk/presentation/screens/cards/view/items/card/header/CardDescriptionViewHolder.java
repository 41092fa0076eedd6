/*
 * Shows an event's description and a list of labelled info rows in a nested vertical RecyclerView
 * inside one card row. The constructor binds the views, creates one CardDescriptionAdapter for the
 * holder's lifetime and attaches it. Each bind call casts the item to EventCardItem and replaces
 * the adapter's items with a freshly built list, so a recycled holder does not keep rows from its
 * previous event. Info rows whose data is missing are left out rather than shown empty.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.ui.adapter.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.CardDescriptionAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.cards.EventCardItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list.CardListItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list.InfoItem;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.model.list.MovieDescriptionItem;

public class CardDescriptionViewHolder extends BaseViewHolder {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private final CardDescriptionAdapter adapter;

    private Context context;

    public CardDescriptionViewHolder(View itemView, DescriptionClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();

        // The click listener is handed only to the adapter; this holder never calls it itself.
        adapter = new CardDescriptionAdapter(LayoutInflater.from(context), clickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(Object item) {
        // Throws ClassCastException if the outer adapter sends any other item type to this holder.
        EventCardItem eventCardItem = (EventCardItem) item;

        bindCard(eventCardItem);
    }

    public void bindCard(EventCardItem eventCardItem) {
        adapter.setItems(buildItems(eventCardItem.getEvent()));
    }

    /**
     * The description row always comes first, even when the description is null or empty. Info
     * rows follow in this fixed order, each one only when its text is non-empty. Example: an event
     * with only a director and a duration of 0 yields two items, the description and the director.
     */
    private List<CardListItem> buildItems(Event event) {
        List<CardListItem> items = new ArrayList<>();
        items.add(new MovieDescriptionItem(event.getDescription()));
        addInfoItem(items, event.getReleaseDate(), R.string.event_info_release);
        addInfoItem(items, event.getAgeRating(), R.string.event_info_age);
        addInfoItem(items, event.getDirector(), R.string.event_info_director);
        addInfoItem(items, event.getGenres(), R.string.event_info_genres);
        addInfoItem(items, event.getCast(), R.string.event_info_cast);
        // A duration of 0 or less becomes null, so addInfoItem drops it; a duration of 120 becomes
        // the text "120".
        addInfoItem(items, event.getDuration() > 0 ? String.valueOf(event.getDuration()) : null, R.string.event_info_time);

        return items;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both skip the row; the title comes from a
     * string resource through the context captured in the constructor.
     */
    private void addInfoItem(List<CardListItem> items, String info, int titleId) {
        if (!TextUtils.isEmpty(info)) {
            items.add(new InfoItem(context.getString(titleId), info));
        }
    }

    public interface DescriptionClickListener {
        void onClick();
    }
}
