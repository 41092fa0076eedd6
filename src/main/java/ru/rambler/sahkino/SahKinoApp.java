/*
 * Sets up the application process for a branded cinema-ticketing app built on the Popcorn SDK.
 * Before onCreate, attachBaseContext installs MultiDex; onCreate then stores a colour preference
 * flag, configures Crashlytics and Answers, builds and initializes the Popcorn SDK, and optionally
 * starts Stetho. Finally it hands the SDK's Kassa dependencies to KassaInjector, so that step
 * relies on the SDK having been initialized first.
 */
package ru.rambler.sahkino;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.facebook.stetho.Stetho;

import io.fabric.sdk.android.Fabric;

import ru.rambler.kassa.Kassa;
import ru.rambler.kassa.di.KassaInjector;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.popcorn.sdk.PopcornConfig;
import ru.rambler.popcorn.sdk.PopcornSdk;
import ru.rambler.popcorn.sdk.di.AppComponent;
import ru.rambler.popcorn.sdk.presentation.screens.DefaultScreenProvider;
import ru.rambler.popcorn.sdk.presentation.screens.TabItem;

public class SahKinoApp extends Application {

    static {
        // Runs once when the class loads, before any activity inflates layouts, so vector
        // drawables can be used from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        enableColorsFromBackend();
        initCrashlytics();
        initPopcornSdk();
        if (!isReleaseBuild()) {
            initStetho();
        }
        // Comes after initPopcornSdk because the Kassa dependencies are read from the SDK's
        // AppComponent.
        KassaInjector.init(AppComponent.get().getKassaDependencies());
    }

    public void initPopcornSdk() {
        // Supplies the API keys from string resources, the five bottom tabs in display order, and
        // a fixed default city with position 0.
        PopcornConfig sdkConfig = new PopcornConfig.Builder(this)
                .release(isReleaseBuild())
                .environment(Kassa.Environment.PROD)
                .kassaApiKey(getString(R.string.kassa_api_key))
                .appName("SahKino")
                .kassaDebugApiKey(getString(R.string.kassa_api_debug_key))
                .yandexApiKey(getString(R.string.yandex_api_key))
                .release(isReleaseBuild())
                .brandMode(true)
                .addTab(new TabItem("featured", R.string.main_featured, R.drawable.ic_tab_featured))
                .addTab(new TabItem("movies", R.string.main_events, R.drawable.movies_active))
                .addTab(new TabItem("cinemas", R.string.cinemas, R.drawable.cinema_active))
                .addTab(new TabItem("tickets", R.string.main_tickets, R.drawable.ic_tab_tickets))
                .addTab(new TabItem("profile", R.string.main_profile, R.drawable.ic_tab_profile))
                .screenProvider(new DefaultScreenProvider())
                .defaultCity(new City.Builder()
                        .name("Южно-Сахалинск")
                        .id(1684)
                        .timestamp(System.currentTimeMillis())
                        .latitude(46.9615105048731)
                        .longitude(142.728881835938)
                        .position(0)
                        .build()
                )
                .build();
        initSdk(sdkConfig, this);
    }

    private void initSdk(PopcornConfig sdkConfig, Application application) {
        // A new PopcornSdk instance is created and not kept; initialization is done through init.
        PopcornSdk sdk = new PopcornSdk();
        sdk.init(sdkConfig, application);
    }


    private void initStetho() {
        Stetho.initializeWithDefaults(this);
    }

    protected void initCrashlytics() {
        Fabric.with(this, new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(!isCrashReportingEnabled()).build())
                .build(), new Answers());
    }

    private void enableColorsFromBackend() {
        // Writes the flag on every launch, before the SDK starts; apply saves it in memory at once
        // and writes it to disk in the background.
        PreferenceManager.
                getDefaultSharedPreferences(this).
                edit().
                putBoolean("KEY_LOAD_COLORS_FROM_BACKEND", true).
                apply();
    }


    public boolean isCrashReportingEnabled() {
        return false;
    }

    public boolean isReleaseBuild() {
        return TextUtils.equals("release", "release");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(this);
    }
}
