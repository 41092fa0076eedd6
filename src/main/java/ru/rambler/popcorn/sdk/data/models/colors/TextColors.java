/*
 * Pair of packed ARGB colours for titles and genres, built by ThemeInfo.fromJson and passed to
 * views in applyTextColors.
 */
package ru.rambler.popcorn.sdk.data.models.colors;

import android.support.annotation.ColorInt;

public class TextColors {
    private final int titleColor;
    private final int genreColor;

    public TextColors(@ColorInt int titleColor, @ColorInt int genreColor) {
        this.titleColor = titleColor;
        this.genreColor = genreColor;
    }

    @ColorInt
    public int getTitleColor() {
        return titleColor;
    }

    @ColorInt
    public int getGenreColor() {
        return genreColor;
    }
}
