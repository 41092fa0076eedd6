/*
 * AppComponent implements this, so kassaSettings is supplied from its Dagger graph.
 */
package ru.rambler.kassa.di;

import ru.rambler.kassa.sdk.settings.KassaSettings;

/**
 * What the Kassa part takes from the host SDK.
 */
public interface KassaDependencies {
    KassaSettings kassaSettings();
}
