/*
 * Builds a small white-text label on the tag background entirely in code, so callers can add tags
 * to a layout at runtime. Padding comes from two dimension resources, and the vertical flag picks
 * which one sets the top and bottom.
 */
package ru.rambler.buyticket.presentation.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import ru.rambler.popcorn.sdk.R;

public final class TagViewUtils {

    private TagViewUtils() {
    }

    /**
     * A vertical tag is as tall as it is padded wide, for a single short value such as a rating.
     */
    public static TextView createTagView(Context context, String text, boolean vertical) {
        Resources resources = context.getResources();
        int horizontal = resources.getDimensionPixelSize(R.dimen.tag_padding_horizontal);
        // With vertical set, the horizontal padding is used on all four sides; for example, 8px
        // horizontal gives 8px top and bottom too.
        int top = vertical ? horizontal : resources.getDimensionPixelSize(R.dimen.tag_padding_vertical);
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setTextColor(ContextCompat.getColor(context, R.color.white));
        tag.setBackgroundResource(R.drawable.tag_background);
        // The same top value is reused for the bottom, so the text stays centred vertically.
        tag.setPadding(horizontal, top, horizontal, top);
        return tag;
    }
}
