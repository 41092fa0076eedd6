/*
 * Holder of the Environment enum that PopcornConfig's builder accepts.
 */
package ru.rambler.kassa;

public final class Kassa {

    private Kassa() {
    }

    public enum Environment {
        PROD
    }
}
