/*
 * RxJava mapping function that casts each item to a String and maps it to the result of
 * NativeBranchSDKBridge.getShortUrl, called with the key fixed at construction and that string.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import io.reactivex.functions.Function;

public final class BranchSdkFunction implements Function {
  private final String key;

  public BranchSdkFunction(String key) {
    this.key = key;
  }

  @Override
  public final Object apply(Object o) {
    String value = (String)o;
    return NativeBranchSDKBridge.getShortUrl(key, value);
  }
}
