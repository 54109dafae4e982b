package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import io.reactivex.functions.Consumer;

/**
 * Delivers each emitted invitation URL to the bridge's ready handler.
 */
public final class BranchSdkConsumer implements Consumer {
  private final NativeBranchSDKBridge bridge;

  public BranchSdkConsumer(NativeBranchSDKBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public final void accept(Object o) {
    String url = (String)o;
    NativeBranchSDKBridge.onInvitationUrlReady(bridge, url);
  }
}
