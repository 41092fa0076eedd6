/*
 * Gives activity starts one entry point in which a missing handler is logged with the intent,
 * under the IntentUtils tag, instead of being thrown.
 */
package ru.rambler.popcorn.sdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the intent; without a context or an app that handles it, nothing happens.
     */
    public static void startActivity(Context context, Intent intent) {
        if (context == null) return;
        try {
            // Only ActivityNotFoundException is caught; any other exception still propagates.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("IntentUtils", "No activity for " + intent, e);
        }
    }
}
