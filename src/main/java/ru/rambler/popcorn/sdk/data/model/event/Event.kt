package ru.rambler.popcorn.sdk.data.model.event

/**
 * A movie of the event card and the featured list.
 */
class Event(
        val title: String? = null,
        val description: String? = null,
        val releaseDate: String? = null,
        val ageRating: String? = null,
        val director: String? = null,
        val genres: String? = null,
        val cast: String? = null,
        val duration: Int = 0,
        val coverUrl: String? = null,
        val posterUrl: String? = null,
        val afishaRating: Float = 0f
)
