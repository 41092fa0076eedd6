/*
 * Parses the backend's colour JSON into a ColorScheme and a TextColors that share the same title
 * colour. fromJson is the only parsing path, and EventBus reads the two parts back through the
 * getters.
 */
package ru.rambler.popcorn.sdk.data.model.theme;

import android.graphics.Color;

import org.json.JSONException;
import org.json.JSONObject;

import ru.rambler.popcorn.sdk.data.models.colors.TextColors;

/**
 * The colour theme the backend serves: {"title": "#RRGGBB", "subtitle": "#RRGGBB", "genre": "#RRGGBB"}.
 */
public class ThemeInfo {
    private final ColorScheme colorScheme;
    private final TextColors textColors;

    public ThemeInfo(ColorScheme colorScheme, TextColors textColors) {
        this.colorScheme = colorScheme;
        this.textColors = textColors;
    }

    /**
     * Throws JSONException for a missing colour and IllegalArgumentException for one that is not a colour.
     */
    public static ThemeInfo fromJson(String json) throws JSONException {
        // Text that is not a JSON object already fails here with JSONException.
        JSONObject colors = new JSONObject(json);
        // Parsed once and placed in both parts, so ColorScheme and TextColors always agree on the
        // title colour.
        int title = Color.parseColor(colors.getString("title"));
        return new ThemeInfo(
                new ColorScheme(title, Color.parseColor(colors.getString("subtitle"))),
                new TextColors(title, Color.parseColor(colors.getString("genre"))));
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public TextColors getTextColors() {
        return textColors;
    }
}
