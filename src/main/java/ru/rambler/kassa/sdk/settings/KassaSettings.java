/*
 * Persists one flag in a private preferences file: whether the add-ticket hint has been shown.
 */
package ru.rambler.kassa.sdk.settings;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class KassaSettings {
    private static final String KEY_ADD_TICKET_HINT_SHOWN = "add_ticket_hint_shown";

    private final SharedPreferences preferences;

    @Inject
    public KassaSettings(Context context) {
        preferences = context.getSharedPreferences("kassa_settings", Context.MODE_PRIVATE);
    }

    public boolean isAddTicketHintShown() {
        // Reads false until setAddTicketHintShown has run once.
        return preferences.getBoolean(KEY_ADD_TICKET_HINT_SHOWN, false);
    }

    /**
     * Only ever writes true, so once set the flag stays set; apply writes to disk in the
     * background.
     */
    public void setAddTicketHintShown() {
        preferences.edit().putBoolean(KEY_ADD_TICKET_HINT_SHOWN, true).apply();
    }
}
