package ru.rambler.buyticket.presentation.screens.tickets;

import android.support.v4.app.Fragment;

/**
 * Base of the tickets screens.
 */
public class TicketsFragment extends Fragment {
}
