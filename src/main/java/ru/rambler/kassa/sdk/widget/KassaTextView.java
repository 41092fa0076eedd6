/*
 * AppCompatTextView exposing only the two-argument constructor that layout inflation calls.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class KassaTextView extends AppCompatTextView {

    public KassaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
