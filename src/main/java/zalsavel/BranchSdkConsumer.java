package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import io.reactivex.functions.Consumer;

/**
 * Hands each emitted referral code to the bridge, which gets its invitation links and shows the share sheet.
 */
public final class BranchSdkConsumer implements Consumer {
  private final NativeBranchSDKBridge bridge;

  public BranchSdkConsumer(NativeBranchSDKBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public final void accept(Object o) {
    String referralCode = (String)o;
    NativeBranchSDKBridge.onReferralCode(bridge, referralCode);
  }
}
