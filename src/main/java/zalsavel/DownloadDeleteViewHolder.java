/*
 * Makes a tap anywhere on the delete-action row open the download detail for the bound target.
 */
package zalsavel;

import android.view.View;

public final class DownloadDeleteViewHolder extends ItemViewHolder {

  public DownloadDeleteViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public final void bind(Object object) {
    DownloadTarget target = (DownloadTarget) object;
    // The listener is replaced on every bind, so a recycled row acts on its current target.
    itemView.setOnClickListener(new DownloadDetailOpenListener(target));
  }
}
