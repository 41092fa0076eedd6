/*
 * Supplies the Application as the graph's Context, plus a card listener that can be replaced after
 * the graph is built.
 */
package ru.rambler.popcorn.sdk.di;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener.CardInteractionListener;

@Module
public class AppModule {
    private final Application application;
    /**
     * Null until set, and the provider below then returns null.
     */
    private CardInteractionListener cardInteractionListener;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Package-private, so AppComponent.setCardInteractionListener is the way to reach it.
     */
    void setCardInteractionListener(CardInteractionListener cardInteractionListener) {
        this.cardInteractionListener = cardInteractionListener;
    }

    @Provides
    Context context() {
        return application;
    }

    @Provides
    CardInteractionListener cardInteractionListener() {
        return cardInteractionListener;
    }
}
