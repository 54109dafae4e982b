/*
 * Shows the auto-delete message for a download row, using the whole item view as the text view.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadAutoDeleteViewHolder extends ItemViewHolder {

  private TextView messageView;

  public DownloadAutoDeleteViewHolder(View itemView) {
    super(itemView);
    // The cast requires the inflated root itself to be a TextView.
    messageView = (TextView) itemView;
  }

  /**
   * The item must be a DownloadTarget whose data is an IntPair. pair.second fills the first format
   * argument and pair.first the second.
   */
  @Override
  public final void bind(Object object) {
    DownloadTarget target = (DownloadTarget) object;
    IntPair pair = (IntPair) target.data;
    messageView.setText(itemView.getContext()
        .getString(R.string.download_auto_delete_message, pair.second, pair.first));
  }
}
