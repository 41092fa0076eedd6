/*
 * One onboarding page with a title, a description and an image drawable id.
 */
package ru.rambler.popcorn.sdk.data.model.onboarding

import android.support.annotation.DrawableRes

class OnboardingItem(val title: String, val description: String, @DrawableRes val imageRes: Int)
