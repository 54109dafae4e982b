/*
 * Maps this module's layout ids to their binding classes. getDataBinder builds the binding for a
 * view inflated from a known layout, and getLayoutId turns a root view's layout tag back into its
 * id for a subset of those layouts. Unknown ids give null and unknown tags give 0. The component
 * passed in is cast to whatever type each binding wants, so callers must pass one of the matching
 * kind.
 */
package com.zalsavel.mangarock.android.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import zalsavel.ActionBinding;
import zalsavel.BindingComponent;
import zalsavel.MoreLineDividerBinding;
import zalsavel.MoreNoInternetBinding;
import zalsavel.MoreNormalBinding;
import zalsavel.MoreRenewMembershipBinding;
import zalsavel.MoreStateBinding;
import zalsavel.MoreSubHeaderBinding;
import zalsavel.MoreSubscriptionNewMemberBinding;
import zalsavel.MoreVersionBinding;
import zalsavel.MoreWarningBinding;
import zalsavel.V3FragMoreBinding;

/**
 * The app module's layouts with a binding class: for each layout id, the binding that is made
 * for an inflated view of it. Layouts not listed here have no binding (null).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The checks run in order and the first match wins. The reader group passes the component as
     * it is or cast to zalsavel.DataBindingComponent. Every id not matched in that group then goes
     * through a cast to BindingComponent before any later id is tested.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Reader
        if (layoutId == R.layout.photoviewer_image_horizontal_page || layoutId == R.layout.photoviewer_image_vertical_page) {
            return new zalsavel.ImagePageBinding((zalsavel.DataBindingComponent) component, view);
        }
        if (layoutId == R.layout.photoviewer_loading_page) {
            return new zalsavel.LoadingPageBinding(component, view);
        }
        if (layoutId == R.layout.photoviewer_error_chapter_page) {
            return new zalsavel.ErrorChapterPageBinding((zalsavel.DataBindingComponent) component, view);
        }
        if (layoutId == R.layout.photoviewer_ads_page) {
            return new zalsavel.AdPageBinding((zalsavel.DataBindingComponent) component, view);
        }
        if (layoutId == R.layout.photoviewer_reading_break_horizontal_page
                || layoutId == R.layout.photoviewer_reading_break_vertical_page) {
            return new zalsavel.ReadingBreakPageBinding(component, view);
        }
        if (layoutId == R.layout.viewer_reading_break_browser) {
            return new zalsavel.ReadingBreakBrowserBinding(component, view);
        }
        if (layoutId == R.layout.viewer_reading_break_credit_page) {
            return new zalsavel.ReadingBreakCreditPageBinding(component, view);
        }
        if (layoutId == R.layout.photoviewer_reading_break_credit_widget_item) {
            return new zalsavel.ReadingBreakCreditWidgetItemBinding(component, view);
        }
        if (layoutId == R.layout.viewer_new_settings) {
            return new zalsavel.ViewerSettingsDataBinding(component, view);
        }
        if (layoutId == R.layout.layout_viewer_grid) {
            return new zalsavel.LayoutViewerGridBinding(component, view);
        }
        // A null component casts without error. A component of another type throws
        // ClassCastException here for any id not matched above, even an unknown one that would
        // otherwise return null.
        BindingComponent bindingComponent = (BindingComponent) component;
        // the membership landing page
        if (layoutId == R.layout.frag_landing_page) {
            return new zalsavel.FragLandingPageBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_static_landing_page) {
            return new zalsavel.DetailSummaryBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_feedback_landing_page) {
            // The only layout in the landing group that casts the raw component to
            // zalsavel.DataBindingComponent instead of using bindingComponent.
            return new zalsavel.MangaCardBindingImpl((zalsavel.DataBindingComponent) component, view);
        }
        if (layoutId == R.layout.item_landing_promo) {
            return new zalsavel.LandingPromoBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_landing_feature_icon) {
            return new zalsavel.LandingFeatureIconBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_landing_feature_text) {
            return new zalsavel.LandingFeatureTextBinding(bindingComponent, view);
        }
        // More tab
        if (layoutId == R.layout.v3_frag_more) {
            return new V3FragMoreBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_normal) {
            return new MoreNormalBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_sub_header) {
            return new MoreSubHeaderBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_line_divider) {
            return new MoreLineDividerBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_subscription_new_member) {
            return new MoreSubscriptionNewMemberBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_version) {
            return new MoreVersionBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_renew_membership) {
            return new MoreRenewMembershipBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_subscription_end_soon) {
            // The binding's name does not follow the layout's here, as with several layouts below;
            // the layout id alone decides the class.
            return new ActionBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_state) {
            return new MoreStateBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_more_warning) {
            return new MoreWarningBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.layout_more_no_internet) {
            return new MoreNoInternetBinding(bindingComponent, view);
        }
        // Import / export of data for the web (More tab)
        if (layoutId == R.layout.fragment_import_export_data_for_web) {
            return new zalsavel.FragmentImportExportDataForWebBinding(bindingComponent, view);
        }
        // Sync screen
        if (layoutId == R.layout.fragment_sync_view) {
            // The sync view is bound with MangaInfoRecyclerBinding and the stats row with
            // RankItemBinding; such pairs must be kept as listed when layouts are renamed.
            return new zalsavel.MangaInfoRecyclerBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_sync_restore_initial_sync_fail) {
            return new zalsavel.MessageSyncBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_sync_restore_normal) {
            return new zalsavel.MessageSyncTextBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_sync_data) {
            return new zalsavel.ItemRowBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_sync_no_internet) {
            return new zalsavel.ItemSyncNoInternetBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_sync_data_mes) {
            return new zalsavel.ItemSyncDataMesBinding(bindingComponent, view);
        }
        // Title page
        if (layoutId == R.layout.item_info_load_more) {
            return new zalsavel.LoadingBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_info_persons) {
            return new zalsavel.PersonsBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_info_sync_progress) {
            return new zalsavel.SyncStatusBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_info_best_to_read) {
            return new zalsavel.ItemInfoBestToReadBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_info_stats) {
            return new zalsavel.RankItemBinding(bindingComponent, view);
        }
        // Downloads tab
        if (layoutId == R.layout.frag_download_main) {
            return new zalsavel.FragmentDownloadMainBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.item_download_main) {
            return new zalsavel.MangaThumbBinding(bindingComponent, view);
        }
        // Null tells the caller this layout has no binding here, so a MergedDataBinderMapper can
        // go on to its other mappers.
        return null;
    }

    /**
     * This overload is used for layouts whose root is a merge tag. None is mapped here, so every
     * id gives null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root.
        return null;
    }

    /**
     * Tags have the form layout/<name>_0, as data binding sets them on a layout's root view. Only
     * the sync rows, two More-tab rows and the downloads tab are listed, so every other tag gives
     * 0, even for a layout getDataBinder knows.
     */
    @Override
    public int getLayoutId(String tag) {
        // Sync screen rows (bound from their views by the Epoxy holders)
        if ("layout/item_sync_data_0".equals(tag)) {
            return R.layout.item_sync_data;
        }
        if ("layout/item_sync_data_mes_0".equals(tag)) {
            return R.layout.item_sync_data_mes;
        }
        if ("layout/item_sync_no_internet_0".equals(tag)) {
            return R.layout.item_sync_no_internet;
        }
        if ("layout/item_more_sub_header_0".equals(tag)) {
            return R.layout.item_more_sub_header;
        }
        if ("layout/item_more_renew_membership_0".equals(tag)) {
            return R.layout.item_more_renew_membership;
        }
        if ("layout/item_sync_restore_initial_sync_fail_0".equals(tag)) {
            return R.layout.item_sync_restore_initial_sync_fail;
        }
        if ("layout/item_sync_restore_normal_0".equals(tag)) {
            return R.layout.item_sync_restore_normal;
        }
        // Downloads tab
        if ("layout/frag_download_main_0".equals(tag)) {
            return R.layout.frag_download_main;
        }
        if ("layout/item_download_main_0".equals(tag)) {
            return R.layout.item_download_main;
        }
        // 0 is the result for a tag that names no known layout.
        return 0;
    }

    /**
     * No BR id is turned into a name here; every id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
