/*
 * Keeps the last theme and the set of registered views, and delivers that theme to each view
 * through deliver, which calls both callbacks in turn. register delivers only once a theme has
 * been posted; postColors replaces the theme and delivers to every view registered so far.
 */
package ru.rambler.popcorn.sdk;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.rambler.popcorn.sdk.data.model.theme.ColorScheme;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeInfo;
import ru.rambler.popcorn.sdk.data.models.colors.TextColors;

/**
 * Hands the current colour theme to every registered view, at once to one that registers after
 * the theme arrived. Views are held weakly, so a recycled view leaves the bus with its holder.
 */
@Singleton
public class EventBus {

    /**
     * Both callbacks have empty defaults, so an implementer overrides only the one it needs.
     */
    public interface ColorAware {
        default void applyTextColors(TextColors textColors, ColorScheme colorScheme) {
        }

        default void onColorsChanged(ColorScheme colorScheme, ThemeInfo themeInfo) {
        }
    }

    /**
     * Backed by a WeakHashMap, so an entry disappears once nothing else holds the view;
     * registering the same view twice keeps a single entry.
     */
    private final Set<ColorAware> colorAwares = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Stays null until the first postColors; register checks it before delivering.
     */
    private ThemeInfo themeInfo;

    @Inject
    public EventBus() {
    }

    public void register(ColorAware colorAware) {
        colorAwares.add(colorAware);
        if (themeInfo != null) {
            deliver(colorAware);
        }
    }

    /**
     * Must be called on the main thread, as the views are changed here.
     */
    public void postColors(ThemeInfo themeInfo) {
        // Stored before the loop, so a view that registers later still gets this theme from
        // register.
        this.themeInfo = themeInfo;
        for (ColorAware colorAware : colorAwares) {
            deliver(colorAware);
        }
    }

    private void deliver(ColorAware colorAware) {
        colorAware.applyTextColors(themeInfo.getTextColors(), themeInfo.getColorScheme());
        colorAware.onColorsChanged(themeInfo.getColorScheme(), themeInfo);
    }
}
