/*
 * Adds a search field to a downloads list. onCreateView finds the field in the view the parent
 * class builds and asks for a reload after each edit. getSource hands out the trimmed text. The
 * field exists only once onCreateView has run, so getSource returns an empty string before then.
 */
package zalsavel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalsavel.mangarock.android.app.R;

/**
 * Searches the downloaded titles: the text typed is the filter the repository lists them by; the
 * list follows each change of the text.
 */
public abstract class BaseDownloadSearchFragment extends DownloadListFragment {
    EditText searchField;

    @Override
    protected DownloadAdapter createAdapter() {
        return new DownloadMainMenuAdapter(new DownloadItems());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout must contain download_search_text; otherwise findViewById returns
        // null and the next line throws.
        searchField = (EditText) view.findViewById(R.id.download_search_text);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change to the text, so each keystroke makes its own reload
                // call, always passing false.
                reload(false);
            }
        });
        return view;
    }

    /** The text searched for. */
    public String getSource() {
        // Trimming makes "  one " search for "one". Text of only spaces gives the empty string,
        // the same result as before the view exists.
        return searchField != null ? searchField.getText().toString().trim() : "";
    }
}
