/*
 * Callback that receives a view, used by landing-page items after their fade-in.
 */
package zalsavel;

import android.view.View;

public interface OnViewClickListener {
  void onClick(View view);
}
