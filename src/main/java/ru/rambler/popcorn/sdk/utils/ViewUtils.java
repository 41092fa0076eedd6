package ru.rambler.popcorn.sdk.utils;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Runs the action now when the view is laid out, else once after its next layout.
     */
    public static void whenLaidOut(View view, Runnable action) {
        if (ViewCompat.isLaidOut(view)) {
            action.run();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                action.run();
            }
        });
    }
}
