/*
 * Venue of a schedule; every field is optional, and favourite defaults to false.
 */
package ru.rambler.popcorn.sdk.data.model.event

class Venue(
        val name: String? = null,
        val address: String? = null,
        val description: String? = null,
        val distance: String? = null,
        val isFavorite: Boolean = false
)
