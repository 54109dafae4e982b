/*
 * Holds an avatar and its callback so that AnimatedAvatar.animateAvatar can be run later through
 * any API that accepts a Runnable.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.AnimatedAvatar;

public final class AvatarAnimationRunnable implements Runnable {
  private final AnimatedAvatar avatar;
  private final AnimatedAvatar.AvatarCallback callback;

  public AvatarAnimationRunnable(AnimatedAvatar animatedAvatar,
      AnimatedAvatar.AvatarCallback callback) {
    this.avatar = animatedAvatar;
    this.callback = callback;
  }

  @Override
  public final void run() {
    AnimatedAvatar.animateAvatar(this.avatar,
        this.callback);
  }
}
