/*
 * Stores bonus cards as one JSON string in a private preferences file, with the default card's id
 * under a separate key. Every change reads the whole list through getBonusCards, edits it in
 * memory, and writes the whole array back through save. For example, adding a card to two stored
 * cards parses two entries and writes three.
 */
package ru.rambler.popcorn.sdk.domain.bonuscards;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import ru.rambler.buyticket.data.vo.bonuscard.BonusCard;

/**
 * Keeps the user's bonus cards on the device, as a JSON array in shared preferences.
 */
public class BonusCardsInteractor {
    private static final String KEY_CARDS = "bonus_cards";
    private static final String KEY_DEFAULT_CARD_ID = "default_bonus_card_id";

    private final SharedPreferences preferences;

    @Inject
    public BonusCardsInteractor(Context context) {
        // Separate from KassaSettings' file, so the keys of the two stores cannot collide.
        preferences = context.getSharedPreferences("bonus_cards", Context.MODE_PRIVATE);
    }

    /**
     * Throws JSONException when the stored cards cannot be read.
     */
    public List<BonusCard> getBonusCards() throws JSONException {
        // With nothing stored, "[]" yields an empty list rather than an error.
        JSONArray array = new JSONArray(preferences.getString(KEY_CARDS, "[]"));
        List<BonusCard> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject card = array.getJSONObject(i);
            // getString throws JSONException when an entry lacks any of the three keys.
            cards.add(new BonusCard(card.getString("id"), card.getString("number"), card.getString("description")));
        }
        return cards;
    }

    public BonusCard addBonusCard(String number, String description) throws JSONException {
        List<BonusCard> cards = getBonusCards();
        // Each card gets a random UUID, so saving the same number twice produces two distinct
        // cards.
        BonusCard card = new BonusCard(UUID.randomUUID().toString(), number, description);
        cards.add(card);
        // A JSONException from reading stops the call before anything is written.
        save(cards);
        return card;
    }

    public void removeBonusCard(String id) throws JSONException {
        List<BonusCard> cards = getBonusCards();
        // Removes only the first card with a matching id; an unknown id leaves the list as it was,
        // yet it is still saved.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).id().equals(id)) {
                cards.remove(i);
                break;
            }
        }
        save(cards);
    }

    public String getDefaultBonusCardId() {
        // Null until setDefaultBonusCard has been called.
        return preferences.getString(KEY_DEFAULT_CARD_ID, null);
    }

    public void setDefaultBonusCard(String id) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new id.
        preferences.edit().putString(KEY_DEFAULT_CARD_ID, id).apply();
    }

    private void save(List<BonusCard> cards) throws JSONException {
        JSONArray array = new JSONArray();
        for (BonusCard card : cards) {
            array.put(new JSONObject()
                    .put("id", card.id())
                    .put("number", card.number())
                    .put("description", card.description()));
        }
        // The new string replaces the whole previous array.
        preferences.edit().putString(KEY_CARDS, array.toString()).apply();
    }
}
