/*
 * View contract an ad binds into, exposing root, container, icon, cover and subtitle views plus
 * setters for title, date, author, category, rating, action label and body.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public interface AdViewTarget<T extends AdViewItem> {
    void bind(AdViewItem ad);

    int getViewType();

    ViewGroup getRootView();

    ViewGroup getContainerView();

    void setTitle(String title);

    void setDate(String date);

    View getSubtitleView();

    ImageView getIconView();

    ImageView getCoverView();

    void setAuthor(String author);

    void setCategory(String category);

    void setRating(float rating);

    void setAction(String label);

    void setBody(String body);
}
