/*
 * Wires ChatOverlayView's badge, label and typing-indicator fields and the start-chat button's
 * click handler into an already inflated view tree, and clears those fields on unbind. bind looks
 * up each view by id through the finder and casts it to the field's type.
 */
package com.zalsavel.mangarock.android.zendesk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalsavel.mangarock.android.app.R;

public class ChatOverlayView$$ViewBinder<T extends ChatOverlayView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvChatBadge = finder.castView((View) finder.findRequiredView(source, R.id.tvChatBadge, "field 'tvChatBadge'"), R.id.tvChatBadge, "field 'tvChatBadge'");
    target.tvStartChat = finder.castView((View) finder.findRequiredView(source, R.id.tvStartChat, "field 'tvStartChat'"), R.id.tvStartChat, "field 'tvStartChat'");
    target.vwTyping = finder.castView((View) finder.findRequiredView(source, R.id.vwTyping, "field 'vwTyping'"), R.id.vwTyping, "field 'vwTyping'");
    View view;
    view = finder.findRequiredView(source, R.id.btnStartChat, "method 'startChat'");
    // ButterKnife's debouncing listener drops taps that come right after one it has just handled,
    // so a quick double tap calls startChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.startChat();
      }
    });
  }

  /**
   * Only the three fields are nulled; the click listener stays attached to the button.
   */
  @Override public void unbind(T target) {
    target.tvChatBadge = null;
    target.tvStartChat = null;
    target.vwTyping = null;
  }
}
