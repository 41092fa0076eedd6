/*
 * Maps the tab ids "tickets" and "profile" to new fragment instances; any other id gets null.
 */
package ru.rambler.popcorn.sdk.presentation.screens;

import android.support.v4.app.Fragment;

import ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list.BonusCardsListFragment;
import ru.rambler.popcorn.sdk.presentation.screens.htmltickets.HtmlTicketsFragment;

public class DefaultScreenProvider implements ScreenProvider {

    @Override
    public Fragment getScreen(String tabId) {
        // A null tabId throws NullPointerException in a String switch.
        switch (tabId) {
            case "tickets":
                // Each call builds a new fragment, so callers own the instance they get.
                return HtmlTicketsFragment.Companion.newInstance();
            case "profile":
                return new BonusCardsListFragment();
            default:
                return null;
        }
    }
}
