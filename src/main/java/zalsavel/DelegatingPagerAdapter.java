/*
 * Pager adapter that passes every overridden call unchanged to a wrapped adapter, including page
 * creation and destruction, observer registration, and state save and restore. Subclasses can
 * override single methods to change their behaviour while every other call still reaches the
 * wrapped instance.
 */
package zalsavel;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class DelegatingPagerAdapter extends PagerAdapter {
    /**
     * Receives all forwarded calls; because it is final, a wrapper is tied to one adapter for its
     * whole life.
     */
    public final PagerAdapter wrapped;

    public DelegatingPagerAdapter(PagerAdapter wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getCount() {
        return this.wrapped.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return this.wrapped.isViewFromObject(view, o);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.wrapped.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return this.wrapped.getPageWidth(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return this.wrapped.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return this.wrapped.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.wrapped.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.wrapped.setPrimaryItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        this.wrapped.notifyDataSetChanged();
    }

    /**
     * Observers are registered on the wrapped adapter, not on this wrapper, so calling
     * notifyDataSetChanged on either object reaches the pager's observers.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.wrapped.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.wrapped.unregisterDataSetObserver(dataSetObserver);
    }

    /**
     * Saved state comes from the wrapped adapter, and on restore it is handed back to that adapter
     * unchanged.
     */
    @Override
    public Parcelable saveState() {
        return this.wrapped.saveState();
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        this.wrapped.restoreState(parcelable, classLoader);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        this.wrapped.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        this.wrapped.finishUpdate(container);
    }
}
