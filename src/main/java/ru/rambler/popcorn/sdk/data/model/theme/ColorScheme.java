/*
 * Pair of packed ARGB colours for titles and subtitles. ThemeInfo.fromJson builds it from the
 * backend theme, and EventBus hands it to every registered view.
 */
package ru.rambler.popcorn.sdk.data.model.theme;

import android.support.annotation.ColorInt;

public class ColorScheme {
    private final int titleColor;
    private final int subtitleColor;

    public ColorScheme(@ColorInt int titleColor, @ColorInt int subtitleColor) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    @ColorInt
    public int getTitleColor() {
        return titleColor;
    }

    @ColorInt
    public int getSubtitleColor() {
        return subtitleColor;
    }
}
