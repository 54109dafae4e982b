/*
 * Stateless Callable, shared through INSTANCE, whose call returns what
 * NativeAccountManagerBridge.getAccountManager gives, so that lookup runs only when call is
 * invoked.
 */
package zalsavel;

import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;

import java.util.concurrent.Callable;

public final class AccountManagerCallable implements Callable {
  public static final AccountManagerCallable INSTANCE = new AccountManagerCallable();

  @Override
  public final Object call() {
    return NativeAccountManagerBridge.getAccountManager();
  }
}
