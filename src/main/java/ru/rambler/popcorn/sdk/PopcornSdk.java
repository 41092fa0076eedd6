/*
 * Starts the SDK. init stores the config statically and builds the dependency graph. It then, only
 * when a boolean in the default preferences is set, fetches a colour theme. The fetch runs on a
 * background thread, download reads the whole response, ThemeInfo parses it, and the result is
 * posted to EventBus on the main thread.
 */
package ru.rambler.popcorn.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ru.rambler.popcorn.sdk.data.model.theme.ThemeInfo;
import ru.rambler.popcorn.sdk.di.AppComponent;
import ru.rambler.popcorn.sdk.di.AppModule;

public class PopcornSdk {
    public static final String KEY_LOAD_COLORS_FROM_BACKEND = "KEY_LOAD_COLORS_FROM_BACKEND";
    /**
     * The backend's address: this system property, else the popcorn_backend_url resource.
     */
    public static final String BACKEND_URL_PROPERTY = "popcorn.backend.url";
    private static final String TAG = "PopcornSdk";

    /**
     * Null until init runs, so getConfig callers such as ToolbarUtils need init to have been
     * called first.
     */
    private static PopcornConfig config;

    public static PopcornConfig getConfig() {
        return config;
    }

    public void init(PopcornConfig config, Application application) {
        PopcornSdk.config = config;
        AppComponent.init(new AppModule(application));
        // The preference defaults to false, so without it no network request is made.
        if (PreferenceManager.getDefaultSharedPreferences(application)
                .getBoolean(KEY_LOAD_COLORS_FROM_BACKEND, false)) {
            // The system property overrides the resource; either way, "/colors" is appended to the
            // base address.
            String backendUrl = System.getProperty(BACKEND_URL_PROPERTY, application.getString(R.string.popcorn_backend_url));
            loadColors(backendUrl + "/colors", AppComponent.get().eventBus());
        }
    }

    /**
     * Loads off the main thread and posts the theme to the bus on it; a failed load leaves the
     * layouts' own colours.
     */
    private void loadColors(String url, EventBus eventBus) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A named thread keeps the blocking download off the caller's thread.
        new Thread(() -> {
            try {
                ThemeInfo themeInfo = ThemeInfo.fromJson(download(url));
                // Posting through the main-looper handler meets postColors' main-thread rule.
                mainHandler.post(() -> eventBus.postColors(themeInfo));
            } catch (IOException | JSONException | IllegalArgumentException e) {
                Log.w(TAG, "Colours not loaded from " + url, e);
            }
        }, "popcorn-colors").start();
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Five seconds each for connecting and reading; a timeout is an IOException, so loadColors
        // logs it.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        // For an error HTTP status, getInputStream throws an IOException instead of returning a
        // body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, and each pass writes exactly the n bytes
            // just read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs after the stream has closed, whether reading succeeded or threw.
            connection.disconnect();
        }
    }
}
