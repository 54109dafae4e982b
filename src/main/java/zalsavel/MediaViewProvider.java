/*
 * Exposes a Mintegral native ad media view through a single getter.
 */
package zalsavel;

import com.mintegral.msdk.nativex.view.MTGMediaView;

public interface MediaViewProvider {
  MTGMediaView getMediaView();
}
