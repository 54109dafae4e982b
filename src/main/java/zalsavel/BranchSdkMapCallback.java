/*
 * FriendInvitation.LinksListener that, once the links map is ready, passes it to
 * NativeBranchSDKBridge.onInviteLinks together with the bridge and event name captured at
 * construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;

import java.util.Map;

public final class BranchSdkMapCallback implements FriendInvitation.LinksListener {
  private final NativeBranchSDKBridge bridge;
  private final String eventName;

  public BranchSdkMapCallback(NativeBranchSDKBridge bridge, String eventName) {
    this.bridge = bridge;
    this.eventName = eventName;
  }

  @Override
  public final void onLinksReady(Map urls) {
    NativeBranchSDKBridge.onInviteLinks(bridge, eventName, urls);
  }
}
