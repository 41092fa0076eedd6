package ru.rambler.popcorn.sdk.data.model.event

import ru.rambler.popcorn.sdk.data.model.entity.Session

/**
 * The sessions of one event at one venue, in time order.
 */
class Schedule(val event: Event, val sessions: List<Session> = emptyList(), val venue: Venue? = null)
