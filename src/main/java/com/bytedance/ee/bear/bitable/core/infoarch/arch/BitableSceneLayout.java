/*
 * Gives typed access to the scene's views under one root. The title bar wrapper and the drawer
 * entrance are made once in the constructor. Every other getter runs findViewById on the root at
 * each call, so nothing else is cached. The root must already hold the scene placed by
 * SceneInitializer.setUp for these lookups to find anything. getDrawer and
 * getBlockCatalogContainer return the same view.
 */
package com.bytedance.ee.bear.bitable.core.infoarch.arch;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ee.bear.bitable.core.infoarch.BitableContentContainer;
import com.bytedance.ee.bear.bitable.infoarch.block.BitableBlockCatalogContainer;
import com.bytedance.ee.bear.bitable.infoarch.header.BitableHeaderContainer;
import com.bytedance.ee.bear.bitable.infoarch.titlebar.BitableDrawerEntrance;
import com.bytedance.ee.bear.bitable.infoarch.titlebar.BitableInfoArchTitleBar;
import com.bytedance.ee.bear.bitable.infoarch.titlebar.BitableSubTitleBar;
import com.bytedance.ee.bear.bitable.infoarch.titlebar.BitableTemplateTagView;
import com.bytedance.ee.bear.bitable.infoarch.toolbar.BitableToolbarContainer;
import com.bytedance.ee.bear.bitable.infoarch.view.BitableViewContainer;
import com.google.android.material.appbar.AppBarLayout;
import com.ss.android.lark.jxlh.R;

/**
 * The views of the bitable page's scene (layout bitable_scene_layout, set up in the page's root):
 * the collapsing header, view tabs and toolbar above the page's content, the block catalog drawer,
 * and the title bar over them.
 */
public class BitableSceneLayout {
    private final ViewGroup rootView;
    private final BitableInfoArchTitleBar titleBar;
    /**
     * Made with the layout rather than found among its views; it is bound to a menu and manager
     * later.
     */
    private final BitableDrawerEntrance drawerEntrance = new BitableDrawerEntrance();

    public BitableSceneLayout(ViewGroup rootView) {
        this.rootView = rootView;
        // The title bar view is found once here; if no view has that id, the wrapper holds null
        // and has nothing to show or hide.
        this.titleBar = new BitableInfoArchTitleBar(rootView.findViewById(R.id.document_title_bar));
    }

    public BitableInfoArchTitleBar getTitleBar() {
        return titleBar;
    }

    public BitableDrawerEntrance getDrawerEntrance() {
        return drawerEntrance;
    }

    /**
     * Looked up anew on each call, as are the getters below; each returns null when no view with
     * its id is under the root.
     */
    public BitableHeaderContainer getHeaderContainer() {
        return rootView.findViewById(R.id.bitable_header_container);
    }

    public BitableBlockCatalogContainer getBlockCatalogContainer() {
        return rootView.findViewById(R.id.bitable_block_catalog_container);
    }

    /** The drawer is the block catalog. */
    public BitableBlockCatalogContainer getDrawer() {
        return getBlockCatalogContainer();
    }

    public AppBarLayout getAppBarLayout() {
        return rootView.findViewById(R.id.bitable_app_bar);
    }

    public BitableSubTitleBar getSubTitleBar() {
        return rootView.findViewById(R.id.bitable_sub_title_bar);
    }

    public BitableTemplateTagView getTemplateTagView() {
        return rootView.findViewById(R.id.bitable_template_tag);
    }

    public BitableViewContainer getViewContainer() {
        return rootView.findViewById(R.id.bitable_view_container);
    }

    public BitableToolbarContainer getToolbarContainer() {
        return rootView.findViewById(R.id.bitable_toolbar_container);
    }

    /** The view whose top the header's collapsing is measured against. */
    public View getScrollAnchor() {
        return rootView.findViewById(R.id.bitable_scroll_anchor);
    }

    public BitableContainerLayout getBitableContainer() {
        return rootView.findViewById(R.id.bitable_container);
    }

    public BitableContentContainer getContentContainer() {
        // After SceneInitializer.setUp this holds the page's own web container;
        // SceneBackgroundHelper sets its rounding and SceneHandler whether it scrolls.
        return rootView.findViewById(R.id.bitable_content_container);
    }

    public BitableStatusView getStatusView() {
        // Gone until its showFailed is called.
        return rootView.findViewById(R.id.bitable_status_view);
    }
}
