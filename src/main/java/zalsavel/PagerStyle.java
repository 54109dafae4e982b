/*
 * Mutable holder of pager position, offsets, maximum width, animation and indicator resources and
 * gravity, with public fields and preset defaults.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class PagerStyle {
    public int position;
    public int startOffset = -1;
    public int endOffset = -1;
    public int maxWidth = -1;
    public int enterAnimation = R.animator.scale_with_alpha;
    public int exitAnimation = 0;
    public int indicatorIcon = R.drawable.vector_bullet_circle_gray;
    public int indicatorOffset = 0;
    public int gravity = 17;
}
