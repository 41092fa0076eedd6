package ru.rambler.popcorn.sdk.data.models.events

import org.joda.time.DateTime
import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus

/**
 * A movie of the events lists.
 */
class Event(
        val title: String? = null,
        val posterUrl: String? = null,
        val horizontalPosterUrl: String? = null,
        val trailerUrl: String? = null,
        val year: Int = 0,
        val ageRestriction: String? = null,
        val genres: Array<String>? = null,
        val timeStatus: MovieTimeStatus? = null,
        val rating: Float? = null,
        val verdict: String? = null,
        val externalVerdict: String? = null,
        val startDate: DateTime? = null,
        val premiereDate: DateTime? = null
)
