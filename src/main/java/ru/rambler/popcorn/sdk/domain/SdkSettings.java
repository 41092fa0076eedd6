package ru.rambler.popcorn.sdk.domain;

/**
 * Declares no fields or methods, so its instances carry no state.
 */
public class SdkSettings {
}
