package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentDialogFragment;

/**
 * Dialog button listener that forwards the dialog and the clicked button index, with the captured
 * fragment, to EditRecentDialogFragment.onButtonClick.
 */
public final class EditRecentDialogClickListener implements DialogInterface.OnClickListener {
  private final EditRecentDialogFragment fragment;

  public EditRecentDialogClickListener(EditRecentDialogFragment fragment) { this.fragment = fragment; }

  @Override
  public final void onClick(DialogInterface p1, int p2) {
    EditRecentDialogFragment.onButtonClick(this.fragment, p1, p2);
  }
}
