/*
 * Maps a loading flag onto ContentLoadingProgressBar's delayed show and hide.
 */
package ru.rambler.popcorn.sdk.presentation.screens.bonuscards.list

import android.support.v4.widget.ContentLoadingProgressBar

fun ContentLoadingProgressBar.showLoading(isLoading: Boolean) = if (isLoading) show() else hide()
