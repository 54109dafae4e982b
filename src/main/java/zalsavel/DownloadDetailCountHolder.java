/*
 * Section header holder that shows a chapter count from a DownloadTarget. It picks a plural string
 * or a singular one.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

public final class DownloadDetailCountHolder extends SectionViewHolder {
    private TextView countView;

    @Override
    public final void bind(Object item) {
        DownloadTarget target = (DownloadTarget) item;
        Context context = itemView.getContext();
        // data must hold an Integer here, or the cast fails. A total of 1, 0 or a negative number
        // shows the singular text, with no number.
        int total = (Integer) target.data;
        if (total > 1) {
            countView.setText(context.getString(R.string.manga_info_number_chapter_many, total));
        } else {
            countView.setText(context.getString(R.string.manga_info_number_chapter_one));
        }
    }

    public DownloadDetailCountHolder(View itemView) {
        super(itemView);
        this.countView = (TextView) itemView;
    }
}
