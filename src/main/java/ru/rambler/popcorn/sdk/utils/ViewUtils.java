/*
 * Defers work until a view has been measured and laid out, using a one-shot global layout listener
 * when it has not been laid out yet.
 */
package ru.rambler.popcorn.sdk.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Runs the action now when the view is laid out, else once after its next layout pass has
     * ended, so the action may add views to the window.
     */
    public static void whenLaidOut(View view, Runnable action) {
        if (ViewCompat.isLaidOut(view)) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before running the action, so the action runs once
                // even though global layout fires on every later pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
