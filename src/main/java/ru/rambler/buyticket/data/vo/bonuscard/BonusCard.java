/*
 * Immutable bonus card value holding an id, a card number and a free description, in the form
 * BonusCardsInteractor stores and reads. Equality compares all three strings through
 * TextUtils.equals, which also treats two nulls as equal.
 */
package ru.rambler.buyticket.data.vo.bonuscard;

import android.text.TextUtils;

public final class BonusCard {
    private final String id;
    private final String number;
    private final String description;

    public BonusCard(String id, String number, String description) {
        this.id = id;
        this.number = number;
        this.description = description;
    }

    public String id() {
        return id;
    }

    public String number() {
        return number;
    }

    public String description() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BonusCard)) return false;
        BonusCard other = (BonusCard) o;
        return TextUtils.equals(id, other.id)
                && TextUtils.equals(number, other.number)
                && TextUtils.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        // Hashes on the id alone, which agrees with equals because equal cards always share an id.
        return id.hashCode();
    }
}
