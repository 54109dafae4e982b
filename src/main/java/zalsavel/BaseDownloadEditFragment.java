/*
 * Download list fragment in edit mode. Its adapter is a DownloadMainAdapter that calls
 * updateDeleteButton when the selection changes. The Delete button sends the checked ids to
 * repository.deleteMangas. On success the counter grows, the selection is cleared, the list
 * reloads and onDeleted runs. On failure the error is logged and the list reloads. The
 * subscription is bound to the fragment lifecycle and uses the shared schedulers.
 */
package zalsavel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * The downloaded titles with a check box each; Delete removes the downloads of the titles checked.
 * deletedCount tells how many were removed; onDeleted runs once they are gone.
 */
public abstract class BaseDownloadEditFragment extends DownloadListFragment {
    public int deletedCount;
    public Runnable onDeleted;
    Button deleteButton;

    @Override
    public int getLayoutId() {
        return R.layout.v3_frag_download_edit;
    }

    @Override
    protected DownloadAdapter createAdapter() {
        return new DownloadMainAdapter(new Runnable() {
            @Override
            public void run() {
                updateDeleteButton();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        deleteButton = (Button) view.findViewById(R.id.download_edit_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        // deleteButton is only assigned just above, so the button's first state is set here:
        // disabled, with a count of 0, when nothing is selected.
        updateDeleteButton();
        return view;
    }

    void updateDeleteButton() {
        int count = ((BaseItemAdapter) adapter).selectedIds.size();
        // With no selection the button cannot be pressed, though deleteSelected still returns
        // early on an empty list.
        deleteButton.setEnabled(count > 0);
        deleteButton.setText(getString(R.string.download_edit_delete, count));
    }

    void deleteSelected() {
        // The ids are held in a final local so the success handler adds the number that was asked
        // for, even if the selection changes meanwhile.
        final List<Integer> ids = ((BaseItemAdapter) adapter).getSelectedIds();
        if (ids.isEmpty()) {
            return;
        }
        updateViewState(true, false, false, false);
        repository.deleteMangas(ids)
                .compose(this.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleted) {
                        // The count adds the ids that were sent, not anything read from the
                        // Boolean result. For example, deleting 2 and then 3 titles gives 5.
                        deletedCount += ids.size();
                        ((BaseItemAdapter) adapter).selectedIds.clear();
                        updateDeleteButton();
                        reload(false);
                        if (onDeleted != null) {
                            onDeleted.run();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        ErrorLogger.log(error, "delete downloads");
                        // The selection is kept on failure, so the same titles stay checked for
                        // another try, and the reload shows what is still stored.
                        reload(false);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
