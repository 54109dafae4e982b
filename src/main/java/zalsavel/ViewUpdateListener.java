/*
 * Callback that receives the React Native UIManagerModule through willDispatchViewUpdates.
 */
package zalsavel;

import com.facebook.react.uimanager.UIManagerModule;

public interface ViewUpdateListener {
  void willDispatchViewUpdates(UIManagerModule uiManager);
}
