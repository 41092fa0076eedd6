package ru.rambler.popcorn.sdk.presentation.screens

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

/**
 * A tab's id, passed to ScreenProvider.getScreen, plus its title string and icon drawable.
 */
class TabItem(val id: String, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int)
