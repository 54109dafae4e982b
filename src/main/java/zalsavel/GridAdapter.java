package zalsavel;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.grid.GridViewer;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.ReaderViewModel;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The cells of the page grid: each page of the grid viewer's chapter as a small image with its
 * number; the page the reader is at is framed. A tap opens the page in the reader.
 */
public final class GridAdapter extends RecyclerView.Adapter<GridAdapter.PageHolder> {
    private final GridViewer viewer;
    /** The holders bound now. */
    public final Set<PageHolder> holders = new HashSet<>();
    /** The height of a cell. */
    public final int headerHeight;

    public GridAdapter(FragmentHolderImpl component) {
        viewer = (GridViewer) component.fragment;
        headerHeight = Math.round(180 * viewer.getResources().getDisplayMetrics().density);
    }

    public ReaderPage getItem(int position) {
        return viewer.getPages().get(position);
    }

    @Override
    public int getItemCount() {
        return viewer.getPages().size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewer_grid_item, parent, false);
        view.getLayoutParams().height = headerHeight;
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        holder.bind(getItem(position));
        holders.add(holder);
    }

    @Override
    public void onViewRecycled(PageHolder holder) {
        holder.releaseResources();
        holders.remove(holder);
    }

    public final class PageHolder extends ViewHolder<ReaderPage> {
        final ImageView image;
        final TextView number;
        final CompositeDisposable disposables = new CompositeDisposable();

        PageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.viewer_grid_image);
            number = itemView.findViewById(R.id.viewer_grid_number);
            itemView.setOnClickListener(v -> {
                if (item != null) {
                    ViewModelProviders.of(viewer.requireActivity()).get(ReaderViewModel.class).animatedPage.setValue(item);
                    if (viewer.getActivity() instanceof ViewerActivity) {
                        ((ViewerActivity) viewer.getActivity()).showPage(item);
                    }
                }
            });
        }

        void bind(ReaderPage page) {
            item = page;
            ReaderViewModel viewModel = ViewModelProviders.of(viewer.requireActivity()).get(ReaderViewModel.class);
            itemView.setBackgroundResource(page.equals(viewModel.animatedPage.getValue())
                    ? R.drawable.shape_viewer_grid_selected_background : R.drawable.shape_viewer_grid_normal_background);
            disposables.clear();
            image.setImageDrawable(null);
            if (page instanceof ChapterPage) {
                ChapterPage chapterPage = (ChapterPage) page;
                number.setText(String.valueOf(chapterPage.index + 1));
                final String path = chapterPage.path;
                disposables.add(chapterPage.observeStatus()
                        .filter(status -> status == 3 || status == 5)
                        .take(1)
                        .observeOn(Schedulers.io())
                        .flatMap(status -> Observable.fromCallable(() -> {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            return BitmapFactory.decodeFile(path, options);
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(image::setImageBitmap, error -> image.setImageDrawable(null)));
            } else {
                number.setText("");
            }
        }

        @Override
        public View getTargetView() {
            return image;
        }

        @Override
        public void releaseResources() {
            disposables.clear();
            image.setImageDrawable(null);
        }
    }
}
