/*
 * Implemented by DefaultScreenProvider and accepted by PopcornConfig's builder.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import android.support.v4.app.Fragment;

/**
 * Gives the screen of a tab, or null when the tab has none.
 */
public interface ScreenProvider {
    Fragment getScreen(String tabId);
}
