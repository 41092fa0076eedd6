package ru.rambler.popcorn.sdk.di;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Component;

import ru.rambler.kassa.di.KassaDependencies;
import ru.rambler.popcorn.sdk.EventBus;
import ru.rambler.popcorn.sdk.domain.bonuscards.BonusCardsInteractor;
import ru.rambler.popcorn.sdk.images.ImageLoader;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardHeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.EventCardSchedulesViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.listener.CardInteractionListener;
import ru.rambler.popcorn.sdk.presentation.screens.featured.current.card.FeaturedViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.htmltickets.HtmlTicketsFragment;

/**
 * Dagger component for the whole SDK, kept as a static singleton that init builds from an
 * AppModule. It also keeps the module so the card listener can be changed later. Because it
 * implements KassaDependencies, kassaSettings comes from this graph, built from the module's
 * Context.
 */
@Singleton
@Component(modules = AppModule.class)
public abstract class AppComponent implements KassaDependencies {

    /**
     * Both stay null until init runs, so get before init returns null and
     * setCardInteractionListener would throw.
     */
    private static AppComponent instance;
    private static AppModule module;

    public static void init(AppModule appModule) {
        module = appModule;
        // A second init replaces the component, so objects already injected keep instances from
        // the old graph.
        instance = DaggerAppComponent.builder().appModule(appModule).build();
    }

    public static AppComponent get() {
        return instance;
    }

    /**
     * The card screens' listener; it must be set before their holders are created.
     */
    public void setCardInteractionListener(CardInteractionListener listener) {
        // The module's provider is unscoped, so each later injection reads the listener current at
        // that moment; holders injected earlier keep the old one.
        module.setCardInteractionListener(listener);
    }

    public KassaDependencies getKassaDependencies() {
        // The component itself serves as the Kassa dependencies.
        return this;
    }

    public void inject(FeaturedViewHolder holder) {
        // Filled in by hand from the component's provision, not by a Dagger-built injector.
        holder.imageLoader = imageLoader();
    }

    public abstract void inject(CardHeaderViewHolder holder);

    public abstract void inject(EventCardSchedulesViewHolder holder);

    public abstract void inject(HtmlTicketsFragment fragment);

    public abstract Context context();

    public abstract ImageLoader imageLoader();

    public abstract EventBus eventBus();

    public abstract BonusCardsInteractor bonusCardsInteractor();
}
