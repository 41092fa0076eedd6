/*
 * Static holder for the KassaDependencies passed to init; get returns null until init has been
 * called, and a later init replaces it.
 */
package ru.rambler.kassa.di;

public final class KassaInjector {

    private static KassaDependencies dependencies;

    private KassaInjector() {
    }

    public static void init(KassaDependencies dependencies) {
        KassaInjector.dependencies = dependencies;
    }

    public static KassaDependencies get() {
        return dependencies;
    }
}
