/*
 * Static helpers for screen toolbars: a brand-mode check read from the SDK config, and a
 * logo-and-background setter.
 */
package ru.rambler.popcorn.sdk.domain;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.Toolbar;

import ru.rambler.popcorn.sdk.PopcornSdk;

public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    /**
     * Brand mode shows the app's logo in the screens' toolbars.
     */
    public static boolean shouldUseLogo(Context context) {
        // Reads the static config, so PopcornSdk.init must have run first.
        return PopcornSdk.getConfig().isBrandMode();
    }

    public static void setLogoAndColor(Toolbar toolbar, @DrawableRes int logoRes, @ColorRes int colorRes) {
        toolbar.setLogo(logoRes);
        // The colour resource is resolved against the toolbar's own context.
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), colorRes));
    }
}
