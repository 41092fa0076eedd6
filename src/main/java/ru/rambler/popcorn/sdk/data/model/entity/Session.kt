package ru.rambler.popcorn.sdk.data.model.entity

/**
 * A session starting at startTime (epoch millis) in the cinema's time zone.
 */
class Session(val startTime: Long, val timezone: String? = null)
