/*
 * Lets a screen hand its AppBarLayout to the hosting activity, which MainActivity implements.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import android.support.design.widget.AppBarLayout;

/**
 * Implemented by the activity that hosts the SDK's screens: the screen's app bar becomes its action bar.
 */
public interface AppBarLayoutSetup {
    void setupAppBarLayout(AppBarLayout appBarLayout);
}
