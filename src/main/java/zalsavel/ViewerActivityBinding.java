package zalsavel;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.control.bar.ViewerTopBar;
import com.zalsavel.mangarock.android.viewer.interact.AnimatedImageView;

/**
 * The views of the reader's screen (activity_viewer) that the reader works with: the container of
 * the reader and that of the grid, the overlay and the image of the grid transition, the top bar
 * (controls) and the chapter's progress bar.
 */
public final class ViewerActivityBinding {
    public final View root;
    public final FrameLayout viewerContainer;
    public final FrameLayout gridContainer;
    public final View overLay;
    public final AnimatedImageView animateOutId;
    public final ViewerTopBar controls;
    public final ProgressBar progressView;

    public ViewerActivityBinding(Activity activity) {
        root = activity.findViewById(android.R.id.content);
        viewerContainer = activity.findViewById(R.id.viewer_container);
        gridContainer = activity.findViewById(R.id.viewer_grid_container);
        overLay = activity.findViewById(R.id.overLay);
        animateOutId = activity.findViewById(R.id.animateOutId);
        controls = activity.findViewById(R.id.viewer_top_bar);
        progressView = activity.findViewById(R.id.viewer_webtoon_bar);
    }
}
