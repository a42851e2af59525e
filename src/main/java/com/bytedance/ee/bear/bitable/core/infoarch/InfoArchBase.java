/*
 * Each set or update call hands its model, and for the views, toolbar and block catalog also the
 * ActionHandler, straight to the matching on...Changed hook. Subclasses must implement the scene,
 * toolbar and view container hooks. The header, block catalog and drawer-state hooks do nothing
 * unless a subclass overrides them. The analytic is a plain field kept for subclasses and stays
 * null until setAnalytic is called.
 */
package com.bytedance.ee.bear.bitable.core.infoarch;

import com.bytedance.ee.bear.bitable.common.analytic.BitableAnalytic;
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneModel;
import com.bytedance.ee.bear.bitable.infoarch.block.BlockCatalogModel;
import com.bytedance.ee.bear.bitable.infoarch.header.HeaderContainerModel;
import com.bytedance.ee.bear.bitable.infoarch.toolbar.ToolbarContainerModel;
import com.bytedance.ee.bear.bitable.infoarch.view.ViewContainerModel;
import com.bytedance.ee.bear.bitable.uikit.ActionHandler;

/**
 * What the bitable page's containers bind to: the page's container data (scene, header, views,
 * toolbar, block catalog) goes to the matching on...Changed of the variant that shows them.
 */
public abstract class InfoArchBase {
    private BitableAnalytic analytic;

    public BitableAnalytic getAnalytic() {
        return analytic;
    }

    public void setAnalytic(BitableAnalytic analytic) {
        this.analytic = analytic;
    }

    public void updateScene(SceneModel scene) {
        onSceneChanged(scene);
    }

    public void setHeaderContainer(HeaderContainerModel model) {
        onHeaderChanged(model);
    }

    /**
     * The handler goes through unchanged, so the variant's views send their actions to whoever set
     * the container.
     */
    public void setViewContainer(ViewContainerModel model, ActionHandler handler) {
        onViewContainerChanged(model, handler);
    }

    public void setToolbarContainer(ToolbarContainerModel model, ActionHandler handler) {
        onToolbarChanged(model, handler);
    }

    public void setBlockCatalogContainer(BlockCatalogModel model, ActionHandler handler) {
        onBlockCatalogChanged(model, handler);
    }

    public abstract void onSceneChanged(SceneModel scene);

    public abstract void onToolbarChanged(ToolbarContainerModel model, ActionHandler handler);

    public abstract void onViewContainerChanged(ViewContainerModel model, ActionHandler handler);

    /** A variant without a header or drawer leaves these out. */
    public void onHeaderChanged(HeaderContainerModel model) {
    }

    public void onBlockCatalogChanged(BlockCatalogModel model, ActionHandler handler) {
    }

    /**
     * Does nothing here, and no method of this class calls it, so an override runs only when a
     * caller invokes it directly.
     */
    public void updateDrawerState(boolean openDrawer) {
    }
}
