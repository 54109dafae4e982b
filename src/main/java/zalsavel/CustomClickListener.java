package zalsavel;

import android.view.View;

/**
 * Taps on a card, with the value the card shows.
 */
public interface CustomClickListener {
    void onClick(View view, Object value);

    void onLongClick(View view, Object value);
}
