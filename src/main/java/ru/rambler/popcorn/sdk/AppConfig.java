/*
 * Declares no fields or methods, so its instances carry no state.
 */
package ru.rambler.popcorn.sdk;

public class AppConfig {
}
