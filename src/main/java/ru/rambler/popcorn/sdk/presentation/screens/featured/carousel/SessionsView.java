/*
 * setSessions rebuilds the row with one TextView per session, labelled with its start in the
 * session's own zone. A tap passes that session to whichever listener is set at that moment.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.entity.Session;
import ru.rambler.popcorn.sdk.utils.DateUtils;

/**
 * One control per session, showing its start time; a tap reports that session.
 */
public class SessionsView extends LinearLayout {
    /**
     * 24-hour hours and minutes, so a start at 9:05 in the evening prints 21:05; Joda formatters
     * are immutable, so one static instance can be shared.
     */
    private static final DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm");

    public interface OnSelectListener {
        void onSelect(Session session);
    }

    private OnSelectListener onSelectListener;

    public SessionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSessions(List<Session> sessions) {
        // The old set is cleared first, so each call replaces the sessions; an empty list leaves
        // the row empty.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Session session : sessions) {
            // Inflated with this as parent for the layout params but not attached, so addView
            // below is the only attach.
            TextView view = (TextView) inflater.inflate(R.layout.view_session, this, false);
            view.setText(timeFormat.print(DateUtils.getSessionDate(session)));
            view.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after setSessions still gets taps,
                // and taps made before any listener is set are dropped.
                if (onSelectListener != null) {
                    onSelectListener.onSelect(session);
                }
            });
            addView(view);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
