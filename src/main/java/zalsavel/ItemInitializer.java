/*
 * Declares contracts for filling a support-library MenuBuilder and for views bound to one
 * MenuItemImpl.
 */
package zalsavel;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;

public interface ItemInitializer {
    void initialize(MenuBuilder to);

    interface ItemView {
        MenuItemImpl getItemData();

        boolean prefersCondensedTitle();

        void initialize(MenuItemImpl to, int i);
    }
}
