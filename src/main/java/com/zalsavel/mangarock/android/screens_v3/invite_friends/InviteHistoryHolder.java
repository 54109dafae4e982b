package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

/**
 * One row of the invitation history: the friend's avatar with a check once they signed up, what
 * the rocks were for, and when.
 */
public class InviteHistoryHolder extends RecyclerView.ViewHolder {
    public final ExtraAvatar mAvatar;
    public final ImageView mImageViewCheck;
    public final TextView mTextDes;
    public final TextView mTextDate;

    public InviteHistoryHolder(View itemView) {
        super(itemView);
        mAvatar = (ExtraAvatar) itemView.findViewById(R.id.invite_history_avatar);
        mImageViewCheck = (ImageView) itemView.findViewById(R.id.invite_history_check);
        mTextDes = (TextView) itemView.findViewById(R.id.invite_history_description);
        mTextDate = (TextView) itemView.findViewById(R.id.invite_history_date);
    }
}
