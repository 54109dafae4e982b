/*
 * Shows one News section header: bind writes the model's title and shows the action text only
 * while the header is unread. Clicks on the action go to the listener given at bind time.
 */
package com.zalsavel.mangarock.android.screens_v3.news.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import zalsavel.NewsHeaderModel;

/**
 * A section header of News: its title, and "Mark all as read" while the section has unread
 * announcements.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public interface OnHeaderActionListener {
        void onAction();
    }

    final TextView titleView;
    final TextView actionView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.news_header_title);
        actionView = (TextView) itemView.findViewById(R.id.news_header_action);
    }

    public void bind(NewsHeaderModel header, final OnHeaderActionListener listener) {
        titleView.setText(header.title);
        // GONE rather than INVISIBLE, so a read section's header takes no room for the action.
        actionView.setVisibility(header.isUnread ? View.VISIBLE : View.GONE);
        // The click handler is replaced on every bind because a recycled holder is rebound to
        // another header. A null listener leaves the action doing nothing when tapped.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }
}
