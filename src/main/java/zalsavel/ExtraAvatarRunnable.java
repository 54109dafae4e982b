package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.more.view.ExtraAvatar;

/**
 * Runnable that calls ExtraAvatar.applyOffset with the avatar and offset captured at construction.
 */
public final class ExtraAvatarRunnable implements Runnable {
  private final ExtraAvatar avatar;

  private final float offset;

  public ExtraAvatarRunnable(ExtraAvatar avatar, float offset) {
    this.avatar = avatar;
    this.offset = offset;
  }

  @Override
  public final void run() {
    ExtraAvatar.applyOffset(this.avatar, this.offset);
  }
}
