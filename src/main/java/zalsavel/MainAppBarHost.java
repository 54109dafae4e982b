/*
 * Access to a screen's app bar, its visibility, and a bottom view.
 */
package zalsavel;

import android.support.design.widget.AppBarLayout;
import android.view.View;

public interface MainAppBarHost {
    AppBarLayout getAppBar();
    void setAppBarVisible(boolean b);
    void setBottomView(View view);
}
