package ru.rambler.kassa.sdk.domain.dto;

/**
 * Time status of a movie, carried by the events-list Event.
 */
public enum MovieTimeStatus {
    PREMIERE
}
