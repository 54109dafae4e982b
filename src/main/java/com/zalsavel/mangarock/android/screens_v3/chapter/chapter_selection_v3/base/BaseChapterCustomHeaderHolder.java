package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.view.View;

import zalsavel.ItemViewHolder;

/**
 * The "select all" row on top of a chapter selection list (v3_section_select_all). A tap on the
 * row goes to clickListener, which the factory sets after making the holder.
 */
public class BaseChapterCustomHeaderHolder extends ItemViewHolder {
    public View.OnClickListener clickListener;

    public BaseChapterCustomHeaderHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }
}
